/*
 * Posts the request parameters to the server's discount QR-code endpoint and hands the parsed
 * result, or the error text, back to the presenter.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.text.ParseException;
import java.util.Map;

public class QRCodeImageModelImpl implements QRCodeImageModel {
    @Override
    public void getQrCode(Map<String, String> params, final QRCodeImagePresenterImpl presenter) {
        // The server base URL is read from config on every call.
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/discount/creatediscountqrcode", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // If parsing throws ParseException, which onResponse declares, onShowQRCode is
                // never reached for that response.
                ResultInfo result = JsonParse.parseNewQrCodeInfo(response);
                presenter.onShowQRCode(result);
            }

        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // The error string is passed on unchanged and shown to the user as a toast by the
                // view.
                presenter.onRequestError(error);
            }

            @Override
            public void onReLogin() {

            }
        });

    }
}
