/*
 * View contract that adds network-error, data-error and success display callbacks to BaseView.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

public interface BaseNetView extends BaseView {
    void showNetEeception();

    void showDataException();

    void showOnSuccess();
}
