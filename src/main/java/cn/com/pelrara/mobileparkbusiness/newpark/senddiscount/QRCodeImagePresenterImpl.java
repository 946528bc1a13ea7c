/*
 * Connects the QR code screen to the network model: onStart copies the view's own values into its
 * labels, requestQRCodeImage builds the request from the view and stored config, and the model's
 * callbacks update the view. After onDestory clears the view reference, the result and error
 * callbacks do nothing.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import cn.com.pelrara.mobileparkbusiness.bo.CouponQrCodeInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class QRCodeImagePresenterImpl  {
    private QRCodeImageView mView;
    private QRCodeImageModel mModel;
    /**
     * Reset to empty on every response and filled only when a successful response carries a
     * "ticket" key.
     */
    private String curTicket = "";  //本次控件显示的二维码
    private CouponQrCodeInfo couponInfo = null;   //保存优惠券二维码返回信息
    private Gson gson = new Gson();
    QRCodeImagePresenterImpl(QRCodeImageView view) {
        mView = view;
        mModel = new QRCodeImageModelImpl();
    }

    public void onStart() {
        if (mView != null) {
            mView.setCount(mView.getCount());
            mView.setDiscountName(mView.getDiscountName());
            mView.setDiscountDesc(mView.getDiscountDesc());
            mView.setIsAutoBuyVisibility(mView.getDiscountChargeType());
        }
    }

    void requestQRCodeImage() {
        Map<String, String> params = new HashMap<>();
        if (mView != null) {
            params.put("parkID","" + mView.getParkID());
            params.put("discountID","" + mView.getDiscountID());
            params.put("count","" + mView.getCount());
        }
        params.put("businessUserID", BusinessConfig.getBusinessUserID() + "");
        // Asks the server for a code that expires after 10 seconds.
        params.put("expireSeconds", 10 + "");
        params.put("count", "" + mView.getCount());
        // Uses the same stored auto-buy setting that the activity's checkbox writes.
        params.put("auto", BusinessConfig.isAutoBuy() ? Constant.AUTO : Constant.UNAUTO);
        mModel.getQrCode(params, this);
    }

    void onShowQRCode(ResultInfo result) {
        String url = "";

        // Success needs a non-null result, a success flag and a data map; any other case clears
        // the ticket and passes null, which the view turns into a retry prompt.
        if (result != null && result.isSuccess() && result.getData() != null) {
            curTicket = "";
            if (result.getData().containsKey("ticket"))
                curTicket = (String) result.getData().get("ticket");
            // Without a "url" key the view receives an empty string rather than null.
            if (result.getData().containsKey("url"))
                url = (String) result.getData().get("url");
            if (mView != null) {
                mView.changQRCodeImage(url);//  显示二维码
            }
        } else {
            curTicket = "";
            if (mView != null) {
                mView.changQRCodeImage(null);
            }
        }
    }

    public void onRequestError(String error) {
        if (mView != null) {
            mView.showToast(error);
        }
    }

    void onDestory() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * 创建唯一码
     */
    private String createUnique() {
        // Builds a 23-character string: a 17-digit millisecond timestamp, a two-digit random
        // number and the last four characters of an MD5 hash of both plus a fixed suffix.
        Date curDate = DateUtil.getCurDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.getDefault());
        String dateStr = dateFormat.format(curDate);
        int randNum = new Random().nextInt(100);
        String randStr = randNum + "";
        // Pads 0–9 to two digits, e.g. 7 becomes "07", so the total length stays fixed.
        if (randStr.length() == 1) {
            randStr = "0" + randStr;
        }
        String token = MD5.encryptStr(dateStr + randStr + "examplecorp");
        token = token.substring(token.length() - 4, token.length());
        return dateStr + randStr + token;
    }

}
