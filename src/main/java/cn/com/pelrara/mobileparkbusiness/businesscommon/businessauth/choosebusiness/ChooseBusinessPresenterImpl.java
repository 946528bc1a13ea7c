/*
 * Connects ChooseBusinessView to ChooseBusinessModel: getBusinessList passes the parameters to the
 * model and turns each listener callback into view updates or toasts. The view reference is
 * nullable and is cleared by onDestroy. Every callback checks it first, so responses that arrive
 * after the screen is destroyed are ignored.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.Business;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.util.List;
import java.util.Map;

class ChooseBusinessPresenterImpl implements ChooseBusinessPresenter {

    @Nullable
    private ChooseBusinessView mChooseBusinessView;
    private ChooseBusinessModel mChooseBusinessModel;

    ChooseBusinessPresenterImpl(@Nullable ChooseBusinessView mChooseBusinessView) {
        this.mChooseBusinessView = mChooseBusinessView;
        // Each presenter builds its own model; the constructor offers no way to pass one in.
        this.mChooseBusinessModel = new ChooseBusinessModelImpl();
    }

    @Override
    public void onDestroy() {
        if (mChooseBusinessView != null) {
            mChooseBusinessView = null;
        }
    }

    @Override
    public void getBusinessList(Map<String, String> params) {
        mChooseBusinessModel.getBusinessList(params, new BaseListListener() {

            @Override
            public void onSuccess(@NonNull ResultInfo ri) {
                if (mChooseBusinessView != null) {
                    // Unchecked cast: the model parsed businessList as a List of Business, so the
                    // map value is expected to have that type.
                    List<Business> businessList = (List<Business>) ri.getData().get("businessList");

                    int listCount = 0;
                    if (businessList != null) {
                        listCount = businessList.size();
                    }

                    // A null or empty list leaves the current results on screen untouched instead
                    // of clearing them.
                    if (listCount != 0) {
                        mChooseBusinessView.setItems(businessList);
                    }

                }
            }

            @Override
            public void onNoData() {
                // Unlike onEmptyData, this shows the toast but keeps the displayed results.
                if (mChooseBusinessView != null) {
                    mChooseBusinessView.showToast("抱歉,未查到包含该名称的商户");

                }
            }

            @Override
            public void onEmptyData() {
                if (mChooseBusinessView != null) {
                    mChooseBusinessView.showToast("抱歉,未查到包含该名称的商户");
                    mChooseBusinessView.setItems(null);
                }
            }

            @Override
            public void onFail(ResultInfo ri) {
                if (mChooseBusinessView != null) {
                    mChooseBusinessView.showToast("查询数据失败");
                }
            }

            @Override
            public void onRequestError(String errorMsg) {
                if (mChooseBusinessView != null) {
                    mChooseBusinessView.showToast("网络请求失败");
                }
            }

            @Override
            public void onReLogin() {
                if (mChooseBusinessView != null) {
                    mChooseBusinessView.reLogin();
                }
            }

            @Override
            public void stop() {

            }
        });
    }
}
