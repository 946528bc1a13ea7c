/*
 * Presenter contract for discount statistics: one call requests a record list, another requests
 * record detail, both taking string-map parameters.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BasePresenter;

import java.util.Map;

public interface IDiscountStaticPresenter extends BasePresenter {
    void getStatRecordList(Map<String, String> map);
    void getStatRecordDetail(Map<String, String> map);
}
