/*
 * Sends each incoming push message to a handler chosen by its type string. Most handlers parse the
 * JSON content and send a broadcast limited to this app's package. Auth messages also become a
 * ServiceItemBO: each one increments newMsgCount, shows a notification through
 * NotificationMsgUtils, and records its arrival time in date1 and date2. These static fields are
 * shared by every instance. process returns true once a handler has been chosen, and false for an
 * unmatched type or an exception that reaches it.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.bo.AppAuthMsg;
import cn.com.pelrara.mobileparkbusiness.bo.AppNewAuthMsg;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function：消息广播处理类
 */
public class MsgProcessor {
    public static final String TOPIC_AUTH_MSG = "authMsg";
    private static final String TAG = MsgProcessor.class.getSimpleName();
    /**
     * date1 and date2 hold the two most recent auth-message arrival times and are filled only by
     * setDateValue.
     */
    @Nullable
    public static Date date1 = null;
    @Nullable
    public static Date date2 = null;
    /**
     * Incremented once for each auth message or new auth message that parses successfully.
     */
    public static int newMsgCount = 0;
    /**
     * 新的PC认证消息类型
     */
    public static final String MSG_TYPE_BUSINESS = "102";
    public static final String MSG_TYPE_SCAN_QRCODE = "101";
    /**
     * 优惠券发放消息
     */
    public static final String TOPIC_SENDCOUPON_MSG = "sendCoupons";
    public static final String TOPIC_PARKDISCOUNT_MSG = "parkDiscountMsg";
    public static final String MSG_TYPE_SCAN_MSG = "scanDiscountMsg";
    public static final String MSG_TYPE_EXIT_MSG="exitMsg";

    /**
     * The checks run in a fixed order. The first four match by prefix, so "authMsg2" still reaches
     * processAuthMsg, while the last two need a case-insensitive exact match. Handlers that catch
     * their own errors still return true even when parsing fails.
     */
    public boolean process(@NonNull String type, String content) {
        try {
            if (type.startsWith(TOPIC_AUTH_MSG)) {
                processAuthMsg(content);
                return Boolean.TRUE;
            }
            if (type.startsWith(MSG_TYPE_BUSINESS)){
                processNewAuthMsg(content);
                return Boolean.TRUE;
            }
            if (type.startsWith(TOPIC_PARKDISCOUNT_MSG)) {
                processParkDiscountMsg(content);
                return Boolean.TRUE;
            }
            if(type.startsWith(TOPIC_SENDCOUPON_MSG)){
                processSendCouponsMsg(content);
                return Boolean.TRUE;
            }
            if (type.equalsIgnoreCase(MSG_TYPE_SCAN_MSG))
            {
                processScanDiscountMsg(content);
                return  Boolean.TRUE;
            }
            //收到了车场返回的推送的新消息
            if (type.equalsIgnoreCase(MSG_TYPE_SCAN_QRCODE))
            {
                processNewVersionScanDiscountMsg(content);
                return  Boolean.TRUE;
            }
        } catch (Exception ex) {
            // Only exceptions that escape a handler reach this point. They are logged and the
            // method returns false.
            LogUtil.e(TAG, ex.getMessage());
        }
        return Boolean.FALSE;
    }

    /**
     * 处理发放优惠券消息
     */
    private void processSendCouponsMsg(String content){
        // optInt and optString return 0 and "" for missing keys, so valid JSON that lacks these
        // fields is still broadcast with those defaults. Invalid JSON is only printed to the log.
        try {
            JSONObject jsonObject=new JSONObject(content);
            //优惠券编号
            int couponID=jsonObject.optInt("couponID");
            //优惠券名称
            String couponName=jsonObject.optString("couponName");
            Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_COUPON_REFRESH");
            Bundle bundle = new Bundle();
            bundle.putInt("couponID", couponID);
            bundle.putString("couponName", couponName);
            intent.putExtras(bundle);
            // Setting the package means only this app's receivers get the broadcast.
            intent.setPackage(PelraraApplication.getInstance().getPackageName());
            PelraraApplication.getInstance().sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车主给车场扫码发出优惠券
     */
    private void processScanDiscountMsg(String content) {
        try {
            // Without an application instance the content is only logged. The broadcast is
            // sent only when StringUtil.isNull rejects the message.
            if(PelraraApplication.getInstance()!=null) {
                JSONObject resultJson = new JSONObject(content);
                // optString returns "" when the key is missing.
                String msg = resultJson.optString("message");
                if (!StringUtil.isNull(msg)) {
                    Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK");
                    intent.putExtra("message", msg);
                    intent.setPackage(PelraraApplication.getInstance().getPackageName());
                    PelraraApplication.getInstance().sendBroadcast(intent);
                }
            }else {
                LogUtil.i(TAG, content);
            }
        } catch (Exception e) {
            LogUtil.e(TAG + "[显示优惠券消息]", e.getMessage());
        }
    }
    /**
     * 新版本扫码优惠券消息，原样转发消息内容
     */
    private void processNewVersionScanDiscountMsg(String content) {
        try {
            if(PelraraApplication.getInstance()!=null) {
                // The raw content is forwarded unparsed as "message", so even invalid JSON is
                // broadcast and receivers must parse it themselves.
                Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_VERSION_SCAN_COUNPON_BACK");
                intent.putExtra("message", content);
                intent.setPackage(PelraraApplication.getInstance().getPackageName());
                PelraraApplication.getInstance().sendBroadcast(intent); }
            else {
                LogUtil.i(TAG, content);
            }
        } catch (Exception e) {
            LogUtil.e(TAG + "[显示优惠券消息]", e.getMessage());
        }
    }

    private void processParkDiscountMsg(String content) {
        try {
            // Also requires homeActivity, otherwise the content is only logged. An empty or
            // missing message sends nothing.
            if(PelraraApplication.getInstance()!=null&&PelraraApplication.getInstance().homeActivity!=null) {
                JSONObject resultJson = new JSONObject(content);
                String msg = resultJson.optString("message");
                if (msg == null || msg.isEmpty()) {
                    return;
                }
                Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_SEND_COUNPON_BACK");
                intent.putExtra("message", msg);
                intent.setPackage(PelraraApplication.getInstance().getPackageName());
                PelraraApplication.getInstance().sendBroadcast(intent);
            }
                else {
                    LogUtil.i(TAG, content);
                }
            } catch (Exception e) {
                LogUtil.e(TAG + "[显示优惠券消息]", e.getMessage());
            }
    }

    private void processAuthMsg(String content) {
        // If parsing gives null, nothing else happens: no time is recorded, no count is added, no
        // notification is shown and no broadcast is sent.
        AppAuthMsg authMsg = JsonParse.json2class(content, AppAuthMsg.class);
        if (authMsg == null) {
            return;
        }
        // The time is recorded and the notification is shown before the instance check, so they
        // happen even when no application instance exists; only the broadcast needs one.
        setDateValue();

        ServiceItemBO serviceItemBO = MsgProcessorDAO.changeObj2Service(authMsg);
        newMsgCount++;
        NotificationMsgUtils.showProjNotification(serviceItemBO);

        if(PelraraApplication.getInstance()!=null) {
            Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG");
            // Receivers find the parsed AppAuthMsg in the ResultInfo data map under "authMsg".
            ResultInfo resultInfo = new ResultInfo(true);
            Map<String, Object> params = new HashMap<>();
            params.put("authMsg", authMsg);
            resultInfo.setData(params);
            intent.putExtra("result", resultInfo);
            intent.setPackage(PelraraApplication.getInstance().getPackageName());
            PelraraApplication.getInstance().sendBroadcast(intent);
        }
    }


    /**
     * 新的PC认证消息处理器
     */
    private void processNewAuthMsg(String content){
        AppNewAuthMsg authMsg = JsonParse.json2class(content, AppNewAuthMsg.class);
        if (authMsg == null) {
            return;
        }
        // For the three known statuses, the msg text is replaced with a sentence built from the
        // park name. Any other status keeps the msg value as parsed. After that the flow matches
        // processAuthMsg, but uses a different broadcast action.
        if(authMsg.getStatus() == Constant.AUTH_CHECKING){
            authMsg.setMsg("你在"+authMsg.getParkName()+"商家身份认证为待认证状态！");
        }
        else if(authMsg.getStatus() == Constant.AUTH_PASSED){
            authMsg.setMsg("你在"+authMsg.getParkName()+"商家身份认证通过！");
        }
        else if(authMsg.getStatus() == Constant.AUTH_NOT_PASS){
            authMsg.setMsg("你在"+authMsg.getParkName()+"商家身份认证未通过！");
        }
        setDateValue();
        ServiceItemBO serviceItemBO = MsgProcessorDAO.changeObj2Service(authMsg);
        newMsgCount++;
        NotificationMsgUtils.showProjNotification(serviceItemBO);
        if(PelraraApplication.getInstance()!=null) {
            Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_AUTH_MSG");
            ResultInfo resultInfo = new ResultInfo(true);
            Map<String, Object> params = new HashMap<>();
            params.put("authMsg", authMsg);
            resultInfo.setData(params);
            intent.putExtra("result", resultInfo);
            intent.setPackage(PelraraApplication.getInstance().getPackageName());
            PelraraApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * 记录最近两次收到消息的时间
     */
    private static void setDateValue() {
        // The first call fills date1 and the second fills date2. Each later call moves date2 into
        // date1 and stores the current time in date2. For calls at t1, t2 and t3 this leaves
        // date1=t2 and date2=t3.
        if (date1 == null)
            date1 = new Date();
        else if (date2 == null)
            date2 = new Date();
        else {
            date1 = date2;
            date2 = new Date();
        }
    }
}
