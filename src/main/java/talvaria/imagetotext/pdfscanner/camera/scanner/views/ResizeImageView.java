/*
 * A RelativeLayout that shows a bitmap centred on a white frame sized to 90% of the view, with
 * four corner handles the user drags to shrink the picture. setImage loads the bitmap, resets
 * scale to 1 and calls updateLayout. updateLayout fits the frame to imageWidth/imageHeight, or to
 * the bitmap's own shape, then fits the bitmap inside that frame and multiplies by scale. Dragging
 * a handle turns the touch's distance from the screen centre into a new scale, clamps it to
 * 0.3..1, copies it into the activity's item when a listener is set, and lays out again.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views;

import app.util2.DocFileHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import talvaria.imagetotext.pdfscanner.camera.scanner.activity.ImageResizeActivity;

import com.me.maccount.R;
import com.obmeren.publicklib.model.PubDevice;

public class ResizeImageView extends RelativeLayout {
    /**
     * Subtracted from the half-sizes when the touch listener builds the radius, so it leaves them
     * unchanged.
     */
    public static final int ZERO = 0;
    public int backgroundColor;
    public Bitmap bitmap;
    public ImageView bottomLeftHandle;
    public ImageView bottomRightHandle;
    public RelativeLayout contentLayout;
    public ImageView imageView;
    public View frameView;
    /**
     * Target shape for the frame; when both this and imageHeight are positive they replace the
     * bitmap's size when fitting the frame, and when both are zero the handles stay hidden.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Fraction of the fitted bitmap size given to contentLayout; setImage resets it to 1 and the
     * touch listener keeps it within 0.3..1.
     */
    public float scale;
    /**
     * Screen size, whose centre the touch listener uses as the picture's centre.
     */
    public int screenHeight;
    public int screenWidth;
    public ScaleListener scaleListener = null;
    public ImageView topLeftHandle;
    public ImageView topRightHandle;

    public ResizeImageView(Context context) {
        super(context);
        initViews();
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Every handle uses the same drawable, turned to face its corner; it stays hidden until
     * updateLayout makes it visible.
     */
    public final ImageView createHandle(float rotation) {


        ImageView handle = new ImageView(getContext());
        handle.setImageResource(R.drawable.resize_image_left);
        handle.setRotation(rotation);
        handle.setVisibility(INVISIBLE);
        return handle;
    }

    /**
     * frameView is added before contentLayout so the picture draws above the white frame, and the
     * handles are added after imageView so they draw on top of the picture.
     */
    public final void initViews() {

        this.screenWidth = PubDevice.width(getContext());
        this.screenHeight = PubDevice.height(getContext());

        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimary = 0xFFFFFFFF;
        backgroundColor = colorPrimary;
        scale = 1.0f;

        frameView = new View(getContext());
        frameView.setBackgroundColor(colorPrimary);
        this.addView(frameView);

        LayoutParams frameLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameView.setLayoutParams(frameLayoutParams);
	
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(CENTER_IN_PARENT);
        contentLayout = new RelativeLayout(getContext());
        contentLayout.setLayoutParams(contentParams);
        this.addView(contentLayout);

        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLayout.addView(imageView);


        // Negative margins of this size push each handle 4dp outside the picture's corner.
        int padding = PubDevice.dip2px(getContext(), 4);

        // top left handle
        topLeftHandle = createHandle(0);
        LayoutParams topLeftLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topLeftLayoutParams.addRule(ALIGN_PARENT_LEFT);
        topLeftLayoutParams.addRule(ALIGN_PARENT_TOP);
        topLeftLayoutParams.leftMargin = -padding;
        topLeftLayoutParams.topMargin = -padding;
        topLeftHandle.setLayoutParams(topLeftLayoutParams);
        contentLayout.addView(topLeftHandle);

        // bottom left handle
        bottomLeftHandle = createHandle(-90);
        LayoutParams bottomLeftLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLeftLayoutParams.addRule(ALIGN_PARENT_LEFT);
        bottomLeftLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomLeftLayoutParams.leftMargin = -padding;
        bottomLeftLayoutParams.bottomMargin = -padding;
        bottomLeftHandle.setLayoutParams(bottomLeftLayoutParams);
        contentLayout.addView(bottomLeftHandle);

        // top right handle
        topRightHandle = createHandle(90);
        LayoutParams topRightLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topRightLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        topRightLayoutParams.addRule(ALIGN_PARENT_TOP);
        topRightLayoutParams.rightMargin = -padding;
        topRightLayoutParams.topMargin = -padding;
        topRightHandle.setLayoutParams(topRightLayoutParams);
        contentLayout.addView(topRightHandle);

        // bottom right handle
        bottomRightHandle = createHandle(180);
        LayoutParams bottomRightLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomRightLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        bottomRightLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomRightLayoutParams.rightMargin = -padding;
        bottomRightLayoutParams.bottomMargin = -padding;
        bottomRightHandle.setLayoutParams(bottomRightLayoutParams);
        contentLayout.addView(bottomRightHandle);

        // Both layouts must stop clipping, or the parts of the handles pushed outside by the
        // negative margins would be cut off.
        contentLayout.setClipChildren(false);
        setClipChildren(false);
        topLeftHandle.setOnTouchListener(touchListener);
        bottomLeftHandle.setOnTouchListener(touchListener);
        topRightHandle.setOnTouchListener(touchListener);
        bottomRightHandle.setOnTouchListener(touchListener);
    }
    

    // region Calculate Layout

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {

                // Repeats updateLayout's fitting to get the picture's on-screen size at scale 1.
                float pixWidth = getWidth() * 0.9f; 
                float pixHeight = getHeight() * 0.9f; 
                float pixRatio = pixWidth / pixHeight;

                float originalWidth = bitmap.getWidth();
                float originalHeight = bitmap.getHeight();

                float imageRatio = originalWidth / originalHeight;
                float bitmapRatio = imageRatio;

                if (imageWidth > 0 && imageHeight > 0) {
                    originalWidth = imageWidth;
                    originalHeight = imageHeight;
                    imageRatio = originalWidth / originalHeight;
                }

                float originalRatio = originalWidth / originalHeight;

			
                float zoom;
                float newWidth, newHeight;
                // Example: a 1000x2000 view gives 900x1800 (ratio 0.5); a 3000x2000 target (ratio
                // 1.5) is wider, so it is bound by width: zoom 0.3, giving 900x600.
                if (pixRatio < imageRatio) {
                    zoom = pixWidth / originalWidth;
                    newWidth = originalWidth * zoom;
                    newHeight = originalHeight * zoom;
                } else {
                    zoom = pixHeight / originalHeight;
                    newWidth = originalWidth * zoom;
                    newHeight = originalHeight * zoom;
                }

                float actualWidth, actualHeight;
                // The bitmap always ends up inside the frame. Example: frame 900x600 (ratio 1.5)
                // and bitmap 1000x1000 (ratio 1) take the height branch: zoom 0.6, giving 600x600.
                if (originalRatio < bitmapRatio) {

                    zoom = newWidth / bitmap.getWidth();
                    actualWidth = bitmap.getWidth() * zoom; 
                    actualHeight = bitmap.getHeight() * zoom; 
                } else {

                    zoom = newHeight / bitmap.getHeight();
                    actualWidth = bitmap.getWidth() * zoom;
                    actualHeight = bitmap.getHeight() * zoom;
                }


                float sdw = ((actualWidth / 2) - ZERO);
                float sdh = ((actualHeight / 2) - ZERO);
			
                // Half the diagonal of the picture at scale 1; for 600x600 this is about 424.3.
                float ogRadius = (float) Math.abs(Math.sqrt(((sdw * sdw) + (sdh * sdh))));


                // Raw touch coordinates are relative to the screen, so the centre is taken from
                // the screen size rather than from this view.
                int imageCenterX = screenWidth / 2;
                int imageCenterY = screenHeight / 2;


			

                float x = event.getRawX();
                float y = event.getRawY();


                float dx = x - imageCenterX;
                float dy = y - imageCenterY;
                float touchRadius = (float) Math.abs(Math.sqrt((dx * dx) + (dy * dy)));


                // Example: a touch 212 px from the centre with a radius of 424.3 gives about 0.5.
                // Touches closer than about 127 px clamp to 0.3, and touches beyond the corner
                // clamp to 1.
                scale = touchRadius / ogRadius;

                if (scale < 0.3f) {
                    scale = 0.3f;
                }

                if (scale > 1) {
                    scale = 1;
                }

                if (scaleListener != null) {
                    // Needs the view's tag to hold an Integer index into the activity's images
                    // list, and the listener to be an ImageScaleListener; the scale is stored on
                    // that item.
                    ImageResizeActivity.ImageItem item = ((ImageResizeActivity.ImageScaleListener) scaleListener).activity.images.get((Integer) ResizeImageView.this.getTag());
                    item.scale = scale;
                }

                updateLayout();
            }
            return true;
        }
    };

    // endregion

    public final void updateLayout() {

        float pixWidth = getWidth() * 0.9f; 
        float pixHeight = getHeight() * 0.9f;


        float pixRatio = pixWidth / pixHeight;

        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();

        float imageRatio = originalWidth / originalHeight;
        float bitmapRatio = imageRatio;

        // A positive target size changes only the frame's shape; the bitmap's own ratio stays in
        // bitmapRatio.
        if (imageWidth > 0 && imageHeight > 0) {
            originalWidth = imageWidth;
            originalHeight = imageHeight;
            imageRatio = originalWidth / originalHeight;
        }
        float originalRatio = originalWidth / originalHeight;

		
        float zoom;
        float newWidth, newHeight;
        if (pixRatio < imageRatio) {
            zoom = pixWidth / originalWidth;
            newWidth = originalWidth * zoom;
            newHeight = originalHeight * zoom;
        } else {
            zoom = pixHeight / originalHeight;
            newWidth = originalWidth * zoom;
            newHeight = originalHeight * zoom;
        }

        // The white frame takes the full fitted size of the target shape and ignores scale.
        LayoutParams imageParams = (LayoutParams) frameView.getLayoutParams();

        imageParams.width = (int) newWidth;
        imageParams.height = (int) newHeight;
        frameView.setLayoutParams(imageParams);

        float actualWidth, actualHeight;

        if (originalRatio < bitmapRatio) {

            zoom = newWidth / bitmap.getWidth();
            actualWidth = bitmap.getWidth() * zoom;
            actualHeight = bitmap.getHeight() * zoom;
        } else {

            zoom = newHeight / bitmap.getHeight();
            actualWidth = bitmap.getWidth() * zoom;
            actualHeight = bitmap.getHeight() * zoom;
        }

        // contentLayout, which imageView fills, gets the bitmap's fitted size times scale; the
        // handles follow its corners.
        LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.width = (int) (actualWidth * scale);
        layoutParams.height = (int) (actualHeight * scale);
        contentLayout.setLayoutParams(layoutParams);
        
        // Handles appear only once a target size is set; they stay hidden while both values are 0.
        int handleVisibility = (imageWidth == 0 && imageHeight == 0) ? INVISIBLE : VISIBLE;
        topLeftHandle.setVisibility(handleVisibility);
        bottomLeftHandle.setVisibility(handleVisibility);
        topRightHandle.setVisibility(handleVisibility);
        bottomRightHandle.setVisibility(handleVisibility);
    }
    
    /**
     * Each new image starts back at full size, whatever scale the previous one had.
     */
    public void setImage(String imgPath) {
        bitmap = DocFileHelper.loadScaledBitmap(imgPath);
        imageView.setImageBitmap(bitmap);
        
        scale = 1.0f;

        updateLayout();
    }

    /**
     * Empty type; the touch listener casts it to ImageResizeActivity.ImageScaleListener to reach
     * the activity.
     */
    public interface ScaleListener {
        
    }

    /**
     * With a null listener, drags still resize the view but do not update any activity item.
     */
    public void setScaleListner(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }
}
