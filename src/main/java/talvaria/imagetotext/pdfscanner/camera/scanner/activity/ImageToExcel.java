/*
 * Shows the pages of one saved scan list as a grid of thumbnails, uploads each page image to a
 * remote Excel conversion service and collects the returned spreadsheets. loadItems reads the
 * list's JSON into scanData, which every other method reads and updates. That JSON holds an "img"
 * array of image names in page order and a "text" map from image name to the downloaded .xls name.
 * convertPage uploads one page on a worker thread, records and saves the result, then posts back
 * through a Handler that refreshes the page's item and can chain to the next page. exportAll
 * either starts converting from the first page or, once every page has a result, copies out the
 * files, deletes the page images, moves the list to a recycle path and closes the screen.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.common.PrefsUtils;
import app.common.RequestHelper;
import app.config.AppConfig;
import app.util2.ApiUrls;
import util.FileUtils;
import app.util2.OcrApiHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ImageListItem;

import com.prilaria.beldavio.scanner.R;
import com.obmeren.publicklib.model.PubDevice;
import com.obmeren.publicklib.model.UserResultData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageToExcel extends BaseActivity implements View.OnClickListener {

    public static final int NO_POSITION = 0;

    /**
     * Temp path for "camera_file"; when listPath equals it, page images are read from the temp
     * image directory instead of the JSON image directory.
     */
    public String cameraFileDir = null;
    /**
     * Path of the list JSON file, taken from the app parameter "open_list_path"; converted results
     * are saved back to it.
     */
    public String listPath;
    /**
     * Holds the ImageListItem grid and a trailing spacer, each placed by absolute margins computed
     * in loadItems.
     */
    public RelativeLayout itemLayout;
    /**
     * Set on entering select mode through R.id.ik and cleared by exitSelectMode; onBackPressed
     * reads it to leave select mode instead of closing.
     */
    public boolean isSelectMode;
    public boolean allSelected;

    /**
     * Only wires views and reads listPath here; the grid itself is built in onResume so it is
     * rebuilt each time the screen returns.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.au);
        TextView textView = (TextView)findViewById(com.me.maccount.R.id.text_title);
        textView.setText(com.me.maccount.R.string.doc_excel);

        cameraFileDir = FileUtils.getTempImagePath("camera_file");
        Map<String, ?> params = MainActivity.getAppParams(this);
        listPath = (String) params.get("open_list_path");

        ScrollView scrollView = (ScrollView)findViewById(R.id.s5);
        itemLayout = (RelativeLayout)findViewById(R.id.a8k);

        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ik).setOnClickListener(this);
        findViewById(com.me.maccount.R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.il).setOnClickListener(this);
        findViewById(com.yalantis.ucrop.R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.iy).setOnClickListener(this);
    }

    @Override public final void onResume() {
        super.onResume();

        loadItems();
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            final ImageListItem item = (ImageListItem) v;
            // Select mode is detected through the visibility of R.id.acq, which onClick and
            // exitSelectMode switch together with isSelectMode. A tap there flips the item between
            // CHECK and CHECK_SE. Outside select mode, a failed page retries only itself, a
            // finished page runs exportAll, and items in any other state ignore the tap.
            if (ImageToExcel.this.findViewById(R.id.acq).getVisibility() == View.VISIBLE) {
                item.setItemState(item.getItemState() == ImageListItem.ImageListItemState.CHECK ? ImageListItem.ImageListItemState.CHECK_SE : ImageListItem.ImageListItemState.CHECK);
                updateSelectionCount();
            } else if (item.getItemState() == ImageListItem.ImageListItemState.SCAN_FAILED) {
                // The view id is the page index that loadItems assigned with setId(i), so it
                // indexes the "img" array directly.
                convertPage(item.getId(), false);
            } else if (item.getItemState() == ImageListItem.ImageListItemState.SCAN_COMPLITE) {
                exportAll();
            }
        }
    };

    /**
     * Loaded once from listPath in loadItems. A "text" entry that is missing or empty counts as
     * not converted; an empty string is also what a failed upload records.
     */
    public JSONObject scanData;
    /**
     * Allows only one upload at a time: further calls return silently until the Handler or the
     * skip path below clears it.
     */
    public boolean isConverting;
    /**
     * Converts the page at position, or skips it if it already has a result; with needNextPage it
     * then moves on to each following page in turn.
     */
    public final void convertPage(final int position, final boolean needNextPage) {
        vipType = 2;
        boolean vipCheckEnabled = AppConfig.vipCheckFlag;
        boolean allow = true;
        if (vipCheckEnabled) {
            boolean isVip = UserResultData.isVip(this);
            if (!isVip) {
                // Per-day counter stored under the "excel" daily key; it is incremented only after
                // a successful download below.
                int dayCount = PrefsUtils.getInt(this, BaseActivity.buildDailyKey("excel"));
                // With a limit of 3, counts 0 to 2 pass, while a count of 3 shows the VIP dialog
                // and stops the conversion.
                boolean enough = dayCount < AppConfig.vipExcel;
                if (!enough) {
                    showVipDialog("VIP_FROM_EXCEL");
                    allow = false;
                }
            }
        }

        if (!allow) return;

        if (isConverting) {
            return;
        }
        isConverting = true;

        // Runs once the upload thread finishes. It reads the outcome back from scanData, not from
        // the message, marks the matching item as complete or failed, and chains to the next page
        // when asked.
        final Handler handler = new Handler() {
            @Override public final void handleMessage(Message msg) {
                isConverting = false;

                try {
                    JSONArray imgArray = scanData.getJSONArray("img");
                    String itemTag = imgArray.getString(position);
                    JSONObject textObject = scanData.has("text") ? scanData.getJSONObject("text") : new JSONObject();
                    boolean isTextExist = textObject.has(imgArray.getString(position)) && !textObject.getString(imgArray.getString(position)).equals("");
                    for (int i = 0; i < itemLayout.getChildCount(); i++) {
                        View v = itemLayout.getChildAt(i);
                        if (v.getClass() == ImageListItem.class) {
                            ImageListItem l = (ImageListItem)v;
                            if (l.itemTag.equals(itemTag)) {
                                l.setItemState(isTextExist ? ImageListItem.ImageListItemState.SCAN_COMPLITE : ImageListItem.ImageListItemState.SCAN_FAILED);
                            }
                        }
                    }
                    // For three pages started at 0 with needNextPage, the chain runs 0, 1, 2; at
                    // position 2 the test 2 < 2 fails and the chain stops.
                    if (position < imgArray.length()-1 && needNextPage) {
                        convertPage(position + 1, needNextPage);
                    }
                    updateDoneButton();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        String basePath = FileUtils.getJsonImagePath("");
        // Must choose the same directory as loadItems, or the uploaded file would differ from the
        // thumbnail shown.
        if (listPath.equals(cameraFileDir)) {
            basePath = FileUtils.getTempImagePath("");
        }

        try {
            JSONArray imgArray = scanData.getJSONArray("img");
            final String imagePath = basePath + "/" + imgArray.getString(position);
            // An edited copy stored beside the image with the "_edit" suffix takes precedence over
            // the original.
            String editPath = imagePath + "_edit";

            //if exist edit update image
            String imagePath2 = (new File(editPath)).exists() ? editPath : imagePath;

            JSONObject textObject = scanData.has("text") ? scanData.getJSONObject("text") : new JSONObject();
            // Pages already converted are skipped with no upload. The flag is cleared before the
            // recursive call so the guard at the top lets the next page through.
            if (textObject.has(imgArray.getString(position))&& !textObject.getString(imgArray.getString(position)).equals("")) {
                if (position < imgArray.length()-1 && needNextPage) {
                    isConverting = false;
                    convertPage(position + 1, needNextPage);
                } else {
                    isConverting = false;
                }
            } else {
                // The image is decoded and written back to the same path through
                // FileUtils.saveBitmap before it is uploaded.
                Bitmap texImage = BitmapFactory.decodeFile(imagePath2);
                FileUtils.saveBitmap(texImage, imagePath2, 60);
                // Items are matched by itemTag, the image name, rather than by index.
                for (int i = 0; i < itemLayout.getChildCount(); i++) {
                    View v = itemLayout.getChildAt(i);
                    if (v.getClass() == ImageListItem.class) {
                        ImageListItem l = (ImageListItem)v;
                        if (l.itemTag.equals(imgArray.getString(position))) {
                            l.setItemState(ImageListItem.ImageListItemState.SCANING);
                        }
                    }
                }


                // Upload and download happen off the calling thread. This thread writes scanData,
                // which the Handler then reads.
                new Thread() {
                    @Override public void run() {
                        HashMap<String, String> params = new HashMap<>();
                        String filePath = imagePath2;
                        params.put("token", UserResultData.getToken());
                        params.put("isforceIdentify", "1");
                        String url = ApiUrls.excelUrl;
                        // A null response leaves resp empty, so the page is recorded as failed.
                        String response = RequestHelper.uploadFileFollowRedirects(filePath, url, params, 0);
                        String resp = "";
                        if (response != null) {
                            try {
                                JSONObject jobj = new JSONObject(response);
                                // Only status 200 produces a result: the "data" field is
                                // downloaded to a new uniquely named .xls file in the export
                                // folder, and that name becomes the page's "text" entry.
                                if (jobj.getInt("status") == 200) {
                                    resp = FileUtils.generateUniqueId()+".xls";
                                    String exportPath = FileUtils.getExportPath(resp);
                                    OcrApiHelper.downloadFile(jobj.getString("data"), exportPath);
                                    // The day's count, which the limit above reads.
                                    String dayKey = BaseActivity.buildDailyKey("excel");
                                    PrefsUtils.putInt(ImageToExcel.this, PrefsUtils.getInt(ImageToExcel.this, dayKey) + 1, dayKey);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                resp = "";
                            }
                        }
                        // The entry is written even when resp is empty, so a failed page is stored
                        // as "" and shows as SCAN_FAILED. The whole object is then merged into the
                        // file at listPath.
                        try {
                            JSONObject textObject = scanData.has("text") ? scanData.getJSONObject("text") : new JSONObject();
                            textObject.put(imgArray.getString(position), resp);
                            scanData.put("text", textObject);
                            FileUtils.mergeAndSaveJson(scanData, listPath);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sent on every path, success or failure, so isConverting is always
                        // cleared once the upload attempt ends.
                        handler.sendEmptyMessage(0);
                    }
                }.start();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts pages with a non-empty result. With all pages done, the button shows the "show text"
     * label, otherwise "start". For example, 2 of 3 done gives "start", and an empty list gives 0
     * == 0, so "show text".
     */
    public final void updateDoneButton() {
        try {
            JSONArray imgArray = scanData.getJSONArray("img");
            JSONObject textObject = scanData.has("text") ? scanData.getJSONObject("text") : new JSONObject();
            int exportCount = 0;
            for (int i = 0; i < imgArray.length(); i++) {
                if (textObject.has(imgArray.getString(i)) && !textObject.getString(imgArray.getString(i)).equals("")) {
                    exportCount++;
                }
            }

            Button doneButton = (Button)ImageToExcel.this.findViewById(com.me.maccount.R.id.btn_done);
            doneButton.setText(exportCount == imgArray.length() ? com.me.maccount.R.string.image_to_text_show_text : com.me.maccount.R.string.image_to_text_start);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Done button and a tap on a finished page both land here. If any page lacks a result, it
     * converts all pages from the first, skipping the finished ones.
     */
    public final void exportAll() {
        try {
            JSONArray imgArray = scanData.getJSONArray("img");
            JSONObject textObject = scanData.has("text") ? scanData.getJSONObject("text") : new JSONObject();
            ArrayList<String> exportFilePaths = new ArrayList<>();
            for (int i = 0; i < imgArray.length(); i++) {
                if (textObject.has(imgArray.getString(i)) && !textObject.getString(imgArray.getString(i)).equals("")) {
                    // The .xls that convertPage downloaded into the export folder.
                    String srcPath = FileUtils.getExportPath(textObject.getString(imgArray.getString(i)));
                    exportFilePaths.add(srcPath);
                }
            }

            // Export only goes ahead when every page has a result, as one file per page.
            if (exportFilePaths.size() == imgArray.length()) {
                int i = 1;
                for (String src : exportFilePaths) {
                    // Files are numbered from 1 in page order under the list file's name; a list
                    // named "scan1" gives "scan1_1.xls", "scan1_2.xls" and so on in the export
                    // folder.
                    String dstPath = FileUtils.getExportPath(FileUtils.getFileName(listPath)) + "_"+(i)+".xls";
                    FileUtils.copyAndRemoveSource(src, dstPath);
                    i++;
                }
                // The export list screen is started before cleanup; finish() at the end removes
                // this screen from the back stack.
                Intent it = new Intent(ImageToExcel.this, ExportListActivity.class);
                startActivity(it);
                for (i = 0; i < imgArray.length(); i++) {
                    String file = imgArray.getString(i);
                    String imgName = FileUtils.getJsonImagePath(file);
                    imgName = FileUtils.getJsonImagePath(file+"_edit");

                    String srcDir = FileUtils.getJsonImagePath(file);
                    // Both the original and the "_edit" copy of each page image are deleted.
                    FileUtils.deleteRecursively(srcDir);
                    srcDir = FileUtils.getJsonImagePath(file+"_edit");
                    FileUtils.deleteRecursively(srcDir);
                }
                // The list JSON itself is moved to a recycle path rather than deleted in place.
                String recyclePath = FileUtils.createRecycleFilePath(listPath);
                FileUtils.copyAndRemoveSource(listPath, recyclePath);
                finish();
            } else {
                convertPage(0, true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the grid from scanData on each onResume. The file is read only while scanData is
     * null, so in-memory changes such as removed pages last for the life of this activity.
     */
    public final void loadItems() {
        itemLayout.removeAllViews();
        int margin_top = PubDevice.dip2px(this, 10);
        try {
            if (scanData == null) {
                String jsonStr = FileUtils.readFileText(listPath);
                scanData = new JSONObject(jsonStr);
            }

            JSONArray imgArray = scanData.getJSONArray("img");
            JSONObject textObject = scanData.has("text") ? scanData.getJSONObject("text") : new JSONObject();

            int allWidth = PubDevice.width(this);
            int padding_left = PubDevice.dip2px(this, 10);
            // Three columns with four gaps. On a 1080 px screen with a 10 dp gap of 30 px, this
            // gives (1080 - 120) / 3 = 320 px wide and 384 px tall.
            int item_width = (allWidth - padding_left * 4) / 3;
            int item_height = (int)((float)item_width*1.2f);
            int xpos = padding_left;
            int ypos = margin_top;

            int itemcount = imgArray.length();

            String imageDir = FileUtils.getJsonImagePath("");
            if (listPath.equals(cameraFileDir)) {
                imageDir = FileUtils.getTempImagePath("");
            }

            for (int i = 0; i < itemcount; i++) {
                // Wraps once a row is full. With the numbers above, after three items xpos = 30 +
                // 3 × 350 = 1080, which is at least 1080 - 30 - 10 = 1040, so the next item starts
                // a new row.
                if (xpos >= allWidth - padding_left - 10) {
                    xpos = padding_left;
                    ypos += item_height + padding_left;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        item_width, item_height);
                params.leftMargin = xpos;
                params.topMargin = ypos;
                String file = imgArray.getString(i);
                String imgName = imageDir + "/" + file;
                String imgEditName = imgName+"_edit";
                File f = new File(imgEditName);

                //if exist edit update image
                if (f.exists()) {
                    imgName = imgEditName;
                }
                ImageListItem item = new ImageListItem(this);
                item.setLayoutParams(params);
                item.itemTag = file;
                item.setId(i);
                item.thumbnail.setImageBitmap(FileUtils.loadScaledBitmap(imgName));
                item.titleText.setText((i + 1) + "");
                item.setOnClickListener(itemClickListener);
                // Finished pages are marked complete; all others keep ImageListItem's initial
                // state.
                if (textObject.has(imgArray.getString(i))&& !textObject.getString(imgArray.getString(i)).equals("")) {
                    item.setItemState(ImageListItem.ImageListItemState.SCAN_COMPLITE);
                }
                itemLayout.addView(item);
                xpos += item_width + padding_left;
            }
            // If the last row was full, the spacer moves below it. The spacer sits under the last
            // row and adds 20 dp of room at the bottom of the scroll area.
            if (xpos >= allWidth - padding_left - 10) {
                ypos += item_height + padding_left;
            }
            View grayView = new View(this);
            grayView.setId(R.id.line);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, PubDevice.dip2px(this, 20));
            params.topMargin = ypos;
            grayView.setLayoutParams(params);
            itemLayout.addView(grayView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        updateDoneButton();
    }

    /**
     * Restores each item's previousState, so pages show their scan state again instead of
     * checkboxes.
     */
    public final void exitSelectMode() {
        isSelectMode = false;
        findViewById(R.id.acq).setVisibility(View.INVISIBLE);
        findViewById(com.me.maccount.R.id.top_layout).setVisibility(View.VISIBLE);
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            View v = itemLayout.getChildAt(i);
            if (v.getClass() == ImageListItem.class) {
                ImageListItem il = (ImageListItem)v;
                il.setItemState(il.previousState);
            }
        }
        findViewById(com.me.maccount.R.id.btn_done).setVisibility(View.VISIBLE);
        findViewById(R.id.il).setVisibility(View.GONE);
        updateDoneButton();
    }

    /**
     * Counts items in CHECK_SE and puts the number in place of "%t" in the label. The remove
     * button is dimmed to 0.24 alpha when nothing is selected.
     */
    public final void updateSelectionCount() {
        int count = 0;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            View v = itemLayout.getChildAt(i);
            if (v.getClass() == ImageListItem.class) {
                ImageListItem l = (ImageListItem)v;
                if (l.getItemState() == ImageListItem.ImageListItemState.CHECK_SE) {
                    count++;
                }
            }
        }
        String selection = getString(com.me.maccount.R.string.image_to_text_select).replace("%t", count+"");
        TextView abs = (TextView)findViewById(R.id.ab_);
        abs.setText(selection);
        findViewById(R.id.il).setAlpha(count == 0 ? 0.24f : 1f);
    }

    @Override public final void onBackPressed() {
        if (ImageToExcel.this.isSelectMode) {
            ImageToExcel.this.exitSelectMode();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Each id is checked separately, not as an else-if chain; a view matches at most one of them.
     */
    @Override public void onClick(View v) {
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) onBackPressed();
        // Entering select mode sets every item to CHECK, hides the top bar and Done, and shows the
        // remove button.
        if (v.getId() == R.id.ik) {
            isSelectMode = true;
            findViewById(com.me.maccount.R.id.top_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.acq).setVisibility(View.VISIBLE);
            for (int i = 0; i < itemLayout.getChildCount(); i++) {
                View child = itemLayout.getChildAt(i);
                if (child.getClass() == ImageListItem.class) {
                    ImageListItem il = (ImageListItem) child;
                    il.setItemState(ImageListItem.ImageListItemState.CHECK);
                }
            }
            findViewById(com.me.maccount.R.id.btn_done).setVisibility(View.GONE);
            findViewById(R.id.il).setVisibility(View.VISIBLE);
            updateSelectionCount();
        }
        if (v.getId() == com.yalantis.ucrop.R.id.btn_cancle) {
            exitSelectMode();
        }
        if (v.getId() == R.id.iy) {
            // Toggles between selecting all and clearing all, switching the radio icon to match.
            allSelected = !allSelected;
            ImageView check = (ImageView)ImageToExcel.this.findViewById(R.id.s9);
            check.setImageResource(allSelected ? com.me.maccount.R.drawable.draw_check_radio_func_selected : com.me.maccount.R.drawable.draw_check_radio_func_unselected);
            for (int i = 0; i < itemLayout.getChildCount(); i++) {
                View child = itemLayout.getChildAt(i);
                if (child.getClass() == ImageListItem.class) {
                    ImageListItem il = (ImageListItem) child;
                    il.setItemState(allSelected ? ImageListItem.ImageListItemState.CHECK_SE : ImageListItem.ImageListItemState.CHECK);
                }
            }
            updateSelectionCount();
        }
        if (v.getId() == com.me.maccount.R.id.btn_done) {
            exportAll();
        }
        // Builds a new "img" array from the unselected items only, in view order, and stores it in
        // scanData. Their "text" entries are left as they are.
        if (v.getId() == R.id.il) {
            try {
                JSONArray removeImageArray = new JSONArray();
                int removeCount = 0;
                for (int i = 0; i < itemLayout.getChildCount(); i++) {
                    View child = itemLayout.getChildAt(i);
                    if (child.getClass() == ImageListItem.class) {
                        ImageListItem il = (ImageListItem) child;
                        if (il.getItemState() == ImageListItem.ImageListItemState.CHECK_SE) {
                            removeCount++;
                        } else {
                            removeImageArray.put(il.itemTag);
                        }
                    }
                }

                scanData.put("img", removeImageArray);

                // The grid is rebuilt only when something was selected; loadItems then reuses the
                // in-memory scanData, so page numbers and ids are reassigned from 0.
                if (removeCount > 0) {
                    exitSelectMode();
                    loadItems();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
