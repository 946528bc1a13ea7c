/*
 * Runs park-list searches for a ChooseParkView and turns each outcome into view updates or toasts.
 * It owns a ChooseParkModelImpl and passes it a fresh listener for each request. Every callback
 * checks that the view is still attached, since onDestroy can clear it while a request is in
 * flight.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.ParkAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.util.List;
import java.util.Map;

public class ChooseParkPresenterImpl implements ChooseParkPresenter{

    @Nullable
    private ChooseParkView mChooseParkView;
    private ChooseParkModel mChooseParkModel;

    public ChooseParkPresenterImpl(@Nullable ChooseParkView mChooseParkView) {
        this.mChooseParkView = mChooseParkView;
        mChooseParkModel = new ChooseParkModelImpl();
    }

    @Override
    public void onDestroy() {
        if (mChooseParkView != null) {
            mChooseParkView = null;
        }
    }

    @Override
    public void getParkList(Map<String, String> params) {
        mChooseParkModel.getParkList(params, new BaseListListener() {
            @Override
            public void stop() {

            }

            @Override
            public void onSuccess(@NonNull ResultInfo info) {
                if (mChooseParkView != null) {
                    mChooseParkView.hidePd();
                    List<ParkAuth> data = (List<ParkAuth>) info.getData().get("parkList");
                    if (data == null || data.size() == 0) {
                        return;
                    }

                    mChooseParkView.setItems(data);
                }
            }

            @Override
            public void onNoData() {
                if (mChooseParkView != null) {
                    mChooseParkView.hidePd();
                    mChooseParkView.showToast("抱歉,未查到包含该名称的停车场");
                }
            }

            @Override
            public void onEmptyData() {
                if (mChooseParkView != null) {
                    mChooseParkView.hidePd();
                    mChooseParkView.setItems(null);
                }
            }

            @Override
            public void onFail(ResultInfo info) {
                if (mChooseParkView != null) {
                    mChooseParkView.hidePd();
                    mChooseParkView.showToast("查询数据失败");
                }
            }

            @Override
            public void onReLogin() {
                if (mChooseParkView != null) {
                    mChooseParkView.reLogin();
                }
            }

            @Override
            public void onRequestError(String err) {
                if (mChooseParkView != null) {
                    mChooseParkView.hidePd();
                    mChooseParkView.showToast("网络请求失败");
                }
            }
        });
    }
}
