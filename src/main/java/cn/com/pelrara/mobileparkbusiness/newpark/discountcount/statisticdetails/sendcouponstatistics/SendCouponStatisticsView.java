/*
 * View contract for the send-coupon statistics screen. On top of the base network and
 * list-listener contracts, it adds setters for coupon types and records, a data-changed
 * notification and a navigation hook.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountStatRecord;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public interface SendCouponStatisticsView extends BaseNetView,BaseXlistViewListener {
    void setCouponTypeList(List<BusinessDiscountInfo> couponTypeList);
    void startActivityTo();
    void dataNotify();
    void setItems(List<DiscountStatRecord> list);
}
