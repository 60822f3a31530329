/*
 * Opens an album picker for up to 300 images, with the camera and GIFs hidden, and passes the
 * chosen images on to be saved as a document. Cancelling closes the activity. A non-empty result
 * stores the chosen filter index and crop flag in the app params, shows a LoadingDialog, and
 * starts SaveDocumentThread with the selection. addBatchTask turns a list of image paths into one
 * scan task per path and hands them to ScanTaskManager.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import album.AlbumConfig;

import app.ui.callbacks.SaveDocumentThread;
import app.util2.ScanTaskManager;

import android.app.Activity;
import android.os.Bundle;

import app.image.GlideImageLoader;
import app.log.Logger;
import picker.PhotoPickCallback;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.TaskBean;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.LoadingDialog;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectInterfaceActivity extends BaseActivity {
    public static final int defaultFilterIndex = 0;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The isScreenShot extra defaults to false and is passed to createAlbum.
        boolean booleanExtra = getIntent().getBooleanExtra("isScreenShot", false);
        AlbumBuilder instance = AlbumBuilder.createAlbum(this, GlideImageLoader.getInstance(), booleanExtra);
        // These are static AlbumConfig fields set before start, so they stay in effect for any
        // album opened later in the same process.
        AlbumConfig.showCamera = false;
        AlbumConfig.showGif = false;
        AlbumConfig.maxCount = 300;
        instance.setExtraMenuOption();
        instance.start(new PhotoPickCallback(3) {
            public final void onCancel() {
                Logger.dump("cancel --");
                ImageSelectInterfaceActivity.this.finish();
            }

            public final void onResult(ArrayList arrayList, int i, boolean z) {
                Logger.dump("onresult --");
                // A null or empty result does nothing, and the activity stays open.
                if (arrayList != null) {
                    if (arrayList.size() > 0) {
                        ImageSelectInterfaceActivity selectActivity = ImageSelectInterfaceActivity.this;
                        Activity activity = selectActivity.mActivity;
                        Logger.dump("ImageSelectInterfaceActivity selectFilter: " + i);
                        // The filter index and crop flag go into the shared app params as well as
                        // to the save thread, so later screens can read the choice.
                        MainActivity.getAppParams(activity).put("select_filter", i);
                        MainActivity.getAppParams(activity).put("is_crop", z);
                        LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.show(selectActivity);
                        new SaveDocumentThread(selectActivity, arrayList, loadingDialog, i, activity, z).start();
                    }
                }
            }
        });
    }

    /**
     * Queues a scan task for each imported page of the document at docPath, with the filter and
     * crop choice made in the picker.
     */
    public final void addBatchTask(int filterIndex, boolean isCrop, List<String> imagePaths, String docPath) {
        ArrayList<TaskBean> tasks = new ArrayList<>();
        for (String path : imagePaths) {
            // Every task gets the same filter index and crop flag, and all three float arguments
            // are passed as 0.
            TaskBean bean = new TaskBean(filterIndex, isCrop, 0.0f, 0.0f, 0.0f);
            bean.filePath = path;
            tasks.add(bean);
        }
        // The whole batch is submitted in one call, keyed by the document path.
        ScanTaskManager.instance.scanTasks(docPath, tasks);
    }
}
