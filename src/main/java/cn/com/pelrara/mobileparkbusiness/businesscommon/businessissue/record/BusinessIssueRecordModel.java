/*
 * Extends the shared list-query contract with deleteIssue, which sends the given parameters and
 * reports the outcome to a BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListModel;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

public interface BusinessIssueRecordModel extends BaseListModel{

    void deleteIssue(Map<String, String> params, BaseNetListener listener);
}
