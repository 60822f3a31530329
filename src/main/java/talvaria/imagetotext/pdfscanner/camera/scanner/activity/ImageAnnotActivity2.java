/*
 * Shows a list of image files in a pager and lets the user enter an annotation mode to draw
 * strokes with a chosen color and width, switch the page between the Pan and Xiangpi states, take
 * colors from swatches, a color-picker dialog or the xiguan state, and add items through two
 * DialogInk dialogs. Image paths come from the intent and become PageModel items, and the inner
 * PagerAdapter turns each one into an AnnotPageView. Nearly every control acts on the page
 * returned by SpanTextBuilder.StringUtils.getCurrentPage. The shared fields panEnabled and
 * currentColor, together with the seek bar width, are pushed to that page by applyColor,
 * setPanMode and the seek bar listener. Leaving annotation mode resets the page to Normal and
 * clears its strokes, so the confirm button applies the drawing before leaving; outside annotation
 * mode the same button starts a background ImageAnnotEditThread.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.common.SkinUtils;
import compat.SeekBarCompat;
import app.log.Logger;
import app.ui.callbacks.ImageAnnotColorListener;
import app.ui.callbacks.ImageAnnotEditThread;
import app.ui.callbacks.ImageAnnotFinishHandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInk;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotDrawView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.AnnotPageView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.NormalViewPager;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;

import com.prilaria.beldavio.scanner.R;
import com.me.maccount.PaySEventUtils;
import com.obmeren.publicklib.model.PubDevice;

import java.io.File;
import java.util.ArrayList;

public class ImageAnnotActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Page opened first when the intent has no "current" extra.
     */
    public static final int DEFAULT_PAGE_INDEX = 0;
    public DialogInk penDialog;
    public DialogInk inkTextDialog;
    /**
     * Tinted copies of the two arrow icons, built once in onCreate from the skin value
     * "color_main_function" and swapped in by updateUndoRedoIcons whenever the matching stroke
     * state exists.
     */
    public Bitmap leftArrowBitmap;
    public Bitmap rightArrowBitmap;
    /**
     * One model per image path, in intent order; list indices are the pager positions and the tags
     * given to page views.
     */
    public ArrayList<AnnotPageView.PageModel> pageItems;
    /**
     * Field name as it stands; the value is the pager that holds one AnnotPageView per entry in
     * pageItems.
     */
    public NormalViewPager viewPager;
    public SeekBar widthSeekBar;
    /**
     * True selects the Pan page state and false selects Xiangpi; the value survives xiguan and
     * annotation toggles so setPanMode(panEnabled) can restore it.
     */
    public boolean panEnabled = true;
    /**
     * Last color applied to the draw view; it is also the initial color of the picker dialog.
     */
    public int currentColor = Color.BLACK;
    public boolean annotMode;
    public boolean xiguanEnabled;
    /**
     * Set before the export thread starts, so further taps on f4 outside annotation mode do
     * nothing while it stays true.
     */
    public boolean exportInProgress;
    
    public final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The counter is one-based, so position 2 of 5 pages reads "3/5".
            TextView pageIndex = findViewById(R.id.ab7);
            pageIndex.setText((position + 1) + "/" + pageItems.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    
    public final AnnotPageView.AnnotPageListener onAnnotPageListner = new AnnotPageView.AnnotPageListener() {
        @Override
        public void onColorPicked(int color) {
            // A color taken from the page is handled like a swatch tap: it updates the preview
            // swatch and the draw view.
            applyColor(color);
        }

        @Override
        public void onPickFinished() {
            // Picking ends the xiguan state, and toggleXiguan then restores the Pan or Xiangpi
            // state through setPanMode.
            if (xiguanEnabled) {
                toggleXiguan();
            }
        }
    };
    
    public final AnnotDrawView.TouchListener onAnnotDrawListner = new AnnotDrawView.TouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            // Icons are refreshed only when the finger lifts, once per finished stroke, not on
            // every move event.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                updateUndoRedoIcons();
            }
        }
    };

    /**
     * Builds page views on demand from pageItems; since instantiateItem returns the view itself,
     * isViewFromObject can compare by identity and destroyItem can remove the object directly.
     */
    public final class AnnotPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageItems.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page fills the whole pager width.
            return 1.0f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AnnotPageView.PageModel model = pageItems.get(position);
            AnnotPageView pageView = new AnnotPageView(container.getContext());
            // The tag lets the current page be looked up from the pager
            pageView.setTag(Integer.valueOf(position));
            pageView.setAnnotPageListner(onAnnotPageListner);
            pageView.setAnnotDrawListner(onAnnotDrawListner);
            container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Posting defers applying the model until the view's message queue runs the task,
            // after the view has been added to the container.
            pageView.post(new AnnotPageModelApplyTask(pageView, model));
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Updates the u6 swatch, remembers the color, and sends the current width, color and pan flag
     * to the page now shown; other pages get the values only when a later call reaches them.
     */
    public final void applyColor(int color) {
        findViewById(R.id.u6).setBackgroundColor(color);
        currentColor = color;
        AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
        pageView.updateDrawView(getStrokeWidth(), currentColor, panEnabled);
    }

    /**
     * Maps seek bar progress 0 to 100 onto a fraction between the pixel sizes of 1 dp and 60 dp;
     * the default progress of 10 gives a fraction of 0.1 passed to interpolate.
     */
    public final float getStrokeWidth() {
        float min = PubDevice.dip2px(this, 1.0f);
        float max = PubDevice.dip2px(this, 60.0f);
        float progress = widthSeekBar.getProgress() / 100.0f;
        return SpanTextBuilder.StringUtils.interpolate(max, min, progress, min);
    }

    /**
     * Besides recording the mode, this resends width and color to the current page and swaps the
     * i5 and kq button styles so the active one is drawn with the blue background and white text;
     * the na view is visible only in Pan mode.
     */
    public final void setPanMode(boolean isPanMode) {
        panEnabled = isPanMode;
        AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
        pageView.updateDrawView(getStrokeWidth(), currentColor, panEnabled);
        if (panEnabled) {
            findViewById(R.id.i5).setBackgroundResource(com.me.maccount.R.drawable.shap_btn_blue);
            findViewById(R.id.kq).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_third_font_border);
            ((Button) findViewById(R.id.i5)).setTextColor(Color.WHITE);
            ((Button) findViewById(R.id.kq)).setTextColor(-11974327);
            findViewById(R.id.na).setVisibility(View.VISIBLE);
            pageView.setPageState(AnnotPageView.PageState.Pan);
        } else {
            findViewById(R.id.kq).setBackgroundResource(com.me.maccount.R.drawable.shap_btn_blue);
            findViewById(R.id.i5).setBackgroundResource(com.me.maccount.R.drawable.shape_btn_third_font_border);
            ((Button) findViewById(R.id.kq)).setTextColor(Color.WHITE);
            ((Button) findViewById(R.id.i5)).setTextColor(-11974327);
            findViewById(R.id.na).setVisibility(View.GONE);
            pageView.setPageState(AnnotPageView.PageState.Xiangpi);
        }
    }

    /**
     * Flips the xiguan state: turning it on tints the u8 icon with the primary color and puts the
     * page in the Xiguan state, while turning it off restores the plain icon and the Pan or
     * Xiangpi state saved in panEnabled.
     */
    public final void toggleXiguan() {
        xiguanEnabled = !xiguanEnabled;
        AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
        if (xiguanEnabled) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_xiguan);
            ImageView xiguanView = findViewById(R.id.u8);
            xiguanView.setImageBitmap(PdfBitmapUtils.tintBitmap(icon,
                    getResources().getColor(com.me.maccount.R.color.colorPrimary)));
            pageView.setPageState(AnnotPageView.PageState.Xiguan);
        } else {
            ((ImageView) findViewById(R.id.u8)).setImageResource(com.me.maccount.R.drawable.ic_xiguan);
            setPanMode(panEnabled);
        }
    }

    /**
     * Scans every stroke of the current page: any active stroke tints the gt button, which calls
     * undo, and any inactive stroke tints the gv button, which calls redo; with no strokes both
     * show the plain icons.
     */
    public final void updateUndoRedoIcons() {
        AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
        boolean hasRedo = false;
        boolean hasUndo = false;
        for (AnnotDrawView.Stroke stroke : pageView.getPaths()) {
            if (stroke.active) {
                hasRedo = true;
            } else {
                hasUndo = true;
            }
        }
        
        if (hasRedo) {
            ((ImageView) findViewById(R.id.gt)).setImageBitmap(leftArrowBitmap);
        } else {
            ((ImageView) findViewById(R.id.gt)).setImageResource(com.me.maccount.R.drawable.ic_gleft);
        }
        
        if (hasUndo) {
            ((ImageView) findViewById(R.id.gv)).setImageBitmap(rightArrowBitmap);
        } else {
            ((ImageView) findViewById(R.id.gv)).setImageResource(com.me.maccount.R.drawable.ic_gright);
        }
    }

    public final void selectColorFromView(int viewId) {
        // The swatch container must hold a ColorDrawable background on its first child, because
        // that color is cast and read directly.
        LinearLayout container = (LinearLayout) findViewById(viewId);
        ColorDrawable colorDrawable = (ColorDrawable) container.getChildAt(0).getBackground();
        int color = colorDrawable.getColor();
        applyColor(color);
    }

    /**
     * Switches the screen between viewing and annotating; every branch ends by refreshing the undo
     * and redo icons.
     */
    public final void toggleAnnotMode() {
        // The xiguan state is ended before annotMode flips, so its restore step still runs on the
        // page while it is in annotation mode.
        if (annotMode && xiguanEnabled) {
            toggleXiguan();
        }
        annotMode = !annotMode;
        AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
        if (annotMode) {
            // The null checks let the toggle proceed even when no page view is found; setPanMode
            // then also pushes the current width and color to the page.
            if (pageView != null) {
                pageView.setScaleAble(true);
                setPanMode(panEnabled);
            }
            Bitmap tumoBitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_tumo);
            ImageView tumoIcon = findViewById(R.id.tl);
            tumoIcon.setImageBitmap(PdfBitmapUtils.tintBitmap(tumoBitmap,
                    getResources().getColor(com.me.maccount.R.color.colorPrimary)));
            TextView tumoLabel = findViewById(R.id.ahx);
            tumoLabel.setTextColor(getResources().getColor(com.me.maccount.R.color.colorPrimary));
            findViewById(R.id.nb).setVisibility(View.VISIBLE);
            TextView title = findViewById(com.me.maccount.R.id.text_title);
            title.setText(com.me.maccount.R.string.annot_tumo);
            ImageView backBtn = findViewById(com.yalantis.ucrop.R.id.btn_back);
            backBtn.setImageResource(com.me.maccount.R.drawable.ic_cancle);
            // In annotation mode the ca view is hidden and the undo and redo buttons appear; the
            // else branch reverses all of these changes.
            findViewById(R.id.ca).setVisibility(View.INVISIBLE);
            findViewById(R.id.gt).setVisibility(View.VISIBLE);
            findViewById(R.id.gv).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.tl)).setImageResource(com.me.maccount.R.drawable.ic_tumo);
            ((TextView) findViewById(R.id.ahx)).setTextColor(-10790053);
            findViewById(R.id.nb).setVisibility(View.GONE);
            ((TextView) findViewById(com.me.maccount.R.id.text_title)).setText(com.me.maccount.R.string.image_list_annot);
            ((ImageView) findViewById(com.yalantis.ucrop.R.id.btn_back)).setImageResource(com.me.maccount.R.drawable.ic_back_black);
            findViewById(R.id.ca).setVisibility(View.VISIBLE);
            findViewById(R.id.gt).setVisibility(View.GONE);
            findViewById(R.id.gv).setVisibility(View.GONE);
            if (pageView != null) {
                pageView.setScaleAble(false);
                pageView.setPageState(AnnotPageView.PageState.Normal);
                // Strokes that were not applied are discarded on leaving; the confirm path in
                // onClick calls applyDrawing first to keep them.
                pageView.drawView.clearStrokes();
            }
        }
        updateUndoRedoIcons();
    }

    @Override
    public void onBackPressed() {
        // While annotating, back leaves annotation mode instead of closing the screen.
        if (annotMode) {
            if (xiguanEnabled) {
                toggleXiguan();
            }
            toggleAnnotMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The checks below are separate ifs, not else-ifs, and each view id matches at most one of
        // them, except for the xiguan check, which runs on every click.
        if (view.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
        }
        if (view.getId() == R.id.f4) {
            PaySEventUtils.onEvent("VIP_FROM_IMAGE_ANNOT", true);
            AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
            if (annotMode) {
                // The drawing is applied before toggleAnnotMode, which clears the draw view's
                // strokes on leaving.
                pageView.applyDrawing();
                toggleAnnotMode();
            } else {
                // Export starts only when checkVipDefault returns true and no export is already
                // running; the handler receives the thread's outcome.
                if (checkVipDefault() && !exportInProgress) {
                    exportInProgress = true;
                    showLoading();
                    ImageAnnotFinishHandler finishHandler = new ImageAnnotFinishHandler(this);
                    new ImageAnnotEditThread(this, finishHandler).start();
                }
            }
        }
        if (view.getId() == R.id.gt) {
            AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
            pageView.drawView.undo();
            updateUndoRedoIcons();
        }
        
        if (view.getId() == R.id.gv) {
            AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
            pageView.drawView.redo();
            updateUndoRedoIcons();
        }
        
        if (view.getId() == R.id.k6) {
            toggleAnnotMode();
        }
        
        if (view.getId() == R.id.e7) {
            penDialog.showEditable();
        }
        
        if (view.getId() == R.id.e_) {
            inkTextDialog.show();
        }
        
        if (view.getId() == R.id.u5) {
            int currentItem = viewPager.getCurrentItem();
            AnnotPageView.PageModel pageModel = pageItems.get(currentItem);
            // The picker is configured with the current color and labeled buttons; the chosen
            // color is delivered to ImageAnnotColorListener.
            top.defaults.colorpicker.OooO0O0_2.OooO00o_2 dialogBuilder = new top.defaults.colorpicker.OooO0O0_2.OooO00o_2(this);
            dialogBuilder.initialColor = currentColor;
            dialogBuilder.enableBrightness = true;
            dialogBuilder.okTitle = getString(com.me.maccount.R.string.btn_correct);
            dialogBuilder.cancelTitle = getString(com.yalantis.ucrop.R.string.btn_cancle);
            dialogBuilder.showIndicator = true;
            dialogBuilder.showValue = true;
            top.defaults.colorpicker.OooO0O0_2 colorPickerDialog = new top.defaults.colorpicker.OooO0O0_2(dialogBuilder);
            ImageAnnotColorListener colorListener = new ImageAnnotColorListener(this);
            colorPickerDialog.show(colorListener);
        }
        
        // Any other click ends the eyedropper mode
        if (view.getId() == R.id.u8) {
            toggleXiguan();
        } else if (xiguanEnabled) {
            toggleXiguan();
        }
        
        // Each of the seven swatch ids reads the color from its own layout.
        if (view.getId() == R.id.tv) {
            selectColorFromView(view.getId());
        }
        
        if (view.getId() == R.id.tw) {
            selectColorFromView(view.getId());
        }
        
        if (view.getId() == R.id.tx) {
            selectColorFromView(view.getId());
        }
        
        if (view.getId() == R.id.ty) {
            selectColorFromView(view.getId());
        }
        
        if (view.getId() == R.id.tz) {
            selectColorFromView(view.getId());
        }
        
        if (view.getId() == R.id.u0) {
            selectColorFromView(view.getId());
        }
        
        if (view.getId() == R.id.u1) {
            selectColorFromView(view.getId());
        }
        
        // The i5 and kq buttons pick Pan and Xiangpi mode respectively.
        if (view.getId() == R.id.i5) {
            setPanMode(true);
        }
        
        if (view.getId() == R.id.kq) {
            setPanMode(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae);
        leftArrowBitmap = PdfBitmapUtils.tintBitmap(BitmapFactory.decodeResource(getResources(),
                        com.me.maccount.R.drawable.ic_gleft),
                SkinUtils.getSkinValue(this, "color_main_function"));
        rightArrowBitmap = PdfBitmapUtils.tintBitmap(BitmapFactory.decodeResource(getResources(),
                        com.me.maccount.R.drawable.ic_gright),
                SkinUtils.getSkinValue(this, "color_main_function"));
        // Without the "image_list" extra, pageItems stays null.
        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("image_list");
        if (imagePaths != null) {
            pageItems = new ArrayList<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                // Prefer a previously edited copy of the image when one exists
                if (!imagePath.endsWith("_edit") && new File(imagePath + "_edit").exists()) {
                    imagePath = imagePath + "_edit";
                }
                AnnotPageView.PageModel model = new AnnotPageView.PageModel(imagePath);
                pageItems.add(model);
            }
        }
        ImageButton backBtn = findViewById(com.yalantis.ucrop.R.id.btn_back);
        ImageButton leftBtn = findViewById(R.id.gt);
        ImageButton rightBtn = findViewById(R.id.gv);
        TextView title = findViewById(com.me.maccount.R.id.text_title);
        viewPager = findViewById(R.id.ail);
        viewPager.setAdapter(new AnnotPagerAdapter());
        // The limit equals the page count, so the pager keeps every created page view instead of
        // destroying pages that scroll out of range.
        viewPager.setOffscreenPageLimit(pageItems.size());
        viewPager.addOnPageChangeListener(onPageChangeListener);
        int currentIndex = getIntent().getIntExtra("current", DEFAULT_PAGE_INDEX);
        viewPager.setCurrentItem(currentIndex);
        // Swiping between pages is blocked while annotating
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return annotMode;
            }
        });
        // setCurrentItem does not report a selection when the index is already current, for
        // example 0, so the counter is filled in directly.
        onPageChangeListener.onPageSelected(currentIndex);
        widthSeekBar = findViewById(R.id.a8s);
        // A range of 0 to 100 matches the division by 100 in getStrokeWidth.
        widthSeekBar.setMax(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SeekBarCompat setup runs only on Android O (API 26) and later.
            SeekBarCompat.setupSeekBar(widthSeekBar);
        }
        // The initial progress and label are set before the listener is attached, so this first
        // value does not reach a page view.
        widthSeekBar.setProgress(10);
        ((TextView) findViewById(R.id.aba)).setText("10");
        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((TextView) findViewById(R.id.aba)).setText("" + progress);
                AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
                // Each change resends the width, color and pan flag to the page currently shown.
                pageView.updateDrawView(getStrokeWidth(), currentColor, panEnabled);
            }
        });
        penDialog = new DialogInk(this);
        // The pen dialog's result refreshes the current page's preview with the returned text,
        // color, angle and width.
        penDialog.listener = new DialogInk.OnInkDoneListener() {
            @Override
            public final void onInkDone(String text, int color, float randomAngle, float strokeWidth) {
                ((AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager)).refreshPreview(text, color, randomAngle, strokeWidth);
            }
        };
        inkTextDialog = new DialogInk(this);
        // The second DialogInk starts with width 30, alpha 100 and a hint, and clears its input
        // when done; each result adds a generated item to the current page.
        inkTextDialog.defaultWidth = 30;
        inkTextDialog.defaultAlpha = 100;
        inkTextDialog.clearOnDone = true;
        inkTextDialog.hint = getString(com.me.maccount.R.string.image_ink_text);
        inkTextDialog.listener = new DialogInk.OnInkDoneListener() {
            @Override
            public void onInkDone(String text, int animId, float offsetX, float offsetY) {
                AnnotPageView pageView = (AnnotPageView) SpanTextBuilder.StringUtils.getCurrentPage(viewPager);
                pageView.addGeneratedItem(text, animId, offsetX, offsetY);
            }
        };
        // Each control that has a branch in onClick is routed through this activity.
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.f4).setOnClickListener(this);
        findViewById(R.id.gt).setOnClickListener(this);
        findViewById(R.id.gv).setOnClickListener(this);
        findViewById(R.id.k6).setOnClickListener(this);
        findViewById(R.id.e7).setOnClickListener(this);
        findViewById(R.id.e6).setOnClickListener(this);
        findViewById(R.id.e_).setOnClickListener(this);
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
        // Records the screen name with the logger once setup finishes.
        Logger.dump("ImageAnnotActivity2");
    }

    @Override
    public void onResume() {
        // Only delegates to BaseActivity; this screen adds nothing on resume.
        super.onResume();
    }
}
