// Stand-in for the Umeng push SDK (com.umeng.message), which Maven Central does not serve: one
// push message, read from its JSON ({"body":{"custom":..., ...}, ...}).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    /**
     * 自定义消息内容（body.custom）
     */
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        custom = json.getJSONObject("body").optString("custom", null);
    }
}
