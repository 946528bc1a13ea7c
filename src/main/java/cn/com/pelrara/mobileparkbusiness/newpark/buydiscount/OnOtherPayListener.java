/*
 * Receives the order code when the pay style is money, union or account payment.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

interface OnOtherPayListener {
	
	void otherPay(String orderCode);
}
