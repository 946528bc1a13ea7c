/*
 * Passes each app-info request unchanged to the model given at construction; a null model only
 * fails when getAppInfo is first called.
 */
package cn.com.pelrara.mobileparkbusiness.appinfo;

import java.util.Map;

/**
 * Description: App信息Presenter接口实现
 */
public class AppInfoPresenterImpl implements AppInfoPresenter {
    private AppInfoModel mAppInfoModel;

    public AppInfoPresenterImpl(AppInfoModel mAppInfoModel) {
        this.mAppInfoModel = mAppInfoModel;
    }

    @Override
    public void getAppInfo(Map<String, String> params) {
        mAppInfoModel.getAppInfo(params);
    }
}
