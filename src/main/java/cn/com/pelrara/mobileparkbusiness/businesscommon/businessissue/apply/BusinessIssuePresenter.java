/*
 * Presenter calls the help-request screen makes: one when the plate is edited and one to submit a
 * request to an endpoint.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;

import java.util.Map;

/**
 * 商户求助
 */

public interface BusinessIssuePresenter extends BasePresenter {
    void plateChange();

    void doBusinessIssue(String url, Map<String, String> params, String parseTag, Class clazz);
}
