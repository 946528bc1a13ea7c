/*
 * Sends the nickname update as a POST to the server's updateuser path and routes the outcome back
 * to the presenter.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.modifynickname;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.text.ParseException;
import java.util.Map;

public class ModifyNickNameModelImpl implements ModifyNickNameModel {
    @Override
    public void doModify(@NonNull Map<String, String> params, @NonNull final ModifyNickNamePresenterImpl presenter) {
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/updateuser", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // Every parsed response goes to onSuccess, whether or not the server accepted the
                // change; the presenter tells the two apart through ResultInfo.isSuccess.
                ResultInfo resultInfo = JsonParse.parseModifyNickName(response);
                presenter.onSuccess(resultInfo);
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String response) {
                // The error text is dropped, and the presenter shows its own fixed message
                // instead.
                presenter.onRequestError();
            }

            @Override
            public void onReLogin() {
                presenter.onReLogin();
            }
        });

    }
}
