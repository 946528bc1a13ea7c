package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import cn.com.pelrara.mobileparkbusiness.bo.StatDetail;
import cn.com.pelrara.mobileparkbusiness.bo.StatRecord;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

/**
 * 功能描述：优惠统计view<br>
 */
public interface DiscountStaticView extends BaseView{
    /**
     * 设置统计记录列表
     */
    void setItems(List<StatRecord> items);

    /**
     * 显示统计数据详情
     */
    void showDetail(StatDetail statDetail);

    /**
     * 显示barchart
     */
    void showBarChart();
}
