/*
 * Lists the callbacks BusinessInfoPresenter uses to drive the merchant info screen, on top of the
 * shared network-view and pull-list operations: name and account figures, list items, adapter
 * refresh, and empty or failed results.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public interface BusinessInfoView extends BaseNetView,BaseXlistViewListener {
    void dataNotify();

    void onFail(ResultInfo result);

    void onEmptyData(int queryType);

    void setAccountTime(String s);

    void setAccountMoney(String money);

    void setBusinessName(String businessName);

    void setItems(List<BusinessDiscountInfo> couponList);
}
