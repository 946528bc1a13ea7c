package cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener;

/**
 * 类型筛选回调，由使用TypeFragment的界面实现
 */
public interface OnSetCouponTypeListener {
    /**
     * 设置当前类型，position为类型列表中的位置
     */
    void setCurType(int position);

    /**
     * 选中筛选项：position为标签位置，title为该标签的新标题
     */
    void onFilter(int position, String title);
}
