/*
 * Shows a page image in an AnnotPageView and lets the user place saved sign images on it, bring in
 * new ones from the camera, or draw one by hand in a landscape fullscreen mode. onCreate works out
 * which page file to show from the shared app params and wires the buttons to onClick. onResume
 * fills the thumbnail strip from whichever of four sign folders selectedIndex points to. The
 * drawing state lives in fields: pen or eraser mode, the two widths, the color and adsorb mode.
 * setPanMode, toggleAdsorb and setPenColor keep that state in step with pageView through
 * updateDrawView and setPageState. A hand drawing is saved by copying it into the current sign
 * folder and reloading the strip, while saving the page is handed to SignSaveThread with a
 * SignResultHandler.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.ColorChangeListener2;
import app.ui.callbacks.SignDeleteDialogCallback;
import app.ui.callbacks.SignResultHandler;
import app.ui.callbacks.SignSaveThread;
import app.ui.callbacks.SignTabListener;
import app.common.FileNameComparator;
import app.common.SkinUtils;
import app.common.StoragePermission;
import app.dialog.ListPopup;
import app.log.Logger;
import app.statusbar.StatusBarUtils;
import util.FileUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.PermissionHelper;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotDrawView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotPageView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;

import com.prilaria.beldavio.scanner.R;
import com.google.android.material.tabs.TabLayout;
import com.me.maccount.PaySEventUtils;
import com.obmeren.publicklib.dialog.DialogCheck;
import com.obmeren.publicklib.model.PubDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import top.defaults.colorpicker.OooO0O0_2;

public class SignActivity extends BaseActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks{
	public final static int zero = 0;
	/**
	 * Four folder paths, filled in onCreate in tab order: getSignPath(""), getSignYzPath,
	 * getSignLogoPath, getSignQfzPath. selectedIndex picks the folder that the strip and new
	 * drawings use.
	 */
	public ArrayList signPaths;
	/**
	 * Base path of the page image, read once from the app params key sign_image; onCreate removes
	 * the key after reading, so the value serves this launch only.
	 */
	public String signImagePath;

	/**
	 * Undo and redo arrows tinted with color_main_function in onCreate. updateUndoIcons shows them
	 * instead of the plain drawables when any stroke is active (left) or inactive (right).
	 */
	public Bitmap leftArrowBitmap;
	public Bitmap rightArrowBitmap;

	public LinearLayout signListLayout;
	public SeekBar sizeSeekBar;
	/**
	 * True while the hand-drawing mode is shown; only toggleFullscreen flips it, and it also
	 * switches the screen orientation.
	 */
	public boolean fullscreen;
	public int penColor = Color.BLACK;
	/**
	 * True selects the pen, false selects PageState.Xiangpi; it also decides whether seek bar
	 * changes are stored in penWidth or eraserWidth.
	 */
	public boolean panMode = true;
	public boolean adsorbMode;
	/**
	 * Set when addSignToPage goes through addQfzItem; the next back press clears it and calls
	 * pageView.undo instead of closing the screen.
	 */
	public boolean placing = false;

	@Override
	public final void initBar() {
		super.initBar();
		StatusBarUtils.setStatusBarColor(SignActivity.this, SkinUtils.getSkinValue(this,"color_toolbar_top"));
		getWindow().setNavigationBarColor(SkinUtils.getSkinValue(this, "color_toolbar_top"));
	}

	public AnnotPageView pageView;

	public AnnotPageView.PageModel pageModel;

	/**
	 * penWidth and eraserWidth hold seek bar progress (0 to 100), not pixels; getStrokeWidth turns
	 * progress into pixels.
	 */
	public int penWidth = 8;

	public int eraserWidth = 30;

	/**
	 * 从相机获取签名图片
	 */
	public final ImageClipActivity.ImageClipListener imageClipListener = new ImageClipActivity.ImageClipListener() {
        @Override
		public final void onImagesSelected(List<String> paths) {
            // Each returned path is mapped through FileUtils.getJsonImagePath, placed on the page,
            // then copied into the current sign folder. A null list does nothing.
            if(paths != null){
                for (String path:paths){
					String jpegPath = FileUtils.getJsonImagePath(path);
					addSignToPage(jpegPath);
					addSignFile(jpegPath);
                }
            }
		}

		@Override
		public final void onCancelled() {
		}
    };
	/**
	 * Index into signPaths for the current tab; the value 3 makes addSignToPage use addQfzItem.
	 */
	public int selectedIndex = 0;

    public final void openCamera() {
		// Unless both storage-write and camera permissions are held, asks for them with request
		// code 14 and returns. onPermissionsGranted calls back here on that code once both are
		// granted.
		if(!EasyPermissions.hasPermissions(this,StoragePermission.writeStoragePermission,Manifest.permission.CAMERA)){
			PermissionHelper.requestCameraAndStoragePermissionsWithCode(this,14);
			return;
		}
		// The listener and source type are passed to ImageClipSignActivity through the shared app
		// params map, and any earlier image_clip_list entry is removed before the activity starts.
		MainActivity.getAppParams(this).put("image_clip_listner", imageClipListener);
		MainActivity.getAppParams(this).put("sign_get_type","camera");
		MainActivity.getAppParams(this).remove("image_clip_list");
		Intent intent = new Intent(this, ImageClipSignActivity.class);
		startActivity(intent);
	}

	/**
	 * Pdf页面状态监听
	 */
	public final AnnotPageView.AnnotPageListener annotPageListener = new AnnotPageView.AnnotPageListener() {

		@Override
		public final void onPickFinished() {
			// A finished pick leaves adsorb mode, and toggleAdsorb then restores the pen or eraser
			// state.
			if (adsorbMode) {
				toggleAdsorb();
			}
		}

		@Override
		public final void onColorPicked(int color) {
			setPenColor(color);
		}
	};

	public final void setPenColor(int color) {
		findViewById(R.id.u6).setBackgroundColor(color);
		penColor = color;
		// Pushes the new color to the draw view with the current pixel width and mode; the field
		// must already hold the color, since other paths reuse penColor.
		pageView.updateDrawView(getStrokeWidth(), color, panMode);
	}


	/**
	 * 绘画窗口事件监听
	 */
	public final AnnotDrawView.AnnotDrawListener annotDrawListener = new AnnotDrawView.AnnotDrawListener() {
		@Override
		public final void onTouch(MotionEvent event) {
			// Only a finger lift refreshes the undo and redo icons, so they update once per
			// finished stroke rather than on every move.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				updateUndoIcons();
			}
		}
	};

	/**
	 * 获取对应的签名文件
	 */
	@SuppressLint("InflateParams")
	public final void loadSignThumbnails() {
		try {
			// Views are cleared first, so any exception below leaves the strip empty; the catch
			// only prints the trace. One example is a folder that cannot be listed, where
			// listFiles returns null and Arrays.sort throws.
			signListLayout.removeAllViews();

			File folder = new File((String) signPaths.get(selectedIndex));
			int margin = PubDevice.dip2px(this, 2);
			// Square items fill the strip height minus the top and bottom margins. For example,
			// height 120 px and margin 6 px give a size of 108 and a left gap of 30. The height is
			// 0 before layout, which is why onResume posts this call.
			int size = signListLayout.getHeight() - margin * 2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.topMargin = margin;
			params.leftMargin = margin * 5;
			params.bottomMargin = margin;

			File[] files = folder.listFiles();
			// The display order comes from FileNameComparator, since listFiles does not guarantee
			// any order.
			Arrays.sort(files, new FileNameComparator());

			for (File file : files) {
				View relativeLayout = View.inflate(this,R.layout.gs,null);

				relativeLayout.setLayoutParams(params);
				ImageView signImage = (ImageView) relativeLayout.findViewById(R.id.v0);
				// The file path is stored as the tag of both the v0 and v5 views; onClick reads it
				// back to place that file (v0) or to ask before deleting it (v5).
				signImage.setTag(file.getPath());
				signImage.setScaleType(ImageView.ScaleType.FIT_XY);
				signImage.setImageBitmap(FileUtils.decodeSampledBitmap(200,file.getPath()));
				signImage.setOnClickListener(this);

				relativeLayout.findViewById(R.id.v5).setTag(file.getPath());
				relativeLayout.findViewById(R.id.v5).setOnClickListener(this);

				signListLayout.addView(relativeLayout);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void addSignFile(String path) {
		Logger.dump("sign path :"+path);
		// Copies the file, under its own name, to the path from getCurrentSignPath, then rebuilds
		// the strip so the copy appears.
		String name = FileUtils.getFileName(path);
		FileUtils.copyFile(path, FileUtils.getCurrentSignPath(this, name));
		loadSignThumbnails();
	}

	/**
	 * 切换全屏模式
	 */
	public final void toggleFullscreen() {
		// Entering locks landscape, allows scaling and dims the page image to 30% alpha. Leaving
		// restores portrait, resets the page state to Normal and clears every drawn stroke, so
		// anything not saved before leaving is lost.
		fullscreen = !fullscreen;
		if (fullscreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			pageView.setScaleAble(true);
			findViewById(R.id.nb).setVisibility(View.VISIBLE);
			((ImageView) findViewById(com.yalantis.ucrop.R.id.btn_back)).setImageResource(com.me.maccount.R.drawable.ic_cancle);
			findViewById(R.id.ca).setVisibility(View.INVISIBLE);

			findViewById(R.id.gt).setVisibility(View.VISIBLE);
			findViewById(R.id.gv).setVisibility(View.VISIBLE);

			// Reapplies the current mode so the seek bar, page state and button styles match on
			// entry.
			setPanMode(panMode);
			pageView.pageImageView.setAlpha(0.3f);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			findViewById(R.id.nb).setVisibility(View.GONE);
			((ImageView) findViewById(com.yalantis.ucrop.R.id.btn_back)).setImageResource(com.me.maccount.R.drawable.ic_back_black);
			findViewById(R.id.ca).setVisibility(View.VISIBLE);

			findViewById(R.id.gt).setVisibility(View.GONE);
			findViewById(R.id.gv).setVisibility(View.GONE);

			pageView.setScaleAble(false);
			pageView.setPageState(AnnotPageView.PageState.Normal);
			pageView.drawView.clearStrokes();
			pageView.pageImageView.setAlpha(1f);
		}

		// Runs in both branches because entering and clearing strokes both change which strokes
		// undo and redo can reach.
		updateUndoIcons();
	}

	/**
	 * 切换画笔/橡皮模式
	 */
	public final void setPanMode(boolean pan) {
		// panMode must be set before setProgress, because the seek bar listener stores progress by
		// this flag. For example, switching to the eraser moves the bar to 30, and the listener
		// writes 30 back into eraserWidth rather than penWidth.
		panMode = pan;
		sizeSeekBar.setProgress(panMode ? penWidth : eraserWidth);
		pageView.updateDrawView(getStrokeWidth(), penColor, panMode);

		// Highlights the button for the active mode with shape_btn_func and white text and styles
		// the other one as bordered; the na view is shown only for the pen.
		if (panMode) {
			findViewById(R.id.i5).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_func);
			findViewById(R.id.kq).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_third_font_border);
			((Button) findViewById(R.id.i5)).setTextColor(Color.WHITE);
			((Button) findViewById(R.id.kq)).setTextColor(SkinUtils.getSkinValue(SignActivity.this,"color_second_text"));

			findViewById(R.id.na).setVisibility(View.VISIBLE);
			pageView.setPageState(AnnotPageView.PageState.Pan);
		} else {
			findViewById(R.id.kq).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_func);
			findViewById(R.id.i5).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_third_font_border);
			((Button) findViewById(R.id.kq)).setTextColor(Color.WHITE);
			((Button) findViewById(R.id.i5)).setTextColor(SkinUtils.getSkinValue(SignActivity.this,"color_second_text"));

			findViewById(R.id.na).setVisibility(View.GONE);
			pageView.setPageState(AnnotPageView.PageState.Xiangpi);
		}
	}

	/**
	 * 切换吸管取色模式
	 */
	public final void toggleAdsorb() {
		// Turning adsorb off goes through setPanMode, which puts back the Pan or Xiangpi state and
		// the seek bar value for the current mode.
		adsorbMode = !adsorbMode;
		if (adsorbMode) {
			((ImageView) findViewById(R.id.u8)).setColorFilter(SkinUtils.getSkinValue(SignActivity.this,"color_main_function"));
			pageView.setPageState(AnnotPageView.PageState.Xiguan);
		} else {
			((ImageView) findViewById(R.id.u8)).setColorFilter(SkinUtils.getSkinValue(SignActivity.this,"color_third_text"));
			setPanMode(panMode);
		}
	}

	/**
	 * 获取定点画笔的宽度
	 */
	public final float getStrokeWidth() {
		// Maps progress 0..100 linearly onto 1 dp..60 dp in pixels. If dip2px gave 3 and 180,
		// progress 8 would give 3 + 0.08 × 177 = 17.16 px.
		float minStrokeWidth = PubDevice.dip2px(this, 1);

		float maxStrokeWidth = PubDevice.dip2px(this, 60);

		float realProgress = minStrokeWidth
				+ (sizeSeekBar.getProgress() / 100f) * (maxStrokeWidth - minStrokeWidth);
		return realProgress;
	}

	/**
	 * 更新撤回按钮
	 */
	public final void updateUndoIcons() {

		// Strokes flagged active turn on the tinted gt arrow, and strokes not active turn on the
		// tinted gv arrow. With no strokes, both arrows fall back to the plain drawables.
		boolean active = false;
		boolean notActive = false;

		for (AnnotDrawView.Stroke stroke : pageView.getPaths()) {
			if (stroke.active) {
				active = true;
			} else {
				notActive = true;
			}
		}

		if (active) {
			((ImageView) findViewById(R.id.gt)).setImageBitmap(leftArrowBitmap);
		} else {
			((ImageView) findViewById(R.id.gt)).setImageResource(com.me.maccount.R.drawable.ic_gleft);
		}

		if (notActive) {
			((ImageView) findViewById(R.id.gv)).setImageBitmap(rightArrowBitmap);
		} else {
			((ImageView) findViewById(R.id.gv)).setImageResource(com.me.maccount.R.drawable.ic_gright);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 111 with RESULT_OK is handled, and a missing signPath extra is
		// ignored.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			String signPath = data.getStringExtra("signPath");

			if (signPath != null) {
				addSignToPage(signPath);
			}
		}
	}

	/**
	 * Places an image on the page. Index 3 also sets placing, so a back press can undo that
	 * placement.
	 */
	public final void addSignToPage(String signPath) {
		// 第4个页签(骑缝章)使用单独的添加方式
		if (selectedIndex != 3) {
			pageView.addImageItem(signPath);
		} else {
			placing = true;
			pageView.addQfzItem(signPath);
		}
	}

	@Override
	public final void onBackPressed() {
		// The order matters. Fullscreen is left first, and adsorb mode is turned off before that
		// so its flag does not carry over. Otherwise a pending placement is undone, and only if
		// neither applies does the screen close.
		if (fullscreen) {
			// exit full
			if (adsorbMode) {
				toggleAdsorb();
			}
			toggleFullscreen();
		} else if (placing) {
			placing = false;
			pageView.undo();

		} else {
			super.onBackPressed();
		}
	}

	public boolean signLoading;
	@Override
	public void onClick(View v) {

		// The checks are independent ifs, not else-if. Besides its own block, every click other
		// than u8 also reaches the adsorb check further down.
		if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
			onBackPressed();
		}

		if (v.getId() == R.id.f4) {

			// In fullscreen, the drawing is saved and added to the strip before toggleFullscreen
			// clears the strokes. Outside fullscreen, the page save runs on SignSaveThread only
			// when checkVipDefault() returns true and no save is pending.
			if (fullscreen) {
				addSignFile(pageView.saveDrawing());
				toggleFullscreen();
			} else {
				PaySEventUtils.onEvent("VIP_FROM_SIGN",true);
				if(checkVipDefault() && !signLoading){
					// While true, repeated taps cannot start a second save thread; this class only
					// ever sets it, never clears it.
					signLoading = true;
					showLoading();
					SignResultHandler handler = new SignResultHandler(this);
					SignSaveThread thread = new SignSaveThread(this,handler);
					thread.start();
				}
			}
		}

		if (v.getId() == R.id.gt) {
			pageView.drawView.undo();
			updateUndoIcons();
		}

		if (v.getId() == R.id.gv) {
			pageView.drawView.redo();
			updateUndoIcons();
		}

		if (v.getId() == R.id.u5) {
			// Builds the OooO0O0_2 dialog starting from the current pen color;
			// ColorChangeListener2 receives the chosen color.
			OooO0O0_2.OooO00o_2 builder = new OooO0O0_2.OooO00o_2(this);
			builder.initialColor = penColor;
			builder.enableBrightness = true;
			builder.okTitle = getString(com.me.maccount.R.string.btn_correct);
			builder.cancelTitle = getString(com.yalantis.ucrop.R.string.btn_cancle);
			builder.showIndicator = true;
			builder.showValue = true;

			OooO0O0_2 dialog = new OooO0O0_2(builder);
			dialog.show(new ColorChangeListener2(SignActivity.this));
		}

		if (v.getId() == R.id.u8) {
			toggleAdsorb();
		} else {
			// Any other click ends adsorb mode, so it stays on only until the next tap elsewhere.
			if (adsorbMode) {
				toggleAdsorb();
			}
		}

		if (v.getId() == R.id.tv) {
			// Preset color views: setColorFromView reads the color from the background of the
			// first child.
			setColorFromView(v.getId());
		}

		if (v.getId() == R.id.tw) {
			setColorFromView(v.getId());
		}

		if (v.getId() == R.id.tx) {
			setColorFromView(v.getId());
		}

		if (v.getId() == R.id.ty) {
			setColorFromView(v.getId());
		}

		if (v.getId() == R.id.tz) {
			setColorFromView(v.getId());
		}

		if (v.getId() == R.id.u0) {
			setColorFromView(v.getId());
		}

		if (v.getId() == R.id.u1) {
			setColorFromView(v.getId());
		}

		if (v.getId() == R.id.i5) {
			setPanMode(true);
		}

		if (v.getId() == R.id.kq) {
			setPanMode(false);
		}

		if (v.getId() == R.id.v0) {
			// The tag was set to the file path in loadSignThumbnails.
			String signPath = (String) v.getTag();
			addSignToPage(signPath);
		}

		if (v.getId() == R.id.v5) {
			String signPath = (String) v.getTag();

			// Deletion waits for confirmation; SignDeleteDialogCallback is given the path of the
			// file to remove.
			DialogCheck dialogCheck = new DialogCheck((Context) this);
			dialogCheck.setTitleText(getString(com.me.maccount.R.string.pop_sign_remove_title));
			dialogCheck.setContent(getString(com.me.maccount.R.string.pop_sign_remove_content));
			SignDeleteDialogCallback deleteDialogCallback = new SignDeleteDialogCallback(SignActivity.this,signPath);
			dialogCheck.listener = deleteDialogCallback;
			dialogCheck.show();
		}

		if (v.getId() == R.id.e8) {
			// Publishes the current folder as current_sign_path for the popup's handler; onDestroy
			// removes the key again.
			MainActivity.getAppParams(this).put("current_sign_path", signPaths.get(selectedIndex));
			ArrayList list = new ArrayList();
			list.add(getString(com.me.maccount.R.string.sign_create_0));
			list.add(getString(com.me.maccount.R.string.sign_create_1));
			list.add(getString(com.me.maccount.R.string.sign_create_2));
			Point center = FileUtils.getViewCenter(findViewById(R.id.e8));
			// Shows three creation options at the button's center; the choice goes to
			// SignActivityListener.
			ListPopup listPopup = new ListPopup(this,list,-1,center.x,center.y);
			SignActivityListener signActivityListener = new SignActivityListener(SignActivity.this);
			listPopup.listener = signActivityListener;
			listPopup.show();
		}
	}

	@SuppressWarnings({ "deprecation" })
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bu);

		// The order must match the tabs, because selectedIndex indexes this list and index 3 has
		// its own placement path.
		signPaths = new ArrayList();
		signPaths.add(FileUtils.getSignPath("") );
		signPaths.add(FileUtils.getSignYzPath());
		signPaths.add(FileUtils.getSignLogoPath());
		signPaths.add(FileUtils.getSignQfzPath());

		signImagePath = (String) MainActivity.getAppParams(this).get("sign_image");
		Logger.dump("sign image:"+signImagePath);
		Logger.dump("getCallActivity:"+getCallerClassName());
		// The key is removed after reading, so the value is used by this launch only.
		MainActivity.getAppParams(this).remove("sign_image");

		leftArrowBitmap = PdfBitmapUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gleft),
				SkinUtils.getSkinValue(SignActivity.this,"color_main_function"));
		rightArrowBitmap = PdfBitmapUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gright),
				SkinUtils.getSkinValue(SignActivity.this,"color_main_function"));

		ImageButton backButton = (ImageButton) findViewById(com.yalantis.ucrop.R.id.btn_back);
		ImageButton undoButton = (ImageButton) findViewById(R.id.gt);
		ImageButton redoButton = (ImageButton) findViewById(R.id.gv);
		TextView title = (TextView) findViewById(com.me.maccount.R.id.text_title);

		signListLayout = (LinearLayout) findViewById(R.id.a8k);
		sizeSeekBar = (SeekBar) findViewById(R.id.a8s);
		// A range of 0 to 100 matches the /100f scale in getStrokeWidth. setMin exists only from
		// API 26; below that the minimum is already 0.
		sizeSeekBar.setMax(100);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			sizeSeekBar.setMin(0);
		}
		// Set before the listener is attached, so this first value does not pass through
		// onProgressChanged.
		sizeSeekBar.setProgress(panMode ? penWidth : eraserWidth);
		((TextView) findViewById(R.id.aba)).setText(penWidth + "");
		sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				((TextView) findViewById(R.id.aba)).setText(progress + "");
				// Changes are pushed to the draw view at once and stored in the width field of the
				// current mode.
				pageView.updateDrawView(getStrokeWidth(), penColor, panMode);
				if (panMode) {
					penWidth = progress;
				} else {
					eraserWidth = progress;
				}
			}

			@Override
			public final void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public final void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Prefers an _edit version of the page image over _crop and otherwise uses the plain path.
		// A _temp copy is used only when isFromImageListTwo() is true and the file exists. For
		// example, if only x_crop and x_crop_temp exist, x_crop_temp is shown.
		String basePath = signImagePath;
		if (new File(basePath + "_edit").exists()) {
			basePath = basePath + "_edit";
		} else {
			if (new File(basePath + "_crop").exists()) {
				basePath = basePath + "_crop";
			}
		}
		String imagePath = basePath;
		if (isFromImageListTwo()) {
			String tempImagePath = basePath + "_temp";
			if(new File(tempImagePath).exists()){
				imagePath = tempImagePath;
			}
		}
		pageModel = new AnnotPageView.PageModel(imagePath);
		pageView = (AnnotPageView) findViewById(R.id.a52);

		pageView.setAnnotPageListner(annotPageListener);
		pageView.setAnnotDrawListner(annotDrawListener);

		pageView.setModel(pageModel);

		findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.f4).setOnClickListener(this);

		findViewById(R.id.gt).setOnClickListener(this);
		findViewById(R.id.gv).setOnClickListener(this);

		findViewById(R.id.e8).setOnClickListener(this);
		findViewById(R.id.u5).setOnClickListener(this);

		findViewById(R.id.u8).setOnClickListener(this);

		findViewById(R.id.tv).setOnClickListener(this);
		findViewById(R.id.tw).setOnClickListener(this);
		findViewById(R.id.tx).setOnClickListener(this);
		findViewById(R.id.ty).setOnClickListener(this);
		findViewById(R.id.tz).setOnClickListener(this);
		findViewById(R.id.u0).setOnClickListener(this);
		findViewById(R.id.u1).setOnClickListener(this);

		findViewById(R.id.i5).setOnClickListener(this);
		findViewById(R.id.kq).setOnClickListener(this);

		ArrayList titles = new ArrayList();
		titles.add("签名");
		titles.add("印章");
		titles.add("Logo");
		titles.add("骑缝章");
		TabLayout tabLayout = (TabLayout) findViewById(R.id.a_u);
		SignTabListener signTabListener = new SignTabListener(SignActivity.this);
		tabLayout.addOnTabSelectedListener(signTabListener);
	}

	/**
	 * Takes the pen color from the background of the given layout's first child; that background
	 * must be a ColorDrawable or the cast throws.
	 */
	public final void setColorFromView(int id){
		LinearLayout colorLayout = (LinearLayout) findViewById(id);
		View colorImage = colorLayout.getChildAt(0);
		Drawable backgroundDrawable = colorImage.getBackground();
		int penColor = ((ColorDrawable) backgroundDrawable).getColor();
		setPenColor(penColor);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Clears the key set by the e8 click so it does not outlive this screen.
		if (MainActivity.getAppParams(this).containsKey("current_sign_path")) {
			MainActivity.getAppParams(this).remove("current_sign_path");
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Posted so it runs after layout, because loadSignThumbnails sizes items from the strip
		// height. Before the first layout pass that height is 0, which would give a negative size.
		signListLayout.post(new Runnable() {
			@Override
			public final void run() {
				loadSignThumbnails();
			}
		});
	}

	@Override
	public final void onPermissionsGranted(int requestCode, List<String> perms){
		// Code 14 comes from openCamera; both permissions are checked again before retrying it.
		if(requestCode == 14){
			if(EasyPermissions.hasPermissions(this,StoragePermission.writeStoragePermission,Manifest.permission.CAMERA)){
				openCamera();
			}
		}else if(requestCode == 15){
			if(EasyPermissions.hasPermissions(this,StoragePermission.writeStoragePermission)){
			}
		}
	}

	@Override
	public final void onPermissionsDenied(int requestCode, List<String> perms){
		Logger.dump("requestCode = "+requestCode);
		if(perms != null && perms.size()>0){
			for (String perm:perms){
				if(Manifest.permission.CAMERA.equals(perm) || StoragePermission.writeStoragePermission.equals(perm)){
					return;
				}
			}
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to EasyPermissions, which calls onPermissionsGranted or
		// onPermissionsDenied on this activity.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SignActivity.this);
	}
}
