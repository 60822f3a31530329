/*
 * Shows the page images of one scanned document in a zoomable vertical list and offers export
 * actions on the Word file recorded for that document. onCreate reads a JSON file whose path comes
 * from the app params under "open_list_path". From it, it takes the "word" image list (or the
 * selected items instead), "pdf_path" and the optional "word_path", then hands the resolved image
 * paths to the adapter. Button clicks go through onClick to exportFile with a type code: 1 save, 2
 * share, 3 share extracted PDF text, 4 open. Sharing may rename the Word file on disk, write the
 * new path back into the same JSON file and update the wordPath field, which later actions then
 * use.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.RenameConfirmListener;
import app.ui.callbacks.WordTwoScrollListener;

import app.util2.FileNameUtil;
import app.util2.DocFileHelper;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.list.ImageEditAdapter;
import app.common.OpenDocClickListener;
import app.common.OpenFileClickListener;
import app.common.ShareFallbackClickListener;
import app.common.ShareUtils;
import app.common.ToastUtils;
import app.config.AppConfig;
import app.bus.EventBusHelper;
import app.log.Logger;
import SpanTextBuilder.StringUtils;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInputMore;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.SpacingItemDecoration;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ZoomRecyclerView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.me.maccount.R;
import com.obmeren.publicklib.model.PubDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageWordTwoActivity extends BaseActivity implements View.OnClickListener {

    // 图片列表
    public ImageEditAdapter adapter;
    public ZoomRecyclerView recyclerView;
    /**
     * Resolved image paths built in onCreate; the adapter is given this same list object, not a
     * copy made here.
     */
    public ArrayList imagePaths;

    // 标题
    public TextView titleView;
    public TextView pageIndicator;

    // 文档地址
    public String jsonPath;
    public String pdfPath;
    /**
     * Stays null when the JSON has no "word_path" or parsing fails before reaching it; exportFile
     * then shows a load-error toast for every type.
     */
    public String wordPath;
    public String docName;

    public int pageNumber = 1;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.prilaria.beldavio.scanner.R.layout.az);

        // 初始化
        titleView = (TextView) findViewById(R.id.text_title);
        pageIndicator = (TextView) findViewById(com.prilaria.beldavio.scanner.R.id.ab7);

        recyclerView = (ZoomRecyclerView) findViewById(com.prilaria.beldavio.scanner.R.id.aju);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEnableScale(true);
        PubDevice.dip2px(this, 2);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, PubDevice.dip2px(this, 6), PubDevice.dip2px(this, 2)));
        recyclerView.addOnScrollListener(new WordTwoScrollListener(this));

        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.k4).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.j7).setOnClickListener(this);

        findViewById(com.prilaria.beldavio.scanner.R.id.fz).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.fi).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.fy).setOnClickListener(this);

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBusHelper.register(this);


        // 初始化数据
        jsonPath = (String) MainActivity.getAppParams(this).get("open_list_path");
        // docName is the last path segment of the JSON file path; it is the title and the base
        // name for saved and shared Word files.
        docName = FileNameUtil.lastPathSegment(jsonPath);
        titleView.setText(docName);

        String json = DocFileHelper.readFileText(jsonPath);
        JSONArray imgs;
        List paths = new ArrayList();

        // On JSONException the trace is printed and setup continues with whatever paths were
        // gathered. "pdf_path" is read with getString, which throws when the key is absent, so the
        // path loop never runs and the list stays empty.
        try {
            JSONObject js = new JSONObject(json);
            // 原始图片列表
            imgs = js.getJSONArray("word");
            // 有选中的图片时只使用选中的图片
            if (MainActivity.getAppParams(this).get("image_selected_item") != null) {
                List<String> selectedItems = (List<String>) MainActivity.getAppParams(this).get("image_selected_item");
                JSONArray arr = new JSONArray();
                for (String item : selectedItems) {
                    arr.put(item);
                }
                imgs = arr;
            }

            // 导出的 PDF
            pdfPath = js.getString("pdf_path");
            // 导出的 Word
            if (js.has("word_path")) {
                wordPath = js.getString("word_path");
            }

            Logger.info("imgs: " + imgs.toString());

            for (int i = 0; i < imgs.length(); i++) {
                String orgPath = DocFileHelper.getJsonImagePath(imgs.getString(i));
                paths.add(orgPath);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The cast holds because paths was created as an ArrayList above.
        this.imagePaths = (ArrayList) paths;
        adapter = new ImageEditAdapter(this);
        adapter.paths = imagePaths;
        recyclerView.setAdapter(adapter);

        // The indicator starts as "1/N" only for a non-empty list; with no pages the layout's text
        // is left unchanged.
        if (adapter.getItemCount() > 0) {
            pageIndicator.setText(1 + "/" + adapter.getItemCount());
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();

        } else if (v.getId() == com.prilaria.beldavio.scanner.R.id.k4) {
            // rename
            DialogInputMore dialogHis = new DialogInputMore(this);
            dialogHis.title = getString(R.string.image_new_file_hint);
            dialogHis.addHintItem(getString(R.string.input_hint_file_name), docName);
            dialogHis.listener = new RenameConfirmListener(this, dialogHis);
            dialogHis.show();

        } else if (v.getId() == com.prilaria.beldavio.scanner.R.id.j7) {
            exportFile(2);

        } else if (v.getId() == com.prilaria.beldavio.scanner.R.id.fi) {
            exportFile(3);

        } else if (v.getId() == com.prilaria.beldavio.scanner.R.id.fy) {
            exportFile(1);

        } else if (v.getId() == com.prilaria.beldavio.scanner.R.id.fz) {
            exportFile(4);
        }
    }


    /**
     * The VIP check comes first, then the null check on wordPath; either one returns before any
     * file is touched.
     */
    public final void exportFile(int type) {
        if (!isVipAllowed()) {
            showVipDialog("VIP_FROM_TO_WORD", getString(R.string.upgrade_vip_normal_msg));
            return;
        }

        if (wordPath == null) {
            ToastUtils.showShortToast(this, com.yalantis.ucrop.R.string.load_error);
            return;
        }

        // 保存到手机中
        if (type == 1) {
            // Saving copies the Word file to the export location as docName.docx and leaves the
            // source in place, then opens the export list screen.
            MediaScannerConnection.scanFile(this, new String[]{wordPath}, null, null);
            String exportPath = DocFileHelper.getExportPath(docName + ".docx");
            DocFileHelper.copyFile(wordPath, exportPath);
            ToastUtils.showShortText(this, "已保存到：" + exportPath);

            startActivity(new Intent(this, ExportListActivity.class));

            // 分享
        } else if (type == 2) {
            String name = FileNameUtil.lastPathSegment(wordPath);
            String parent = DocFileHelper.getParentPath(wordPath);
            parent = StringUtils.withTrailingSeparator(parent);
            // The target sits in the Word file's own folder, built from that folder with a
            // trailing separator, docName and ".docx".
            String newPath = StringUtils.joinWithSuffix(parent, docName, ".docx");
            // Only a Word file whose name does not already start with docName is renamed. The
            // share below uses wordPath, which points to the renamed file only when a rename happened.
            if (!name.startsWith(docName)) {
                // Example: with docName "Scan" and a file named "Scan_1.docx", startsWith is true,
                // so nothing is moved or rewritten. A file named "doc123.docx" is copied to the
                // new path and its source removed.
                DocFileHelper.copyAndRemoveSource(wordPath, newPath);

                wordPath = newPath;
                // The JSON is read again and only "word_path" is replaced, so the rename survives
                // a restart. A failure here is only printed, which leaves wordPath in memory
                // pointing at the new file while the JSON keeps the old path.
                String json = DocFileHelper.readFileText(jsonPath);

                try {
                    JSONObject js = new JSONObject(json);
                    js.put("word_path", newPath);
                    DocFileHelper.writeFileData(jsonPath, js.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            sharePdfFile(wordPath);

            // 提取 PDF 文字并分享
        } else if (type == 3) {
            try {
                showLoading();

                Logger.info("wordPath： " + wordPath);

                PdfReader reader = null;
                String s = pdfPath;
                StringBuffer buff = new StringBuffer();

                try {
                    reader = new PdfReader(s);
                    int pageNum = reader.getNumberOfPages();
                    // Pages are numbered from 1. Each page's text is followed by a newline, so
                    // three pages give "p1\np2\np3\n".
                    for (int i = 1; i <= pageNum; i++) {
                        buff.append(new PdfTextExtractor(reader).getTextFromPage(i));
                        buff.append("\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String result = buff.toString();

                hiddenLoading();

                shareText(getString(R.string.share_app_title), result);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 打开
        } else if (type == 4) {
            String path = wordPath;

            // The channel check runs before isApp, so a channel whose id contains "huawei" never
            // takes the direct WPS branch. That channel always gets a dialog, whose wording and
            // button depend on whether WPS is installed.
            String channelId = AppConfig.channelId;
            boolean isApp = AppConfig.isPdfScannerApp();

            if (channelId.contains("huawei")) {
                if (ShareUtils.isWpsInstalled(this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ImageWordTwoActivity.this, com.me.utils.R.style.CustomAlertDialog);
                    builder.setTitle(com.me.utils.R.string.tips)
                            .setMessage("为了防止出现乱码情况，请分享到电脑或使用手机Office打开");

                    builder.setPositiveButton(com.me.utils.R.string.open, new ShareFallbackClickListener(this, path))
                            .setNegativeButton(com.me.utils.R.string.btn_cancle, null)
                            .show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ImageWordTwoActivity.this, com.me.utils.R.style.CustomAlertDialog);
                    builder.setTitle(com.me.utils.R.string.tips)
                            .setMessage("您的手机未安装WPS Office，请分享到电脑打开该文件" + "\n\n识别结果可能分布在不同的Sheet哦！");

                    builder.setPositiveButton(com.me.utils.R.string.image_list_share, new OpenFileClickListener(path, this, channelId, isApp))
                            .setNegativeButton(com.me.utils.R.string.btn_cancle, null)
                            .show();
                }


            } else if (isApp) {
                try {
                    // Any Throwable from opening, not only exceptions, ends in a toast instead of
                    // a crash.
                    ShareUtils.openWithWpsLogged(this, path, "DOC");
                } catch (Throwable e) {
                    ToastUtils.showShortToast(this, com.me.utils.R.string.file_not_open_msg);
                }

            } else {
                // Other builds ask first and open the file through OpenDocClickListener only if
                // the user confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(ImageWordTwoActivity.this, com.me.utils.R.style.CustomAlertDialog);
                builder.setTitle(com.me.utils.R.string.tips)
                        .setMessage("为了防止出现乱码情况，请分享到电脑或使用手机Office打开");

                builder.setPositiveButton(com.me.utils.R.string.open, new OpenDocClickListener(this, path))
                        .setNegativeButton(com.me.utils.R.string.btn_cancle, null)
                        .show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adapter != null) {
            // Redraws every row each time the activity returns to the foreground; the null check
            // covers a resume without a built adapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
    }

    @Override
    public final void loginSuccessRefreshView() {
        // Same full redraw as onResume, run when this hook reports a successful login.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
