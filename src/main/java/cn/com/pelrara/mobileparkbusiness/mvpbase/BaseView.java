/*
 * View contract covering a progress indicator, short text messages and a re-login action.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

public interface BaseView {
    void showPd();

    void hidePd();

    /**
     * 显示部分异常提示语
     */
    void showToast(String msg);

    void reLogin();
}
