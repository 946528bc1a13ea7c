/*
 * Holds the server result fields success, login, message and a map of named data values, and is
 * serializable so it can be passed as a Serializable. login starts as true, and data starts as an
 * empty map instead of null.
 */
package cn.com.pelrara.mobileparkbusiness.common.netutil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务器返回结果：{success, login, message, data}
 */
public class ResultInfo<T> implements Serializable {
    private boolean success;
    /**
     * Defaults to true, so a result that never sets it reads as still logged in.
     */
    private boolean login = true;
    private String message;
    /** 没有数据（缺省、null 或 []）时为空表，不为 null */
    private Map<String, T> data = new HashMap<>();

    public ResultInfo() {
    }

    public ResultInfo(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, T> getData() {
        return data;
    }

    public void setData(Map<String, T> data) {
        this.data = data;
    }

    /**
     * Adds one entry under key, replacing any earlier value for that key.
     */
    public void setData(String key, T value) {
        // Creates a new map when an earlier setData(Map) call stored null.
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(key, value);
    }
}
