/*
 * Lets the user pick documents, either from a list of sources or through the system document
 * picker, and sends them on for conversion. onCreate reads the app_type, ext, is_wx and showList
 * extras, fills the source rows or the preselected showList rows, and starts PdfFileScanThread
 * with a PdfSelectHandler. Each row is a JSONObject with path, name and selected keys.
 * currentItems points at whichever list is shown, so the adapter, the item click listener and
 * refreshItemList all read and change the same objects. Both routes, a click on the h0 view and a
 * picker result in onActivityResult, end in startConversion. That method gates the request by
 * appType and then either uploads each file with OkHttp in uploadForConversion or passes the paths
 * to BitmapLoaderThread.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.common.PrefsUtils;
import app.common.SkinUtils;
import app.common.ToastUtils;
import app.config.AppConfig;
import app.event.MiniProgramLauncher;
import app.log.Logger;
import app.ui.callbacks.BitmapLoaderThread;
import app.ui.callbacks.ExportListOpenListener;
import app.ui.callbacks.FileDownloadCallback;
import app.ui.callbacks.ManageStorageDialogListener;
import app.ui.callbacks.PdfFileScanThread;
import app.ui.callbacks.PdfSelectHandler;
import app.ui.callbacks.PdfSelectHandler2;
import SpanTextBuilder.StringUtils;
import app.util2.ApiUrls;
import app.util2.DocFileHelper;
import app.util2.FileNameUtil;
import app.util2.MediaPathResolver;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.LoadingDialog;

import com.prilaria.cam.scanner.WxBean;
import com.lowagie.text.pdf.PdfReader;
import com.me.maccount.R;
import com.obmeren.publicklib.PubBaseApplication;
import com.obmeren.publicklib.dialog.DialogCheck;
import com.obmeren.publicklib.model.UserResultData;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfSelectInterfaceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Source rows shown on the start screen: the "wechat" and "qq" rows when
     * AppConfig.isPdfScannerApp() is false, and the "file system" row in every case.
     */
    public ArrayList<JSONObject> systemItems;
    public ListView listView;
    public PdfSelectAdapter adapter;

    /**
     * Reset to 0 in uploadForConversion before any request of a batch is enqueued.
     */
    public int convertCount;
    public static final int ZERO_CODE = 0;
    /**
     * Comes from the app_type extra, defaulting to 0. Values 3 to 8 each pick a conversion path in
     * startConversion, and 6, 7 and 8 also set the picker MIME types and fileExtensions; any other
     * value goes to BitmapLoaderThread.
     */
    public int appType;

    /**
     * Not a copy but a reference to the list on screen (systemItems, qqItems, wechatItems, or the
     * showList rows), so setting "selected" on a row changes that source list itself.
     */
    public ArrayList<JSONObject> currentItems;
    /**
     * Holds the same JSONObject instances as currentItems. The alpha of the h0 view and the h0
     * click handler both depend on whether this list is empty.
     */
    public ArrayList<JSONObject> selectedItems;
    public boolean fromWx = false;
    public List<WxBean.WxFile> wxFiles;

    /**
     * Decides which list refreshItemList shows; any value other than "system" makes onBackPressed
     * return to the system list instead of closing.
     */
    public String selectedSource = "system";
    public ArrayList<JSONObject> qqItems;
    public ArrayList<JSONObject> wechatItems;
    /**
     * Comma-separated extensions passed to MiniProgramLauncher. It is "pdf" unless appType 6, 7 or
     * 8 or the ext extra replaces it in onCreate.
     */
    public String fileExtensions = "pdf";

    /**
     * Writes each bitmap twice as a JPEG, once at a new image path and once at the crop path
     * derived from it, then stores a JSON record of their ids at a dated data path. For example,
     * two bitmaps give four JPEG files and an "img" array of two ids; an empty list still writes a
     * record with an empty "img" array. The data path is returned even after a JSONException, and
     * in that case writeFileData has not run.
     */
    public static String saveBitmapsAsJson(PdfSelectInterfaceActivity activity, List bitmaps) {
        String fileName = FileNameUtil.newFileNameWithDate();
        String jsonDataPath = DocFileHelper.getJsonDataPath(fileName);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", DocTypeEnum.DOC_TYPE_PAPER.ordinal());
            JSONArray jSONArray = new JSONArray();
            Iterator it = bitmaps.iterator();
            while (it.hasNext()) {
                Bitmap bitmap = (Bitmap) it.next();
                String generateUniqueId = DocFileHelper.generateUniqueId();
                String jsonImagePath = DocFileHelper.getJsonImagePath(generateUniqueId);
                // The crop path is derived from the image path, so both copies of one bitmap share
                // the same generated id.
                String jpegPathToCropPath = DocFileHelper.toCropPath(jsonImagePath);
                DocFileHelper.saveBitmapAsJpeg(jsonImagePath, bitmap);
                DocFileHelper.saveBitmapAsJpeg(jpegPathToCropPath, bitmap);
                jSONArray.put(generateUniqueId);
            }
            jSONObject.put("img", jSONArray);
            // Every record starts with an empty "text" object.
            jSONObject.put("text", new JSONObject());
            DocFileHelper.writeFileData(jsonDataPath, jSONObject.toString());
            return jsonDataPath;
        } catch (JSONException e) {
            e.printStackTrace();
            return jsonDataPath;
        }
    }

    /**
     * Builds a DialogCheck whose OK button text is the "view" string and whose listener is an
     * ExportListOpenListener bound to this activity.
     */
    public static void showSaveSuccessDialog(PdfSelectInterfaceActivity activity) {
        DialogCheck dialog = new DialogCheck(activity);
        dialog.setTitleText(activity.getString(R.string.pdf_convert_start));
        dialog.setContent(activity.getString(R.string.pdf_save_success_msg));
        dialog.setOkText(activity.getString(R.string.view));
        dialog.listener = new ExportListOpenListener(activity);
        dialog.show();
    }


    /**
     * Adapter over currentItems. Because currentItems can be reassigned, getCount and getView
     * always read the field and keep no list of their own, and every reassignment must be followed
     * by notifyDataSetChanged.
     */
    public final class PdfSelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return currentItems.size();
        }

        @Override
        public Object getItem(int position) {
            return currentItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, which is what lets onItemClick index currentItems by id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, so every view below has to be set on each call,
            // or values from the row's previous item would stay visible.
            if (convertView == null)
                convertView = SkinUtils.inflateSkinView(PdfSelectInterfaceActivity.this, com.prilaria.beldavio.scanner.R.layout.dl, null);

            JSONObject obj = currentItems.get(position);
            try {
                int resId;
                // The icon depends on the "path" value: the three source rows each have their own
                // icon, and any other path, meaning a real file, gets the PDF icon.
                if (obj.getString("path").equals("wechat")) {
                    resId = R.drawable.ic_format_we;
                } else if (obj.getString("path").equals("qq")) {
                    resId = R.drawable.ic_format_qq;
                } else if (obj.getString("path").equals("file system")) {
                    resId = R.drawable.ic_format_folder;
                } else {
                    resId = R.drawable.ic_format_pdf;
                }
                ((ImageView) convertView.findViewById(com.prilaria.beldavio.scanner.R.id.a5e)).setImageResource(resId);
                ((TextView) convertView.findViewById(com.prilaria.beldavio.scanner.R.id.lx)).setText(obj.getString("name"));
                ((TextView) convertView.findViewById(com.prilaria.beldavio.scanner.R.id.lu)).setText(obj.getString("path"));
                ((ImageView) convertView.findViewById(com.prilaria.beldavio.scanner.R.id.t4)).setImageResource(obj.getInt("selected") == 0 ? R.drawable.draw_check_radio_func_unselected : R.drawable.draw_check_radio_func_selected);

                // Source rows are not selectable, so the selection image set just above is
                // replaced with the right-arrow drawable for "wechat", "qq" and "file system".
                if (obj.getString("path").equals("wechat") || obj.getString("path").equals("qq")) {
                    ((ImageView) convertView.findViewById(com.prilaria.beldavio.scanner.R.id.t4)).setImageResource(R.drawable.ic_right_black);
                } else if (obj.getString("path").equals("file system")) {
                    ((ImageView) convertView.findViewById(com.prilaria.beldavio.scanner.R.id.t4)).setImageResource(R.drawable.ic_right_black);
                }
            } catch (JSONException e) {
                // A row missing a key keeps whatever views were already set and is still returned.
                e.printStackTrace();
            }

            return convertView;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before the adapter is attached, because the adapter reads
        // currentItems as soon as the ListView asks for rows.
        setContentView(com.prilaria.beldavio.scanner.R.layout.be);
        listView = findViewById(com.prilaria.beldavio.scanner.R.id.yt);
        systemItems = new ArrayList<>();
        // May be null, and it is only read when is_wx is true.
        wxFiles = (List<WxBean.WxFile>) getIntent().getSerializableExtra("showList");
        qqItems = new ArrayList<>();
        wechatItems = new ArrayList<>();
        currentItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        adapter = new PdfSelectAdapter();


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is the position (see getItemId), so this is the clicked row in the list on
                // screen.
                JSONObject obj = currentItems.get((int) id);
                try {
                    // The "qq" row switches the list in place and clears any selection made in the
                    // previous list.
                    if (obj.getString("path").equals("qq")) {
                        selectedItems.clear();
                        selectedSource = obj.getString("path");
                        refreshItemList();
                        return;
                    } else if (obj.getString("path").equals("wechat")) {
                        selectedItems.clear();


                        MiniProgramLauncher.launchMiniProgram(
                                PubBaseApplication.instance.getApplicationContext(),
                                fileExtensions
                        );

                        finish();
                        return;
                    } else if (obj.getString("path").equals("file system")) {
                        openFilePicker(true);
                        return;
                    }
                    // Toggles between 0 and 1. Since the row object is shared with the source
                    // list, the flag stays set until refreshItemList resets it.
                    int selected = obj.getInt("selected") == 0 ? 1 : 0;
                    obj.put("selected", selected);
                    adapter.notifyDataSetChanged();

                    if (selected == 1) {
                        selectedItems.add(obj);
                    } else {
                        // Removes the same instance that was added on the earlier toggle, since
                        // rows are never copied.
                        selectedItems.remove(obj);
                    }
                    // The h0 view shows at 0.3 alpha while nothing is selected and at full alpha
                    // otherwise.
                    findViewById(com.prilaria.beldavio.scanner.R.id.h0).setAlpha(selectedItems.size() == 0 ? 0.3f : 1f);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.h0).setOnClickListener(this);


        appType = getIntent().getIntExtra("app_type", 0);
        fromWx = getIntent().getBooleanExtra("is_wx", false);
        String ext = getIntent().getStringExtra("ext");
        String title = getIntent().getStringExtra("title");

        TextView titleTextView = findViewById(R.id.text_title);
        titleTextView.setText(title);


        // Sets default extensions by appType; for example, appType 7 gives "xls,xlsx", and any
        // type other than 6, 7 or 8 keeps "pdf".
        if (appType == 6) {
            fileExtensions = "doc,docx";
        } else if (appType == 7) {
            fileExtensions = "xls,xlsx";
        } else if (appType == 8) {
            fileExtensions = "ppt,pptx";
        }

        // An ext extra overrides the appType default, so appType 6 with ext "docx" ends up with
        // "docx".
        if (ext != null) {
            fileExtensions = ext;
        }

        if (!fromWx) {
            // Shows loading before the scan thread starts. The thread receives the
            // PdfSelectHandler created here.
            showLoading();
            PdfSelectHandler handler = new PdfSelectHandler(this);
            systemItems.clear();
            qqItems.clear();
            wechatItems.clear();
            // currentItems is cleared, and nothing in this method points it at systemItems.
            currentItems.clear();

            try {
                if (!AppConfig.isPdfScannerApp()) {
                    JSONObject obj = new JSONObject();
                    obj.put("path", "wechat");
                    obj.put("name", getString(R.string.str_tencent_wechat));
                    obj.put("selected", 0);
                    systemItems.add(obj);

                    obj = new JSONObject();
                    obj.put("path", "qq");
                    obj.put("name", getString(R.string.str_tencent_qq));
                    obj.put("selected", 0);
                    systemItems.add(obj);
                }

                JSONObject obj = new JSONObject();
                obj.put("path", "file system");
                obj.put("name", getString(R.string.str_tencent_system));
                obj.put("selected", 0);
                systemItems.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new PdfFileScanThread(this, handler).start();
        } else if (wxFiles != null) {
            ArrayList<JSONObject> wxItems = new ArrayList<>();
            for (WxBean.WxFile wxFile : wxFiles) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("path", wxFile.savePath);
                    obj.put("name", wxFile.name);
                    obj.put("selected", 1);
                    selectedItems.add(obj);
                    wxItems.add(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The showList rows become the displayed list, replacing the empty list from above.
            currentItems = wxItems;
            adapter.notifyDataSetChanged();
        }

        // With false, this never opens the picker. On API 30 and above without all-files access it
        // shows the permission dialog; otherwise it does nothing.
        openFilePicker(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Shows the list named by selectedSource, resets every "selected" flag in it to 0, and clears
     * selectedItems. An unrecognised selectedSource leaves currentItems as it was, but that list
     * is still reset.
     */
    public final void refreshItemList() {
        if (selectedSource.equals("system")) {
            currentItems = systemItems;
        } else if (selectedSource.equals("qq")) {
            currentItems = qqItems;
        } else if (selectedSource.equals("wechat")) {
            currentItems = wechatItems;
        }

        try {
            for (JSONObject obj : currentItems)
                obj.put("selected", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
        selectedItems.clear();
        // With selectedItems just cleared, this always sets the h0 view to 0.3 alpha.
        findViewById(com.prilaria.beldavio.scanner.R.id.h0).setAlpha(selectedItems.size() == 0 ? 0.3f : 1f);
    }

    /**
     * Each appType from 3 to 8 first checks whether the conversion is allowed. If it is not,
     * showVipDialog runs and nothing else happens. Callers that are VIPs upload at once; others
     * get a tip dialog whose click starts the same upload.
     */
    public final void startConversion(ArrayList<String> arrayList) {
        if (appType == 3) {
            vipType = 3;
            // Allowed when checks are off, when the user is a VIP, or when the stored "pdf_word"
            // count is still below AppConfig.vipPdfWord.
            boolean canConvert = !AppConfig.vipCheckFlag ||
                    UserResultData.isVip(this) ||
                    PrefsUtils.getInt(this, BaseActivity.buildDailyKey("pdf_word")) < AppConfig.vipPdfWord;
            if (!canConvert) {
                showVipDialog("VIP_FROM_PDF_TO_WORD");
            }
            if (!canConvert) {
                return;
            }
            if (UserResultData.isVip()) {
                uploadForConversion(ApiUrls.pdfToWordUrl, "doc", arrayList);
            } else {
                // The number shown is AppConfig.vipPdfWord minus getFileTypeCount("doc"); for
                // example, a limit of 3 with 1 already counted shows 2.
                showConvertTipDialog(mActivity, String.format(getString(R.string.btn_try_now), AppConfig.vipPdfWord - getFileTypeCount("doc")), R.string.pdf_convert_tip_word, R.drawable.tip_pdf_to_word, new View.OnClickListener() {
                    public void onClick(View v) {
                        uploadForConversion(ApiUrls.pdfToWordUrl, "doc", arrayList);
                    }
                });
                return;
            }
        } else if (appType == 4) {
            vipType = 4;
            // Same gate as appType 3, but against a fixed limit of 1 on the "pdf_excel" count.
            boolean canConvert = !AppConfig.vipCheckFlag ||
                    UserResultData.isVip(this) ||
                    PrefsUtils.getInt(this, BaseActivity.buildDailyKey("pdf_excel")) < 1;

            if (!canConvert) {
                showVipDialog("VIP_FROM_PDF_TO_WORD");
            }
            if (!canConvert) {
                return;
            }

            if (UserResultData.isVip()) {
                uploadForConversion(ApiUrls.pdfToExcelUrl, "xls", arrayList);
            } else {
                // The remaining count is 1 minus getFileTypeCount("xls"), so a user who has
                // already converted once sees 0.
                String key = String.format(getString(R.string.btn_try_now), 1 - getFileTypeCount("xls"));
                showConvertTipDialog(mActivity, key, R.string.pdf_convert_tip_excel, R.drawable.tip_pdf_to_excel, new View.OnClickListener() {
                    public void onClick(View v) {
                        uploadForConversion(ApiUrls.pdfToExcelUrl, "xls", arrayList);
                    }
                });
                return;
            }
        } else if (appType == 5) {
            vipType = 5;
            // Same gate with a fixed limit of 1 on the "pdf_ppt" count.
            boolean canConvert = !AppConfig.vipCheckFlag ||
                    UserResultData.isVip(this) ||
                    PrefsUtils.getInt(this, BaseActivity.buildDailyKey("pdf_ppt")) < 1;
            if (!canConvert) {
                showVipDialog("VIP_FROM_PDF_TO_WORD");
            }
            if (!canConvert) {
                return;
            }

            if (UserResultData.isVip()) {
                uploadForConversion(ApiUrls.pdfToPptUrl, "ppt", arrayList);
            } else {
                showConvertTipDialog(mActivity, String.format(getString(R.string.btn_try_now), 1 - getFileTypeCount("ppt")), R.string.pdf_convert_tip_ppt, R.drawable.tip_pdf_to_ppt, new View.OnClickListener() {
                    public void onClick(View v) {
                        uploadForConversion(ApiUrls.pdfToPptUrl, "ppt", arrayList);
                    }
                });
                return;
            }
        } else if (appType == 6) {
            vipType = 6;
            boolean canConvert = true;

            // Each non-VIP attempt is counted, whether or not it is allowed
            if (AppConfig.vipCheckFlag) {
                boolean canConvert2 = UserResultData.isVip(this);
                if (!canConvert2) {
                    String wordToPdfCountKey = BaseActivity.buildDailyKey("word_pdf");
                    // Trace for a non-VIP: a stored 0 allows the call and stores 1, and the next
                    // call reads 1, is refused, and stores 2.
                    int wordToPdfCount = PrefsUtils.getInt(this, wordToPdfCountKey);
                    canConvert = wordToPdfCount < 1;
                    PrefsUtils.putInt(PubBaseApplication.instance, wordToPdfCount + 1, wordToPdfCountKey);
                } else {
                    canConvert = canConvert2;
                }
                if (!canConvert) {
                    showVipDialog("VIP_FROM_WORD_TO_PDF");
                }
            }

            if (!canConvert) {
                return;
            }
            if (UserResultData.isVip()) {
                uploadForConversion(ApiUrls.wordToPdfUrl, "pdf", arrayList);
            } else {
                // The tip always shows 1 here, whatever the stored count.
                showConvertTipDialog(mActivity, String.format(getString(R.string.btn_try_now), 1), R.string.pdf_convert_tip_ppt, R.drawable.tip_pdf_to_ppt, new View.OnClickListener() {
                    public void onClick(View v) {
                        uploadForConversion(ApiUrls.wordToPdfUrl, "pdf", arrayList);
                    }
                });
                return;
            }
        } else if (appType == 7) {
            vipType = 7;
            boolean canConvert = true;

            // Same counting as appType 6, under the "excel_pdf" key.
            if (AppConfig.vipCheckFlag) {
                boolean canConvert2 = UserResultData.isVip(this);
                if (!canConvert2) {
                    String excelToPdfCountKey = BaseActivity.buildDailyKey("excel_pdf");
                    int excelToPdfCount = PrefsUtils.getInt(this, excelToPdfCountKey);
                    canConvert = excelToPdfCount < 1;
                    PrefsUtils.putInt(PubBaseApplication.instance, excelToPdfCount + 1, excelToPdfCountKey);
                } else {
                    canConvert = canConvert2;
                }
                if (!canConvert) {
                    showVipDialog("VIP_FROM_EXCEL_TO_PDF");
                }
            }
            if (!canConvert) {
                return;
            }
            if (UserResultData.isVip()) {
                uploadForConversion(ApiUrls.excelToPdfUrl, "pdf", arrayList);
            } else {
                showConvertTipDialog(mActivity, String.format(getString(R.string.btn_try_now), 1), R.string.pdf_convert_tip_ppt, R.drawable.tip_pdf_to_ppt, new View.OnClickListener() {
                    public void onClick(View v) {
                        uploadForConversion(ApiUrls.excelToPdfUrl, "pdf", arrayList);
                    }
                });
                return;
            }
        } else if (appType == 8) {
            vipType = 8;
            boolean canConvert = true;

            // Same counting as appType 6, under the "ppt_pdf" key.
            if (AppConfig.vipCheckFlag) {
                boolean canConvert2 = UserResultData.isVip(this);
                if (!canConvert2) {
                    String pptToPdfCountKey = BaseActivity.buildDailyKey("ppt_pdf");
                    int pptToPdfCount = PrefsUtils.getInt(this, pptToPdfCountKey);
                    canConvert = pptToPdfCount < 1;
                    PrefsUtils.putInt(PubBaseApplication.instance, pptToPdfCount + 1, pptToPdfCountKey);
                } else {
                    canConvert = canConvert2;
                }
                if (!canConvert) {
                    showVipDialog("VIP_FROM_PPT_TO_PDF");
                }
            }

            if (!canConvert) {
                return;
            }
            if (UserResultData.isVip()) {
                uploadForConversion(ApiUrls.pptToPdfUrl, "pdf", arrayList);
            } else {
                showConvertTipDialog(mActivity, String.format(getString(R.string.btn_try_now), 1), R.string.pdf_convert_tip_ppt, R.drawable.tip_pdf_to_ppt, new View.OnClickListener() {
                    public void onClick(View v) {
                        uploadForConversion(ApiUrls.pptToPdfUrl, "pdf", arrayList);
                    }
                });
                return;
            }
        } else {
            // Any other appType, including the default 0, opens a LoadingDialog and hands the
            // paths, the dialog and a PdfSelectHandler2 to BitmapLoaderThread.
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(this);
            PdfSelectHandler2 handler = new PdfSelectHandler2(this, loadingDialog);
            new BitmapLoaderThread(this, arrayList, loadingDialog, handler).start();
        }
    }

    @SuppressLint({"StringFormatInvalid"})
    public final void uploadForConversion(String url, String type, List<String> paths) {
        MediaType mediaType;
        Logger.dump("getFile webConvert: " + paths);
        for (String path : paths) {
            File file = new File(path);
            int i = 0;
            // A file PdfReader cannot open counts as 0 pages, so only the size limit applies to
            // it.
            try {
                i = new PdfReader(path).getNumberOfPages();
            } catch (Throwable th) {
                i = 0;
            }
            if (i > AppConfig.pdfConvertPageMax) {
                ToastUtils.showLongText(this, String.format(getString(R.string.pdf_page_toobig), AppConfig.pdfConvertPageMax));
                return;
            } else if (file.length() > AppConfig.pdfConvertMaxSize) {
                Toast.makeText(this, String.format(getString(R.string.str_size_out), DocFileHelper.formatFileSize(AppConfig.pdfConvertMaxSize)), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        convertCount = 0;
        showLoading();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        for (String path : paths) {

            // A new client with a 60 second connect timeout is built for each file.
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            final OkHttpClient okHttpClient = okHttpClientBuilder.build();

            Headers.Builder headers = new Headers.Builder();

            // 添加 token
            String token = UserResultData.getToken();
            headers.add("token", token);

            // 添加 isforceIdentify
            final String isforceIdentify = "1";
            headers.add("isforceIdentify", isforceIdentify);

            // The boundary is a random UUID, so each request body has its own boundary.
            final String boundary = UUID.randomUUID().toString();
            mediaType = MultipartBody.MIXED;

            List<MultipartBody.Part> parts = new ArrayList<>();
            final ByteString byteString = ByteString.encodeUtf8(boundary);
            MediaType type2 = MultipartBody.FORM;
            if (type2 == null) {
                throw new NullPointerException("type == null");
            } else if (!type2.type().equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + type2);
            } else {
                File file2 = new File(path);
                MediaType type3 = MediaType.parse("application/pdf");
                // The part is declared as application/pdf whatever the conversion type.
                RequestBody requestBody = RequestBody.create(type3, file2);
                try {
                    // The file name is URL-encoded, so "my report.pdf" is sent as "my+report.pdf".
                    parts.add(MultipartBody.Part.createFormData("file", URLEncoder.encode(file2.getName(), "UTF-8"), requestBody));
                } catch (Throwable th) {
                    Logger.dump("getFile Throwable: " + th.getMessage());
                    th.printStackTrace();
                }
                // If the part could not be added, this exception leaves the method, while requests
                // for earlier paths have already been enqueued.
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
                MultipartBody.Builder multipart = new MultipartBody.Builder(byteString.utf8()).setType(type2);
                for (MultipartBody.Part part : parts) {
                    multipart.addPart(part);
                }
                RequestBody body = multipart.build();

                final Request.Builder builder = new Request.Builder();
                builder.headers(headers.build());
                builder.url(url);
                builder.method("POST", body);
                // enqueue returns at once, and the callback receives the full paths list as well
                // as this path, type and date format.
                okHttpClient.newCall(builder.build()).enqueue(new FileDownloadCallback(this, paths, path, type, format));
            }
        }
        // Runs once per batch, right after the requests are enqueued and before any response
        // arrives.
        countFileType(type);
    }

    public final void openFilePicker(boolean openPicker) {
        // Below API 30 no permission is checked; the picker opens only when openPicker is true.
        if (Build.VERSION.SDK_INT < 30) {
            if (openPicker) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                setPickerType(intent);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 1; onActivityResult does not look at the request code.
                startActivityForResult(intent, 1);
            }
            return;
        }
        if (Environment.isExternalStorageManager()) {
            if (openPicker) {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                setPickerType(intent);
                intent.addCategory("android.intent.category.OPENABLE");
                startActivityForResult(intent, 1);
            }
        } else {
            // Without all-files access, a dialog asks for it, and its positive button goes to
            // ManageStorageDialogListener.
            String str = StringUtils.format(PubBaseApplication.instance.getString(R.string.permission_tips), "所有文件访问权限");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, com.yalantis.ucrop.R.style.CustomAlertDialog);
            builder.setTitle(com.yalantis.ucrop.R.string.tips);
            builder.setMessage(str);
            builder.setPositiveButton(R.string.sure, new ManageStorageDialogListener(this));
            builder.setNegativeButton(getString(com.yalantis.ucrop.R.string.btn_cancle), null);
            builder.show();
        }
    }

    private void setPickerType(Intent intent) {
        if (appType == 6) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
        } else if (appType == 7) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
        } else if (appType == 8) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"});
        } else {
            intent.setType("application/pdf");
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Uri uri = null;
        String str2 = null;
        super.onActivityResult(i, i2, intent);
        // A cancelled picker does nothing.
        if (i2 == RESULT_OK) {
            Uri data = intent.getData();
            // Keeps read access to the chosen document after the activity is gone.
            getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (DocumentsContract.isDocumentUri(this, data)) {
                String str3 = "primary";
                if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
                    // A document id such as "primary:Documents/a.pdf" becomes the external storage
                    // directory plus "/Documents/a.pdf". Ids on any other volume leave the path
                    // null.
                    String[] split = DocumentsContract.getDocumentId(data).split(":");
                    if (str3.equalsIgnoreCase(split[0])) {
                        str2 = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                    // A "raw:" id already holds the path. Other ids are parsed as a number; a
                    // non-numeric id leaves the path null.
                    String docId = DocumentsContract.getDocumentId(data);
                    if (docId.startsWith("raw:")) {
                        str2 = docId.substring(4);
                    } else {
                        try {
                            str2 = MediaPathResolver.getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue()), null, null);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                    // An id such as "document:42" selects the MediaStore files table and looks up
                    // row _id 42.
                    String[] split2 = DocumentsContract.getDocumentId(data).split(":");
                    String str4 = split2[0];
                    if ("image".equals(str4)) {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(str4)) {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(str4)) {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else if ("document".equals(str4)) {
                        uri = MediaStore.Files.getContentUri("external");
                    }
                    // For a document whose type is not image, video, audio or document, the table
                    // uri stays null when it is passed on.
                    str2 = MediaPathResolver.getDataColumn(this, uri, "_id=?", new String[]{split2[1]});
                }
            } else {
                // A uri that is not a document uri is resolved by scheme: content uris are
                // queried, file uris give their path directly, and any other scheme gives null.
                if ("content".equalsIgnoreCase(data.getScheme())) {
                    str2 = MediaPathResolver.getDataColumn(this, data, null, null);
                } else if ("file".equalsIgnoreCase(data.getScheme())) {
                    str2 = data.getPath();
                }
            }
            Logger.dump("getFile: " + str2);
            // A null path, from any branch that did not resolve one, is not passed on.
            if (str2 == null) {
                return;
            }
            // A picked file always starts a conversion of exactly one path.
            ArrayList arrayList = new ArrayList();
            arrayList.add(str2);
            startConversion(arrayList);
        }
    }

    @Override
    public final void onBackPressed() {
        if (!selectedSource.equals("system")) {
            selectedSource = "system";
            refreshItemList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.h0) {
            // A click on h0 with nothing selected is ignored, even though the view only shows at
            // reduced alpha.
            if (selectedItems.size() == 0) {
                return;
            }

            ArrayList<String> list = new ArrayList<>();
            try {
                for (JSONObject obj : selectedItems) {
                    // A row missing "path" stops the loop, and the paths collected before it are
                    // still converted.
                    list.add(obj.getString("path"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startConversion(list);
        }
    }
}
