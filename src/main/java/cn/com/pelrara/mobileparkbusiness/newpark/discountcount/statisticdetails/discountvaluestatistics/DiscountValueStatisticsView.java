/*
 * Declares the callbacks the discount value statistics screen provides: loading stat items,
 * receiving the coupon type list, refreshing the display and starting another activity. These come
 * on top of the base network and list-listener contracts.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountStatRecord;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

/**
 * 优惠金额统计
 */
public interface DiscountValueStatisticsView extends BaseNetView, BaseXlistViewListener {
    //加载数据
    void setItems(List<DiscountStatRecord> itemsData);

    //获取优惠类型List
    void setCouponTypeList(List<BusinessDiscountInfo> couponTypeList);

    //刷新界面
    void dataNotify();

    void startActivityTo();
}
