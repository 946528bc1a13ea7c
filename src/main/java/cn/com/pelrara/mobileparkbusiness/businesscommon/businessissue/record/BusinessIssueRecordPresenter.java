/*
 * Contract for the record screen's presenter: load one page of issues with a URL, parameters, a
 * parse tag and an element class, or revoke an issue.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;

import java.util.Map;

public interface BusinessIssueRecordPresenter extends BasePresenter{
    void getBusinessIssueList(String serverUrl, Map<String, String> params, String parseTag, Class clazz);
    void deleteIssue(Map<String, String> params);
}
