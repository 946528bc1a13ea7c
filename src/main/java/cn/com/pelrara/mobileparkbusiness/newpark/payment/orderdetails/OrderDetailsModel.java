/*
 * Model contract for the order-details list; it adds nothing to BaseListModel.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListModel;

interface OrderDetailsModel extends BaseListModel {
}
