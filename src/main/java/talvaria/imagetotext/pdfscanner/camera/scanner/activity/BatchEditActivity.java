/*
 * Shows the images of one saved batch list as a two-column grid and lets the user rotate, crop,
 * filter, rename and export them. The list path comes from the shared app params map.
 * loadBatchData reads that list's JSON file, builds one BatchImageBean per entry and either
 * creates the adapter or merges new file paths into the existing beans. onResume and task events
 * both trigger that reload. Click handling runs through the single onClick, where each button id
 * is checked in its own if-block. Export is handed to a BatchFilterThread with a BatchDoneHandler.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import model2.ImageTaskEvent;

import app.util2.DocFileHelper;
import app.util2.FileNameUtil;
import app.util2.TaskTypeHolder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.BatchDoneHandler;
import app.ui.callbacks.BatchFilterThread;
import app.ui.callbacks.FilterSelectListener;
import app.ui.callbacks.NoopAdapterListener;
import app.ui.callbacks.RenameFileListener;
import app.log.Logger;
import app.config.AppConfig;
import app.common.PrefsUtils;
import ads.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import track.TrackUtils;
import app.config2.AdIdConfig;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.adapter.BatchEditAdapter;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInputMore;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.BatchImageBean;

import com.huantansheng.easyphotos.models.album.entity.FilterBean;
import com.me.maccount.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Grid that shows the images; it is looked up in onCreate, and showImages attaches the adapter
     * to it.
     */
    public RecyclerView recyclerView;

    /**
     * Stays null until the first successful load; after that it is reused, so per-image state such
     * as selection and rotation survives reloads.
     */
    public BatchEditAdapter imageAdapter;

    /**
     * Set before the export thread starts so that repeated taps on the export button do not start
     * a second export.
     */
    public boolean isExporting;

    /**
     * Passed to the filter adapter each time the filter popup is shown, so the popup marks this
     * filter as chosen.
     */
    public int selectedFilterIndex;

    public boolean allSelected;


    /**
     * Number of grid columns used by the GridLayoutManager built in showImages.
     */
    public final int spanCount = 2;

    public String listPath;
    /**
     * Stays null until onCreate sets it to the temp camera path; loadBatchData compares listPath
     * against it to tell a fresh camera batch from a saved list.
     */
    public String cameraFolder = null;

    public PopupWindow filterPopup;


    public List<FilterBean> filterList;

    public com.huantansheng.easyphotos.ui.adapter.FilterAdapter filterAdapter;

    /**
     * Both are captured only when the popup is first built and then reused to place the popup on
     * every later show.
     */
    public int popupHeight;
    public int[] anchorLocation;

    /**
     * Parsed content of the list file, kept so that filter modes can be read from it per image.
     */
    public JSONObject batchJson;

    /**
     * The first call builds the adapter and grid; later calls only swap in the new list and
     * refresh.
     */
    public final void showImages(ArrayList<BatchImageBean> batchImages) {
        hiddenLoading();
        if (imageAdapter == null) {
            imageAdapter = new BatchEditAdapter(mActivity, batchImages);

            imageAdapter.listener = new NoopAdapterListener();

            int scrollPos = 0;

            // Before the first layout manager is set this is null and the scroll position stays 0;
            // GridLayoutManager extends LinearLayoutManager, so the cast also holds when one is
            // already present.
            if (recyclerView.getLayoutManager() != null) {
                scrollPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, spanCount);

            recyclerView.setLayoutManager(layoutManager);

            recyclerView.scrollToPosition(scrollPos);

            recyclerView.setAdapter(imageAdapter);
        } else {
            imageAdapter.context = mActivity;
            imageAdapter.images = batchImages;
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the batch from the list path stored under "open_list_path". It returns early, before
     * parsing, when that path is empty.
     */
    public final void loadBatchData() {
        showLoading();
        Map<String, Object> map = MainActivity.getAppParams(this);

        listPath = (String) map.get("open_list_path");
        if (TextUtils.isEmpty(listPath)) {
            return;
        }
        String defaultTitle = FileNameUtil.newFileNameWithDate();
        // A camera batch has no saved file name yet, so it gets a new date-based name. A saved
        // list shows the name of its own file.
        String title = !listPath.equals(cameraFolder) ? DocFileHelper.getFileName(listPath) : defaultTitle;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView text = findViewById(R.id.text_title);

                text.setText(title);
            }
        });
        try {
            // A missing list file or an empty "img" array closes the screen, since there is
            // nothing to edit.
            if (!new File(listPath).exists()) {
                finish();
                return;
            }
            String jsonString = DocFileHelper.readFileText(listPath);

            batchJson = new JSONObject(jsonString);

            JSONArray jsonArray = batchJson.getJSONArray("img");
            if (jsonArray.length() == 0) {
                finish();

                return;
            }
            String path = DocFileHelper.getJsonImagePath("");

            // Images of a camera batch live in the temp image folder, while images of saved lists
            // live in the JSON image folder.
            if (listPath.equals(cameraFolder)) {
                path = DocFileHelper.getTempImagePath("");
            }
            ArrayList<BatchImageBean> images = new ArrayList<>();

            ArrayList<String> imagePath = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                String name = jsonArray.getString(i);

                String imageFile = path + "/" + name;

                // a cropped copy takes precedence over the original image
                if (new File(imageFile + "_crop").exists()) {
                    imageFile = imageFile + "_crop";
                }
                Logger.dump("reloadData: " + imageFile);
                // The third argument is the 1-based position as text, for example "1" for index 0.
                // The bean is created with its last flag set to true.
                BatchImageBean imageBean = new BatchImageBean(name, imageFile, String.valueOf(i + 1), true);

                // The base name comes from the resolved path, so when a "_crop" copy exists the
                // filter mode is looked up under the crop file's name.
                String baseName = DocFileHelper.getBaseNameFromPath(imageFile);
                int filterMode;
                try {
                    JSONObject filterModes = DocFileHelper.getFilterModes(batchJson);
                    if (filterModes.has(baseName)) {
                        filterMode = filterModes.getInt(baseName);
                    } else {
                        // -1 marks an image with no stored filter, either because the key is
                        // absent or because the filter-mode JSON could not be read.
                        filterMode = -1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    filterMode = -1;
                }
                imageBean.filterMode = filterMode;

                images.add(imageBean);

                imagePath.add(imageFile);
            }

            // When an adapter already exists, only paths are merged, so the user's selection and
            // rotation are not reset by a reload.
            if (imageAdapter != null) {
                hiddenLoading();

                mergeImageState(images);
            } else {
                showImages(images);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Matches beans by name and copies only the new path into the existing bean. Images absent
     * from the new list stay, new names are not added, and if names repeat the last match wins.
     */
    public final void mergeImageState(List<BatchImageBean> batchImages) {
        for (BatchImageBean batchImage : imageAdapter.images) {
            for (BatchImageBean beanNew : batchImages) {
                if (batchImage.name.equals(beanNew.name)) {
                    batchImage.path = beanNew.path;
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps each angle strictly between -360 and 360 as long as steps stay within one turn. For
     * example 270 + 90 = 360 becomes 0, and -270 - 90 = -360 becomes 0.
     */
    public final void rotateSelected(float rotateAngle) {
        List<BatchImageBean> selectedImages = imageAdapter.getSelectedImages();

        for (BatchImageBean bean : selectedImages) {
            bean.rotate += rotateAngle;

            if (Math.abs(bean.rotate) >= 360) {
                bean.rotate += bean.rotate > 0 ? -360 : 360;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
        }

        // Opens a rename dialog prefilled with the current title. The hint differs when the list
        // path is a folder.
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.i5) {
            String path = listPath;
            File file = new File(path);

            DialogInputMore inputDialog = new DialogInputMore(this);

            inputDialog.title = getString(R.string.text_rename);

            inputDialog.addTypedItem(0, getString(file.isDirectory() ? R.string.input_hint_new_folder : R.string.input_hint_file_name, true), ((TextView) findViewById(R.id.text_title)).getText().toString());
            inputDialog.listener = new RenameFileListener(this, path, file, inputDialog);

            inputDialog.show();
        }
        // The export runs on a BatchFilterThread, and its result comes back through the
        // BatchDoneHandler. The loading overlay shown here stays up meanwhile.
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.it) {
            if (!isExporting) {
                isExporting = true;
                showLoading();

                BatchDoneHandler handler = new BatchDoneHandler(this);

                new BatchFilterThread(this, handler).start();
            }
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.a7h) {
            rotateSelected(-90);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.a7i) {
            rotateSelected(90);
        }
        // Passes the selected image names to ImageClipMoreActivity through the shared params map,
        // starting at index 0 and with the "_temp" edit suffix. onResume reloads the list when
        // this screen is shown again.
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ii) {
            List<BatchImageBean> selectedImages = imageAdapter.getSelectedImages();

            ArrayList<String> list = new ArrayList<>();
            for (BatchImageBean bean : selectedImages) {
                list.add(bean.name);
            }

            MainActivity.getAppParams(this).put("image_clip_list", list);
            MainActivity.getAppParams(this).put("image_list_current", 0);

            MainActivity.getAppParams(this).put("end_edit", "_temp");
            startActivity(new Intent(this, ImageClipMoreActivity.class));
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.f_) {
            // The popup and its filter adapter are built once and reused on later taps; only the
            // selected index is refreshed before each show.
            if (filterPopup == null) {
                View contentView = LayoutInflater.from(this).inflate(com.prilaria.beldavio.scanner.R.layout.jd, null);

                RecyclerView rv = contentView.findViewById(R.id.rec);

                filterAdapter = new com.huantansheng.easyphotos.ui.adapter.FilterAdapter(this, selectedFilterIndex);
                rv.setAdapter(filterAdapter);

                filterAdapter.filters = filterList;
                filterAdapter.notifyDataSetChanged();

                filterAdapter.listener = new FilterSelectListener(this);

                filterPopup = new PopupWindow();

                filterPopup.setContentView(contentView);

                filterPopup.setOutsideTouchable(true);
                filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                // Read once when the popup is built and reused for its vertical position.
                popupHeight = contentView.getMeasuredHeight();

                anchorLocation = new int[2];

                v.getLocationOnScreen(anchorLocation);
            }
            filterAdapter.selectedIndex = selectedFilterIndex;

            filterAdapter.notifyDataSetChanged();
            // show the popup just above the clicked button
            filterPopup.showAtLocation(v, Gravity.NO_GRAVITY, 0, anchorLocation[1] - popupHeight);
        }

        // Restores the normal toolbar state: it hides acq, shows the top layout and ca again,
        // re-enables ca's children and drops the stored selected item.
        if (v.getId() == com.yalantis.ucrop.R.id.btn_cancle) {
            findViewById(com.prilaria.beldavio.scanner.R.id.acq).setVisibility(View.INVISIBLE);
            findViewById(R.id.top_layout).setVisibility(View.VISIBLE);
            MainActivity.getAppParams(this).remove("image_selected_item");
            findViewById(com.prilaria.beldavio.scanner.R.id.ca).setVisibility(View.VISIBLE);
            DocFileHelper.setChildrenEnabled((ViewGroup) findViewById(com.prilaria.beldavio.scanner.R.id.ca), true);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.iy) {
            // Toggles every bean to the same selection state, then shows the selected count in
            // place of "%t" in the label, for example "%t" becomes "5" for five images.
            allSelected = !allSelected;

            int checkIcon = allSelected ? R.drawable.ic_check_radio_se : R.drawable.ic_check_radio;

            ImageView iv = findViewById(com.prilaria.beldavio.scanner.R.id.s9);
            iv.setImageResource(checkIcon);

            BatchEditAdapter checkAdapter = imageAdapter;

            boolean select = allSelected;

            for (BatchImageBean bean : checkAdapter.images) {
                bean.isSelect = select;
            }

            checkAdapter.notifyDataSetChanged();
            int size = imageAdapter.getSelectedImages().size();


            String text = getString(R.string.image_to_text_select).replace("%t", size + "");
            TextView tx = findViewById(com.prilaria.beldavio.scanner.R.id.ab_);
            tx.setText(text);

            ImageView img = findViewById(com.prilaria.beldavio.scanner.R.id.s9);

            // The icon is chosen again by comparing counts. With an empty list, 0 equals 0, so the
            // checked icon shows even after deselecting.
            int imageRes = imageAdapter.getItemCount() == imageAdapter.getSelectedImages().size() ? R.drawable.ic_check_radio_se : R.drawable.ic_check_radio;

            img.setImageResource(imageRes);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(com.prilaria.beldavio.scanner.R.layout.e);

        // Must be set before the first load, because loadBatchData compares listPath against it.
        cameraFolder = DocFileHelper.getTempImagePath("camera_file");
        recyclerView = findViewById(R.id.rec);
        filterList = FilterBean.getData(this);
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.i5).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.it).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.a7h).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.a7i).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ii).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.f_).setOnClickListener(this);
        findViewById(com.yalantis.ucrop.R.id.btn_cancle).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.iy).setOnClickListener(this);

        // The ad loads only outside the PDF scanner build and only while the stored display count
        // is below the limit; each load raises the stored count by one.
        if (!AppConfig.isPdfScannerApp()) {
            int displayCount = PrefsUtils.getInt(BatchEditActivity.this, "AD_COUNT_CHA_IMAGE_ONE");
            if (displayCount < StringUtils.imageAdCount) {
                CN_initAndLoadNewChaAd(AdIdConfig.chaAdId, true);
                PrefsUtils.putInt(BatchEditActivity.this, displayCount + 1, "AD_COUNT_CHA_IMAGE_ONE");
            }

        }
        // Paired with the unregister in onDestroy.
        TrackUtils.register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TrackUtils.unregister(this);
    }

    @Override
    public final void onResume() {
        // The "select_images" entry is cleared from the shared params each time the screen
        // resumes; the batch is then reloaded, and anything it throws is caught here.
        MainActivity.getAppParams(this).remove("select_images");
        super.onResume();
        try {
            loadBatchData();
        } catch (Throwable throwable) {

        }
    }

    /**
     * Runs on the main thread, so the adapter and views can be updated directly before the list is
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskChange(ImageTaskEvent value) {
        Logger.dump("onTaskChange: " + value.task);

        BatchEditAdapter editAdapter = imageAdapter;

        // No adapter exists yet when an event arrives before the first load, so the task types
        // are only handed over once one has been built.
        if (editAdapter != null) {
            editAdapter.tasks = TaskTypeHolder.INSTANCE.taskTypes;
        }


        loadBatchData();
    }
}
