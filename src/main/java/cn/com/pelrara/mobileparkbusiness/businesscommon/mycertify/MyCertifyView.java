/*
 * Callbacks the certification list screen implements, so the presenter can report a page of
 * records, an empty page, a failed result or a request error. gotoCertifyInfo takes a single
 * record.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

public interface MyCertifyView extends BaseView {
    void onSuccess(int queryType, List<BusinessUserAuth> myCertifyList);

    void onEmptyData(int queryType);

    void onFail(ResultInfo data);

    void onRequestError(String err);

    void gotoCertifyInfo(BusinessUserAuth myCertify);
}
