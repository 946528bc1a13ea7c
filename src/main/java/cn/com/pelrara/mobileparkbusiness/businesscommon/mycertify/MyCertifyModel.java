/*
 * Contract for fetching the certification list and handing the results to the presenter.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

import java.util.Map;

public interface MyCertifyModel {
    void getMyCertify(Map<String, String> param, MyCertifyPresenterImpl mPresenter);
}
