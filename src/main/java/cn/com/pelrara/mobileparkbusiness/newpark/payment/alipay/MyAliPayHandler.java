/*
 * Receives the payment result message posted back by the payment runnable and parses its raw
 * result string with PayResult. It reports the outcome to an OnPaidListener as success, in
 * progress or failure, according to the result status. Each callback gets a map holding the order
 * code and the memo.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class MyAliPayHandler extends Handler {
    private OnPaidListener onPaidListener;
    private Activity activity;
    public MyAliPayHandler(Activity activity,OnPaidListener onPaidListener){
        this.onPaidListener = onPaidListener;
        this.activity = activity;
    }
    @Override
    public void handleMessage(@NonNull Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == Constant.SDK_PAY_FLAG) {
            PayResult payResult = new PayResult((String) msg.obj);
            // Reads the order code from the Bundle that the runnable attached to the message.
            String orderCode = msg.getData().getString("orderCode");
            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            Map<String,String>param = new HashMap<>();
            param.put("orderCode",orderCode);
            param.put("memo",payResult.getMemo());
            // Only the exact status "9000" counts as success. "8000" goes to onPaying, and every
            // other status, including null, goes to onFail.
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaidListener.onSuccess(param);
            }else if (TextUtils.equals(resultStatus, "8000")) {	// 判断resultStatus 为非9000则代表可能支付失败
                //可能是已经支付，也可能是交易失败
                onPaidListener.onPaying(param);
            } else {
                onPaidListener.onFail(param);
            }
        }
    }
}
