/*
 * Shows one page of the current document for the crop step before recognition. onCreate takes the
 * page name from the open-list JSON, overridden by select_images and then by the clip list. It
 * picks the most processed image file on disk, decodes it and posts ClipImageRunnable to show it.
 * Rotation and check-work recognition run on threads gated by the processing flag, while other
 * document types save the cropped scan rectangle as the page's _edit image and finish. A cached
 * language list labels the current recognition language and fills the language popup.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.ClipImageRunnable;
import app.ui.callbacks.SwitchCheckListener;
import app.ui.callbacks.ImageClipOcrThread;
import app.ui.callbacks.WorkCheckHandler;
import app.ui.callbacks.ClipBlackImageHandler;
import app.ui.callbacks.ClipBlackCropThread;
import app.ui.callbacks.ClipBlackSelectListener;

import app.dialog.AnchoredPopupDialog;

import util.FileUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import app.common.SkinUtils;
import app.config.AppConfig;
import app.log.Logger;
import app.statusbar.StatusBarUtils;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ScannerImageLayout;

import com.me.maccount.R;
import com.obmeren.publicklib.model.PubDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageClipBlackActivity extends BaseActivity implements View.OnClickListener {
    public ArrayList<String> clipImages; //剪切图片列表

    public ScannerImageLayout imageLayout;
    public Bitmap clipBitmap;
    /**
     * Taken from the intent's type extra, or from the open-list JSON when that extra is 0 or
     * absent.
     */
    public int docType;
    public String imageName=null;
    /**
     * When open_list_path equals this camera path, page images are read from and saved to the temp
     * image folder instead of the JSON image folder.
     */
    public String cameraFile=null;
    public List<String> selectImages;//当前选择的图片列表
    public String openListPath;
    public JSONObject openListJson;
    public JSONArray langList;
    /**
     * Set before each worker thread starts and checked by every button except back and language,
     * so repeated taps cannot launch a second job; nothing in this class clears it.
     */
    public boolean processing;
    public static final int defaultType = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        String openListPath=(String) MainActivity.getAppParams(this).get("open_list_path");
    }

    @Override
    public void initBar() {
        super.initBar();
        StatusBarUtils.setStatusBarColor(this, SkinUtils.getSkinValue(this,"color_toolbar_top"));
        getWindow().setNavigationBarColor(SkinUtils.getSkinValue(this,"color_toolbar_top"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilaria.beldavio.scanner.R.layout.ah);
        imageLayout =(ScannerImageLayout)findViewById(com.prilaria.beldavio.scanner.R.id.a8g);

        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.h9).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ip).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ja).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.h6).setOnClickListener(this);
        Switch sw = findViewById(com.prilaria.beldavio.scanner.R.id.jd);
        sw.setOnCheckedChangeListener(new SwitchCheckListener(this,sw,defaultType));

		if (MainActivity.getAppParams(this).get("image_clip_list")!=null){
            clipImages=(ArrayList<String>) MainActivity.getAppParams(this).get("image_clip_list");
        }else{
            clipImages=new ArrayList<>();
        }

        Button ja=(Button)findViewById(com.prilaria.beldavio.scanner.R.id.ja);
        cameraFile=FileUtils.getTempImagePath("camera_file");
        openListPath=(String) MainActivity.getAppParams(this).get("open_list_path");
        // May be null or empty; only a non-empty list replaces the JSON's img array.
        selectImages=(List<String>)(MainActivity.getAppParams(this).get("select_images"));
        // open_list_path must be present: a null path fails at the equals check below, which the
        // JSONException handler does not catch.
        String openListData= FileUtils.readFileText(openListPath);
        String showImagePath;
        String editImagePath;
        try {
            String imgPath= FileUtils.getJsonImagePath("");

            if (openListPath.equals(cameraFile)){
                imgPath=FileUtils.getTempImagePath("");
            }
            openListJson= new JSONObject(openListData);
            int exeDocType=getIntent().getIntExtra("type",0);

            if (exeDocType==0){
                this.docType=openListJson.getInt("type");
            }else{
                this.docType=exeDocType;
            }

            JSONArray imgNames=openListJson.getJSONArray("img");
            //如果是选择的文档，以选择的为准
            if (selectImages!=null&&!selectImages.isEmpty()){
                imgNames=new JSONArray();
                for (String imgName:selectImages){
                    imgNames.put(imgName);
                }
            }
            //有剪切图片列表时，以剪切列表为准
            if (!clipImages.isEmpty()){
                imgNames=new JSONArray();
                for (String imgName:clipImages){
                    imgNames.put(imgName);
                }
            }
            // Only the first name of the winning list is shown; e.g. clip list [c1] with
            // select_images [s1,s2] shows c1. An empty list throws JSONException here, so
            // clipBitmap stays null and no runnable is posted.
            String imgName=imgNames.getString(0);
            showImagePath=imgPath+"/"+imgName;
            // The preferred suffix depends on the caller: _temp from ImageListTwo, _crop from
            // CameraActivity, _edit otherwise.
            if (isFromImageListTwo()){
                editImagePath=showImagePath+"_temp";
            }else if(isFromCameraActivity()){
                editImagePath=showImagePath+"_crop";
            }else{
                editImagePath=showImagePath+"_edit";
            }

            //优先使用对应后缀的图片，不存在时依次尝试_edit、_crop，最后使用原始路径
            File editFile=new File(editImagePath);
            // E.g. from CameraActivity with only a.jpg_edit on disk: a.jpg_crop is absent,
            // a.jpg_edit exists and is shown. If neither exists, the plain a.jpg is decoded.
            if (!editFile.exists()) {
                editImagePath=showImagePath+"_edit";
                editFile=new File(editImagePath);
                if (!editFile.exists()) {
                    editImagePath=showImagePath+"_crop";
                    editFile=new File(editImagePath);
                    if (editFile.exists()) {
                        showImagePath=editImagePath;
                    }
                }else{
                    showImagePath=editImagePath;
                }
            }else{
                showImagePath=editImagePath;
            }
            Logger.dump("showImagePath: "+showImagePath);
            System.out.println(showImagePath);
            imageName=imgName;
            // decodeFile returns null for an absent or unreadable file; posting to the layout runs
            // ClipImageRunnable from the view's message queue.
            clipBitmap= BitmapFactory.decodeFile(showImagePath);
            imageLayout.post(new ClipImageRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when the page could not be loaded.
        loadLanguages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The label shows the entry whose value equals AppConfig.defaultLang, read through the field
     * whose key comes from the lang_key string resource; a parse failure is only logged.
     */
    public void loadLanguages(){
        String jsonData= FileUtils.readFileText(PubDevice.getPath("text_cache/langlist_shibie"));
        try {
            langList=new JSONArray(jsonData);
            for (int i = 0; i < langList.length(); i++) {
                JSONObject langClip= langList.getJSONObject(i);
                if(langClip.getString("value").equals(AppConfig.defaultLang)){
                    ((TextView)findViewById(com.prilaria.beldavio.scanner.R.id.abm)).setText(langClip.getString(getString(R.string.lang_key)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        // Calls finish directly, bypassing onBackPressed.
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            //返回
            this.finish();
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.h9&&!processing) {
            processing=true;
            showLoading();
            ClipBlackImageHandler clipBlackImageHandler=new ClipBlackImageHandler(this);
            // Rotation runs on ClipBlackCropThread, -90 degrees for h9 and 90 for ip, and reports
            // to a new ClipBlackImageHandler.
            ClipBlackCropThread clipBlackCropThread = new ClipBlackCropThread(ImageClipBlackActivity.this,  -90f,clipBlackImageHandler);
            clipBlackCropThread.start();
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ip&&!processing) {
            processing=true;
            showLoading();
            ClipBlackImageHandler clipBlackImageHandler=new ClipBlackImageHandler(this);
            ClipBlackCropThread clipBlackCropThread = new ClipBlackCropThread(ImageClipBlackActivity.this,90f,clipBlackImageHandler);
            clipBlackCropThread.start();
        }

        // The check-work type is recognised here, within its daily quota (checkWorkCheck).
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ja&&docType==DocTypeEnum.DOC_TYPE_CHECK_WORK.ordinal()&&checkWorkCheck()&&!processing) {
            processing=true;
            showLoading();
            WorkCheckHandler workCheckHandler=new WorkCheckHandler(this);
            ImageClipOcrThread imageClipOcrThread=new ImageClipOcrThread(this,workCheckHandler);
            imageClipOcrThread.start();
        }
        // The other types keep the cropped part as the page's _edit image and go on: a caller that
        // waits for the result (the camera) opens the text or Excel screen, else the text screen opens.
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ja&&docType!=DocTypeEnum.DOC_TYPE_CHECK_WORK.ordinal()&&!processing) {
            // Saved at quality 60 on the UI thread; this branch neither sets processing nor starts
            // a thread.
            FileUtils.saveBitmap(imageLayout.cropToScanRect(), openListPath.equals(cameraFile) ? FileUtils.getTempImagePath(imageName + "_edit") : FileUtils.getJsonImagePath(imageName + "_edit"), 60);
            if (getCallingActivity() == null) {
                startActivity(new Intent(this, ImageToTextActivity.class));
            }
            setResult(RESULT_OK);
            finish();
        }

        if(v.getId()==com.prilaria.beldavio.scanner.R.id.h6&&langList!=null){
            try{
                ArrayList<String> langArr=new ArrayList<>();

                // langList stays null if loadLanguages failed to parse the list; the popup is then
                // not shown.
                for (int i = 0; i < langList.length(); i++) {
                    // Builds the popup entries from the same lang_key field used for the label, in
                    // list order.
                    langArr.add(langList.getJSONObject(i).getString(getString(R.string.lang_key)));
                }
                View viewById = findViewById(com.prilaria.beldavio.scanner.R.id.xp);
                // The anchor is the horizontal middle of view xp and its vertical centre in parent
                // coordinates; e.g. width 400, top 1000, height 120 gives x 200, y 1060.
                int x=viewById.getWidth()/2;
                int y=viewById.getTop()+viewById.getHeight()/2;
                AnchoredPopupDialog anchoredPopupDialog=new AnchoredPopupDialog(this, langArr, x, y);
                // The selection listener gets this activity.
                anchoredPopupDialog.listener = new ClipBlackSelectListener(this);
                anchoredPopupDialog.show();
            }catch(JSONException err){
                err.printStackTrace();
            }
        }
    }


}
