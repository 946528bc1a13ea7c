/*
 * Checks the form read through BusinessAuthView, builds the request parameters, shows progress and
 * passes the request to the model with itself as the callback. The model's callbacks hide progress
 * and update the view. onDestroy clears mView, and every callback checks it, so replies that
 * arrive after the screen is gone have no effect.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import java.util.HashMap;
import java.util.Map;

public class BusinessAuthPresenterImpl {
    private String TAG=getClass().getSimpleName();
    private BusinessAuthModel mModel;
    @Nullable
    private BusinessAuthView mView;

    BusinessAuthPresenterImpl(@Nullable BusinessAuthView mView) {
        this.mModel=new BusinessAuthModelImpl();
        this.mView=mView;
    }

    /**
     * 商户认证申请
     */
    void apply4Certification() {
        if (mView!=null) {
            // -1 is the activity's marker for no business chosen.
            if (mView.getBusinessID()==-1 || mView.getBusinessName()==null) {
                mView.showToast("请选择商户");
                return;
            }
            // The auth code is the only required text. Person, phone and address are sent as they
            // are, even when empty.
            if (StringUtil.isNull(mView.getAuthCode())) {
                mView.showToast("请输入商家认证码");
                return;
            }

            Map<String, String> params = new HashMap<>();
            // Numbers go out as strings, for example "0" for a new application's authID.
            params.put("authID", "" + mView.getAuthID());
            params.put("userID", "" + UserConfig.getUserID());
            params.put("parkID", "" + mView.getParkID());
            params.put("businessID", "" + mView.getBusinessID());
            // Always sent as "0".
            params.put("businessUserID", "0");
            params.put("businessAuthCode", mView.getAuthCode());
            params.put("authUserName", mView.getAuthPerson());
            params.put("telNo", mView.getTelNo());
            params.put("address", mView.getAddress());

            // Progress is shown before the request. onSuccess, onFail and onRequestError all hide
            // it again.
            mView.showPd();// 显示进度框
            mModel.apply4Certification(params,this);
        }
    }



    /**
     * 释放视图引用
     */
    public void onDestroy() {
        if (mView != null) {
            mView=null;
        }
    }

    /**
     * 操作成功
     */
    public void onSuccess(ResultInfo resultInfo) {
        hidePd();
        if (mView != null) {
            mView.onAuthSuccess();
        }
    }


    /**
     * 隐藏进度条
     */
    private void hidePd() {
        if (mView != null) {
            mView.hidePd();
        }
    }


    /**
     * 显示无数据提示
     */
    public void onNoData() {
        hidePd();
        if (mView != null) {
            mView.showToast("没有数据");
        }
    }

    /**
     * 显示空数据提示
     */
    public void onEmptyData() {
        hidePd();
        if (mView != null) {
            mView.showToast("没有数据");
        }
    }

    /**
     * 操作失败弹窗提示
     */
    public void onFail(String reason) {
        hidePd();
        if (mView != null) {
            // An empty reason, which the model sends when the server gives no message, falls back
            // to the default failure text.
            if(!StringUtil.isNull(reason)){
                mView.showToast(reason);
            }else{
                mView.showToast("认证失败，请检查信息！");
            }

        }
    }

    /**
     * 请求异常，网络请求失败
     */
    public void onRequestError() {
        hidePd();
        if (mView != null) {
            // Shows the no-network panel, whose tap retries the submission, along with a toast.
            mView.onNetError();
            mView.showToast("网络请求失败");
        }
    }


    public void reLogin() {
        if (mView != null) {
            mView.reLogin();
        }
    }


}
