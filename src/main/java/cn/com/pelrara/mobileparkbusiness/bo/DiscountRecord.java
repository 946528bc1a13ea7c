/*
 * Holds one parsed coupon statistic, an int ID, a name and a count kept as text, set through the
 * constructor and changeable through setters.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

/**
 * 优惠券统计记录实体类
 */
public class DiscountRecord {

	private int discountID ;//优惠券ID
 	private String discountName;//优惠券名称
	/**
	 * The count is a String, so callers that add counts must parse it, and a non-numeric value is
	 * stored without complaint.
	 */
	private String discountNum;//优惠券数量


	public DiscountRecord(int discountID, String discountName, String discountNum) {
		this.discountID = discountID;
		this.discountName = discountName;
		this.discountNum = discountNum;
	}

	@NonNull
	@Override
	public String toString() {
		// A record built as (1, "A", "3") prints as DiscountRecord{discountName='A',
		// discountNum=3, discountID=1}.
		return "DiscountRecord{" +
				"discountName='" + discountName + '\'' +
				", discountNum=" + discountNum +
				", discountID=" + discountID +
				'}';
	}

	public int getDiscountID() {

		return discountID;
	}

	public String getDiscountName() {
		return discountName;
	}

	public String getDiscountNum() {
		return discountNum;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public void setDiscountNum(String discountNum) {
		this.discountNum = discountNum;
	}

	public void setDiscountID(int discountID) {
		this.discountID = discountID;
	}
}
