/*
 * Sends GET requests through NetUtil, one for the merchant's balance and duration and one for its
 * discount type list. Each JSON reply is parsed into a ResultInfo under a fixed data key and
 * passed to the presenter's matching handler. Error replies go to presenter.onRequestError, and a
 * demand to log in again goes to presenter.reLogin.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessAccountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetURL;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class BusinessInfoModelImpl implements BusinessInfoModel {
    @Override
    public void requestBusinessInfo(Map<String, String> params, @NonNull final BusinessInfoPresenter presenter) {
        // The endpoint path is appended to the server URL from SysConfig, and the query parameters
        // are built by the presenter.
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/businesscharge/getbalanceandduration",
                params, new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String responseStr) throws ParseException {
                        // The reply is parsed into a BusinessAccountInfo stored under
                        // "balanceAndDuration", the same key dealBusinessInfo looks up.
                        ResultInfo result =  JsonParse.parseJson(responseStr, "balanceAndDuration",JsonParse.type(BusinessAccountInfo.class));
                        presenter.dealBusinessInfo(result);
                    }
                }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String errorMsg) {
                        presenter.onRequestError(errorMsg);
                    }

                    @Override
                    public void onReLogin() {
                        presenter.reLogin();
                    }
                });
    }

    @Override
    public void requestBusinessDiscountInfo(Map<String, String> params, @NonNull final BusinessInfoPresenter presenter) {
        NetUtil.requestGet(SysConfig.getServerURL() + NetURL.URL_APP_BUSINESSINFO_GET_BUSINESS_INFO_LIST,
                params, new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String responseStr) throws ParseException {
                        // The reply is parsed as a List of BusinessDiscountInfo under
                        // "getCouponTypeList", the key dealBusinessDiscountInfo casts back to a
                        // list.
                        ResultInfo result = JsonParse.parseJson(responseStr, "getCouponTypeList", JsonParse.type(List.class,
                                BusinessDiscountInfo.class));
                        presenter.dealBusinessDiscountInfo(result);
                        // Both the success and the error path stop the list's refresh and
                        // load-more indicators.
                        presenter.stop();
                    }
                }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String errorMsg) {
                        presenter.onRequestError(errorMsg);
                        presenter.stop();
                    }

                    @Override
                    public void onReLogin() {
                        presenter.reLogin();
                    }
                });
    }
}
