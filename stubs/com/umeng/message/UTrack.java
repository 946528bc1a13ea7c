// Stand-in for the Umeng push SDK (com.umeng.message), which Maven Central does not serve: the
// message statistics. It keeps the ids of the messages reported as clicked.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {

    private static UTrack instance;

    private final List<String> clickedMsgIds = new ArrayList<>();

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public synchronized void trackMsgClick(UMessage msg) {
        clickedMsgIds.add(msg.msg_id);
    }

    /**
     * 已统计为点击的消息 id
     */
    public synchronized List<String> getClickedMsgIds() {
        return new ArrayList<>(clickedMsgIds);
    }
}
