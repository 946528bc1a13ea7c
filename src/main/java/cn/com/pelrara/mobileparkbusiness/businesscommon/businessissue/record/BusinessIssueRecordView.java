/*
 * Callbacks through which the presenter reports the outcome of loading the issue list and of
 * deleting an issue, on top of the BaseView methods.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessIssue;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

public interface BusinessIssueRecordView extends BaseView {

    void onEmptyData();

    void onDeleteSuccess();

    void onDeleteFail(String message);

    void onNoData();

    void onRequestError(String message);

    void onFail(ResultInfo info);

    void setItems(List<BusinessIssue.DataBean> data);

    /**
     * Receives the list the presenter pulled from the response data under its parse tag.
     */
    void onSuccess(List<BusinessIssue.DataBean> dataList);
}
