/*
 * Gets its IWXAPI from WeChatPayUtil and passes each incoming intent, whether from onCreate or
 * onNewIntent, to handleIntent. The activity closes right away when there is no API or the intent
 * is not handled. onResp turns a PayResp into an app broadcast and always finishes. Example:
 * extData "buy#A1" has '#' at index 3, which gives payment "buy" and orderCode "A1". Everything
 * after the first '#' becomes the order code. No broadcast is sent for a missing '#', an unknown
 * prefix or a response that is not a PayResp.
 */
package cn.com.pelrara.mobileparkbusiness.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.pelrara.mobileparkbusiness.common.utils.WeChatPayUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调
 * 微信支付完成后启动本界面。支付请求的 extData 为 "buy#订单编号"（购券）或 "recharge#订单编号"（充值），
 * 据此发出 BROADCAST_WX_PAY_FINISH 或 BROADCAST_WX_RECHARGE_PAY_FINISH 广播，
 * 带 "result"（微信 errCode，0 为成功）、"orderCode"、"errStr"，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WeChatPayUtil.getInstance();
        if (api == null || !api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newest one.
        setIntent(intent);
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            String extData = ((PayResp) resp).extData;
            int index = extData == null ? -1 : extData.indexOf('#');
            if (index >= 0) {
                String payment = extData.substring(0, index);
                String action = null;
                if ("buy".equals(payment)) {
                    action = Constant.BROADCAST_WX_PAY_FINISH;
                } else if ("recharge".equals(payment)) {
                    action = Constant.BROADCAST_WX_RECHARGE_PAY_FINISH;
                }
                if (action != null) {
                    Intent intent = new Intent(action);
                    intent.putExtra("result", resp.errCode);
                    intent.putExtra("orderCode", extData.substring(index + 1));
                    intent.putExtra("errStr", resp.errStr);
                    sendBroadcast(intent);
                }
            }
        }
        finish();
    }
}
