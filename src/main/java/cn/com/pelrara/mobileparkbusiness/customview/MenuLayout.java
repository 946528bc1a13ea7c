/*
 * FrameLayout that hosts the filter fragments in its own container id and shows one of them at a
 * time. setFragmentManager must be called before bindFragments, which adds every fragment hidden;
 * setCurrentItem then shows one by position. DropDownLayout controls this view's visibility, and
 * isShow reports it.
 */
package cn.com.pelrara.mobileparkbusiness.customview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单内容区：按标签顺序装入各筛选Fragment，每次只显示其中一个。
 * 由DropDownLayout打开和关闭，关闭时为GONE。
 */
public class MenuLayout extends FrameLayout {
    private FragmentManager fragmentManager;
    /**
     * Starts empty, so setCurrentItem does nothing before bindFragments is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public MenuLayout(Context context) {
        super(context);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 装入筛选Fragment，顺序须与标签顺序一致；装入后全部隐藏
     */
    public void bindFragments(List<Fragment> fragments) {
        // Copying the list keeps later changes to the caller's list from changing the positions
        // used here.
        this.fragments = new ArrayList<>(fragments);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 界面重建时系统恢复的旧Fragment先移除，避免与新装入的叠在一起
        for (Fragment restored : fragmentManager.getFragments()) {
            // Fragments restored after the screen is recreated are found by this view's container
            // id; the null check covers empty slots in the list returned by getFragments.
            if (restored != null && restored.getId() == getId()) {
                transaction.remove(restored);
            }
        }
        for (Fragment fragment : this.fragments) {
            // Fragments are added to this view's id, so the view must have an id in the layout.
            transaction.add(getId(), fragment);
            transaction.hide(fragment);
        }
        // Only one commit happens, so the removals, additions and hides take effect together when
        // the manager runs the transaction.
        transaction.commit();
    }

    /**
     * 只显示position处的Fragment
     */
    public void setCurrentItem(int position) {
        if (fragmentManager == null || fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For example, position 1 of three shows fragment 1 and hides 0 and 2; an out-of-range
        // position hides every fragment.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * 菜单是否处于打开状态
     */
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }
}
