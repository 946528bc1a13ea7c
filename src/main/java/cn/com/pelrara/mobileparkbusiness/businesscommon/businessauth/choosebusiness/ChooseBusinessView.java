/*
 * Operations the business-picker screen offers its presenter: showing or hiding the result list,
 * submit button, notice and clear icon, reading and setting the search text, and supplying
 * results.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import cn.com.pelrara.mobileparkbusiness.bo.Business;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

interface ChooseBusinessView extends BaseView {

    void clear();

    void showList();

    void hideList();

    void showButton();

    void hideButton();

    void showNotice();

    void hideNotice();

    void showClear();

    void hideClear();

    void setEditText(String text);

    String getBusinessName();

    void setItems(List<Business> data);

    void setPdMsg(String msg);

}
