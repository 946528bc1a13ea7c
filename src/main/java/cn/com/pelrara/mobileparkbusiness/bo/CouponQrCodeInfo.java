/*
 * Serializable holder for one coupon QR code's data: coupon id and name, app user id, park id and
 * a unique string. Its only constructor takes all five values, so it has no no-arg constructor,
 * and toString prints all five.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

import java.io.Serializable;

//优惠券二维码信息
public class CouponQrCodeInfo implements Serializable
{
	/**
	 * Changing this id makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -579767823325499454L;
	//优惠券序号
	private int couponID;
	//优惠券名称
	private String couponName;
	//车主编号
	private int appUserID;
	//停车场编号
	private int parkID;
	/**
	 * 二维码唯一标识
	 */
	private String unique;

	public int getCouponID()
	{
		return couponID;
	}

	public void setCouponID(int couponID)
	{
		this.couponID = couponID;
	}

	public String getCouponName()
	{
		return couponName;
	}

	public void setCouponName(String couponName)
	{
		this.couponName = couponName;
	}

	public int getAppUserID()
	{
		return appUserID;
	}

	public void setAppUserID(int appUserID)
	{
		this.appUserID = appUserID;
	}

	public int getParkID()
	{
		return parkID;
	}

	public void setParkID(int parkID)
	{
		this.parkID = parkID;
	}

	public String getUnique()
	{
		return unique;
	}

	public void setUnique(String unique)
	{
		this.unique = unique;
	}

	/**
	 * Stores the arguments as given with no null or range checks; a null unique prints as
	 * unique='null' in toString.
	 */
	public CouponQrCodeInfo(int couponID, String couponName, int appUserID, int parkID, String unique)
	{
		this.couponID = couponID;
		this.couponName = couponName;
		this.appUserID = appUserID;
		this.parkID = parkID;
		this.unique = unique;
	}

	@NonNull
	@Override
	public String toString()
	{
		return "CouponQrCodeInfo{" +
				"couponID=" + couponID +
				", couponName='" + couponName + '\'' +
				", appUserID=" + appUserID +
				", parkID=" + parkID +
				", unique='" + unique + '\'' +
				'}';
	}
}
