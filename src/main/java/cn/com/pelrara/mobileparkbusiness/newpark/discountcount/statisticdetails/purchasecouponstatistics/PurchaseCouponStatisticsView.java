/*
 * View contract for the coupon purchase record screen. On top of the shared network and pull-list
 * callbacks, it adds hooks for showing coupon types, setting records, opening details and
 * redrawing the list.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountStatRecord;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

/**
 * 购券记录MVPView层
 *
 */

public interface PurchaseCouponStatisticsView extends BaseNetView, BaseXlistViewListener {

    /**
     * 设置所有购券类型列表
     * @param records List<BusinessDiscountInfo>
     */
    void setCouponTypeList(List<BusinessDiscountInfo> records);

    /**
     * 设置购券记录
     * @param records List<DiscountStatRecord>
     */
    void setItems(List<DiscountStatRecord> records);

    /**
     * 跳转到详情页面
     */
    void startActivityTo();

    /**
     * Asks the view to redraw its list after its records have changed.
     */
    void dataNotify();
}
