/*
 * Shows text handed over by the previous screen, lets the user pick source and target languages
 * from a cached JSON list, swap them or copy either field, and sends the text to a remote
 * translation API. onCreate reads the text and the saved language codes, and loadLangList turns
 * the codes into display names on the two labels. translate builds a signed form request and posts
 * it from a worker thread. A Handler then writes the joined results into the result field. The
 * fromLang and toLang fields carry the current pair between the click handlers and translate, and
 * translating keeps a second request from starting while one is pending.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.LangFromSelectListener;
import app.ui.callbacks.LanguageSelectListener;

import app.dialog.AnchoredPopupDialog;

import util.FileUtils;

import ad.KeyConfig;

import app.common.RequestHelper;
import app.common.ShareUtils;
import app.config.WebApiHosts;

import app.log.Logger;

import SpanTextBuilder.StringUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;

import com.me.maccount.R;
import com.obmeren.publicklib.model.PubDevice;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextTransActivity
extends BaseActivity
implements View.OnClickListener {
    /**
     * Set true at the start of translate and cleared only when the handler receives a response, so
     * taps in between return at once without sending a second request.
     */
    public boolean translating;
    public EditText sourceEdit;
    public EditText resultEdit;
    /**
     * Read from the "auto" intent extra, which defaults to false; when true, onCreate starts a
     * translation without waiting for the done button.
     */
    public boolean autoTranslate;
    /**
     * Each entry holds a language code under "value" and a display name under the key named by
     * R.string.lang_key. Entry 0 is offered only on the source side: the target picker starts at
     * index 1, and a swap replaces entry 0's code.
     */
    public JSONArray langList = null;
    /**
     * These codes are compared with each entry's "value"; onCreate overwrites them with the stored
     * codes when those are non-empty.
     */
    public String fromLang = "auto";
    public String toLang = "zh";

    /**
     * Rereads and reparses the cache file on every call, then relabels each side whose code
     * matches an entry. When no entry matches, that label keeps its earlier text. A JSONException
     * before the assignment leaves langList at its previous value, which is null on the first
     * call.
     */
    public final void loadLangList() {
        String jsonString = FileUtils.readFileText(PubDevice.getPath("text_cache/langlist"));
        try {
            this.langList = new JSONArray(jsonString);
            for (int i2 = 0; i2 < this.langList.length(); ++i2) {
                JSONObject obj = this.langList.getJSONObject(i2);
                if (obj.getString("value").equals(this.fromLang)) {
                    TextView nameTextView = (TextView)this.findViewById(com.prilaria.beldavio.scanner.R.id.ab6);
                    // The JSON key for the name is itself a string resource, so the label shows
                    // whichever name field that resource selects.
                    nameTextView.setText(obj.getString(this.getString(R.string.lang_key)));
                }
                if (obj.getString("value").equals(this.toLang)) {
                    TextView nameTextView = (TextView)this.findViewById(com.prilaria.beldavio.scanner.R.id.abm);
                    nameTextView.setText(obj.getString(this.getString(R.string.lang_key)));
                }
            }
        }
        catch (JSONException obj2) {
            obj2.printStackTrace();
        }
    }

    @Override
    public void onClick(View obj) {
        if (obj.getId() == com.yalantis.ucrop.R.id.btn_back) {
            this.onBackPressed();
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.i0 && this.langList != null) {
            try {
                // This list holds every entry from index 0, so row i of the popup lines up with
                // langList index i.
                ArrayList list = new ArrayList<String>();
                int j = 0;
                // A null langList, from a missing or unparsable cache file, leaves the language
                // picker and swap doing nothing.
                while (j < this.langList.length()) {
                    String language = this.langList.getJSONObject(j).getString(this.getString(R.string.lang_key));
                    list.add(language);
                    ++j;
                }
                View target = this.findViewById(com.prilaria.beldavio.scanner.R.id.i0);
                // The popup is anchored by coordinates relative to the view's containers, not the
                // screen. For a button with left 40 and width 100, x is 40 + 50 = 90; y is the
                // vertical middle of the button's parent within its own parent.
                int viewCenterX = target.getLeft() + target.getWidth() / 2;
                View lp = (View)target.getParent();
                int viewCenterY = lp.getTop() + lp.getHeight() / 2;
                AnchoredPopupDialog anchoredPopupDialog = new AnchoredPopupDialog(this, list, viewCenterX, viewCenterY);
                anchoredPopupDialog.listener = new LangFromSelectListener(this);
                anchoredPopupDialog.show();
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.k5 && this.langList != null) {
            try {
                // Starting at 1 leaves entry 0 out, so row positions in this popup are one lower
                // than the langList indexes.
                ArrayList list = new ArrayList<String>();
                int j = 1;
                while (j < this.langList.length()) {
                    String language = this.langList.getJSONObject(j).getString(this.getString(R.string.lang_key));
                    list.add(language);
                    ++j;
                }
                View target = this.findViewById(com.prilaria.beldavio.scanner.R.id.k5);
                int viewCenterX = target.getLeft() + target.getWidth() / 2;
                View lp = (View)target.getParent();
                int viewCenterY = lp.getTop() + lp.getHeight() / 2;
                AnchoredPopupDialog anchoredPopupDialog = new AnchoredPopupDialog(this, list, viewCenterX, viewCenterY);
                anchoredPopupDialog.listener = new LanguageSelectListener(this);
                anchoredPopupDialog.show();
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.ih && this.langList != null) {
            try {
                // Before swapping, either side holding entry 0's code is replaced with entry 1's
                // code, which keeps entry 0 off the target side. With entry 0 "A", entry 1 "B",
                // from "A" and to "C", from becomes "B", and the swap gives from "C" and to "B".
                boolean langs = this.fromLang.equals(this.langList.getJSONObject(0).getString("value"));
                if (langs) {
                    this.fromLang = this.langList.getJSONObject(1).getString("value");
                }
                if (this.toLang.equals(this.langList.getJSONObject(0).getString("value"))) {
                    this.toLang = this.langList.getJSONObject(1).getString("value");
                }
                String swap = this.fromLang;
                this.fromLang = this.toLang;
                this.toLang = swap;
                // Relabels first and then translates with the swapped pair; the swap is not
                // written back to the stored preferences here.
                this.loadLangList();
                this.translate(this.fromLang, this.toLang);
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.fh) {
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the source field's current
            // text becomes the primary clip.
            ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService("clipboard");
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", this.sourceEdit.getText()));
            Toast.makeText(this, R.string.alert_succ, Toast.LENGTH_SHORT).show();
        }
        if (obj.getId() == com.prilaria.beldavio.scanner.R.id.fj) {
            ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService("clipboard");
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", this.resultEdit.getText()));
            Toast.makeText(this, R.string.alert_succ, Toast.LENGTH_SHORT).show();
        }
        if (obj.getId() == R.id.btn_done) {
            this.translate(this.fromLang, this.toLang);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(com.prilaria.beldavio.scanner.R.layout.bz);
        TextView titleText = (TextView)this.findViewById(R.id.text_title);
        titleText.setText(R.string.text_trans);
        // TextViewActivity puts the recognised text under this key before starting this screen.
        String strText = (String)MainActivity.getAppParams(this).get("text_trans_original");
        this.autoTranslate = this.getIntent().getBooleanExtra("auto", false);
        this.sourceEdit = (EditText)this.findViewById(com.prilaria.beldavio.scanner.R.id.uj);
        this.resultEdit = (EditText)this.findViewById(com.prilaria.beldavio.scanner.R.id.uq);
        this.sourceEdit.setText(strText);
        this.findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.i0).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.k5).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.ih).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.fh).setOnClickListener(this);
        this.findViewById(com.prilaria.beldavio.scanner.R.id.fj).setOnClickListener(this);
        this.findViewById(R.id.btn_done).setOnClickListener(this);
        // A non-empty stored code replaces the field default. Its label first shows the raw code,
        // and loadLangList below replaces it with the display name when the code appears in the
        // list.
        String fromLang = ShareUtils.getInstance(this).getString("_key_trans_lang_from");
        String toLang = ShareUtils.getInstance(this).getString("_key_trans_lang_to");
        if (!fromLang.isEmpty()) {
            titleText = (TextView)this.findViewById(com.prilaria.beldavio.scanner.R.id.ab6);
            this.fromLang = fromLang;
            titleText.setText(fromLang);
        }
        if (!toLang.isEmpty()) {
            titleText = (TextView)this.findViewById(com.prilaria.beldavio.scanner.R.id.abm);
            this.toLang = toLang;
            titleText.setText(toLang);
        }
        // This must run after the stored codes are applied, so that the label matching and the
        // auto translation both use them.
        this.loadLangList();
        if (this.autoTranslate) {
            this.translate(this.fromLang, this.toLang);
        }
    }

    /**
     * After a new target language is chosen: the labels again, then the text in the new language.
     */
    public final void refreshTranslation() {
        this.loadLangList();
        this.translate(this.fromLang, this.toLang);
    }

    /**
     * The request is sent with the from and target arguments, while the text is always taken from
     * sourceEdit at call time.
     */
    public final void translate(final String from, final String target) {
        if (this.translating) {
            return;
        }
        this.translating = true;
        this.showLoading();
        // The handler is bound to the calling thread's looper, which is the UI thread for the
        // callers in this file, so handleMessage may touch views. It clears translating and the
        // loading view before any checks, so even a null or unparsable response unlocks the next
        // request.
        final Handler handler = new Handler(){

            @Override
            public final void handleMessage(Message paramMessage) {
                TextTransActivity.this.translating = false;
                TextTransActivity.this.hiddenLoading();
                String result = (String)paramMessage.obj;
                StringUtils.log("trans result:", result);
                // A null result leaves the result field unchanged.
                if (result == null) {
                    return;
                }
                int i2 = 0;
                try {
                    JSONObject obj = new JSONObject(result);
                    // Each element's "dst" string is appended followed by a newline, so segments
                    // "Hi" and "there" become "Hi\nthere\n". A response without "trans_result"
                    // leaves the field as it was.
                    if (obj.has("trans_result")) {
                        result = "";
                        JSONArray array = obj.getJSONArray("trans_result");
                        while (i2 < array.length()) {
                            JSONObject obj1 = array.getJSONObject(i2);
                            result += obj1.getString("dst");
                            result = new StringBuilder().append(result).append("\n").toString();
                            ++i2;
                        }
                        TextTransActivity.this.resultEdit.setText(result);
                    }
                }
                catch (JSONException exceptionS) {
                    exceptionS.printStackTrace();
                }
            }
        };
        final HashMap<String, String> paramsMap = new HashMap<String, String>();
        String content = this.sourceEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        else {
            try {
                // Escape stray '%' and literal '+' so URL decoding keeps them
                content = content.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                content = content.replaceAll("\\+", "%2B");
                content = URLDecoder.decode(content, "UTF-8");
            }
            catch (Throwable e) {
                Logger.errorWithThrowable(e.getMessage(), e);
            }
        }
        paramsMap.put("q", content);
        paramsMap.put("from", from);
        paramsMap.put("to", target);
        String spTextUtil = KeyConfig.transAppId;
        paramsMap.put("appid", "YOUR_APP_ID");
        // The salt is the current time in whole seconds, written as a decimal string.
        paramsMap.put("salt", "" + System.currentTimeMillis() / 1000L);
        // Request signature: hex MD5 of the keyed appid + query + salt
        String strSrc = StringUtils.builderOf(StringUtils.builderOf(paramsMap.get("appid")).append(paramsMap.get("q")).toString()).append(paramsMap.get("salt")).toString();
        String signRaw = StringUtils.signWithKey(strSrc, "YOUR_SECRET_KEY");
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.reset();
            msgDigest.update(signRaw.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e) {
        }
        catch (UnsupportedEncodingException exceptionS) {
            exceptionS.printStackTrace();
        }
        // Each of the digest's 16 bytes is masked with 255 to reach 0–255. One-digit hex values
        // get a leading zero, so 0x0A gives "0a" and -1 gives "ff", for a 32-character lowercase
        // sign.
        byte[] byteArray = msgDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        int i2 = 0;
        while (i2 < byteArray.length) {
            if (Integer.toHexString(byteArray[i2] & 255).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(255 & byteArray[i2]));
            } else {
                md5StrBuff.append(Integer.toHexString(byteArray[i2] & 255));
            }
            ++i2;
        }
        paramsMap.put("sign", md5StrBuff.toString());
        // The callback forwards the result string to the handler whether or not an exception is
        // reported. The exception itself is dropped, and the handler sees whatever string was
        // passed, possibly null.
        new Thread(){

            @Override
            public final void run() {
                RequestHelper.ResponseCallback responseCallback = new RequestHelper.ResponseCallback(){

                    @Override
                    public final void onResponse(String resultString, Throwable exception) {
                        Message message = new Message();
                        message.obj = resultString;
                        handler.sendMessage(message);
                    }
                };
                RequestHelper.postFormAsync(TextTransActivity.this, WebApiHosts.BAIDU_FANYI + "/api/trans/vip/translate", paramsMap, responseCallback);
            }
        }.start();
    }

}
