/*
 * Contract for running a list query against a url with parameters and reporting the outcome to a
 * BaseListListener.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

import java.util.Map;

public interface BaseListModel {
    void doQuery(String url, Map<String, String> params, Class cls, String key, BaseListListener listener);
}
