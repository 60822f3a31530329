/*
 * Shows a horizontally swipeable carousel of image files using three ImageViews (left, centre,
 * right) inside a RelativeLayout whose left margin is shifted to scroll. setImages lays out the
 * slots once the view has run its posted task and decodes the current, previous and next files
 * with wraparound; fitBitmapToView scales each bitmap into the band between topOffset and
 * bottomOffset. onTouchEvent drags the container by changing its margin and picks a target index;
 * on release snapToTarget animates the margin from a background thread through a Handler, then
 * resets the slots and reloads bitmaps around the new index. Two-finger touches scale the centre
 * image instead of scrolling.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilaria.beldavio.scanner.R;
import com.obmeren.publicklib.model.PubDevice;

public class ScrollImageView extends LinearLayout {

	/**
	 * Index into imagePaths of the image shown in the centre slot; starts at 0 and changes only
	 * when a snap animation finishes.
	 */
	public int currentIndex;
	public int lastDirection; // 1:left 2:right
	/**
	 * currentOffset is the container left margin the snap animation moves step by step;
	 * targetOffset is the margin where it stops.
	 */
	public int currentOffset;
	public int targetOffset;
	/**
	 * Chosen by the first move of a drag in a given direction, or reset to currentIndex when
	 * snapToTarget decides to stay; copied into currentIndex when the snap ends.
	 */
	public int targetIndex;
	public int gap;
	public int imageWidth;
	public RelativeLayout scrollContainer;
	public ImageView leftImage;
	public ImageView rightImage;
	public ImageView centerImage;
	public String[] imagePaths = null;
	public LayoutParams containerParams;
	public Point touchDownPoint;
	public int touchDownX;
	/**
	 * True while the snap thread runs; single-finger touches are ignored during that time.
	 */
	public boolean scrolling;
	public boolean userTouching;
	/**
	 * Set once a drag has chosen targetIndex for its direction, so later moves in the same
	 * direction keep that choice; cleared by a direction change or the end of a snap.
	 */
	public boolean animating;
	public int topOffset,bottomOffset;
	/**
	 * Three states: 0 when idle, the time a drag started, and -1 while a snap animation runs,
	 * which makes drag moves return false until the snap ends.
	 */
	public long lastScrollTime =0;
	/**
	 * 0 marks that the pinch distance has not been captured yet; the first two-finger move records
	 * it.
	 */
	public float initialPinchDistance;
	public float initialScale;


	public ScrollImageView(Context context) {
		super(context);
		initLayout();
	}


	public ScrollImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initLayout();
	}

	public void setScrollImageListner(final ScrollImageListener mListener) {


	}

	public interface ScrollImageListener {

	}

	public void initLayout() {

		inflate(getContext(), R.layout.hq, this);

		// gap comes from 20.0f passed through PubDevice.dip2px; topOffset and bottomOffset are
		// pixel bands kept free above and below each image by fitBitmapToView.
		gap = PubDevice.dip2px(getContext(), 20.0f);
		topOffset=180;
		bottomOffset=60;

	}
	// Auto-advance handler; it is created but never receives messages.
	private Handler h = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if(imagePaths == null)return;
			if(imagePaths.length < 2)return;
			if (!scrolling && !userTouching) {

				targetIndex = currentIndex + 1;
				if (targetIndex >= imagePaths.length) {
					targetIndex = 0;
				}

				if (lastDirection == 2) {
					animating = false;
				}
				if (!animating) {
					if (imagePaths.length - 1 == currentIndex) {
						String fileName = imagePaths[0];
						targetIndex = 0;
					} else {
						String fileName = imagePaths[currentIndex + 1];
						targetIndex = currentIndex + 1;
					}
					animating = true;
					lastScrollTime = System.currentTimeMillis();
				}
				containerParams.leftMargin -= 200;
				if (containerParams.leftMargin > getWidth() * 2) {
					containerParams.leftMargin = getWidth() * 2;
				}
				scrollContainer.setLayoutParams(containerParams);
				lastDirection = 1;
				snapToTarget();
			} else {
				userTouching = false;
			}
		};
	};

	public void setImages(String[] paths) {
		this.imagePaths = paths;
		
		post(new Runnable(){
			
			@Override
			public void run() {

				// Example: width 1080 and gap 60 give imageWidth 840, a container width of
				// (840+120)*3 = 2880 and a starting left margin of -780.
				imageWidth = getWidth() - gap*4;
				containerParams = new LinearLayout.LayoutParams(
						(imageWidth + gap*2) * 3, LayoutParams.MATCH_PARENT);
				containerParams.leftMargin = -(imageWidth - gap);
	
				scrollContainer = (RelativeLayout) findViewById(R.id.bd);
				scrollContainer.setLayoutParams(containerParams);
	
				leftImage = (ImageView) findViewById(R.id.ajr);
				centerImage = (ImageView) findViewById(R.id.ajs);
				rightImage = (ImageView) findViewById(R.id.ajt);
	
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						imageWidth, LayoutParams.MATCH_PARENT);
				params.leftMargin = 0;
				leftImage.setLayoutParams(params);
	
				params = new RelativeLayout.LayoutParams(imageWidth,
						LayoutParams.MATCH_PARENT);
				params.leftMargin = (imageWidth + gap) * 1;
				centerImage.setLayoutParams(params);
	
				params = new RelativeLayout.LayoutParams(imageWidth,
						LayoutParams.MATCH_PARENT);
				params.leftMargin = (imageWidth + gap) * 2;
				rightImage.setLayoutParams(params);
	
				// With null paths nothing is decoded; with one path only the centre slot gets a
				// bitmap and the container keeps its initial margin.
				if (imagePaths != null) {
					int counter = currentIndex;
					int previousIndex = counter - 1;
					if (previousIndex < 0) {
						previousIndex = imagePaths.length - 1;
					}
					int nextIndex = counter + 1;
					if (nextIndex >= imagePaths.length) {
						nextIndex = 0;
					}
	
					fitBitmapToView(ScrollImageView.this, centerImage,
							BitmapFactory.decodeFile(imagePaths[counter]));
					if (imagePaths.length > 1) {
						fitBitmapToView(ScrollImageView.this, leftImage,
								BitmapFactory.decodeFile(imagePaths[previousIndex]));
						fitBitmapToView(ScrollImageView.this, rightImage,
								BitmapFactory.decodeFile(imagePaths[nextIndex]));
	
						// fitBitmapToView changed the slot widths, so the slots are packed again
						// left to right with gap between them. Example: three 666-wide images with
						// gap 60 sit at 0, 726 and 1452, giving a container width of 2118 and a
						// left margin of -(726+333-540) = -519 for a 1080-wide view.
						int left = 0;
						RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) leftImage
								.getLayoutParams();
						params2.leftMargin = left;
						left = left + params2.width + gap;
						leftImage.setLayoutParams(params2);
	
						RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) centerImage
								.getLayoutParams();
						centerParams.leftMargin = left;
						left = left + centerParams.width + gap;
						centerImage.setLayoutParams(centerParams);
	
						params2 = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
						params2.leftMargin = left;
						left = left + params2.width;
						rightImage.setLayoutParams(params2);
	
						// center the middle image in the view
						int offset = centerParams.leftMargin + centerParams.width / 2
								- getWidth() / 2;
						containerParams.width = left;
						containerParams.leftMargin = -offset;
						scrollContainer.setLayoutParams(containerParams);
					}
				}
				
			}
			
		});

	};

	

	/**
	 * Scales the bitmap by the smaller of the width ratio and height ratio so it fits both limits.
	 * Example: view 1080x1240, gap 60, bitmap 2000x3000: height 1000, ratios 0.42 and 0.333, so
	 * the slot becomes 666x1000 with topMargin (1000-1000)/2+180 = 180.
	 */
	public static void fitBitmapToView(ScrollImageView scroll,
			ImageView imageView, Bitmap bitmap) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		float height = scroll.getHeight() - scroll.topOffset - scroll.bottomOffset;
		float percentage = Math.min(
				((float) (scroll.getWidth()-scroll.gap*4) / bitmap.getWidth()),
				height / bitmap.getHeight());
		params.width = (int) (bitmap.getWidth() * percentage);
		params.height = (int) (bitmap.getHeight() * percentage);
		params.topMargin = (int) ((height - params.height)/2.0f + scroll.topOffset);
		System.out.println("w:"+ params.width +";h:"+params.height+";per:"+percentage);
		imageView.setLayoutParams(params);
		imageView.setImageBitmap(bitmap);
	};
	/**
	 * The Handler is created on the calling thread, so the worker thread's messages apply margins
	 * there; message 0 moves the container and message 1 also finalizes the new index.
	 */
	public void snapToTarget() {
		Handler updateUIHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				containerParams.leftMargin = currentOffset;
				scrollContainer.setLayoutParams(containerParams);

				if (msg.what == 1) {

					lastScrollTime=0;
					animating = false;
					currentIndex = targetIndex;
					ImageView tempView = centerImage;
					// If the container stopped at the forward position the right view becomes the
					// centre; at gap*2 the left view does. The swapped references are then placed
					// in fixed slots and all three reloaded.
					if (containerParams.leftMargin == (imageWidth + gap * 1) / 2) {

					} else if (containerParams.leftMargin == -(imageWidth + gap
							* 1) * 2 + gap * 2) {
						centerImage = rightImage;
						rightImage = tempView;
					} else if (containerParams.leftMargin == gap * 2) {
						centerImage = leftImage;
						leftImage = tempView;
					}

					// Slots go back to full imageWidth at fixed positions, and the container
					// returns to the resting margin -(imageWidth+gap)+2*gap, so each swipe starts
					// from the same geometry.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							imageWidth, LayoutParams.MATCH_PARENT);
					params.leftMargin = 0;
					leftImage.setLayoutParams(params);

					params = new RelativeLayout.LayoutParams(imageWidth,
							LayoutParams.MATCH_PARENT);
					params.leftMargin = (imageWidth + gap) * 1;
					centerImage.setLayoutParams(params);

					params = new RelativeLayout.LayoutParams(imageWidth,
							LayoutParams.MATCH_PARENT);
					params.leftMargin = (imageWidth + gap) * 2;
					rightImage.setLayoutParams(params);

					containerParams.leftMargin = -(imageWidth + gap * 1) + gap
							* 2;
					scrollContainer.setLayoutParams(containerParams);

					// Neighbour indices wrap around: with 5 paths and currentIndex 0, the left
					// slot shows index 4 and the right slot index 1.
					int counter = currentIndex;
					int previousIndex = counter - 1;
					if (previousIndex < 0) {
						previousIndex = imagePaths.length - 1;
					}
					int nextIndex = counter + 1;
					if (nextIndex >= imagePaths.length) {
						nextIndex = 0;
					}

					if (imagePaths.length > 1) {
						leftImage.setImageBitmap(BitmapFactory
								.decodeFile(imagePaths[previousIndex]));
					}
					centerImage.setImageBitmap(BitmapFactory
							.decodeFile(imagePaths[currentIndex]));
					if (imagePaths.length > 1) {
						rightImage.setImageBitmap(BitmapFactory
								.decodeFile(imagePaths[nextIndex]));
					}

				}
			}
		};

		containerParams = (LayoutParams) scrollContainer.getLayoutParams();
		currentOffset = containerParams.leftMargin;
		lastDirection = 0;
		
		// A drag started within the last 500 ms counts as a flick, needing only 100 px past the
		// resting point. Example with imageWidth 840 and gap 60: resting |offset| is 780, so an
		// offset of -900 (120 past) targets the forward margin -1680.
		if(System.currentTimeMillis() - lastScrollTime <= 500){
			if(Math.abs(currentOffset) > imageWidth - gap){
				if(Math.abs(currentOffset) - ( imageWidth - gap) > 100){
					targetOffset = -(imageWidth + gap * 1) * 2 + gap * 2;
				}else{
					targetOffset = -(imageWidth + gap * 1) + gap * 2;
					targetIndex = currentIndex;
				}
				
			}else{
				if((imageWidth - gap) - Math.abs(currentOffset) > 100){
					targetOffset = gap*2;
				}else{
					targetOffset = -(imageWidth + gap * 1) + gap * 2;
					targetIndex = currentIndex;
				}
				
			}
		
		
		}else{

			// Slow drags use fixed thresholds instead: with imageWidth 840 and gap 60, |offset|
			// above 1440 goes forward, below 450 goes back to margin 120, and anything between
			// stays on the current image.
			if (Math.abs(currentOffset) > (float) (imageWidth + gap * 2) * 1.5f) {
				targetOffset = -(imageWidth + gap * 1) * 2 + gap * 2;

			} else if (Math.abs(currentOffset) < (imageWidth + gap * 1) / 2) {
				targetOffset = gap * 2;

			} else {
				targetOffset = -(imageWidth + gap * 1) + gap * 2;
				targetIndex = currentIndex;

			}
		}
		
		// Marks a snap in progress so drag moves are refused until message 1 resets this to 0.
		lastScrollTime = -1;
		// The distance is split into about ten 20 ms steps, with at least 1 px per step so a gap
		// under 10 px still ends. Example: from -900 to -1680 the step is 78.
		final int step = Math.abs(targetOffset - currentOffset) / 10;
		scrolling = true;
		new Thread() {
			@Override
			public void run() {
				final Handler handler = updateUIHandler;
				final int step2 = step < 1 ? 1 : step;
				while (true) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// Each overshoot is clamped to targetOffset, so the equality branch is always
					// reached and the thread ends.
					if (currentOffset > targetOffset) {
						currentOffset -= step2;
						if (currentOffset < targetOffset) {
							currentOffset = targetOffset;
						}
					} else if (currentOffset < targetOffset) {
						currentOffset += step2;
						if (currentOffset > targetOffset) {
							currentOffset = targetOffset;
						}
					} else {
						handler.sendEmptyMessage(1);
						scrolling = false;
						return;
					}
					handler.sendEmptyMessage(0);
				}
			};
		}.start();

	};
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Before the posted setup of setImages has run there is no centre image to scale.
		if (event.getPointerCount() == 2 && centerImage != null) {
			
			System.out.println("action:"+centerImage.getScaleX());
			
			int index0 = 0;
			int index1 = 1;
			float x0 = event.getX(index0);
			float y0 = event.getY(index0);
			float x1 = event.getX(index1);
			float y1 = event.getY(index1);
			// Distance between the first two pointers; Math.abs is a no-op on a square root.
			float newDis = (float) Math.abs(Math.sqrt((x1 - x0) * (x1 - x0)
					+ (y1 - y0) * (y1 - y0)));
			if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
				initialPinchDistance=0;
				initialScale = centerImage.getScaleX();

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				if (initialPinchDistance == 0) {
					initialPinchDistance = newDis;
					initialScale = centerImage.getScaleX();
				}
				// Scale grows with the change in finger spread relative to view width, times the
				// scale at pinch start. Example: width 1080, spread 300 to 570 from scale 1.0
				// gives 1.25; results are clamped to 0.7..1.7.
				float scale = 1+( newDis - initialPinchDistance) /getWidth() ;
				
				scale *=initialScale;
				if (scale > 1.7f) {
					scale = 1.7f;
				}
				if (scale < 0.7f) {
					scale = 0.7f;
				}
				
				centerImage.setScaleX(scale);
				centerImage.setScaleY(scale);
				
				
				// After scaling, the three slots are laid out again starting from the left edge,
				// and the container is shifted so the centre image stays in the middle of the
				// view.
				int left = 0;
				RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) leftImage
						.getLayoutParams();
				params2.leftMargin = left;
				left = left + params2.width + gap;
				leftImage.setLayoutParams(params2);

				RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) centerImage
						.getLayoutParams();
				centerParams.leftMargin = left;
				left = left + centerParams.width + gap;
				centerImage.setLayoutParams(centerParams);

				params2 = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
				params2.leftMargin = left;
				left = left + params2.width;
				rightImage.setLayoutParams(params2);

				
				int offset = centerParams.leftMargin + centerParams.width / 2
						- getWidth() / 2;
				containerParams.width = left;
				containerParams.leftMargin = -offset;
				scrollContainer.setLayoutParams(containerParams);

			}else if(event.getAction() ==MotionEvent.ACTION_POINTER_UP){
				initialPinchDistance = 0;
				initialScale = centerImage.getScaleX();
				// Returning false after the second finger lifts lets the remaining gesture be
				// handled as a fresh touch.
				return false;
			}

			return true;
		}

		if (scrolling || event.getPointerCount() > 1) {
			return false;
		}
		if (imagePaths == null) {
			return false;
		}
		// Marks a user touch for the auto-advance handler, which skips its step and clears the
		// flag.
		userTouching = true;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = (int) event.getX();
			touchDownPoint = new Point((int) event.getX(), (int) event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Direction comes from comparing with the initial touch-down x, while distanceX uses
			// the previous move's x, so the container follows each increment.
			if (touchDownPoint.x > (int) event.getX()) {
				int distanceX = touchDownX - (int) event.getX();
				if (imagePaths == null || lastScrollTime ==-1 ) {
					return false;
				}
				if(imagePaths.length <=1){
					return false;
				}
				if (lastDirection == 2) {
					animating = false;
				}
				
				
				// Forward drags target the next index, wrapping from the last to 0; the choice is
				// made once per direction.
				if (!animating) {
					if (imagePaths.length - 1 == currentIndex) {
						String fileName = imagePaths[0];
						targetIndex = 0;
					} else {
						String fileName = imagePaths[currentIndex + 1];
						targetIndex = currentIndex + 1;
					}
					animating = true;
					lastScrollTime = System.currentTimeMillis();
				}
				containerParams.leftMargin -= distanceX;
				if (containerParams.leftMargin > (imageWidth + gap * 2) * 2) {
					containerParams.leftMargin = (imageWidth + gap * 2) * 2;
				}
				scrollContainer.setLayoutParams(containerParams);


				lastDirection = 1;
			} else {
				int distanceX = (int) event.getX() - touchDownX;
				if (imagePaths == null || lastScrollTime ==-1) {
					return false;
				}
				if(imagePaths.length <=1){
					return false;
				}
				// Reversing from a left drag clears animating so the target is recomputed as the
				// previous index, wrapping from 0 to the last.
				if (lastDirection == 1) {
					animating = false;
				}
				
				if (!animating) {
					if (currentIndex == 0) {
						String fileName = imagePaths[imagePaths.length - 1];
						targetIndex = imagePaths.length - 1;
					} else {
						String fileName = imagePaths[currentIndex - 1];
						targetIndex = currentIndex - 1;
					}
					animating = true;
					lastScrollTime = System.currentTimeMillis();
				}

				containerParams.leftMargin += distanceX;
				// Dragging right stops once the container's left edge reaches the view's left
				// edge.
				if (containerParams.leftMargin > 0) {
					containerParams.leftMargin = 0;
				}
				scrollContainer.setLayoutParams(containerParams);


				lastDirection = 2;
			}
			// Storing the current x makes the next move measure only the new increment.
			touchDownX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a drag that started moving (lastScrollTime set to a time) triggers a snap; a
			// plain tap returns false.
			if (lastScrollTime >0) {	
				snapToTarget();
			}else{
				return false;
			}
		}

		return true;

	}


}
