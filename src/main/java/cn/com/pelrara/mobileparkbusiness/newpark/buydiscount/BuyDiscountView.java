/*
 * Contract between the purchase screen and BuyDiscountPresenter. Getters supply the count, price,
 * totals and checked payment choice used to build an order. Setters take the discount list, names,
 * computed totals, section visibility as View constants, and the checkbox state.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

interface BuyDiscountView extends BaseView{

	void showDiscount(List<Discount> discountList);

	void initParkName(String parkName);

    void showDescription(String description);

    /**
     * Checked against the maximum pay amount and sent as the order's "paid" value.
     */
    double getShouldPay();

	void setShouldPay(double shouldPay);

	void setOrderPay(double orderPay);

	void setDiscountPay(double discountPay);

	boolean isAliPayChecked();

	void setAliPayChecked(boolean aliPayChecked);

	boolean isWeChatPayChecked();

	void setWeChatPayChecked(boolean weChatPayChecked);

    int getRechargeNum();
	
	/**
	 * Sent as the order's "should" value.
	 */
	double getOrderPay();
	
	double getDiscountPay();

	double getPrice();
	
	void setPayType(int type);

    /**
     * Sets the payment choice by whether Alipay / WeChat is checked, not by type code.
     */
    void setPayType(boolean aliPayChecked, boolean weChatPayChecked);

	void setDiscountPrice(String string);

	void setBuyNum(String string);

	void setPriceUnitVisibility(int visibility);

	void setPayStyleVisibility(int visibility);

	void setPayDetailVisibility(int visibility);

	void setPdMsg(String s);

	void startActivityTo(Class aClass);

	void setBusinessName(String businessName);

}
