/*
 * Presenter-side contract mirroring the model's single app-info request with parameters.
 */
package cn.com.pelrara.mobileparkbusiness.appinfo;

import java.util.Map;

/**
 * Description: App信息Presenter接口
 */
public interface AppInfoPresenter {
    public void getAppInfo(Map<String, String> params);
}
