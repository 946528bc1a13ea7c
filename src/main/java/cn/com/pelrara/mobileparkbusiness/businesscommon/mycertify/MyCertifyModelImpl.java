/*
 * Performs the certification list request on behalf of the presenter. getMyCertify sends a GET to
 * the server URL plus the auth-list path with the given parameters, and routes each outcome back
 * to that same presenter. A response body is parsed into a ResultInfo whose data map holds the
 * list under getBusinessAuthList, and this goes to dealMyCertify. Error text goes to
 * onRequestError, and a re-login signal goes to onReLogin.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetURL;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/************************************************
 * Description:    MVP中的M实现层，用于请求数据
 ************************************************/

public class MyCertifyModelImpl implements MyCertifyModel {

    @Override
    public void getMyCertify(Map<String, String> param, @NonNull final MyCertifyPresenterImpl presenter) {
        NetUtil.requestGet(SysConfig.getServerURL() + NetURL.URL_APP_BUSINESS_GET_BUSINESS_AUTH_LIST, param, new NetUtil.NetListener() {
            @Override
            public void onResponse(String responseInfo) throws ParseException {
                // The key passed here must match the one dealMyCertify looks up. The type token
                // tells the parser to build a List of BusinessUserAuth.
                ResultInfo data = JsonParse.parseJson(responseInfo, "getBusinessAuthList", JsonParse.type(List.class, BusinessUserAuth.class));
                presenter.dealMyCertify(data);
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String responseInfo) {
                presenter.onRequestError(responseInfo);
            }

            @Override
            public void onReLogin() {
                presenter.onReLogin();
            }
        });
    }

}
