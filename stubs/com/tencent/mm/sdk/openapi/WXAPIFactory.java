// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve. There is
// no WeChat app here: sendReq keeps the request and, for a payment, answers as WeChat would, by
// starting the app's <package>.wxapi.WXPayEntryActivity with the answer in the Intent; that
// activity hands its Intent to handleIntent(Intent, IWXAPIEventHandler), which calls onResp with a
// PayResp. The answer is "cancelled" (errCode -2) unless a test has called setTestNextPaid(),
// which makes the next payment answer paid (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;


public class WXAPIFactory {

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private static boolean nextPaid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context, appId);
    }

    /**
     * Test hook: the next payment request is answered as paid (errCode 0); later ones are
     * cancelled again.
     */
    public static synchronized void setTestNextPaid() {
        nextPaid = true;
    }

    /**
     * Test hook: back to the first state (no paid answer).
     */
    public static synchronized void resetTest() {
        nextPaid = false;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    private static final class WXApi implements IWXAPI {

        private final Context context;

        WXApi(Context context, String appId) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            boolean paid = takeNextPaid();
            if (req instanceof PayReq) {
                PayReq payReq = (PayReq) req;
                final Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
                answer.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                answer.putExtra(EXTRA_ERR_STR, paid ? null : "用户取消");
                answer.putExtra(EXTRA_EXT_DATA, payReq.extData);
                // WeChat answers after the user has left it, not inside this call.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            context.startActivity(answer);
                        } catch (ActivityNotFoundException e) {
                            // The app has no entry activity: the answer is lost, as with WeChat.
                        }
                    }
                });
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
