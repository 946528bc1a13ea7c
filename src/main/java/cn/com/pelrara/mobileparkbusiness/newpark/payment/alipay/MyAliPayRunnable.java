/*
 * Runs the blocking Alipay SDK PayTask.pay call on a new background thread. It then hands the raw
 * result string and the order code to a Handler as a message tagged SDK_PAY_FLAG, so the result is
 * handled on that handler's thread.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import com.alipay.sdk.app.PayTask;

public class MyAliPayRunnable implements Runnable{
    private Activity activity;
    private final String alipayRequestString;
    private String orderCode;
    private final Handler mHandler;
    public MyAliPayRunnable(Activity activity,String alipayRequestString,String orderCode,Handler mHandler){
        this.activity = activity;
        this.alipayRequestString = alipayRequestString;
        this.orderCode  = orderCode;
        this.mHandler = mHandler;
    }
    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        //调用支付接口，获取支付结果
        String result = alipay.pay(alipayRequestString, true);

        // The what value must match the SDK_PAY_FLAG check in MyAliPayHandler, or the result is
        // dropped.
        final Message msg = new Message();
        msg.what = Constant.SDK_PAY_FLAG;
        msg.obj = result;
        Bundle data = new Bundle();
        data.putString("orderCode",orderCode);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }
    /**
     * Each call starts a new thread running run(), so pay blocks that thread instead of the
     * caller.
     */
    public void alipay(){
        new Thread(this).start();
    }

}
