/*
 * Decides where the home screen goes after login by fetching the business authorization list and
 * turning it into one MainView call. getBusinessAuthedList hands a listener to MainModelImpl. On
 * success the list is scanned in order, and the first passed entry does one of two things. It
 * either fills the shared BusinessConfig through initBusinessConfig and refreshes the view, or
 * sends the user to the old main screen. onDestroy clears the view reference, and every view call
 * checks it for null, so callbacks arriving afterwards can still update BusinessConfig but touch
 * no screen.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.appinfo.AppInfoModel;
import cn.com.pelrara.mobileparkbusiness.appinfo.AppInfoModelImpl;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessInfo;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MainPresentImpl implements MainPresenter {
    private final String TAG = MainPresentImpl.class.getSimpleName();
    private MainView mView;
    private MainModel mModel;
    private AppInfoModel mAppInfoModel;

    /**
     * Building the presenter also starts an app-info request with an empty parameter map; this
     * class never reads its result.
     */
    MainPresentImpl(MainView view) {
        mView = view;
        mModel = new MainModelImpl();
        mAppInfoModel = new AppInfoModelImpl();
        mAppInfoModel.getAppInfo(new HashMap<String, String>());
    }

    @Override
    public void getBusinessAuthedList(Map<String, String> params) {

        mModel.getBusinessAuthedList(params, new BaseNetListener() {
            @Override
            public void onSuccess(ResultInfo result) {
                // The model only calls onSuccess with a non-null, non-empty list under this key;
                // the check below repeats that guard and treats an empty list as no authorization.
                List<BusinessUserAuth> businessUserAuthList = (List<BusinessUserAuth>) result.getData().get("getBusinessAuthList");

                // Counts entries awaiting review; the count only matters if no passed entry ends
                // the loop first.
                int checkingCount=0;

                if(businessUserAuthList == null || businessUserAuthList.size() == 0){
                    if(mView != null){
                        mView.authNotPass();
                    }
                    return;
                }

                // Example: for [checking, passed with new type], the loop counts one, then the
                // passed entry configures the business, calls refreshAuthInfo and returns, so
                // isAuthing is never called. If every entry has some other status, the view gets
                // no call at all.
                for(int i = 0; i < businessUserAuthList.size(); i++){
                    BusinessUserAuth businessUserAuth = businessUserAuthList.get(i);

                    if(businessUserAuth.getStatus() == Constant.AUTH_PASSED){//认证通过
                        // Only PARK_AUTH_TYPE_NEW fills BusinessConfig; any other type leaves it
                        // untouched and switches to the old main screen.
                        if(businessUserAuth.getAuthType() == Constant.PARK_AUTH_TYPE_NEW){
                            initBusinessConfig(businessUserAuth);

                            if(mView != null){
                                mView.refreshAuthInfo();
                            }
                        }else{
                            if(mView != null){
                                mView.gotoOldMain();
                            }
                        }
                        // Returning here means the first passed entry in list order wins, and
                        // later entries are not examined.
                        return;

                    }else if(businessUserAuth.getStatus() == Constant.AUTH_CHECKING){ //等待审核

                        ++checkingCount;

                    }
                }

                if(checkingCount > 0){
                    if(mView != null){
                        mView.isAuthing();
                    }
                }

            }

            @Override
            public void onEmptyData() {
                if(mView != null){
                    mView.authNotPass();
                }
            }

            @Override
            public void onRequestError(String error) {

            }

            @Override
            public void onFail(ResultInfo result) {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onReLogin() {
                // A relogin demand from the network layer is forwarded to the view, if one is
                // still attached.
                if(mView != null){
                    mView.reLogin();
                }
            }
        });

    }

    /**
     * 已有认证信息
     */
    private void initBusinessConfig(@Nullable BusinessUserAuth businessUserAuth){
        if(businessUserAuth != null){
            // Copies the chosen authorization into the BusinessInfo that BusinessConfig returns,
            // then stores it back; properties not set here keep their previous values.
            BusinessInfo businessInfo = BusinessConfig.getBusinessInfo();

            businessInfo.setBusinessID(businessUserAuth.getBusinessID());
            businessInfo.setBusinessUserID(businessUserAuth.getBusinessUserID());
            businessInfo.setBusinessName(businessUserAuth.getBusinessName());
            businessInfo.setParkID(businessUserAuth.getParkID());
            businessInfo.setParkAuthType(businessUserAuth.getAuthType());
            businessInfo.setParkOperatorID(businessUserAuth.getParkOperatorID());
            businessInfo.setParkName(businessUserAuth.getParkName());
            businessInfo.setOperatorName(businessUserAuth.getParkOperatorName());
            businessInfo.setRights(businessUserAuth.getRights());
            businessInfo.setBusinessUserName(businessUserAuth.getBusinessUserName());
            businessInfo.setWxpayBusinessAccountID(businessUserAuth.getWxpayBusinessAccountID());

            BusinessConfig.setBusinessInfo(businessInfo);

            // postEvent runs after setBusinessInfo, so BusinessConfig already holds the new
            // business when the view is told the park name.
            if (mView != null) {
                mView.postEvent(businessUserAuth.getParkName());
            }

        }
    }

    /**
     * 未通过认证
     */
    private void noAuthed(){
        if(mView != null){
            mView.authNotPass();
        }
    }

    /**
     * 查找指定类型且已通过认证的商户，找到则用其初始化商户信息
     */
    private boolean isExistAuthed(final @NonNull List<BusinessUserAuth> businessUserAuthList, int businessCodeType){
        LogUtil.i(TAG, "之前选择的商户现在处于非认证状态");
        for(int i = 0; i < businessUserAuthList.size(); i++){
            BusinessUserAuth businessUserAuth = businessUserAuthList.get(i);

            if(businessCodeType == businessUserAuthList.get(i).getAuthType() && Constant.AUTH_PASSED == businessUserAuthList.get(i).getStatus() && mView != null){
                initBusinessConfig(businessUserAuth);
                mView.initBusiness();

                if(BusinessConfig.getParkAuthType() != Constant.PARK_AUTH_TYPE_OLD){
                    mView.initPage();
                }
               return true;
            }
        }


        return false;
    }

    @Override
    public void onDestroy() {
        // Only the reference is dropped; a request already in flight still completes, and its
        // callback then finds mView null.
        if(mView != null) {
            mView = null;
        }
    }

}
