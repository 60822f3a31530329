// Stand-in for MagicIndicator's CommonNavigator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator): a row of the
// adapter's title views, scrolling sideways unless adjust mode shares the width out evenly. The
// selected and left titles are told through the tree's indicator.NavigatorSelectionHelper, which
// reads the fields below.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import indicator.NavigatorSelectionHelper;
import indicator.PagerTitleAdapter;
import navigator.PagerNavigator;
import pagermodel.PositionData;

public class CommonNavigator extends FrameLayout implements PagerNavigator, NavigatorSelectionHelper.NavigatorHost {
    // the scroll view around the titles (null in adjust mode)
    public HorizontalScrollView scrollView;
    // the row of titles
    public LinearLayout titleContainer;
    public boolean adjustMode;
    // follow touch: the navigator scrolls to the selected title itself, so the helper doesn't
    public boolean followTouch = true;
    // pivot scroll, its pivot and smooth scrolling, for the helper's scroll
    public boolean enablePivotScroll = true;
    public float scrollPivotX = 0.5f;
    public boolean smoothScroll = true;
    // where each title sits, filled after each layout
    public final ArrayList<PositionData> positionDataList = new ArrayList<>();

    private final NavigatorSelectionHelper helper = new NavigatorSelectionHelper();
    private PagerTitleAdapter adapter;
    private int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
        helper.host = this;
    }

    public void setAdapter(PagerTitleAdapter adapter) {
        // Setting the same adapter again still rebuilds the titles here, and no data-set observer
        // is registered, unlike CommonNavigator, which returns early and rebuilds through the
        // adapter's notifyDataSetChanged.
        this.adapter = adapter;
        if (titleContainer != null) {
            onAttachToMagicIndicator();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        scrollView = null;
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (adjustMode) {
            addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectedIndex = -1;
        // No indicator is built here, unlike CommonNavigator, which also adds the view from the
        // adapter's getIndicator.
        int count = adapter == null ? 0 : adapter.getCount();
        // The helper hands this on to the titles as their total count.
        helper.currentIndex = count;
        for (int i = 0; i < count; i++) {
            View title = adapter.getTitleView(i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }
        if (count > 0) {
            onPageSelected(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionDataList.clear();
        if (titleContainer != null) {
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                View title = titleContainer.getChildAt(i);
                // Only left and right are filled here; CommonNavigator also records top, bottom
                // and content bounds for each title.
                PositionData data = new PositionData();
                data.left = title.getLeft();
                data.right = title.getRight();
                positionDataList.add(data);
            }
        }
        if (selectedIndex >= 0) {
            scrollToTitle(selectedIndex);
        }
    }

    /**
     * Tells the title left and the one selected, and scrolls the selected one into the middle.
     */
    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null || position < 0 || position >= titleContainer.getChildCount() || position == selectedIndex) {
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < titleContainer.getChildCount()) {
            helper.deselectPage(selectedIndex);
        }
        selectedIndex = position;
        helper.selectPage(position);
        scrollToTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        helper.scrollState = state;
    }

    private void scrollToTitle(int index) {
        if (scrollView == null || index >= positionDataList.size()) {
            return;
        }
        PositionData data = positionDataList.get(index);
        int x = (int) ((data.left + data.right) / 2 - scrollView.getWidth() * scrollPivotX);
        if (smoothScroll) {
            scrollView.smoothScrollTo(Math.max(x, 0), 0);
        } else {
            scrollView.scrollTo(Math.max(x, 0), 0);
        }
    }
}
