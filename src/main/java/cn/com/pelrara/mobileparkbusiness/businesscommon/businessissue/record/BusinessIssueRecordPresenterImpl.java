/*
 * Presenter for an issue record screen: it forwards list queries and delete requests to a model it
 * creates itself and relays each model callback to the view. onDestroy drops the view reference,
 * and every callback checks it first, so responses that arrive after the screen is gone are
 * ignored. The model reference is kept for the presenter's whole life.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.List;
import java.util.Map;

public class BusinessIssueRecordPresenterImpl implements BusinessIssueRecordPresenter {
    /**
     * Nulled by onDestroy and checked before each use, because model callbacks can arrive after
     * that.
     */
    private BusinessIssueRecordView mView;
    private BusinessIssueRecordModel mModel;

    public BusinessIssueRecordPresenterImpl(BusinessIssueRecordView mView) {
        this.mView = mView;
        // Each presenter builds and owns its own model instance.
        this.mModel = new BusinessIssueRecordModelImpl();
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Queries one page of issues. parseTag is handed to the model and is also the key that picks
     * the list out of the response data.
     */
    @Override
    public void getBusinessIssueList(String url, Map<String, String> params, final String parseTag, Class clazz) {
        if (mModel != null){
            mModel.doQuery(url, params, clazz, parseTag, new BaseListListener() {
                @Override
                public void onSuccess(ResultInfo info) {
                    // Unchecked cast: whatever the response data holds under parseTag is passed to
                    // the view as its list.
                    List list = (List) info.getData().get(parseTag);
                    if (mView != null){
                        mView.onSuccess(list);
                    }
                }

                @Override
                public void onNoData() {
                    if (mView != null){
                        mView.onNoData();
                    }
                }

                @Override
                public void onEmptyData() {
                    if (mView != null){
                        mView.onEmptyData();
                    }
                }

                @Override
                public void onFail(ResultInfo info) {
                    if (mView != null){
                        mView.onFail(info);
                    }
                }

                @Override
                public void onRequestError(String errorMsg) {
                    if (mView != null){
                        mView.onRequestError(errorMsg);
                    }
                }

                @Override
                public void onReLogin() {
                    if (mView != null){
                        mView.reLogin();
                    }
                }

                @Override
                public void stop() {

                }
            });
        }
    }

    /**
     * Shows the progress dialog before the request. Success, failure, request error and relogin
     * each hide it again. A server failure and a request error both end in onDeleteFail, with the
     * server message or the error text.
     */
    @Override
    public void deleteIssue(Map<String, String> params) {
        if (mView != null){
            mView.showPd();
        }
        if (mModel != null){
            mModel.deleteIssue(params, new BaseNetListener() {
                @Override
                public void onSuccess(ResultInfo info) {
                    if (mView != null){
                        mView.hidePd();
                        mView.onDeleteSuccess();
                    }
                }

                @Override
                public void onFail(ResultInfo info) {
                    if (mView != null){
                        mView.hidePd();
                        mView.onDeleteFail(info.getMessage());
                    }
                }

                @Override
                public void onRequestError(String errorMsg) {
                    if (mView != null){
                        mView.hidePd();
                        mView.onDeleteFail(errorMsg);
                    }
                }

                @Override
                public void onReLogin() {
                    if (mView != null){
                        mView.hidePd();
                        mView.reLogin();
                    }
                }

                // Empty and no-data callbacks do nothing, so the progress dialog stays shown if
                // either fires.
                @Override
                public void onEmptyData() {

                }

                @Override
                public void onNoData() {

                }
            });
        }
    }
}
