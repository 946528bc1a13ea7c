/*
 * View contract the statistics presenter drives, combining network-view and pull-list callbacks
 * with setters for items of type T, the exception message, list refresh and record types.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public interface BaseStatisticView<T> extends BaseNetView, BaseXlistViewListener {

    void startActivityTo();

    /**
     * The presenter passes null before each fresh first page.
     */
    void setItems(List<T> list);

    //数据加载异常提示
    void setDataExceptionMsg();

    //列表刷新
    void dataNotify();

    public void setTypes(List<String> strings);

    public void setRecordsTypes(List<RecordType> recordTypes);

}
