package cn.com.pelrara.mobileparkbusiness.common.base;

/**
 * MVP 契约基类
 */
public interface BaseContract {

    /**
     * Presenter 基类，T 为对应的 View
     */
    interface BasePresenter<T> {
    }
}
