/*
 * Presenter contract for help requests, adding one apply call to the base presenter.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

import cn.com.pelrara.mobileparkbusiness.common.base.BaseContract;

/**
 * 商户求助
 */

public interface BusinessIssueContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void applyBusinessIssue();
    }
}
