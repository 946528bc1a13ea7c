/*
 * Fetches the park list by name with a GET request and sorts the parsed outcome into exactly one
 * of the listener's callbacks.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.ParkAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class ChooseParkModelImpl implements ChooseParkModel {

    @Override
    public void getParkList(Map<String, String> params, @NonNull final BaseNetListener listener) {
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/business/getparklist", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                ResultInfo info = JsonParse.parseJson(response, "parkList", JsonParse.type(List.class, ParkAuth.class));
                if (info.isSuccess()) {
                    if (info.getData() != null) {
                        if (info.getData().containsKey("parkList")) {
                            listener.onSuccess(info);
                        } else {
                            listener.onEmptyData();
                        }
                    } else {
                        listener.onNoData();
                    }
                } else {
                    listener.onFail(info);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String err) {
                listener.onRequestError(err);
            }

            @Override
            public void onReLogin() {
                listener.onReLogin();
            }
        });
    }
}
