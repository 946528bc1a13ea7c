/*
 * Runs the screen for issuing parking discounts to one licence plate or to a list of plates. It
 * sits between a view and a model. Each action reads input from the view, checks it, builds a
 * string map from the config singletons and the selected discount, and hands the map to the model.
 * Results then update the view through the presenter's callbacks or anonymous listeners. The
 * selected discount, discountID, chargeType, discountRemainNum, sendPlate and sendCount are shared
 * between calls. changeDiscount and getAvailableDiscountCount should run before a send so that
 * these fields are current. onDestroyView detaches the view, and every view access here first
 * checks that it is still attached.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.Bill;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessAccountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.bo.UserQrCodeInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sendDiscount, requestNear30mSendInfo and searchPlate pass the presenter itself to the model as
 * the callback target. The other requests use anonymous BaseNetListener instances.
 */
class SendParkDiscountPresenter {
    private SendParkDiscountModel mModel;
    /**
     * Set to null by onDestroyView, so delayed runnables and late network callbacks skip all view
     * work once the screen is gone.
     */
    @Nullable
    private SendParkDiscountView mView;
    private final String TAG = getClass().getSimpleName();

    /**
     * plate is written only through setPlate, which batchSendDiscount calls for each list entry,
     * so afterwards it holds the last plate. sendPlate is the upper-cased view input sent as the
     * "plate" or "plates" parameter.
     */
    private String plate;
    private String sendPlate;

    /**
     * Captured from the view inside either verify method and sent as "count".
     */
    private int sendCount = 0;//优惠的次数
    /**
     * Set by changeDiscount. It is null until then, so gotoQrcodeImage refuses to continue, and
     * the auto-buy rule in the send paths falls back to the user setting.
     */
    @Nullable
    private Discount discount = null;
    /**
     * Stays 0 until a discount is chosen. It is sent as "discountID" by sends, count queries and
     * the QR bundle.
     */
    private int discountID = 0;
    /**
     * Written only by a successful getAvailableDiscountCount. When chargeType is 1, both verify
     * methods refuse to send while it is 0 or less.
     */
    private int discountRemainNum = 0;//优惠券的可售数量
    /**
     * Copied from the selected discount. Type 1 is the kind the code's own comments call parking
     * coupons, whose sends are limited by discountRemainNum.
     */
    private int chargeType;
    @NonNull
    private Gson gson = new Gson();

    /**
     * The view may be null, and every view call below is guarded. A fresh
     * SendParkDiscountModelImple is made for each presenter.
     */
    SendParkDiscountPresenter(@Nullable SendParkDiscountView sendParkDiscountView) {
        mView = sendParkDiscountView;
        mModel = new SendParkDiscountModelImple();
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    private void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Stops at the first failed check in verify, which also fills sendCount and sendPlate used in
     * the map below. The progress dialog opened here is closed by onSendSuccess, onSendFail or
     * onRequestError through the delayed hidePd.
     */
    void sendDiscount() {
        if (!verify()) return;

        Map<String, String> map = new HashMap<>();
        map.put("userID", "" + UserConfig.getUserID());
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("discountID", "" + discountID);
        map.put("businessUserID", "" + BusinessConfig.getBusinessUserID());
        map.put("plate", sendPlate);
        map.put("count", "" + sendCount);

        //停车券的自动购买只能是否的
        if (discount != null && discount.getChargeType() == 1) {
            // A type 1 discount is always sent with UNAUTO, whatever the user's auto-buy setting.
            // This uses the discount object, which changeDiscount keeps in step with the
            // chargeType field.
            map.put("auto", Constant.UNAUTO);
        } else {
            map.put("auto", BusinessConfig.isAutoBuy() ? Constant.AUTO : Constant.UNAUTO);
        }
        LogUtil.i(TAG, "isAutoBuy:(1是自动购买)" + BusinessConfig.isAutoBuy());
        map.put("withoutTwiceRequest", "withoutTwiceRequest");

        if (null != mView) {
            mView.showPd();
            mView.setPdMsg("发券中");
        }
        mModel.sendDiscount(map, this);
    }

    /**
     * Runs the same checks as sendDiscount, then asks for the recent send number for sendPlate.
     * showSendNumTips handles a result carrying "alreadySendNum" and goes on to sendDiscount when
     * nothing was sent yet, which runs verify a second time.
     */
    void requestNear30mSendInfo() {
        if (!verify()) return;

        Map<String, String> map = new HashMap<>();
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("businessID", "" + BusinessConfig.getBusinessID());
        map.put("plate", sendPlate);
        mModel.getNear30mSendNum(map, this);
    }

    /**
     * Order matters. sendCount is stored before any count check, so it is updated even when a
     * later check fails. Example: chargeType 1, discountRemainNum 3, count 5 and a valid plate
     * pass every check until the remaining-number comparison, which rejects them.
     */
    private boolean verify() {
        if (null == mView) return false;

        if (BusinessConfig.getBusinessID() == -1) {
            mView.showToast("你没有可以发券的认证通过");
            return false;
        }

        sendCount = mView.getSendNum();
        if (discountRemainNum <= 0 && chargeType == 1) {
            mView.showToast("优惠券数量为0，请先购买!");
            return false;
        }
        if (mView.getSendNum() == 0) {
            mView.showToast("购券数量不能小于 1 张，请输入发券数量");
            return false;
        }

        // The plate is upper-cased before the format check against the plate type chosen in the
        // view, and this upper-cased form is what gets sent.
        sendPlate = mView.getPlate().toUpperCase();
        LogUtil.i(TAG, "plate:" + sendPlate);

        String plateType = mView.getPlateType();
        if (StringUtil.isNull(sendPlate)) {
            mView.showToast("请填写车牌");
            return false;
        } else if (!RegularExpression.isPlate(sendPlate, plateType)) {
            mView.showToast(String.format("车牌号:%s格式错误，请重新填写。", sendPlate));
            return false;
        }

        //停车券的发放数量不能大于余额
        if (chargeType == 1 && sendCount > discountRemainNum) {
            mView.showToast("发放失败，发放数量大于剩余数量");
            return false;
        }

        //检测长有无超过最大值
        if (mView.getSendNum() >= StringUtil.getMaxNum()) {
            // The test is >=, so a count equal to StringUtil.getMaxNum() is already rejected.
            mView.showToast("最大发券数量不超过 " + StringUtil.getMaxNum() + " 张，如还需继续发券，请分多次进行");
            return false;
        }

        return true;
    }

    /**
     * Sends the view's plate text unchanged, not upper-cased, as "searchText". Results come back
     * through the presenter, for example to showPlate or hidePlateList.
     */
    void searchPlate() {
        if (mView != null) {
            String plate = mView.getPlate();
            Map<String, String> map = new HashMap<>();
            map.put("parkID", "" + BusinessConfig.getParkID());
            map.put("searchText", plate);
            mModel.plateSearch(map, this);
        }
    }

    /**
     * The cast of "discountList" is unchecked. A null or empty list leaves the view as it is, and
     * only a re-login outcome has any other visible effect.
     */
    public void getDiscountList() {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("businessUserID", "" + BusinessConfig.getBusinessUserID());
        mModel.getDiscountList(map, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo result) {
                if (mView != null) {
                    List<Discount> discountList = (List<Discount>) result.getData().get("discountList");
                    if (discountList != null && discountList.size() != 0) {
                        mView.showDiscount(discountList);
                    }
                }
            }

            @Override
            public void onReLogin() {
                if (mView != null) {
                    mView.reLogin();
                }
            }

            @Override
            public void onNoData() {
            }

            @Override
            public void onRequestError(String error) {
            }

            @Override
            public void onEmptyData() {
            }

            @Override
            public void onFail(ResultInfo result) {
            }
        });
    }

    /**
     * The progress dialog is hidden after a delay, while the dialog shows at once. One exact
     * server message gets the dialog variant with code 1, other messages are prefixed, and a null
     * or empty error gets a generic text.
     */
    void onSendFail(String error) {
        if (mView != null) {
            //延时隐藏
            hidePd();
            if (!StringUtil.isNull(error)) {
                if ("该券必须发给已入场的车辆".equals(error)) {
                    mView.showSendFailDlg(1, error);
                } else {
                    mView.showSendFailDlg("优惠券发放失败:" + error);
                }

            } else {
                mView.showSendFailDlg("优惠券发放失败!");
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread. The runnable checks the view again because it may be detached
     * by then.
     */
    private void hidePd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.hidePd();
                }
            }
        }, Constant.HIDE_PD_DELAY_TIME);
    }

    /**
     * Resets the form to count 1, an empty plate and no bill, and refills the preferred plate when
     * one is saved. Two seconds later it refreshes the remaining count and balance; that refresh
     * runs even if the view is gone, and those methods check the view themselves.
     */
    void onSendSuccess() {
        if (null != mView) {
            hidePd();
            mView.showSendSuccessDlg();
            mView.setSendNum(1);//重置次数为1
            mView.clearPlateNum();
            mView.showDurationAndWorth(null);

            // 如果先填车牌为空，则不放先填车牌中
            if (!StringUtil.isNull(UserConfig.getPlateFirst())) {
                mView.setFirstPlateNum(UserConfig.getPlateFirst());
            }

        }
        //更新可用券数量和余额
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAvailableDiscountCount();
                getBusinessAccountInfo();
            }
        }, 2000);
    }

    /**
     * Hides progress after the usual delay and shows the raw error text as a toast.
     */
    public void onRequestError(String error) {
        if (null != mView) {
            hidePd();
            mView.showToast(error);
        }
    }

    /**
     * The "alreadySendNum" value is converted with toString and parseInt. A positive number, for
     * example 2, asks the view to warn the user about the plate instead of sending. Zero, a failed
     * result or a null result sends straight away through sendDiscount.
     */
    void showSendNumTips(@Nullable ResultInfo res) {
        if (null != mView) {
            hidePd();
            if (res != null && res.isSuccess()) {
                int alreadySendNum = Integer.parseInt(res.getData().get("alreadySendNum").toString());
                if (alreadySendNum > 0) {
                    String plate = mView.getPlate();
                    mView.showSendNumTips(plate, alreadySendNum);
                } else {
                    sendDiscount();
                }
            } else {
                sendDiscount();
            }
        }
    }

    /**
     * Coupon-send and scan results are handled the same way: a toast, then a balance refresh.
     */
    void handleSendCouponBack(String data) {
        if (null != mView) {
            mView.showToast(data);
            getBusinessAccountInfo();
        }
    }

    void handleScanCouponBack(String data) {
        if (null != mView) {
            mView.showToast(data);
            getBusinessAccountInfo();
        }
    }

    /**
     * Any parse exception from Gson is reported as a QR code without user data. One plate fills
     * the plate field directly, several open a chooser built from a copied array, and an empty
     * plate list does nothing.
     */
    void dealQRCodeInfo(String ret) {
        if (StringUtil.isNull(ret)) return;
        if (null != mView) {
            UserQrCodeInfo qrCodeInfo;
            try {
                qrCodeInfo = gson.fromJson(ret, UserQrCodeInfo.class);
            } catch (Exception e) {
                mView.showToast("此二维码不包含用户信息");
                return;
            }

            if (qrCodeInfo.getPlates().size() == 1) {
                mView.setPlate(qrCodeInfo.getPlates().get(0));
            } else if (qrCodeInfo.getPlates().size() > 1) {
                int size = qrCodeInfo.getPlates().size();
                String[] plates = new String[size];
                for (int i = 0; i < size; i++) {
                    plates[i] = qrCodeInfo.getPlates().get(i);
                }
                mView.showChoosePlateDialog(plates);
            }

        }
    }


    /**
     * After this, every presenter path that touches the view does nothing, but requests already
     * sent still run to completion.
     */
    void onDestroyView() {
        if (null != mView) {
            mView = null;
        }
    }


    void changeDiscountID(int did) {
        discountID = did;
    }

    /**
     * The discount must be non-null, because its charge type and ID are read at once. The send
     * count is reset to 1 for every new selection.
     */
    void changeDiscount(Discount discount) {
        if (mView != null) {
            mView.setSendNum(1);//重置次数为1
        }
        this.discount = discount;
        setChargeType(this.discount.getChargeType());
        changeDiscountID(this.discount.getDiscountID());
    }

    /**
     * Fills in the saved preferred plate if there is one, then always requests the account
     * balance.
     */
    public void onStart() {
        if (!StringUtil.isNull(UserConfig.getPlateFirst())) {
            if (null != mView) {
                mView.setFirstPlateNum(UserConfig.getPlateFirst());// 发券的车辆
            }
        }
        getBusinessAccountInfo();
    }

    /**
     * Checks less than verify: only that a discount is chosen and the count range. The plate and
     * the remaining number are not checked before the view receives the bundle.
     */
    void gotoQrcodeImage() {
        if (null == mView) return;

        if (discount == null) {
            mView.showToast("没有选择优惠券");
            return;
        }

        if (mView.getSendNum() == 0) {
            mView.showToast("购券数量不能小于 1 张，请输入购券数量");
            return;
        }

        //检测长有无超过最大值
        if (mView.getSendNum() >= StringUtil.getMaxNum()) {
            mView.showToast("最大发券数量不超过 " + StringUtil.getMaxNum() + " 张，如还需继续发券，请分多次进行");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("parkID", BusinessConfig.getParkID());
        bundle.putInt("discountID", discountID);
        bundle.putInt("count", mView.getSendNum());
        bundle.putString("discountName", discount.getDiscountName());
        bundle.putString("discountDesc", discount.getUseDesc());
        bundle.putInt("chargeType", discount.getChargeType());
        mView.gotoQrcodeImage(bundle);
    }

    /**
     * The balance is shown with 2 decimals and the yuan unit, and the duration with 0 decimals and
     * minutes. The refresh indicator stops only on success with data or on a request error.
     */
    void getBusinessAccountInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("businessID", "" + BusinessConfig.getBusinessID());
        mModel.getBusinessAccountInfo(map, new BaseNetListener() {
            @Override
            public void onEmptyData() {

            }

            @Override
            public void onSuccess(@NonNull ResultInfo result) {
                BusinessAccountInfo accountInfo = (BusinessAccountInfo) result.getData().get("balanceAndDuration");
                if (null != mView && accountInfo != null) {
                    mView.stopRefresh();
                    mView.setAccountMoney(
                            StringUtil.showNumWithUnit(false, accountInfo.getBalance(), 2, Base.getResources().getString(R.string.yuan)));
                    mView.setAccountTime(
                            StringUtil.showNumWithUnit(false, accountInfo.getDuration(), 0, Base.getResources().getString(R.string.minutes)));
                }
            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onReLogin() {

            }

            @Override
            public void onRequestError(String error) {
                if (null != mView) {
                    mView.stopRefresh();
                }
            }

            @Override
            public void onFail(ResultInfo result) {

            }
        });
    }

    /**
     * The limit text is cleared and the send button disabled before the request, so no send can
     * start on a stale remaining number. Each success-path outcome re-enables or re-labels the
     * button; after onFail it stays disabled.
     */
    void getAvailableDiscountCount() {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("discountID", "" + discountID);
        map.put("businessID", "" + BusinessConfig.getBusinessID());

        if (null != mView) {
            mView.setDiscountLimit("");
            mView.setBtnSendEnable(false);
        }

        mModel.getAvailableDiscountCount(map, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo result) {
                // The remaining number is stored even when the view is detached, so later verify
                // calls see it.
                int availablediscountcount = (int) result.getData().get("availablediscountcount");
                discountRemainNum = availablediscountcount;
                if (mView != null) {
                    mView.setDiscountLimit(String.valueOf(availablediscountcount));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                mView.hidePd();
                            }
                        }
                    }, Constant.HIDE_PD_DELAY_TIME);
                    // Example: chargeType 1 with 0 left hides the send area and disables the
                    // button with a buy prompt. Any other type with 0 left stays enabled.
                    if (availablediscountcount <= 0 && chargeType == 1) {
                        mView.sendCouponAreaVisiable(View.GONE);
                        mView.setBtnSendEnable(false);
                        mView.setBtnSendText("该停车券剩余0张，请先购买");
                    } else {
                        mView.sendCouponAreaVisiable(View.VISIBLE);
                        mView.setBtnSendEnable(true);
                        mView.setBtnSendText("发送");
                    }
                }
            }

            @Override
            public void onNoData() {
                if (mView != null) {
                    mView.hidePd();
                }
            }

            @Override
            public void onEmptyData() {
                if (mView != null) {
                    mView.hidePd();
                }
            }

            @Override
            public void onFail(@NonNull ResultInfo result) {
                if (mView != null) {
                    mView.showToast(result.getMessage());
                }
            }

            @Override
            public void onRequestError(String error) {
                if (mView != null) {
                    mView.hidePd();
                }
            }

            @Override
            public void onReLogin() {
                if (mView != null) {
                    mView.hidePd();
                }
            }
        });
    }


    /**
     * Park auth type 1 shows the business name above the park name; any other type shows the park
     * name in both places.
     */
    void initName() {
        if (null != mView) {
            if (1 == BusinessConfig.getParkAuthType()) {
                mView.initName(StringUtil.showContent(BusinessConfig.getBusinessName()));
                mView.initParkName(StringUtil.showContent(BusinessConfig.getParkName()));
            } else {
                mView.initName(StringUtil.showContent(BusinessConfig.getParkName()));
                mView.initParkName(StringUtil.showContent(BusinessConfig.getParkName()));
            }
        }
    }

    /**
     * Forwards the re-login signal to the view, if one is attached.
     */
    public void onReLogin() {
        if (null != mView) {
            mView.reLogin();
        }
    }

    /**
     * Shows the plate search results; hidePlateList does the reverse by passing null.
     */
    public void showPlate(List<String> list) {
        if (null != mView) {
            mView.setPlateListVisiable(View.VISIBLE);
            mView.showPlateList(list);
        }
    }

    public void hidePlateList() {
        if (null != mView) {
            mView.setPlateListVisiable(View.GONE);
            mView.showPlateList(null);
        }
    }

    /**
     * 输入车牌，查询它的停车时长和费用
     */
    public void getDurationAndWorth() {
        // When the view is detached, the previous sendPlate is queried instead. A success passes
        // the bill to the view even if it is null, and failures fall back to a generic message
        // when the error text is empty.
        if (null != mView) {
            sendPlate = mView.getPlate().toUpperCase();
        }

        Map<String, String> map = new HashMap<>();
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("plates", sendPlate);
        mModel.getDurationAndWorth(map, new BaseNetListener() {
            @Override
            public void onSuccess(ResultInfo res) {
                Bill durationAndWorth = (Bill) res.getData().get("durationAndWorth");
                if (null != mView) {
                    mView.showDurationAndWorth(durationAndWorth);
                }
            }

            @Override
            public void onNoData() {
                if (null != mView) {
                    mView.showToast("获取停车时间和费用失败，请稍后重试");
                }
            }

            @Override
            public void onRequestError(String error) {
                if (null != mView) {
                    mView.showToast(StringUtil.isNull2(error) ? "获取停车时间和费用失败，请稍后重试" : error);
                }
            }

            @Override
            public void onFail(ResultInfo res) {
                if (null != mView) {
                    mView.showToast(StringUtil.isNull2(res.getMessage()) ? "获取停车时间和费用失败，请稍后重试" : res.getMessage());
                }
            }

            @Override
            public void onReLogin() {

            }

            @Override
            public void onEmptyData() {
            }
        });
    }

    /**
     * 批量发券
     *
     * @param sendPlateList 车牌号列表
     */
    public void batchSendDiscount(final ArrayList<String> sendPlateList) {
        // Plates that succeed and fail are collected in lists shared by all the callbacks of this
        // call. The lighter verify skips the plate format, remaining-number and maximum-count
        // checks, and the same sendCount is applied to each plate.
        final List<String> successed = new ArrayList<>();
        final List<String> failed = new ArrayList<>();

        if (!verify(sendPlateList)) return;


        if (null != mView) {
            mView.showPd();
        }

        final Map<String, String> params = new HashMap<>();
        params.put("userID", "" + UserConfig.getUserID());
        params.put("parkID", "" + BusinessConfig.getParkID());
        params.put("discountID", "" + discountID);
        params.put("businessUserID", "" + BusinessConfig.getBusinessUserID());
        params.put("count", "" + sendCount);
        //停车券的自动购买只能是否的
        if (discount != null && discount.getChargeType() == 1) {
            params.put("auto", Constant.UNAUTO);
        } else {
            params.put("auto", BusinessConfig.isAutoBuy() ? Constant.AUTO : Constant.UNAUTO);
        }
        LogUtil.i(TAG, "isAutoBuy:(1是自动购买)" + BusinessConfig.isAutoBuy());
        params.put("withoutTwiceRequest", "withoutTwiceRequest");
        //接下来开始发优惠券
        for (final String plate : sendPlateList) {
            // Only the "plate" entry changes between iterations. The other parameters built above
            // are the same for every request.
            setPlate(plate);
            params.put("plate", plate);
            if (null != mView) {
                if (!mView.isPdShowing()){
                    mView.showPd();
                }
                mView.setPdMsg("发券中...");
            }
            // Each request gets its own copy of params, since the POST body is read only when the
            // request goes out. All requests are started without waiting for earlier results.
            mModel.batchSendDiscount(new HashMap<>(params), new BaseNetListener() {
                @Override
                public void onSuccess(ResultInfo result) {
                    batchSendDiscountCompleted(true, plate, successed, failed, sendPlateList);
                }

                @Override
                public void onFail(ResultInfo result) {
                    batchSendDiscountCompleted(false, plate, successed, failed, sendPlateList);
                }

                @Override
                public void onRequestError(String error) {
                    batchSendDiscountCompleted(false, plate, successed, failed, sendPlateList);
                }

                @Override
                public void onReLogin() {
                    batchSendDiscountCompleted(false, plate, successed, failed, sendPlateList);
                }

                // Only the four callbacks above record a result for this plate; these two outcomes
                // do not.
                @Override
                public void onNoData() {
                }

                @Override
                public void onEmptyData() {
                }
            });
        }
    }


    /**
     * 批量发券的时候，车辆发券成功或者失败后回调
     *
     * @param success       是否成功
     * @param currentPlate  当前车牌号
     * @param successedList 成功的车牌号列表
     * @param failedList    失败的车牌号列表
     * @param sendPlateList 初始化需要发券的车牌号列表
     */
    private void batchSendDiscountCompleted(boolean success, String currentPlate, List<String> successedList, List<String> failedList, ArrayList<String> sendPlateList) {
        // A plate's result is counted by size, so the summary fires once the two lists together
        // hold as many entries as the input list. A plate listed twice counts twice. Example:
        // three plates with two successes and one failure lead to the mixed-result view call. The
        // summary, and the balance and remaining-count refresh three seconds later, are skipped if
        // the view is detached when the last result arrives.
        if (success) {
            successedList.add(currentPlate);
        } else {
            failedList.add(currentPlate);
        }
        LogUtil.e(TAG, "batchSendDiscountCompleted() called with: successed = [" + successedList.toString() + "], failed = [" + failedList.toString() + "], sendPlateList = [" + sendPlateList + "]");
        if (null != mView && (successedList.size() + failedList.size()) == sendPlateList.size()) {//全部车牌都已返回结果
            mView.hidePd();

            // At most one of the three summary branches applies, because the input list holds at
            // least one plate once any callback has run.
            if (successedList.size() == 0) {//全部发送失败
                mView.showSendFailDlg("抱歉！停车券全部发送失败，请检查网络或者联系管理员！");
            }


            if (failedList.size() == 0) {//如果全部发送成功
                mView.showSendSuccessDlg();
                mView.showSingleType();
            }
            if (successedList.size() != 0 && failedList.size() != 0) {//有发送成功的也有发送失败的
                mView.batchSendDiscountCompleted(successedList, failedList);
            }

            //刷新余额与可售卡数量
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAvailableDiscountCount();
                    getBusinessAccountInfo();
                }
            }, 3000);
        }
    }

    /**
     * Checks only the view, the business auth, the type 1 remaining number and a zero count. It
     * also stores sendCount, which batchSendDiscount then uses for every plate.
     */
    private boolean verify(ArrayList<String> sendPlateList) {
        if (null == mView) return false;
        if (BusinessConfig.getBusinessID() == -1) {
            mView.showToast("你没有可以发券的认证通过");
            return false;
        }

        sendCount = mView.getSendNum();
        if (discountRemainNum <= 0 && chargeType == 1) {
            mView.showToast("优惠券数量为0，请先购买!");
            return false;
        }
        if (mView.getSendNum() == 0) {
            mView.showToast("购券数量不能小于 1 张，请输入发券数量");
            return false;
        }

        return true;
    }

}
