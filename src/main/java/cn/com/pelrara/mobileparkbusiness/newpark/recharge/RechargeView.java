/*
 * Screen contract for the recharge presenter: setters push names, balances, mode visibility,
 * amounts, progress text and button state, and getters return the entered count, unit price,
 * money, discount and payable amounts that the presenter computes and validates payment from.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.recharge;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

public interface RechargeView extends BaseView {

	void setBusinessName(String businessName);

	void initParkName(String parkName);

	void setRbSelected(int prepayType);

	void setRechargeTimeVisibility(int visibility);

	void setRechargeMoneyVisibility(int visibility);

	void setRechargeNum(long num);

	void setAccountTime(String s);

	/**
	 * pay treats an empty value as no recharge time entered.
	 */
	@NonNull
	String getRechargeNumString();

	long getRechargeNum();

	void setEtSelection(int length);

	void setRechargePrice(double price);

	void setRechargeMoney(String msg);

	double getRechargePrice();

	double getRechargeMoney();

	void setAccountMoney(String s);

	double getDiscountPay();

	void setOrderPay(double realNum);

	void setShouldPay(double shouldPay);

	/**
	 * Returns the payable amount last set through setShouldPay.
	 */
	double getShouldPay();

	void setPdMsg(String msg);

	void setBtnSendEnable(boolean b);

	void setAliPayChecked(boolean checked);

	void setWeChatPayChecked(boolean checked);

	void setDiscountPay(double youhui);

	double getOrderPay();
}
