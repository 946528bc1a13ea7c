/*
 * View contract for deduction records: adds list filling, error text, refresh notification and
 * navigation to the network and list-listener callbacks.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

import cn.com.pelrara.mobileparkbusiness.bo.AccountDeductRecord;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

interface AccountDeductionsRecordView extends BaseNetView,BaseXlistViewListener {
    void setItems(List<AccountDeductRecord> deductRecordList);

    void setDataExceptionMsg(String content);

    void dataNotify();

    void startActivityTo();
}
