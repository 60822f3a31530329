/*
 * Shows scanned images laid out across pages in a PintuScrollView. The user can pick a paper size,
 * a grid template and a watermark, and can export every page as a JPEG. onCreate wires the click
 * handlers and applies a starting paper size. onResume rebuilds the image list each time the
 * screen returns, reading the JSON file named by the shared "open_list_path" parameter; selected
 * or clipped names held in the same parameter map override it. Paper and template clicks edit the
 * view's PageModel through setPageSize and applyLayoutModel, while export renders pages on a
 * worker thread and hands back to ExportHandler, with the exporting flag blocking a second run in
 * between.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.ImagePintuClickListener;

import app.dialog.SelectablePopupDialog;

import app.util2.DocFileHelper;

import app.common.SkinUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInk;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PintuScrollView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.MessageUtils;

import com.me.maccount.PaySEventUtils;
import com.me.maccount.R;
import com.obmeren.publicklib.dialog.DialogCheck;
import com.obmeren.publicklib.model.PubDevice;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:拼图预览页
 */
public class ImagePintuActivity extends BaseActivity implements View.OnClickListener{

    public static final int NO_SELECTION = 0;

    /**
     * Page view that holds the images, the PageModel and the watermark settings; every layout
     * change made on this screen is pushed into it.
     */
    public PintuScrollView pintuView;

    /**
     * Names read once from the "image_clip_list" app parameter in onCreate; when non-empty they
     * replace every other image source in onResume.
     */
    public List<String> clipList;

    /**
     * Temp image path for "camera_file", refreshed in onResume; when openListPath equals it, image
     * names resolve through getTempImagePath instead of getJsonImagePath.
     */
    public String cameraFilePath = null;
    public String openListPath;
    /**
     * Parsed contents of the file at openListPath; it stays null if that text fails to parse, and
     * its format_width, format_length and area keys seed the PageModel.
     */
    public JSONObject jsonConfig;

    /**
     * Created once in onCreate and reused for every watermark edit; its done listener pushes the
     * chosen settings into pintuView.
     */
    public DialogInk inkDialog;


    /**
     * Set at the start of exportPages and cleared only by ExportHandler.handleMessage, so taps on
     * export while a run is in progress return early.
     */
    public boolean exporting = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilaria.beldavio.scanner.R.layout.ar);

        pintuView = (PintuScrollView) findViewById(com.prilaria.beldavio.scanner.R.id.a50);
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.f4).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.hr).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jy).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.i4).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.h1).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.fz).setOnClickListener(this);

        findViewById(com.prilaria.beldavio.scanner.R.id.e0).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.e1).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.dy).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.dz).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.e2).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.e3).setOnClickListener(this);

        findViewById(com.prilaria.beldavio.scanner.R.id.jj).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jk).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jm).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jp).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jt).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ju).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jv).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jw).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jx).setOnClickListener(this);

        findViewById(com.prilaria.beldavio.scanner.R.id.jn).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jl).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jq).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jo).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.jr).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.js).setOnClickListener(this);
        // Read here rather than in onResume, so the clip list stays fixed for this activity's
        // life; a missing entry becomes an empty list, so the isEmpty check in onResume never
        // meets null.
        if (MainActivity.getAppParams(this).get("image_clip_list") != null) {
            clipList = (List<String>) MainActivity.getAppParams(this).get("image_clip_list");
        }else {
            clipList = new ArrayList<String>();
        }

        updatePaperSizeButtons(com.prilaria.beldavio.scanner.R.id.e0);

        // Starts with 210 by 297 paper, the same numbers the e1 button applies.
        setPageSize(210,297);

        // An empty PageListener is registered, so no page callbacks are handled on this screen.
        pintuView.setPageListner(new PintuScrollView.PageListener() {
        });

        inkDialog = new DialogInk(this);
        // All four dialog values are copied onto the view before addWatermarks is called, so the
        // redraw sees the new text, size, scale and angle together.
        inkDialog.listener = new DialogInk.OnInkDoneListener() {
            @Override
            public final void onInkDone(String value, int selectedSize, float mScale, float angle) {
                PintuScrollView view = ImagePintuActivity.this.pintuView;
                view.watermarkText = value;
                view.watermarkSize = selectedSize;
                view.watermarkScale = mScale;
                view.watermarkAngle = angle;
                view.addWatermarks();
            }
        };
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paths are re-read on every resume, so the list reflects the shared parameters as they
        // stand each time the screen comes back to the front, for example after ImageListTwo
        // opened by the fz button.
        cameraFilePath = DocFileHelper.getTempImagePath("camera_file");
        openListPath = (String) MainActivity.getAppParams(this).get("open_list_path");

        // If this text is not valid JSON or has no "img" array, the JSONException below skips
        // everything else, so no images are set; the "img" key is needed even when a selection or
        // clip list will replace it.
        String content = DocFileHelper.readFileText(openListPath);
        JSONArray img = new JSONArray();
        ArrayList<String> listImage = new ArrayList<>();
        try {
            jsonConfig = new JSONObject(content);
            img = jsonConfig.getJSONArray("img");
            // Source priority: the "img" array is the default, a selected-item list replaces it,
            // and a non-empty clip list replaces both because it is applied last.
            if (MainActivity.getAppParams(this).get("image_selected_item") != null) {
                List<String> tempList = (List<String>) MainActivity.getAppParams(this).get("image_selected_item");
                img = new JSONArray();
                for (String name:tempList) {
                    img.put(name);
                }
            }

            if (!clipList.isEmpty()) {
                img = new JSONArray();
                for (String name:clipList) {
                    img.put(name);
                }
            }

            for (int i = 0; i < img.length(); i++) {
                String originPath;

                // Names from the camera list live under the temp image folder; all others resolve
                // through the JSON image path helper.
                if (openListPath.equals(cameraFilePath)) {
                    originPath = DocFileHelper.getTempImagePath(img.getString(i));
                }else{
                    originPath = DocFileHelper.getJsonImagePath(img.getString(i));
                }

                String imgEditPath;
                // The suffix of an edited copy depends on which screen opened this one, and that
                // copy is used only when the file exists; for example "a.jpg" from the camera flow
                // becomes "a.jpg_crop" if present, otherwise stays "a.jpg".
                if (isFromImageListTwo()) {
                    imgEditPath = originPath + "_temp";
                }else if (isFromCameraActivity()) {
                    imgEditPath = originPath +"_crop";
                }else {
                    imgEditPath = originPath +"_edit";
                }
                File fileO = new File(imgEditPath);
                if (fileO.exists()) {
                    originPath = imgEditPath;
                }
                listImage.add(originPath);
            }
            // The view receives the resolved paths in the same order as the chosen name list.
            pintuView.setImages(listImage);

            // A model is built from the config only when both format keys exist and are positive;
            // otherwise the model set up in onCreate stays.
            if (jsonConfig.has("format_width") && jsonConfig.has("format_length")) {
                if (jsonConfig.getInt("format_width") > 0 && jsonConfig.getInt("format_length") > 0) {
                    PintuScrollView.PageModel model = new PintuScrollView.PageModel(0.1f, 0.05f, jsonConfig.getInt("format_length"));

                    // The width is scaled by 2.1 and truncated, so a format_width of 40 gives an
                    // itemWidth of 84, and 45 gives 94.
                    model.itemWidth = (int) (jsonConfig.getInt("format_width") * 2.1f);
                    // optDouble returns NaN when "area" is absent, and NaN > 0 is false, so a
                    // missing, zero or negative area falls back to 0.03.
                    if (jsonConfig.optDouble("area") > 0) {
                        model.cornerRadius = (float) jsonConfig.optDouble("area");
                    }else {
                        model.cornerRadius = 0.03f;
                    }
                    pintuView.setModel(model);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Clearing the selected-item list means the next visit loads images from the JSON file or
        // the clip list; the btn_back branch clears it the same way.
        MainActivity.getAppParams(this).remove("image_selected_item");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.yalantis.ucrop.R.id.btn_back) {
            MainActivity.getAppParams(this).remove("image_selected_item");
            finish();
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.f4) {
            // A single page is exported straight away; with more pages, a two-choice popup opens
            // centred on the export button, and ImagePintuClickListener receives the pick.
            if (pintuView.getTotalPage() == 1) {
                exportPages();
            }else {

                ArrayList<String> listTitles = new ArrayList<>();
                listTitles.add(getString(R.string.str_ext_moreimage));
                listTitles.add(getString(R.string.app_title_1_4));
                Point point = DocFileHelper.getViewCenter(findViewById(com.prilaria.beldavio.scanner.R.id.f4));
                SelectablePopupDialog dialog = new SelectablePopupDialog(this, listTitles, -1, point.x, point.y);
                dialog.listener = new ImagePintuClickListener(this);
                dialog.show();
            }
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.hr) {
            // Append a blank page sized to the current paper ratio
            PintuScrollView scrollView = pintuView;
            // Adds one white page only while there are fewer page views than images, so the page
            // count never exceeds the image count; nothing happens before images and a model are
            // set.
            if (scrollView.imagePaths != null && scrollView.model != null) {
                int childCount = scrollView.pageContainer.getChildCount();
                if (childCount < scrollView.imagePaths.size()) {
                    float pageWidth = scrollView.getWidth();
                    PintuScrollView.PageModel model = scrollView.model;
                    // The height keeps the paper ratio at the view's width: with a 1080-pixel view
                    // and 210 by 297 paper, 297 × 1080 / 210 ≈ 1527.4, which is cast to 1527.
                    float pageHeight = model.paperHeight * pageWidth / model.paperWidth;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) pageWidth, (int) pageHeight);
                    params.topMargin = scrollView.pageMargin;
                    View page = new FrameLayout(scrollView.getContext());
                    page.setBackgroundColor(Color.WHITE);
                    page.setLayoutParams(params);
                    // The tag is the new page's zero-based index, equal to the child count before
                    // the add.
                    page.setTag(childCount);
                    scrollView.pageContainer.addView(page);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.floatLayer.getLayoutParams();
                    // The float layer is resized to cover all pages with their top margins; with a
                    // margin of 20 and two existing pages, (1527.4 + 20) × 3 ≈ 4642.
                    layoutParams.height = (int) ((pageHeight + scrollView.pageMargin) * (childCount + 1));
                    scrollView.floatLayer.setLayoutParams(layoutParams);
                    // After the sizes change, the current scroll position is passed to the view's
                    // scroll listener on API 23 and above, then addWatermarks runs again over the
                    // enlarged layout.
                    if (Build.VERSION.SDK_INT >= 23) {
                        MessageUtils.dispatchScrollChange(scrollView.scrollListener, scrollView,
                                scrollView.getScrollY());
                    }
                    scrollView.addWatermarks();
                }
            }
        }
        // The jy and i4 buttons each toggle their menu highlight and their panel together; a
        // second tap on the same button turns both off, and opening one panel hides the other.
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jy) {
            toggleTemplateSelection(com.prilaria.beldavio.scanner.R.id.tk);
            toggleSubPanel(com.prilaria.beldavio.scanner.R.id.aaa);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.i4) {
            toggleTemplateSelection(com.prilaria.beldavio.scanner.R.id.t5);
            toggleSubPanel(com.prilaria.beldavio.scanner.R.id.a51);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.h1) {
            inkDialog.showEditable();
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fz) {
            // The "image_list_auto_back" flag is put into the shared params before ImageListTwo
            // opens; nothing on this screen removes it.
            MainActivity.getAppParams(this).put("image_list_auto_back", "1");

            Intent intent = new Intent(this, ImageListTwo.class);
            startActivity(intent);
        }


        // Each paper button highlights its own icon and sets width and height; portrait and
        // landscape swap the two numbers, as in 297 by 210 here against 210 by 297 for e1.
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.e0) {
            updatePaperSizeButtons(com.prilaria.beldavio.scanner.R.id.sx);
            setPageSize(297,210);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.e1) {
            updatePaperSizeButtons(com.prilaria.beldavio.scanner.R.id.sy);
            setPageSize(210,297);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.dy) {
            updatePaperSizeButtons(com.prilaria.beldavio.scanner.R.id.su);
            setPageSize(420,297);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.dz) {
            updatePaperSizeButtons(com.prilaria.beldavio.scanner.R.id.sw);
            setPageSize(297,420);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.e2) {
            updatePaperSizeButtons(com.prilaria.beldavio.scanner.R.id.sz);
            setPageSize(210,148);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.e3) {
            updatePaperSizeButtons(com.prilaria.beldavio.scanner.R.id.t0);
            setPageSize(148,210);
        }

        // Template buttons set item width, rows, columns and corner radius. The first nine keep a
        // 2 by 1 grid and vary width and radius. The last six pass an item width of 0 with grids
        // of 2×1, 1×2, 3×1, 2×2, 3×2 and 3×3.
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jj) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.t6);
            applyLayoutModel(100,2,1,0f);
        }


        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jk) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.t7);
            applyLayoutModel(100,2,1, 0f);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jm) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.t9);
            applyLayoutModel(86,2,1, 0.03f);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jp) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.tb);
            applyLayoutModel(86,2,1, 0.03f);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jt) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.tf);
            applyLayoutModel(100,2,1, 0f);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.ju) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.tg);
            applyLayoutModel(100,2,1, 0.03f);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jv) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.th);
            applyLayoutModel(100,2,1, 0.03f);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jw) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.ti);
            applyLayoutModel(100,2,1, 0.03f);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jx) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.tj);
            applyLayoutModel(100,2,1, 0.03f);
        }

        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jn) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.t_);
            applyLayoutModel(0,2,1, 0f);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jl) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.t8);
            applyLayoutModel(0,1,2, 0f);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jq) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.tc);
            applyLayoutModel(0,3,1, 0f);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jo) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.ta);
            applyLayoutModel(0,2,2, 0f);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.jr) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.td);
            applyLayoutModel(0,3,2, 0f);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.js) {
            updateTemplateButtons(com.prilaria.beldavio.scanner.R.id.te);
            applyLayoutModel(0,3,3, 0f);
        }
    }
    public final void exportPages(){
        // This call comes before the VIP and busy checks, so it runs on every tap, including ones
        // that return early.
        PaySEventUtils.onEvent("VIP_FROM_PINTU", true);
        // Export proceeds only when checkVipForPdf returns true; on false, the exporting flag is
        // left untouched.
        if (!checkVipForPdf(getString(R.string.vip_tip_msg))) {
            return;
        }
        if (exporting) {
            return;
        }
        // The flag is set before the thread starts and cleared by ExportHandler, so a second tap
        // in the meantime returns at the check above.
        exporting = true;
        showLoading();
        // reparentItem(null) runs on the main thread before any page is rendered on the worker.
        pintuView.reparentItem(null);
        // The handler is created here on the main thread, so its default constructor binds it to
        // the main looper and handleMessage can touch views.
        final ExportHandler handler = new ExportHandler(this);
        // One timestamp in yyyyMMddHHmmss form names the whole run; pages get a one-based suffix,
        // so a three-page export writes names ending _1.jpg, _2.jpg and _3.jpg.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final String nameFile = dateFormat.format(new Date());
        Thread thread = new Thread(){
            @Override
            public void run() {
                // getTotalPage is read on every pass from the worker thread; a page whose bitmap
                // is null is skipped, but its number is still used, leaving a gap in the file
                // names.
                for (int i = 0; i < pintuView.getTotalPage(); i++) {
                    Bitmap bitmap = pintuView.createPageBitmap(i);
                    if (bitmap != null) {
                        String fullName = nameFile + "_" + (i + 1) + ".jpg";
                        String path = DocFileHelper.getExportPath(fullName);
                        DocFileHelper.saveBitmapAsJpeg(path, bitmap);
                    }
                }
                // Sent once after the loop, whether or not any page was saved.
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * Three parallel arrays of 15 entries are matched by index: button image id, icon drawable and
     * label id. Reordering one without the others mismatches icons and labels.
     */
    public final void updateTemplateButtons(int selectedId){
        int[] listTemplateId = new int[]{com.prilaria.beldavio.scanner.R.id.t6, com.prilaria.beldavio.scanner.R.id.t7,
                com.prilaria.beldavio.scanner.R.id.t9, com.prilaria.beldavio.scanner.R.id.tb,
                com.prilaria.beldavio.scanner.R.id.tf, com.prilaria.beldavio.scanner.R.id.tg,
                com.prilaria.beldavio.scanner.R.id.th, com.prilaria.beldavio.scanner.R.id.ti,
                com.prilaria.beldavio.scanner.R.id.tj, com.prilaria.beldavio.scanner.R.id.t_,
                com.prilaria.beldavio.scanner.R.id.t8, com.prilaria.beldavio.scanner.R.id.tc,
                com.prilaria.beldavio.scanner.R.id.ta, com.prilaria.beldavio.scanner.R.id.td,
                com.prilaria.beldavio.scanner.R.id.te};
        int[] drawIds = new int[]{R.drawable.ic_templ_0, R.drawable.ic_templ_1, R.drawable.ic_templ_2, R.drawable.ic_templ_3, R.drawable.ic_templ_4, R.drawable.ic_templ_5, R.drawable.ic_templ_6, R.drawable.ic_templ_7, R.drawable.ic_templ_8, R.drawable.ic_templ_2_1, R.drawable.ic_templ_1_2, R.drawable.ic_templ_3_1, R.drawable.ic_templ_2_2, R.drawable.ic_templ_3_2, R.drawable.ic_templ_3_3};

        int[] listTemplateName = new int[]{com.prilaria.beldavio.scanner.R.id.ahh, com.prilaria.beldavio.scanner.R.id.ahi,
                com.prilaria.beldavio.scanner.R.id.ahk, com.prilaria.beldavio.scanner.R.id.ahn,
                com.prilaria.beldavio.scanner.R.id.ahr, com.prilaria.beldavio.scanner.R.id.ahs,
                com.prilaria.beldavio.scanner.R.id.aht, com.prilaria.beldavio.scanner.R.id.ahu,
                com.prilaria.beldavio.scanner.R.id.ahv, com.prilaria.beldavio.scanner.R.id.ahl,
                com.prilaria.beldavio.scanner.R.id.ahj, com.prilaria.beldavio.scanner.R.id.aho,
                com.prilaria.beldavio.scanner.R.id.ahm, com.prilaria.beldavio.scanner.R.id.ahp,
                com.prilaria.beldavio.scanner.R.id.ahq};

        // Only the button equal to selectedId gets the overlay, and every other button is reset to
        // its plain drawable, so one call clears the previous selection; an unknown id leaves all
        // buttons plain.
        for(int i = 0; i< listTemplateId.length; i++){
            int itemId = listTemplateId[i];
            if (selectedId == itemId) {
                Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), drawIds[i]);

                ImageView imageView = (ImageView) findViewById(listTemplateId[i]);

                float mColorAccentBorder = PubDevice.dip2px(this, 1.0f);
                int borderColor = getResources().getColor(R.color.colorPrimary);

                // Canvas needs a mutable bitmap, so the decoded icon is drawn onto a new ARGB_8888
                // bitmap of the same size before the overlay.
                Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                Paint paintPic = new Paint();
                canvas.drawBitmap(srcBitmap, 0, 0, paintPic);

                Paint paintBg = new Paint();
                paintBg.setStyle(Paint.Style.FILL);
                // The alpha byte 0x33 gives roughly 20 percent opacity, so the icon stays visible
                // under the tint.
                paintBg.setColor(0x333D77FF);
                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paintBg);

                Paint p = new Paint();
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(mColorAccentBorder);
                p.setColor(borderColor);
                // The stroke is centred on its path, so insetting left and top by half its width
                // keeps it inside the bitmap; a 3-pixel stroke starts at 1.5.
                float mBorderRadius = mColorAccentBorder / 2f;
                canvas.drawRect(mBorderRadius, mBorderRadius, bitmap.getWidth() - mColorAccentBorder, bitmap.getHeight() - mColorAccentBorder, p);

                imageView.setImageBitmap(bitmap);

                ((TextView) findViewById(listTemplateName[i])).setTextColor(SkinUtils.getSkinValue(this,"color_main_function"));
            }else{
                ImageView imageView = (ImageView) findViewById(listTemplateId[i]);
                imageView.setImageResource(drawIds[i]);

                ((TextView) findViewById(listTemplateName[i])).setTextColor(SkinUtils.getSkinValue(this,"color_main_text"));
            }


        }

        // Picking a template closes an open template panel: toggleTemplateSelection with tk, while
        // tk is selected, resets the selection to 0 and removes the highlight, and
        // toggleSubPanel(0) matches no panel, so both become GONE.
        if (findViewById(com.prilaria.beldavio.scanner.R.id.aaa).getVisibility() == View.VISIBLE) {
            toggleTemplateSelection(com.prilaria.beldavio.scanner.R.id.tk);
            toggleSubPanel(0);
        }

    }



    /**
     * Id of the highlighted menu button: -1 before any tap, 0 after the same button is tapped
     * twice, otherwise tk or t5.
     */
    public int selectedTemplate = -1;
    public final void toggleTemplateSelection(int selectedId){
        // Tapping the selected button again clears the selection; tapping the other one moves it
        // there.
        if (selectedTemplate == selectedId) {
            selectedTemplate = 0;
        }else{
            selectedTemplate = selectedId;
        }

        int[] btnMenuId = new int[]{com.prilaria.beldavio.scanner.R.id.tk, com.prilaria.beldavio.scanner.R.id.t5};
        int[] menuIconId = new int[]{R.drawable.ic_templet, R.drawable.ic_page_size};

        int[] menuTitleId = new int[]{com.prilaria.beldavio.scanner.R.id.ahw, com.prilaria.beldavio.scanner.R.id.ahe};
        for(int i = 0; i< btnMenuId.length; i++){
            int itemId = btnMenuId[i];
            // A button is tinted only when it is the one passed in and is still selected after the
            // toggle; a toggle-off shows the plain icon.
            if (selectedId == itemId && selectedId == selectedTemplate) {
                Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), menuIconId[i]);
                Bitmap tintedBitmap = PdfBitmapUtils.tintBitmap(srcBitmap, getResources().getColor(R.color.colorPrimary));

                ImageView imageView = (ImageView) findViewById(btnMenuId[i]);
                imageView.setImageBitmap(tintedBitmap);
                ((TextView) findViewById(menuTitleId[i])).setTextColor(SkinUtils.getSkinValue(this,"color_main_function"));
            }else{
                ImageView imageView = (ImageView) findViewById(btnMenuId[i]);
                imageView.setImageResource(menuIconId[i]);
                ((TextView) findViewById(menuTitleId[i])).setTextColor(SkinUtils.getSkinValue(this,"color_main_text"));
            }
        }
    }

    public final void applyLayoutModel(int itemWidth,int rows,int columns,float borderRadiusPercent){
        // Edits the view's current model, or a fresh PageModel(0.2f, 0.1f, 1) when none is set,
        // and passes it back through setModel; fields not assigned here keep the values that model
        // already has.
        PintuScrollView.PageModel model = pintuView.getModel();
        if (model == null) {
            model = new PintuScrollView.PageModel(0.2f, 0.1f, 1);
        }
        model.itemWidth = itemWidth;
        model.rows = rows;
        model.columns = columns;
        model.cornerRadius = borderRadiusPercent;

        pintuView.setModel(model);
    }
    public final void setPageSize(int paperWidth,int paperHeight){
        // Same pattern as applyLayoutModel, but only the paper width and height change; the
        // numbers act as a ratio, as in the page height computed in the hr branch.
        PintuScrollView.PageModel model = pintuView.getModel();
        if (model == null) {
            model = new PintuScrollView.PageModel(0.2f, 0.1f, 1);
        }
        model.paperWidth = paperWidth;
        model.paperHeight = paperHeight;

        pintuView.setModel(model);
    }


    /**
     * Six entries are matched by index as in updateTemplateButtons, but the selected icon is
     * tinted with colorPrimary through PdfBitmapUtils.tintBitmap rather than framed.
     */
    public final void updatePaperSizeButtons(int selectedId){
        int[] btnMenuId = new int[]{com.prilaria.beldavio.scanner.R.id.sy, com.prilaria.beldavio.scanner.R.id.sx,
                com.prilaria.beldavio.scanner.R.id.sw, com.prilaria.beldavio.scanner.R.id.su,
                com.prilaria.beldavio.scanner.R.id.t0, com.prilaria.beldavio.scanner.R.id.sz};
        int[] menuIconId = new int[]{R.drawable.page_a4_v, R.drawable.page_a4_h, R.drawable.page_a3_v, R.drawable.page_a3_h, R.drawable.page_a5_v, R.drawable.page_a5_h};
        int[] menuTitleId = new int[]{com.prilaria.beldavio.scanner.R.id.ah8, com.prilaria.beldavio.scanner.R.id.ah7,
                com.prilaria.beldavio.scanner.R.id.ah6, com.prilaria.beldavio.scanner.R.id.ah5,
                com.prilaria.beldavio.scanner.R.id.ah_, com.prilaria.beldavio.scanner.R.id.ah9};
        for(int i = 0; i< btnMenuId.length; i++){
            int itemId = btnMenuId[i];
            if (selectedId == itemId) {
                Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), menuIconId[i]);
                Bitmap tintedBitmap = PdfBitmapUtils.tintBitmap(srcBitmap, getResources().getColor(R.color.colorPrimary));

                ImageView imageView = (ImageView) findViewById(btnMenuId[i]);
                imageView.setImageBitmap(tintedBitmap);
                ((TextView) findViewById(menuTitleId[i])).setTextColor(SkinUtils.getSkinValue(this,"color_main_function"));
            }else{
                ImageView imageView = (ImageView) findViewById(btnMenuId[i]);
                imageView.setImageResource(menuIconId[i]);
                ((TextView) findViewById(menuTitleId[i])).setTextColor(SkinUtils.getSkinValue(this,"color_main_text"));
            }


        }

        // After a size is picked, an open size panel is closed the same way updateTemplateButtons
        // closes the template panel.
        if (findViewById(com.prilaria.beldavio.scanner.R.id.a51).getVisibility() == View.VISIBLE) {
            toggleTemplateSelection(com.prilaria.beldavio.scanner.R.id.t5);

            toggleSubPanel(0);
        }

    }


    /**
     * A panel becomes VISIBLE only if it is the requested one and is currently GONE; all others,
     * and the requested one when already showing, become GONE, so a repeated id closes its panel
     * and 0 closes both.
     */
    public final void toggleSubPanel(int selectedId){
        int[] btnMenuId = new int[]{com.prilaria.beldavio.scanner.R.id.aaa, com.prilaria.beldavio.scanner.R.id.a51};
        for(int i = 0; i< btnMenuId.length; i++){
            int itemId = btnMenuId[i];
            int visible = View.GONE;
            if (itemId == selectedId && findViewById(btnMenuId[i]).getVisibility() == View.GONE) {
                visible = View.VISIBLE;
            }
            findViewById(btnMenuId[i]).setVisibility(visible);
        }
    }

    /**
     * Handles the single message the export worker sends after writing all pages, on the main
     * thread it was created on.
     */
    public final class ExportHandler extends Handler {
        public final ImagePintuActivity activity;

        public ExportHandler(ImagePintuActivity activity){
            this.activity = activity;
        }
        @Override
        public final void handleMessage(Message msg) {
            // The busy flag is cleared before the dialog shows, so a new export can start while
            // the dialog is still open.
            activity.exporting = false;
            activity.hiddenLoading();

            DialogCheck dialogCheck = new DialogCheck((Context) activity);
            dialogCheck.setTitleText(activity.getString(R.string.pop_export_title));
            dialogCheck.setContent(activity.getString(R.string.pop_export_content));
            dialogCheck.listener = new ExportDialogListener(this);
            dialogCheck.show();
        }

        public final class ExportDialogListener implements DialogCheck.ClickListener{
            public final ExportHandler handler;

            public ExportDialogListener(ExportHandler handler) {
                this.handler = handler;
            }
            @Override
            public final void onDone() {
                // Confirming sets RESULT_OK on this activity and opens ExportListActivity; this
                // activity is not finished here.
                handler.activity.setResult(Activity.RESULT_OK);
                Intent intent = new Intent(handler.activity, ExportListActivity.class);
                handler.activity.startActivity(intent);
            }

            /**
             * Cancel does nothing, so the user stays on this screen with the pages as they are.
             */
            @Override
            public final void onCancle() {

            }

        }
    }
}
