/*
 * Supplies the record-type filter list, choosing its source from the "getStatisticTypeWay" entry
 * of the params map. Only the "local" source is handled, and it builds a fixed three-item list on
 * each call.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeRecordModelImpl implements ChargeRecordModel {

    /**
     * Keeps the last list returned. A params value other than "local" returns it unchanged, and it
     * starts as an empty list.
     */
    @NonNull
    private List<RecordType> typeList = new ArrayList<>();

    @NonNull
    @Override
    public List<RecordType> getTypeList(@NonNull Map<String, String> params) {
        switch (params.get("getStatisticTypeWay")) {
            case "local":
                typeList = getRecordTypesByLocal();
                break;
        }

        return typeList;
    }

    @NonNull
    private List<RecordType> getRecordTypesByLocal() {
        // The items appear in the order added: all first, then money, then time.
        List<RecordType> typeList = new ArrayList<>();
        typeList.add(new RecordType(Constant.RECORD_TYPE_BY_ALL, "全部"));
        typeList.add(new RecordType(Constant.RECORD_TYPE_BY_MONEY, "金额"));
        typeList.add(new RecordType(Constant.RECORD_TYPE_BY_TIME, "时长"));
        return typeList;
    }
}
