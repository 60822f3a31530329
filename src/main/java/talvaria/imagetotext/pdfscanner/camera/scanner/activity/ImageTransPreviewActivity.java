/*
 * Shows the first image of a document and drives image translation around it. onCreate reads the
 * document JSON whose path comes from shared app params and picks an image list. Clipped images
 * win over selected images, and those win over the document's own "img" array. It then finds a
 * variant file of the first image and decodes it into originalBitmap. Clicks start a rotate or
 * translate worker with a handler, open share and language popups, hand text results to
 * TextTransActivity, or swap the picture between originalBitmap and translatedBitmap. The public
 * fields are the state that the worker, handler and listener objects receive along with this
 * activity, and isProcessing keeps a second worker from starting while one runs.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.ImageTransHandler;
import app.ui.callbacks.ImageTransThread;
import app.ui.callbacks.LanguageSelectCallback;
import app.ui.callbacks.LanguageSelectListener2;
import app.ui.callbacks.ShareTransCallback;
import app.ui.callbacks.SwitchCheckListener;
import app.ui.callbacks.TransLangSelectListener;
import app.ui.callbacks.TransPreviewHandler2;
import app.ui.callbacks.TransPreviewImageRunnable;
import app.ui.callbacks.TransRotateThread;

import app.dialog.AnchoredPopupDialog;

import util.FileUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogShareTrans;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.photoview.PhotoView;

import app.config.AppConfig;
import app.common.PrefsUtils;
import app.common.ShareUtils;
import app.common.SkinUtils;
import app.log.Logger;
import app.statusbar.StatusBarUtils;
import app.settings.ScanQualitySettings;
import app.util2.PdfBuilder;

import com.lowagie.text.Rectangle;

import com.me.maccount.R;
import com.obmeren.publicklib.model.PubDevice;
import com.obmeren.publicklib.model.UserResultData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageTransPreviewActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Loaded and started by setLoading(true) and cancelled by setLoading(false); it stays null
    * until loading is first shown.
    */
   public Animation rotateAnimation;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(com.prilaria.beldavio.scanner.R.layout.av);
      this.imageView = (PhotoView)this.findViewById(com.prilaria.beldavio.scanner.R.id.a5z);
      this.findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.fk).setOnClickListener(this);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.g5).setOnClickListener(this);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.ja).setOnClickListener(this);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.gs).setOnClickListener(this);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.i0).setOnClickListener(this);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.k5).setOnClickListener(this);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.je).setOnClickListener(this);
      this.toggleText = (TextView)this.findViewById(com.prilaria.beldavio.scanner.R.id.ahg);
      this.loadingLayout = (LinearLayout)this.findViewById(com.prilaria.beldavio.scanner.R.id.a01);
      this.findViewById(com.prilaria.beldavio.scanner.R.id.h6).setOnClickListener(this);
      Switch langSwitch = (Switch)this.findViewById(com.prilaria.beldavio.scanner.R.id.jd);
      langSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, langSwitch, 2));
      // A missing "image_clip_list" entry becomes an empty list, so the later isEmpty check never
      // meets null.
      if (MainActivity.getAppParams(this).get("image_clip_list") != null) {
         this.clipImages = (ArrayList)MainActivity.getAppParams(this).get("image_clip_list");
      } else {
         this.clipImages = new ArrayList<>();
      }

      this.actionButton = (Button)this.findViewById(com.prilaria.beldavio.scanner.R.id.ja);
      // Compared with openListPath below: a document opened from this camera temp file takes its
      // images from the temp image directory instead of the JSON image directory.
      this.cameraFile = FileUtils.getTempImagePath("camera_file");
      this.openListPath = (String)MainActivity.getAppParams(this).get("open_list_path");
      this.selectImages = (List)MainActivity.getAppParams(this).get("select_images");
      // Any JSONException in the block below is printed and skipped, so onCreate still goes on to
      // set the button label and languages, with originalBitmap left null.
      String docText = FileUtils.readFileText(this.openListPath);

      try {
         String imageDir = FileUtils.getJsonImagePath("");
         if (this.openListPath.equals(this.cameraFile)) {
            imageDir = FileUtils.getTempImagePath("");
         }

         this.docInfo = new JSONObject(docText);
         this.docType = this.docInfo.getInt("type");
         this.findViewById(com.prilaria.beldavio.scanner.R.id.xp).setVisibility(View.GONE);
         // Only index 0 of the chosen list is shown; an empty list makes getString(0) throw a
         // JSONException, which the catch below swallows.
         JSONArray images = this.docInfo.getJSONArray("img");
         if (this.selectImages != null && !this.selectImages.isEmpty()) {
            images = new JSONArray();
            for (String path : this.selectImages) {
               images.put(path);
            }
         }

         if (!this.clipImages.isEmpty()) {
            images = new JSONArray();
            for (String path : this.clipImages) {
               images.put(path);
            }
         }

         // Example: for a camera document whose first image is "a.jpg", the first try is
         // dir/a.jpg_crop. If that is missing it tries dir/a.jpg_edit, then dir/a.jpg_crop again,
         // and if none exists it keeps dir/a.jpg itself.
         String imgPathSrc = imageDir + "/" + images.getString(0);
         String candidate;
         if (this.isFromImageListTwo()) {
            candidate = imgPathSrc + "_temp";
         } else if (this.isFromCameraActivity()) {
            candidate = imgPathSrc + "_crop";
         } else {
            candidate = imgPathSrc + "_edit";
         }

         // fall back to the edited, then the cropped variant; otherwise keep the plain path
         if (!new File(candidate).exists()) {
            candidate = imgPathSrc + "_edit";
            if (!new File(candidate).exists()) {
               candidate = imgPathSrc + "_crop";
               if (new File(candidate).exists()) {
                  imgPathSrc = candidate;
               }
            } else {
               imgPathSrc = candidate;
            }
         } else {
            imgPathSrc = candidate;
         }

         Logger.dump("showImagePath: " + imgPathSrc);
         this.imagePath = imgPathSrc;
         System.out.println(imgPathSrc);
         // decodeFile returns null if the file is missing or not an image. The runnable is queued
         // on the view and runs later on the UI thread, after onCreate has returned.
         this.originalBitmap = BitmapFactory.decodeFile(imgPathSrc);
         this.imageView.post(new TransPreviewImageRunnable(this));
      } catch (JSONException exception) {
         exception.printStackTrace();
      }

      // docType is compared with enum ordinals, so reordering DocTypeEnum changes which label is
      // chosen; any other type keeps the button's layout text.
      if (this.docType == DocTypeEnum.DOC_TYPE_HOMEWORK.ordinal()) {
         this.actionButton.setText(this.getString(R.string.image_to_chect_start));
      } else if (this.docType == DocTypeEnum.DOC_TYPE_PAPER.ordinal()) {
         this.actionButton.setText(this.getString(R.string.image_to_deal_start));
      }

      // Saved languages replace the "auto" and "zh" defaults, and they must be set before
      // loadLanguageList, which matches them to fill the two language labels.
      this.langFrom = ShareUtils.getInstance(this).getStringWithDefault("_key_trans_lang_from", this.langFrom);
      this.langTo = ShareUtils.getInstance(this).getStringWithDefault("_key_trans_lang_to", this.langTo);
      this.loadLanguageList();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onClick(View view) {
      // The id checks below have no else, so after finish() the back branch still runs through the
      // remaining comparisons.
      int id = view.getId();
      if (id == com.yalantis.ucrop.R.id.btn_back) {
         this.finish();
      }

      // isProcessing is set before the rotate thread starts, so further taps do nothing while it
      // stays true.
      if (view.getId() == com.prilaria.beldavio.scanner.R.id.fk && !this.isProcessing) {
         this.isProcessing = true;
         this.showLoading();
         TransPreviewHandler2 handler = new TransPreviewHandler2(this);
         (new TransRotateThread(this, handler)).start();
      }

      if (view.getId() == com.prilaria.beldavio.scanner.R.id.g5) {
         DialogShareTrans shareDialog = new DialogShareTrans(this);
         shareDialog.callback = new ShareTransCallback(this);
         shareDialog.show();
      }

      if (view.getId() == com.prilaria.beldavio.scanner.R.id.gs) {
         // No translated text yet means nothing to open; both strings travel through shared app
         // params rather than intent extras.
         if (this.textTransData == null) {
            return;
         }

         MainActivity.getAppParams(this).put("text_trans_original", this.textTransOriginal);
         MainActivity.getAppParams(this).put("text_trans_data", this.textTransData);
         this.startActivity(new Intent(this, TextTransActivity.class));
      }

      // onBackPressed (overridden below) passes the open_list_path entry to deleteDocumentTree
      // before the camera opens with a new paper-type format whose id and "more" are 0.
      if (view.getId() == com.prilaria.beldavio.scanner.R.id.ja) {
         this.onBackPressed();
         try {
            Intent intent = new Intent(this, CameraActivity.class);
            JSONObject format = new JSONObject();
            format.put("id", 0);
            format.put("type", DocTypeEnum.DOC_TYPE_PAPER.ordinal());
            format.put("more", 0);
            MainActivity.getAppParams(this).put("camera_format", format);
            this.startActivity(intent);
         } catch (JSONException exception) {
            exception.printStackTrace();
         }
      }

      if (view.getId() == com.prilaria.beldavio.scanner.R.id.h6 && this.langList != null) {
         try {
            // Each name is read from the entry field whose key is the lang_key string resource; a
            // missing field throws and skips the popup.
            ArrayList names = new ArrayList();

            for (int index = 0; index < this.langList.length(); ++index) {
               names.add(this.langList.getJSONObject(index).getString(this.getString(R.string.lang_key)));
            }

            View anchor = this.findViewById(com.prilaria.beldavio.scanner.R.id.xp);
            // x is half the anchor's width and y is its vertical middle. For example, width 400,
            // top 100 and height 60 give x 200 and y 130.
            int x = anchor.getWidth() / 2;
            int y = anchor.getTop() + anchor.getHeight() / 2;
            AnchoredPopupDialog popup = new AnchoredPopupDialog(this, names, x, y);
            popup.listener = new LanguageSelectListener2(this);
            popup.show();
         } catch (JSONException exception) {
            exception.printStackTrace();
         }
      }

      // Builds the same full list as the previous branch but anchors it on the tapped view, with y
      // at the vertical middle of that view's parent.
      if (view.getId() == com.prilaria.beldavio.scanner.R.id.i0 && this.langList != null) {
         try {
            ArrayList names = new ArrayList();

            for (int index = 0; index < this.langList.length(); ++index) {
               names.add(this.langList.getJSONObject(index).getString(this.getString(R.string.lang_key)));
            }

            View anchor = this.findViewById(com.prilaria.beldavio.scanner.R.id.i0);
            int x = anchor.getLeft() + anchor.getWidth() / 2;
            int y = ((View)anchor.getParent()).getTop() + ((View)anchor.getParent()).getHeight() / 2;
            AnchoredPopupDialog popup = new AnchoredPopupDialog(this, names, x, y);
            TransLangSelectListener listener = new TransLangSelectListener(this);
            popup.listener = listener;
            popup.show();
         } catch (JSONException exception) {
            exception.printStackTrace();
         }
      }

      // names[i] is langList entry i + 1, so a position picked in this popup maps back to langList
      // by adding one.
      if (view.getId() == com.prilaria.beldavio.scanner.R.id.k5 && this.langList != null) {
         try {
            ArrayList names = new ArrayList();

            // the target list skips the first entry
            for (int index = 1; index < this.langList.length(); ++index) {
               names.add(this.langList.getJSONObject(index).getString(this.getString(R.string.lang_key)));
            }

            View anchor = this.findViewById(com.prilaria.beldavio.scanner.R.id.k5);
            int x = anchor.getLeft() + anchor.getWidth() / 2;
            int y = ((View)anchor.getParent()).getTop() + ((View)anchor.getParent()).getHeight() / 2;
            AnchoredPopupDialog popup = new AnchoredPopupDialog(this, names, x, y);
            LanguageSelectCallback callback = new LanguageSelectCallback(this);
            popup.listener = callback;
            popup.show();
         } catch (JSONException exception) {
            exception.printStackTrace();
         }
      }

      if (view.getId() == com.prilaria.beldavio.scanner.R.id.je) {
         // Going by the code, showingTranslated is true while the original is on screen. A tap
         // then shows translatedBitmap only if one exists; otherwise nothing changes.
         if (this.showingTranslated) {
            Bitmap bitmap = this.translatedBitmap;
            if (bitmap != null) {
               this.showingTranslated = false;
               this.imageView.setImageBitmap(bitmap);
               this.toggleText.setText(this.getResources().getString(R.string.show_sj));
            }
         } else {
            this.showingTranslated = true;
            this.toggleText.setText(this.getResources().getString(R.string.show_o));
            this.imageView.setImageBitmap(this.originalBitmap);
         }
      }

   }

   /**
    * vipType is set to 21 on every call. When vipCheckFlag is on and the user is not VIP, a daily
    * "image_trans" count of 2 or more shows the VIP dialog instead; a count of 1 passes. Outside
    * the PDF scanner app a logged-out user gets the login dialog. Otherwise, unless isProcessing
    * is already set, loading is shown and ImageTransThread starts with a handler built for this
    * activity.
    */
   public static void startTranslation(ImageTransPreviewActivity activity) {
      activity.vipType = 21;
      boolean allowed = true;
      if (AppConfig.vipCheckFlag && !UserResultData.isVip(activity) && PrefsUtils.getInt(activity, BaseActivity.buildDailyKey("image_trans")) >= 2) {
         allowed = false;
      }

      if (!allowed) {
         activity.showVipDialog("VIP_FROM_IMAGE_TRANS");
      } else {
         if (!AppConfig.isPdfScannerApp()) {
            if (!UserResultData.isLogin()) {
               activity.showLoginDialog(activity);
               return;
            }
         }

         if (!activity.isProcessing) {
            activity.isProcessing = true;
            activity.setLoading(true);
            ImageTransHandler handler = new ImageTransHandler(activity);
            (new ImageTransThread(activity, handler)).start();
         }
      }

   }

   /**
    * The animation is kept so it can be cancelled when loading ends.
    */
   public final void setLoading(boolean loading) {
      this.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
      if (loading) {
         this.rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
         this.loadingLayout.startAnimation(this.rotateAnimation);
         this.loadingLayout.setVisibility(View.VISIBLE);
      } else {
         // rotateAnimation is null if loading was never shown, hence the check before cancel.
         Animation animation = this.rotateAnimation;
         if (animation != null) {
            animation.cancel();
         }

         this.loadingLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public final void initBar() {
      super.initBar();
      // The status bar and the navigation bar both take the skin's "color_toolbar_top" value.
      StatusBarUtils.setStatusBarColor(this, SkinUtils.getSkinValue(this, "color_toolbar_top"));
      this.getWindow().setNavigationBarColor(SkinUtils.getSkinValue(this, "color_toolbar_top"));
   }

   /**
    * Parses the cached language list as a JSON array of objects that each hold a "value" code and
    * a display name under the lang_key field. It writes the names matching langFrom and langTo
    * into their two labels; a label with no match keeps its layout text. A missing or malformed
    * cache is printed and leaves langList as it was, and a null langList turns off all three
    * language popups.
    */
   public final void loadLanguageList() {
      String text = FileUtils.readFileText(PubDevice.getPath("text_cache/langlist"));
      try {
         this.langList = new JSONArray(text);
         for (int index = 0; index < this.langList.length(); ++index) {
            JSONObject object = this.langList.getJSONObject(index);
            if (object.getString("value").equals(this.langFrom)) {
               ((TextView) this.findViewById(com.prilaria.beldavio.scanner.R.id.ab6)).setText(object.getString(this.getString(R.string.lang_key)));
            }
            if (object.getString("value").equals(this.langTo)) {
               ((TextView) this.findViewById(com.prilaria.beldavio.scanner.R.id.abn)).setText(object.getString(this.getString(R.string.lang_key)));
            }
         }
      } catch (JSONException exception) {
         exception.printStackTrace();
      }
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      // The path is read again from shared params, not from the field, and goes to
      // deleteDocumentTree on every back press, including the one the camera button triggers.
      String openListPath = (String) MainActivity.getAppParams(this).get("open_list_path");
      if (openListPath != null) {
         FileUtils.deleteDocumentTree(openListPath);
      }

   }

   /**
    * Shares the translated picture of a translation result (its base64 "pasteImg") as a PDF named
    * after title, a page the size of the picture. Before a translation there is nothing to export.
    */
   public final void exportPdf(String title, JSONObject result) {
      if (result == null || TextUtils.isEmpty(result.optString("pasteImg"))) {
         return;
      }
      // The image name uses the current time in milliseconds, so each export writes a new file.
      // The PDF path depends only on title, so an export with the same title reuses that path.
      final String imagePath = FileUtils.getTempPath(System.currentTimeMillis() + ".jpg");
      final String pdfPath = FileUtils.getTempPath(title + ".pdf");
      final String image = result.optString("pasteImg");
      this.showLoading();
      // This Handler is bound to the calling thread's looper. The worker sends its message after
      // the catch, so loading is hidden and sharing is attempted even when saving or building the
      // PDF failed.
      final Handler handler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
            ImageTransPreviewActivity.this.hiddenLoading();
            ImageTransPreviewActivity.this.sharePdfFile(pdfPath);
         }
      };
      new Thread() {
         @Override
         public void run() {
            try {
               app.common.FileUtils.saveBase64Image(image, imagePath);
               ArrayList<String> images = new ArrayList<>();
               images.add(imagePath);
               // a 1 x 1 page size makes each page the size of its picture
               PdfBuilder.createPdf(ImageTransPreviewActivity.this, pdfPath, new Rectangle(0.0F, 0.0F, 1.0F, 1.0F), images,
                       null, !UserResultData.isVip(), 0.0F, 0, "", ScanQualitySettings.jpegQualityLow);
            } catch (Exception e) {
               e.printStackTrace();
            }
            handler.sendEmptyMessage(0);
         }
      }.start();
   }

   public String cameraFile = null;
   public JSONObject docInfo;
   public int docType;
   /**
    * Set when a rotate or translate worker starts; while true, both start paths ignore new
    * requests.
    */
   public boolean isProcessing;
   /**
    * Defaults used when no language was saved under "_key_trans_lang_from" or
    * "_key_trans_lang_to".
    */
   public String langFrom = "auto";
   public JSONArray langList;
   public String langTo = "zh";
   public LinearLayout loadingLayout;
   public String openListPath;
   public static final int DEFAULT_TYPE;
   /**
    * True while the original bitmap is displayed; see the toggle branch in onClick.
    */
   public boolean showingTranslated = false;
   public PhotoView imageView;
   public Bitmap originalBitmap;
   public String imagePath = null;
   public Bitmap translatedBitmap;
   public JSONObject transResult;
   public String textTransData;
   public String textTransOriginal;
   public List<String> selectImages;
   public TextView toggleText;
   public Button actionButton;
   /**
    * Never null after onCreate; when non-empty it overrides every other image source.
    */
   public ArrayList<String> clipImages;

   static {
      DEFAULT_TYPE = 0;
   }
}
