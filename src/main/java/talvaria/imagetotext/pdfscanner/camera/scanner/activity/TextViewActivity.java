/*
 * Shows the recognised pages, each as an image with its text result drawn by a CustomPaintView
 * that is bound to the editable text field, with previous and next buttons moving through the
 * pages. onCreate reads the result file named in the shared app params and posts a
 * TextResultParser to the text field; showCurrent then pushes the page at currentIndex into the
 * paint view. The actions on the text (copy, translate, share as a file, save as HTML data) each
 * check for some text first. onCreate may also start an ad load under a stored counter and shows a
 * one-time guide dialog.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.TextResultParser;
import app.ui.callbacks.ShareTextHandler;
import app.ui.callbacks.TextSaveThread;

import app.util2.FileNameUtil;
import util.FileUtils;

import imageedit.ImageEditState;

import app.config.AppConfig;

import app.common.PrefsUtils;
import app.common.SkinUtils;
import app.common.ToastUtils;

import ads.StringUtils;

import app.config2.AdIdConfig;

import screen.ScreenUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.ResultData;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.imageEdit.CustomPaintView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.imageEdit.DragView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.yalantis.ucrop.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TextViewActivity
extends BaseActivity
implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public ImageView nextButton;
    public ImageView prevButton;
    public TextView pageIndicator;
    public EditText textEdit;
    public String viewPath;
    public JSONObject resultJson;
    /**
     * resultList and bitmapList run in parallel: showCurrent reads the same index from both, so
     * they must match in length and order.
     */
    public final ArrayList resultList = new ArrayList();
    public final ArrayList bitmapList = new ArrayList();
    /**
     * Kept between 0 and the last index by the prev and next branches in onClick.
     */
    public int currentIndex = 0;
    public CustomPaintView paintView;
    public String tempPath = null;

    public final void showError() {
        ToastUtils.showShortToast(this, R.string.net_error);
        this.hiddenLoading();
    }

    /**
     * Does nothing while resultList is empty; otherwise it packs the current page's result, bitmap
     * and size into one state for the paint view.
     */
    public final void showCurrent() {
        ArrayList arrayList = this.resultList;
        if (arrayList.size() > 0) {
            ResultData resultData = (ResultData)arrayList.get(this.currentIndex);
            Bitmap bitmap = (Bitmap)this.bitmapList.get(this.currentIndex);
            ImageEditState state = new ImageEditState();
            state.result = resultData;
            state.bitmap = bitmap;
            // The casts make the division fractional: a height of 1200 over a width of 800 gives
            // 1.5, where integer division would give 1.
            double ratio = (double)resultData.height / (double)resultData.width;
            state.ratio = ratio;
            double width = resultData.width;
            state.imageWidth = width;
            double height = resultData.height;
            state.imageHeight = height;
            this.paintView.setWrapData(state);
            TextView indicator = this.pageIndicator;
            // The indicator is one-based, so index 0 of 3 pages reads "1/3".
            String indicatorText = new StringBuilder().append(this.currentIndex + 1).append("/").append(arrayList.size()).toString();
            indicator.setText(indicatorText);
        }
    }

    @Override
    public void onClick(View obj) {
        if (obj.getId() == R.id.btn_back) {
            this.finish();
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.fg) {
            // An early return ends the whole click handling; hasText has already shown its toast.
            if (!this.hasText()) return;
            ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService("clipboard");
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", this.textEdit.getText()));
            Toast.makeText(this, com.me.maccount.R.string.alert_succ, Toast.LENGTH_SHORT).show();
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.k5) {
            if (!this.hasText()) return;
            // The text is handed over through the shared app params under the key
            // TextTransActivity reads in onCreate. The intent carries no "auto" extra, so that
            // screen waits for the user to start the translation.
            MainActivity.getAppParams(this).put("text_trans_original", this.textEdit.getText().toString());
            Intent intent = new Intent(this, TextTransActivity.class);
            this.startActivity(intent);
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.g5) {
            if (!this.hasText()) return;
            // The loading view is not hidden in this branch. TextSaveThread receives the text, the
            // temp path and the ShareTextHandler, which are built around the same path and text.
            this.showLoading();
            String text = this.textEdit.getText().toString();
            String filePath = FileUtils.getTempPath("scanner.txt");
            ShareTextHandler handler = new ShareTextHandler(this, filePath, text);
            TextSaveThread thread = new TextSaveThread(text, filePath, handler);
            thread.start();
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.it) {
            if (!this.hasText()) return;
            // Newlines become "<br/>" so the saved content reads as HTML. It is stored as JSON
            // with a date-based title under a newly generated unique path, and the toast appears
            // only after the write call returns.
            String content = this.textEdit.getText().toString().replaceAll("\n", "<br/>");
            String title = FileNameUtil.newFileNameWithDate();
            String outPath = FileUtils.getHtmlDataPath(FileUtils.generateUniqueId());
            try {
                JSONObject ex = new JSONObject();
                ex.put("title", title);
                ex.put("content", content);
                FileUtils.writeFileData(outPath, ex.toString());
                Toast.makeText(this, com.me.maccount.R.string.alert_succ, Toast.LENGTH_SHORT).show();
            }
            catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.wb) {
            int index = this.currentIndex;
            // The first page has no previous one, so index 0 is left as it is.
            if (index <= 0) return;
            this.currentIndex = index -= 1;
            this.showCurrent();
        }
        // Any click that matched none of the ids above ends here, so the rest of the method
        // handles only the next button.
        if (obj.getId() != com.prilaria.beldavio.scanner.R.id.wi) return;
        ArrayList resultList = this.resultList;
        int index = this.currentIndex;
        // Stops on the last page: with 3 pages, index 2 stays at 2.
        if (index >= resultList.size() - 1) return;
        this.currentIndex = index += 1;
        this.showCurrent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(com.prilaria.beldavio.scanner.R.layout.c0);
        // Load an ad while the stored counter is below the limit
        if (!AppConfig.channelId.contains("huawei")) {
            // The counter rises each time an ad load is started, so once it reaches
            // textResultAdCount, later openings of this screen load no ad. Channel ids containing
            // the checked substring skip the counter entirely.
            int tempNum = PrefsUtils.getInt(this, "AD_COUNT_CHA_TEXT_RESULT");
            if (tempNum < StringUtils.textResultAdCount) {
                String scanId;
                if (AppConfig.quanPinImage2Txt) {
                    scanId = AdIdConfig.chaTextAdId;
                } else {
                    scanId = AdIdConfig.chaTextAdIdBackup;
                }
                this.CN_initAndLoadNewChaAd(scanId, true);
                int b2 = tempNum + 1;
                PrefsUtils.putInt(this, b2, "AD_COUNT_CHA_TEXT_RESULT");
            }
        }
        this.tempPath = FileUtils.getTempImagePath("temp_text_create");
        this.viewPath = (String)MainActivity.getAppParams(this).get("text_view_path");
        String jsonText = FileUtils.readFileText(this.viewPath);
        try {
            // If the file's text is not valid JSON, resultJson stays null.
            this.resultJson = new JSONObject(jsonText);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        this.textEdit = (EditText)this.findViewById(com.prilaria.beldavio.scanner.R.id.abt);
        this.paintView = (CustomPaintView)findViewById(com.prilaria.beldavio.scanner.R.id.o7);
        this.nextButton = (ImageView)findViewById(com.prilaria.beldavio.scanner.R.id.wi);
        this.prevButton = (ImageView)findViewById(com.prilaria.beldavio.scanner.R.id.wb);
        this.pageIndicator = (TextView)findViewById(com.prilaria.beldavio.scanner.R.id.afc);
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.fg).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.k5).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.g5).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.kr).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.it).setOnClickListener(this);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.iy).setOnClickListener(this);
        Gson gson = new Gson();
        // Queued on the text field, so the parsing runs later on the UI thread, after onCreate has
        // returned.
        this.textEdit.post(new TextResultParser(this, gson));
        DragView dragView = (DragView)findViewById(com.prilaria.beldavio.scanner.R.id.pd);
        CustomPaintView boundPaintView = this.paintView;
        // Dragging the DragView moves the paint view, and the paint view is bound to the text
        // field.
        dragView.dragTarget = boundPaintView;
        boundPaintView.setBind(this.textEdit);
        SharedPreferences prefs = this.getSharedPreferences("user_settings", 0);
        // Only the sure button sets the flag. Cancel or a tap outside just dismisses the dialog,
        // so the guide appears again the next time this screen opens.
        if (!prefs.getBoolean("_guide_ocr_text_", false)) {
            View root = SkinUtils.inflateSkinView(this, com.me.maccount.R.layout.dialog_guide_text, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LottieAnimationView animationView = (LottieAnimationView)root.findViewById(com.me.maccount.R.id.lottie);
            String resLang = this.getResources().getConfiguration().locale.getLanguage();
            // The animation follows the configured locale's language: a code containing "zh"
            // selects the zh variant, and anything else, including an empty code, selects the
            // English one.
            boolean isZh = !TextUtils.isEmpty(resLang) && resLang.contains("zh");
            if (isZh) {
                animationView.setAnimation(com.me.maccount.R.raw.ocr_text_zh);
            } else {
                animationView.setAnimation(com.me.maccount.R.raw.ocr_text_en);
            }
            root.findViewById(com.me.maccount.R.id.btn_sure).setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    PrefsUtils.setFlag(TextViewActivity.this, "_guide_ocr_text_");
                }
            });
            root.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The dialog window is sized to 300 by 500 dp, converted to pixels for this display,
            // after show is called.
            int width = ScreenUtils.dpToPx(this, 300.0f);
            int height = ScreenUtils.dpToPx(this, 500.0f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * The actions on the text need some text: with none, a toast says so and false is returned.
     */
    public final boolean hasText() {
        // Trimming first means text made only of whitespace counts as no text.
        if (TextUtils.isEmpty(this.textEdit.getText().toString().trim())) {
            ToastUtils.showShortText(this, "未识别到文字");
            return false;
        }
        return true;
    }

    /**
     * Called by TextResultParser once the pages and their results are read: shows the first page,
     * whose checked lines fill the text field.
     */
    public final void onParseComplete() {
        this.showCurrent();
    }

}
