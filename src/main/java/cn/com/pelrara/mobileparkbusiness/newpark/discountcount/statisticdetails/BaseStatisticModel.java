/*
 * Statistics model type; adds nothing to BaseListModel.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListModel;

public interface BaseStatisticModel extends BaseListModel {
}
