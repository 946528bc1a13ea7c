/*
 * Sends a GET through NetUtil and maps each parsed reply to exactly one listener outcome. A
 * logged-in, successful reply whose parseTag list has items goes to onSuccess; an empty or absent
 * list goes to onEmptyData; a missing data map goes to onNoData; anything else goes to onFail.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

//实现类
public class BaseStatisticModelImpl implements BaseStatisticModel {

    @Override
    public void doQuery(String url, Map<String, String> params, final Class clazz, final String parseTag, @NonNull final BaseListListener baseListListener) {
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {

            @Override
            public void onResponse(String response) throws ParseException {
                // The reply is parsed as a map whose parseTag entry is a list of clazz objects.
                ResultInfo<Map<String, List>> resultInfo = JsonParse.parseJson(response, parseTag, JsonParse.type(List.class, clazz));
                if (resultInfo.isLogin() && resultInfo.isSuccess()) {
                    if (resultInfo.getData() != null) {
                        if (resultInfo.getData().get(parseTag) != null) {
                            List dataList = (List) resultInfo.getData().get(parseTag);
                            // A list with 0 items counts as empty, not as success.
                            if (dataList.size() != 0)
                                baseListListener.onSuccess(resultInfo);
                            else
                                baseListListener.onEmptyData();
                        } else
                            baseListListener.onEmptyData();
                    } else
                        baseListListener.onNoData();
                } else
                    baseListListener.onFail(resultInfo);
                // Runs after all four parsed outcomes, but not after transport errors or re-login,
                // which skip stop().
                baseListListener.stop();
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorMessage) {
                baseListListener.onRequestError(errorMessage);
            }

            @Override
            public void onReLogin() {
                baseListListener.onReLogin();
            }
        });
    }
}
