/*
 * Runs a camera screen that collects photos, taken live or imported from the album or a document
 * picker, as image file names in selectedImages and hands them to a follow-up screen. onCreate
 * resolves the format JSON (cameraFormat) from the intent, the shared app params or a default,
 * then switchCameraMode sets cameraType. cameraType decides which strip is visible, whether
 * multi-shot mode is on and where navigateNextStep sends the result. onCaptureSaved and
 * handlePickedPhotos add names and call afterCapture, which advances the form page, waits in multi
 * mode, or calls navigateNextStep. navigateNextStep moves files out of the cache, writes a
 * document JSON and passes lists to later screens through MainActivity.getAppParams. onResume
 * opens the camera and an accelerometer listener whose readings rotate the controls, and onPause
 * closes both.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.list.HomeMultiTypeAdapter;
import albumfactory.AlbumBuilderFactory;
import albumsettings.AlbumConfig;
import app.ui.callbacks.AnimationEndHider;
import app.ui.callbacks.ThumbnailLoader;
import app.ui.callbacks.CameraCallback;
import app.ui.callbacks.CameraHdSizeListener;
import app.ui.callbacks.CheckDialogListener;
import app.ui.callbacks.ErrorBookActionListener;
import app.ui.callbacks.FuncItemClickListener;
import app.ui.callbacks.ImageBitmapHandler;
import app.ui.callbacks.ImageListCallback2;
import app.ui.callbacks.PreviewSurfaceListener2;
import app.ui.callbacks.RotationSelectListener;
import app.ui.callbacks.TemplateListHandler;
import app.ui.callbacks.TextFormatLoader;
import app.ui.callbacks.TextureSizeListener;
import app.ui.callbacks.TransFromLangListener;
import app.ui.callbacks.TransToLangListener;
import app.ui.callbacks.VibrateUpdateRunnable;
import app.common.PrefsUtils;
import app.common.ShareUtils;
import app.common.SkinUtils;
import app.common.StoragePermission;
import app.common.ToastUtils;
import compat.ColorCompat;
import app.grid.EdgeMarginDecoration;
import app.grid.SelectableTextAdapter;
import helper.LogHelper;
import app.image.GlideImageLoader;
import app.log.Logger;
import talvaria.imagetotext.pdfscanner.camera.scanner.PermissionHelper;
import app.dialog.AnchoredPopupDialog;
import app.prefs.ConfigStore;
import screen.ScreenUtils;
import app.statusbar.StatusBarUtils;
import app.util2.CameraController;
import app.util2.FileNameUtil;
import util.FileUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.appout.CameraAllFuncPopup;
import talvaria.imagetotext.pdfscanner.camera.scanner.cameraUtils.CenterLayoutManager;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogHD;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.CameraFuncBean;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AutoFitTextureView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.LoadingDialog;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ScannerImagePointView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilaria.beldavio.scanner.R;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.me.maccount.PaySEventUtils;
import com.module.zjz.ZjzTypesActivity;
import com.obmeren.channel.activity.LibBaseActivity;
import com.obmeren.publicklib.dialog.DialogCheck;
import com.obmeren.publicklib.model.PubDevice;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivityBak extends LibBaseActivity implements View.OnClickListener, SensorEventListener {

    public static final int emptyCode = 0;
    public TextView titleText;
    public AutoFitTextureView textureView;
    public Button resetButton;
    public LinearLayout imageContainer;
    public ImageView flyImageView;
    public RelativeLayout previewLayout;
    public LinearLayout guideLayout;
    public ImageView previewImage;
    public ImageView thumbnailView;
    public LinearLayout tipLayout;
    public LinearLayout formContainer;
    public LinearLayout wordGuideLayout;
    public TextView leftTabText;
    public TextView rightTabText;
    public CheckBox checkBoxLeft;
    public CheckBox checkBoxRight;
    public TextView leftModeText;
    public TextView rightModeText;
    public LinearLayout bottomLayout;

    /**
     * Upper bound in pixels on the width of imported bitmaps in handlePickedPhotos. It starts at
     * 640, and openCamera replaces it with the shorter side of the chosen capture size, so
     * 4000x3000 gives 3000.
     */
    public int maxPreviewSize = 640;

    public CameraController cameraController;
    public boolean isFlashOn = false;
    /**
     * When true, images accumulate and navigateNextStep waits for the next-step button.
     * afterCapture still moves on at once for cameraType 4 even in this mode.
     */
    public boolean isMultiMode = false;
    public boolean isGridOn = false;
    public boolean isAutoCapture = false;
    public boolean isFrontCamera;

    /**
     * Form template currently chosen in the form strip (type 3). Its "page" array fills formItems
     * and its "simple" asset is the sample thumbnail.
     */
    public JSONObject currentFormat;
    /**
     * Format the screen was opened with. Its "type" picks the start mode. Keys such as is_sign,
     * is_html, is_replace, is_add, app_type, pintu and api_url change the title, the visible
     * controls and the path taken in navigateNextStep.
     */
    public JSONObject cameraFormat;
    /**
     * Every item of every page of the current form, flattened in order, so index i is the guide
     * for the (i+1)th photo and the size is the number of photos the form takes.
     */
    public ArrayList<JSONObject> formItems;
    public ArrayList<JSONObject> pageItems;
    /**
     * -1 means no form page guide is shown; any other value indexes formItems and is passed to
     * showPreviewImage.
     */
    public int selectedPageIndex = -1;

    public HorizontalScrollView formScroll;
    public HorizontalScrollView pictureScroll;

    /**
     * X of the last ACTION_DOWN; ACTION_UP compares against it to tell a horizontal swipe from a
     * tap.
     */
    public float touchStartX;

    /**
     * Position in the mode menu that swipes move; mapCameraType turns it into a cameraType value.
     */
    public int menuIndex;

    public RecyclerView menuRecycler;

    /**
     * Width and height of the area between the top bar and the mode menu, or R.id.z_ when the menu
     * is hidden. openCamera measures them once while they are 0, and their ratio picks the default
     * capture size.
     */
    public int helperWidth;

    public int helperHeight;

    // Size of the analysed frame, used to map its points onto the preview
    public float frameWidth;
    public float frameHeight;

    /**
     * Lets switchCameraMode auto-select the first form only on the first entry into type 3.
     */
    public boolean isFormFirstLoad = true;

    public boolean isPendingState = false;

    /**
     * Re-entry guard for refreshImageStrip; while it is true, each call reschedules itself instead
     * of touching the strip.
     */
    public boolean isRefreshing;

    /**
     * Adapter of the mode menu; its selectedPosition marks the highlighted mode.
     */
    public SelectableTextAdapter menuAdapter;

    public ScannerImagePointView pointView;

    /**
     * Names of the images taken or imported, in order. They are bare names: FileUtils.getCachePath
     * and getImagePath turn them into paths, and a "<name>_edit" file may sit beside each one.
     */
    public ArrayList<String> selectedImages;

    /**
     * Set when the format's app_type is "3001". The front camera opens, and onCaptureSaved returns
     * each image to the caller as "image_path" instead of going on to another screen.
     */
    public boolean isThirdPartyFormat;
    /**
     * Maps an imported image name to the filter index chosen at import. navigateNextStep copies
     * the matching entries into the document's "filter" object, so captured images get no entry.
     */
    public final HashMap imageTypeMap = new HashMap<>();

    /**
     * Capture sizes reported by the controller for the current lens. The camera_hd and
     * camera_hd_front preferences store an index into this list.
     */
    public ArrayList<Size> previewSizes = null;
    public int selectedSizeIndex = 0;
    /**
     * Screen height minus the top bar, the mode menu and R.id.z_. It stays 0 until openCamera
     * computes it on its first run.
     */
    public int maxPreviewHeight = 0;

    public Timer autoTimer;                  //Auto capture timer
    public CameraActivityBak$DelayedMessageTask autoCaptureTask;
    public int cameraType;                   //Operation type

    /**
     * Current rotation of the control icons in degrees. rotateViews only ever sets 0, 90 or 270
     * from the sensor path.
     */
    public int screenRotation = 0;
    /**
     * Last popup opened from the resolution or rotation button, kept so rotateViews can turn it
     * together with the icons.
     */
    public DialogHD currentDialog;
    /**
     * Index checked in the rotation popup. onSensorChanged only rotates the controls while it is
     * 0.
     */
    public int filterType = 0;
    public int lastFilterType = 0;

    /**
     * Mode names in menu order; onCreate adds 11 entries. mapCameraType and the id switch in
     * switchCameraMode must follow the same order.
     */
    public final ArrayList cameraTypeNames = new ArrayList<>();
    /**
     * Language list parsed from the text_cache/langlist file. While it is null, the from, to and
     * swap buttons do nothing.
     */
    public JSONArray langList = null;
    public String langFrom = "auto";
    public String langTo = "zh";

    /**
     * Receives the names returned by the clip screen. New names are appended. Names already in
     * selectedImages are collected so their strip thumbnails can be reloaded, because the file
     * behind them may have been edited.
     */
    public final ImageClipActivity.ImageClipListener imageClipListener = new ImageClipActivity.ImageClipListener() {
        @Override
        public final void onImagesSelected(List<String> pathArray) {
            Logger.dump("onComplite: " + pathArray.toString());
            ArrayList<String> has = new ArrayList<String>();
            for (String path : pathArray) {
                boolean bor = false;
                for (String str : selectedImages) {
                    if (str.equals(path)) {
                        bor = true;
                    }
                }
                if (!bor) {
                    selectedImages.add(path);
                } else {
                    has.add(path);
                }
            }
            // afterCapture runs before the reloads so the strip holds views for the new names. In
            // single mode it may also call navigateNextStep right here.
            afterCapture();
            if (!has.isEmpty()) {
                for (String path : has) {
                    // The strip stores each name as the tag of its R.id.v0 image. findViewByTag
                    // may return that ImageView itself, and findViewById on a view matches its own
                    // id, so the lookup still lands on it.
                    ImageView iv = (ImageView) findViewByTag(imageContainer, path).findViewById(R.id.v0);
                    ImageBitmapHandler handler = new ImageBitmapHandler(iv);
                    new ThumbnailLoader(path, handler).start();
                }
            }
        }

        @Override
        public final void onCancelled() {
        }
    };

    /**
     * selectForm expects the clicked view's tag to be a format JSON object.
     */
    public final View.OnClickListener formClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectForm(view);
        }
    };

    /**
     * Scales a point in place from analysed-frame coordinates to texture-view pixels. Example:
     * frame 640x480, view 1080x810, point (320,240) becomes (540,405).
     */
    public static void scalePoint(CameraActivityBak activity, Point point) {
        point.x = (int) (activity.textureView.getWidth() / activity.frameWidth * point.x);
        point.y = (int) (activity.textureView.getHeight() / activity.frameHeight * point.y);
    }

    /**
     * Writes the bitmap to the image folder under fileName, passing 90 to saveBitmap, and appends
     * the bare name, not the path, to selectedImages.
     */
    public static void onCaptureSaved(CameraActivityBak activity, Bitmap bitmap, boolean animate, String fileName) {
        String path = FileUtils.getImagePath(fileName);
        FileUtils.saveBitmap(bitmap, path, 90);
        activity.selectedImages.add(fileName);
        // Third-party callers get the full path back, and the screen closes without showing
        // anything more.
        if (activity.isThirdPartyFormat) {
            Intent intent = new Intent();
            intent.putExtra("image_path", path);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } else {
            activity.afterCapture();
            if (animate) {
                // Shrink the captured picture and fly it towards the next-step button
                AnimationSet set = new AnimationSet(true);
                // The scale pivot is the absolute point (0,0), the view's top-left corner, so the
                // image shrinks toward that corner while the translation carries the corner to the
                // next-step button.
                Animation scale = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, 0.0f, 0.0f);
                scale.setDuration(300);
                // Alpha goes from 1.0 to 1.0, so this animation changes no opacity; it exists to
                // carry the AnimationEndHider listener for the end of the set.
                Animation alpha = new AlphaAnimation(1.0f, 1.0f);
                alpha.setDuration(300);
                Point target = FileUtils.getViewLocation(activity.findViewById(R.id.ht));
                // The target is R.id.ht's location, corrected for the texture view's offset and
                // the top bar height, then pulled in by 20dp and 40dp.
                float dx = target.x - activity.textureView.getLeft() - PubDevice.dip2px(activity, 20.0f);
                float dy = target.y - activity.findViewById(com.me.maccount.R.id.top_layout).getBottom()
                        - activity.textureView.getTop() - PubDevice.dip2px(activity, 40.0f);
                Animation translate = new TranslateAnimation(0.0f, dx, 0.0f, dy);
                translate.setDuration(300);
                alpha.setAnimationListener(new AnimationEndHider(activity));
                set.addAnimation(scale);
                set.addAnimation(alpha);
                set.addAnimation(translate);
                // All three parts start 500 ms late and run for 300 ms together.
                set.setStartOffset(500);
                // The overlay R.id.rx is first placed exactly over the texture view, below the top
                // bar, so the fly-out starts where the preview was.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.findViewById(R.id.rx)
                        .getLayoutParams();
                layoutParams.leftMargin = activity.textureView.getLeft();
                int topBottom = activity.findViewById(com.me.maccount.R.id.top_layout).getBottom();
                layoutParams.topMargin = activity.textureView.getTop() + topBottom;
                layoutParams.width = activity.textureView.getWidth();
                layoutParams.height = activity.textureView.getHeight();
                activity.findViewById(R.id.rx).setLayoutParams(layoutParams);
                activity.flyImageView.setImageBitmap(bitmap);
                ((View) activity.flyImageView.getParent()).setVisibility(View.VISIBLE);
                ((View) activity.flyImageView.getParent()).startAnimation(set);
            }
        }
    }

    /**
     * Opens the current lens into the texture view. Without camera permission it requests it with
     * code 0, which onRequestPermissionsResult answers by calling this again. Before the surface
     * exists it just returns. Sizes taken from the layout are measured once. The capture size
     * index then comes from preferences or, on the first run for the lens, from the preview area's
     * aspect ratio.
     */
    public final void openCamera() {
        if (ColorCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this, 0, new String[]{Manifest.permission.CAMERA});
            return;
        }
        // No surface yet: nothing opens now, and onResume and the permission result call this
        // method again later.
        if (textureView.getSurfaceTexture() == null) {
            return;
        }
        cameraController.closeCamera();//Preventive measure, close the camera before opening it.
        if (ColorCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this, 0, new String[]{Manifest.permission.CAMERA});
            return;
        }
        // Measured only on the first call; later calls reuse these values even if the menu's
        // visibility changes.
        if (helperWidth == 0) {
            helperWidth = findViewById(com.me.maccount.R.id.top_layout).getWidth();
            if (menuRecycler.getVisibility() == View.VISIBLE) {
                helperHeight = menuRecycler.getTop() - findViewById(com.me.maccount.R.id.top_layout).getBottom();
            } else {
                helperHeight = findViewById(R.id.z_).getTop() - findViewById(com.me.maccount.R.id.top_layout).getBottom();
            }
        }
        // The height limit is pushed to both the view and the controller's minHeight only on the
        // first call.
        if (maxPreviewHeight == 0) {
            maxPreviewHeight = ScreenUtils.getScreenHeight(this)
                    - findViewById(com.me.maccount.R.id.top_layout).getHeight() - menuRecycler.getHeight()
                    - findViewById(R.id.z_).getHeight();
            textureView.setmaxHeight(maxPreviewHeight);//=====Set the height of the preview screen=====
            cameraController.minHeight = maxPreviewHeight;
        }
        cameraController.setFrontCamera(isFrontCamera);
        previewSizes = cameraController.getPhotoSizes();
        // Front and back lenses keep separate first-run flags and separate stored size indexes.
        String key = isFrontCamera ? "isfirst_initcam_front" : "isfirst_initcam";
        String hdsizekey = isFrontCamera ? "camera_hd_front" : "camera_hd";
        // First start: pick the size that best fits the view's aspect ratio
        if (PrefsUtils.getInt(mActivity, key) == 0) {
            // Example: a 1080x1440 area gives 0.75. Only the first four sizes, or fewer when the
            // list is shorter, are candidates. The found index is saved for the lens before the
            // first-run flag is set to 1.
            float percent = helperWidth * 1f / helperHeight * 1f;
            selectedSizeIndex = ShareUtils.findClosestSizeIndex(percent, previewSizes.subList(0, previewSizes.size() <= 4 ? previewSizes.size() : 4));
            PrefsUtils.putInt(this, selectedSizeIndex, hdsizekey);
            PrefsUtils.putInt(mActivity, 1, key);
            Logger.dump("viewPercent : " + percent + ", helperWidth = :" + helperWidth + ", helperHeight:" + helperHeight + ", current:" + selectedSizeIndex);

        } else {
            selectedSizeIndex = PrefsUtils.getInt(this, hdsizekey);
        }

        // A stored index can be beyond a shorter size list, for example one saved for a different
        // list; it falls back to 0.
        if (selectedSizeIndex >= previewSizes.size()) {
            selectedSizeIndex = 0;
        }
        try {
            Size largest = previewSizes.get(selectedSizeIndex);
            // The shorter side of the chosen size becomes the import width cap used by
            // handlePickedPhotos.
            maxPreviewSize = Math.min(largest.getWidth(), largest.getHeight());
            cameraController.InitCamera(textureView, previewLayout, helperWidth, helperHeight, largest);
            cameraController.openCamera(isFrontCamera);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag, swaps the button icon and tells the controller. onPause calls it with false
     * so the torch is off before the camera closes.
     */
    public final void setFlashOn(boolean on) {
        isFlashOn = on;
        ((ImageView) findViewById(R.id.g7)).setImageResource(on ? com.me.maccount.R.drawable.btn_flash_off : com.me.maccount.R.drawable.btn_flash);
        if (isFlashOn) {
            cameraController.flashOn();
        } else {
            cameraController.flashOff();
        }
    }

    /**
     * Turns selectedImages into the next screen's input. is_sign copies the first image, and
     * is_html hands over edited-or-original paths. is_replace and is_add work on an existing
     * document. Each of these returns early. Otherwise files move from the cache into the image
     * folder and a new document JSON is written. Then app_type, or cameraType when there is none,
     * picks the next activity before this one finishes.
     */
    public final void navigateNextStep() {
        // Cache path of the default document. An is_add target equal to it keeps its images where
        // they are.
        String camera_file = FileUtils.getCachePath("camera_file");

        JSONObject camera_json = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            camera_json.put("type", cameraType);

            JSONArray img = new JSONArray();

            // The same names go into the app params, so the next screen can read them without
            // parsing the document file.
            ArrayList<String> image_clip_list = new ArrayList<>();
            for (String path : selectedImages) {
                img.put(path);
                image_clip_list.add(path);

                // Only images imported through handlePickedPhotos have an entry; captured images
                // get no filter key.
                if (imageTypeMap.containsKey(path)) {
                    filter.put(path, imageTypeMap.get(path));
                }
            }
            MainActivity.getAppParams(this).put("image_clip_list", image_clip_list);

            camera_json.put("img", img);
            JSONObject text = new JSONObject();
            camera_json.put("text", text);

            // Type 1 formats with an api_url pass their title and URL on inside the document.
            if (cameraFormat.getInt("type") == 1 && cameraFormat.has("api_url")) {
                camera_json.put("api_title", cameraFormat.getString("title"));
                camera_json.put("api_url", cameraFormat.getString("api_url"));
            }
            if (cameraFormat.has("is_sign")) {
                // Only the first image is used: it is copied to the cache file named by is_sign,
                // and the screen closes.
                FileUtils.copyFile(FileUtils.getImagePath(selectedImages.get(0)), FileUtils.getCachePath(cameraFormat.getString("is_sign")));
                finish();
                return;
            }
            if (cameraFormat.has("is_html")) {
                ArrayList<String> list = new ArrayList<>();
                for (String path : selectedImages) {
                    path = FileUtils.getImagePath(path);
                    // Prefers the edited copy "<path>_edit" when it exists.
                    File file = new File(path + "_edit");
                    if (file.exists()) {
                        path = path + "_edit";
                    }
                    list.add(path);
                }
                MainActivity.getAppParams(this).put("html_image", list);
                finish();
                return;
            }
            // Replace mode takes only the first image and opens ImageListTwo with is_replace.
            // finish only marks the activity to close, so the app params and startActivity that
            // follow still run.
            if (cameraFormat.has("is_replace")) {
                String is_replace = cameraFormat.getString("is_replace");
                String image_item = selectedImages.get(0);
                finish();
                ArrayList<String> image_clips = new ArrayList<>();
                image_clips.add(image_item);
                MainActivity.getAppParams(this).put("image_clip_list", image_clips);

                MainActivity.getAppParams(this).put("from_camera", 1);
                Intent intent = new Intent(this, ImageListTwo.class);
                intent.putExtra("isNewDoc", false);
                intent.putExtra("is_replace", is_replace);
                startActivity(intent);

                Logger.dump("ImageListActivity111");
                return;
            }
            if (cameraFormat.has("is_add")) {

                // is_add holds the path of an existing document JSON. New names are appended to
                // its "img" array, its filter object is rebuilt, and the file is rewritten.
                String file_path = cameraFormat.getString("is_add");
                String open_json = FileUtils.readText(file_path);

                JSONObject camera_old_json = new JSONObject(open_json);
                ArrayList<String> addImageList = new ArrayList<>();
                JSONArray camera_new_img = camera_old_json.optJSONArray("img");
                // The old image count becomes open_list_current, so the list opens at the first
                // added image: 3 existing plus 2 new gives 3.
                int imgcurrent = camera_new_img.length();
                for (String path : selectedImages) {
                    // A target other than the default cache document gets each image and its edit
                    // copy moved into the image folder first.
                    if (!file_path.equals(camera_file)) {
                        FileUtils.moveFile(FileUtils.getCachePath(path), FileUtils.getImagePath(path));
                        FileUtils.moveFile(FileUtils.getCachePath(path + "_edit"), FileUtils.getImagePath(path + "_edit"));
                    }
                    camera_new_img.put(path);
                    addImageList.add(path);
                }
                camera_old_json.put("img", camera_new_img);
                JSONObject filter1;
                // A selectFilter value, when present, chooses the filter for the rebuilt object;
                // otherwise the default filter is built from the document.
                if (cameraFormat.has("selectFilter")) {
                    filter1 = FileUtils.buildFilter(cameraFormat.getInt("selectFilter"), camera_old_json);
                } else {
                    filter1 = FileUtils.buildDefaultFilter(camera_old_json);
                }
                camera_old_json.put("filter", filter1);
                FileUtils.writeText(file_path, camera_old_json.toString());

                MainActivity.getAppParams(this).put("open_list_current", imgcurrent);
                MainActivity.getAppParams(this).put("image_clip_list", addImageList);

                // Either flag sends the user on to ImageListTwo and is removed, so it acts once.
                if (MainActivity.getAppParams(this).get("from_only_one") != null || MainActivity.getAppParams(this).get("from_list_one_add") != null) {
                    if (MainActivity.getAppParams(this).get("from_list_one_add") != null) {
                        MainActivity.getAppParams(this).remove("from_list_one_add");
                    }
                    if (MainActivity.getAppParams(this).get("from_only_one") != null) {
                        MainActivity.getAppParams(this).remove("from_only_one");
                    }
                    MainActivity.getAppParams(this).put("from_camera", 1);
                    Intent intent = new Intent(this, ImageListTwo.class);
                    intent.putExtra("isNewDoc", false);
                    startActivity(intent);
                    Logger.dump("ImageListActivity222");
                }
                ComponentName componentName = getCallingActivity();
                // ImageListTwo also opens when ImageListOne started this screen for a result and
                // go_image_list is set.
                if (componentName != null && componentName.getClassName().equals(ImageListOne.class.getName()) && MainActivity.getAppParams(this).get("go_image_list") != null) {
                    Intent intent = new Intent(this, ImageListTwo.class);
                    intent.putExtra("isNewDoc", false);
                    startActivity(intent);
                    Logger.dump("ImageListActivity333");
                }

                // The caller always gets the added names back, whether or not a list screen was
                // started above.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("addImageList", addImageList);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // Form mode records the width of the first page's first item and the item count of
            // that page.
            if (cameraType == 3) {

                int format_width = currentFormat.optJSONArray("page").optJSONObject(0).optJSONArray("items").optJSONObject(0).getInt("width");
                int format_length = currentFormat.optJSONArray("page").optJSONObject(0).optJSONArray("items").length();

                camera_json.put("format_width", format_width);
                camera_json.put("format_length", format_length);
            }
            // pintu formats set both values to 0, overriding form mode.
            if (cameraFormat.has("pintu")) {
                camera_json.put("format_width", 0);
                camera_json.put("format_length", 0);
            }

            // Moves each image and its edit copy out of the cache into the image folder before the
            // document refers to them.
            for (String path : selectedImages) {
                FileUtils.moveFile(FileUtils.getCachePath(path), FileUtils.getImagePath(path));
                FileUtils.moveFile(FileUtils.getCachePath(path + "_edit"), FileUtils.getImagePath(path + "_edit"));
            }
            // New documents get a date-based file name in the document folder, or in doc_save_path
            // when the app params provide one.
            String fileName = FileNameUtil.newFileNameWithDate();
            String camera_file_new = FileUtils.getDocFilePath(fileName);
            if (MainActivity.getAppParams(this).get("doc_save_path") != null) {
                String doc_save_path = (String) MainActivity.getAppParams(this).get("doc_save_path");
                camera_file_new = doc_save_path + "/" + fileName;
            }
            camera_json.put("filter", filter);
            FileUtils.writeText(camera_file_new, camera_json.toString());
            MainActivity.getAppParams(this).put("open_list_path", camera_file_new);

            //===========Set the current index===========
            MainActivity.getAppParams(this).put("image_list_current", 0);
            MainActivity.getAppParams(this).put("open_list_current", 0);

            // app_type, when present, wins over cameraType. Several values choose
            // ImageClipBlackActivity for a single image and ImageToTextActivity for several.
            // Without app_type the capture mode decides, and any type not listed there opens
            // ImageListTwo as a new document.
            if (cameraFormat.has("app_type")) {
                Logger.dump("app_type: " + cameraFormat.getInt("app_type"));

                if (cameraFormat.getInt("app_type") == 0) {
                    Intent intent = new Intent(this, selectedImages.size() == 1 ? ImageClipBlackActivity.class : ImageToTextActivity.class);
                    startActivityForResult(intent, 111);

                } else if (cameraFormat.getInt("app_type") == 1) {
                    MainActivity.getAppParams(this).put("goto_trans", 1);
                    Intent intent = new Intent(this, ImageToTextActivity.class);
                    startActivityForResult(intent, 222);

                } else if (cameraFormat.getInt("app_type") == 10) {
                    Intent intent = new Intent(this, selectedImages.size() == 1 ? ImageClipBlackActivity.class : ImageToTextActivity.class);
                    startActivityForResult(intent, 333);

                } else if (cameraFormat.getInt("app_type") == 11) {
                    MainActivity.getAppParams(this).put("from_camera", 1);
                    Intent intent = new Intent(this, ImageListTwo.class);
                    intent.putExtra("to_pdf", true);
                    startActivity(intent);

                } else if (cameraFormat.getInt("app_type") == 12) {
                    Intent intent = new Intent(this, ImageClipBlackActivity.class);
                    startActivityForResult(intent, 444);

                } else if (cameraFormat.getInt("app_type") == 13) {
                    Intent intent = new Intent(this, ImagePintuActivity.class);
                    startActivityForResult(intent, 555);

                } else if (cameraFormat.getInt("app_type") == 14) {
                    Intent intent = new Intent(this, ImageLongActivity2.class);
                    startActivity(intent);

                } else if (cameraFormat.getInt("app_type") == 15) {
                    Intent intent = new Intent(this, ImageAnnotActivity.class);
                    startActivityForResult(intent, 666);

                } else if (cameraFormat.getInt("app_type") == 16) {
                    Intent intent = new Intent(this, ImageAnnotActivity.class);
                    startActivityForResult(intent, 777);

                } else if (cameraFormat.getInt("app_type") == 17) {
                    Intent intent = new Intent(this, ImageListTwo.class);
                    startActivity(intent);
                    Logger.dump("ImageListActivity444");
                } else if (cameraFormat.getInt("app_type") == 18) {

                    MainActivity.getAppParams(this).put("sign_image", FileUtils.getImagePath((selectedImages.get(0))));

                    Intent intent = new Intent(this, ImageListTwo.class);
                    startActivityForResult(intent, 888);
                } else if (cameraFormat.getInt("app_type") == 19) {
                    Intent intent = new Intent(this, ImageWordOneActivity.class);
                    startActivityForResult(intent, 999);
                } else if (cameraFormat.getInt("app_type") == 20) {
                    MainActivity.getAppParams(this).put("from_camera", 1);
                    Intent intent = new Intent(this, ImageListTwo.class);
                    intent.putExtra("isNewDoc", true);
                    startActivityForResult(intent, 111);
                } else if (cameraFormat.getInt("app_type") == 21) {
                    cameraType = 13;
                    Intent intent = new Intent(this, ImageClipBlackActivity.class);
                    startActivityForResult(intent, 111);
                } else if (cameraFormat.getInt("app_type") == 22) {
                    cameraType = 12;
                    Intent intent = new Intent(this, ImageClipBlackActivity.class);
                    startActivityForResult(intent, 111);
                } else if (cameraFormat.getInt("app_type") == 23) {
                    Intent intent = new Intent(this, ImageListTwo.class);
                    intent.putExtra("isNewDoc", true);
                    startActivityForResult(intent, 111);
                } else if (cameraFormat.getInt("app_type") == 24) {
                    Intent intent = new Intent(this, PicCompressActivity.class);
                    intent.putExtra("isNewDoc", true);
                    startActivityForResult(intent, 111);
                } else if (cameraFormat.getInt("app_type") == 24) {
                    MainActivity.getAppParams(this).put("from_camera", 1);
                    Intent intent = new Intent(this, ImageListTwo.class);
                    intent.putExtra("isNewDoc", true);
                    startActivity(intent);
                    Logger.dump("ImageListActivity555");
                } else if (cameraFormat.getInt("app_type") == 40) {
                    Intent intent = new Intent(this, ImageTransPreviewActivity.class);
                    startActivityForResult(intent, 111);
                }

            } else if (cameraType == 3) {
                MainActivity.getAppParams(this).put("from_camera", 1);
                Intent intent = new Intent(this, ImageListTwo.class);
                intent.putExtra("isNewDoc", true);
                startActivityForResult(intent, 111);
                Logger.dump("ImageListActivity666");
            } else if (cameraType == 1) {
                Intent intent = new Intent(this, selectedImages.size() == 1 ? ImageClipBlackActivity.class : ImageToTextActivity.class);
                startActivityForResult(intent, 111);
            } else if (cameraType == 4) {
                Intent intent = new Intent(this, ImageClipBlackActivity.class);
                startActivityForResult(intent, 111);
            } else if (cameraType == 8) {
                MainActivity.getAppParams(this).put("from_camera", 1);

                Intent intent = new Intent(this, ImageListTwo.class);
                intent.putExtra("isNewDoc", true);
                startActivityForResult(intent, 111);

            } else if (cameraType == 11) {
                MainActivity.getAppParams(this).put("from_camera", 1);
                Intent intent = new Intent(this, ImageWordOneActivity.class);
                intent.putExtra("isNewDoc", true);
                startActivityForResult(intent, 111);
            } else if (cameraType == 13) {
                Intent intent = new Intent(this, ImageClipBlackActivity.class);
                startActivityForResult(intent, 111);
            } else if (cameraType == 12) {
                Intent intent = new Intent(this, ImageClipBlackActivity.class);
                startActivityForResult(intent, 111);
            } else if (cameraType == 21) {
                Intent intent = new Intent(this, ImageTransPreviewActivity.class);
                startActivityForResult(intent, 111);
            } else {
                MainActivity.getAppParams(this).put("from_camera", 1);
                Intent intent = new Intent(this, ImageListTwo.class);
                intent.putExtra("isNewDoc", true);
                startActivity(intent);
                Logger.dump("ImageListActivity777");
            }

            // Every branch from here on ends in this call; the early returns above call finish
            // themselves. A JSONException skips it and leaves the screen open.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows at most one strip: the form strip, or the picture strip only when images exist, and
     * null hides both. When the picture strip is requested, a runnable is also posted to it so it
     * runs after the coming layout pass.
     */
    public final void showScroll(HorizontalScrollView showScroll) {
        if (showScroll == pictureScroll) {
            showScroll.post(new CameraActivityBak$ScrollToEndRunnable(showScroll));
        }
        if (showScroll == null) {
            System.out.println("showScroll:null");
        } else {
            System.out.println("showScroll:" + (showScroll == formScroll ? "formScroll" : "pictureScroll"));
        }
        pictureScroll.setVisibility(showScroll == pictureScroll && selectedImages.size() > 0 ? View.VISIBLE : View.GONE);
        formScroll.setVisibility(showScroll == formScroll ? View.VISIBLE : View.GONE);

    }

    /**
     * Sets the listed icons to an absolute rotation, and six of them also get a 300 ms turn. The
     * animation starts at screenRotation minus degree, so going from 0 to 270 begins at -270
     * relative to the new angle, visually at 0, and ends at 270. An unchanged angle returns at
     * once.
     */
    public final void rotateViews(int degree) {
        if (degree == screenRotation) return;
        findViewById(R.id.fn).setRotation(degree);

        findViewById(R.id.i_).setRotation(degree);
        findViewById(R.id.ht).setRotation(degree);


        findViewById(R.id.ed).setRotation(degree);

        findViewById(R.id.g7).setRotation(degree);
        findViewById(R.id.ii).setRotation(degree);
        findViewById(R.id.ek).setRotation(degree);
        findViewById(R.id.gy).setRotation(degree);
        findViewById(R.id.gr).setRotation(degree);
        findViewById(R.id.re).setRotation(degree);

        RotateAnimation anim = new RotateAnimation(screenRotation - degree, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        findViewById(R.id.g7).startAnimation(anim);
        findViewById(R.id.ii).startAnimation(anim);
        findViewById(R.id.ek).startAnimation(anim);
        findViewById(R.id.gy).startAnimation(anim);
        findViewById(R.id.gr).startAnimation(anim);
        findViewById(R.id.re).startAnimation(anim);


        if (currentDialog != null) {
            currentDialog.setRotation(degree);
        }
        screenRotation = degree;
    }

    // Maps a menu position to its camera type
    public static int mapCameraType(int index) {
        // Menu index to type: 0 gives 11, 1 gives 3, 3 gives 6, 4 gives 1, 5 gives 4, 6 gives 5, 7
        // gives 10, 8 gives 8, 9 gives 13 and 10 gives 21. Any other index, including 2, gives 2.
        // switchCameraMode holds the inverse table.
        switch (index) {
            case 0:
                return 11;
            case 1:
                return 3;
            case 3:
                return 6;
            case 4:
                return 1;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 10;
            case 8:
                return 8;
            case 9:
                return 13;
            case 10:
                return 21;
            default:
                return 2;
        }
    }

    /**
     * Turns horizontal swipes above the bottom area into mode changes. The boundary is the top of
     * the visible form or picture strip, otherwise the top of the mode menu. Touches below it and
     * within the menu's left and right edges go straight to the views so the menu and strips still
     * scroll.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float top = menuRecycler.getTop();
        if (formScroll.getVisibility() == View.VISIBLE) {
            top = formScroll.getTop();
        } else if (pictureScroll.getVisibility() == View.VISIBLE) {
            top = pictureScroll.getTop();
        }
        float left = menuRecycler.getLeft();
        float right = menuRecycler.getRight();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                float nowy = ev.getY();
                // When you click, judge whether it hits the recyclerView. If it is, return directly
                if (touchStartX > left && touchStartX < right && nowy > top) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();

                if (x > left && x < right && y > top) {
                    return super.dispatchTouchEvent(ev);
                }
                break;

            case MotionEvent.ACTION_UP:
                float currentX = ev.getX();
                float currentY = ev.getY();

                if (currentX > left && currentX < right && currentY > top) {
                    return super.dispatchTouchEvent(ev);
                }

                // Determine the swipe direction
                float deltaX = currentX - touchStartX;
                // Example: down at x=500 and up at x=420 gives -80, a left swipe, which moves one
                // menu position forward. More than 40 px either way counts, and the index is
                // clamped to the menu's range.
                if (deltaX > 40) {
                    // Swipe right
                    menuIndex -= 1;
                    if (menuIndex < 0) menuIndex = 0;
                    switchCameraMode(mapCameraType(menuIndex), 0);
                    // Returning true without calling super means the views under the finger never
                    // receive this ACTION_UP.
                    return true;

                } else if (Math.abs(deltaX) > 40) {
                    // Swipe left
                    menuIndex += 1;
                    if (menuIndex > cameraTypeNames.size() - 1) menuIndex = cameraTypeNames.size() - 1;
                    switchCameraMode(mapCameraType(menuIndex), 0);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Colours the status and navigation bars with the camera's black so they match the screen.
     */
    @Override
    public final void initBar() {
        StatusBarUtils.setStatusBarColor(this, ColorCompat.getColor(this, com.me.maccount.R.color.camera_bg_black));
        getWindow().setNavigationBarColor(ColorCompat.getColor(this, com.me.maccount.R.color.camera_bg_black));
    }

    /**
     * Depth-first search for the first descendant whose tag equals tag, returning null when none
     * matches. A matching ViewGroup is returned before its children are searched.
     */
    public final View findViewByTag(ViewGroup view, String tag) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View temp = view.getChildAt(i);
            if (temp.getTag() != null && temp.getTag().equals(tag)) {
                return temp;
            }
            if (temp instanceof ViewGroup) {
                View temp2 = findViewByTag((ViewGroup) temp, tag);
                if (temp2 != null) {
                    return temp2;
                }
            }
        }
        return null;
    }

    /**
     * R.id.a7r is the mode menu, so a titled format replaces the mode selector with its title.
     */
    public final void showTitle(String title) {
        findViewById(R.id.a7r).setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * Drops all images and syncs the strip. In form mode it also shows the sample again, clears
     * the page guide and shows the form strip.
     */
    public final void clearSelectedImages() {
        selectedImages.clear();
        refreshImageStrip();
        if (cameraType == 3 && currentFormat != null) {
            try {
                showThumbnail(currentFormat.getString("simple"));
                selectedPageIndex = -1;
                showPreviewImage(selectedPageIndex);
                showScroll(formScroll);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void startAutoCapture() {
        if (autoTimer != null) {
            autoTimer.cancel();
            autoTimer = null;
        }
        if (autoCaptureTask != null) {
            autoCaptureTask.cancel();
            autoCaptureTask = null;
        }

        // Any running schedule was cancelled above. The new daemon Timer fires the task after 1 s
        // and then every 1 s, and the task is given a handler bound to this activity.
        CameraActivityBak$CameraStartHandler handler = new CameraActivityBak$CameraStartHandler(this);
        autoCaptureTask = new CameraActivityBak$DelayedMessageTask(handler);
        autoTimer = new Timer(true);
        autoTimer.schedule(autoCaptureTask, 1000, 1000);//Start 1 second first, and then capture every 1 second
        pointView.startAnimation();
    }

    // Called after images were added: refresh the strip, then advance the form page or go to the next step
    public final void afterCapture() {
        // Called after images were added; the strip is synced first so it matches selectedImages
        // before any navigation.
        refreshImageStrip();
        if (cameraType == 3) {
            // The next empty page is the image count. With 4 items and 2 images, index 2 shows the
            // third item's guide. Once all 4 are filled, index 4 is out of range and becomes -1,
            // which hides the guide.
            selectedPageIndex = selectedImages.size();
            if (selectedPageIndex >= formItems.size()) {
                selectedPageIndex = -1;
            }
            showPreviewImage(selectedPageIndex);
            thumbnailView.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
        } else if (!isMultiMode || cameraType == 4) {
            // Single mode, and type 4 even in multi mode, leave at once; otherwise the user
            // presses R.id.ht to continue.
            navigateNextStep();
        }
    }

    /**
     * Syncs the strip with selectedImages without rebuilding it. Names with no strip view yet are
     * collected for loading, and views whose tag is no longer selected are removed.
     */
    public final void refreshImageStrip() {

        // While a refresh is in flight, a new Handler retries after 100 ms, repeating until the
        // flag is cleared.
        if (isRefreshing) {
            new Handler() {
                @Override
                public final void handleMessage(Message msg) {
                    refreshImageStrip();
                }
            }.sendEmptyMessageDelayed(0, 100);
            return;
        }
        isRefreshing = true;
        ArrayList<String> arrayList = new ArrayList<>();
        for (String item : selectedImages) {
            boolean bor = false;
            for (int i = 0; i < imageContainer.getChildCount(); i++) {
                ImageView iv = (ImageView) imageContainer.getChildAt(i).findViewById(R.id.v0);
                if (item.equals((String) iv.getTag())) {
                    bor = true;
                    break;
                }
            }
            if (!bor) {
                arrayList.add(item);
            }
        }
        // Walks backwards so that removing a child does not shift the ones still to be checked.
        for (int i = imageContainer.getChildCount() - 1; i >= 0; i--) {
            View v = imageContainer.getChildAt(i);
            ImageView iv = (ImageView) v.findViewById(R.id.v0);
            String path = (String) iv.getTag();
            boolean bor = false;
            for (String str : selectedImages) {
                if (str.equals(path)) {
                    bor = true;
                    break;
                }
            }
            if (!bor) {
                imageContainer.removeView(v);
            }
        }

        // Thumbnails are square, one seventh of the screen width (1080 px gives 154), with 2dp
        // margins on top, left and bottom. Only the new names are loaded.
        int imageWidth = PubDevice.width(this) / 7;
        int padding = PubDevice.dip2px(this, 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        params.topMargin = padding;
        params.leftMargin = padding;
        params.bottomMargin = padding;
        CameraActivityBak$ThumbnailHandler handler = new CameraActivityBak$ThumbnailHandler(this, params);
        new CameraActivityBak$ThumbnailLoader(arrayList, handler).start();
    }

    /**
     * Shows the form's sample image from assets together with the reset button. If the asset can't
     * be opened, the error is printed and the previous image stays.
     */
    public final void showThumbnail(String asset) {
        thumbnailView.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.VISIBLE);
        try {
            InputStream is = getAssets().open(asset);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            thumbnailView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the lens and reopens. openCamera closes the current camera first and uses that lens's
     * own stored size index.
     */
    public void cameraSwitchClick(View view) {
        isFrontCamera = !isFrontCamera;
        openCamera();
    }

    /**
     * Imports picked files on a background task behind a loading dialog. selectFilter and isCrop
     * go into the app params first, and more than one file turns multi mode on. When the clip
     * setting is 1, the format has is_sign, or the caller is third-party, each file is copied,
     * downscaled and delivered through onCaptureSaved. Otherwise all files are copied and handed
     * to ImageListSaveTask on the UI thread.
     */
    public final void handlePickedPhotos(Activity act, ArrayList<Photo> list, final int selectFilter, boolean isCrop) {
        Logger.dump("setupResult selectFilter: " + selectFilter);
        MainActivity.getAppParams(act).put("select_filter", selectFilter);
        MainActivity.getAppParams(act).put("is_crop", isCrop);
        if (list != null && list.size() > 1) {
            isMultiMode = true;
            updateTabBackground();
        }
        final Activity activity = act;
        final LoadingDialog loading = new LoadingDialog();
        loading.show(act);
        final ArrayList<Photo> photos = list;
        new CameraActivityBak$ImageProcessTask(this, activity, photos, selectFilter, isCrop) {
            @Override
            public final Object doInBackground(Object[] objects) {
                int[] currentX = new int[]{0};
                boolean isAuto = ConfigStore.getSettingStore(activity).getCameraImageClip() == 1;
                if (isAuto || cameraFormat.has("is_sign") || isThirdPartyFormat) {
                    for (Photo photo : photos) {
                        String fileName = FileUtils.newImageName();
                        String srcPath = FileUtils.getImagePath(fileName);
                        FileUtils.copyFile(photo.path, srcPath);
                        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
                        // An undecodable file stops the loop; files before it were already copied
                        // and delivered.
                        if (bitmap == null) {
                            ToastUtils.showShortToast(mActivity, com.yalantis.ucrop.R.string.load_error);
                            return null;
                        }
                        // Height keeps the aspect ratio at the capped width: a cap of 3000 and a
                        // 4000x3000 image give 2250. Images no wider than the cap are kept as they
                        // are.
                        int height = (int) (((float) maxPreviewSize) / bitmap.getWidth() * bitmap.getHeight());
                        if (bitmap.getWidth() > maxPreviewSize) {
                            bitmap = FileUtils.scaleBitmap(bitmap, maxPreviewSize, height);
                        }
                        final Bitmap finalBitmap = bitmap;
                        FileUtils.writeBitmap(FileUtils.getPreviewPath(srcPath), finalBitmap);
                        // onCaptureSaved changes views and selectedImages, so it is run on the UI
                        // thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentX[0]++;
                                onCaptureSaved(CameraActivityBak.this, finalBitmap, false, fileName);
                            }
                        });
                    }
                    loading.dismiss();
                    return null;
                }
                if (photos.size() > 0) {

                    JSONArray img = new JSONArray();
                    JSONObject camera_json = new JSONObject();
                    JSONObject filter2 = new JSONObject();
                    ArrayList<String> image_clip_list = new ArrayList<>();
                    ArrayList<String> image_list = new ArrayList<>();
                    for (Photo photo : photos) {
                        String fileName = FileUtils.newImageName();
                        String srcPath = FileUtils.getImagePath(fileName);
                        FileUtils.copyFile(photo.path, srcPath);
                        image_list.add(srcPath);
                        image_clip_list.add(fileName);
                        img.put(fileName);
                        try {
                            // Every file gets the same filter, both in the document's filter
                            // object and in imageTypeMap for navigateNextStep.
                            filter2.put(fileName, selectFilter);
                            imageTypeMap.put(fileName, selectFilter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentX[0]++;
                            }
                        });
                    }
                    loading.dismiss();
                    MainActivity.getAppParams(activity).put("image_clip_list", image_clip_list);
                    // The listener travels through the app params so the clip screen can report
                    // back to imageClipListener.
                    MainActivity.getAppParams(activity).put("image_clip_listner", imageClipListener);

                    runOnUiThread(new ImageListSaveTask(this, camera_json, img, filter2, image_list));
                }
                return null;
            }

            @Override
            public final void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Dismisses again to cover the returns that skip the dismiss above, such as a
                // decode failure or an empty list.
                loading.dismiss();
            }
        }.execute();
    }

    /**
     * Single click handler for the controls wired in onCreate, switched on view id. Most branches
     * return. The language branches fall through to the checks at the end, which can't match the
     * same id.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
            return;
        } else if (view.getId() == R.id.ey) {
            //Take a picture
            if (cameraController != null) {
                cameraController.takePicture();
            }
            return;
        } else if (view.getId() == R.id.ht) {
            // Next page
            navigateNextStep();
            return;
        } else if (view == resetButton) {
            // Reselect
            showScroll(null);
            thumbnailView.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            // Restarts the form at page 0 with its guide shown and the sample hidden.
            selectedPageIndex = 0;
            showPreviewImage(0);
            return;
        } else if (view.getId() == R.id.fn) {
            // Import the document
            Intent intent = new Intent(this, PdfSelectInterfaceActivity.class);
            // The result comes back with request code 0 and a select_result list, handled in
            // onActivityResult.
            intent.putExtra("app_type", 100);
            intent.putExtra("title", getString(com.me.maccount.R.string.camera_import_doc));
            startActivityForResult(intent, 0);
            PaySEventUtils.onEvent("CAMERA_wendang");
            return;
        } else if (view.getId() == R.id.g7) {
            //Flashlight
            setFlashOn(!isFlashOn);
            PaySEventUtils.onEvent("CAMERA_light");
            return;
        } else if (view.getId() == R.id.ii) {
            //Grid lines
            isGridOn = !isGridOn;
            ((ImageView) findViewById(R.id.ii)).setImageResource(isGridOn ? com.me.maccount.R.drawable.btn_rect_off : com.me.maccount.R.drawable.btn_rect);
            // The view R.id.qr follows the grid flag and is redrawn on each toggle.
            findViewById(R.id.qr).setVisibility(isGridOn ? View.VISIBLE : View.GONE);
            findViewById(R.id.qr).invalidate();
            PaySEventUtils.onEvent("CAMERA_wangge");
            return;
        } else if (view.getId() == R.id.ek) {
            //Auto capture
            isAutoCapture = !isAutoCapture;
            ((ImageView) findViewById(R.id.ek)).setImageResource(isAutoCapture ? com.me.maccount.R.drawable.btn_auto_off : com.me.maccount.R.drawable.btn_auto);
            if (isAutoCapture) {
                startAutoCapture();
            } else {
                // Turning auto capture off cancels the timer and task and stops the point view's
                // own scan timer, the same teardown as onPause.
                if (autoTimer != null) {
                    autoTimer.cancel();
                    autoTimer = null;
                }
                if (autoCaptureTask != null) {
                    autoCaptureTask.cancel();
                    autoCaptureTask = null;
                }
                ScannerImagePointView scanView = pointView;
                Timer scanTimer = scanView.scanTimer;
                if (scanTimer != null) {
                    scanTimer.cancel();
                    scanView.scanTimer = null;
                }
                TimerTask scanTask = scanView.scanTask;
                if (scanTask != null) {
                    scanTask.cancel();
                    scanView.scanTask = null;
                }
                scanView.scanning = false;
            }
            PaySEventUtils.onEvent("CAMERA_zidong");
            return;
        } else if (view.getId() == R.id.gy) {
            //Resolution.
            if (previewSizes != null && previewSizes.size() != 0) {
                String[] settings = new String[previewSizes.size()];
                for (int i = 0; i < previewSizes.size(); i++) {
                    Size size = previewSizes.get(i);
                    // Pixel count in units of ten thousand by integer division: 1920x1080 =
                    // 2073600 gives 207.
                    int ten = Math.round(size.getWidth() * size.getHeight() / 10000);
                    if (ten > 100 && ten < 1000) {// 123 = > 100, 153 => 200
                        try {
                            // Values from 101 to 999 round to a hundred by their first two digits:
                            // 207 has 2 then 0, so it becomes 200. Values of 1000 or more keep all
                            // digits.
                            String[] r = "".concat(String.valueOf(ten)).split("");
                            int rr = Integer.parseInt(r[0]);
                            if (Integer.parseInt(r[1]) >= 5) {
                                rr++;
                            }
                            ten = Integer.parseInt(rr + "" + "00");
                        } catch (Throwable e) {

                        }
                    }
                    // For 1920x1080 the label reads "200万 (1920X1080)".
                    settings[i] = ten + "万 (" + size.getWidth() + "X" + size.getHeight() + ")";
                }
                int x = Math.round(findViewById(R.id.gy).getX() + findViewById(R.id.gy).getWidth() / 2);
                int y = Math.round(findViewById(R.id.gy).getY() + findViewById(R.id.gy).getHeight() / 2);

                // The checked item is the stored index for the current lens, the same key
                // openCamera reads.
                int checked = PrefsUtils.getInt(this, "camera_hd");
                if (isFrontCamera) {
                    checked = PrefsUtils.getInt(this, "camera_hd_front");
                }

                // x and y are the button's centre, used to anchor the popup; CameraHdSizeListener
                // receives the choice.
                DialogHD dialog = new DialogHD(this, settings, checked, x, y);
                dialog.setRotation(screenRotation);
                dialog.listener = new CameraHdSizeListener(this);
                dialog.show();
                currentDialog = dialog;
            }
            PaySEventUtils.onEvent("CAMERA_hd");
            return;
        } else if (view.getId() == R.id.gr) {
            final String[] settings = new String[]{
                    getString(com.me.maccount.R.string.str_fx_0),
                    getString(com.me.maccount.R.string.str_fx_1),
                    getString(com.me.maccount.R.string.str_fx_2),
            };
            final int[] icons = new int[]{
                    com.me.maccount.R.drawable.btn_fx_auto,
                    com.me.maccount.R.drawable.btn_fx_h,
                    com.me.maccount.R.drawable.btn_fx_v
            };
            int x = Math.round(findViewById(R.id.gr).getX() + findViewById(R.id.gr).getWidth() / 2);
            int y = Math.round(findViewById(R.id.gr).getY() + findViewById(R.id.gr).getHeight() / 2);
            // Rotation popup with three labelled icons, with filterType marking the checked one;
            // RotationSelectListener receives the choice.
            DialogHD dialog = new DialogHD(this, settings, filterType, x, y);
            dialog.icons = icons;
            dialog.setRotation(screenRotation);
            String title = dialog.title = getString(com.me.maccount.R.string.str_fx_title);
            TextView titleView = dialog.titleView;
            if (titleView != null) {
                titleView.setText(title);
            }
            dialog.listener = new RotationSelectListener(this, icons);
            dialog.show();
            currentDialog = dialog;
            return;
        } else if (view.getId() == R.id.i_) {
            //Import photos.
            if (ColorCompat.checkSelfPermission(this, StoragePermission.writeStoragePermission) != PackageManager.PERMISSION_GRANTED) {
                // Storage permission uses request code 1, which onRequestPermissionsResult does
                // not act on, so the album opens only on a later tap.
                PermissionHelper.requestPermissions(this, 1, new String[]{StoragePermission.writeStoragePermission});
            } else {
                int max;
                // Album limit by mode. Forms take the remaining slots (4 items with 1 taken gives
                // 3), type 2 takes 300, type 1 up to 9 in all, and types 12 and 13 one. Others
                // take 300 minus those taken in multi mode, or 1 minus those taken otherwise.
                if (cameraType == 3) {
                    max = formItems.size() - selectedImages.size();
                    if (formItems.size() == 0) {
                        PaySEventUtils.onEvent("CAMERA_xiangce");
                        return;
                    }
                } else if (cameraType == 2) {
                    max = 300;
                } else if (cameraType == 1) {
                    max = 9 - selectedImages.size();
                } else if (cameraType != 13 && cameraType != 12) {
                    if (isMultiMode && cameraType != 4) {
                        max = 300 - selectedImages.size();
                    } else {
                        max = 1 - selectedImages.size();
                    }
                } else {
                    max = 1;
                }
                Logger.dump("mCameraType : " + cameraType + ", max:" + max);

                AlbumBuilder albumBuilder = AlbumBuilderFactory.createAlbum(this, GlideImageLoader.getInstance(), false);
                AlbumConfig.showCamera = false;
                // A negative limit becomes 1, so single mode with 2 images (1 - 2 = -1) still
                // allows one; 0 stays 0.
                AlbumConfig.maxCount = max >= 0 ? max : 1;
                albumBuilder.setExtraMenuOption();
                albumBuilder.start(new ImageListCallback2(this));
            }
            PaySEventUtils.onEvent("CAMERA_xiangce");
            return;
        } else if (view.getId() == R.id.hj) {
            updateTabBackground();
            PaySEventUtils.onEvent("CAMERA_more");
            return;
        } else if (view.getId() == R.id.v0) {
            //Image cropping operation.
            ArrayList<String> image_clip_list = new ArrayList<>();
            image_clip_list.add((String) view.getTag());
            // The clip screen reads the single name and the listener from the app params; is_mul
            // passes the current mode.
            MainActivity.getAppParams(this).put("image_clip_list", image_clip_list);
            MainActivity.getAppParams(this).put("image_clip_listner", imageClipListener);
            MainActivity.getAppParams(this).put("is_mul", isMultiMode);
            Intent intent = new Intent(this, ImageClipActivity.class);
            startActivityForResult(intent, 111);
            return;
        } else if (view.getId() == R.id.v5) {
            //Delete image
            String path = (String) view.getTag();
            // Removing the last image also resets the form state through clearSelectedImages.
            selectedImages.remove(path);
            if (selectedImages.size() == 0) {
                clearSelectedImages();
            } else {
                refreshImageStrip();
            }
            return;
        } else if (view.getId() == R.id.i0 && langList != null) {
            //Show the from language menu and select it
            try {
                ArrayList<String> settings = new ArrayList<String>();
                for (int j = 0; j < langList.length(); j++) {
                    JSONObject js = langList.getJSONObject(j);
                    // Display names come from the field named by the lang_key string resource; the
                    // from list offers every entry.
                    settings.add(js.getString(getString(com.me.maccount.R.string.lang_key)));
                }
                View source = findViewById(R.id.i0);
                // Popup anchor: the horizontal centre of the button and the vertical centre of its
                // parent.
                int x = source.getLeft() + source.getWidth() / 2;
                int y = ((View) source.getParent()).getTop() + ((View) source.getParent()).getHeight() / 2;
                AnchoredPopupDialog dialog = new AnchoredPopupDialog(this, settings, x, y);
                dialog.listener = new TransFromLangListener(this);
                dialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.k5 && langList != null) {
            //Show the to language menu and select it
            try {
                ArrayList<String> settings = new ArrayList<String>();
                // The to list starts at index 1, so the first entry is never offered as a target.
                for (int j = 1; j < langList.length(); j++) {
                    JSONObject js = langList.getJSONObject(j);
                    settings.add(js.getString(getString(com.me.maccount.R.string.lang_key)));
                }
                View source = findViewById(R.id.k5);
                int x = source.getLeft() + source.getWidth() / 2;
                int y = ((View) source.getParent()).getTop() + ((View) source.getParent()).getHeight() / 2;
                AnchoredPopupDialog dialog = new AnchoredPopupDialog(this, settings, x, y);
                dialog.listener = new TransToLangListener(this);
                dialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ih && langList != null) {
            //Swap from and to languages
            try {
                // Since the first entry can't be a target, whichever side holds it is moved to the
                // second entry before swapping. With entries A, B, C, from A and to C becomes from
                // C and to B.
                if (langFrom.equals(langList.getJSONObject(0).getString("value"))) {
                    langFrom = langList.getJSONObject(1).getString("value");
                }
                if (langTo.equals(langList.getJSONObject(0).getString("value"))) {
                    langTo = langList.getJSONObject(1).getString("value");
                }
                String aa = langTo;
                langTo = langFrom;
                langFrom = aa;
                // Saved before updateLanguageLabels, which reloads both values from ShareUtils and
                // refreshes the labels.
                ShareUtils.getInstance(this).putString2("_key_trans_lang_from", langFrom);
                ShareUtils.getInstance(this).putString2("_key_trans_lang_to", langTo);
                updateLanguageLabels();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached by the language branches as well as by ids the earlier branches don't handle.
        if (view.getId() == R.id.ag6 || view.getId() == R.id.af2) {
            //Single or batch mode
            if (view.getId() == R.id.ag6) {
                isMultiMode = false;
            } else {
                isMultiMode = true;
            }
            updateTabBackground();
            PaySEventUtils.onEvent("CAMERA_more");
        }
        if (view.getId() == R.id.ed) {
            //All functions popup
            final CameraAllFuncPopup dialog = new CameraAllFuncPopup(this);
            // Popup listing the modes built from cameraTypeNames; FuncItemClickListener handles a
            // pick, and the close button only dismisses.
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(com.me.maccount.R.id.rec);
            ImageButton button = (ImageButton) dialog.findViewById(R.id.f7);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            BaseQuickAdapter adapter = new HomeMultiTypeAdapter(1, CameraFuncBean.getFuncData(cameraTypeNames));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new FuncItemClickListener(this, dialog));
            dialog.setPopupGravity(Gravity.BOTTOM);
            dialog.showPopupWindow();
        }
    }

    /**
     * Highlights the left label in single mode and the right one in multi mode.
     */
    public final void updateTabBackground() {
        leftModeText.setBackground(isMultiMode ? null : getResources().getDrawable(R.drawable.x));
        rightModeText.setBackground(isMultiMode ? getResources().getDrawable(R.drawable.x) : null);
    }

    /**
     * Shows the outline of form item select from its "parent" asset; -1 and any other out-of-range
     * value hide it.
     */
    public final void showPreviewImage(int select) {
        if (select < 0 || select >= formItems.size()) {
            previewImage.setVisibility(View.GONE);
            return;
        }
        previewImage.setVisibility(View.VISIBLE);
        JSONObject obj = formItems.get(select);
        try {
            String path = obj.getString("parent");
            InputStream is = getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            previewImage.setImageBitmap(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Builds one entry of the form list: a preview image with its title below
    public final LinearLayout createFormView(String title, String asset) {
        // Each entry is 70dp wide with a 56dp square image (80 percent) and 4dp top and bottom
        // margins, and the text reuses the entry's parameters. The image id R.id.so lets
        // selectForm draw the selection border on it.
        int itemWidth = PubDevice.dip2px(this, 70.0f);
        int imageSize = (int) (itemWidth * 0.8f);
        int margin = PubDevice.dip2px(this, 4.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        params.bottomMargin = margin;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(com.me.maccount.R.drawable.shap_form_none);
        layout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(this);
        imageView.setId(R.id.so);
        imageView.setLayoutParams(imageParams);
        try {
            imageView.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(asset)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        layout.addView(imageView);
        TextView textView = new TextView(this);
        textView.setLayoutParams(params);
        textView.setTextSize(11.0f);
        textView.setTextColor(Color.WHITE);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        return layout;
    }

    /**
     * Makes the clicked entry's format current, rebuilds formItems from all of its pages and shows
     * its sample.
     */
    public final void selectForm(View view) {
        currentFormat = (JSONObject) view.getTag();
        formItems.clear();
        try {
            JSONArray pages = currentFormat.optJSONArray("page");
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.optJSONObject(i);
                JSONArray items = page.optJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.optJSONObject(j);
                    formItems.add(item);
                }
            }
            showThumbnail(currentFormat.getString("simple"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < formContainer.getChildCount(); i++) {
            View v = formContainer.getChildAt(i);
            // The class check is exact, so only plain LinearLayout children count as entries. The
            // clicked one gets the border and all others the plain background.
            if (v.getClass() == LinearLayout.class) {
                ((ImageView) v.findViewById(R.id.so)).setBackgroundResource(view == v ? com.me.maccount.R.drawable.shap_form_border : com.me.maccount.R.drawable.shap_form_none);
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Turns accelerometer readings into an icon rotation of 0, 90 or 270, only while filterType is
     * 0.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (filterType != 0) {
            return;
        }
        // The axes are negated and then tested. x² + y² ≥ z²/4 means the in-plane part is at least
        // half the vertical one, so a phone lying nearly flat changes nothing.
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        float magnitude = y * y + x * x;
        // Orientation has changed when camera is pointed mainly horizontally
        if (magnitude * 4 >= z * z) {
            // atan2 in degrees (57.29578 is 180/π); the result is turned into 90 minus that angle
            // and wrapped into 0 to 359.
            int angle = Math.round((float) Math.atan2(-y, x) * 57.29578f);
            angle = (90 - angle);
            while (angle >= 360) {
                angle -= 360;
            }
            while (angle < 0) {
                angle += 360;
            }
            //Prevent a display deadlock from occurring between the vertical screen and the horizontal screen.
            if (screenRotation == 270 && (angle > 20 && angle < 160)) {
                return;
            } else if (screenRotation == 90 && (angle > 200 && angle < 340)) {
                return;
            } else if (screenRotation == 0 && (angle > 290 || angle < 70)) {
                return;
            }
            // The checks above keep the current rotation inside wide bands: 21 to 159 at 270, 201
            // to 339 at 90, and above 290 or below 70 at 0. Otherwise 251 to 289 gives 90, 71 to
            // 109 gives 270, and anything else gives 0. At 270 with angle 170, it goes back to 0.
            rotateViews(angle <= 250 || angle >= 290 ? (angle > 70 && angle < 110 ? 270 : 0) : 90);
            System.out.println("sensorori:" + angle);
        }
    }

    /**
     * Switches the capture mode. It reports an event, resets the guides, then updates cameraType,
     * the menu highlight, the strips, multi mode and the bottom bar. With delay above 0 the menu
     * update is handed to a VibrateUpdateRunnable posted on the menu; onCreate passes 500 ms.
     */
    public final void switchCameraMode(int mode, int delay) {
        switch (mode) {
            case 1:
                PaySEventUtils.onEvent("CAMERA_txt");
                break;
            case 8:
                PaySEventUtils.onEvent("CAMERA_sjhy");
                break;
            case 13:
                PaySEventUtils.onEvent("CAMERA_work_check");
                break;
            case 3:
                PaySEventUtils.onEvent("CAMERA_zhengjian");
                break;
            case 4:
                PaySEventUtils.onEvent("CAMERA_excel");
                break;
            case 5:
                PaySEventUtils.onEvent("CAMERA_zjz");
                break;
            case 6:
                PaySEventUtils.onEvent("CAMERA_batch");
                break;
            case 10:
                PaySEventUtils.onEvent("CAMERA_mingpian");
                break;
            case 11:
                PaySEventUtils.onEvent("CAMERA_word");
                break;
            default:
                PaySEventUtils.onEvent("CAMERA_scan");

        }
        //Reset the guides for each switch
        guideLayout.setVisibility(View.GONE);
        wordGuideLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);

        bottomLayout.setVisibility(View.VISIBLE);

        // Types 12 and 13 take a single image, so multi mode is turned off.
        if (mode == 13 || mode == 12) {
            isMultiMode = false;
            bottomLayout.setVisibility(View.GONE);
        }
        //If it is ID mode, jump to ID mode
        if (mode == 5) {
            // Mode 5 opens ZjzTypesActivity and returns without changing cameraType.
            Intent intent = new Intent(this, ZjzTypesActivity.class);
            startActivityForResult(intent, 111);
            return;
        }
        // Choosing the current mode stops here, after the guides were hidden and the bottom bar
        // shown. cameraType starts at 0, so onCreate's first call always passes for a non-zero
        // type.
        if (mode == cameraType) {
            return;
        }

        cameraType = mode;

        // Menu position of the camera type
        int id;
        // Inverse of mapCameraType; any type not listed highlights position 2.
        switch (mode) {
            case 8:
                id = 8;
                break;
            case 13:
                id = 9;
                break;
            case 21:
                id = 10;
                break;
            case 10:
                id = 7;
                break;
            case 11:
                id = 0;
                break;
            case 1:
                id = 4;
                break;
            case 3:
                id = 1;
                break;
            case 4:
                id = 5;
                break;
            case 5:
                id = 6;
                break;
            case 6:
                id = 3;
                break;
            default:
                id = 2;
                break;
        }

        if (delay > 0) {
            menuRecycler.postDelayed(new VibrateUpdateRunnable(this, id, 1), delay);
        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
            // Immediate path: after the short vibration, the mode is highlighted, the menu scrolls
            // to it and menuIndex is synced so later swipes start from it.
            menuAdapter.selectedPosition = id;
            menuAdapter.notifyDataSetChanged();
            menuRecycler.smoothScrollToPosition(id);
            menuIndex = id;
        }

        // Images never carry over between modes.
        clearSelectedImages();
        if (cameraType == 8) {
            // The guides show until dismissed; onCreate stores sj_tx and sj_tx_word when their
            // labels are tapped.
            if (!getSharedPreferences("user_settings", Context.MODE_PRIVATE).getBoolean("sj_tx", false)) {
                guideLayout.setVisibility(View.VISIBLE);
            }
        }
        if (cameraType == 11) {
            if (!getSharedPreferences("user_settings", Context.MODE_PRIVATE).getBoolean("sj_tx_word", false)) {
                wordGuideLayout.setVisibility(View.VISIBLE);
            }
        }
        if (cameraType == 21) {
            //Translation function
            tipLayout.setVisibility(View.VISIBLE);
        }
        if (cameraType == 2) {
            showScroll(pictureScroll);
        } else if (cameraType == 3) {
            // The first form is selected only once, and only when forms are already in
            // formContainer.
            if (isFormFirstLoad && formContainer.getChildCount() > 0) {
                selectForm(formContainer.getChildAt(0));
                isFormFirstLoad = false;
            }
            showScroll(formScroll);
        }
        if (cameraType == 3 && currentFormat != null) {
            try {
                showThumbnail(currentFormat.getString("simple"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            thumbnailView.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
        }
        if (cameraType == 6) {
            isMultiMode = true;
            updateTabBackground();
        }
        if (cameraType == 2) {
            isMultiMode = false;
            updateTabBackground();
        }
        // app_type 13 forces multi mode whatever the type.
        if (cameraFormat.has("app_type")) {
            try {
                if (cameraFormat.getInt("app_type") == 13) {
                    isMultiMode = true;
                    updateTabBackground();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showPreviewImage(-1);
        // This last assignment sets the bar for every switch that gets this far: hidden for types
        // 3 and 4, shown otherwise.
        bottomLayout.setVisibility(cameraType != 3 && cameraType != 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reopens the camera, resumes auto capture if it was on, and registers for accelerometer
     * readings at UI rate; onPause undoes each step.
     */
    @Override
    public final void onResume() {
        super.onResume();
        openCamera();
        if (isAutoCapture) {
            startAutoCapture();
        }
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Turns the flash off before closing the camera, then stops both timers and the point view's
     * scan; the sensor listener is removed last.
     */
    @Override
    public final void onPause() {
        setFlashOn(false);
        cameraController.closeCamera();
        if (autoTimer != null) {
            autoTimer.cancel();
            autoTimer = null;
        }
        if (autoCaptureTask != null) {
            autoCaptureTask.cancel();
            autoCaptureTask = null;
        }
        ScannerImagePointView scanView = pointView;
        Timer scanTimer = scanView.scanTimer;
        if (scanTimer != null) {
            scanTimer.cancel();
            scanView.scanTimer = null;
        }
        TimerTask scanTask = scanView.scanTask;
        if (scanTask != null) {
            scanTask.cancel();
            scanView.scanTask = null;
        }
        scanView.scanning = false;
        super.onPause();
        SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        manager.unregisterListener(this);
    }

    /**
     * Reloads the language pair from ShareUtils and the list from the cache file, then writes the
     * display names of the matching entries into R.id.ab6 and R.id.abm. If the file does not
     * parse, langList keeps its previous value.
     */
    public final void updateLanguageLabels() {
        langFrom = ShareUtils.getInstance(this).getString("_key_trans_lang_from");
        langTo = ShareUtils.getInstance(this).getString("_key_trans_lang_to");
        String cache = FileUtils.readText(PubDevice.getPath("text_cache/langlist"));
        try {
            langList = new JSONArray(cache);
            for (int i = 0; i < langList.length(); i++) {
                JSONObject obj = langList.getJSONObject(i);
                if (obj.getString("value").equals(langFrom)) {
                    ((TextView) findViewById(R.id.ab6)).setText(obj.getString(getString(com.me.maccount.R.string.lang_key)));
                }
                if (obj.getString("value").equals(langTo)) {
                    ((TextView) findViewById(R.id.abm)).setText(obj.getString(getString(com.me.maccount.R.string.lang_key)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-window changes, regaining top focus and configuration changes all run onResume again,
     * and openCamera closes the camera before reopening it.
     */
    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        onResume();
    }

    @Override
    public final void onTopResumedActivityChanged(boolean topResumedActivity) {
        if (topResumedActivity) onResume();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onResume();
    }

    /**
     * Binds views and click listeners, builds the mode menu and resolves cameraFormat. It then
     * creates the camera controller and enters the start mode. Last, it starts the template loader
     * and fills the language labels.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBar();


        setContentView(R.layout.i);
        pointView = (ScannerImagePointView) findViewById(R.id.a5n);
        pointView.setCanEdit(false);
        resetButton = (Button) findViewById(R.id.gq);
        resetButton.setOnClickListener(this);
        formScroll = (HorizontalScrollView) findViewById(R.id.a8i);
        pictureScroll = (HorizontalScrollView) findViewById(R.id.a8l);
        previewImage = (ImageView) findViewById(R.id.a57);
        thumbnailView = (ImageView) findViewById(R.id.a99);
        formContainer = (LinearLayout) findViewById(R.id.y0);
        imageContainer = (LinearLayout) findViewById(R.id.y7);
        textureView = (AutoFitTextureView) findViewById(R.id.lb);
        titleText = (TextView) findViewById(com.me.maccount.R.id.text_title);
        flyImageView = (ImageView) findViewById(R.id.rw);
        guideLayout = (LinearLayout) findViewById(R.id.a0q);
        wordGuideLayout = (LinearLayout) findViewById(R.id.a13);
        leftTabText = (TextView) findViewById(R.id.ag_);
        rightTabText = (TextView) findViewById(R.id.agb);
        checkBoxLeft = (CheckBox) findViewById(R.id.lj);
        checkBoxRight = (CheckBox) findViewById(R.id.lk);
        tipLayout = (LinearLayout) findViewById(R.id.a0v);
        leftModeText = (TextView) findViewById(R.id.ag6);
        rightModeText = (TextView) findViewById(R.id.af2);
        bottomLayout = (LinearLayout) findViewById(R.id.z5);
        findViewById(R.id.g7).setOnClickListener(this);
        findViewById(R.id.ii).setOnClickListener(this);
        findViewById(R.id.ek).setOnClickListener(this);
        findViewById(R.id.gy).setOnClickListener(this);
        findViewById(R.id.gr).setOnClickListener(this);
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.fn).setOnClickListener(this);
        findViewById(R.id.i_).setOnClickListener(this);
        findViewById(R.id.ey).setOnClickListener(this);
        findViewById(R.id.ht).setOnClickListener(this);
        findViewById(R.id.ed).setOnClickListener(this);
        findViewById(R.id.i0).setOnClickListener(this);
        findViewById(R.id.k5).setOnClickListener(this);
        findViewById(R.id.ih).setOnClickListener(this);

        rightModeText.setOnClickListener(this);
        leftModeText.setOnClickListener(this);

        previewLayout = (RelativeLayout) findViewById(R.id.a7a);

        leftTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideLayout.setVisibility(View.GONE);
                getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit().putBoolean("sj_tx", true).apply();
            }
        });

        rightTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordGuideLayout.setVisibility(View.GONE);
                getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit().putBoolean("sj_tx_word", true).apply();
            }
        });

        /*==============Camera function menu config==============*/
        cameraTypeNames.add(getString(com.me.maccount.R.string.doc_img_word));
        // The order must match mapCameraType: index 0 maps to type 11, index 1 to 3, and so on.
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_1));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_2));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_batch));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_3));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_4));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_zjz));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_0));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_5));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_66));
        cameraTypeNames.add(getString(com.me.maccount.R.string.camera_type_trans));


        menuRecycler = (RecyclerView) findViewById(R.id.a7r);
        new LinearSnapHelper().attachToRecyclerView(menuRecycler);
        menuRecycler.addItemDecoration(new EdgeMarginDecoration());

        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        menuRecycler.setLayoutManager(layoutManager);

        menuAdapter = new SelectableTextAdapter(SkinUtils.getSkinValue(this, "color_main_function"), cameraTypeNames);

        menuRecycler.setAdapter(menuAdapter);

        menuAdapter.listener = new ErrorBookActionListener(this, 1);

        // Format source, first match wins: the camera_format intent extra as JSON text, then the
        // camera_format object in the app params, otherwise a default of type 2.
        String jsonstr = getIntent().getStringExtra("camera_format");
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                cameraFormat = new JSONObject(jsonstr);
                // optString also turns a numeric 3001 into "3001", so both select third-party
                // mode, which uses the front camera and hides R.id.rf and R.id.ab4.
                if ("3001".equals(cameraFormat.optString("app_type"))) {
                    isThirdPartyFormat = true;
                    isFrontCamera = true;
                    findViewById(R.id.rf).setVisibility(View.GONE);
                    findViewById(R.id.ab4).setVisibility(View.GONE);
                } else {
                    isThirdPartyFormat = false;
                    isFrontCamera = false;
                }
            } catch (Throwable e) {
                Logger.error(e.getMessage());
            }
        } else {
            if (MainActivity.getAppParams(this).get("camera_format") == null) {
                try {
                    Logger.dump("mFormat 1:" + cameraFormat);
                    JSONObject format = new JSONObject();
                    format.put("id", 0);
                    format.put("type", 2);
                    format.put("more", 0);
                    cameraFormat = format;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.error("报错啦：" + e.getMessage());
                }
            } else {
                cameraFormat = (JSONObject) MainActivity.getAppParams(this).get("camera_format");

                if ("3001".equals(cameraFormat.optString("app_type"))) {
                    isThirdPartyFormat = true;
                    isFrontCamera = true;
                    findViewById(R.id.rf).setVisibility(View.GONE);
                    findViewById(R.id.ab4).setVisibility(View.GONE);
                } else {
                    isThirdPartyFormat = false;
                    isFrontCamera = false;
                }
            }
        }

        // Created before switchCameraMode below, which clears selectedImages and reads formItems.
        formItems = new ArrayList<>();
        selectedImages = new ArrayList<>();
        pageItems = new ArrayList<>();

        // A non-zero shortType replaces the whole format with a bare one of that type, dropping
        // keys like app_type; isThirdPartyFormat keeps its earlier value.
        int shortType = getIntent().getIntExtra("shortType", 0);
        if (shortType != 0) {
            LogHelper.logValue("shortType：", shortType);
            try {
                JSONObject format = new JSONObject();
                format.put("id", 0);
                format.put("type", shortType);
                format.put("more", 0);
                cameraFormat = format;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Callbacks and surface listeners are attached here; the camera itself opens in onResume.
        cameraController = new CameraController(this, 0);
        cameraController.callback = new CameraCallback(this);
        textureView.setSurfaceTextureListener(new PreviewSurfaceListener2(this));
        textureView.setOnLayoutChangeListener(new TextureSizeListener(this));

        // The start mode comes from the format's type, and switchCameraMode gets a 500 ms menu
        // delay.
        try {
            int type = cameraFormat.getInt("type");
            switchCameraMode(type, 500);

            if (cameraFormat.has("is_add")) {
                findViewById(R.id.a7r).setVisibility(View.INVISIBLE);
            }
            // The title and the visible controls depend on the format keys, checked in this order.
            if (type == 1 && cameraFormat.has("api_url")) {
                String title = cameraFormat.getString("title");
                showTitle(title);

            } else if (cameraFormat.has("is_sign") || cameraFormat.has("is_replace")) {
                findViewById(R.id.fn).setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                String title = cameraFormat.getString("title");
                showTitle(title);

            } else if (cameraFormat.has("is_html")) {
                findViewById(R.id.fn).setVisibility(View.GONE);
                String title = cameraFormat.getString("title");
                showTitle(title);

            } else if (cameraFormat.has("app_type")) {
                Logger.dump("app_type: " + cameraFormat.getInt("app_type"));
                findViewById(R.id.fn).setVisibility(View.GONE);
                String title = cameraFormat.getString("title");
                showTitle(title);
                if (cameraFormat.getInt("app_type") == 12) {
                    bottomLayout.setVisibility(View.GONE);
                } else if (cameraFormat.getInt("app_type") == 21) {
                    bottomLayout.setVisibility(View.GONE);
                } else if (cameraFormat.getInt("app_type") == 22) {
                    // app_type 22 sets cameraType to 12 after the mode switch, without going
                    // through switchCameraMode.
                    cameraType = 12;
                    bottomLayout.setVisibility(View.GONE);
                }
            }

            // Form formats are their own template: the items of all pages are flattened into
            // formItems and the sample is shown.
            if (type == 3) {
                currentFormat = cameraFormat;

                formItems.clear();
                JSONArray pages = currentFormat.optJSONArray("page");
                if (pages != null) {
                    for (int i = 0; i < pages.length(); i++) {
                        JSONObject page = pages.optJSONObject(i);

                        JSONArray items = page.optJSONArray("items");
                        if (items != null) {
                            for (int j = 0; j < items.length(); j++) {
                                JSONObject item = items.optJSONObject(j);
                                formItems.add(item);
                            }
                            showThumbnail(currentFormat.getString("simple"));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(LogHelper.appendMessage(e, new StringBuilder("报错了：")));
        }

        // Started last, once the views and the format are ready; TemplateListHandler receives the
        // templates.
        new TextFormatLoader(this, new TemplateListHandler(this)).start();
        updateLanguageLabels();
    }

    /**
     * Handles only request code 0, the document import. Each returned path becomes a Photo holding
     * just that path and goes through handlePickedPhotos with filter -1 and no crop.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            try {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("select_result");
                if (imagePaths != null && imagePaths.size() > 0) {
                    ArrayList<Photo> list = new ArrayList<>();
                    for (String path : imagePaths) {
                        list.add(new Photo(null, null, path, 0L, 0, 0, 0, 0L, 0L, ""));
                    }
                    handlePickedPhotos(mActivity, list, -1, false);
                }
            } catch (Throwable e) {

            }
        }
    }

    /**
     * With images taken, back asks for confirmation through DialogCheck and CheckDialogListener
     * instead of leaving.
     */
    @Override
    public final void onBackPressed() {
        if (selectedImages.size() > 0) {
            DialogCheck dialog = new DialogCheck((Context) this);
            dialog.setTitleText("退出扫描");
            dialog.setOkText("放弃");
            dialog.setContent("退出后刚刚拍摄的照片将不被保存，是否确认丢弃已拍摄的照片?");
            dialog.listener = new CheckDialogListener(this);
            dialog.show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Handles only code 0, the camera request from openCamera: a grant reopens the camera, and a
     * denial shows a toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            //Camera permission.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, com.me.maccount.R.string.permission_not, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
