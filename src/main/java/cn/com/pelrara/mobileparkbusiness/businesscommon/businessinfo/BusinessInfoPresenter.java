/*
 * Coordinates the merchant info screen. onStart reloads the merchant ids and name from
 * BusinessConfig, shows the name and requests the balance and duration. The first discount page is
 * requested only from dealBusinessInfo after that reply succeeds, so the two requests run in
 * sequence. queryType records whether the current discount request is a refresh (offset 0) or a
 * load-more, and dealBusinessDiscountInfo uses it to replace or append the view's list. Every view
 * call checks mView, which onDestroy sets to null, so replies that arrive after the screen is gone
 * are dropped.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessAccountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessInfoPresenter {
    private static final String TAG = BusinessInfoPresenter.class.getSimpleName();
    @Nullable
    private BusinessInfoView mView;
    private BusinessInfoModel mModel;
    /**
     * Cached by onStart. requestBusinessDiscountInfo sends these cached values, so it expects
     * onStart to have run first.
     */
    private int businessID, parkID;
    @Nullable
    private String businessName;
    // 判断查询方式,默认为下拉刷新(1:下拉刷新, 2:加载更多)
    private int queryType = 1;

    BusinessInfoPresenter(@Nullable BusinessInfoView view) {
        this.mView = view;
        mModel = new BusinessInfoModelImpl();
    }

    public void onStart() {
        businessID = BusinessConfig.getBusinessID();
        parkID = BusinessConfig.getParkID();
        businessName = BusinessConfig.getBusinessName();
        LogUtil.i(TAG, "businessID:" + businessID + ",parkID:" + parkID + ",businessName:" + businessName);
        if (mView != null) {
            mView.setBusinessName(businessName);
        }

        requestBusinessInfo();
    }

    /**
     * @return void
     * @description 请求商户余额及时长
     */
    public void requestBusinessInfo() {
        if (mView != null) {
            // This check reads parkID fresh from BusinessConfig rather than the cached field. A
            // value of zero or less shows a toast and sends nothing, so no discount list is loaded
            // either.
            if (BusinessConfig.getParkID() <= 0) {
                mView.showToast("车场ID错误，不能获取到商家信息！");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("parkID", "" + BusinessConfig.getParkID());
            params.put("businessID", String.valueOf(businessID));
            mModel.requestBusinessInfo(params, this);
        }
    }

    public void requestBusinessDiscountInfo(int offset, int rows) {
        // An offset of 0 marks a refresh and any other offset marks a load-more, which decides
        // later whether the old rows are cleared.
        queryType = offset == 0 ? 1 : 2;
        Map<String, String> params = new HashMap<>();
        params.put("parkID", String.valueOf(parkID));
        params.put("businessID", String.valueOf(businessID));
        params.put("offset", offset + "");
        // 默认每页15条
        params.put("rows", (rows == 0 ? Constant.PAGENUM : rows) + "");
        if (mView != null) {
            mView.showPd();
        }

        // The request goes out even when the view is gone; the reply handlers check mView instead.
        mModel.requestBusinessDiscountInfo(params, this);
    }

    /**
     * @param info 结果对象
     * @return void
     * @description 处理商户余额及时长返回的结果
     */
    @SuppressWarnings("unchecked")
    public void dealBusinessInfo(@Nullable ResultInfo info) {
        if (mView != null) {
            if (info != null && info.isSuccess()) {
                if (info.getData() != null) {
                    // If the key is absent, both figures show as unknown. The balance is formatted
                    // with 2 decimals and the duration with 0.
                    if (info.getData().get("balanceAndDuration") != null) {
                        BusinessAccountInfo businessAccountInfo = (BusinessAccountInfo) info.getData().get("balanceAndDuration");
                        if (businessAccountInfo != null) {
                            // 设置钱包金额和时长
                            mView.setAccountMoney(StringUtil.getFormatWithDot(businessAccountInfo.getBalance(), 2));
                            mView.setAccountTime(StringUtil.formatNumWithUnit(businessAccountInfo.getDuration(), 0));
                        }
                    } else {
                        mView.setAccountMoney("未知");
                        mView.setAccountTime("未知");
                    }
                } else {
                    mView.setAccountMoney("未知");
                    mView.setAccountTime("未知");
                }
                // 查询Coupon
                requestBusinessDiscountInfo(0, 0);
            } else {
                // On failure only a toast is shown, and the discount list is not requested.
                mView.showToast("数据请求失败");
            }
        }
    }

    /**
     * @param result 结果对象
     * @return void
     * @description 处理BusinessDiscount列表
     */
    @SuppressWarnings("unchecked")
    public void dealBusinessDiscountInfo(@Nullable ResultInfo result) {
        if (mView != null) {
            mView.hidePd();
            // A null or unsuccessful result goes to the view's onFail, which switches to the
            // no-network panel.
            if (result == null || !result.isSuccess()) {
                mView.onFail(result);
                return;
            }
            if (result.getData() != null
                    && result.getData().get("getCouponTypeList") != null) {
                List<BusinessDiscountInfo> couponList = (List<BusinessDiscountInfo>) result.getData().get("getCouponTypeList");
                if (couponList.size() > 0) {
                    mView.setRefreshEnable(true);
                    // For a refresh, the old rows are cleared before the new page is appended, so
                    // the list is replaced instead of doubled.
                    if (queryType == 1) {
                        mView.setItems(null);
                        Date date = new Date();
                        mView.setRefreshTime(date);
                    }
                    mView.setItems(couponList);
                    mView.showOnSuccess();
                    // A short page means there is nothing more to load. For example, if PAGENUM is
                    // 15, a reply of 10 turns load-more off, while a reply of exactly 15 leaves it
                    // on.
                    if (couponList.size() < Constant.PAGENUM) {
                        mView.setPullLoadEnable(false);
                    } else {
                        mView.setPullLoadEnable(true);
                    }
                } else {
                    // An empty page returns early, so dataNotify is not called on this path.
                    mView.onEmptyData(queryType);
                    return;
                }
                mView.setRefreshEnable(true);
                // The adapter is notified once, after both the clear and the append, so it redraws
                // the final list.
                mView.dataNotify();
            } else {
                mView.onEmptyData(queryType);
            }
        }
    }

    /**
     * @param errorMsg 错误消息
     * @return void
     * @description 网络请求失败
     */
    public void onRequestError(String errorMsg) {
        if (mView != null) {
            mView.hidePd();
            if (!StringUtil.isNull(errorMsg)) {
                mView.showToast("网络请求失败:" + errorMsg);
            } else {
                mView.showToast("网络请求失败");
            }
        }
    }

    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Hides the dialog before the view navigates to the login screen.
     */
    public void reLogin() {
        if (mView != null) {
            mView.hidePd();
            mView.reLogin();
        }
    }

    public void stop() {
        if (mView != null) {
            mView.stop();
        }
    }
}
