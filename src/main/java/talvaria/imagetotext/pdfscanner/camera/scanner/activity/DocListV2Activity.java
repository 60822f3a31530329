/*
 * Runs the home screen of the scanner: a ViewPager whose first page is a document list with a
 * banner and a function grid in its header, and whose second page is a PDF list filled by a
 * background scan thread. Opening a document or folder, and every bulk action in edit mode, first
 * goes through verifyPasswordAt, which asks in turn for the stored password of each path in
 * pendingPaths and sends message 1 to the given Handler once all pass. A long press enters edit
 * mode; the host activity then shows the bottom action bar, and updateSelectionUi keeps it in step
 * with the selected items. Sync refresh works by adding the activity as a SyncFileHelper listener
 * in onResume and removing it in onPause. The chosen sort order is kept in the list store under
 * "last_order" and applied again each time loadDocList rebuilds the items.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.CreateFolderListener2;
import app.ui.callbacks.DocListActionListener;
import app.ui.callbacks.DocListLoadHandler2;
import app.ui.callbacks.DocListUpdateHandler;
import app.ui.callbacks.DocListV2ActionListener;
import app.ui.callbacks.DocListV2MoveHandler;
import app.ui.callbacks.DocListV2OptionListener;
import app.ui.callbacks.DocOpenHandler;
import app.ui.callbacks.DocRemoveHandler2;
import app.ui.callbacks.FuncMenuClickListener;
import app.ui.callbacks.HomeBannerClickListener;
import app.ui.callbacks.HomeFunctionClickListener;
import app.ui.callbacks.PdfListUpdateHandler;
import app.ui.callbacks.PdfScanThread;
import app.ui.callbacks.StubCallbackWrapper;

import app.dialog.ActionSheetDialog;
import app.dialog.SelectablePopupDialog;

import app.util2.FileSortComparator;
import util.FileUtils;
import app.util2.ToolLauncher;

import app.list.HomeMultiTypeAdapter;

import banner.BannerViewHolderCreator;

import app.common.PrefsUtils;
import app.common.SkinUtils;
import app.common.StoragePermission;

import app.prefs.ConfigStore;
import app.config.AppConfig;
import app.cloudsync.SyncFileHelper;
import SpanTextBuilder.StringUtils;
import app.event.PermissionEvent;
import app.bus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.PermissionHelper;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInputMore;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.BannerBean;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.HomeFunctionBean;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.DocListReloadListView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfListReloadListView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ReloadListView;

import com.me.maccount.PaySEventUtils;
import com.me.maccount.R;
import com.module.zjz.ZjzTypesActivity;
import com.obmeren.publicklib.model.PubBaseMainActivity;
import com.obmeren.publicklib.model.UserResultData;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class DocListV2Activity extends BaseActivity implements View.OnClickListener, SyncFileHelper.SyncListener {
    /**
     * Read by onPermission once a permission result arrives: 1 opens the document camera, 2 opens
     * the camera with mode 12, and any other value does nothing. It is reset to 0 after every
     * event.
     */
    public int pendingAction = 0;
    /**
     * Flipped by toggleSelectAll. It decides both the check icon and the "selected" value written
     * to every non-folder item.
     */
    public boolean allSelected;
    /**
     * Inflated without a parent in onCreate and attached to the host activity only while edit mode
     * is on. updateSelectionUi sets its label, alpha and enabled state.
     */
    public View bottomActionBar;
    /**
     * Started in onResume and paused in onPause, so it only scrolls while the screen is visible.
     */
    public MZBannerView bannerView;
    /**
     * Page 0 of the pager. Its items are JSONObjects keyed by "is_folder", "path", "title",
     * "selected" and the date fields, and every selection and sort method here reads or rewrites
     * that list in place.
     */
    public DocListReloadListView docListView;
    public Button secondTabButton;
    public ImageButton vipButton;
    /**
     * Together with pendingCameraType, holds the arguments of an openCamera call that had to ask
     * for permission first.
     */
    public int pendingPintuType = -1;
    public int pendingCameraType = -2;
    /**
     * The paths that verifyPasswordAt walks through by index. A new list replaces it before each
     * chain starts, so a chain already in progress reads the newer list.
     */
    public ArrayList<String> pendingPaths;
    public int pendingSelection = -1;
    public RecyclerView functionRecyclerView;
    public PdfListReloadListView pdfListView;
    /**
     * 0 for the document page and 1 for the PDF page. The page-change listener and the tab clicks
     * write it, and updateTabStyles reads it.
     */
    public int tabIndex;
    public ViewPager viewPager;
    /**
     * Returned as the only entry of getSelectedPaths when edit mode is off.
     */
    public String the_dir;
    /**
     * Each row's tag is its JSONObject. The export folder and the recycle path get the short menu
     * (only lock or unlock), other folders get the full folder menu, and documents get an
     * ActionSheetDialog. Taps are ignored in edit mode, and any Throwable is swallowed, so a bad
     * tag simply shows no menu.
     */
    public final View.OnClickListener itemMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!DocListV2Activity.this.docListView.getEditMode()) {
                JSONObject jSONObject = (JSONObject) view.getTag();
                try {
                    String optString = jSONObject.optString("path");
                    // Compares against the same export path that loadDocList uses for its
                    // synthetic first entry.
                    if (optString.equals(FileUtils.getExportPath(""))) {
                        DocListV2Activity.showItemMenu(DocListV2Activity.this, view, true);
                    } else if (optString.equals(FileUtils.getRecycleRecyclePath(""))) {
                        DocListV2Activity.showItemMenu(DocListV2Activity.this, view, true);
                    } else if (jSONObject.optInt("is_folder") == 1) {
                        DocListV2Activity.showItemMenu(DocListV2Activity.this, view, false);
                    } else {
                        JSONObject jSONObject2 = (JSONObject) view.getTag();
                        // If the tag has no "path", this stays null and the null path is passed to
                        // the menu listener.
                        String str = null;
                        try {
                            str = jSONObject2.getString("path");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(PubBaseMainActivity.activity, jSONObject2);
                        actionSheetDialog.listener = new FuncMenuClickListener(DocListV2Activity.this, str);
                        actionSheetDialog.show();
                    }
                } catch (Throwable unused) {
                }
            }
        }
    };
    /**
     * Set in onCreate and again in onResume, and cleared in onDestroy, so it points at the live
     * instance only between those calls.
     */
    public static DocListV2Activity currentInstance;

    /**
     * Supplies the pager's pages by handing back the existing list views instead of building new
     * ones.
     */
    public final class ReloadPagerAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            return 1;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Position 0 maps to the document list and any other position to the PDF list. The view
         * itself is returned as the page key, which is why isViewFromObject compares by identity.
         */
        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view;
            if (i == 0) {
                view = docListView;
            } else {
                view = pdfListView;
            }
            viewGroup.addView(view);
            return view;
        }
    }

    /**
     * Counts the selected non-folder items (i2) and how many of those have a stored password (i).
     * For example, 3 selected items of which 1 is locked gives a title showing 3 and an unlock
     * label. With 0 selected the bar drops to 30% alpha and its children are disabled. A
     * JSONException stops the loop early, and the counts gathered so far are still shown.
     */
    public final void updateSelectionUi() {
        int i = 0;
        int i2 = 0;
        try {
            for (JSONObject jSONObject : docListView.items) {
                if (jSONObject.getInt("is_folder") == 0 && jSONObject.getInt("selected") == 1) {
                    i2++;
                    if (!PrefsUtils.getPassword(this, jSONObject.getString("path")).equals("")) {
                        i++;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(com.prilaria.beldavio.scanner.R.id.ab_)).setText(getString(R.string.image_to_text_select).replace("%t", "" + i2));
        ((TextView) this.bottomActionBar.findViewById(com.prilaria.beldavio.scanner.R.id.aet)).setText(i > 0 ? R.string.str_unlock : R.string.text_lock);
        this.bottomActionBar.setAlpha(i2 > 0 ? 1.0f : 0.3f);
        FileUtils.setChildrenEnabled((ViewGroup) this.bottomActionBar, i2 > 0);
    }

    /**
     * Sets or clears "selected" on every document but never on folders, because only documents can
     * be acted on in bulk.
     */
    public final void toggleSelectAll() {
        boolean z = !this.allSelected;
        this.allSelected = z;
        ((ImageView) findViewById(com.prilaria.beldavio.scanner.R.id.s9)).setImageResource(z ? R.drawable.ic_check_radio_se : R.drawable.ic_check_radio);
        try {
            for (JSONObject jSONObject : this.docListView.items) {
                if (jSONObject.getInt("is_folder") == 0) {
                    jSONObject.put("selected", this.allSelected ? 1 : 0);
                }
            }
            // The adapter is refreshed before updateSelectionUi so the row check marks and the
            // counts come from the same data.
            this.docListView.refreshAdapter();
            updateSelectionUi();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void synManagerHandle() {
        this.docListView.finishRefresh();
    }

    @Override
    public final void onBackPressed() {
        PubBaseMainActivity.activity.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Published before any view is built, so code reached through currentInstance during setup
        // already sees this activity.
        currentInstance = this;
        EventBusHelper.register(this);
        reInit(PubBaseMainActivity.activity);
        setContentView(com.prilaria.beldavio.scanner.R.layout.m);
        if (AppConfig.shouldShowAds()) {
            loadAdmobInt(this, "", new StubCallbackWrapper());
        }
        mobPreVerify(getString(com.prilaria.beldavio.scanner.R.string.mob_app_key), getString(com.prilaria.beldavio.scanner.R.string.mob_app_secret));
        this.secondTabButton = (Button) findViewById(com.prilaria.beldavio.scanner.R.id.fp);
        this.vipButton = (ImageButton) findViewById(com.prilaria.beldavio.scanner.R.id.kg);
        // Created before the header is set up, because the header, the footer reference and the
        // listeners are all attached to it.
        this.docListView = new DocListReloadListView(this);
        View inflateSkinView = SkinUtils.inflateSkinView(this, com.prilaria.beldavio.scanner.R.layout.h0, null);
        this.bannerView = (MZBannerView) inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.bn);
        this.functionRecyclerView = (RecyclerView) inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.a6o);
        MZBannerView mZBannerView = this.bannerView;
        // Replaces the two indicator images of the banner in place in its array.
        mZBannerView.mIndicatorRes[0] = R.mipmap.indi;
        mZBannerView.mIndicatorRes[1] = R.mipmap.indi1;
        mZBannerView.setBannerPageClickListener(new HomeBannerClickListener(this));
        this.bannerView.setPages(BannerBean.getData(), new BannerViewHolderCreator());
        HomeMultiTypeAdapter homeMultiTypeAdapter = new HomeMultiTypeAdapter(4, HomeFunctionBean.getData());
        this.functionRecyclerView.setAdapter(homeMultiTypeAdapter);
        homeMultiTypeAdapter.setOnItemClickListener(new HomeFunctionClickListener(this, homeMultiTypeAdapter));
        this.docListView.addHeaderView(inflateSkinView);
        // The same header view is also kept as footerView so that setSkin can apply the skin to it
        // again later.
        this.docListView.footerView = inflateSkinView;
        this.docListView.setMoreClickListner(this.itemMoreClickListener);
        this.docListView.showNoData = false;
        this.docListView.refreshAdapter();
        // Pull-to-refresh only asks SyncFileHelper to notify its listeners, and load-more does
        // nothing. The refresh ends in synManagerHandle.
        this.docListView.setonRefreshListener(new ReloadListView.OnRefreshListener() {
            @Override
            public final void onLoadMore() {
            }

            @Override
            public final void onRefresh() {
                SyncFileHelper.notifyListeners();
            }
        });
        // Indexes items with the row id j rather than the position i. In edit mode a folder tap is
        // ignored and a document tap toggles its "selected" value and its check icon. Outside edit
        // mode, folders and documents both open through a one-path password chain with
        // DocOpenHandler.
        this.docListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (DocListV2Activity.this.docListView.items != null && DocListV2Activity.this.docListView.items.size() != 0) {
                    String str = null;
                    try {
                        JSONObject jSONObject = DocListV2Activity.this.docListView.items.get((int) j);
                        int i3 = 0;
                        if (jSONObject.getInt("is_folder") == 1) {
                            if (!DocListV2Activity.this.docListView.getEditMode()) {
                                str = jSONObject.getString("path");
                                DocListV2Activity.this.pendingPaths = new ArrayList();
                                DocListV2Activity.this.pendingPaths.add(str);
                                DocListV2Activity.this.verifyPasswordAt(0, new DocOpenHandler(DocListV2Activity.this, str));
                            }
                        } else if (DocListV2Activity.this.docListView.getEditMode()) {
                            // Flips between 1 and 0: any value other than 1 counts as unselected
                            // and becomes 1.
                            if (jSONObject.getInt("selected") != 1) {
                                i3 = 1;
                            }
                            jSONObject.put("selected", i3);
                            ((ImageView) view.findViewById(com.prilaria.beldavio.scanner.R.id.rn)).setImageResource(i3 == 0 ? R.drawable.draw_check_radio_func_unselected : R.drawable.draw_check_radio_func_selected);
                            DocListV2Activity.this.updateSelectionUi();
                        } else {
                            String string = jSONObject.getString("path");
                            DocListV2Activity.this.pendingPaths = new ArrayList();
                            DocListV2Activity.this.pendingPaths.add(string);
                            DocListV2Activity.this.verifyPasswordAt(0, new DocOpenHandler(DocListV2Activity.this, string));
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        });
        // Starts edit mode from a document row. It returns false when already in edit mode or when
        // j is outside items. A folder is marked "selected" but does not start edit mode, and that
        // value is ignored later because the selection code only counts rows with is_folder 0.
        this.docListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (DocListV2Activity.this.docListView.getEditMode()) {
                    return false;
                }
                if (DocListV2Activity.this.docListView.items.size() <= (int) j) {
                    return false;
                }
                JSONObject jSONObject = DocListV2Activity.this.docListView.items.get((int) j);
                try {
                    jSONObject.put("selected", 1);
                    if (jSONObject.getInt("is_folder") == 1) {
                        return true;
                    }
                    DocListV2Activity.this.setEditMode(true);
                    ((ImageView) view.findViewById(com.prilaria.beldavio.scanner.R.id.rn)).setImageResource(R.drawable.draw_check_radio_func_selected);
                    DocListV2Activity.this.updateSelectionUi();
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return true;
                }
            }
        });
        // Page 1. A tap opens the PDF preview with the item's "path" and "name" as extras. An item
        // without those keys throws, and the Throwable is caught and only logged.
        this.pdfListView = new PdfListReloadListView(this);
        this.pdfListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (DocListV2Activity.this.pdfListView.items != null && DocListV2Activity.this.pdfListView.items.size() != 0) {
                    try {
                        JSONObject jSONObject = (JSONObject) DocListV2Activity.this.pdfListView.items.get((int) j);
                        Intent intent = new Intent(DocListV2Activity.this.mActivity, PDFPreviewRecycleActivity.class);
                        intent.putExtra("pdf_path", jSONObject.getString("path"));
                        intent.putExtra("pdf_name", jSONObject.getString("name"));
                        DocListV2Activity.this.startActivity(intent);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        });
        this.viewPager = (ViewPager) findViewById(com.prilaria.beldavio.scanner.R.id.aiv);
        this.viewPager.setAdapter(new ReloadPagerAdapter());
        // Each time page 1 is selected the PDF list is scanned again from scratch. Without
        // write-storage permission it requests it with code 8 and returns, leaving the list as it
        // was. Otherwise it clears the list, shows the loading state and starts PdfScanThread,
        // which reports back through PdfListUpdateHandler.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
                DocListV2Activity.this.tabIndex = i;
                DocListV2Activity.this.updateTabStyles();
                if (i == 1) {
                    if (!EasyPermissions.hasPermissions(DocListV2Activity.this, StoragePermission.writeStoragePermission)) {
                        PermissionHelper.requestStorageFilePermissionsWithCode(PubBaseMainActivity.activity, 8);
                        return;
                    }
                    PdfListUpdateHandler pdfListUpdateHandler = new PdfListUpdateHandler(DocListV2Activity.this);
                    DocListV2Activity.this.pdfListView.items.clear();
                    DocListV2Activity.this.pdfListView.loading = true;
                    DocListV2Activity.this.pdfListView.notifyDataChanged();
                    new PdfScanThread(DocListV2Activity.this, pdfListUpdateHandler).start();
                }
            }
        });
        // Inflated with no parent, because setEditMode hands it to the host activity instead of
        // placing it in this layout.
        this.bottomActionBar = View.inflate(this, com.prilaria.beldavio.scanner.R.layout.gx, null);
        this.bottomActionBar.findViewById(com.prilaria.beldavio.scanner.R.id.c9).setOnClickListener(this);
        this.bottomActionBar.findViewById(com.prilaria.beldavio.scanner.R.id.c6).setOnClickListener(this);
        this.bottomActionBar.findViewById(com.prilaria.beldavio.scanner.R.id.c4).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.fo).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.fp).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ix).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.kg).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.hj).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ey).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.ia).setOnClickListener(this);
        findViewById(com.yalantis.ucrop.R.id.btn_cancle).setOnClickListener(this);
        findViewById(com.prilaria.beldavio.scanner.R.id.iy).setOnClickListener(this);
        inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.fu).setOnClickListener(this);
        inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.fv).setOnClickListener(this);
        inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.fq).setOnClickListener(this);
        inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.fs).setOnClickListener(this);
        inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.ft).setOnClickListener(this);
        inflateSkinView.findViewById(com.prilaria.beldavio.scanner.R.id.fr).setOnClickListener(this);
        // The VIP button is always shown. The second tab button is shown only when
        // AppConfig.shouldShowAds() returns false.
        this.vipButton.setVisibility(View.VISIBLE);
        if (!AppConfig.shouldShowAds()) {
            this.secondTabButton.setVisibility(View.VISIBLE);
        } else {
            this.secondTabButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Clearing the static afterwards stops other code
        // from reaching a destroyed activity.
        EventBusHelper.unregister(this);
        currentInstance = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.bannerView.pause();
        // Undoes the addListener call in onResume so sync callbacks stop while the screen is
        // hidden. The list is null-checked because SyncFileHelper may not have created it yet.
        ArrayList<SyncFileHelper.SyncListener> arrayList = SyncFileHelper.syncListeners;
        if (arrayList != null) {
            arrayList.remove(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermission(PermissionEvent permissionEvent) {
        int i = this.pendingAction;
        if (i == 1) {
            openDocFeature();
        } else if (i == 2) {
            ToolLauncher.openCameraWithTitle(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 12, PubBaseMainActivity.activity, getString(R.string.app_title_1_2), "HOME_App_pic2excel");
        }
        this.pendingAction = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        currentInstance = this;
        // Each resume republishes the JSON data path as "doc_save_path" in the shared app params,
        // before the sync listener is registered and notified.
        MainActivity.getAppParams(this).put("doc_save_path", FileUtils.getJsonDataPath(""));
        SyncFileHelper.addListener(this);
        SyncFileHelper.notifyListeners();
        this.bannerView.start();
    }

    public final void openDocFeature() {
        ToolLauncher.openCameraWithTitle(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 0, PubBaseMainActivity.activity, getString(R.string.app_title_0_0), "HOME_App_txt");
    }

    /**
     * Rebuilds items from scratch. The export folder comes first as a synthetic entry whose
     * "count" is the number of entries file.list() returns, or 0 when it returns null (for
     * example, a missing directory). The saved documents follow, then a new adapter is set and the
     * stored "last_order" sort is applied, so the export entry may not stay first. An exception
     * partway through leaves the list partly filled.
     */
    public final void loadDocList() {
        JSONObject jSONObject;
        JSONArray loadDocList = FileUtils.loadDocList(this, "");
        this.docListView.items.clear();
        try {
            File file = new File(FileUtils.getExportPath(""));
            JSONObject buildFileJson = buildFileJson(file, getString(R.string.doc_export_folder));
            if (file.list() == null) {
                jSONObject = buildFileJson;
                buildFileJson.put("count", 0);
            } else {
                jSONObject = buildFileJson;
                buildFileJson.put("count", file.list().length);
            }
            this.docListView.items.add(jSONObject);
            for (int i = 0; i < loadDocList.length(); i++) {
                this.docListView.items.add(loadDocList.getJSONObject(i));
            }
            // A new inner Adapter is stored in docListView.adapter and set on the list in one
            // expression.
            this.docListView.setAdapter(this.docListView.adapter = this.docListView.new Adapter());
            sortDocs(ConfigStore.getListStore(this).prefs.getInt("last_order"));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds a row in the same shape the list uses. Both dates come from lastModified(), which is
     * 0 for a file that does not exist, and "is_folder" is 1 only for directories.
     */
    public final JSONObject buildFileJson(File file, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("is_folder", file.isDirectory() ? 1 : 0);
        jSONObject.put("path", file.getPath());
        jSONObject.put("title", str);
        jSONObject.put("date_create", file.lastModified());
        jSONObject.put("date_edit", file.lastModified());
        return jSONObject;
    }

    /**
     * With z true the menu has only the lock or unlock entry. With z false it has rename, remove
     * and move first, so lock or unlock sits at index 3 instead of 0. The listener receives the
     * same z and path so that it sees the same list. The label reads unlock when the path has a
     * non-empty stored password.
     */
    public static void showItemMenu(DocListV2Activity activity, View view, boolean z) {
        JSONObject jSONObject = (JSONObject) view.getTag();
        String str = null;
        try {
            str = jSONObject.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean z2 = !PrefsUtils.getPassword(activity.mActivity, str).equals("");
        ArrayList arrayList = new ArrayList();
        if (!z) {
            arrayList.add(activity.getString(R.string.text_rename));
            arrayList.add(activity.getString(R.string.btn_remove));
            arrayList.add(activity.getString(R.string.text_move));
        }
        arrayList.add(activity.getString(z2 ? R.string.str_unlock : R.string.text_lock));
        Point viewCenter = FileUtils.getViewCenter(view);
        SelectablePopupDialog selectablePopupDialog = new SelectablePopupDialog(PubBaseMainActivity.activity, arrayList, -1, viewCenter.x, viewCenter.y);
        DocListV2ActionListener docListV2ActionListener = new DocListV2ActionListener(activity, str, z);
        selectablePopupDialog.listener = docListV2ActionListener;
        selectablePopupDialog.show();
    }

    /**
     * Saves i first, then maps it to comparator settings: 0 gives order 0 on date_edit, 1 gives 1
     * on date_edit, 2 gives 2 on date_edit, 3 gives 3 on date_edit, 4 gives 0 on title, 5 gives 1
     * on title. Any other value falls back to order 0 on date_edit. The items are sorted in place
     * and the adapter is refreshed.
     */
    public final void sortDocs(int i) {
        SharedPreferences.Editor editor = ConfigStore.getListStore(this).prefs.editor;
        editor.putInt("last_order", i);
        editor.apply();
        int i2 = i == 1 ? 1 : 0;
        if (i == 2) {
            i2 = 2;
        }
        if (i == 3) {
            i2 = 3;
        }
        String str = "title";
        if (i == 4) {
            i2 = 0;
        } else {
            str = "date_edit";
        }
        // Checked after the title/date_edit choice, so 5 overrides the date_edit key that any
        // value other than 4 received.
        if (i == 5) {
            i2 = 1;
            str = "title";
        }
        FileSortComparator fileSortComparator = new FileSortComparator();
        fileSortComparator.sortOrder = i2;
        fileSortComparator.sortKey = str;
        Collections.sort(this.docListView.items, fileSortComparator);
        this.docListView.refreshAdapter();
    }

    /**
     * Shows one header view and hides the other when edit mode is on, and the reverse when it is
     * off. The bottom bar is added to or removed from the host activity at the same time.
     */
    public final void setEditMode(boolean z) {
        this.docListView.setEditMode(z);
        findViewById(com.prilaria.beldavio.scanner.R.id.acq).setVisibility(z ? View.VISIBLE : View.GONE);
        findViewById(com.prilaria.beldavio.scanner.R.id.c1).setVisibility(z ? View.GONE : View.VISIBLE);
        if (z) {
            PubBaseMainActivity.activity.addBottom(this.bottomActionBar);
        } else {
            PubBaseMainActivity.activity.removeBottom(this.bottomActionBar);
        }
    }

    /**
     * The active tab gets 18sp text in the skin's "color_text", and the other tab gets 13.5sp text
     * in "color_text_doctab".
     */
    public final void updateTabStyles() {
        ((Button) findViewById(this.tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fo : com.prilaria.beldavio.scanner.R.id.fp)).setTextSize(18.0f);
        ((Button) findViewById(this.tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fo : com.prilaria.beldavio.scanner.R.id.fp)).setTextColor(SkinUtils.getSkinValue(this, "color_text"));
        ((Button) findViewById(this.tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fp : com.prilaria.beldavio.scanner.R.id.fo)).setTextSize(13.5f);
        ((Button) findViewById(this.tabIndex == 0 ? com.prilaria.beldavio.scanner.R.id.fp : com.prilaria.beldavio.scanner.R.id.fo)).setTextColor(SkinUtils.getSkinValue(this, "color_text_doctab"));
    }

    /**
     * In edit mode, returns the paths of the selected documents, which may be an empty list.
     * Otherwise it returns a one-entry list holding the_dir.
     */
    public final List<String> getSelectedPaths() {
        ArrayList arrayList = new ArrayList();
        if (!this.docListView.getEditMode()) {
            arrayList.add(this.the_dir);
            return arrayList;
        }
        try {
            for (JSONObject jSONObject : this.docListView.items) {
                if (jSONObject.getInt("is_folder") == 0 && jSONObject.getInt("selected") == 1) {
                    arrayList.add(jSONObject.getString("path"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Does nothing when nothing is selected, so the handler never receives a message in that case.
     * verifyPasswordAt needs at least one path.
     */
    public final void checkAllPasswords(Handler handler) {
        this.pendingPaths = (ArrayList) getSelectedPaths();
        if (this.pendingPaths.size() > 0) {
            verifyPasswordAt(0, handler);
        }
    }

    /**
     * Walks pendingPaths from index i. Paths without a password are skipped by recursion, and a
     * path with one shows a masked input dialog. A correct entry moves to the next index, a wrong
     * one shows a toast and keeps the dialog open. For example, with [a, b, c] where only b is
     * locked: a is skipped, b asks, and c is skipped as the last entry, so message 1 is sent.
     */
    public final void verifyPasswordAt(int i, Handler handler) {
        String str = this.pendingPaths.get(i);
        final String docPassword = PrefsUtils.getPassword(this, str);
        if (!docPassword.equals("")) {
            final Handler handler2 = handler;
            final int i2 = i;
            final DialogInputMore dialogInputMore = new DialogInputMore(PubBaseMainActivity.activity);
            dialogInputMore.title = getString(R.string.input_title_password_confirm);
            dialogInputMore.message = getString(R.string.input_content_password_confirm).replace("%t", FileUtils.getFileName(str));
            dialogInputMore.addTypedItem(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.input_hint_password_confirm), "");
            dialogInputMore.listener = new DialogInputMore.OnInputListener() {
                @Override
                public final void onInput(ArrayList arrayList) {
                    if (((String) arrayList.get(0)).equals(docPassword)) {
                        // Checks against the list size when the input arrives, so the chain ends
                        // on the entry that is last at that moment.
                        if (i2 == DocListV2Activity.this.pendingPaths.size() - 1) {
                            handler2.sendEmptyMessage(1);
                        } else {
                            DocListV2Activity.this.verifyPasswordAt(i2 + 1, handler2);
                        }
                        // The dialog is dismissed only after the next step has started, so the
                        // next dialog can appear before this one closes.
                        dialogInputMore.dismiss();
                        return;
                    }
                    Toast.makeText(DocListV2Activity.this.mActivity, R.string.input_password_confirm_error, Toast.LENGTH_SHORT).show();
                }
            };
            dialogInputMore.show();
        } else if (i == this.pendingPaths.size() - 1) {
            handler.sendEmptyMessage(1);
        } else {
            verifyPasswordAt(i + 1, handler);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fo) {
            this.tabIndex = 0;
            this.viewPager.setCurrentItem(0, true);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fp) {
            this.tabIndex = 1;
            this.viewPager.setCurrentItem(1, true);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.ix) {
            startActivity(new Intent(this, DocSearchActivity.class));
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.kg) {
            // When AppConfig.isForce is on and the user is not logged in, login is required.
            // Otherwise the VIP page opens and the event is recorded.
            if (!AppConfig.isForce || UserResultData.isLogin()) {
                openVipPage();
                PaySEventUtils.onEvent("VIP_FROM_V2_BANNER", true);
            } else {
                login();
            }
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.hj) {
            // A popup with three import choices, anchored at the tapped view's centre and handled
            // by DocListActionListener.
            ArrayList arrayList = new ArrayList();
            arrayList.add(getString(R.string.camera_import_doc));
            arrayList.add(getString(R.string.camera_import_pic));
            arrayList.add(getString(R.string.image_to_text_select_one));
            Point viewCenter = FileUtils.getViewCenter(view);
            SelectablePopupDialog selectablePopupDialog = new SelectablePopupDialog(PubBaseMainActivity.activity, arrayList, -1, viewCenter.x, viewCenter.y);
            selectablePopupDialog.listener = new DocListActionListener(this);
            selectablePopupDialog.show();
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.ey) {
            PaySEventUtils.onEvent("HOME_Button_camera");
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 0);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.ia) {
            PaySEventUtils.onEvent("HOME_Button_media");
            openImageSelect();
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fu) {
            PaySEventUtils.onEvent("HOME_Custom_txt");
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 0);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fv) {
            startActivity(new Intent(this, ZjzTypesActivity.class));
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fq) {
            PaySEventUtils.onEvent("HOME_Custom_excel");
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 0);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fs) {
            PaySEventUtils.onEvent("HOME_Custom_pintu");
            openCamera(DocTypeEnum.DOC_TYPE_PAPER.ordinal(), 1);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.ft) {
            // A one-field input dialog. CreateFolderListener2 receives the dialog as well, so it
            // can read the name and dismiss the dialog itself.
            DialogInputMore dialogInputMore = new DialogInputMore(PubBaseMainActivity.activity);
            dialogInputMore.title = getString(R.string.input_title_new_folder);
            dialogInputMore.addTypedItem(0, getString(R.string.input_hint_new_folder), "");
            dialogInputMore.listener = new CreateFolderListener2(this, dialogInputMore);
            dialogInputMore.show();
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.fr) {
            // The six labels are listed in the same order as the codes 0 to 5 that sortDocs
            // handles, and the stored "last_order" is passed to the popup along with them.
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(getString(R.string.alert_order_edit));
            arrayList2.add(getString(R.string.alert_order_edit2));
            arrayList2.add(getString(R.string.alert_order_create));
            arrayList2.add(getString(R.string.alert_order_create2));
            arrayList2.add(getString(R.string.alert_order_az));
            arrayList2.add(getString(R.string.alert_order_za));
            int i = ConfigStore.getListStore(this).prefs.getInt("last_order");
            Point viewCenter2 = FileUtils.getViewCenter(findViewById(com.prilaria.beldavio.scanner.R.id.fr));
            SelectablePopupDialog selectablePopupDialog2 = new SelectablePopupDialog(PubBaseMainActivity.activity, arrayList2, i, viewCenter2.x, viewCenter2.y);
            selectablePopupDialog2.listener = new DocListV2OptionListener(this);
            selectablePopupDialog2.show();
        }
        if (view.getId() == com.yalantis.ucrop.R.id.btn_cancle) {
            setEditMode(false);
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.iy) {
            toggleSelectAll();
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.c9) {
            // Every bulk action first runs the password chain over the selection, and only its
            // handler performs the work.
            checkAllPasswords(new DocListUpdateHandler(this, ""));
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.c6) {
            checkAllPasswords(new DocRemoveHandler2(this));
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.c4) {
            checkAllPasswords(new DocListV2MoveHandler(this));
        }
        if (view.getId() == com.prilaria.beldavio.scanner.R.id.c8) {
            verifyAndProceed();
        }
    }

    /**
     * Without both the camera and write-storage permissions, it requests them with code 2, stores
     * the arguments and returns. Otherwise it publishes a "camera_format" object and starts
     * CameraActivity. For example, openCamera(paper, 1) adds "pintu": 1, while openCamera(paper,
     * 0) leaves the key out because only values above 0 are written.
     */
    public final void openCamera(int i, int i2) {
        StringUtils.log("cameraType: ", i);
        if (!EasyPermissions.hasPermissions(this, "android.permission.CAMERA", StoragePermission.writeStoragePermission)) {
            PermissionHelper.requestCameraAndStoragePermissionsWithCode(PubBaseMainActivity.activity, 2);
            this.pendingCameraType = i;
            this.pendingPintuType = i2;
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", 0);
            jSONObject.put("type", i);
            jSONObject.put("more", 0);
            if (i2 > 0) {
                jSONObject.put("pintu", i2);
            }
            MainActivity.getAppParams(this).put("camera_format", jSONObject);
            startActivity(new Intent(this, CameraActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When AppConfig.saveAlbumVip is set, checkVipDefault() must return true before the selection
     * goes through the password chain with DocListLoadHandler2.
     */
    public final void verifyAndProceed() {
        if (AppConfig.saveAlbumVip) {
            if (!checkVipDefault()) {
                return;
            }
        }
        checkAllPasswords(new DocListLoadHandler2(this));
    }

    /**
     * Without write-storage permission it only requests it, and the user has to tap again once it
     * is granted.
     */
    public final void openImageSelect() {
        if (!EasyPermissions.hasPermissions(this, StoragePermission.writeStoragePermission)) {
            PermissionHelper.requestStoragePermissions(PubBaseMainActivity.activity);
            return;
        }
        startActivity(new Intent(this, ImageSelectInterfaceActivity.class));
    }

    /**
     * Reads "type" with optInt, so a missing field counts as 0. When it equals DOC_TYPE_PAPER's
     * ordinal, ImageListTwo and ImagePintuActivity are started one after the other. Otherwise
     * ImageListOne is started.
     */
    public static void openDocByType(DocListV2Activity docListV2Activity, JSONObject jSONObject) {
        int type = jSONObject.optInt("type");
        DocTypeEnum docType = DocTypeEnum.DOC_TYPE_PAPER;
        if (type == docType.ordinal()) {
            docListV2Activity.startActivity(new Intent(docListV2Activity, ImageListTwo.class));
            docListV2Activity.startActivity(new Intent(docListV2Activity, ImagePintuActivity.class));
        } else if (jSONObject.optInt("type") == docType.ordinal()) {
            docListV2Activity.startActivity(new Intent(docListV2Activity, ImageToTextActivity.class));
        } else if (jSONObject.optInt("type") == docType.ordinal()) {
            docListV2Activity.startActivity(new Intent(docListV2Activity, ImageToExcel.class));
        } else {
            docListV2Activity.startActivity(new Intent(docListV2Activity, ImageListOne.class));
        }
    }

    @Override
    public final void setSkin() {
        super.setSkin();
        SkinUtils.applySkin(this, this.docListView.footerView);
        updateTabStyles();
    }
}
