/*
 * Fetches the business authorization list with a GET request and routes the parsed reply to
 * exactly one result callback of the given BaseListListener. The reply is parsed as a list of
 * BusinessUserAuth under the getBusinessAuthList key. A reply that is not both logged in and
 * successful goes to onFail, a missing data map goes to onNoData, a missing or empty list goes to
 * onEmptyData, and a non-empty list goes to onSuccess. Request errors go to onRequestError.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * Desc:商家认证model接口实现
 */

public class BusinessManagerModelImpl implements BusinessManagerModel {
  @Override
  public void doQuery(String url, Map<String, String> params, Class clazz, final String parseTag,
      @NonNull final BaseListListener baseListListener) {
    // The path is fixed and appended to the configured server URL; params go to NetUtil.requestGet
    // unchanged.
    NetUtil.requestGet(SysConfig.getServerURL() + "/app/business/getbusinessauthlist", params, new
        NetUtil.NetListener() {
      @Override
      public void onResponse(String response) throws ParseException {
        ResultInfo resultInfo = JsonParse.parseJson(response, "getBusinessAuthList", JsonParse.type(List.class, BusinessUserAuth.class));
        // Example: a logged-in, successful reply with zero list items reaches onEmptyData, not
        // onSuccess. onSuccess therefore only ever receives a non-null, non-empty list.
        if (resultInfo.isLogin() && resultInfo.isSuccess()){
          if (resultInfo.getData()!=null){
            if (resultInfo.getData().get("getBusinessAuthList")!=null){
              if (((List) resultInfo.getData().get("getBusinessAuthList")).size()==0){
                baseListListener.onEmptyData();
              }else {
                baseListListener.onSuccess(resultInfo);
              }
            }else {
              baseListListener.onEmptyData();
            }

          }else {
            baseListListener.onNoData();
          }
        }else {
          baseListListener.onFail(resultInfo);
        }
        // stop runs after every parsed response, whichever branch was taken, and after a request
        // error.
        baseListListener.stop();
      }
    }, new NetUtil.NetListenerError() {
      @Override public void onErrorResponse(String message) {
        baseListListener.onRequestError(message);
        baseListListener.stop();
      }

      // Unlike the two other paths, this one does not call stop.
      @Override public void onReLogin() {
        baseListListener.onReLogin();
      }
    });
  }
}
