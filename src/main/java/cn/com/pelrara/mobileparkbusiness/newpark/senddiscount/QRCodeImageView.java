/*
 * Declares what the presenter reads from and writes to the QR code screen: getters supply request
 * and label values, setters display them, and changQRCodeImage shows a code or, given null, a
 * retry prompt.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

interface QRCodeImageView extends BaseView {
	void setDiscountName(String discountName);

	void setCount(int count);
	int getParkID();
	int getDiscountID();
	int getCount();
	@Nullable
	String getDiscountName();
	void setDiscountDesc(String discountDesc);
	void changQRCodeImage(String uri);
	String getDiscountDesc();
	int getDiscountChargeType();
	void setIsAutoBuyVisibility(int chargeType);

}
