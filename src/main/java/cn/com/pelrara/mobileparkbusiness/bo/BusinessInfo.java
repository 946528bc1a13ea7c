/*
 * Holds business, park and operator settings as a mutable Serializable bean with one getter and
 * one setter per field. Unlike the other beans here, its fields start at explicit values. Ids and
 * authTypeID start at -1, strings at the empty string, parkAuthType at 1, rights at 15, isAutoBuy
 * at true and supportPayType at 0. A fresh instance therefore returns these values, and no String
 * getter returns null unless a setter was given null.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

public class BusinessInfo implements Serializable
{
	/**
	 * Part of the serialized form; changing it makes Java reject previously serialized instances
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 7110183410973981278L;
	private int businessID = -1;
	private String businessName = "";
	private int parkID = -1;
	private int parkAuthType = 1;
	private int businessUserID = -1;
	private String operatorName = "";
	private int parkOperatorID = -1;
	private String parkName = "";
	/**
	 * Starts at 15 until setRights replaces it; the class stores it as a plain int and does no bit
	 * or range checking.
	 */
	private int rights = 15;
	private boolean isAutoBuy = true;
	private String businessUserName = "";
	private int supportPayType = 0;
	private int authTypeID = -1;
	// 微信商家号
	private String wxpayBusinessAccountID = "";

	public String getWxpayBusinessAccountID()
	{
		return wxpayBusinessAccountID;
	}

	public void setWxpayBusinessAccountID(String wxpayBusinessAccountID)
	{
		this.wxpayBusinessAccountID = wxpayBusinessAccountID;
	}

	public int getBusinessID()
	{
		return businessID;
	}

	public void setBusinessID(int businessID)
	{
		this.businessID = businessID;
	}

	public String getBusinessName()
	{
		return businessName;
	}

	public void setBusinessName(String businessName)
	{
		this.businessName = businessName;
	}

	public int getParkID()
	{
		return parkID;
	}

	public void setParkID(int parkID)
	{
		this.parkID = parkID;
	}

	public int getParkAuthType()
	{
		return parkAuthType;
	}

	/**
	 * Writes parkAuthType, not authTypeID; the two are separate fields with separate accessors,
	 * and neither setter touches the other.
	 */
	public void setParkAuthType(int authType)
	{
		parkAuthType = authType;
	}

	public String getOperatorName()
	{
		return operatorName;
	}

	public void setOperatorName(String operatorName)
	{
		this.operatorName = operatorName;
	}

	public int getBusinessUserID()
	{
		return businessUserID;
	}

	public void setBusinessUserID(int businessUserID)
	{
		this.businessUserID = businessUserID;
	}

	public int getParkOperatorID()
	{
		return parkOperatorID;
	}

	public void setParkOperatorID(int parkOperatorID)
	{
		this.parkOperatorID = parkOperatorID;
	}

	public String getParkName()
	{
		return parkName;
	}

	public void setParkName(String parkName)
	{
		this.parkName = parkName;
	}

	public int getRights()
	{
		return rights;
	}

	public void setRights(int rights)
	{
		this.rights = rights;
	}

	public boolean isAutoBuy()
	{
		return isAutoBuy;
	}

	/**
	 * The field is named isAutoBuy while the accessor pair is isAutoBuy/setAutoBuy, the JavaBeans
	 * boolean form for a property named autoBuy.
	 */
	public void setAutoBuy(boolean autoBuy)
	{
		isAutoBuy = autoBuy;
	}

	public String getBusinessUserName()
	{
		return businessUserName;
	}

	public void setBusinessUserName(String businessUserName)
	{
		this.businessUserName = businessUserName;
	}

	public int getSupportPayType()
	{
		return supportPayType;
	}

	public void setSupportPayType(int supportPayType)
	{
		this.supportPayType = supportPayType;
	}

	public int getAuthTypeID()
	{
		return authTypeID;
	}

	public void setAuthTypeID(int authTypeID)
	{
		this.authTypeID = authTypeID;
	}
}
