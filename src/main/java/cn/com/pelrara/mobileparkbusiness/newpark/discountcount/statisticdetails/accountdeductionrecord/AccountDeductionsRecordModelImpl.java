/*
 * Supplies the record types for the statistic filter; only the "local" way builds a list, which is
 * fixed as all, money and time entries.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountDeductionsRecordModelImpl implements AccountDeductionsRecordModel {

    @NonNull
    private List<RecordType> typeList=new ArrayList<>();
    @NonNull
    @Override
    public List<RecordType> getTypeList(@NonNull Map<String, String> params) {
        // params must hold "getStatisticTypeWay", because a switch on a null String throws
        // NullPointerException; "net", "db" and "null" leave typeList unchanged and return what it
        // already held, which is an empty list on a new instance.
        switch (params.get("getStatisticTypeWay")){
            case "local":typeList=getRecordTypesByLocal();break;
            case "net":break;
            case "db":break;
            case "null":break;
        }
        return typeList;
    }

    @NonNull
    private List<RecordType> getRecordTypesByLocal() {
        List<RecordType> typeList=new ArrayList<>();
        typeList.add(new RecordType(Constant.RECORD_TYPE_BY_ALL, "全部"));
        typeList.add(new RecordType(Constant.RECORD_TYPE_BY_MONEY, "金额"));
        typeList.add(new RecordType(Constant.RECORD_TYPE_BY_TIME, "时长"));
        return typeList;
    }
}
