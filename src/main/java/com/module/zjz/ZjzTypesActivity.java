/*
 * Shows photo-size categories as tabs over a ViewPager, with one ZjzTypeFragment per category.
 * onCreate wires a flow tab layout to the pager and then gets the category list. It reads a
 * bundled asset when AppEnv.useLocalCache() holds, and otherwise starts TypesLoadThread.
 * loadFragments fills the shared tabTitles and fragments lists from typeList, sets the pager
 * adapter and notifies the tab layout. The search entry passes every photo of every category to
 * ZjzSearchActivity.
 */
package com.module.zjz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.module.zjz.bean.ZjzResultBean;
import com.module.zjz.bean.ZjzTypeBean;
import com.zhengsr.tablib.view.flow.TabVpFlowLayout;
import com.zhengsr.tablib.view.flow.base.AbsFlowLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.o0OoOo0_2;

import tabconfig.TabSettings;

import env.AppEnv;

import app.common.FileUtils;
import app.common.SkinUtils;
import app.common.TextEncoder;

import app.statusbar.StatusBarUtils;

import app.prefs.ConfigStore;

import app.idphoto.ZjzTypesRefreshTask;
import app.idphoto.ZjzTypesAdapter;
import app.idphoto.ZjzTypeFragment;
import app.idphoto.TypesLoadThread;

public class ZjzTypesActivity extends ZjzBaseActivity implements View.OnClickListener {

    public View backButton;
    public ZjzTypesAdapter tabAdapter;
    /**
     * This same list is handed to ZjzTypesAdapter, so titles added in loadFragments appear as tabs
     * once the change listener fires.
     */
    public final ArrayList tabTitles = new ArrayList();
    public final ArrayList fragments = new ArrayList();
    public ViewPager viewPager;
    public ArrayList<ZjzTypeBean> typeList;

    /**
     * Requires typeList to be set and onCreate to have created viewPager and tabAdapter. Each call
     * appends to the lists without clearing them, so a second call would duplicate every tab and
     * page.
     */
    public static void loadFragments(ZjzTypesActivity activity) {
        for (ZjzTypeBean bean : activity.typeList) {
            activity.tabTitles.add(bean.type_name);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            Fragment fragment = new ZjzTypeFragment();
            fragment.setArguments(bundle);
            activity.fragments.add(fragment);
        }
        activity.viewPager.setAdapter(activity.new TypesPagerAdapter(activity.getSupportFragmentManager(), activity.fragments));
        // The listener, set in onCreate, makes the flow layout rebuild its tabs from tabTitles; it
        // is skipped if none was installed.
        AbsFlowLayout.OooO0O0_2 callback = activity.tabAdapter.changeListener;
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    @Override
    public final void initBar() {
        super.initBar();
        // Status bar and navigation bar both take the skin's toolbar colour.
        StatusBarUtils.setStatusBarColor(this, SkinUtils.getSkinValue(this, "color_toolbar_top"));
        getWindow().setNavigationBarColor(SkinUtils.getSkinValue(this, "color_toolbar_top"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConfigStore configStore = ConfigStore.getSettingStore(this);
        themeColor = configStore.getThemeColor();

        o0OoOo0_2.applyTheme(this);

        setContentView(R.layout.activity_zjz_type_layout);

        TextView titleView = findViewById(R.id.text_title);
        titleView.setText(R.string.zjz_all_type);

        backButton = findViewById(R.id.btn_back);

        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to three pages on each side of the current one alive, so nearby category
        // fragments are not rebuilt when swiping.
        viewPager.setOffscreenPageLimit(3);

        final TabVpFlowLayout tabFlow = (TabVpFlowLayout) findViewById(R.id.tabflow);
        TabSettings.Builder tabAdapter = new TabSettings.Builder();
        tabAdapter.viewPager = viewPager;
        tabAdapter.textId = R.id.item_text;
        tabAdapter.tabMode = 0;
        TabSettings tabConfig = new TabSettings(tabAdapter);
        //tab加载到 flowlayout
        this.tabAdapter = new ZjzTypesAdapter(this, R.layout.item_tab_v2, tabTitles);
        tabFlow.adapter = this.tabAdapter;
        tabFlow.setTabConfig(tabConfig);
        // The listener is stored on the adapter so that loadFragments, which only has the adapter,
        // can tell the layout its data changed.
        AbsFlowLayout.OooO0O0_2 listener = tabFlow.new OooO0O0_2();
        this.tabAdapter.changeListener = listener;
        tabFlow.setAdapter(this.tabAdapter);

        showLoading();
        // With the local cache, the asset text has three marker strings removed before TextEncoder
        // decodes it. The bytes are read with the platform default charset and parsed by Gson.
        if (AppEnv.useLocalCache()) {
            String json = FileUtils.readAssetText(this, "text_cache/zjztypes_en");
            String result = "";
            if (!TextUtils.isEmpty(json)) {
                json = json.replaceAll("WF4IS", "");
                json = json.replaceAll("NDYD", "");
                json = json.replaceAll("I6ICLl88", "");
                byte[] sour = TextEncoder.decode(json);
                result = new String(sour);
            }

            if (!TextUtils.isEmpty(result)) {
                ZjzResultBean resultBean = new Gson().fromJson(result, ZjzResultBean.class);
                // Only a non-empty data list is kept. Otherwise typeList stays null and no tabs
                // are built on this path.
                if (resultBean != null && resultBean.data != null && resultBean.data.size() > 0) {
                    typeList = resultBean.data;
                    // onCreate already runs on the UI thread, so runOnUiThread runs the task
                    // immediately rather than queuing it.
                    runOnUiThread(new ZjzTypesRefreshTask(this));
                }
            }
        } else {
            TypesLoadThread thread = new TypesLoadThread(this);
            thread.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.ll_search) {
            Intent intent = new Intent(mActivity, ZjzSearchActivity.class);
            ArrayList list = new ArrayList<>();
            // If categories have not loaded yet, the search screen receives an empty list.
            if (typeList != null) {
                for (ZjzTypeBean bean : typeList) {
                    list.addAll(bean.photos);
                }
            }

            intent.putExtra("DATA", list);
            startActivity(intent);
        }
    }

    /**
     * Holds the activity's fragments list itself, so getCount reflects whatever loadFragments has
     * added.
     */
    public final class TypesPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;

        public TypesPagerAdapter(FragmentManager fm, ArrayList list) {
            super(fm);
            fragments = list;
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
