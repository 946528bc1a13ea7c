/*
 * Carries one discount entry between Android components as a Parcelable: the two-argument
 * constructor or a Parcel fills it, writeToParcel flattens it, and CREATOR rebuilds it on the
 * receiving side. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class BusinessDiscountInfo implements Parcelable
{
	private int discountID;
	private String discountName;
	private int discountIssueCount;
	private int discountRemainCount;
	private int discountTypeID;

	/**
	 * Sets only id and name; the issue, remain and type values stay 0 until setDiscountTypeID or a
	 * Parcel read changes them.
	 */
	public BusinessDiscountInfo(int discountID, String discountName)
	{
		this.discountID = discountID;
		this.discountName = discountName;
	}

	public int getDiscountID()
	{
		return discountID;
	}

	public String getDiscountName()
	{
		return discountName;
	}

	public int getDiscountIssueCount()
	{
		return discountIssueCount;
	}

	public int getDiscountRemainCount()
	{
		return discountRemainCount;
	}

	public int getDiscountTypeID()
	{
		return discountTypeID;
	}

	public void setDiscountTypeID(int discountTypeID)
	{
		this.discountTypeID = discountTypeID;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes int, String, int, int, int; a new field must go at the same position here and in the
	 * Parcel constructor, or every later field reads shifted.
	 */
	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags)
	{
		dest.writeInt(this.discountID);
		dest.writeString(this.discountName);
		dest.writeInt(this.discountIssueCount);
		dest.writeInt(this.discountRemainCount);
		dest.writeInt(this.discountTypeID);
	}

	/**
	 * Leaves every field at 0 or null.
	 */
	public BusinessDiscountInfo()
	{
	}

	protected BusinessDiscountInfo(@NonNull Parcel in)
	{
		this.discountID = in.readInt();
		this.discountName = in.readString();
		this.discountIssueCount = in.readInt();
		this.discountRemainCount = in.readInt();
		this.discountTypeID = in.readInt();
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparcelling; newArray
	 * returns an array filled with nulls.
	 */
	public static final Parcelable.Creator<BusinessDiscountInfo> CREATOR = new Parcelable.Creator<BusinessDiscountInfo>()
	{
		@NonNull
		@Override
		public BusinessDiscountInfo createFromParcel(@NonNull Parcel source)
		{
			return new BusinessDiscountInfo(source);
		}

		@NonNull
		@Override
		public BusinessDiscountInfo[] newArray(int size)
		{
			return new BusinessDiscountInfo[size];
		}
	};
}
