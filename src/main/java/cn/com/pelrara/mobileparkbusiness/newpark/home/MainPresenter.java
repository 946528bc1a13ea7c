/*
 * Declares the presenter operation that requests the authorized-business list, plus the onDestroy
 * it inherits from BasePresenter.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;

import java.util.Map;

public interface MainPresenter extends BasePresenter {
    /**
     * 获取认证商户列表
     */
    void getBusinessAuthedList(Map<String, String> params);
}
