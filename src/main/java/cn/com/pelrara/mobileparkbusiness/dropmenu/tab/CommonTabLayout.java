/*
 * Builds a horizontal row of equal-width tabs from CustomTabEntity data and reports taps to an
 * OnTabSelectListener. setTabData copies the entities and creates one TextView per entry at the
 * same index, then reapplies the stored highlight. Each tab's click handler compares its captured
 * position with mCurrentTab to decide between select and reselect. The highlight (mSelectedTab) is
 * kept apart from the current tab (mCurrentTab): updateTabSelection moves only the highlight, so
 * after updateTabSelection(-1) the last tapped tab still counts as current, and tapping it reports
 * reselect without highlighting it again.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener.CustomTabEntity;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 筛选标签栏：每个标签平分宽度，显示标题和右侧箭头图标。
 * 点击当前标签以外的标签时，该标签成为当前标签并高亮，回调onTabSelect；再次点击当前标签回调onTabReselect。
 * updateTabSelection只改变高亮：高亮的标签为选中色和选中图标，其余为未选中色和未选中图标，-1时全部未选中。
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Index-aligned with the child views; updateTabSelection reads each tab's icons from here by
     * the same index.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * May stay null; taps then still move the current tab and the highlight.
     */
    private OnTabSelectListener mListener;
    /**
     * 当前标签位置，-1为尚未点击过任何标签
     */
    private int mCurrentTab = -1;
    /**
     * 高亮的标签位置，-1为无
     */
    private int mSelectedTab = -1;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal orientation is what lets the weight-1, zero-width tabs share the width
        // equally.
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置标签数据并重建标签
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // 复制一份，调用方之后清空或修改自己的列表不影响已显示的标签
        mTabEntities = new ArrayList<>(tabEntities);
        // Old tabs and their click handlers are dropped, but mCurrentTab keeps its value, so a tap
        // on the same position in the new row reports reselect.
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            addView(createTab(i, mTabEntities.get(i)));
        }
        // Gives rebuilt tabs the highlight they had before; with -1 every tab is drawn unselected.
        updateTabSelection(mSelectedTab);
    }

    private View createTab(final int position, CustomTabEntity entity) {
        TextView tab = new TextView(getContext());
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Gap between the title and the right-hand icon, in pixels.
        tab.setCompoundDrawablePadding(6);
        tab.setText(entity.getTabTitle());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: current tab 1, tap tab 2 gives highlight 2 and onTabSelect(2); tapping
                // 2 again gives onTabReselect(2) and leaves the highlight as it is.
                if (position != mCurrentTab) {
                    mCurrentTab = position;
                    updateTabSelection(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    /**
     * 高亮position处的标签，-1表示不高亮任何标签
     */
    public void updateTabSelection(int position) {
        mSelectedTab = position;
        // Both bounds are checked so that a child count and entity list of different lengths
        // cannot index past either one.
        for (int i = 0; i < getChildCount() && i < mTabEntities.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean isSelected = i == position;
            CustomTabEntity entity = mTabEntities.get(i);
            tab.setTextColor(getResources().getColor(isSelected ? R.color.tv_selected : R.color.tv_unselected));
            // Only the right-hand slot gets an icon; 0 in the other slots means no drawable.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    isSelected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }
}
