/*
 * Receives Umeng push intents in a background service. It parses the JSON in the "body" extra into
 * a UMessage, reports it with UTrack, and forwards only the message's custom field as the "msg"
 * extra of a broadcast limited to this app.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;

import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Function：友盟推送消息接收的处理类（后台静默接收)
 */
public class MsgPushService extends UmengBaseIntentService {

    private static final String TAG=MsgPushService.class.getName();

    @Override
    protected void onMessage(Context context, @NonNull Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            JSONObject jsonObject = new JSONObject(message);
            final UMessage msg = new UMessage(jsonObject);
            // A click is reported for every message received, before it is forwarded.
            UTrack.getInstance(context).trackMsgClick(msg);
            final String msgNeed = msg.custom;
            // The broadcast is posted to the main looper, so it is sent from the main thread.
            // msgNeed is final so the Runnable can capture it.
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_YOUMENG_NEW_MSG");
                    intent.putExtra("msg", msgNeed);
                    intent.setPackage(PelraraApplication.getInstance().getPackageName());
                    PelraraApplication.getInstance().sendBroadcast(intent);
                }
            });
        }catch (Exception e){
            // A missing body or invalid JSON ends up here; the error is only logged and nothing is
            // broadcast.
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
