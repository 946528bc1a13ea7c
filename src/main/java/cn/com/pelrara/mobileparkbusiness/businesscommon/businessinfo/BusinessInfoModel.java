/*
 * Declares the two network requests the presenter issues, and each one reports its outcome back to
 * the given presenter.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

import java.util.Map;

public interface BusinessInfoModel {
    void requestBusinessInfo(Map<String, String> params, BusinessInfoPresenter presenter);

    void requestBusinessDiscountInfo(Map<String, String> params, BusinessInfoPresenter presenter);
}
