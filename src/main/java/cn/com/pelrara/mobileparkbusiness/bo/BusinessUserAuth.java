/*
 * Mutable Serializable bean that gathers one authorization record. It covers the user, the park
 * and operator, the business and business user, auth type and status, discount counters and
 * contact details. It has only the implicit no-arg constructor, so every field starts at 0 or null
 * and is filled one setter at a time. It shares several fields with BusinessInfo (businessID,
 * parkID, rights, supportPayType, authTypeID, wxpayBusinessAccountID), but nothing here copies
 * values between the two.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class BusinessUserAuth implements Serializable
{
	/**
	 * Fixed id for the serialized form; adding fields stays compatible with this id, but changing
	 * it makes older serialized copies fail to load.
	 */
	private static final long serialVersionUID = 4899713888748891637L;
	private int authID;
	private int userID;
	private String userName;
	private int parkID;
	private String parkName;
	private int businessID;
	private String businessName;
	private int businessUserID;
	private String businessUserName;
	/**
	 * authType, status and validFlag are plain ints with no range check; unset they read 0, which
	 * the class cannot tell apart from a stored 0.
	 */
	private int authType;
	private int status;
	/**
	 * createTime is kept as a String, so no date parsing or time-zone handling happens in this
	 * class.
	 */
	private String createTime;
	private int validFlag;
	// 商户的身份认证码
	private String businessAuthCode;

	private int appUserID;
	private String appUserUniqueCode;
	private String authUserName;
	private String telNo;
	private String address;
	/**
	 * The two discount counters are stored independently; no setter keeps any relation between the
	 * issued and remaining counts.
	 */
	private int discountIssueCount;
	private int discountRemainCount;
	private int parkOperatorID;
	private String parkOperatorName;
	/**
	 * authTypeID is separate from authType; each has its own accessors and neither setter touches
	 * the other.
	 */
	private int authTypeID;
	private String remark;
	/**
	 * Copied in and out as is; unlike BusinessInfo, where it starts at 15, here it starts at 0
	 * when never set.
	 */
	private int rights;
	// 人员详细信息
	private String userInfo;
	private int supportPayType;
	// 微信商家号
	private String wxpayBusinessAccountID;

	public String getWxpayBusinessAccountID()
	{
		return wxpayBusinessAccountID;
	}

	public void setWxpayBusinessAccountID(String wxpayBusinessAccountID)
	{
		this.wxpayBusinessAccountID = wxpayBusinessAccountID;
	}

	public int getAuthID()
	{
		return authID;
	}

	public void setAuthID(int authID)
	{
		this.authID = authID;
	}

	public int getUserID()
	{
		return userID;
	}

	public void setUserID(int userID)
	{
		this.userID = userID;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public int getParkID()
	{
		return parkID;
	}

	public void setParkID(int parkID)
	{
		this.parkID = parkID;
	}

	public String getParkName()
	{
		return parkName;
	}

	public void setParkName(String parkName)
	{
		this.parkName = parkName;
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

	public int getBusinessUserID()
	{
		return businessUserID;
	}

	public void setBusinessUserID(int businessUserID)
	{
		this.businessUserID = businessUserID;
	}

	public String getBusinessUserName()
	{
		return businessUserName;
	}

	public void setBusinessUserName(String businessUserName)
	{
		this.businessUserName = businessUserName;
	}

	public int getAuthType()
	{
		return authType;
	}

	public void setAuthType(int authType)
	{
		this.authType = authType;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	public int getValidFlag()
	{
		return validFlag;
	}

	public void setValidFlag(int validFlag)
	{
		this.validFlag = validFlag;
	}

	public String getBusinessAuthCode()
	{
		return businessAuthCode;
	}

	public void setBusinessAuthCode(String businessAuthCode)
	{
		this.businessAuthCode = businessAuthCode;
	}

	public int getAppUserID()
	{
		return appUserID;
	}

	public void setAppUserID(int appUserID)
	{
		this.appUserID = appUserID;
	}

	public String getAppUserUniqueCode()
	{
		return appUserUniqueCode;
	}

	public void setAppUserUniqueCode(String appUserUniqueCode)
	{
		this.appUserUniqueCode = appUserUniqueCode;
	}

	public String getAuthUserName()
	{
		return authUserName;
	}

	public void setAuthUserName(String authUserName)
	{
		this.authUserName = authUserName;
	}

	public String getTelNo()
	{
		return telNo;
	}

	public void setTelNo(String telNo)
	{
		this.telNo = telNo;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public int getDiscountIssueCount()
	{
		return discountIssueCount;
	}

	public void setDiscountIssueCount(int discountIssueCount)
	{
		this.discountIssueCount = discountIssueCount;
	}

	public int getDiscountRemainCount()
	{
		return discountRemainCount;
	}

	public void setDiscountRemainCount(int discountRemainCount)
	{
		this.discountRemainCount = discountRemainCount;
	}

	public int getParkOperatorID()
	{
		return parkOperatorID;
	}

	public void setParkOperatorID(int parkOperatorID)
	{
		this.parkOperatorID = parkOperatorID;
	}

	public String getParkOperatorName()
	{
		return parkOperatorName;
	}

	public void setParkOperatorName(String parkOperatorName)
	{
		this.parkOperatorName = parkOperatorName;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public int getRights()
	{
		return rights;
	}

	public void setRights(int rights)
	{
		this.rights = rights;
	}

	public String getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(String userInfo)
	{
		this.userInfo = userInfo;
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

	/**
	 * Builds one line from the fields authID through remark in declaration order, wrapping strings
	 * in single quotes; a null String prints as the word null, so an unset userName gives
	 * userName='null'.
	 */
	@NonNull
	@Override
	public String toString()
	{
		return "BusinessUserAuth{" +
				"authID=" + authID +
				", userID=" + userID +
				", userName='" + userName + '\'' +
				", parkID=" + parkID +
				", parkName='" + parkName + '\'' +
				", businessID=" + businessID +
				", businessName='" + businessName + '\'' +
				", businessUserID=" + businessUserID +
				", businessUserName='" + businessUserName + '\'' +
				", authType=" + authType +
				", status=" + status +
				", createTime='" + createTime + '\'' +
				", validFlag=" + validFlag +
				", businessAuthCode='" + businessAuthCode + '\'' +
				", appUserID=" + appUserID +
				", appUserUniqueCode='" + appUserUniqueCode + '\'' +
				", authUserName='" + authUserName + '\'' +
				", telNo='" + telNo + '\'' +
				", address='" + address + '\'' +
				", discountIssueCount=" + discountIssueCount +
				", discountRemainCount=" + discountRemainCount +
				", parkOperatorID=" + parkOperatorID +
				", parkOperatorName='" + parkOperatorName + '\'' +
				", remark='" + remark + '\'' +
				'}';
	}
}
