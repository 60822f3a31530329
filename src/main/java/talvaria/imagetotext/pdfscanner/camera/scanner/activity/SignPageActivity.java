/*
 * Lets the user place signatures, stamps, logos and a seal split across pages onto a set of page
 * images, then export the edited pages. Page paths arrive in the intent extra "data", and
 * "current" gives the starting page. onCreate lists four asset folders, and selectedIndex picks
 * one of them. The strip under the pages shows that folder's files, and tapping one places it on
 * the current page. Folder 3 takes the qfz route: one marked image is cut into slices, and a
 * background thread renders each slice onto its page as a qfz file. saveSign exports every page as
 * PNG on a worker thread and marks it changed in the JSON list whose path is stored under
 * "open_list_path". Landscape mode is a full-screen drawing surface whose result is saved as a new
 * file in the current folder. State that the handlers read and write is shared through fields:
 * selectedIndex, qfzProcessing, landscape, panMode and xiguanMode.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.util2.DocFileHelper;
import app.log.Logger;
import app.common.FileNameComparator;
import app.common.SkinUtils;
import app.dialog.SelectablePopupDialog;
import app.statusbar.StatusBarUtils;

import app.ui.callbacks.ColorChangeListener;
import app.ui.callbacks.SignPageDialogListener;
import app.ui.callbacks.SignPageChangeListener;
import app.ui.callbacks.SignViewPagerListener;
import app.ui.callbacks.SignTabSelectListener;

import compat.SeekBarCompat;
import SpanTextBuilder.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import talvaria.imagetotext.pdfscanner.camera.scanner.model.QfzBean;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotDrawView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotPageView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.SignViewPager;

import com.prilaria.beldavio.scanner.R;
import com.google.android.material.tabs.TabLayout;
import com.me.maccount.PaySEventUtils;
import com.obmeren.publicklib.dialog.DialogCheck;
import com.obmeren.publicklib.model.PubDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives its own button clicks and the permission results forwarded by EasyPermissions.
 */
public class SignPageActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Page view that pen colour, stroke width, undo/redo, stamping, landscape drawing and export
     * all act on.
     */
    public AnnotPageView pageView;
    /**
     * Updated only by applyPenColor, and passed to the page view with every updateDrawView call.
     */
    public int penColor = Color.BLACK;

    /**
     * Page image paths from the "data" extra, in pager order; index i here matches the pager view
     * tagged i in saveSign.
     */
    public String[] signPaths;
    /**
     * Stays 0 when the "data" extra is absent; used only for the "n/total" counter.
     */
    public int totalCount;
    /**
     * Visible page, moved one step by the previous/next buttons and clamped to
     * 0..signPaths.length-1.
     */
    public int currentIndex;

    /**
     * Seek bar progress (0–100) remembered for the non-pen (Xiangpi) mode; the seek bar listener
     * writes whichever of this and panWidth matches panMode.
     */
    public int otherWidth = 30;
    /**
     * Seek bar progress remembered for pen mode; setPanMode restores it into the seek bar.
     */
    public int panWidth = 8;

    /**
     * Blocks a second export thread while one is running; the export handler clears it.
     */
    public boolean saving;
    /**
     * Index into signDirs; 3 selects the qfz folder, which makes addSignImage add a qfz item
     * instead of a plain image.
     */
    public int selectedIndex;
    /**
     * The four asset folders, in the order filled in onCreate: signature, stamp, logo, qfz.
     */
    public ArrayList signDirs;
    public SignViewPager viewPager;
    public LinearLayout thumbLayout;
    public SeekBar seekBar;
    /**
     * True selects the Pan page state, false the Xiangpi state; each mode keeps its own stroke
     * width.
     */
    public boolean panMode = true;
    public boolean xiguanMode;
    public boolean landscape;
    /**
     * Undo/redo icons tinted once in onCreate and shown only when an undo or redo step exists.
     */
    public Bitmap leftIcon;
    public Bitmap rightIcon;

    /**
     * Needs both storage and camera; if either is missing it requests them with code 14 and
     * returns, and onPermissionsGranted calls back in once both are held. Otherwise it puts
     * imageClipListener and the "camera" type into the shared app params and drops any stale
     * "image_clip_list" entry before starting ImageClipSignActivity.
     */
    public final void openCamera() {
        if (!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            PermissionHelper.requestCameraAndStoragePermissionsWithCode(this, 14);
            return;
        }
        MainActivity.getAppParams(this).put("image_clip_listner", imageClipListener);
        MainActivity.getAppParams(this).put("sign_get_type", "camera");
        MainActivity.getAppParams(this).remove("image_clip_list");


        Intent intent = new Intent(this, ImageClipSignActivity.class);

        startActivity(intent);
    }

    /**
     * Colours both the status bar and the navigation bar with the skin's top toolbar colour.
     */
    @Override
    public final void initBar() {
        super.initBar();
        StatusBarUtils.setStatusBarColor(this, SkinUtils.getSkinValue(this, "color_toolbar_top"));
        getWindow().setNavigationBarColor(SkinUtils.getSkinValue(this, "color_toolbar_top"));
    }


    /**
     * EasyPermissions can report a partial grant, so code 14 re-checks that both permissions are
     * now held before retrying openCamera.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {

        if (requestCode == 14) {
            if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                openCamera();
            }
        } else if (requestCode == 15) {
            EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        StringUtils.formatLog("requestCode = ", requestCode);
        if (perms != null && perms.size() > 0) {
            for (String perm : perms) {
                if ("android.permission.CAMERA".equals(perm)) {
                    break;
                }
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(perm)) {
                    break;
                }
            }
        }

    }

    /**
     * True from the moment a qfz item is placed until processQfz's handler finishes; meanwhile
     * save and back go through processQfz, and further qfz adds are ignored.
     */
    public boolean qfzProcessing = false;

    /**
     * The id checks are independent ifs run in order, so one click reaches each branch whose id
     * matches.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.f4) {
            saveSign();
        }
        if (v.getId() == R.id.gt) {
            pageView.drawView.undo();
            updateUndoRedoIcons();

        }
        if (v.getId() == R.id.gv) {
            pageView.drawView.redo();
            updateUndoRedoIcons();
        }
        if (v.getId() == R.id.u5) {
            // The picker opens on the current penColor; the chosen colour is handled by
            // ColorChangeListener, built on this activity.
            top.defaults.colorpicker.OooO0O0_2.OooO00o_2 colorPickerDialog = new top.defaults.colorpicker.OooO0O0_2.OooO00o_2(SignPageActivity.this);
            colorPickerDialog.initialColor = penColor;
            colorPickerDialog.enableBrightness = true;
            colorPickerDialog.okTitle = getString(com.me.maccount.R.string.btn_correct);
            colorPickerDialog.cancelTitle = getString(com.yalantis.ucrop.R.string.btn_cancle);
            colorPickerDialog.showIndicator = true;
            colorPickerDialog.showValue = true;
            new top.defaults.colorpicker.OooO0O0_2(colorPickerDialog).show(new ColorChangeListener(this));
        }
        // Any click on another view while xiguanMode is on turns it off, after the earlier
        // branches have run; the u8 view itself toggles it.
        if (v.getId() == R.id.u8) {
            toggleXiguan();
        } else if (xiguanMode) {
            toggleXiguan();
        }
        // Each of the seven palette swatches passes its own id, and pickColor reads the colour
        // from that swatch.
        if (v.getId() == R.id.tv) {
            pickColor(v.getId());

        }
        if (v.getId() == R.id.tw) {
            pickColor(v.getId());
        }
        if (v.getId() == R.id.tx) {
            pickColor(v.getId());
        }
        if (v.getId() == R.id.ty) {
            pickColor(v.getId());
        }
        if (v.getId() == R.id.tz) {
            pickColor(v.getId());
        }
        if (v.getId() == R.id.u0) {
            pickColor(v.getId());
        }
        if (v.getId() == R.id.u1) {
            pickColor(v.getId());
        }

        if (v.getId() == R.id.i5) {
            setPanMode(true);
        }
        if (v.getId() == R.id.kq) {
            setPanMode(false);
        }


        // Thumbnail images carry their file path as a tag, set in refreshThumbnails.
        if (v.getId() == R.id.v0) {
            String path = (String) v.getTag();
            addSignImage(path);
        }

        // The delete icon carries the same file path; SignPageDialogListener acts on the
        // confirmation with that path.
        if (v.getId() == R.id.v5) {
            final String path = (String) v.getTag();

            DialogCheck dlg = new DialogCheck((Context) this);
            dlg.setTitleText(getString(com.me.maccount.R.string.pop_sign_remove_title));
            dlg.setContent(getString(com.me.maccount.R.string.pop_sign_remove_content));
            dlg.listener = new SignPageDialogListener(this, path);
            dlg.show();
        }

        if (v.getId() == R.id.e8) {

            // Publishes the selected folder under "current_sign_path" for the create options;
            // onDestroy removes the key.
            MainActivity.getAppParams(this).put("current_sign_path", signDirs.get(selectedIndex));

            ArrayList<String> modeList = new ArrayList<>();
            modeList.add(getString(com.me.maccount.R.string.sign_create_0));
            modeList.add(getString(com.me.maccount.R.string.sign_create_1));
            modeList.add(getString(com.me.maccount.R.string.sign_create_2));
            // The three-option popup is placed at the centre point of the e8 button.
            Point point = DocFileHelper.getViewCenter(findViewById(R.id.e8));

            SelectablePopupDialog dlg = new SelectablePopupDialog(this, modeList, -1, point.x, point.y);
            dlg.listener = new SignPageListener(this);
            dlg.show();
        }
        if (v.getId() == R.id.wb) {
            if (currentIndex > 0) {
                currentIndex--;
                viewPager.setCurrentItem(currentIndex);
            }
        }
        if (v.getId() == R.id.wi) {
            if (currentIndex < signPaths.length - 1) {
                currentIndex++;
                viewPager.setCurrentItem(currentIndex);
            }
        }
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * Shows the colour in the u6 preview, stores it, then pushes it to the page view with the
     * width derived from the current seek bar progress.
     */
    public final void applyPenColor(int color) {
        findViewById(R.id.u6).setBackgroundColor(color);
        penColor = color;
        pageView.updateDrawView(getStrokeWidth(), color, panMode);
    }

    /**
     * Expects the swatch's first child to have a ColorDrawable background; any other drawable type
     * makes the cast throw.
     */
    public final void pickColor(int id) {
        LinearLayout ll = (LinearLayout) findViewById(id);
        int color = ((ColorDrawable) ll.getChildAt(0).getBackground()).getColor();
        applyPenColor(color);
    }

    /**
     * Checks three cases in order. A pending qfz is applied first, and processQfz(true) calls back
     * in here once qfzProcessing is false. Landscape saves the drawing as a new file in the
     * current folder and leaves landscape without exporting pages. Otherwise the pages are
     * exported, provided the VIP check passes.
     */
    public final void saveSign() {
        if (qfzProcessing) {
            processQfz(true);
            return;
        }

        if (landscape) {
            String signPath = pageView.saveDrawing();
            addSignFile(signPath);
            toggleLandscape();
            return;
        }


        PaySEventUtils.onEvent("VIP_FROM_SIGN", true);
        boolean isVip = checkVipDefault();
        if (isVip) {


            // Ignores repeated taps while an export is running.
            if (!saving) {
                saving = true;
                showLoading();


                // Built on the UI thread, so handleMessage runs there; it clears the flag, reports
                // RESULT_OK and closes the screen.
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        saving = false;
                        hiddenLoading();
                        setResult(RESULT_OK);
                        finish();

                    }
                };

                new Thread() {
                    @Override
                    public void run() {


                        // A page with a live view in the pager is exported from that view with its
                        // edits. Otherwise its qfz file is used if the path is valid, and the page
                        // is skipped if not.
                        for (int i = 0; i < signPaths.length; i++) {
                            AnnotPageView pageView = (AnnotPageView) viewPager.findViewWithTag(i);
                            String sourcePath = null;
                            Bitmap bitmap = null;
                            if (pageView != null) {
                                bitmap = pageView.exportPage();
                                sourcePath = pageView.getModel().path;
                            } else {
                                String path = signPaths[i];
                                String encpypPath = DocFileHelper.toQfzPath(path);
                                if (!StringUtils.isValidPath(encpypPath)) {
                                    continue;
                                }
                                bitmap = DocFileHelper.loadScaledBitmap(encpypPath);
                                sourcePath = path;
                            }

                            if (bitmap != null) {
                                // The temp path is kept when isFromImageListTwo() is true;
                                // otherwise the PNG goes to the edit path.
                                String pngPath = DocFileHelper.toTempPath(sourcePath);
                                if (isFromImageListTwo()) {
                                } else {
                                    pngPath = DocFileHelper.toEditPath(sourcePath);
                                }

                                DocFileHelper.saveBitmapAsPng(pngPath, bitmap);

                                // A JSON parse failure is only printed, so the PNG stays written
                                // and the loop carries on with the next page.
                                try {
                                    String jsonPath = (String) MainActivity.getAppParams(SignPageActivity.this).get("open_list_path");
                                    String jsonString = DocFileHelper.readFileText(jsonPath);
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    DocFileHelper.markImgChanged(jsonObject, sourcePath, jsonPath);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Logger.dump("signResult:" + sourcePath);
                            }
                        }

                        // Sent once, after every page has been handled.
                        handler.sendEmptyMessage(0);

                    }
                }.start();
            }
        }
    }

    /**
     * Rebuilds the thumbnail strip from the selected folder. If listFiles returns null because the
     * folder is missing, Arrays.sort throws, and the catch leaves the strip empty.
     */
    public final void refreshThumbnails() {
        try {
            thumbLayout.removeAllViews();
            File file = new File((String) signDirs.get(selectedIndex));

            int padding = PubDevice.dip2px(this, 2);

            // Thumbnails are squares sized to the strip's height minus top and bottom padding. For
            // example, a 60 px strip with 2dp = 4 px gives 52 px squares with a 20 px left margin.
            // This needs a laid-out strip, which is why onResume posts the call.
            int w = thumbLayout.getHeight() - padding * 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            params.topMargin = padding;
            params.leftMargin = padding * 5;
            params.bottomMargin = padding;

            File[] files = file.listFiles();
            // Sorted with FileNameComparator so the order does not depend on the file system's
            // listing order.
            Arrays.sort(files, new FileNameComparator());
            for (File fff : files) {

                View view = View.inflate(this, R.layout.gs, null);

                view.setLayoutParams(params);
                ImageView ii = (ImageView) view.findViewById(R.id.v0);
                ii.setTag(fff.getPath());
                ii.setScaleType(ImageView.ScaleType.FIT_XY);
                Bitmap bm = DocFileHelper.decodeSampledBitmap(200, fff.getPath());
                ii.setImageBitmap(bm);
                ii.setOnClickListener(this);

                // The delete icon gets the same path tag and click handler as the image, so
                // onClick can tell them apart by id.
                view.findViewById(R.id.v5).setTag(fff.getPath());
                view.findViewById(R.id.v5).setOnClickListener(this);

                thumbLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For each returned path, resolves the JSON image path, places it on the page and copies it
     * into the current folder; a null list does nothing.
     */
    public final ImageClipActivity.ImageClipListener imageClipListener = new ImageClipActivity.ImageClipListener() {
        @Override
        public void onImagesSelected(List<String> images) {

            if (images != null) {
                for (String path : images) {

                    String original = DocFileHelper.getJsonImagePath(path);

                    addSignImage(original);
                    addSignFile(original);
                }
            }
        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * 添加印章/签字
     */
    public final void addSignImage(String image) {
        // Only the qfz folder (index 3) uses the qfz item, and only one can be pending at a time.
        if (selectedIndex != 3) {
            pageView.addImageItem(image);
        } else {
            if (qfzProcessing) {
                return;
            }
            qfzProcessing = true;
            pageView.addQfzItem(image);
        }
    }

    /**
     * Copies the file under its own name into the current sign path, then rebuilds the strip so
     * the new entry appears.
     */
    public final void addSignFile(String original) {

        Logger.dump("sign path :" + original);

        String targetPath = DocFileHelper.getCurrentSignPath(this, DocFileHelper.getFileName(original));
        DocFileHelper.copyFile(original, targetPath);

        refreshThumbnails();
    }

    // 切换横屏模式
    public final void toggleLandscape() {
        // xiguan mode is turned off before leaving landscape so setPanMode restores a drawing
        // state.
        if (landscape && xiguanMode) {
            toggleXiguan();
        }
        landscape = !landscape;
        // Entering landscape enables scaling, shows the drawing panel and undo/redo, restores the
        // pen or eraser state, and dims the page image to 0.3 alpha under the strokes.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            pageView.setScaleAble(true);
            findViewById(R.id.nb).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(com.yalantis.ucrop.R.id.btn_back)).setImageResource(com.me.maccount.R.drawable.ic_cancle);
            findViewById(R.id.ca).setVisibility(View.INVISIBLE);
            findViewById(R.id.gt).setVisibility(View.VISIBLE);
            findViewById(R.id.gv).setVisibility(View.VISIBLE);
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

        updateUndoRedoIcons();
    }

    // 选择前进/后退图标
    public final void updateUndoRedoIcons() {
        boolean undo = false;
        boolean redo = false;
        List<AnnotDrawView.Stroke> paths = pageView.getPaths();
        for (AnnotDrawView.Stroke path : paths) {
            if (path.active) {
                undo = true;
            } else {
                redo = true;
            }
        }

        if (undo) {
            ((ImageView) findViewById(R.id.gt)).setImageBitmap(leftIcon);
        } else {
            ((ImageView) findViewById(R.id.gt)).setImageResource(com.me.maccount.R.drawable.ic_gleft);
        }

        if (redo) {
            ((ImageView) findViewById(R.id.gv)).setImageBitmap(rightIcon);
        } else {
            ((ImageView) findViewById(R.id.gv)).setImageResource(com.me.maccount.R.drawable.ic_gright);
        }
    }


    /**
     * The field is set before setProgress because the seek bar listener stores the progress into
     * the width field chosen by panMode; set in the other order, the restored value would land in
     * the wrong field.
     */
    public final void setPanMode(boolean panMode) {
        this.panMode = panMode;
        seekBar.setProgress(panMode ? panWidth : otherWidth);
        // getStrokeWidth now reads the restored progress, so the page view gets this mode's width.
        pageView.updateDrawView(getStrokeWidth(), penColor, this.panMode);

        if (panMode) {
            findViewById(R.id.i5).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_func);
            findViewById(R.id.kq).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_third_font_border);

            ((Button) findViewById(R.id.i5)).setTextColor(Color.WHITE);
            ((Button) findViewById(R.id.kq)).setTextColor(SkinUtils.getSkinValue(this, "color_second_text"));


            // The na panel shows only in pen mode.
            findViewById(R.id.na).setVisibility(View.VISIBLE);
            pageView.setPageState(AnnotPageView.PageState.Pan);
        } else {
            findViewById(R.id.kq).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_func);
            findViewById(R.id.i5).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_third_font_border);
            ((Button) findViewById(R.id.kq)).setTextColor(Color.WHITE);
            ((Button) findViewById(R.id.i5)).setTextColor(SkinUtils.getSkinValue(this, "color_second_text"));


            findViewById(R.id.na).setVisibility(View.GONE);
            pageView.setPageState(AnnotPageView.PageState.Xiangpi);
        }
    }

    /**
     * Turning it off calls setPanMode, which puts the page back into the Pan or Xiangpi state it
     * had before.
     */
    public final void toggleXiguan() {
        xiguanMode = !xiguanMode;

        if (xiguanMode) {
            ((ImageView) findViewById(R.id.u8)).setColorFilter(SkinUtils.getSkinValue(this, "color_main_function"));
            pageView.setPageState(AnnotPageView.PageState.Xiguan);

        } else {
            ((ImageView) findViewById(R.id.u8)).setColorFilter(SkinUtils.getSkinValue(this, "color_third_text"));
            setPanMode(panMode);
        }
    }

    @Override
    public final void onBackPressed() {


        // Back first leaves landscape, then applies a pending qfz without saving, and only then
        // closes the screen.
        if (landscape) {
            if (xiguanMode) {
                toggleXiguan();
            }
            toggleLandscape();
            return;
        }

        if (qfzProcessing) {
            processQfz(false);
            return;
        }


        // Deletes the qfz file of every page before leaving, so seal renders from this session are
        // not kept on disk.
        for (int i = 0; i < signPaths.length; i++) {
            String encryptPath = DocFileHelper.toQfzPath(signPaths[i]);

            File file = new File(encryptPath);
            if (file.exists()) {
                file.delete();
            }
        }

        super.onBackPressed();
    }

    /**
     * Takes the marked seal from the page view on the UI thread, renders it onto every page on a
     * worker thread, then updates the pager on the UI thread.
     */
    public final void processQfz(final boolean saveToLocal) {
        showLoading();
        final QfzBean qfzModel = pageView.extractMarkedQfz();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // qfzProcessing is cleared before saveSign runs, so the save below takes the
                // export path instead of looping back here.
                qfzProcessing = false;
                hiddenLoading();
                List<String> paths = (List<String>) msg.obj;
                Logger.dump("dealQfz: " + paths.toString());

                // Points pager slot i at the new qfz file; if no qfz was marked the list is empty
                // and the pager is unchanged.
                for (int i = 0; i < paths.size(); i++) {
                    viewPager.images[i] = paths.get(i);
                    viewPager.adapter.notifyDataSetChanged();
                }
                if (saveToLocal) {
                    saveSign();
                }

            }
        };

        new Thread() {
            @Override
            public void run() {
                List<String> paths = new ArrayList<>();

                // With no marked qfz nothing is rendered, but the message is still sent so loading
                // is hidden and the flag cleared.
                if (qfzModel != null) {
                    for (int i = 0; i < signPaths.length; i++) {
                        String path = signPaths[i];
                        Bitmap qfzBitmap = getQfzBitmap(qfzModel, path, i);

                        String qfzPath = DocFileHelper.toQfzPath(path);
                        DocFileHelper.saveBitmapAsPng(qfzPath, qfzBitmap);
                        paths.add(qfzPath);
                    }

                }

                Message message = new Message();
                message.obj = paths;
                handler.sendMessage(message);
            }
        }.start();
    }


    /**
     * Cuts the seal into one slice per page and draws the slice for the given page at its right edge.
     */
    private Bitmap getQfzBitmap(QfzBean qfzModel, String sourcePath, int index) {
        Logger.dump("getQfzBitmap: " + qfzModel.toString());
        // Copies the page onto a new ARGB_8888 bitmap so the slice is drawn on a mutable image.
        Bitmap sBitmap = DocFileHelper.loadScaledBitmap(sourcePath);
        Bitmap resultBitmap = Bitmap.createBitmap(sBitmap.getWidth(), sBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sBitmap, 0, 0, null);
        int count = signPaths.length;
        Bitmap qBitmap = qfzModel.bitmap;

        int qWidth = qBitmap.getWidth();
        int qHeight = qBitmap.getHeight();

        // Integer division drops any remainder. For example, a 301 px seal over 3 pages gives 100
        // px slices at x = 0, 100 and 200, and the last pixel column is not used.
        int segWidth = qWidth / count;

        Bitmap[] bmps = new Bitmap[count];
        for (int i = 0; i < bmps.length; i++) {
            bmps[i] = Bitmap.createBitmap(qBitmap, i * segWidth, 0, segWidth, qHeight);
        }
        Bitmap curBmp = bmps[index];
        // The target sits flush with the page's right edge, its top at fraction yp of the page
        // height, sized by dest. For example, a 1000×1400 page with a 80×120 dest and yp 0.5 gives
        // (920, 700, 1000, 820).
        Rect destRect = new Rect(sBitmap.getWidth() - qfzModel.dest.width(), (int) (sBitmap.getHeight() * qfzModel.yp), sBitmap.getWidth(), (int) (sBitmap.getHeight() * qfzModel.yp + qfzModel.dest.height()));
        canvas.drawBitmap(curBmp, qfzModel.src, destRect, null);
        return resultBitmap;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bv);


        signDirs = new ArrayList<>();
        // The folder order must match the tab order, because selectedIndex indexes this list and
        // index 3 is treated as qfz.
        signDirs.add(DocFileHelper.getSignPath(""));
        signDirs.add(DocFileHelper.getSignYzPath());
        signDirs.add(DocFileHelper.getSignLogoPath());
        signDirs.add(DocFileHelper.getSignQfzPath());

        signPaths = getIntent().getStringArrayExtra("data");
        if (signPaths != null) {
            totalCount = signPaths.length;
        }
        currentIndex = getIntent().getIntExtra("current", 0);
        Logger.dump("sign image:" + Arrays.toString(signPaths));
        Logger.dump("getCallActivity:" + getCallerClassName());
        Bitmap leftBm = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gleft);
        leftIcon = PdfBitmapUtils.tintBitmap(leftBm, SkinUtils.getSkinValue(this, "color_main_function"));
        Bitmap rightBm = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gright);
        rightIcon = PdfBitmapUtils.tintBitmap(rightBm, SkinUtils.getSkinValue(this, "color_main_function"));
        ImageButton iconBack = (ImageButton) findViewById(com.yalantis.ucrop.R.id.btn_back);

        ImageButton undoBtn = (ImageButton) findViewById(R.id.gt);
        ImageButton redoBtn = (ImageButton) findViewById(R.id.gv);
        TextView titleView = (TextView) findViewById(com.me.maccount.R.id.text_title);

        thumbLayout = (LinearLayout) findViewById(R.id.a8k);

        seekBar = (SeekBar) findViewById(R.id.a8s);

        // Progress runs 0–100 and getStrokeWidth turns it into a fraction.
        seekBar.setMax(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SeekBarCompat.setupSeekBar(seekBar);
        }
        // Pen mode is the default, so the seek bar starts at panWidth.
        seekBar.setProgress((panMode ? panWidth : otherWidth));
        ((TextView) findViewById(R.id.aba)).setText("" + panWidth);
        // Only updates the label and the width field for the current mode. The page view gets the
        // new width the next time applyPenColor or setPanMode calls updateDrawView.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((TextView) findViewById(R.id.aba)).setText("" + progress);

                if (panMode) {
                    panWidth = progress;
                } else {
                    otherWidth = progress;
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.f4).setOnClickListener(this);
        findViewById(R.id.gt).setOnClickListener(this);
        findViewById(R.id.gv).setOnClickListener(this);
        findViewById(R.id.e8).setOnClickListener(this);
        findViewById(R.id.wb).setOnClickListener(this);
        findViewById(R.id.wi).setOnClickListener(this);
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


        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("签名");
        tabTitles.add("印章");
        tabTitles.add("Logo");
        tabTitles.add("骑缝章");
        TabLayout tabs = (TabLayout) findViewById(R.id.a_u);
        // Tab changes are handled by SignTabSelectListener on this activity.
        tabs.addOnTabSelectedListener(new SignTabSelectListener(SignPageActivity.this));

        viewPager = (SignViewPager) findViewById(R.id.ail);
        viewPager.addOnPageChangeListener(new SignPageChangeListener(SignPageActivity.this));
        // The pager opens on currentIndex, and SignViewPagerListener receives its page events.
        viewPager.setupPages(signPaths, currentIndex, new SignViewPagerListener(SignPageActivity.this));


        ((TextView) findViewById(R.id.afc)).setText((currentIndex + 1) + "/" + totalCount);
    }


    /**
     * Removes the "current_sign_path" entry set by the e8 button so it does not outlive this
     * screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (MainActivity.getAppParams(this).containsKey("current_sign_path")) {
            MainActivity.getAppParams(this).remove("current_sign_path");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Converts progress into a fraction of 100 and passes it to lerp with 60dp and 1dp bounds;
     * progress 8 gives a fraction of 0.08.
     */
    public final float getStrokeWidth() {

        float min = PubDevice.dip2px(this, 1);
        float max = PubDevice.dip2px(this, 60);

        float progress = seekBar.getProgress() / 100f;

        return StringUtils.lerp(max, min, progress, min);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 111 with RESULT_OK is handled; its "signPath" extra is placed on the page
        // when present.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("signPath");
            if (path != null) {
                addSignImage(path);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted so the strip has been laid out and its height is available for thumbnail sizing.
        thumbLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshThumbnails();
            }
        });

    }
}
