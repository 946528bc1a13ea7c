package cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener;

/**
 * 状态筛选回调，由使用StatusFragment的界面实现
 */
public interface OnSetStatusListener {
    /**
     * 设置当前状态，position为状态列表中的位置
     */
    void setStatus(int position);

    /**
     * 选中筛选项：position为标签位置，title为该标签的新标题
     */
    void onFilter(int position, String title);
}
