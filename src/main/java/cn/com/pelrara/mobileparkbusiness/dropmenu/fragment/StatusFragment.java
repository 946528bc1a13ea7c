/*
 * Reuses TypeFragment's list and click handling but reports the picked status to
 * OnSetStatusListener and sets the title of tab 2.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.fragment;

import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.OnSetStatusListener;

/**
 * 状态筛选：列出状态名称，点击后通知界面设置状态并以该名称作为第三个标签的标题
 */
public class StatusFragment extends TypeFragment {

    @Override
    protected void onPick(int position, String name) {
        // The hosting activity must implement OnSetStatusListener, or this cast throws
        // ClassCastException.
        OnSetStatusListener listener = (OnSetStatusListener) getActivity();
        listener.setStatus(position);
        // 2 is the index of the tab whose title becomes the picked name.
        listener.onFilter(2, name);
    }
}
