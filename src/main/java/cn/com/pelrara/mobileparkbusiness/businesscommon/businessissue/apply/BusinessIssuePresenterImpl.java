/*
 * Validates the business issue application form and, if it passes, submits it through
 * BusinessIssueModelImpl.doQuery, sending each network outcome back to the view. verify reads the
 * plate and entry-time text from the view and shows a toast for the first rule that fails.
 * onDestroy clears the shared mView field, and each callback checks it for null, so a response
 * that arrives after that touches no view. On success the form is cleared and the screen closed;
 * on failure, re-login or request error, hidePd is called first.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.util.Date;
import java.util.Map;

public class BusinessIssuePresenterImpl implements BusinessIssuePresenter{
    private BusinessIssueView mView;
    private BusinessIssueModel mModel;

    public BusinessIssuePresenterImpl(BusinessIssueView view) {
        this.mView = view;
        this.mModel = new BusinessIssueModelImpl();
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Shows the clear-plate control only when StringUtil.isNull reports the plate text as not
     * empty, and hides it otherwise.
     */
    @Override
    public void plateChange() {
        if (mView != null) {
            if (!StringUtil.isNull(mView.getPlate())) {
                mView.showClearPlate(true);
            } else {
                mView.showClearPlate(false);
            }
        }
    }

    @Override
    public void doBusinessIssue(String serverUrl, Map<String, String> params, String parseTag, Class clazz) {
        // Validation runs before showPd, so a rejected form shows only its toast and sends no
        // request. verify reads mView without a null check, so this must not be called after
        // onDestroy.
        if (!verify()) {
            return;
        }

        if (mView != null) {
            mView.showPd();
        }
        if (mModel != null) {
            mModel.doQuery(serverUrl, params, clazz, parseTag, new BaseListListener(){

                @Override
                public void onSuccess(ResultInfo result) {
                    if (mView != null) {
                        mView.hidePd();
                        mView.showToast("申请成功！");
                        mView.clearAll();

                        mView.closeActivity();
                    }
                }

                @Override
                public void onNoData() {

                }

                @Override
                public void onEmptyData() {

                }

                @Override
                public void onFail(ResultInfo result) {
                    if (mView != null) {
                        mView.hidePd();
                        // An empty server message, as judged by StringUtil.isNull2, is replaced by
                        // a generic "request failed, try later" text.
                        mView.showToast(StringUtil.isNull2(result.getMessage())?"请求失败，请稍后再试！":result.getMessage());
                    }
                }

                @Override
                public void stop() {

                }

                @Override
                public void onReLogin() {
                    if (mView != null) {
                        mView.hidePd();
                        mView.reLogin();
                    }
                }

                @Override
                public void onRequestError(String errMsg) {
                    if (mView != null) {
                        mView.hidePd();
                        mView.showToast(errMsg);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false:
     * plate present, plate format, both entry times parse with the pattern yyyy-MM-dd HH:mm:ss,
     * then their order.
     */
    private boolean verify() {
        if (StringUtil.isNull2(mView.getPlate())) {
            mView.showToast("请输入车牌号！");
            return false;
        }
        // The plate passes if either the "1" or the "0" variant of RegularExpression.isPlate
        // accepts it.
        if (!RegularExpression.isPlate(mView.getPlate(), "1") && !RegularExpression.isPlate(mView.getPlate(), "0")) {
            mView.showToast(String.format("车牌号:%s格式错误，请重新填写。", mView.getPlate()));
            return false;
        }

        Date end = DateUtil.strToFormatDate(mView.getEndTimeForIn(), "yyyy-MM-dd HH:mm:ss");
        Date start = DateUtil.strToFormatDate(mView.getStartTimeForIn(), "yyyy-MM-dd HH:mm:ss");

        // If either parse gives null, the form is rejected here, before getTime is called on it
        // below.
        if (end == null || start == null) {
            mView.showToast("进场时间（止）或 进场时间（起）错误！");
            return false;
        }

        // When view types 1 and 2 are both filled, end must be strictly later: 08:00:00 to
        // 08:00:00 gives diff 0 and is rejected.
        if (!mView.isEmpty(1) && !mView.isEmpty(2)) {
            long diff = end.getTime() - start.getTime();
            if (diff <= 0) {
                mView.showToast("进场时间（止）不能早于进场时间（起）！");
                return false;
            }
        }
        // When only view type 2 is filled, the parsed times are still compared, and this toast
        // appears only when diff is zero or negative.
        if (mView.isEmpty(1) && !mView.isEmpty(2)) {
            long diff = end.getTime() - start.getTime();
            if (diff <= 0) {
                mView.showToast("进场时间（起）不能为空！");
                return false;
            }
        }
        return true;
    }


}
