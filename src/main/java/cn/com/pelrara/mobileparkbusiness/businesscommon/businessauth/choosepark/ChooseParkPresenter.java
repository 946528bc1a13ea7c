/*
 * Presenter contract for the park search, adding the park-list request to the base lifecycle.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;

import java.util.Map;

public interface ChooseParkPresenter extends BasePresenter {
    void getParkList(Map<String, String> params);
}
