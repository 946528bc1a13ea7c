package cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener;

/**
 * 统计周期筛选回调，由使用CountPeriodFragment的界面实现
 */
public interface onSetTimeListener {
    /**
     * 设置统计周期，时间格式 yyyy-MM-dd HH:mm:ss
     */
    void setTime(String startTime, String endTime);

    /**
     * 选中筛选项：position为标签位置，title为该标签的新标题
     */
    void onFilter(int position, String title);
}
