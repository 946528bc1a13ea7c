/*
 * Declares the single operation that requests app info with query parameters.
 */
package cn.com.pelrara.mobileparkbusiness.appinfo;

import java.util.Map;

/**
 * Description: App信息获取接口
 */
public interface AppInfoModel {
    public void getAppInfo(Map<String, String> params);
}
