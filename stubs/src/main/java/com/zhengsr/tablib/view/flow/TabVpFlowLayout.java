// Stand-in for FlowHelper's (tablib's) TabVpFlowLayout (com.zhengsr.tablib.view.flow.TabVpFlowLayout):
// one tab per adapter item, following a ViewPager: a touch on a tab turns to its page, and the page
// shown is the tab marked (text colour and the TabSettings marker).
package com.zhengsr.tablib.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zhengsr.tablib.view.flow.base.AbsFlowLayout;

import adapter.BaseListAdapter;
import flow.decor.FlowDecor;
import flow.decor.ImageBackgroundDecor;
import flow.decor.RoundRectDecor;
import flow.decor.TriangleDecor;
import flow.model.TabBean;
import flow.model.TabValue;
import tabconfig.TabSettings;

public class TabVpFlowLayout extends AbsFlowLayout {
    private static final int SELECTED_COLOR = 0xFF4E96FF;
    private static final int UNSELECTED_COLOR = 0xFF666666;

    private TabSettings settings;
    private int currentIndex;
    // whether the marker has been placed by a layout since it was made
    private boolean decorPlaced;

    public TabVpFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabConfig(TabSettings tabSettings) {
        settings = tabSettings;
        decor = createDecor(tabSettings.tabMode);
        decorPlaced = false;
        requestLayout();
        ViewPager pager = tabSettings.viewPager;
        if (pager != null) {
            currentIndex = pager.getCurrentItem();
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    moveDecor(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
        }
    }

    private FlowDecor createDecor(int tabMode) {
        FlowDecor created;
        TabBean bean = new TabBean();
        bean.tabMarginLeft = 0;
        bean.tabMarginTop = 0;
        bean.tabMarginRight = 0;
        bean.tabMarginBottom = 0;
        float density = getResources().getDisplayMetrics().density;
        switch (tabMode) {
            case 0:
                created = new RoundRectDecor();
                bean.tabRoundSize = (int) (14 * density);
                break;
            case 1:
                created = new TriangleDecor();
                bean.tabWidth = (int) (12 * density);
                bean.tabHeight = (int) (6 * density);
                break;
            case 2:
                created = new ImageBackgroundDecor();
                bean.tabColor = 0xFFFFFFFF;
                break;
            default:
                return null;
        }
        created.applyConfig(bean);
        return created;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        rebuildTabs();
    }

    @Override
    protected void rebuildTabs() {
        removeAllViews();
        BaseListAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View tab = inflater.inflate(adapter.layoutResId, this, false);
            TextView text = textOf(tab);
            if (text != null) {
                text.setText(String.valueOf(adapter.getItem(i)));
            }
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settings != null && settings.viewPager != null) {
                        settings.viewPager.setCurrentItem(index);
                    } else {
                        selectTab(index);
                    }
                }
            });
            addView(tab);
        }
        selectTab(Math.min(currentIndex, Math.max(adapter.getItemCount() - 1, 0)));
    }

    private TextView textOf(View tab) {
        View view = settings != null && settings.textId != -1 ? tab.findViewById(settings.textId) : tab;
        return view instanceof TextView ? (TextView) view : null;
    }

    private void selectTab(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
            TextView text = textOf(tab);
            if (text != null) {
                text.setTextColor(i == index ? SELECTED_COLOR : UNSELECTED_COLOR);
            }
        }
        if (index < getChildCount()) {
            scrollToTab(getChildAt(index));
        }
        moveDecor(index, 0);
    }

    @Override
    protected void onTabsLaidOut() {
        decorPlaced = true;
        moveDecor(currentIndex, 0);
    }

    // The marker slides from tab position to the next one as the page is dragged.
    private void moveDecor(int position, float offset) {
        if (decor == null || !decorPlaced || position >= getChildCount()) {
            return;
        }
        View from = getChildAt(position);
        View to = position + 1 < getChildCount() ? getChildAt(position + 1) : from;
        TabValue value = new TabValue(from.getLeft() + (to.getLeft() - from.getLeft()) * offset,
                from.getRight() + (to.getRight() - from.getRight()) * offset);
        value.top = from.getTop();
        value.bottom = from.getBottom();
        decor.updateRect(value);
        invalidate();
    }
}
