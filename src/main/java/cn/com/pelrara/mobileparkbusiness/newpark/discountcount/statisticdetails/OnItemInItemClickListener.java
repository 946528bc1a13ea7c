package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import cn.com.pelrara.mobileparkbusiness.bo.DiscountRecord;

public interface OnItemInItemClickListener {
    /**
     * Passes the DiscountRecord of the clicked inner item along with the row's stat date.
     */
    void onItemInItemClick(DiscountRecord discountRecord, String statDate);
}
