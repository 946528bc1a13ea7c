/*
 * Builds the certification list query, starts it through the model, and turns its outcome into
 * view callbacks. getMyCertify records in queryType whether the call is a refresh or a load-more,
 * shows a progress indicator, and sends the request. Then dealMyCertify, onRequestError or
 * onReLogin runs with the result. The first two hide progress and pass queryType back, so the view
 * can tell the two kinds of call apart. After onDestroy the view is null and every callback does
 * nothing.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/************************************************
 * Description:    和M,V关联
 ************************************************/

class MyCertifyPresenterImpl extends BaseListPresenter {
    @Nullable
    private MyCertifyView mView;
    private MyCertifyModel mModel;

    MyCertifyPresenterImpl(@Nullable MyCertifyView myView) {
        this.mView = myView;
        mModel = new MyCertifyModelImpl();
        queryType = 1;
    }

    void getMyCertify(int offset, int rows) {
        // 1: 刷新, 2: 加载更多
        queryType = offset == 0 ? 1 : 2;
        Map<String, String> param = new HashMap<>();
        param.put("userID", UserConfig.getUserID() + "");
        param.put("authType", "-1");
        param.put("offset", offset + "");
        // A rows value of 0 or less falls back to Constant.PAGENUM.
        param.put("rows", rows <= 0 ? Integer.toString(Constant.PAGENUM) : rows + "");
        param.put("useNew", "1");
        if (mView != null) {
            mView.showPd();
        }
        mModel.getMyCertify(param, this);
    }


    @Override
    public void onRefresh(Map<String, String> param) {

    }

    @Override
    public void onLoadMore(Map<String, String> param) {

    }


    @SuppressWarnings("unchecked")
    public void dealMyCertify(@NonNull ResultInfo data) {//处理认证列表结果
        if (mView != null) {
            mView.hidePd();
            // Both the login flag and the success flag must hold, otherwise the whole ResultInfo
            // goes to onFail. A missing data map, a missing list and an empty list all lead to
            // onEmptyData with the current queryType.
            if (data.isLogin() && data.isSuccess()) {//获取数据成功
                if (data.getData() != null) {
                    if (data.getData().get("getBusinessAuthList") != null) {
                        List<BusinessUserAuth> myCertifyList = (List<BusinessUserAuth>) data.getData().get("getBusinessAuthList");
                        if (myCertifyList.size() != 0) {
                            mView.onSuccess(queryType, myCertifyList);
                        } else {
                            mView.onEmptyData(queryType);
                        }
                    } else {
                        mView.onEmptyData(queryType);
                    }
                } else {
                    mView.onEmptyData(queryType);
                }

            } else {//获取数据失败
                mView.onFail(data);
            }
        }
    }

    public void onRequestError(String err) {
        if (mView != null) {
            mView.hidePd();
            if (!StringUtil.isNull(err)) {
                mView.onRequestError(err);
            } else {
                // A null or empty error string is replaced by a fixed network-request-failed
                // message.
                mView.onRequestError("网络请求失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    public void onReLogin() {
        if (mView != null) {
            mView.reLogin();
        }
    }
}
