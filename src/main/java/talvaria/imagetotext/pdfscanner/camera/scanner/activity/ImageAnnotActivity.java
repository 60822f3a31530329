/*
 * Shows a list of images as swipeable annotation pages and sends toolbar clicks to the page that
 * is current. onCreate reads the image list JSON and the shared app params, resolves one file path
 * per image, and wraps each path in a page model. The inner adapter then builds one AnnotPageView
 * per model. Toolbar state lives in activity fields: panMode, tumoEnabled and xiguanEnabled choose
 * the page state, and currentPage holds the value passed to the page's updateDrawView. Many
 * handlers fetch the current page view, change it, then refresh the undo and redo icons; saving
 * starts a background thread with a finishing handler.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.AnnotFinishHandler;
import app.ui.callbacks.WatermarkColorClickListener;
import app.ui.callbacks.WatermarkColorSelectListener;
import app.ui.callbacks.ImageAnnotSaveThread;
import app.ui.callbacks.ColorPickListener;

import app.list.SelectionAdapter;

import app.util2.DocFileHelper;
import app.util2.EditTextUtil;
import app.util2.TintUtils;
import app.common.SkinUtils;
import app.common.ToastUtils;
import app.statusbar.StatusBarUtils;
import app.log.Logger;
import compat.SeekBarCompat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInk;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.WatermarkColorBean;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotDrawView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotPageView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.NormalViewPager;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;

import top.defaults.colorpicker.OooO0O0_2;

import com.prilaria.beldavio.scanner.R;
import com.me.maccount.PaySEventUtils;
import com.obmeren.publicklib.model.PubDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageAnnotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Temp directory path for camera files. onCreate compares openListPath against it to decide
     * whether image names resolve under the temp image path or the JSON image path.
     */
    public String cameraFileDir = null;

    /**
     * Value passed as the second argument of updateDrawView. onCreate finally sets it to the
     * parsed color of the selected swatch, updatePage overwrites it, and setPanMode(false) makes
     * it -1.
     */
    public int currentPage = 0;
    /**
     * True when the pan icon is chosen, false when the pen icon is. toggleXiguan and
     * toggleTumoMode re-apply it through setPanMode to restore the page state.
     */
    public boolean panMode = true;
    public ImageView panIcon;
    public View editBar;
    public View textBar;
    public EditText watermarkInput;
    public RecyclerView colorList;
    public SelectionAdapter colorAdapter;
    public RecyclerView secondColorList;
    public TextView drawTabLabel;
    public TextView watermarkTabLabel;
    public ImageView penIcon;
    /**
     * While true, the pager's touch listener consumes touches, undo and redo are visible, and the
     * current page is scalable.
     */
    public boolean tumoEnabled;
    public SeekBar scaleSeekBar;
    public int defaultColor;
    public DialogInk textDialog;
    public DialogInk inkDialog;
    public ImageView halfColorLeftIcon;
    public ImageView halfColorRightIcon;
    /**
     * True while the u8 tool is active. Any other click in onClick, or a finished pick reported by
     * the page, turns it off.
     */
    public boolean xiguanEnabled;
    /**
     * Intent extra read once in onCreate; a value of 1 sets currentPage to -1 before the swatch
     * setup runs.
     */
    public int tumoColor;
    /**
     * Intent flags read by the delayed start-up task: open the text bar, enter tumo mode, and then
     * call setPanMode(false) when showXiangPi is also set.
     */
    public boolean showAddText;
    public boolean showTumo;
    public boolean showXiangPi;

    /**
     * Stores p in currentPage and redraws the current page at the slider's scale; the trailing
     * true is passed straight through to updateDrawView.
     */
    public final void updatePage(int p) {
        currentPage = p;
        AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
        currentView.updateDrawView(computeScale(), currentPage, true);
    }

    /**
     * Passes interpolate the pixel sizes of 60dp and 1dp and the fraction progress/50. With the
     * slider's maximum of 20, that fraction runs from 0 to 0.4, and the default progress of 5
     * gives 0.1.
     */
    public final float computeScale() {
        float dpi = PubDevice.dip2px(this, 1.0F);
        return SpanTextBuilder.StringUtils.interpolate(PubDevice.dip2px(this, 60.0F), dpi, scaleSeekBar.getProgress() / 50F, dpi);
    }

    /**
     * Swaps the highlight colors between the pan and pen icons and their labels, and shows R.id.na
     * only in pan mode. The page goes to the Pan state either way. Pan mode redraws with
     * defaultColor and the other mode with -1, and both store that value in currentPage.
     */
    public final void setPanMode(boolean b) {
        panMode = b;
        AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
        if (panMode) {
            TintUtils.applyTint(com.me.maccount.R.color.main_color, panIcon);
            TintUtils.applyTint(com.me.maccount.R.color.third_font_color, penIcon);
            drawTabLabel.setTextColor(getResources().getColor(com.me.maccount.R.color.main_color));
            watermarkTabLabel.setTextColor(getResources().getColor(com.me.maccount.R.color.third_font_color));
            findViewById(R.id.na).setVisibility(View.VISIBLE);
            currentView.setPageState(AnnotPageView.PageState.Pan);
            updatePage(defaultColor);
        } else {
            TintUtils.applyTint(com.me.maccount.R.color.main_color, penIcon);
            TintUtils.applyTint(com.me.maccount.R.color.third_font_color, panIcon);
            watermarkTabLabel.setTextColor(getResources().getColor(com.me.maccount.R.color.main_color));
            drawTabLabel.setTextColor(getResources().getColor(com.me.maccount.R.color.third_font_color));
            findViewById(R.id.na).setVisibility(View.GONE);
            currentView.setPageState(AnnotPageView.PageState.Pan);
            updatePage(-1);
        }
    }

    /**
     * One AnnotPageView.PageModel per image, in list order. The adapter's count and page positions
     * index into it.
     */
    public ArrayList annotPages;
    /**
     * Parsed image list file. Its img array supplies the file names unless clipPaths is non-empty.
     */
    public JSONObject imageListJson;

    /**
     * Turning on tints the u8 icon and puts the page in the Xiguan state. Turning off restores the
     * tint and calls setPanMode with the current mode, which puts the page back in the Pan state.
     */
    public final void toggleXiguan() {
        xiguanEnabled = !xiguanEnabled;
        AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
        if (xiguanEnabled) {
            ((ImageView) findViewById(R.id.u8)).setColorFilter(SkinUtils.getSkinValue(this, "color_main_function"));

            currentView.setPageState(AnnotPageView.PageState.Xiguan);
        } else {
            ((ImageView) findViewById(R.id.u8)).setColorFilter(SkinUtils.getSkinValue(this, "color_third_text"));
            setPanMode(panMode);
        }
    }

    /**
     * The text bar and the edit bar always change visibility together.
     */
    public final void setTextBarVisible(boolean b) {
        textBar.setVisibility(b ? View.VISIBLE : View.GONE);
        editBar.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Undo and redo arrows, tinted with the main color once in onCreate and shown whenever that
     * action is available.
     */
    public Bitmap leftArrowBitmap;
    public Bitmap rightArrowBitmap;

    /**
     * An active stroke can be undone and an inactive one redone. One stroke of each kind enables
     * both buttons, and with no strokes both fall back to the plain drawables.
     */
    public final void updateUndoRedoIcons() {
        AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
        boolean canUndo = false;
        boolean canRedo = false;
        for (AnnotDrawView.Stroke path : currentView.getPaths()) {
            if (path.active) {
                canUndo = true;
            } else {
                canRedo = true;
            }
        }
        if (canUndo) {
            ((ImageView) findViewById(R.id.gt)).setImageBitmap(this.leftArrowBitmap);
        } else {
            ((ImageView) findViewById(R.id.gt)).setImageResource(com.me.maccount.R.drawable.ic_gleft);
        }
        if (canRedo) {
            ((ImageView) findViewById(R.id.gv)).setImageBitmap(this.rightArrowBitmap);
        } else {
            ((ImageView) findViewById(R.id.gv)).setImageResource(com.me.maccount.R.drawable.ic_gright);
        }
    }

    /**
     * Precondition: the view with id i is a LinearLayout whose first child has a ColorDrawable
     * background, or the casts throw. That background color goes to updatePage.
     */
    public final void applyColorFromView(int i) {
        View t = findViewById(i);
        LinearLayout _t = (LinearLayout) t;
        View ct = _t.getChildAt(0);
        int color = ((ColorDrawable) ct.getBackground()).getColor();
        updatePage(color);
    }

    /**
     * Colors both the status bar and the navigation bar with the skin's top toolbar color.
     */
    @Override public final void initBar() {
        super.initBar();
        StatusBarUtils.setStatusBarColor(this, SkinUtils.getSkinValue(this, "color_toolbar_top"));
        getWindow().setNavigationBarColor(SkinUtils.getSkinValue(this, "color_toolbar_top"));
    }

    /**
     * When leaving tumo mode while xiguan is on, xiguan is turned off first, so the page is not
     * left in the Xiguan state.
     */
    public final void toggleTumoMode() {
        if (tumoEnabled && xiguanEnabled) {
            toggleXiguan();
        }
        tumoEnabled = !tumoEnabled;
        AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
        if (tumoEnabled) {
            // The null checks cover the pager having no current page view.
            if (currentView != null) {
                currentView.setScaleAble(true);
                // Re-applies the current pan or pen choice to set the page state and redraw.
                setPanMode(panMode);
            }
            BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_tumo);
            ((ImageView) findViewById(R.id.tl)).setColorFilter(SkinUtils.getSkinValue(this, "color_main_function"));
            ((TextView) findViewById(R.id.ahx)).setTextColor(SkinUtils.getSkinValue(this, "color_main_function"));
            findViewById(R.id.nb).setVisibility(View.VISIBLE);
            ((TextView) findViewById(com.me.maccount.R.id.text_title)).setText(com.me.maccount.R.string.annot_tumo);
            // The bar behind R.id.ca hides while the undo and redo buttons show; leaving tumo mode
            // reverses all three.
            findViewById(R.id.ca).setVisibility(View.INVISIBLE);
            findViewById(R.id.gt).setVisibility(View.VISIBLE);
            findViewById(R.id.gv).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.tl)).setColorFilter(SkinUtils.getSkinValue(this, "color_third_text"));
            ((TextView) findViewById(R.id.ahx)).setTextColor(SkinUtils.getSkinValue(this, "color_third_text"));
            findViewById(R.id.nb).setVisibility(View.GONE);
            ((TextView) findViewById(com.me.maccount.R.id.text_title)).setText(com.me.maccount.R.string.image_list_annot);
            findViewById(R.id.ca).setVisibility(View.VISIBLE);
            findViewById(R.id.gt).setVisibility(View.GONE);
            findViewById(R.id.gv).setVisibility(View.GONE);
            // On exit, the draw view's strokes are cleared and the page goes back to the Normal
            // state without scaling.
            if (currentView != null) {
                currentView.setScaleAble(false);
                currentView.setPageState(AnnotPageView.PageState.Normal);
                currentView.drawView.clearStrokes();
            }
        }
        // updateUndoRedoIcons dereferences the current view, so it only runs when a view exists.
        if (currentView != null) {
            updateUndoRedoIcons();
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae);
        // Intent extras are read before the list is built; the flags only act in the delayed task
        // further down.
        tumoColor = getIntent().getIntExtra("tumo_color", 0);
        showTumo = getIntent().getBooleanExtra("show_tumo", false);
        showAddText = getIntent().getBooleanExtra("showAddText", false);
        showXiangPi = getIntent().getBooleanExtra("showXiangPi", false);
        if (tumoColor == 1) {
            currentPage = -1;
        }
        // The arrow bitmaps are tinted once here and reused each time undo or redo becomes
        // available.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gleft);
        leftArrowBitmap = PdfBitmapUtils.tintBitmap(bitmap, getResources().getColor(com.me.maccount.R.color.main_color));
        bitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gright);
        rightArrowBitmap = PdfBitmapUtils.tintBitmap(bitmap, getResources().getColor(com.me.maccount.R.color.main_color));
        cameraFileDir = DocFileHelper.getTempImagePath("camera_file");

        // Shared app params carry the list file path, the page to open on (default 0), and an
        // optional selection of image names.
        openListPath = (String) MainActivity.getAppParams(this).get("open_list_path");
        int dumpCurrent = 0;
        if (null != MainActivity.getAppParams(this).get("image_list_current")) {
            dumpCurrent = (int) MainActivity.getAppParams(this).get("image_list_current");
        }
        List<String> clipSelected;
        if (null != MainActivity.getAppParams(this).get("image_clip_list")) {
            clipSelected = (List<String>) MainActivity.getAppParams(this).get("image_clip_list");
        } else {
            clipSelected = new ArrayList<>();
        }

        clipPaths = clipSelected;
        annotPages = new ArrayList<>();
        final String jsonStr = DocFileHelper.readFileText(openListPath);
        try {
            imageListJson = new JSONObject(jsonStr);
            JSONArray fileNames = imageListJson.getJSONArray("img");
            // A non-empty clip selection replaces the img array, so only the selected names become
            // pages, in selection order.
            if (!clipPaths.isEmpty()) {
                fileNames = new JSONArray();
                for (String key : clipPaths) {
                    fileNames.put(key);
                }
            }
            for (int i = 0; i < fileNames.length(); i++) {
                String imageName = fileNames.getString(i);
                String imagePath;
                // Images opened from the camera temp directory resolve under the temp image path;
                // all others resolve under the JSON image path.
                if (openListPath.equals(cameraFileDir)) {
                    imagePath = DocFileHelper.getTempImagePath(imageName);
                } else {
                    imagePath = DocFileHelper.getJsonImagePath(imageName);
                }
                // Prefer the most processed version of the image that exists
                if (new File(imagePath + "_edit").exists()) {
                    imagePath = imagePath + "_edit";
                } else if (new File(imagePath + "_sj").exists()) {
                    imagePath = imagePath + "_sj";
                } else if (new File(imagePath + "_crop").exists()) {
                    imagePath = imagePath + "_crop";
                }
                // Coming from the second image list or from the camera screen,
                // stripSuffixes(imagePath) plus _crop replaces the path chosen above whenever that
                // file exists.
                if (isFromImageListTwo()) {
                    String cropPath = DocFileHelper.stripSuffixes(imagePath) + "_crop";
                    if (new File(cropPath).exists()) {
                        imagePath = cropPath;
                    }
                } else if (isFromCameraActivity()) {
                    String cropPath = DocFileHelper.stripSuffixes(imagePath) + "_crop";
                    if (new File(cropPath).exists()) {
                        imagePath = cropPath;
                    }
                }
                Logger.dump("ImageAnnotActivity: " + imagePath);
                AnnotPageView.PageModel pageModel = new AnnotPageView.PageModel(imagePath);
                annotPages.add(pageModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImageView backIcon = findViewById(com.yalantis.ucrop.R.id.btn_back);
        ImageView undoIcon = findViewById(R.id.gt);
        ImageView redoIcon = findViewById(R.id.gv);
        TextView pageTitle = findViewById(com.me.maccount.R.id.text_title);
        viewPager = findViewById(R.id.ail);
        viewPager.setAdapter(new PageAdapter());
        // The limit equals the page count, so no page is destroyed while swiping and each page
        // view keeps its drawing state. ViewPager raises a limit below 1 to 1.
        viewPager.setOffscreenPageLimit(annotPages.size());
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(dumpCurrent);
        colorList = findViewById(R.id.a6i);
        editBar = findViewById(R.id.aj4);
        textBar = findViewById(R.id.aj5);
        watermarkInput = findViewById(R.id.pw);
        secondColorList = findViewById(R.id.a6j);
        drawTabLabel = findViewById(R.id.aff);
        watermarkTabLabel = findViewById(R.id.ah3);
        panIcon = findViewById(R.id.wp);
        halfColorLeftIcon = findViewById(R.id.xi);
        halfColorRightIcon = findViewById(R.id.xj);
        penIcon = findViewById(R.id.xh);

        // Returning true while tumo mode is on consumes the touches that reach the pager itself,
        // so its own touch handling does not see them.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (tumoEnabled) {
                    return true;
                }
                return false;
            }
        });

        // setCurrentItem reports no selection when the item stays at 0, so the page counter is set
        // by calling onPageSelected directly.
        pageChangeListener.onPageSelected(dumpCurrent);

        scaleSeekBar = findViewById(R.id.a8s);
        // A range of 0 to 20 with a start of 5, matching the x5 label; each change updates the
        // label and redraws the current page at the new scale.
        scaleSeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SeekBarCompat.setupSeekBar(scaleSeekBar);
        }
        scaleSeekBar.setProgress(5);
        ((TextView) findViewById(R.id.aba)).setText("x5");
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((TextView) findViewById(R.id.aba)).setText("x" + progress);
                AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
                currentView.updateDrawView(computeScale(), currentPage, true);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // When the text dialog finishes, its content, color, width and alpha go to the current
        // page's refreshPreview.
        textDialog = new DialogInk(this);
        textDialog.listener = new DialogInk.OnInkDoneListener() {
            @Override public void onInkDone(String content, int color, float width, float alpha) {
                AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
                currentView.refreshPreview(content, color, width, alpha);
            }
        };
        // The ink dialog starts at width 30 and alpha 100, clears itself on done, and adds a
        // generated item to the current page.
        inkDialog = new DialogInk(this);
        inkDialog.defaultWidth = 30;
        inkDialog.defaultAlpha = 100;
        inkDialog.clearOnDone = true;
        inkDialog.hint = getString(com.me.maccount.R.string.image_ink_text);
        inkDialog.listener = new DialogInk.OnInkDoneListener() {
            @Override public void onInkDone(String content, int color, float width, float alpha) {
                AnnotPageView currentView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
                currentView.addGeneratedItem(content, color, width, alpha);
            }
        };
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.f4).setOnClickListener(this);
        findViewById(R.id.gt).setOnClickListener(this);
        findViewById(R.id.gv).setOnClickListener(this);
        findViewById(R.id.k6).setOnClickListener(this);
        findViewById(R.id.e7).setOnClickListener(this);
        findViewById(R.id.e6).setOnClickListener(this);
        findViewById(R.id.e_).setOnClickListener(this);
        findViewById(R.id.fc).setOnClickListener(this);
        findViewById(R.id.fd).setOnClickListener(this);
        findViewById(R.id.fa).setOnClickListener(this);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.a15).setOnClickListener(this);
        findViewById(R.id.a16).setOnClickListener(this);
        findViewById(R.id.i5).setOnClickListener(this);
        findViewById(R.id.kq).setOnClickListener(this);
        findViewById(R.id.g8).setOnClickListener(this);

        // After 500 ms, applies the intent flags. It opens the text bar with the keyboard, enters
        // tumo mode, and also switches to setPanMode(false) when showXiangPi is set.
        viewPager.postDelayed(new Runnable() {
            @Override public void run() {
                if (showAddText) {
                    setTextBarVisible(true);
                    EditTextUtil.showKeyboard(watermarkInput, false);
                }
                if (showTumo) {
                    toggleTumoMode();
                    if (showXiangPi) {
                        setPanMode(false);
                    }
                }
            }
        }, 500);
        // A second task with the same delay repeats the text bar step.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showAddText) {
                    setTextBarVisible(true);
                    EditTextUtil.showKeyboard(watermarkInput, false);
                }
            }
        }, 500);

        // colorAdapter is reassigned below to the second list's adapter. Later reads of
        // selectedPosition, here and in the fa click, therefore use the second list.
        colorList.setAdapter(colorAdapter = new SelectionAdapter(2, WatermarkColorBean.getList()));
        colorAdapter.setOnItemClickListener(new WatermarkColorClickListener(this));

        List<WatermarkColorBean> list = WatermarkColorBean.getList();
        secondColorList.setAdapter(colorAdapter = new SelectionAdapter(2, list));
        colorAdapter.setOnItemClickListener(new WatermarkColorSelectListener(this));
        // Seeds currentPage and defaultColor from the second list's selected swatch, replacing the
        // -1 set for tumoColor 1.
        currentPage = Color.parseColor(((WatermarkColorBean) colorAdapter.getItem(colorAdapter.selectedPosition)).color);
        defaultColor = currentPage;
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Removes the clip selection from the shared params, so the next onCreate that finds none
        // builds pages from the full img array.
        MainActivity.getAppParams(this).remove("image_clip_list");
    }

    @Override public final void onResume() {
        super.onResume();

    }

    public String openListPath;
    public List<String> clipPaths;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrollStateChanged(int i) {

        }

        @Override public void onPageScrolled(int i, float v, int i1) {

        }

        @Override public void onPageSelected(int page) {
            // A non-empty clipPaths produced annotPages one to one, so both sizes agree. Page 0 of
            // three images shows 1/3.
            int size = clipPaths.isEmpty() ? annotPages.size() : clipPaths.size();
            ((TextView) findViewById(R.id.ab7)).setText((page + 1) + "/" + size);
        }
    };

    public NormalViewPager viewPager;
    /**
     * Colors picked on a page go through updatePage, and the end of a pick turns off xiguan if it
     * is still on.
     */
    public final AnnotPageView.AnnotPageListener annotPageListener = new AnnotPageView.AnnotPageListener() {
        @Override public void onColorPicked(int color) {
            updatePage(color);
        }

        @Override public void onPickFinished() {
            if (xiguanEnabled) {
                toggleXiguan();
            }
        }
    };
    /**
     * Refreshes the undo and redo icons once per finished gesture, on ACTION_UP.
     */
    public final AnnotDrawView.TouchListener annotDrawListener = new AnnotDrawView.TouchListener() {
        @Override public void onTouch(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                updateUndoRedoIcons();
            }
        }
    };

    /**
     * The branches are separate ifs, and each view id matches at most one of them. The u8 branch
     * differs: any click that is not u8 also turns off an active xiguan.
     */
    @Override public void onClick(View v) {
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.f4) {
            // While tumo mode is on, saveDrawing runs on the current page before the loading
            // indicator appears and the save thread starts with an AnnotFinishHandler bound to
            // this activity.
            PaySEventUtils.onEvent("VIP_FROM_IMAGE_ANNOT", true);
            AnnotPageView annotPageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
            if (tumoEnabled) {
                annotPageView.saveDrawing();
            }
            showLoading();
            AnnotFinishHandler handler = new AnnotFinishHandler(this);
            new ImageAnnotSaveThread(this, handler).start();
        }
        if (v.getId() == R.id.gt) {
            AnnotPageView annotPageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
            annotPageView.drawView.undo();
            updateUndoRedoIcons();
        }
        if (v.getId() == R.id.gv) {
            AnnotPageView annotPageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
            annotPageView.drawView.redo();
            updateUndoRedoIcons();
        }
        if (v.getId() == R.id.k6) {
            toggleTumoMode();
        }
        if (v.getId() == R.id.e7) {
            textDialog.showEditable();
        }
        if (v.getId() == R.id.e_) {
            setTextBarVisible(true);
            EditTextUtil.showKeyboard(watermarkInput, false);
        }
        // Builds a dialog from the top.defaults.colorpicker package with currentPage as its
        // initial color, and shows it with a ColorPickListener bound to this activity.
        if (v.getId() == R.id.u5) {
            AnnotPageView.PageModel pageModel = (AnnotPageView.PageModel) annotPages.get(viewPager.getCurrentItem());
            OooO0O0_2.OooO00o_2 builder = new OooO0O0_2.OooO00o_2(this);
            builder.initialColor = currentPage;
            builder.enableBrightness = true;
            builder.okTitle = getString(com.me.maccount.R.string.btn_correct);
            builder.cancelTitle = getString(com.yalantis.ucrop.R.string.btn_cancle);
            builder.showIndicator = true;
            builder.showValue = true;
            OooO0O0_2 colorPickerDialog = new OooO0O0_2(builder);
            ColorPickListener colorPickListener = new ColorPickListener(this);
            colorPickerDialog.show(colorPickListener);
        }
        if (v.getId() == R.id.u8) {
            toggleXiguan();
        } else {
            if (this.xiguanEnabled) {
                toggleXiguan();
            }
        }
        if (v.getId() == R.id.tv) {
            applyColorFromView(v.getId());
        }
        if (v.getId() == R.id.tw) {
            applyColorFromView(v.getId());
        }
        if (v.getId() == R.id.tx) {
            applyColorFromView(v.getId());
        }
        if (v.getId() == R.id.ty) {
            applyColorFromView(v.getId());
        }
        if (v.getId() == R.id.tz) {
            applyColorFromView(v.getId());
        }
        if (v.getId() == R.id.u0) {
            applyColorFromView(v.getId());
        }
        if (v.getId() == R.id.u1) {
            applyColorFromView(v.getId());
        }
        if (v.getId() == R.id.i5) {
            setPanMode(true);
        }
        if (v.getId() == R.id.kq) {
            setPanMode(false);
        }
        // An empty input shows a short toast and returns, which skips every later branch of
        // onClick.
        if (v.getId() == R.id.fa) {
            String content = watermarkInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortText(this, "请输入水印文字");
                return;
            }
            int color = Color.parseColor(((WatermarkColorBean) colorAdapter.getItem(colorAdapter.selectedPosition)).color);
            AnnotPageView annotPageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
            // The size lands a fifth of the way from 5% to 30% of the screen width, which is 10%.
            // For a width of 1080: min 54, max 324, scale 54 + 270 × 0.2 = 108.
            float minScale = PubDevice.width(this) * 0.05F;
            float maxScale = PubDevice.width(this) * 0.3F;
            float scale = minScale + (maxScale - minScale) * 0.2F;
            annotPageView.addGeneratedItem(content, color, scale, 1);
            // After the item is added, the bar closes and the input is cleared for the next
            // watermark.
            setTextBarVisible(false);
            watermarkInput.setText("");
        }
        if (v.getId() == R.id.fc) {
            setTextBarVisible(false);
        }
        if (v.getId() == R.id.fd) {
            // Exits tumo mode only if it is on, turning xiguan off first so toggleTumoMode sees it
            // already cleared.
            if (tumoEnabled) {
                if (xiguanEnabled) {
                    toggleXiguan();
                }
                toggleTumoMode();
            }
        }
        // Highlights the a16 option and sets half color on the current page. a15 mirrors this with
        // false, and each swaps the two backgrounds.
        if (v.getId() == R.id.a16) {
            TintUtils.applyTint(com.yalantis.ucrop.R.color.white, halfColorRightIcon);
            TintUtils.applyTint(com.me.maccount.R.color.main_color, halfColorLeftIcon);
            findViewById(R.id.a16).setBackground(getDrawable(R.drawable.bc));
            findViewById(R.id.a15).setBackground(getDrawable(R.drawable.bd));
            AnnotPageView annotPageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
            if (null != annotPageView) {
                annotPageView.setHalfColor(true);
            }
        }
        if (v.getId() == R.id.a15) {
            AnnotPageView annotPageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPageView(viewPager);
            if (null != annotPageView) {
                annotPageView.setHalfColor(false);
            }
            TintUtils.applyTint(com.yalantis.ucrop.R.color.white, halfColorLeftIcon);
            TintUtils.applyTint(com.me.maccount.R.color.main_color, halfColorRightIcon);
            findViewById(R.id.a15).setBackground(getDrawable(R.drawable.bc));
            findViewById(R.id.a16).setBackground(getDrawable(R.drawable.bd));
        }
    }

    /**
     * Builds one AnnotPageView per entry of annotPages. Each page fills the pager width and is its
     * own key object.
     */
    public final class PageAdapter extends PagerAdapter {
        @Override public int getCount() {
            return annotPages.size();
        }

        /**
         * instantiateItem returns the view itself as the key, so an identity comparison is enough.
         */
        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public float getPageWidth(int position) {
            return 1F;
        }

        /**
         * The view is tagged with its position and wired to the activity's page and draw
         * listeners. Its model is attached by a task posted to the view, which runs on the main
         * thread after this add.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            AnnotPageView.PageModel pageModel = (AnnotPageView.PageModel) annotPages.get(position);
            AnnotPageView view = new AnnotPageView(container.getContext());
            view.setTag(position);
            view.setAnnotPageListner(annotPageListener);
            view.setAnnotDrawListner(annotDrawListener);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.post(new AnnotPageModelSetTask(view, pageModel));
            return view;
        }
    }
}
