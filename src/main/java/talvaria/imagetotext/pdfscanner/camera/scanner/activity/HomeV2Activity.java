/*
 * Drives a home screen that shows documents and folders as JSONObject rows in a reloading list,
 * and sends the screen's buttons to camera, import, sort, new-folder, search and edit-mode
 * actions. onResume rebuilds the rows through reloadDocs, which puts a row for
 * DocFileHelper.getExportPath first, appends the saved document list and re-sorts by the stored
 * "last_order" choice. Sync callbacks run reloadDocs again. In edit mode rows carry a "selected"
 * flag. Bulk actions copy the selected file paths into pendingPaths and pass them through
 * checkPasswordAt, which prompts for each locked path in turn and sends message 1 to the given
 * Handler once the last path passes. Merging returns through MergeSortActivity with request code
 * 500, or through an event-bus JsonPayload, and ends in a popup followed by a name dialog.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.StubCallbackWrapper;
import app.ui.callbacks.HomeMenuListener;
import app.ui.callbacks.HomeItemMenuListener;
import app.ui.callbacks.HomeFileActionListener;
import app.ui.callbacks.RemoveConfirmHandler;
import app.ui.callbacks.HomeLoadingHandler;
import app.ui.callbacks.ImportListCallback;
import app.ui.callbacks.OpenPathHandler3;
import app.ui.callbacks.NewFolderCallback;
import app.ui.callbacks.HomeV2ItemCallback;
import app.ui.callbacks.HomeRefreshHandler2;
import app.ui.callbacks.HomeMoveHandler;

import app.dialog.SelectablePopupDialog;
import app.dialog.ActionSheetDialog;

import app.util2.FileNameUtil;
import app.util2.DocFileHelper;
import app.util2.FileSortComparator;

import app.common.PrefsUtils;
import app.common.SkinUtils;
import app.common.StoragePermission;

import app.config.AppConfig;
import app.event.EventHelper;
import app.log.Logger;
import app.cloudsync.SyncFileHelper;
import model2.JsonPayload;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.PermissionHelper;
import talvaria.imagetotext.pdfscanner.camera.scanner.appout.MergePopup;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInputMore;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.DocListReloadListView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfListReloadListView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ReloadListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.me.maccount.PaySEventUtils;
import com.me.maccount.R;
import com.module.zjz.ZjzTypesActivity;
import com.obmeren.publicklib.model.PubBaseMainActivity;
import com.obmeren.publicklib.model.UserResultData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeV2Activity extends BaseActivity implements View.OnClickListener, SyncFileHelper.SyncListener {

    /**
     * Looked up from id fp in onCreate. It is hidden when AppConfig.isPdfScannerApp() is true and
     * shown otherwise.
     */
    public Button doctabButton;

    /**
     * Looked up from id kg in onCreate and always made visible there. A click on kg opens either
     * login or the VIP page.
     */
    public ImageButton menuButton;

    /**
     * Hosts DocPagerAdapter. Its page-change listener keeps tabIndex and the tab styles in step
     * with swipes.
     */
    public ViewPager viewPager;

    /**
     * Its items list holds all row data for this screen. Selection, sorting, password checks and
     * merging all read or write the JSONObjects in that list.
     */
    public DocListReloadListView docListView;

    /**
     * Inflated once and used twice, as the list header and as docListView.footerView, so setSkin
     * can restyle it through footerView. It is hidden while edit mode is on.
     */
    public View headerView;

    /**
     * Item clicks open PDFPreviewRecycleActivity with the row's path and name as extras.
     */
    public PdfListReloadListView pdfListView;

    /**
     * The bar of bulk actions. It is attached to the shared main activity only while edit mode is
     * on. Its alpha and the enabled state of its children follow the selection count.
     */
    public View bottomView;

    /**
     * Flipped by toggleSelectAll and starts false. setEditMode does not reset it, so it keeps its
     * value across edit sessions.
     */
    public boolean allSelected;

    /**
     * The queue that checkPasswordAt reads by index. It must be filled before the first call at
     * index 0. Replacing it while a password dialog is open changes which paths the rest of the
     * chain visits.
     */
    public ArrayList<String> pendingPaths;

    public int pendingIndex = -1;

    /**
     * Either 0 or 1. Tab clicks and page changes set it, and updateTabStyles reads it to decide
     * which tab button gets the primary style.
     */
    public int tabIndex;

    /**
     * When edit mode is off, getSelectedPaths returns a one-element list holding this value.
     */
    public String currentPath;

    /**
     * Static handle to the live activity. It is set in onCreate and again in onResume, and cleared
     * in onDestroy.
     */
    public static HomeV2Activity instance;

    /**
     * Handles the "more" button on each row, reading the row's JSONObject from the view tag. It
     * does nothing in edit mode. The export row and the recycle path get the short menu, other
     * folders get the full menu, and files get an ActionSheetDialog bound to the file path. Any
     * exception is printed and swallowed.
     */
    public final View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (docListView.getEditMode()) {
                return;
            }
            final JSONObject data = (JSONObject) v.getTag();
            try {
                String path = data.optString("path");
                // Both comparisons need an exact string match with the stored "path", so a row
                // whose path differs only in form falls through to the folder or file branch.
                if (path.equals(DocFileHelper.getExportPath(""))) {
                    showItemMenu(HomeV2Activity.this, v, true);
                } else if (path.equals(DocFileHelper.getRecycleRecyclePath(""))) {
                    showItemMenu(HomeV2Activity.this, v, true);
                } else if (data.optInt("is_folder") == 1) {
                    showItemMenu(HomeV2Activity.this, v, false);
                } else {
                    // If "path" is missing, filePath stays null and HomeFileActionListener is
                    // still created with that null.
                    String filePath = null;
                    try {
                        filePath = data.getString("path");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(PubBaseMainActivity.activity, data);
                    actionSheetDialog.listener = new HomeFileActionListener(HomeV2Activity.this, filePath);
                    actionSheetDialog.show();
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    };

    /**
     * Builds a popup anchored at the center of v. When includeList is true the popup holds only
     * the lock or unlock entry. When it is false, rename, remove and move come before that entry.
     * HomeItemMenuListener receives the same path and flag.
     */
    public static void showItemMenu(HomeV2Activity activity, View v, boolean includeList) {
        final JSONObject data = (JSONObject) v.getTag();
        String path = null;
        try {
            path = data.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A path with no stored password (empty string) gets the lock entry. A path with any
        // non-empty stored password gets unlock instead.
        boolean needLock = true;
        if (!PrefsUtils.getPassword(activity.mActivity, path).equals("")) {
            needLock = false;
        }
        // The position of the lock or unlock entry depends on includeList: it is index 3 when
        // includeList is false and index 0 when it is true.
        ArrayList<String> items = new ArrayList<>();
        if (!includeList) {
            items.add(activity.getString(R.string.text_rename));
            items.add(activity.getString(R.string.btn_remove));
            items.add(activity.getString(R.string.text_move));
        }
        if (needLock) {
            items.add(activity.getString(R.string.text_lock));
        } else {
            items.add(activity.getString(R.string.str_unlock));
        }
        Point p = DocFileHelper.getViewCenter(v);
        // The third argument is -1 here, while the sort popup passes the stored "last_order" value
        // in the same place.
        SelectablePopupDialog popupDlg = new SelectablePopupDialog(PubBaseMainActivity.activity, items, -1, p.x, p.y);
        popupDlg.listener = new HomeItemMenuListener(activity, path, includeList);
        popupDlg.show();
    }

    /**
     * Serves the existing list views as pager pages. getCount returns 1, so the pager instantiates
     * position 0, which is docListView.
     */
    public final class DocPagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            return 1;
        }

        /**
         * Adds the already-built view instead of inflating a new one. It returns that same view as
         * the page key, so isViewFromObject can match by identity.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ReloadListView view = null;

            if (position == 0) {
                view = docListView;
            } else {
                view = pdfListView;
            }
            container.addView(view);
            return view;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is the request code used when starting MergeSortActivity. Any other result is
        // ignored.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            // The extra holds the Gson JSON that the c3 click wrote. It is decoded back into a
            // List<JSONObject> through JsonObjectListToken. Edit mode is closed before the merge
            // popup is shown, so the bulk bar is gone by the time the popup appears.
            String jsonStr = data.getStringExtra("data");
            if (jsonStr != null) {
                Gson gson = new Gson();
                List<JSONObject> objects = gson.fromJson(jsonStr, new JsonObjectListToken().getType());
                setEditMode(false);
                showMergePopup(objects);
            }
        }
    }

    /**
     * Counts the selected file rows, skipping folders, and counts how many of those have a stored
     * password. Example: three selected files with one locked gives selected 3 and needPwd 1, so
     * the label shows 3 and the lock button reads unlock. With nothing selected, the bar is dimmed
     * to 0.3 alpha and its children are disabled.
     */
    public final void updateSelectionCount() {
        int selected = 0;
        int needPwd = 0;
        // A file row missing "selected" or "path" throws JSONException and ends the count early.
        // The label then shows only the rows counted before that one.
        try {
            JSONObject data = null;
            for (Iterator<JSONObject> it = docListView.items.iterator(); it.hasNext(); ) {
                data = it.next();
                if (data.getInt("is_folder") == 0) {
                    if (data.getInt("selected") == 1) {
                        selected++;
                        if (!PrefsUtils.getPassword(HomeV2Activity.this, data.getString("path")).equals("")) {
                            needPwd++;
                        }
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String strSelect = getString(R.string.image_to_text_select);
        // The string resource carries a %t placeholder that is replaced with the count by plain
        // text substitution, not by a format specifier.
        strSelect = strSelect.replace("%t", "" + selected);
        TextView txtSelect = (TextView) findViewById(com.prilaria.beldavio.scanner.R.id.ab_);
        txtSelect.setText(strSelect);

        TextView txtLock = (TextView) bottomView.findViewById(com.prilaria.beldavio.scanner.R.id.aet);
        // A single locked file in the selection is enough to make the button offer unlock.
        if (needPwd > 0) {
            txtLock.setText(R.string.str_unlock);
        } else {
            txtLock.setText(R.string.text_lock);
        }

        float alpha = 1.0f;
        if (selected == 0) {
            alpha = 0.3f;
        }
        bottomView.setAlpha(alpha);
        DocFileHelper.setChildrenEnabled((ViewGroup) bottomView, selected > 0 ? true : false);
    }

    /**
     * When tabIndex is 0, fo gets 18 text in the skin's color_text and fp gets 13.5 in
     * color_text_doctab. Any other tabIndex swaps the two buttons. Skin values are read at call
     * time, which is why setSkin calls this again.
     */
    public final void updateTabStyles() {
        // 文档 主题色
        ((Button) findViewById(tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fo : com.prilaria.beldavio.scanner.R.id.fp))
                .setTextSize(18);
        ((Button) findViewById(tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fo : com.prilaria.beldavio.scanner.R.id.fp))
                .setTextColor(SkinUtils.getSkinValue(HomeV2Activity.this, "color_text"));
        //  PDF 次要颜色
        ((Button) findViewById(tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fp : com.prilaria.beldavio.scanner.R.id.fo))
                .setTextSize(13.5f);
        ((Button) findViewById(tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fp : com.prilaria.beldavio.scanner.R.id.fo)).setTextColor(SkinUtils
                .getSkinValue(HomeV2Activity.this, "color_text_doctab"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        reInit(PubBaseMainActivity.activity);
        // Registers for event-bus delivery to onMergeEvent. onDestroy unregisters it.
        EventHelper.register(this);
        setContentView(com.prilaria.beldavio.scanner.R.layout.a_);

        if (AppConfig.isPdfScannerApp()) {
            loadAdmobInt(this, "", new StubCallbackWrapper());
        }
        Logger.dump("111");

        doctabButton = (Button) findViewById(com.prilaria.beldavio.scanner.R.id.fp);
        menuButton = (ImageButton) findViewById(com.prilaria.beldavio.scanner.R.id.kg);

        // The list views are built in code here and must exist before the pager adapter is set
        // further down, because instantiateItem adds them directly.
        docListView = new DocListReloadListView(this);
        headerView = View.inflate(this, com.prilaria.beldavio.scanner.R.layout.h_, null);
        // The same headerView object is stored as footerView too. setSkin reaches it through that
        // field.
        docListView.addHeaderView(headerView);
        docListView.footerView = headerView;
        docListView.setMoreClickListner(moreClickListener);
        // Pull-to-refresh only calls SyncFileHelper.notifyListeners. This activity registers
        // itself as a listener in onResume, and its synManagerHandle ends the refresh and reloads
        // the rows.
        docListView.setonRefreshListener(new ReloadListView.OnRefreshListener() {

            @Override
            public final void onRefresh() {
                SyncFileHelper.notifyListeners();
            }

            @Override
            public final void onLoadMore() {

            }
        });

        // Folders open only when edit mode is off. File taps toggle the file's selection in edit
        // mode and open the file otherwise. Both open paths set pendingPaths to a single path and
        // go through checkPasswordAt, so a locked entry prompts before OpenPathHandler3 receives
        // message 1.
        docListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty or null item list makes taps do nothing.
                if (docListView.items == null || docListView.items.size() == 0) {
                    return;
                }
                try {
                    JSONObject data = docListView.items.get((int) id);
                    String path = null;
                    int isFolder = data.getInt("is_folder");
                    if (isFolder == 1) {
                        if (docListView.getEditMode()) {
                            return;
                        }
                        path = data.getString("path");
                        pendingPaths = new ArrayList<String>();
                        pendingPaths.add(path);
                        checkPasswordAt(0, new OpenPathHandler3(HomeV2Activity.this, path));
                    } else {
                        if (docListView.getEditMode()) {
                            // Turns 1 into 0 and any other value into 1, then writes it back into
                            // the row. It swaps the check icon on the tapped view alone instead of
                            // rebuilding the adapter, then recounts.
                            int selected = data.getInt("selected");
                            if (selected == 1) {
                                selected = 0;
                            } else {
                                selected = 1;
                            }
                            data.put("selected", selected);
                            ImageView imgCheck = (ImageView) view.findViewById(com.prilaria.beldavio.scanner.R.id.rn);
                            imgCheck.setImageResource(selected == 0 ? R.drawable.draw_check_radio_func_unselected : R.drawable.draw_check_radio_func_selected);
                            updateSelectionCount();
                        } else {
                            path = data.getString("path");
                            pendingPaths = new ArrayList<String>();
                            pendingPaths.add(path);
                            checkPasswordAt(0, new OpenPathHandler3(HomeV2Activity.this, path));
                        }
                    }
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        });
        // A long press on a file row marks it selected and switches on edit mode. Returning true
        // consumes the press, so the normal item click does not also fire.
        docListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (docListView.getEditMode()) {
                    return false;
                }
                // An id at or past the end of items is ignored, and false is returned, so the
                // press is not consumed.
                if (docListView.items.size() <= (int) id) {
                    return false;
                }
                JSONObject data = docListView.items.get((int) id);
                try {
                    data.put("selected", 1);
                    if (data.getInt("is_folder") == 1) {
                        // A folder row returns here without entering edit mode, even though
                        // "selected" was already written.
                        return true;
                    }
                    setEditMode(true);
                    ImageView imgCheck = (ImageView) view.findViewById(com.prilaria.beldavio.scanner.R.id.rn);
                    imgCheck.setImageResource(R.drawable.draw_check_radio_func_selected);
                    updateSelectionCount();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        pdfListView = new PdfListReloadListView(this);
        pdfListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (pdfListView.items == null || pdfListView.items.size() == 0) {
                    return;
                }
                try {
                    // A row missing "path" or "name" throws, and the tap is ignored.
                    JSONObject pdfInfo = (JSONObject) pdfListView.items.get((int) id);
                    Intent intent = new Intent(mActivity,
                            PDFPreviewRecycleActivity.class);
                    intent.putExtra("pdf_path", pdfInfo.getString("path"));
                    intent.putExtra("pdf_name", pdfInfo.getString("name"));
                    startActivity(intent);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        });

        viewPager = (ViewPager) findViewById(com.prilaria.beldavio.scanner.R.id.aiv);
        viewPager.setAdapter(new DocPagerAdapter());
        // Keeps tabIndex correct after swipes as well as tab clicks, so the styles always follow
        // the page that is showing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageSelected(int arg0) {
                tabIndex = arg0;
                updateTabStyles();
            }

            @Override
            public final void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public final void onPageScrollStateChanged(int arg0) {
            }
        });

        // The bulk bar is inflated with skin support but not attached yet, since setEditMode adds
        // it. Its four buttons c9, c6, c4 and c3 route to onClick.
        bottomView = SkinUtils.inflateSkinView(this, com.prilaria.beldavio.scanner.R.layout.gx, null);
        bottomView.findViewById(com.prilaria.beldavio.scanner.R.id.c9).setOnClickListener(this);
        bottomView.findViewById(com.prilaria.beldavio.scanner.R.id.c6).setOnClickListener(this);
        bottomView.findViewById(com.prilaria.beldavio.scanner.R.id.c4).setOnClickListener(this);
        bottomView.findViewById(com.prilaria.beldavio.scanner.R.id.c3).setOnClickListener(this);

        findViewById(com.prilaria.beldavio.scanner.R.id.fo).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.fp).setOnClickListener(this);

        findViewById(com.prilaria.beldavio.scanner.R.id.ix).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.kg).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.hj).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ey).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ia).setOnClickListener(this);

        findViewById(com.yalantis.ucrop.R.id.btn_cancle).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.iy).setOnClickListener(this);

        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.fu).setOnClickListener(this);
        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.fv).setOnClickListener(this);
        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.fq).setOnClickListener(this);
        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.fs).setOnClickListener(this);

        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.vd).setOnClickListener(this);
        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.w3).setOnClickListener(this);
        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.wh).setOnClickListener(this);

        headerView.findViewById(com.prilaria.beldavio.scanner.R.id.afy).setOnClickListener(this);

        // In the pdf scanner build doctabButton is hidden. menuButton is shown in both cases.
        menuButton.setVisibility(View.VISIBLE);
        if (AppConfig.isPdfScannerApp()) {
            doctabButton.setVisibility(View.GONE);
        } else {
            doctabButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-skins headerView through footerView and reapplies the tab colors, since the base call
     * alone does not restyle those views.
     */
    @Override
    public final void setSkin() {
        super.setSkin();
        SkinUtils.applySkin(this, docListView.footerView);

        updateTabStyles();
    }

    /**
     * Dispatches on the clicked view's id, with each id tested in its own if statement. The ids
     * come from the scanner module, the ucrop module and the account library's R class.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.fo) {
            // tabIndex is set here before the page change, and onPageSelected sets it again if the
            // pager actually moves.
            tabIndex = 0;
            viewPager.setCurrentItem(0, true);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.fp) {
            tabIndex = 1;
            viewPager.setCurrentItem(1, true);
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ix || v.getId() == com.prilaria.beldavio.scanner.R.id.afy) {
            startActivity(new Intent(HomeV2Activity.this, DocSearchActivity.class));
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.kg) {
            // When login is forced, only signed-in users get the VIP page.
            if (AppConfig.isForce && !UserResultData.isLogin()) {
                login();
            } else {
                openVipPage();
            }
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.hj) {
            // The import menu has three entries, and HomeMenuListener handles whichever one is
            // chosen.
            ArrayList<String> showData = new ArrayList<>();
            showData.add(getString(R.string.camera_import_doc));
            showData.add(getString(R.string.camera_import_pic));
            showData.add(getString(R.string.image_to_text_select_one));
            Point p = DocFileHelper.getViewCenter(v);
            SelectablePopupDialog popupDlg = new SelectablePopupDialog(PubBaseMainActivity.activity, showData, -1, p.x, p.y);
            popupDlg.listener = new HomeMenuListener(HomeV2Activity.this);
            popupDlg.show();
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ey) {
            PaySEventUtils.onEvent("HOME_Button_camera");
            // Every camera entry passes the paper type. They differ only in the analytics event
            // name and in the "more" argument.
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 0);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.ia) {
            PaySEventUtils.onEvent("HOME_Button_media");
            openImageSelect();
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.fu) {
            PaySEventUtils.onEvent("HOME_Custom_txt");
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 0);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.fv) {
            startActivity(new Intent(HomeV2Activity.this, ZjzTypesActivity.class));
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.fq) {
            PaySEventUtils.onEvent("HOME_Custom_excel");
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 0);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.fs) {
            PaySEventUtils.onEvent("HOME_Custom_pintu");
            // Passing 1 as more adds "pintu": 1 to the stored camera format. The other camera
            // entries pass 0 and leave that key out.
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 1);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.vd) {
            // A new-folder dialog with one empty text field. NewFolderCallback gets the dialog so
            // it can read the typed name.
            DialogInputMore dialog = new DialogInputMore(PubBaseMainActivity.activity);
            dialog.title = getString(R.string.input_title_new_folder);

            dialog.addTypedItem(0, getString(R.string.input_hint_new_folder), "");
            dialog.listener = new NewFolderCallback(HomeV2Activity.this, dialog);

            dialog.show();
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.w3) {
            // The popup lists six order choices and passes the stored "last_order" value, which
            // sortDocs writes, as its third argument.
            ArrayList<String> showData = new ArrayList<>();
            showData.add(getString(R.string.alert_order_edit));
            showData.add(getString(R.string.alert_order_edit2));
            showData.add(getString(R.string.alert_order_create));
            showData.add(getString(R.string.alert_order_create2));
            showData.add(getString(R.string.alert_order_az));
            showData.add(getString(R.string.alert_order_za));

            int value = PrefsUtils.getInt(HomeV2Activity.this, "last_order");
            Point p = DocFileHelper.getViewCenter(findViewById(com.prilaria.beldavio.scanner.R.id.w3));

            SelectablePopupDialog popupDlg = new SelectablePopupDialog(PubBaseMainActivity.activity, showData, value, p.x, p.y);
            popupDlg.listener = new HomeV2ItemCallback(

                    HomeV2Activity.this);
            popupDlg.show();
        }

        if (v.getId() == com.yalantis.ucrop.R.id.btn_cancle) {
            setEditMode(false);
        }
        if (v.getId() == com.prilaria.beldavio.scanner.R.id.iy) {
            toggleSelectAll();
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.c9) {
            // Each bulk action first runs the selected paths through checkPasswordsThen. Its
            // handler gets message 1 only after every locked file has been confirmed by prompt,
            // and nothing happens when no file is selected.
            checkPasswordsThen(new HomeRefreshHandler2(this, ""));
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.c6) {
            checkPasswordsThen(new RemoveConfirmHandler(this));
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.c4) {
            checkPasswordsThen(new HomeMoveHandler(this));
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.c8) {
            checkAdThenRun();
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.c3) {
            // Collects the selected file rows, serializes them with Gson and starts
            // MergeSortActivity for result. onActivityResult handles the request code 500 result.
            // "type" 1 is passed along with the data.
            Intent intent = new Intent(HomeV2Activity.this, MergeSortActivity.class);
            List<JSONObject> items = new ArrayList<>();
            try {
                for (Iterator<JSONObject> it = docListView.items.iterator(); it.hasNext(); ) {
                    JSONObject next = it.next();
                    if (next.getInt("is_folder") == 0) {
                        if (next.getInt("selected") == 1) {
                            items.add(next);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Gson gson = new Gson();
            intent.putExtra("data", gson.toJson(items));
            intent.putExtra("type", 1);
            startActivityForResult(intent, 500);
        }

        if (v.getId() == com.prilaria.beldavio.scanner.R.id.wh) {
            // Enters edit mode and refreshes the counter. A press while edit mode is already on
            // does nothing.
            if (docListView.getEditMode()) {
                return;
            }
            setEditMode(true);
            updateSelectionCount();
        }

    }


    /**
     * Picks the target activities from the row's "type", read with optInt, so a missing type
     * counts as 0. A match on DOC_TYPE_PAPER.ordinal() starts ImageListTwo and then
     * ImagePintuActivity, one right after the other. Any other value starts ImageListOne.
     */
    public static void openByType(HomeV2Activity activity, JSONObject data) {
        if (data.optInt("type") == DocTypeEnum.DOC_TYPE_PAPER.ordinal()) {
            activity.startActivity(new Intent(activity, ImageListTwo.class));
            activity.startActivity(new Intent(activity, ImagePintuActivity.class));
            return;
        } else if (data.optInt("type") == DocTypeEnum.DOC_TYPE_PAPER.ordinal()) {
            activity.startActivity(new Intent(activity, ImageToTextActivity.class));
        } else if (data.optInt("type") == DocTypeEnum.DOC_TYPE_PAPER.ordinal()) {
            activity.startActivity(new Intent(activity, ImageToExcel.class));
        } else {
            activity.startActivity(new Intent(activity, ImageListOne.class));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back leaves edit mode first and removes the bulk bar. Only a back press outside edit
        // mode reaches the default handling.
        if (docListView.getEditMode()) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reloads the rows from storage on every resume. It publishes the JSON data path under
     * "doc_save_path" in the shared app params, then joins the sync listeners and triggers a
     * notification. onPause removes the listener, so sync callbacks reach this activity only while
     * it is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        instance = this;
        reloadDocs();
        MainActivity.getAppParams(this).put("doc_save_path", DocFileHelper.getJsonDataPath(""));
        SyncFileHelper.addListener(this);
        SyncFileHelper.notifyListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The static listener list is checked for null before removal, so pausing works even if
        // the list was never created.
        if (SyncFileHelper.syncListeners != null) {
            SyncFileHelper.syncListeners.remove(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        instance = null;
        EventHelper.unregister(this);
    }

    /**
     * Flips allSelected and writes the new value to every file row, leaving folder rows untouched.
     * Unlike a single tap, it refreshes the whole adapter so every visible check icon updates.
     * Example: starting from false, the first press selects all files and the second clears them.
     */
    public final void toggleSelectAll() {
        allSelected = !allSelected;
        ((ImageView) findViewById(com.prilaria.beldavio.scanner.R.id.s9)).setImageResource(allSelected ? R.drawable.draw_check_radio_func_selected : R.drawable.draw_check_radio_func_unselected);
        try {
            for (Iterator<JSONObject> it = docListView.items.iterator(); it.hasNext(); ) {
                JSONObject next = it.next();
                if (next.getInt("is_folder") == 0) {
                    next.put("selected", allSelected ? 1 : 0);
                }
            }
            docListView.refreshAdapter();
            updateSelectionCount();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Keeps four things in step: the list's edit state, acq shown, headerView hidden, and the bulk
     * bar attached or detached. Leaving edit mode does not reset the rows' "selected" flags or
     * allSelected.
     */
    public final void setEditMode(boolean edit) {
        docListView.setEditMode(edit);
        findViewById(com.prilaria.beldavio.scanner.R.id.acq).setVisibility(edit ? View.VISIBLE : View.GONE);
        headerView.setVisibility(edit ? View.GONE : View.VISIBLE);
        if (edit) {
            PubBaseMainActivity.activity.addBottom(bottomView);
        } else {
            PubBaseMainActivity.activity.removeBottom(bottomView);
        }
    }

    /**
     * In edit mode it returns the paths of the selected file rows in list order. Otherwise it
     * returns a one-element list of currentPath. With nothing selected it returns an empty list,
     * not null. A malformed row ends the scan and keeps the paths found up to that point.
     */
    public final List<String> getSelectedPaths() {
        List<String> list = new ArrayList<String>();
        if (docListView.getEditMode()) {
            try {
                JSONObject obj = null;
                for (Iterator<JSONObject> it = docListView.items.iterator(); it.hasNext(); ) {
                    obj = it.next();
                    if (obj.getInt("is_folder") == 0) {
                        if (obj.getInt("selected") == 1) {
                            list.add(obj.getString("path"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            list.add(currentPath);
        }
        return list;
    }

    public final void checkAdThenRun() {
        // When saving to the album needs VIP, the action stops if checkVipDefault returns false.
        // Otherwise the selected files go through the password chain first.
        if (AppConfig.saveAlbumVip) {
            if (!checkVipDefault()) {
                return;
            }
        }
        checkPasswordsThen(new HomeLoadingHandler(this));
    }

    public final void importDocument() {
        // Without write-storage permission it requests the permission with code 13 and returns
        // without starting the import.
        if (!EasyPermissions.hasPermissions(this, StoragePermission.writeStoragePermission)) {
            PermissionHelper.requestStorageFilePermissionsWithCode(PubBaseMainActivity.activity, 13);
            return;
        }
        Intent intent = new Intent(this, PdfSelectInterfaceActivity.class);
        intent.putExtra("app_type", 0);
        intent.putExtra("title", getString(R.string.camera_import_doc));
        startActivity(intent);
    }

    /**
     * Stores the capture format under "camera_format" in the shared app params before starting
     * CameraActivity. The "more" key is always stored as 0, and the more argument only decides
     * whether "pintu" is added. Example: openCamera(paper ordinal, 1) stores id 0, the paper type,
     * more 0 and pintu 1. Without camera and storage permission it requests both with code 2 and
     * returns.
     */
    public final void openCamera(int docType, int more) {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, StoragePermission.writeStoragePermission)) {
            PermissionHelper.requestCameraAndStoragePermissionsWithCode(PubBaseMainActivity.activity, 2);
            return;
        }
        try {
            JSONObject format = new JSONObject();
            format.put("id", 0);
            format.put("type", docType);
            format.put("more", 0);
            if (more > 0) {
                format.put("pintu", more);
            }
            MainActivity.getAppParams(this).put("camera_format", format);
            startActivity(new Intent(this, CameraActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void openImageSelect() {
        // Without write-storage permission it requests the permission and returns. The image
        // picker starts only when the permission is already granted.
        if (!EasyPermissions.hasPermissions(this, StoragePermission.writeStoragePermission)) {
            PermissionHelper.requestStoragePermissions(PubBaseMainActivity.activity);
            return;
        }
        startActivity(new Intent(HomeV2Activity.this, ImageSelectInterfaceActivity.class));
    }

    /**
     * A concrete subclass of TypeToken keeps List<JSONObject> available at runtime, so Gson can
     * decode the merge result through getType().
     */
    static class JsonObjectListToken extends TypeToken<List<JSONObject>> {

        public JsonObjectListToken() {
        }
    }

    /**
     * Saves type as "last_order" and maps it to a FileSortComparator order and key. Types 0 to 3
     * sort by date_edit with orderType equal to type. Types 4 and 5 sort by title with orderType 0
     * and 1. Any other value falls back to date_edit with orderType 0. Example: type 5 gives
     * orderType 1 on title. The sort runs in place on docListView.items, and then the adapter is
     * refreshed.
     */
    public final void sortDocs(int type) {
        PrefsUtils.putInt(this, type, "last_order");
        int orderType = 0;
        String col = "date_edit";
        if (type == 1) {
            orderType = 1;
        }
        if (type == 2) {
            orderType = 2;
        }
        if (type == 3) {
            orderType = 3;
        }
        if (type == 4) {
            orderType = 0;
            col = "title";
        }
        if (type == 5) {
            orderType = 1;
            col = "title";
        }
        FileSortComparator comparator = new FileSortComparator();
        comparator.sortOrder = orderType;
        comparator.sortKey = col;
        Collections.sort(docListView.items, comparator);
        docListView.refreshAdapter();
    }

    /**
     * Replaces pendingPaths with the current selection and starts the chain at index 0. The cast
     * holds because getSelectedPaths builds an ArrayList. An empty selection does nothing, and the
     * handler never receives a message.
     */
    public final void checkPasswordsThen(final Handler handler) {
        pendingPaths = (ArrayList<String>) getSelectedPaths();
        if (pendingPaths.size() > 0) {
            checkPasswordAt(0, handler);
        }
    }

    /**
     * Walks pendingPaths from index to the end, so index must be inside the list. Paths with no
     * stored password are skipped by recursion. A locked path opens a password dialog, and the
     * chain resumes only after a correct entry. Message 1 goes to the handler once the last path
     * passes. Example: A open, B locked, C open skips A, prompts for B, then skips C and sends 1.
     */
    public final void checkPasswordAt(int index, final Handler handler) {
        final String path = pendingPaths.get(index);
        final String password = PrefsUtils.getPassword(HomeV2Activity.this, path);

        // Copied into a final local so the dialog listener can still use it after this call
        // returns.
        final int currentIndex = index;
        if (password.equals("")) {
            // no password, next
            if (index == pendingPaths.size() - 1) {
                handler.sendEmptyMessage(1);
            } else {
                checkPasswordAt(index + 1, handler);
            }
            return;
        }
        final DialogInputMore dialog = new DialogInputMore(PubBaseMainActivity.activity);
        dialog.title = getString(R.string.input_title_password_confirm);
        String message = getString(R.string.input_content_password_confirm);
        // The %t placeholder in the message is replaced with the file name taken from the path.
        message = message.replace("%t", DocFileHelper.getFileName(path));
        dialog.message = message;
        // The password variation of the text input type masks what the user types.
        dialog.addTypedItem(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.input_hint_password_confirm), "");
        dialog.listener = new DialogInputMore.OnInputListener() {

            @Override
            public final void onInput(ArrayList values) {
                if (((String) values.get(0)).equals(password)) {
                    // password correct, next
                    if (currentIndex == pendingPaths.size() - 1) {
                        handler.sendEmptyMessage(1);
                    } else {
                        checkPasswordAt(currentIndex + 1, handler);
                    }
                    // The next step starts before this dialog is dismissed, so a following prompt
                    // can open while this one is closing.
                    dialog.dismiss();
                } else {
                    // password error, alert
                    Toast toast = Toast.makeText(mActivity, R.string.input_password_confirm_error,
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        };
        dialog.show();
    }

    /**
     * Rebuilds items from scratch. The export-folder row comes first, with "count" taken from the
     * directory listing, or 0 when list() returns null, as it does for a missing folder. Every
     * entry of the saved list follows. A fresh adapter is set and the saved order is applied. Any
     * failure is printed and leaves the list partly filled.
     */
    public final void reloadDocs() {
        JSONArray jsonArr = DocFileHelper.loadDocList(HomeV2Activity.this, "");
        docListView.items.clear();

        try {
            File exportFolder = new File(DocFileHelper.getExportPath(""));
            JSONObject data = buildFileJson(exportFolder, getString(R.string.doc_export_folder));
            if (exportFolder.list() == null) {
                data.put("count", 0);
            } else {
                data.put("count", exportFolder.list().length);
            }

            docListView.items.add(data);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject item = jsonArr.getJSONObject(i);
                docListView.items.add(item);
            }
            // Creates an inner Adapter bound to docListView, stores it in the list's adapter field
            // and sets it in one expression.
            docListView.setAdapter(docListView.adapter = docListView.new Adapter());
            int value = PrefsUtils.getInt(HomeV2Activity.this, "last_order");
            // Reapplies the stored order. This also writes "last_order" back with the same value.
            sortDocs(value);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Builds a row: is_folder is 1 for a directory and 0 otherwise, followed by path, title, and
     * both dates set to lastModified. The dates are 0 when the file does not exist. No "selected"
     * key is added.
     */
    public final JSONObject buildFileJson(File file, String name) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("is_folder", file.isDirectory() ? 1 : 0);
        data.put("path", file.getPath());
        data.put("title", name);
        data.put("date_create", file.lastModified());
        data.put("date_edit", file.lastModified());
        return data;
    }

    /**
     * Sync callback. It stops the pull-to-refresh indicator first, then rebuilds the rows from
     * storage.
     */
    @Override
    public final void synManagerHandle() {
        docListView.finishRefresh();
        reloadDocs();
    }

    /**
     * A bottom popup with three buttons. adu only closes the popup. adr and ads close it and open
     * the name dialog with remove set to false and true respectively.
     */
    public final void showMergePopup(final List<JSONObject> items) {
        final MergePopup popup = new MergePopup(this);
        popup.setPopupGravity(Gravity.BOTTOM);
        popup.findViewById(com.prilaria.beldavio.scanner.R.id.adu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss(true);
            }
        });
        popup.findViewById(com.prilaria.beldavio.scanner.R.id.adr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss(true);
                showMergeInput(HomeV2Activity.this, items, false);
            }
        });
        popup.findViewById(com.prilaria.beldavio.scanner.R.id.ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss(true);
                showMergeInput(HomeV2Activity.this, items, true);
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Prefills the name with FileNameUtil.newFileNameWithDate(). ImportListCallback receives the
     * dialog, the items and the remove flag, so it can act on the entered name.
     */
    public static void showMergeInput(HomeV2Activity activity, List<JSONObject> items, boolean remove) {
        DialogInputMore dialog = new DialogInputMore(PubBaseMainActivity.activity);
        dialog.title = activity.getString(R.string.text_rename);
        dialog.addHintItem(activity.getString(R.string.input_hint_merge), FileNameUtil.newFileNameWithDate());
        dialog.listener = new ImportListCallback(activity, dialog, items, remove);
        dialog.show();
    }

    /**
     * Delivered on the main thread by the event bus. It acts only when the payload has items and
     * pageCount is exactly 1. It then closes edit mode and offers the merge popup, the same way a
     * 500 result does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMergeEvent(JsonPayload t) {
        if (t.items != null && t.pageCount == 1) {
            setEditMode(false);
            showMergePopup(t.items);
        }
    }
}
