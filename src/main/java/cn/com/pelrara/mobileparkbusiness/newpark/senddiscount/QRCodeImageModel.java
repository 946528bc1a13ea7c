/*
 * Declares the single call that fetches a coupon QR code and reports back to the presenter.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import java.util.Map;

public interface QRCodeImageModel {
    void getQrCode(Map<String,String> params, QRCodeImagePresenterImpl presenter);
}
