package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public interface BusinessManagerView extends BaseNetView, BaseXlistViewListener {
    void dataNotify();

    void initBusinessInfo(BusinessUserAuth businessUserAuth);

    void setBusinessInfo();

    /**
     * queryType comes with that page's items, so an implementation can tell a fresh first page
     * from an appended one.
     */
    void setItems(int queryType, List<BusinessUserAuth> items);

    void startActivityTo();

    void setSelection(int position);

    void setSelection(BusinessUserAuth item);
}
