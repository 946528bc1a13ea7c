/*
 * Mutable bean for one discount definition: identity, remote id, descriptive text, validity
 * periods as strings, charging and deduction codes, usage limits, price and sync flag. It declares
 * no constructor, so each field starts at 0, 0.0 or null and is filled through the setters. The
 * getters come first and the setters after them, and toString gives a one-line dump. Nothing here
 * checks fields against each other, such as maxUseCount against useFlag or joinUseDisIDs against
 * joinUseFlag.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

//优惠券
public class Discount
{
	//优惠券ID
	private int discountID;
	//优惠券名称
	private String discountName;
	//优惠券类型ID
	private int discountTypeID;
	/**
	 * medium is a bare int with no constant or check in this class; unset it reads 0.
	 */
	private int medium;
	//远程端对应的优惠券ID
	private int remoteDiscountID;
	//优惠券的内容描述
	private String discountContent;
	//优惠券发行有效期
	private String issueValidTime;
	//优惠券销售有效期
	private String saleValidTime;
	//充值类型
	private int chargeType;
	//抵减金额类型
	private int deductType;
	//使用方式
	private int useFlag;
	//最大使用次数
	private int maxUseCount;
	//同时使用标志
	private int joinUseFlag;
	//同时使用的优惠券ID集合
	private String joinUseDisIDs;
	//价格
	private double price;
	//优惠券使用说明
	private String useDesc;
	//备注
	private String remark;
	//同步标志
	private int syncFlag;

	private String chargeRemark;

	/**
	 * Appends the fields in declaration order up to syncFlag, with strings quoted and null printed
	 * as null. price uses Java's double formatting, so 12.5 prints as price=12.5 and 10 as
	 * price=10.0.
	 */
	@NonNull
	@Override
	public String toString()
	{
		return "Discount{" +
				"discountID=" + discountID +
				", discountName='" + discountName + '\'' +
				", discountTypeID=" + discountTypeID +
				", medium=" + medium +
				", remoteDiscountID=" + remoteDiscountID +
				", discountContent='" + discountContent + '\'' +
				", issueValidTime='" + issueValidTime + '\'' +
				", saleValidTime='" + saleValidTime + '\'' +
				", chargeType=" + chargeType +
				", deductType=" + deductType +
				", useFlag=" + useFlag +
				", maxUseCount=" + maxUseCount +
				", joinUseFlag=" + joinUseFlag +
				", joinUseDisIDs='" + joinUseDisIDs + '\'' +
				", price=" + price +
				", useDesc='" + useDesc + '\'' +
				", remark='" + remark + '\'' +
				", syncFlag=" + syncFlag +
				'}';
	}

	public String getChargeRemark()
	{
		return chargeRemark;
	}

	public int getDiscountID()
	{
		return discountID;
	}

	public String getDiscountName()
	{
		return discountName;
	}

	public int getDiscountTypeID()
	{
		return discountTypeID;
	}

	public int getMedium()
	{
		return medium;
	}

	public int getRemoteDiscountID()
	{
		return remoteDiscountID;
	}

	public String getDiscountContent()
	{
		return discountContent;
	}

	public String getIssueValidTime()
	{
		return issueValidTime;
	}

	public String getSaleValidTime()
	{
		return saleValidTime;
	}

	public int getChargeType()
	{
		return chargeType;
	}

	public int getDeductType()
	{
		return deductType;
	}

	public int getUseFlag()
	{
		return useFlag;
	}

	public int getMaxUseCount()
	{
		return maxUseCount;
	}

	public int getJoinUseFlag()
	{
		return joinUseFlag;
	}

	/**
	 * Returns the raw String of joined discount ids; no splitting or parsing happens here, so the
	 * separator format is whatever the producer wrote.
	 */
	public String getJoinUseDisIDs()
	{
		return joinUseDisIDs;
	}

	/**
	 * price is a double, so decimal amounts are not exact: 0.1 + 0.2 gives 0.30000000000000004, so
	 * round before display or comparison.
	 */
	public double getPrice()
	{
		return price;
	}

	public String getUseDesc()
	{
		return useDesc;
	}

	public String getRemark()
	{
		return remark;
	}

	public int getSyncFlag()
	{
		return syncFlag;
	}

	public void setDiscountID(int discountID)
	{
		this.discountID = discountID;
	}

	public void setDiscountName(String discountName)
	{
		this.discountName = discountName;
	}

	public void setDiscountTypeID(int discountTypeID)
	{
		this.discountTypeID = discountTypeID;
	}

	public void setMedium(int medium)
	{
		this.medium = medium;
	}

	public void setRemoteDiscountID(int remoteDiscountID)
	{
		this.remoteDiscountID = remoteDiscountID;
	}

	public void setDiscountContent(String discountContent)
	{
		this.discountContent = discountContent;
	}

	public void setIssueValidTime(String issueValidTime)
	{
		this.issueValidTime = issueValidTime;
	}

	public void setSaleValidTime(String saleValidTime)
	{
		this.saleValidTime = saleValidTime;
	}

	public void setChargeType(int chargeType)
	{
		this.chargeType = chargeType;
	}

	public void setDeductType(int deductType)
	{
		this.deductType = deductType;
	}

	public void setUseFlag(int useFlag)
	{
		this.useFlag = useFlag;
	}

	public void setMaxUseCount(int maxUseCount)
	{
		this.maxUseCount = maxUseCount;
	}

	public void setJoinUseFlag(int joinUseFlag)
	{
		this.joinUseFlag = joinUseFlag;
	}

	public void setJoinUseDisIDs(String joinUseDisIDs)
	{
		this.joinUseDisIDs = joinUseDisIDs;
	}

	/**
	 * Stores the value as given; negative or NaN prices are not rejected.
	 */
	public void setPrice(double price)
	{
		this.price = price;
	}

	public void setUseDesc(String useDesc)
	{
		this.useDesc = useDesc;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	/**
	 * Plain assignment; no other setter changes syncFlag, so it changes only when this setter is
	 * called.
	 */
	public void setSyncFlag(int syncFlag)
	{
		this.syncFlag = syncFlag;
	}
}
