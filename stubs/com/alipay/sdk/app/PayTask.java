// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which Maven Central does not serve.
// No payment can be made here: pay() answers that the user cancelled (resultStatus 6001) unless a
// test has called setTestNextPaid(), which makes the next pay() answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the next pay() is answered as paid (resultStatus 9000); later ones are cancelled
     * again.
     */
    public static synchronized void setTestNextPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    /**
     * 支付（阻塞，须在子线程调用）。结果形如 resultStatus={9000};memo={...};result={...}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (takeNextPaid()) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
