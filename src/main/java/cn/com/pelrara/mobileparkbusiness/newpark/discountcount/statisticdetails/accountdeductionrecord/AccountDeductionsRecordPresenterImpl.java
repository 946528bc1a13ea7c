/*
 * Presenter that builds its own model, forwards type queries to it and turns record types into
 * name strings for the statistic view's type menu.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountDeductionsRecordPresenterImpl implements AccountDeductionsRecordPresenter {

    private BaseStatisticView mBaseStatisticView;
    private AccountDeductionsRecordModel accountDeductionsRecordModel;
    private String TAG=getClass().getSimpleName();

    AccountDeductionsRecordPresenterImpl(BaseStatisticView mBaseStatisticView) {
        this.mBaseStatisticView = mBaseStatisticView;
        accountDeductionsRecordModel=new AccountDeductionsRecordModelImpl();

    }

    @Override
    public List<RecordType> getTypeList(Map<String, String> params) {
        return accountDeductionsRecordModel.getTypeList(params);
    }

    /**
     * 将bo list转成string list
     * @param datas
     */
    @Override
    public void castBeanList2StringList(@Nullable List<RecordType> datas) {
        // A null or empty input still sends an empty list to setTypes, so the view always gets a
        // call; otherwise names keep the input order, which setCurType-style lookups by position
        // depend on.
        List<String> strs=new ArrayList<>();
        if(datas!=null&&datas.size()!=0){
            for (RecordType data : datas
                    ) {
                strs.add(data.getName());
            }
        }
        mBaseStatisticView.setTypes(strs);
    }
}
