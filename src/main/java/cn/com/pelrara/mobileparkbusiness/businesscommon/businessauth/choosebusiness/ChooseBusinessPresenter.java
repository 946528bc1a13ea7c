/*
 * Presenter contract whose one added method starts a business-list search from query parameters.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;

import java.util.Map;

interface ChooseBusinessPresenter extends BasePresenter {

    void getBusinessList(Map<String, String> params);

}
