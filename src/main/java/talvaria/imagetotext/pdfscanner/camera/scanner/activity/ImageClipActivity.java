/*
 * Hosts the crop screen for a captured or picked page. In onCreate it reads its inputs from the
 * shared app-params map: the clip list, the list-navigation and multi-select flags, a sign source
 * type and a result listener. It shows the image in a ScannerImageLayout and hands rotate, crop
 * and compress work to threads that receive the activity itself. With a sign source type, the
 * first onResume opens the camera or a one-image album picker, guarded by resumed. Otherwise
 * onResume posts a load task to the layout. Leaving clears the sign keys from the map, and
 * onBackPressed also rewrites the open-list file.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.ImageClipCompressThread;
import app.ui.callbacks.ImageClipCropThread;
import app.ui.callbacks.ImageClipLoadTask;
import app.ui.callbacks.ImageClipPickCallback;
import app.ui.callbacks.ImageClipRotateThread;

import app.util2.ApiUrls;
import util.FileUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import album.AlbumBuilderFactory;
import albumsettings.AlbumConfig;
import app.common.RequestHelper;
import compat.ColorCompat;
import app.image.GlideImageLoader;
import app.prefs.ConfigStore;
import app.statusbar.StatusBarUtils;
import SpanTextBuilder.StringUtils;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ScannerImageLayout;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.me.maccount.R;
import com.obmeren.publicklib.model.UserResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is kept in public fields that onCreate fills from the params map; every thread,
 * handler, callback and task built in onClick and onResume takes this activity as an argument.
 */
public class ImageClipActivity extends BaseActivity implements View.OnClickListener {
    public ImageClipListener listener = null;
    public String signGetType = null;
    /**
     * When the params map holds no list, a one-element list with a freshly generated id is used,
     * and startCamera sends its first entry as is_sign.
     */
    public List<String> clipImages; //剪切图片列表

    public boolean goImageList=false;
    public int position=0;
    public boolean multiMode=false;
    public ScannerImageLayout imageLayout;
    public Bitmap clipBitmap;
    public int mode=0;
    /**
     * Set on the first onResume so the camera or picker opens only once per instance; later
     * resumes post the load task instead.
     */
    public boolean resumed=false;
    /**
     * Toggled by the rect button: true resets the crop points to the image bounds, false runs
     * point detection again.
     */
    public boolean rectEnabled = false;
    /**
     * Stored camera clip setting; the switch is checked when it equals defaultMode (0).
     */
    public int clipMode;
    public static final int defaultMode = 0;

    /**
     * 从相册直接进入时，返回前移除open_list中已剪切的图片
     */
    @Override
    public final void onBackPressed() {
        // super runs first, so the activity is already finishing while the cleanup below still
        // runs on this thread.
        super.onBackPressed();
        // onCreate reads these keys, so removing them keeps a later instance from picking up a
        // stale sign type or listener.
        MainActivity.getAppParams(this).remove("sign_get_type");
        MainActivity.getAppParams(this).remove("image_clip_listner");
        if (MainActivity.getAppParams(this).get("_from_album_")!=null){
            //从相册直接进入的流程，需要对open_list中的图片进行处理
            MainActivity.getAppParams(this).remove("_from_album_");
            String openListPath=(String) MainActivity.getAppParams(this).get("open_list_path");
            try {
                JSONObject openListJson=new JSONObject(FileUtils.readFileText(openListPath));
                JSONArray imgs=openListJson.getJSONArray("img");
                // Rebuilds img without any name found in clipImages; e.g. img [a,b,c] with
                // clipImages [b] is written back as [a,c].
                JSONArray imgNew=new JSONArray();
                for (int i = 0; i < imgs.length(); i++) {
                    String fileName= imgs.getString(i);
                    if (clipImages.contains(fileName)){

                    }else{
                        imgNew.put(fileName);
                    }
                }
                // If every name was clipped, the whole open-list file is deleted rather than saved
                // with an empty array.
                if (imgNew.length()==0){
                    FileUtils.deleteDocumentTree(openListPath);
                }else{
                    openListJson.put("img", imgNew);
                    FileUtils.writeFileData(openListPath, openListJson.toString());
                }

            } catch (JSONException e) {
                // A malformed file is only logged and left as it was, since the write is the last
                // step.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initBar() {
        super.initBar();
        StatusBarUtils.setStatusBarColor(this, ColorCompat.getColor(this,R.color.camera_bg_black));
        getWindow().setNavigationBarColor(ColorCompat.getColor(this,R.color.camera_bg_black));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilaria.beldavio.scanner.R.layout.ag);
        if (MainActivity.getAppParams(this).get("image_clip_list")!=null){
            clipImages=(List<String>) MainActivity.getAppParams(this).get("image_clip_list");
        }else{
            clipImages=new ArrayList<>();
            clipImages.add(FileUtils.generateUniqueId());
        }
        if (MainActivity.getAppParams(this).get("go_image_list")!=null){
            goImageList=(boolean)MainActivity.getAppParams(this).get("go_image_list");
        }
        if (MainActivity.getAppParams(this).get("is_mul")!=null){
            multiMode=(boolean)MainActivity.getAppParams(this).get("is_mul");
            // is_mul is consumed as soon as it is read, while go_image_list stays in the map until
            // backToList removes it outside multi mode.
            MainActivity.getAppParams(this).remove("is_mul");
        }
        if (MainActivity.getAppParams(this).get("sign_get_type")!=null){
            signGetType=(String)MainActivity.getAppParams(this).get("sign_get_type");
            // In the sign flow the top bar and the rect toggle (ii) are hidden, and for photo the
            // in button gets a new label, because that button now reopens the picker.
            findViewById(R.id.top_layout).setVisibility(View.GONE);
            findViewById(com.prilaria.beldavio.scanner.R.id.ii).setVisibility(View.GONE);
            if(signGetType.equals("photo")){
                TextView btn_image=((TextView)findViewById(com.prilaria.beldavio.scanner.R.id.in));
                btn_image.setText(R.string.image_clip_rechange);
            }
        }
        if (MainActivity.getAppParams(this).get("image_clip_listner")!=null){
            listener=(ImageClipListener) MainActivity.getAppParams(this).get("image_clip_listner");
        }

        imageLayout =(ScannerImageLayout)findViewById(com.prilaria.beldavio.scanner.R.id.a8g);

        findViewById(com.prilaria.beldavio.scanner.R.id.in).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ii).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.iq).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ir).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ff).setOnClickListener(this);
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        // The switch mirrors the stored setting; each click flips the local value, stores it under
        // camera_image_clip with apply, which writes asynchronously, then logs the value read
        // back.
        clipMode = ConfigStore.getSettingStore(this).getCameraImageClip();
        Switch switchWidget = findViewById(com.prilaria.beldavio.scanner.R.id.jd);
        switchWidget.setChecked(clipMode == defaultMode);
        switchWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps 0 to 1 and any other value to 0.
                clipMode = (clipMode == defaultMode) ? 1 : defaultMode;
                SharedPreferences.Editor editor = ConfigStore.getSettingStore(ImageClipActivity.this).prefs.editor;
                editor.putInt("camera_image_clip", clipMode);
                editor.apply();
                StringUtils.logValue("setOnCheckedChangeListener: ", ConfigStore.getSettingStore(ImageClipActivity.this).getCameraImageClip());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // With a sign type the in button reopens the camera or album picker; without one it
        // reports onCancelled to the listener, if any, and returns to the list.
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.in) {
            if(signGetType!=null){
                //选择文档
                if(signGetType.equals("camera")){
                    startCamera();
                }else{
                    // showCamera and maxCount are static AlbumConfig fields, so these limits also
                    // remain for any album opened later in the process.
                    AlbumBuilder albumBuilder=AlbumBuilderFactory.create(this,GlideImageLoader.getInstance(),false	);
                    //不使用相机
                    AlbumConfig.showCamera =false;
                    //设置相册单次最多选择图片的数量
                    AlbumConfig.maxCount =1;
                    albumBuilder.setExtraMenuOption();
                    //设置监听到Album操作后的回调事件

                    albumBuilder.start(new ImageClipPickCallback(this));
                }
            }else{
                //继续编辑
                if (listener!=null){
                    listener.onCancelled();
                }
                backToList();
            }
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ii) {
            // Both the rect toggle and the next button do nothing while imageLayout.scanning is
            // true.
            if (!imageLayout.scanning) {
                rectEnabled = !rectEnabled;
                ((ImageView) findViewById(com.prilaria.beldavio.scanner.R.id.ii)).setImageResource(rectEnabled ? R.drawable.ic_rect_in : R.drawable.ic_rect_out);
                if (rectEnabled) {
                    imageLayout.resetPointsToImage();
                } else {
                    imageLayout.autoDetectPoints();
                }
            }
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.iq) {
            //向左旋转
            showLoading();
            // Rotation runs off the UI thread with -90 degrees for the left button and 90 for the
            // right.
            ImageClipRotateThread imageClipRotateThread = new ImageClipRotateThread(ImageClipActivity.this, -90f);
            imageClipRotateThread.start();
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ir) {
            //向右旋转
            showLoading();
            ImageClipRotateThread imageClipRotateThread = new ImageClipRotateThread(ImageClipActivity.this, 90f);
            imageClipRotateThread.start();
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ff) {
            //next,当有签名的几时候，不用压缩而已
            if(!imageLayout.scanning){
                // Each path reports through its own handler: ImageClipHandler2 after a crop in the
                // sign flow, ImageClipHandler after compression otherwise.
                if(signGetType!=null){
                    showLoading();
                    ImageClipCropThread imageClipCropThread = new ImageClipCropThread(ImageClipActivity.this, new ImageClipHandler2(this));
                    imageClipCropThread.start();
                }else{
                    System.out.println("IMG CLIP:image");
                    //压缩，并生成旋转的结果
                    showLoading();
                    ImageClipCompressThread imageClipCompressThread = new ImageClipCompressThread(ImageClipActivity.this, new ImageClipHandler(this));
                    imageClipCompressThread.start();
                }
            }
        }

        // Routed through onBackPressed so the same params cleanup and open-list pruning run as for
        // the system back key.
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            //返回
            onBackPressed();
        }
    }

    /**
     * Builds camera_format with id 0, the paper type ordinal, more 0, a sign title and the first
     * clip name as is_sign, then opens CameraActivity; an empty clipImages list would throw here.
     */
    public void startCamera() {
        System.out.println("ImageClip:startCamera");

        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("id", 0);
            jsonObject.put("type", DocTypeEnum.DOC_TYPE_PAPER.ordinal());
            jsonObject.put("more", 0);
            jsonObject.put("title", getString(R.string.sign_create_1));
            jsonObject.put("is_sign",clipImages.get(0));
            MainActivity.getAppParams(this).put("camera_format",jsonObject);
            // An empty string rather than a removal, so the key stays present and non-null for the
            // next reader.
            MainActivity.getAppParams(this).put("sign_get_type","");
            Intent intent = new Intent(ImageClipActivity.this, CameraActivity.class);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Calls super.onBackPressed, the base class version, so this class's open-list pruning is
     * skipped on this path.
     */
    public void backToList(){

        try {
            int currentType;
            if (MainActivity.getAppParams(this).get("open_list_current")!=null){
                currentType=(int)MainActivity.getAppParams(this).get("open_list_current");
            }else{
                currentType=0;
            }
            // ImageListTwo opens only when go_image_list was set and multi mode is off; isNewDoc
            // is true when open_list_current is absent or 0.
            if(goImageList) {
                if (!multiMode){
                    Intent intent = new Intent(ImageClipActivity.this, ImageListTwo.class);
                    intent.putExtra("isNewDoc",currentType==0);
                    startActivity(intent);
                }
            }
            // In multi mode go_image_list is left in the map for the next ImageClipActivity to
            // read.
            if(!multiMode){
                if (MainActivity.getAppParams(this).get("go_image_list")!=null){
                    MainActivity.getAppParams(this).remove("go_image_list");
                }
            }
            MainActivity.getAppParams(this).remove("sign_get_type");
            MainActivity.getAppParams(this).remove("image_clip_listner");
            super.onBackPressed();
        }catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("ImageClip:"+resumed);
        // Only the first resume of a sign flow opens a source; every other resume, including the
        // first one without a sign type, queues ImageClipLoadTask on the layout.
        if (signGetType!=null&&!resumed){
            if(signGetType.equals("camera")){
                startCamera();
            }else{
                AlbumBuilder albumBuilder=AlbumBuilderFactory.create(this,GlideImageLoader.getInstance(),false	);
                //不使用相机
                AlbumConfig.showCamera =false;
                //设置相册单次最多选择图片的数量
                AlbumConfig.maxCount =1;
                albumBuilder.setExtraMenuOption();

                //设置监听到Album操作后的回调事件

                albumBuilder.start(new ImageClipPickCallback(this));
            }
            resumed=true;
        }else{
            resumed=true;
            imageLayout.post(new ImageClipLoadTask(this));
        }
    }

    /**
     * Passed in through the params map under image_clip_listner; in this class only onCancelled is
     * called, from the in button.
     */
    public interface ImageClipListener{
        void onImagesSelected(List<String> imagePaths);
        void onCancelled();
    }

    /**
     * Uploads the file with the user token and isforceIdentify 1, plus the four corners as x,y
     * pairs joined by semicolons, e.g. 10,20;300,20;300,400;10,400. points needs at least four
     * entries. Every _edit is dropped from the path, so /p/a.jpg_edit uploads /p/a.jpg.
     */
    public static void uploadPoints(ImageClipActivity imageClipActivity, final String imageFile,  final Point[] points) {

        final String scanFile = imageFile.replace("_edit", "");
        HashMap map=new HashMap();
        map.put("token", UserResultData.getToken());
        map.put("isforceIdentify","1");
        HashMap mapParts=new HashMap();
        String p1=points[0].x+","+points[0].y;
        String p2=points[1].x+","+points[1].y;
        String p3=points[2].x+","+points[2].y;
        String p4=points[3].x+","+points[3].y;
        mapParts.put("points",p1+";"+p2+";"+p3+";"+p4);
        RequestHelper.uploadFileWithParts(scanFile,ApiUrls.cropUploadUrl,map,mapParts);

    }
}
