/*
 * Fills one list row per BusinessIssue.DataBean with the plate, a status label, the entry time,
 * the apply time and an apply-type label. The base adapter calls convert for each row it binds,
 * reading from the data list passed to the constructor.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessIssue;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusinessIssueRecordAdapter extends BaseQuickAdapter<BusinessIssue.DataBean, BaseViewHolder> {


    public BusinessIssueRecordAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessIssue.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessIssue.DataBean item) {
        holder.setText(R.id.tv_plate, item.getPlate());
        // Status 0, 1 and 2 map to "not reviewed", "plate modified" and "vehicle not entered"; any
        // other value, such as 3, shows "未知".
        switch (item.getIssueStatus()) {
            case 0:
                holder.setText(R.id.tv_status, "未审核");
                break;
            case 1:
                holder.setText(R.id.tv_status, "车牌已修改");
                break;
            case 2:
                holder.setText(R.id.tv_status, "车辆未入场");
                break;
            default:
                holder.setText(R.id.tv_status, "未知");
                break;
        }
        //车牌已修改时显示进场时间
        holder.setVisible(R.id.ll_in_time, item.getIssueStatus() == 1);
        // The entry-time text is set even when its row is hidden; an empty value, as judged by
        // isNull2, shows "未知".
        holder.setText(R.id.tv_in_time, StringUtil.isNull2(item.getRealInTime()) ? "未知" : item.getRealInTime());
        holder.setText(R.id.tv_apply_time, item.getApplyTime());

        // Only Constant.ISSUE_TYPE_NO_IN_RECORD gets a named label; every other issue type reads
        // "未知".
        if (item.getIssueType() == Constant.ISSUE_TYPE_NO_IN_RECORD) {
            holder.setText(R.id.tv_apply_type, "车辆未入场");
        } else {
            holder.setText(R.id.tv_apply_type, "未知");
        }
    }
}
