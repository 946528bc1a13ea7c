package cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener;

/**
 * 标签点击回调
 */
public interface OnTabSelectListener {
    /**
     * 点击了当前未选中的标签
     */
    void onTabSelect(int position);

    /**
     * 再次点击了当前选中的标签
     */
    void onTabReselect(int position);
}
