/*
 * Fetches app info from the server with a GET request and keeps the merchant WeChat app ID in
 * shared preferences. getAppInfo hands NetUtil the endpoint URL, the caller's parameters and two
 * listeners. The success listener parses the reply into AppInfo and stores its ID. Both error
 * callbacks are empty. Nothing is returned to the caller, so the stored preference value is the
 * only result, and on a failed or empty reply that value stays as it was.
 */
package cn.com.pelrara.mobileparkbusiness.appinfo;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.text.ParseException;
import java.util.Map;

/**
 * Description: App信息获取接口实现
 */
public class AppInfoModelImpl implements AppInfoModel {

    @Override
    public void getAppInfo(Map<String, String> params) {
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/onlinepay/getappinfo",
                params, new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String response) throws ParseException {
                        ResultInfo resultInfo = JsonParse.parseJson(response, "/app/onlinepay/getappinfo",
                                JsonParse.type(AppInfo.class));
                        if (resultInfo.isSuccess()) {
                            // The lookup key is the same path string passed to parseJson just
                            // above, so the two must stay equal; the entry is cast to AppInfo, and
                            // a missing entry leaves the stored preference untouched.
                            AppInfo appInfo = (AppInfo) resultInfo.getData().get("/app/onlinepay/getappinfo");
                            if(appInfo != null){
                                SharedPrefTool.setValue("parkinfo", "appinfo", appInfo.getWxpayBusinessAppID());
                            }
                        }
                    }
                },
                new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String errorStr) {
                    }

                    @Override
                    public void onReLogin() {
                    }
                });
    }
}
