/*
 * Presenter contract whose single method, onDestroy, is the teardown callback.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

public interface BasePresenter {
    void onDestroy();
}
