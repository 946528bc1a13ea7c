/*
 * Receives a broadcast whose "msg" extra holds a JSON string, reads its "MsgType" and "MsgData"
 * fields and hands both to a new MsgProcessor. onReceive only pulls out the extra, and doWithMsg
 * does the parsing and dispatch. Any exception from parsing or processing is logged here rather
 * than thrown back to the system.
 */
package cn.com.pelrara.mobileparkbusiness.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.msg.MsgProcessor;

import org.json.JSONObject;

/**
 * 消息接收器,对接收到的消息进行解析和分发
 */
public class CallbackReceiver extends BroadcastReceiver {
    private static final String TAG = CallbackReceiver.class.getSimpleName();
    private static final String MSG_TYPE = "MsgType";
    private static final String MSG_DATA = "MsgData";

    @Override
    public void onReceive(final Context context, @NonNull Intent intent) {
        String msg = intent.getStringExtra("msg");
        doWithMsg(msg);
    }

    /**
     * 解析并处理消息
     *
     * @param msg 推送消息
     */
    private void doWithMsg(String msg) {
        try {
            LogUtil.d(TAG, msg);
            // A missing or malformed "msg" extra makes this constructor throw, which lands in the
            // catch below, so nothing is dispatched.
            JSONObject jsonObj = new JSONObject(msg);
            // A field absent from the JSON stays as the empty string, so a message lacking MsgType
            // is still passed on, with type "".
            String msgType = "";
            String msgData = "";
            if (jsonObj.has(MSG_TYPE)) {
                msgType = jsonObj.getString(MSG_TYPE);
            }
            if (jsonObj.has(MSG_DATA)) {
                msgData = jsonObj.getString(MSG_DATA);
            }
            if (msgType != null && msgData != null) {
                LogUtil.d(TAG, "MSG_TYPE:" + msgType + ";MSG_DATA:" + msgData);
                MsgProcessor msgPro = new MsgProcessor();
                msgPro.process(msgType, msgData);
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, ex.getMessage());
        }

    }

}
