/*
 * Shows a list of page images as a zoomable vertical preview and exports them to a PDF file,
 * either for saving or for printing. The pages come from the intent's "image_list" extra. If that
 * is missing or empty, a background thread renders them from the PDF at "pdf_path", or else the
 * image IDs are read from a JSON list file named in the app params. One onClick dispatches every
 * toolbar button: renaming, login and VIP gates, page-size presets, watermark ink, annotation,
 * sign mode, password and settings. The preset rectangle lives in the static cropRect, and every
 * export goes through startExportTask.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.NoOpClickListener;
import app.ui.callbacks.PdfExportThread;
import app.ui.callbacks.PdfPageExportThread;
import app.ui.callbacks.PdfPasswordCallback;
import app.ui.callbacks.PdfPreviewScrollListener;
import app.ui.callbacks.PdfSizeHandler;
import app.ui.callbacks.PdfSizeThread;
import app.ui.callbacks.PreviewResultHandler;
import app.ui.callbacks.PreviewSortDialogListener;
import app.ui.callbacks.RenameDialogListener;
import app.ui.callbacks.StubCallbackWrapper;
import app.ui.callbacks.VipDialogListener;
import app.ui.callbacks.WatermarkCallback;

import app.settings.ScanQualitySettings;

import app.util2.FileNameUtil;
import util.FileUtils;

import app.log.Logger;
import app.config.AppConfig;
import app.common.SkinUtils;
import app.common.ToastUtils;
import app.statusbar.StatusBarUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.adapter.PdfPreviewAdapter;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInk;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInputMore;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.WaterMarkInfo;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.SpacingItemDecoration;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ZoomRecyclerView;

import com.prilaria.beldavio.scanner.R;
import com.me.maccount.PaySEventUtils;
import com.obmeren.publicklib.model.PubDevice;
import com.obmeren.publicklib.model.UserResultData;
import com.obmeren.publicklib.model.VipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDFPreviewRecycleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Output base name without ".pdf". It is prefilled in the rename dialog and used to build both
     * the save path and the print path.
     */
    public String pdfName;
    /**
     * Page image paths in display order. The field stays null when onCreate starts background
     * rendering from a PDF, and setupPreviewAdapter does nothing while it is null.
     */
    public List<String> imagePaths;
    /**
     * Flipped by the i3 button. It decides whether the cc panel is visible and which skin color
     * tints the toggle icon and label.
     */
    public boolean optionsVisible;
    public TextView pageNumberView;
    public int currentPosition = 0;

    public PdfPreviewAdapter adapter;
    public TextView titleView;
    /**
     * Index into the page_array entries. It is the preselected item of the page-size dialog, is
     * exchanged with PDFSettingActivity and is copied into the adapter.
     */
    public int pageIndexPosition = 0;
    public AlertDialog pageSizeDialog;
    /**
     * An empty string means no password. The ev button sets a password when this is empty and
     * clears it otherwise.
     */
    public String pdfPassword = "";
    public ZoomRecyclerView recyclerView;

    public View selectBar;

    public DialogInk inkDialog;

    public WaterMarkInfo waterMarkInfo;

    /**
     * The unit rectangle, whose width is exactly 1.0f, the value applyCropRect tests to decide on
     * a full adapter rebuild.
     */
    public static final com.lowagie.text.Rectangle fullCropRect = new com.lowagie.text.Rectangle(0.0F, 0.0F, 1.0F, 1.0F);

    /**
     * Static, so a preset picked on an earlier screen would otherwise outlive that activity.
     */
    public static com.lowagie.text.Rectangle cropRect = fullCropRect;
    public boolean isExporting; // 导出任务进行中

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd);
        // Resetting to the unit rectangle matches the t2 highlight set below, so each new screen
        // starts with the full-page preset.
        cropRect = fullCropRect;

        // The interstitial ad is preloaded only in the PDF scanner build of the app.
        if (AppConfig.isPdfScannerApp()) {
            loadAdmobInt(PDFPreviewRecycleActivity.this,"",new StubCallbackWrapper());
        }

        pdfName = getIntent().getStringExtra("pdf_name");
        // A missing or empty name falls back to a new timestamp-based name from FileNameUtil.
        if(TextUtils.isEmpty(pdfName)){
            pdfName = FileNameUtil.newFileNameStamp();
        }
        pdfName = pdfName.replace("/", "/");

        ((TextView) findViewById(com.me.maccount.R.id.text_title)).setText(FileUtils.normalizePath(pdfName));
        titleView = ((TextView) findViewById(com.me.maccount.R.id.text_title));
        pageNumberView = findViewById(R.id.ab7);


        ZoomRecyclerView ZoomRecyclerView = findViewById(R.id.aju);
        recyclerView = ZoomRecyclerView;
        // A vertical linear list with scaling enabled, so pages stack top to bottom and can be
        // pinch-zoomed.
        ZoomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEnableScale(true);

        // 6dp of left and right spacing and 4dp of top spacing, converted to pixels for the item
        // decoration.
        int spacingLeft = PubDevice.dip2px(this, 6.0f);
        int spacingRight = PubDevice.dip2px(this, 6.0f);
        int spacingTop = PubDevice.dip2px(this, 4.0f);
        PubDevice.dip2px(this, 4.0f);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingLeft, spacingRight, spacingTop));


        recyclerView.addOnScrollListener(new PdfPreviewScrollListener(this));

        // Every button routes to the single onClick below, which dispatches by view id.
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.f1).setOnClickListener(this);
        findViewById(R.id.k4).setOnClickListener(this);
        findViewById(com.me.maccount.R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.iz).setOnClickListener(this);
        findViewById(R.id.h1).setOnClickListener(this);
        findViewById(R.id.ee).setOnClickListener(this);
        findViewById(R.id.j9).setOnClickListener(this);
        findViewById(R.id.ev).setOnClickListener(this);
        findViewById(R.id.es).setOnClickListener(this);
        findViewById(R.id.eu).setOnClickListener(this);

        selectBar = findViewById(R.id.acr);

        findViewById(R.id.i3).setOnClickListener(this);
        findViewById(R.id.er).setOnClickListener(this);

        findViewById(R.id.ek).setOnClickListener(this);
        findViewById(R.id.e0).setOnClickListener(this);
        findViewById(R.id.e1).setOnClickListener(this);
        findViewById(R.id.dy).setOnClickListener(this);
        findViewById(R.id.dz).setOnClickListener(this);
        findViewById(R.id.e2).setOnClickListener(this);
        findViewById(R.id.e3).setOnClickListener(this);

        // One ink dialog is built up front and reused for each h1 tap. Its result goes to
        // WatermarkCallback.
        inkDialog = new DialogInk(this);
        inkDialog.listener = new WatermarkCallback(this);

        highlightTool(R.id.t2);

        // The page source is chosen in order: an intent list, then a PDF path, then the JSON list
        // file.
        List<String> list = getIntent().getStringArrayListExtra("image_list");
        String pdfPath = getIntent().getStringExtra("pdf_path");
        if (list == null || list.size() == 0) {
            if (!TextUtils.isEmpty(pdfPath)) {
                // A loading indicator covers background rendering. The list is set to null, so no
                // adapter is built in onCreate on this path.
                showLoading();
                PdfPageExportThread page = new PdfPageExportThread(
                        this,
                        pdfPath
                );
                page.start();
                list = null;
            } else {
                // Comparing the open path with the temp "camera_file" path decides whether IDs
                // resolve to temp images or JSON images.
                String tempPath = FileUtils.getTempImagePath("camera_file");
                String openPath = (String) MainActivity.getAppParams(this).get("open_list_path");

                // The file is expected to be a JSON object whose "img" array holds image IDs.
                String jsonStr = FileUtils.readFileText(openPath);
                list = new ArrayList<String>();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONArray array = jsonObject.getJSONArray("img");
                    // A selection stored in the app params replaces the whole "img" array, so only
                    // the selected images become pages.
                    if (MainActivity.getAppParams(this).get("image_selected_item") != null) {
                        List<String> items = (List<String>) MainActivity.getAppParams(this).get("image_selected_item");
                        array = new JSONArray();
                        for (String item : items) {
                            array.put(item);
                        }
                    }

                    for (int i = 0; i < array.length(); i++) {
                        String uuid = array.getString(i);
                        String imgFilePath;
                        if (openPath.equals(tempPath)) {
                            imgFilePath = FileUtils.getTempImagePath(uuid);
                        } else {
                            imgFilePath = FileUtils.getJsonImagePath(uuid);
                        }

                        // The edited variant wins, then the cropped one, then the original. For ID
                        // "a", "a_edit" is used whenever it exists, even if "a_crop" also exists.
                        if (new File(imgFilePath + "_edit").exists()) {
                            imgFilePath += "_edit";
                        } else if (new File(imgFilePath + "_crop").exists()) {
                            imgFilePath += "_crop";
                        }

                        list.add(imgFilePath);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // 其他异常忽略
                }
            }
        }

        imagePaths = list;
        if (imagePaths != null) {
            setupPreviewAdapter();
        }
    }




    /**
     * The else-if chain handles most ids, then three separate ifs follow for ev, es and eu.
     * Because the ids differ, at most one branch acts per tap.
     */
    public void onClick(View v) {
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.k4) {
            // The rename dialog is prefilled with the current pdfName, and RenameDialogListener
            // receives the entered name.
            DialogInputMore input = new DialogInputMore(this);
            input.title = getString(com.me.maccount.R.string.image_new_file_hint);
            input.addHintItem(getString(com.me.maccount.R.string.input_hint_file_name), pdfName);
            input.listener = new RenameDialogListener(this, input);
            input.show();
        } else if (v.getId() == com.me.maccount.R.id.btn_done) {
            Logger.dump("00000000000011");
            // Saving has two gates: a user who is not logged in gets the login dialog, and a
            // logged-in non-VIP gets the VIP dialog. Only a VIP reaches savePdf.
            if (!UserResultData.isLogin()) {
                showLoginDialog(this);
            } else {
                if (!UserResultData.isVip()) {
                    showSavePdfDialog("VIP_FROM_PDF", new VipDialogListener(this));
                } else {
                    savePdf();
                }

            }
        } else if (v.getId() == R.id.iz) {
            if (UserResultData.isVip()) {
                // VIPs still need a login, except in the PDF scanner build.
                if (AppConfig.isPdfScannerApp() || UserResultData.isLogin()) {
                    // A one-element array of lists acts as a shared holder, so PdfSizeThread fills
                    // the same list object that PdfSizeHandler reads.
                    List<String>[] sizes = new ArrayList[]{new ArrayList<String>()};
                    PdfSizeHandler handler = new PdfSizeHandler(this, sizes);

                    showLoading();
                    new PdfSizeThread(this, sizes, handler).start();
                } else {
                    showLoginDialog(this);
                }
            } else {
                // Non-VIPs with a watermark set go straight to the VIP page. Otherwise the dialog
                // opens that page on cancel and does nothing on done.
                if (waterMarkInfo != null) {
                    openVipPage();
                } else {
                    showSavePdfDialog("VIP_FROM_PDF", new VipDialog.DialogCheckDoneListner() {
                        public void onCancle() {
                            openVipPage();
                        }

                        public void onDone() {
                        }
                    });
                }
            }
        } else if (v.getId() == R.id.h1) {
            inkDialog.showEditable();
        } else if (v.getId() == R.id.ee) {
            // The annotation screen gets the full list plus the current index, so it opens on the
            // page being viewed.
            Intent intent = new Intent(PDFPreviewRecycleActivity.this, ImageAnnotActivity2.class);
            intent.putStringArrayListExtra("image_list", (ArrayList<String>) imagePaths);
            // currentPosition is the page's list index from 0, as the scroll listener sets it.
            intent.putExtra("current", currentPosition);
            startActivity(intent);
        } else if (v.getId() == R.id.i3) {
            optionsVisible = !optionsVisible;
            if (optionsVisible) {
                ((ImageView) findViewById(R.id.rm)).setColorFilter(SkinUtils.getSkinValue(this, "color_main_function"));
                ((TextView) findViewById(R.id.ahd)).setTextColor(SkinUtils.getSkinValue(this, "color_main_function"));
            } else {
                ((ImageView) findViewById(R.id.rm)).setColorFilter(SkinUtils.getSkinValue(this, "color_third_text"));
                ((TextView) findViewById(R.id.ahd)).setTextColor(SkinUtils.getSkinValue(this, "color_third_text"));
            }

            // The cc panel is shown only while optionsVisible is true. The tint above marks the
            // active state with the main function color.
            findViewById(R.id.cc).setVisibility(optionsVisible ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.er) {
            Intent intent = new Intent(PDFPreviewRecycleActivity.this, PDFSettingActivity.class);
            intent.putExtra("_pageIndexPosition_", pageIndexPosition);
            intent.putExtra("_pwd_", pdfPassword);
            // Request code 222 is matched in onActivityResult.
            startActivityForResult(intent, 222);
        } else if (v.getId() == R.id.f1) {
            exitSelectionMode();
        } else if (v.getId() == R.id.j9 && adapter != null) {
            // Sign mode needs both the adapter flag and the visible select bar. The adapter !=
            // null guard skips this while pages are still loading.
            adapter.signMode = true;
            selectBar.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            ToastUtils.showShortToast(this, com.me.maccount.R.string.sign_check_image);
        } else if (v.getId() == R.id.ek) {
            highlightTool(R.id.t2);
            // A fresh unit rectangle has a width of 1.0f, so applyCropRect rebuilds the adapter
            // for the full-page preset.
            applyCropRect(new com.lowagie.text.Rectangle(0.0F, 0.0F, 1.0F, 1.0F));

        } else if (v.getId() == R.id.e0) {
            highlightTool(R.id.sx);
            // Each axis takes the other side's size, which gives landscape A4. A4 is 595 by 842
            // points, so this rectangle is 842 wide and 595 tall.
            applyCropRect(new com.lowagie.text.RectangleReadOnly(
                    com.lowagie.text.PageSize.A4.getTop() - com.lowagie.text.PageSize.A4.getBottom(),
                    com.lowagie.text.PageSize.A4.getRight() - com.lowagie.text.PageSize.A4.getLeft()));
        } else if (v.getId() == R.id.e1) {
            highlightTool(R.id.sy);
            // Portrait A4 has a width of 595, not 1.0f, so this only redraws the existing adapter.
            // The A3 and A5 presets below follow the same landscape and portrait pattern.
            applyCropRect(com.lowagie.text.PageSize.A4);
        } else if (v.getId() == R.id.dy) {
            highlightTool(R.id.su);
            applyCropRect(new com.lowagie.text.RectangleReadOnly(
                    com.lowagie.text.PageSize.A3.getTop() - com.lowagie.text.PageSize.A3.getBottom(),
                    com.lowagie.text.PageSize.A3.getRight() - com.lowagie.text.PageSize.A3.getLeft()));
        } else if (v.getId() == R.id.dz) {
            highlightTool(R.id.sw);
            applyCropRect(com.lowagie.text.PageSize.A3);
        } else if (v.getId() == R.id.e2) {
            highlightTool(R.id.sz);
            applyCropRect(new com.lowagie.text.RectangleReadOnly(
                    com.lowagie.text.PageSize.A5.getTop() - com.lowagie.text.PageSize.A5.getBottom(),
                    com.lowagie.text.PageSize.A5.getRight() - com.lowagie.text.PageSize.A5.getLeft()));
        } else if (v.getId() == R.id.e3) {
            highlightTool(R.id.t0);
            applyCropRect(com.lowagie.text.PageSize.A5);
        } else if (v.getId() == R.id.mv) {

            PaySEventUtils.onEvent("VIP_FROM_PDF_REMOVE_WATER");
            // The event is logged first, then checkVipForPdf runs with the remove-watermark
            // message.
            checkVipForPdf(getString(com.me.maccount.R.string.vip_remove_water_msg));
        }

        if (v.getId() == R.id.ev) {
            PaySEventUtils.onEvent("VIP_FROM_PDF_PASSWORD");
            // A failed VIP check returns from the whole onClick. No later branch could match this
            // id anyway.
            if (!checkVipDefault()) {
                return;
            }

            if (TextUtils.isEmpty(pdfPassword)) {
                // Two masked fields take the password and its repeat, and PdfPasswordCallback
                // handles the entered values.
                DialogInputMore input = new DialogInputMore(this);
                input.title = getString(com.me.maccount.R.string.input_title_password);
                input.message = getString(com.me.maccount.R.string.input_content_password);
                input.addTypedItem(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(com.me.maccount.R.string.input_hint_password), "");
                input.addTypedItem(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(com.me.maccount.R.string.input_hint_re_password), "");
                input.listener = new PdfPasswordCallback(this, input);
                input.show();
            } else {
                // Clearing the password pushes the current page-size index to the adapter and
                // redraws the pages.
                pdfPassword = "";
                if (adapter != null) {
                    adapter.pageIndexPosition = pageIndexPosition;
                    adapter.notifyDataSetChanged();
                }
            }
        }


        if (v.getId() == R.id.es) {
            PaySEventUtils.onEvent("VIP_FROM_PDF_PAGESIZE");
            if (!checkVipDefault()) {
                return;
            }

            // A single-choice list of page_array is preselected at pageIndexPosition. The dialog
            // is kept in pageSizeDialog, where it stays reachable through this activity.
            AlertDialog.Builder OooO00o2 = new AlertDialog.Builder(this, com.yalantis.ucrop.R.style.CustomAlertDialog);
            OooO00o2.setTitle(com.me.maccount.R.string.pdf_page);
            ListAdapter adapter4 = new ArrayAdapter(this, com.me.maccount.R.layout.layout_alert_radio, android.R.id.text1, getResources().getStringArray(com.me.maccount.R.array.page_array));
            int checkedItem = pageIndexPosition;
            PreviewSortDialogListener listener = new PreviewSortDialogListener(this);
            OooO00o2.setSingleChoiceItems(adapter4, checkedItem, listener);
            OooO00o2.setNegativeButton("取消", new NoOpClickListener());
            pageSizeDialog = OooO00o2.create();
            pageSizeDialog.show();
        }

        if (v.getId() == R.id.eu) {
            // Printing uses the same default VIP check as the password and page-size buttons.
            if (checkVipDefault()) {
                exportPdfForPrint();
            }
        }
    }

    /**
     * Listener of a page tap in sign mode; PdfPreviewAdapter reads its activity to leave sign mode
     * and open the signing screen on that page.
     */
    public static class SignClickHandler implements PdfPreviewAdapter.OnSignClickListener {
        public final PDFPreviewRecycleActivity activity;

        public SignClickHandler(PDFPreviewRecycleActivity activity) {
            this.activity = activity;
        }
    }

    // 退出选择模式
    public final void exitSelectionMode() {
        // This acts only while sign mode is on. It turns the mode off, redraws the pages without
        // the sign state and hides the select bar.
        if (adapter.signMode) {
            adapter.signMode = false;
            adapter.notifyDataSetChanged();
            selectBar.setVisibility(View.GONE);
        }
    }

    public final void savePdf() {
        // Example: a name that normalizes to "scan" exports to the export path for "scan.pdf", in
        // mode 1 at the low JPEG quality.
        String pdfName2 = FileUtils.normalizePath(pdfName);
        Logger.dump("startSavePdf pdfName: " + pdfName);
        Logger.dump("startSavePdf pdfName2: " + pdfName2);
        String pdfPath = FileUtils.getExportPath(pdfName2 + ".pdf");
        startExportTask(1, ScanQualitySettings.jpegQualityLow, pdfPath);
    }

    /**
     * 统一的导出任务启动方法
     * @param mode 1-保存, 2-打印
     */
    public final void startExportTask(int mode, int quality, String path) {
        // While an export is running, further save or print taps are ignored, which stops two
        // threads from writing the same file.
        if (isExporting) {
            return;
        }

        isExporting = true;
        showLoading();

        // The handler carries the mode and path, so the result step knows whether the file was
        // saved (1) or is meant for printing (2).
        PreviewResultHandler handler = new PreviewResultHandler(this, mode, path);
        new PdfExportThread(this, path, quality, handler).start();
    }

    public final void exportPdfForPrint() {
        // A print export goes to a temp file instead of the export folder, and runs in mode 2 at
        // the same low quality.
        String tempPath = FileUtils.getTempPath(pdfName + ".pdf");

        startExportTask(2, ScanQualitySettings.jpegQualityLow, tempPath);
    }


    public final void highlightTool(int id) {
        // A zero id falls back to the full-page tool t2.
        if (id == 0) {
            id = R.id.t2;
        }

        // Matching positions pair each icon with its label. Exactly one pair gets the main
        // function color, and an id not in the table leaves all seven in the muted color.
        int[] ids = {R.id.t2, R.id.sy, R.id.sx, R.id.sw, R.id.su, R.id.t0, R.id.sz};
        int[] textIds = {R.id.ahb, R.id.ah8, R.id.ah7, R.id.ah6, R.id.ah5, R.id.ah_, R.id.ah9};
        for (int i = 0; i < 7; i++) {
            if (id == ids[i]) {
                ((ImageView) findViewById(ids[i])).setColorFilter(SkinUtils.getSkinValue(this, "color_main_function"));
                ((TextView) findViewById(textIds[i])).setTextColor(SkinUtils.getSkinValue(this, "color_main_function"));
            } else {
                ((ImageView) findViewById(ids[i])).setColorFilter(SkinUtils.getSkinValue(this, "color_third_text"));
                ((TextView) findViewById(textIds[i])).setTextColor(SkinUtils.getSkinValue(this, "color_third_text"));
            }
        }
    }

    public final void applyCropRect(com.lowagie.text.Rectangle cropRect) {
        PDFPreviewRecycleActivity.cropRect = cropRect;
        // This is an exact float comparison. Only a rectangle whose right minus left edge is
        // exactly 1.0f rebuilds the adapter. Any other rectangle only redraws the current adapter,
        // so that path relies on setupPreviewAdapter having already run.
        if (cropRect.getRight() - cropRect.getLeft() == 1.0f) {
            setupPreviewAdapter();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This builds a fresh adapter over imagePaths, attaches it and installs the sign-tap handler.
     */
    public final void setupPreviewAdapter() {
        if (imagePaths != null) {
            adapter = new PdfPreviewAdapter(PDFPreviewRecycleActivity.this);
            adapter.imagePaths = imagePaths;
            recyclerView.setAdapter(adapter);
            adapter.signClickListener = new SignClickHandler(this);
            // The counter starts at the first page: 5 pages give "1/5". With no pages, the counter
            // text is left as it was.
            if (adapter.getItemCount() > 0) {
                pageNumberView.setText("1/" + adapter.getItemCount());
            }
        }
    }

    @Override
    public final void initBar() {
        super.initBar();
        // The status bar and navigation bar both take the toolbar skin color.
        StatusBarUtils.setStatusBarColor(this, SkinUtils.getSkinValue(this, "color_toolbar_top"));
        getWindow().setNavigationBarColor(SkinUtils.getSkinValue(this, "color_toolbar_top"));
    }

    @Override
    public final void onActivityResult(int oldPosition, int result, Intent data) {
        super.onActivityResult(oldPosition, result, data);
        // Only results from PDFSettingActivity (code 222) with RESULT_OK and data are handled.
        if (oldPosition == 222 && result == RESULT_OK && data != null) {
            // A print request from settings triggers the print export and skips copying the
            // settings back.
            if (data.getBooleanExtra("_print_", false)) {
                exportPdfForPrint();
            } else {

                // The index defaults to 0 when absent. No redraw happens here, because onResume
                // runs after this and redraws the adapter.
                pageIndexPosition = data.getIntExtra("_pageIndexPosition_", 0);
                pdfPassword = data.getStringExtra("_pwd_");

                if (adapter != null) {
                    adapter.pageIndexPosition = pageIndexPosition;
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // In sign mode, Back only leaves sign mode. It closes the screen once sign mode is off.
        if (adapter != null && adapter.signMode) {
            exitSelectionMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void loginSuccessRefreshView() {
        // The pages are redrawn after login, since views may depend on the account state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pages are redrawn on every return to the screen, which also applies settings copied in
        // onActivityResult.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
