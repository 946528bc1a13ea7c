/*
 * Holds one coupon-usage billing record as a plain bean: every field is private and reached only
 * through its getter and setter, with no validation, conversion or cross-field logic, so whatever
 * a caller stores is returned unchanged. Identifiers and type codes are ints, money amounts are
 * doubles and all times are kept as Strings exactly as set. Fields left unset keep Java defaults,
 * 0 or 0.0 for numbers and null for Strings, so an unset code cannot be told apart from a real 0.
 * Some accessors sit above the fields they read, which Java permits because members may be
 * declared in any order.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

/**
 * 优惠券使用记录实体
 */

public class DiscountBill {
	private int discountBillID; // 优惠券使用记录ID
	private int parkID; // 停车场ID
	private int businessID; // 商家ID
	private int businessUserID; // 营业员ID
	private int paySource; // 子系统来源
	private int payType; // 支付方式
	private int remain; // 是否余留
	/**
	 * prePayType accepts any int and is not checked against payType or paySource.
	 */
	private int prePayType;

	/**
	 * Returns the stored name as-is; it is not derived from discountTypeID, so the two can
	 * disagree unless the caller sets both.
	 */
	public String getDiscountTypeName() {
		return discountTypeName;
	}

	public void setDiscountTypeName(String discountTypeName) {
		this.discountTypeName = discountTypeName;
	}

	public int getDeductType() {
		return deductType;
	}

	public int getDiscountTypeID() {
		return discountTypeID;
	}

	public int getPrePayType() {
		return prePayType;
	}

	public void setPrePayType(int prePayType) {
		this.prePayType = prePayType;
	}

	/**
	 * billTime, like the other time fields, is a String, so sorting or comparing these values is
	 * textual, e.g. "9:00" orders after "10:00"; parse them before doing any time arithmetic.
	 */
	private String billTime; // 结算时间
	private int billType; // 结算类型
	private int discountID; // 优惠券ID
	/**
	 * price and count are stored separately and nothing here multiplies them; a caller needing a
	 * total must compute price * count itself.
	 */
	private double price; // 优惠券面值
	private int count; // 优惠券数量
	private double balance; // 优惠券充值账户
	private int duration;
	/**
	 * should and paid are doubles, so sums of them can carry binary rounding, e.g. 0.1 + 0.2
	 * yields 0.30000000000000004; round or use BigDecimal before comparing amounts for equality.
	 */
	private double should; // 应收金额
	private double paid; // 实收金额
	private String remark; // 备注
	private int operatorType; // 操作员类型
	private int operatorID; // 操作员ID
	private int chargeType;
	private int isInvoice; // 自动开发票类型
	private int medium;
	private String targetName;
	private String printName; // 打印模板

	private String businessName;
	private String businessUserName;

	private String address;
	private String discountName;
	private String operatorName;
	/**
	 * validStartTime and validEndTime are independent Strings; nothing checks that the start
	 * precedes the end or that either is non-null.
	 */
	private String validStartTime; // 有效期开始时间
	private String validEndTime;
	private String startTime;
	private String endTime;
	/**
	 * onlineAccountID reads 0 when never set, the same value an explicit 0 would give.
	 */
	private int onlineAccountID;
	private int discountTypeID;
	private String discountTypeName;
	private int deductType;

	public int getDiscountBillID() {
		return discountBillID;
	}

	public int getParkID() {
		return parkID;
	}

	public int getBusinessID() {
		return businessID;
	}

	public int getBusinessUserID() {
		return businessUserID;
	}

	public int getPaySource() {
		return paySource;
	}

	public int getPayType() {
		return payType;
	}

	public int getRemain() {
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public String getBillTime() {
		return billTime;
	}

	public int getBillType() {
		return billType;
	}

	public int getDiscountID() {
		return discountID;
	}

	public double getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}

	public double getBalance() {
		return balance;
	}

	public int getDuration() {
		return duration;
	}

	public double getShould() {
		return should;
	}

	public double getPaid() {
		return paid;
	}

	public String getRemark() {
		return remark;
	}

	public int getOperatorType() {
		return operatorType;
	}

	public int getOperatorID() {
		return operatorID;
	}

	public int getChargeType() {
		return chargeType;
	}

	public int getIsInvoice() {
		return isInvoice;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getBusinessUserName() {
		return businessUserName;
	}

	public String getAddress() {
		return address;
	}

	public String getDiscountName() {
		return discountName;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getValidStartTime() {
		return validStartTime;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public int getMedium() {
		return medium;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getPrintName() {
		return printName;
	}

	public int getOnlineAccountID() {
		return onlineAccountID;
	}

	/**
	 * Setters assign directly with no range or null checks, so a negative ID or a null String is
	 * stored as given.
	 */
	public void setDiscountBillID(int discountBillID) {
		this.discountBillID = discountBillID;
	}

	public void setParkID(int parkID) {
		this.parkID = parkID;
	}

	public void setBusinessID(int businessID) {
		this.businessID = businessID;
	}

	public void setBusinessUserID(int businessUserID) {
		this.businessUserID = businessUserID;
	}

	public void setPaySource(int paySource) {
		this.paySource = paySource;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setBillTime(String billTime) {
		this.billTime = billTime;
	}

	public void setBillType(int billType) {
		this.billType = billType;
	}

	public void setDiscountID(int discountID) {
		this.discountID = discountID;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setShould(double should) {
		this.should = should;
	}

	public void setPaid(double paid) {
		this.paid = paid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setOperatorType(int operatorType) {
		this.operatorType = operatorType;
	}

	public void setOperatorID(int operatorID) {
		this.operatorID = operatorID;
	}

	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}

	public void setIsInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setBusinessUserName(String businessUserName) {
		this.businessUserName = businessUserName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setValidStartTime(String validStartTime) {
		this.validStartTime = validStartTime;
	}

	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	public void setMedium(int medium) {
		this.medium = medium;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public void setPrintName(String printName) {
		this.printName = printName;
	}

	public void setOnlineAccountID(int onlineAccountID) {
		this.onlineAccountID = onlineAccountID;
	}

	public void setDiscountTypeID(int discountTypeID) {
		this.discountTypeID = discountTypeID;
	}

	public void setDeductType(int deductType) {
		this.deductType = deductType;
	}

}
