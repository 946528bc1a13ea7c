/*
 * Single-method callback interface, so it can be implemented by a lambda or an anonymous class.
 */
package cn.com.pelrara.mobileparkbusiness.newpark;

public interface OnTypeChooseShowListener {
    /**
     * 通知页面显示具体类型
     */
    void onTypeChoose();
}
