/*
 * Drives a screen that sends parking coupons to a typed plate. It validates the input, asks how
 * many coupons the plate got recently, looks up the receiving user, then sends the requested
 * number of coupons one request at a time. Each send needs a fresh ticket or unique code, so
 * getQRCodeRequest and sendDiscount call each other until sendCount reaches zero, while
 * successNum, failNum and timeoutNum tally outcomes against needSendCount. onStart must run first:
 * it sets parkID and authTypeID, and the account reply supplies curOperatorID and then loads the
 * coupon list that fills discount. onDestroy clears mView, and callbacks check it before any view
 * call.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.bo.AppDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.AppUser;
import cn.com.pelrara.mobileparkbusiness.bo.AppUserAccount;
import cn.com.pelrara.mobileparkbusiness.bo.Bill;
import cn.com.pelrara.mobileparkbusiness.bo.CouponQrCodeInfo;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.bo.UserQrCodeInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.SendParkDiscountView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 发送停车券的controller
 *
 */

public class ParkDiscountPresenter implements BasePresenter {

    private static final String TAG = "ParkDiscountPresenter";
    /**
     * Type codes carried from requestUserAccount to getDiscountList: 1 for the first page load,
     * which shows the list and preselects its first coupon; 2 after a batch ends, which refreshes
     * the selected coupon's counts and stages a new ticket.
     */
    private final int PAGE_REFRESH = 1;
    private final int COUPON_REFRESH = 2;
    private ParkDiscountModel mModel;
    private SendParkDiscountView mView;
    /**
     * When non-null, sendDiscountRequest skips the plate lookup, and sendDiscount takes the
     * recipient id from here instead of toUserAppId.
     */
    private UserQrCodeInfo userInfo = null;
    /**
     * Coupon type currently chosen. It is set from the first list entry on page load or through
     * setdiscount, and after each batch it is replaced by the same-id entry from the reloaded list
     * so the limit checks see fresh counts.
     */
    private AppDiscount discount = null;

    //停车场id
    private int parkID = -1;

    //用户的认证类型
    private int authTypeID = 0;

    //操作人员id
    private int curOperatorID = -1;

    /**
     * Null until a coupon list has loaded or setdiscount has been called.
     */
    @Nullable
    public AppDiscount getDiscount() {
        return discount;
    }

    void setCurTicket(String curTicket) {
        this.curTicket = curTicket;
    }
    /**
     * Ticket from the latest getQRCodeRequest reply. When it is empty, sendDiscount sends
     * couponInfo's unique code instead; a failed ticket request resets it to empty so that
     * fallback applies.
     */
    private String curTicket = "";

    CouponQrCodeInfo getCouponInfo() {
        return couponInfo;
    }

    void setCouponInfo(CouponQrCodeInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Holds the unique code for the next send. The getQRCodeRequest callbacks write to it without
     * a null check, so it must be set through setCouponInfo before a send starts.
     */
    private CouponQrCodeInfo couponInfo = null;

    /**
     * Gives couponInfo a fresh code from createUnique; does nothing while couponInfo is unset.
     */
    void setUnique() {
        if (couponInfo != null) {
            couponInfo.setUnique(createUnique(getDiscount()));
        }
    }

    public int getCurOperatorID() {
        return curOperatorID;
    }

    /**
     * Copied from discount in verify and sent by sendDiscount. Other requests read
     * discount.getDiscountID() directly.
     */
    private int discountID = 0;
    /**
     * Filled from the plate lookup in sendDiscountRequest. mapUser is keyed by user name, so users
     * sharing a name collapse into one entry that keeps the last id.
     */
    private String[] names = null;
    private Map<String, String> mapUser = null;
    /**
     * Coupons still to send in the current batch. verify loads it from the view, sendDiscount
     * decrements it before each request, and the send chain stops once it reaches zero.
     */
    private int sendCount = 0;
    /**
     * Recipient id found by the plate lookup. It is "0" when the lookup returned a failure result
     * or matched zero or several names.
     */
    private String toUserAppId;
    /**
     * True from the limit checks in sendDiscountRequest until a batch closes. getQRCodeRequest
     * only goes on to sendDiscount while it is set, so the ticket refresh after a batch does not
     * send again.
     */
    private boolean isSending = false;

    //下面三个计数用于记录所有优惠券处理情况；
    private int successNum = 0;
    private int failNum = 0;
    private int timeoutNum = 0;

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    boolean isSending() {
        return isSending;
    }

    /**
     * 当前需要发放的优惠券数量
     */
    private int needSendCount = 0;
    /**
     * Last plate read from the view. verify, sendDiscount and getDurationAndWorth each re-read it,
     * the last one in upper case.
     */
    private String sendPlate;

    /**
     * Searches with the typed text as the search term. The park id comes from BusinessConfig, not
     * from parkID, and this presenter is passed to the model as the receiver of the reply.
     */
    void searchPlate() {
        if (mView != null) {
            String plate = mView.getPlate();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("parkID", BusinessConfig.getParkID() + "");
            paramsMap.put("searchText", plate);
            paramsMap.put("appUserID", UserConfig.getUser().getAppUserID() + "");
            paramsMap.put("authTypeID", authTypeID + "");
            paramsMap.put("useOld", "1");
            mModel.plateSearch(paramsMap, this);
        }
    }

    public void setShopName(String name) {
        if (mView != null) {
            mView.initName(name);
        }
    }

    public void setParkName(String name) {
        if (mView != null) {
            mView.initParkName(name);
        }
    }

    /**
     * First step of a send. verify checks the plate and the chosen coupon and loads the batch
     * counts, then the server reports how many coupons this plate already got. A count above zero
     * only shows a tip with plate and count and sends nothing here; zero goes straight on to
     * sendDiscountRequest. A failed verify clears isSending.
     */
    public void requestGetSendNum2Plate() {
        if (verify()) {
            UserBO userBO = UserConfig.getUser();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("parkID", parkID + "");
            paramsMap.put("userID", userBO.getAppUserID() + "");
            paramsMap.put("authTypeID", authTypeID + "");
            paramsMap.put("plate", sendPlate);
            paramsMap.put("useOld", "1");

            mModel.getNear30mSendNum(paramsMap, new BaseNetListener() {

                @Override
                public void onReLogin() {
                    if (mView != null) {
                        mView.startActivityTo(LoginActivity.class);
                    }
                }

                @Override
                public void onRequestError(String msg) {
                    LogUtil.d(TAG, "requestGetSendNum2Plate() called with: msg = [" + msg + "]");
                    if (mView != null) {
                        if (!StringUtil.isNull(msg)) {
                            mView.showToast(msg);
                        } else {
                            mView.showToast("网络请求失败!");
                        }
                    }
                }

                @Override
                public void onFail(ResultInfo resultInfo) {
                    if (mView != null) {
                        if (resultInfo != null && !StringUtil.isNull(resultInfo.getMessage())) {
                            LogUtil.i(TAG, "[requestGetSendNum2Plate]onFail() " + "called with: " +
                                    "resultInfo = [" + resultInfo
                                    .getMessage() + "]");
                        }
                        mView.showToast("数据请求失败!");
                    }

                }

                @Override
                public void onEmptyData() {

                }

                @Override
                public void onNoData() {

                }

                @Override
                public void onSuccess(ResultInfo resultInfo) {
                    // sendNum is parsed from its string form. For example, 2 shows the tip, while
                    // 0 goes on to sendDiscountRequest.
                    int sendNum = Integer.parseInt(resultInfo.getData().get("sendNum").toString());
                    if (mView != null) {
                        if (sendNum > 0) {
                            mView.showSendNumTips(sendPlate, sendNum);
                        } else {
                            sendDiscountRequest();
                        }
                    }
                }
            });
        } else {
            isSending = false;
        }
    }

    /**
     * Runs verify again, which reloads sendCount and needSendCount from the view, so a batch
     * always starts from the number the view shows at that moment.
     */
    public void sendDiscountRequest() {
        if (!verify()) {
            isSending = false;
            return;
        }
        if (discount == null) {
            return;
        }
        // limitType 0 means unlimited, so both checks apply only to limited coupons. Example: with
        // totalLimit 10 and currentCount 10 the send is refused outright. With currentCount 8, a
        // request for 2 passes (8 + 2 = 10) and a request for 3 is refused (11 > 10).
        if (discount.getLimitType() != 0 && discount.getCurrentCount() >= discount
                .getTotalLimit()) {
            mView.showToast("发放失败，剩余数量为0!");
            isSending = false;
            return;
        }
        if (discount.getLimitType() != 0 && (discount
                .getCurrentCount() + sendCount) > (discount
                .getTotalLimit())) {
            mView.showToast("停车券数量不够，不能够发放" + sendCount + "张");
            isSending = false;
            return;
        }

        // Set before the asynchronous lookup so the getQRCodeRequest callbacks go on into
        // sendDiscount.
        isSending = true;
        // Without a known user, the plate is looked up first to find the recipient. A lookup that
        // returns a failure result still sends, with recipient "0"; a request error only hides the
        // progress dialog and reports to the view.
        if (userInfo == null) {
            Map<String, String> params = new HashMap<>();
            params.put("plate", sendPlate);
            params.put("useOld", "1");
            mModel.sendDiscountRequest(params, new BaseNetListener() {
                @Override
                public void onReLogin() {
                    if (mView != null) {
                        mView.hidePd();
                        mView.reLogin();
                    }
                }

                @Override
                public void onRequestError(String msg) {
                    LogUtil.d(TAG, "sendDiscountRequest() called with: msg = [" + msg + "]");
                    if (mView != null) {
                        mView.hidePd();
                        mView.showToast("网络请求异常!");
                    }
                }

                @Override
                public void onFail(ResultInfo resultInfo) {
                    if (resultInfo != null && !StringUtil.isNull(resultInfo.getMessage())) {
                        LogUtil.i(TAG, "[sendDiscountRequest]onFail() " + "called with: " +
                                "resultInfo = [" + resultInfo
                                .getMessage()
                                + "]");
                    }
                    toUserAppId = "0";
                    getQRCodeRequest(parkID, discount.getDiscountID(),
                            getCurOperatorID());
                }

                @Override
                public void onEmptyData() {

                }

                @Override
                public void onNoData() {

                }

                @Override
                public void onSuccess(ResultInfo resultInfo) {
                    // The reply's userList is read as a list of AppUser and indexed by name.
                    List<AppUser> userlist = (ArrayList<AppUser>) resultInfo.getData().get("userList");
                    mapUser = new HashMap<>();
                    names = new String[userlist.size()];
                    for (int i = 0; i < userlist.size(); i++) {
                        AppUser user = userlist.get(i);
                        mapUser.put(user.getUserName(), user.getUserID() + "");
                        names[i] = user.getUserName();
                    }
                    // Exactly one match is the recipient. Several matches name no one recipient,
                    // so they go on as no match does, with "0".
                    if (mapUser.size() == 1) {
                        toUserAppId = mapUser.get(names[0]);
                        getQRCodeRequest(parkID, discount.getDiscountID(), getCurOperatorID());
                    } else {
                        toUserAppId = "0";
                        getQRCodeRequest(parkID, discount.getDiscountID(), getCurOperatorID());
                    }
                }
            });

        } else {
            // A known user needs no lookup, so this goes straight to fetching the first ticket.
            getQRCodeRequest(parkID, discount.getDiscountID(), getCurOperatorID());
        }
    }

    /***
     * 从停车券列表中获取停车券request
     *
     * @param parkId
     * @param discountId
     * @param operatorId
     */
    public void getQRCodeRequest(int parkId, int discountId, int operatorId) {
        // Returns without any request when an id is not positive. An example is a call before the
        // account reply has set curOperatorID; nothing further in the send chain runs then.
        if (parkID <= 0 || discountId <= 0 || operatorId <= 0) {
            return;
        }
        UserBO userBO = UserConfig.getUser();
        Map<String, String> params = new HashMap<>();
        params.put("userID", userBO.getAppUserID() + "");
        params.put("parkID", parkId + "");
        params.put("discountID", discountId + "");
        params.put("parkOperatorID", operatorId + "");
        params.put("useOld", "1");

        // Every outcome stages the next send. A new unique code is always written, and curTicket
        // is set from a successful reply or emptied on failure, so sendDiscount then falls back to
        // the unique code. The call into sendDiscount happens only while isSending is true and
        // coupons remain; otherwise the ticket is only staged.
        mModel.getQRCodeRequest(params, new BaseNetListener() {
            @Override
            public void onReLogin() {
                if (mView != null) {
                    mView.startActivityTo(LoginActivity.class);
                }
            }

            @Override
            public void onRequestError(String msg) {
                LogUtil.i(TAG, "[getQRCodeRequest]onRequestError() " + "called with: " +
                        "msg = [" + msg + "]");
                curTicket = "";
                couponInfo.setUnique(createUnique(discount));
                // 继续发送停车券。
                if (isSending && sendCount > 0) {
                    sendDiscount();
                }
            }

            @Override
            public void onFail(ResultInfo resultInfo) {

                if (resultInfo != null && !StringUtil.isNull(resultInfo.getMessage())) {
                    LogUtil.i(TAG, "[getQRCodeRequest]onFail() " + "called with: " +
                            "resultInfo = [" + resultInfo
                            .getMessage() + "]");
                }

                curTicket = "";
                couponInfo.setUnique(createUnique(discount));
                if (isSending && sendCount > 0) {
                    sendDiscount();
                }
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onSuccess(ResultInfo resultInfo) {
                couponInfo.setUnique(createUnique(discount));

                if (resultInfo.getData().containsKey("ticket")) {
                    curTicket = (String) resultInfo.getData().get("ticket");
                }

                if (isSending && sendCount > 0) {
                    sendDiscount();
                }

            }

        });
    }

    /**
     * Builds a code of 17 + 2 + 4 characters. The parts are the current time to the millisecond as
     * digits, a two-digit random number, and the last four characters of MD5.encryptStr applied to
     * those first 19 characters followed by a fixed string.
     */
    @NonNull
    public String createUnique(AppDiscount discount) {
        Date date = DateUtil.getCurDate();

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        String timeStamp = df.format(date);
        int nextInt = new Random().nextInt(100);
        String middleRandom = "" + nextInt;
        // nextInt(100) yields 0 to 99. Single digits are padded, so 7 becomes "07" and this part
        // always has two characters.
        if (middleRandom.length() == 1) {
            middleRandom = "0" + middleRandom;
        }

        String prefix = timeStamp +  middleRandom;
        String lastRandom = MD5.encryptStr(prefix + "SALT_PLACEHOLDER");
        // Only the last four characters of the digest are kept.
        lastRandom = lastRandom.substring(lastRandom.length() - 4, lastRandom.length());

        return prefix + lastRandom;
    }

    /**
     * Sends one coupon and continues the batch from its callbacks. sendCount is decremented before
     * the request, so the callbacks see how many remain. Example with needSendCount 3: requests go
     * out at sendCount 2, 1 and 0. If the second one fails, the third reply finds sendCount 0 and
     * 2 + 1 + 0 = 3 counted outcomes, so the batch closes with the partial-failure toast.
     */
    public void sendDiscount() {
        sendCount--;

        UserBO userBO = UserConfig.getUser();
        Map<String, String> params = new HashMap<>();
        params.put("appUserID", userBO.getAppUserID() + "");
        // A scanned user wins; otherwise the plate-lookup id is sent, and the field is left out
        // when toUserAppId is null.
        if (userInfo != null) {
            params.put("toAppUserID", userInfo.getAppUserID() + "");
        } else {
            if (toUserAppId != null) {
                params.put("toAppUserID", toUserAppId);
            }
        }

        // A ticket from getQRCodeRequest goes as discountCode; without one, couponInfo's unique
        // code identifies the request.
        if (StringUtil.isNull(curTicket)) {
            params.put("unique", couponInfo.getUnique());
        } else {
            params.put("discountCode", curTicket);
        }
        params.put("parkID", parkID + "");
        params.put("discountID", discountID + "");

        // The plate is re-read for every coupon, so editing it during a batch changes the later
        // sends.
        if (mView != null) {
            sendPlate = mView.getPlate();
        }
        params.put("plate", sendPlate);

        params.put("authTypeID", authTypeID + "");
        params.put("withoutTwiceRequest", "withoutTwiceRequest");
        params.put("useOld", "1");

        params.put("TAG", "ParkDiscountPresenter.sendDiscount");

        if (mView != null) {
            mView.showPd();
        }

        LogUtil.e(TAG, "sendDiscount ,sendCount:" + sendCount);
        mModel.sendDiscount(params, new BaseNetListener() {
            @Override
            public void onReLogin() {
                if (mView != null) {
                    mView.hidePd();
                    mView.startActivityTo(LoginActivity.class);
                }
            }

            @Override
            public void onRequestError(String msg) {
                LogUtil.i(TAG, "[sendDiscount]onRequestError() called with" +
                        ": msg = [" + msg + "]");
                // Request errors are counted as timeouts and otherwise handled like server
                // failures.
                timeoutNum++;

                // Coupons remain: the view shows the remaining count and a fresh ticket is
                // fetched, which leads back into sendDiscount.
                if (sendCount > 0) {
                    if (mView != null) {
                        mView.setSendNum(sendCount);
                    }
                    getQRCodeRequest(getParkID(), discount.getDiscountID(), getCurOperatorID());
                    LogUtil.e(TAG, "sendCount > 0 ,sendCount: 2: " + sendCount);
                } else {
                    // The batch closes only once every coupon has an outcome. The counters are
                    // reset, isSending is cleared and a COUPON_REFRESH account reload follows,
                    // ready for the next batch. A batch of one gets the plain failure message;
                    // larger batches get the partial-failure message.
                    if (needSendCount == timeoutNum + failNum + successNum) {
                        LogUtil.i(TAG, "onRequestError,timeoutNum:" + timeoutNum);
                        LogUtil.i(TAG, "onRequestError,failNum:" + failNum);
                        LogUtil.i(TAG, "onRequestError,successNum:" + successNum);
                        if (mView != null) {
                            if (needSendCount != 1) {
                                mView.showToast("部分停车券发送失败,请查看统计数据");
                            } else {
                                mView.showToast("停车券发送失败");
                            }

                            // Hides the progress dialog after a delay through a Handler; the
                            // success path calls mView.hidePd at once instead.
                            hidePd();
                            mView.setSendNum(1);
                            mView.clearPlateNum();
                            mView.setFirstPlateNum(UserConfig.getPlateFirst());
                        }
                        isSending = false;
                        // Reloads the account and then the coupon list, whose COUPON_REFRESH
                        // branch updates the remaining count and stages a ticket without sending.
                        requestUserAccount(COUPON_REFRESH);
                        timeoutNum = 0;
                        failNum = 0;
                        successNum = 0;
                    }
                }
            }

            @Override
            public void onFail(ResultInfo resultInfo) {
                if (resultInfo != null && !StringUtil.isNull(resultInfo.getMessage())) {
                    LogUtil.i(TAG, "[sendDiscount]onFail() called " + "with: " +
                            "resultInfo = [" + resultInfo
                            .getMessage() + "]");
                }
                // A failure result from the server; the remaining steps match the request-error
                // path.
                failNum++;

                if (sendCount > 0) {
                    if (mView != null) {
                        mView.setSendNum(sendCount);
                    }
                    getQRCodeRequest(getParkID(), discount.getDiscountID(), getCurOperatorID());
                    LogUtil.e(TAG, "sendCount > 0 ,sendCount: 2: " + sendCount);
                } else {
                    if (needSendCount == timeoutNum + failNum + successNum) {

                        LogUtil.i(TAG, "onFail,timeoutNum:" + timeoutNum);
                        LogUtil.i(TAG, "onFail,failNum:" + failNum);
                        LogUtil.i(TAG, "onFail,successNum:" + successNum);

                        if (mView != null) {
                            if (needSendCount != 1) {
                                mView.showToast("部分停车券发送失败,请查看统计数据");
                            } else {
                                mView.showToast("停车券发送失败");
                            }
                            hidePd();
                            mView.setSendNum(1);
                            mView.clearPlateNum();
                            mView.setFirstPlateNum(UserConfig.getPlateFirst());
                        }
                        isSending = false;
                        requestUserAccount(COUPON_REFRESH);
                        timeoutNum = 0;
                        failNum = 0;
                        successNum = 0;
                    }

                }
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onSuccess(ResultInfo resultInfo) {
                LogUtil.e(TAG, "onSuccess ,sendCount: 1: " + sendCount);
                successNum++;
                if (sendCount > 0) {
                    if (mView != null) {
                        mView.setSendNum(sendCount);
                    }
                    getQRCodeRequest(getParkID(), discount.getDiscountID(), getCurOperatorID());
                    LogUtil.e(TAG, "sendCount > 0 ,sendCount: 2: " + sendCount);
                } else {
                    LogUtil.e(TAG, "sendCount <= 0 ,sendCount: 3: " + sendCount);
                    if (mView != null) {
                        // Closes the batch here once every coupon in it has been counted.
                        if (needSendCount == timeoutNum + failNum + successNum) {
                            LogUtil.i(TAG, "onSuccess,timeoutNum:" + timeoutNum);
                            LogUtil.i(TAG, "onSuccess,failNum:" + failNum);
                            LogUtil.i(TAG, "onSuccess,successNum:" + successNum);
                            mView.hidePd();
                            // Full success only when every coupon in the batch succeeded: 3 of 3
                            // gives the success message, 2 of 3 gives the partial-failure message.
                            mView.showToast(needSendCount == successNum ? "停车券发放申请成功。" : "部分停车券发送失败,请查看统计数据");
                            successNum = 0;
                            failNum = 0;
                            timeoutNum = 0;
                            mView.setSendNum(1);
                            mView.clearPlateNum();
                            mView.setFirstPlateNum(UserConfig.getPlateFirst());
                            isSending = false;

                            requestUserAccount(COUPON_REFRESH);
                            // Clears the parking duration and fee shown for the plate.
                            mView.showDurationAndWorth(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取停车券类型列表。
     *
     * @param type 1=首次打开页面 2=刷新。
     */
    private void getDiscountList(final int type) {
        UserBO userBO = UserConfig.getUser();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userID", userBO.getAppUserID() + "");
        paramsMap.put("appUserID", userBO.getAppUserID() + "");
        paramsMap.put("parkID", parkID + "");
        paramsMap.put("authTypeID", authTypeID + "");
        paramsMap.put("useOld", "1");

        // Replies go to the branch chosen by type. Failure shows the server message or a default
        // text, and a request error shows its message.
        mModel.getDiscountList(paramsMap, new BaseNetListener() {
            @Override
            public void onReLogin() {
                if (mView != null) {
                    mView.startActivityTo(LoginActivity.class);
                }
            }

            @Override
            public void onRequestError(String msg) {
                LogUtil.d(TAG, "getDiscountList() called with: msg = [" + msg + "]");
                if (mView != null) {
                    if (!StringUtil.isNull(msg)) {
                        mView.showToast(msg);
                    } else {
                        mView.showToast("网络请求失败!");
                    }
                }
            }

            @Override
            public void onFail(@Nullable ResultInfo resultInfo) {
                if (type == PAGE_REFRESH) {
                    if (mView != null) {
                        if (resultInfo != null && !StringUtil.isNull(resultInfo.getMessage())) {
                            mView.showToast(resultInfo.getMessage());
                        } else {
                            mView.showToast("获取停车券列表失败");
                        }
                    }
                } else if (type == COUPON_REFRESH) {
                    if (mView != null) {
                        if (resultInfo != null && !StringUtil.isNull(resultInfo.getMessage())) {
                            mView.showToast(resultInfo.getMessage());
                        } else {
                            mView.showToast("获取停车券列表失败");
                        }
                    }
                }

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onSuccess(@NonNull ResultInfo resultInfo) {
                // First load: shows the list and preselects its first entry. An empty or missing
                // list leaves discount unchanged.
                if (type == PAGE_REFRESH) {
                    if (mView != null) {
                        List<AppDiscount> result = (List<AppDiscount>) resultInfo.getData().get("discountList");
                        if (result != null && result.size() != 0) {
                            mView.showDiscountOld(result);
                            discount = result.get(0);
                        }
                    }
                } else if (type == COUPON_REFRESH) {
                    // After a batch: discount is replaced by the entry with the same id so that
                    // currentCount is fresh. If no entry matches, the old object stays.
                    ArrayList<AppDiscount> mList = (ArrayList<AppDiscount>) resultInfo.getData().get("discountList");
                    if (mList == null || mList.isEmpty()) {
                        return;
                    }
                    for (AppDiscount discount : mList) {
                        if (discount.getDiscountID() == ParkDiscountPresenter.this.discount.getDiscountID()) {
                            ParkDiscountPresenter.this.discount = discount;
                            break;
                        }
                    }
                    // Shows the remaining count, then stages a ticket. In the shown paths
                    // isSending is already false here, so getQRCodeRequest sends nothing.
                    updateCurCouponInfo();

                    if (discount != null) {
                        getQRCodeRequest(parkID, discount.getDiscountID(), curOperatorID);
                    } else {
                        if (mView != null) {
                            mView.showToast("请选择优惠券类型");
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the remaining-count text from discount's limit type. Type 0 shows unlimited; types 1,
     * 2 and 3 show the count left overall, today and this month. Other types show an empty string.
     * discount must be non-null.
     */
    public void refreshCurrentCouponNum() {
        int currentNum = discount.getTotalLimit() - discount.getCurrentCount();
        int limitType = discount.getLimitType();
        String couponNum = "";
        switch (limitType) {
            case 0:
                couponNum = "不限制";
                break;
            case 1:
                couponNum = "剩余" + currentNum + "张";
                break;
            case 2:
                couponNum = "今日剩余" + currentNum + "张";
                break;
            case 3:
                couponNum = "本月剩余" + currentNum + "张";
                break;
            default:
                break;
        }

        if (mView != null) {
            mView.setDiscountLimit(couponNum);
        }
    }

    /**
     * 更新当前停车券信息(数量)到View
     */
    public void updateCurCouponInfo() {
        // Clamped at zero: with totalLimit 10 and currentCount 12 this shows "剩余0张" rather than a
        // negative count.
        int currentNum = discount.getTotalLimit() - discount.getCurrentCount();
        if (currentNum < 0) {
            currentNum = 0;
        }
        int limitType = discount.getLimitType();
        String couponNum = "";
        switch (limitType) {
            case 0:
                couponNum = "不限制";
                break;
            case 1:
                couponNum = "剩余" + currentNum + "张";
                break;
            case 2:
                couponNum = "今日剩余" + currentNum + "张";
                break;
            case 3:
                couponNum = "本月剩余" + currentNum + "张";
                break;
            default:
                break;
        }

        if (mView != null) {
            mView.setDiscountLimit(couponNum);
        }
    }

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    ParkDiscountPresenter(SendParkDiscountView view) {
        mView = view;
        // Each presenter owns its own model instance.
        mModel = new ParkDiscountModelImpl();
    }

    /**
     * initCouponInfo must come first, because requestUserAccount sends authTypeID. The account
     * reply then triggers the PAGE_REFRESH coupon list load.
     */
    public void onStart() {
        initCouponInfo();
        //请求用户账户
        requestUserAccount(PAGE_REFRESH);
    }

    public void initCouponInfo() {
        parkID = BusinessConfig.getParkID();
        // The park id is also copied into UserConfig.
        UserConfig.setParkID(parkID);
        authTypeID = BusinessConfig.getUserAuthTypeID();
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            // After this, callbacks that arrive late skip all view calls.
            mView = null;
        }
    }

    public void setdiscount(AppDiscount discount) {
        this.discount = discount;
    }

    /**
     * Loads the account, records the see-coupon right, and then calls getDiscountList with the
     * same type. A failure result still loads the list; a request error does not.
     */
    public void requestUserAccount(final int type) {
        UserBO currentUser = UserConfig.getUser();
        Map<String, String> map = new HashMap<>();
        map.put("parkID", BusinessConfig.getParkID() + "");
        map.put("appUserID", currentUser.getAppUserID() + "");
        map.put("authTypeID", authTypeID + "");
        map.put("useOld", "1");

        mModel.requestUserAccount(map, new BaseNetListener() {
            @Override
            public void onReLogin() {
                if (mView != null) {
                    mView.startActivityTo(LoginActivity.class);
                }
            }

            @Override
            public void onRequestError(String msg) {
                LogUtil.d(TAG, "requestUserAccount() called with: msg = [" + msg + "]");
                if (mView != null) {
                    if (!StringUtil.isNull(msg)) {
                        LogUtil.i(TAG, "[requestUserAccount].onRequestError" + msg);
                        mView.showToast(msg);
                    } else {
                        mView.showToast("网络请求失败!");
                    }
                }
            }

            @Override
            public void onFail(ResultInfo resultInfo) {
                if (mView != null) {
                    if (resultInfo != null && !StringUtil.isNull(resultInfo.getMessage())) {
                        LogUtil.i(TAG, "[requestUserAccount].onFail:" + resultInfo.getMessage());
                        mView.showToast(resultInfo.getMessage());
                    } else {
                        mView.showToast("获取用户账户数据失败");
                    }
                }

                getDiscountList(type);
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onSuccess(ResultInfo resultInfo) {

                AppUserAccount appUserAccount = (AppUserAccount) resultInfo.getData().get(
                        "userAccount");
                initUserAccount(appUserAccount);

                //查看券权限
                if (resultInfo.getData().containsKey("seeCouponRight")) {
                    //1-有权限
                    int rightValue = (int) resultInfo.getData().get("seeCouponRight");
                    // A missing key or any value other than 1 means no right.
                    if (rightValue == 1) {
                        UserConfig.setSeeRight(true);
                    } else {
                        UserConfig.setSeeRight(false);
                    }
                } else {
                    UserConfig.setSeeRight(false);
                }
                getDiscountList(type);
            }
        });
    }

    /**
     * Must succeed before sending, because curOperatorID is set only here and getQRCodeRequest
     * rejects a non-positive operator id. With no view it returns before that assignment.
     * limitFlag 0 shows unlimited, 1 shows sums, and any other value shows unknown.
     */
    private void initUserAccount(AppUserAccount account) {
        if (mView == null) {
            return;
        }

        if (account == null) {
            mView.setAccountTime("0分钟");
            mView.setAccountMoney("0元");
        } else {
            curOperatorID = account.getOperatorid();
            int limitFlag = account.getLimitFlag();
            if (limitFlag == 0) {
                mView.setAccountTime("无限制");
                mView.setAccountMoney("无限制");
            } else if (limitFlag == 1) {

                // Limited accounts show the regular amount plus the reset amount. For example,
                // balance 12.5 and reset balance 7.5 sum to 20.0 before formatting, and duration
                // 30 plus reset duration 15 gives "45分钟".
                double balance = account.getBalance().doubleValue() + account.getResetBalance().doubleValue();
                int duration = account.getDuration() + account.getResetDuration();

                mView.setAccountMoney(StringUtil.getFormatWithDot(balance, 2) + "元");
                mView.setAccountTime(duration + "分钟");
            } else {
                mView.setAccountTime("未知");
                mView.setAccountMoney("未知");
            }
        }

    }


    /**
     * 私有方法，检测发送按钮时，检查车牌号是否合法。
     *
     * @return 返回布尔值，合法、非法。
     */
    private boolean verify() {
        if (mView != null) {
            sendPlate = mView.getPlate();
            String plateType = mView.getPlateType();
            if (StringUtil.isNull(sendPlate)) {
                mView.showToast("请填写车牌！");
                return false;
            } else if (!RegularExpression.isPlate(sendPlate, plateType)) {
                mView.showToast("车牌号:" + sendPlate
                        + "格式错误，请重新填写。");
                return false;
            } else if (discount == null) {
                mView.showToast("请选择停车券。");
                return false;
            } else {
                // On success, this fixes discountID and loads sendCount and needSendCount from the
                // view, which starts a fresh batch count.
                discountID = discount.getDiscountID();
                sendCount = mView.getSendNum();
                needSendCount = sendCount;
                return true;
            }
        }
        // With no view nothing can be read, so sending is refused.
        return false;
    }

    public void showPlate(List<String> plateList) {
        if (mView != null) {
            mView.setPlateListVisiable(View.VISIBLE);
            // Makes the plate suggestion list visible and fills it with the given plates.
            mView.showPlateList(plateList);
        }
    }

    void hidePlateList() {
        if (mView != null) {
            // Hides the suggestion list and clears its entries.
            mView.setPlateListVisiable(View.GONE);
            mView.showPlateList(null);
        }
    }

    public void onReLogin() {
        if (mView != null) {
            mView.reLogin();
        }
    }

    /**
     * Shows the error text as given, after the delayed progress-dialog hide.
     */
    public void onRequestError(String error) {
        LogUtil.d(TAG, "onRequestError() called with: error = [" + error + "]");
        if (mView != null) {
            hidePd();
            mView.showToast(error);
        }
    }

    private void hidePd() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The view is checked again when the delay ends, since it may have been destroyed
        // in the meantime.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mView != null) {
                    mView.hidePd();
                }
            }
        }, Constant.HIDE_PD_DELAY_TIME);
    }

    public void getDurationAndWorth() {
        // Upper-cases the plate before asking for the parking duration and fee. With no view, the
        // previous sendPlate is reused; a re-login reply is ignored here.
        if (mView != null)
            sendPlate = mView.getPlate().toUpperCase();
        Map<String, String> params = new HashMap<String, String>();
        params.put("parkID", BusinessConfig.getParkID() + "");
        params.put("plates", sendPlate);
        params.put("useOld", "1");

        mModel.getDurationAndWorth(params, new BaseNetListener() {
            @Override
            public void onReLogin() {

            }

            @Override
            public void onRequestError(String msg) {
                if (mView != null)
                    mView.showToast(StringUtil.isNull2(msg) ? "获取停车时间和费用失败，请稍后重试" : msg);
            }

            @Override
            public void onFail(ResultInfo resultInfo) {
                if (mView != null)
                    mView.showToast(StringUtil.isNull2(resultInfo.getMessage()) ? "获取停车时间和费用失败，请稍后重试" : resultInfo.getMessage());
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onSuccess(ResultInfo resultInfo) {
                // The Bill under "durationAndWorth" is passed to the view, which the end of a
                // successful batch later clears with null.
                Bill result = (Bill) resultInfo.getData().get("durationAndWorth");
                if (mView != null)
                    mView.showDurationAndWorth(result);
            }
        });
    }
}
