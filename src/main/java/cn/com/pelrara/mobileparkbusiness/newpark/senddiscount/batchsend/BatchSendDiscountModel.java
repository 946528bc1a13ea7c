package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListModel;

/**
 * 描述:批量发放模型
 */
public interface BatchSendDiscountModel extends BaseListModel {
}
