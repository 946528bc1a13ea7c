/*
 * Supplies one tab's title and its selected and unselected icon resource ids.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener;

/**
 * 标签数据：标题及选中、未选中时的图标
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
