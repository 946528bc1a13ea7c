/*
 * Feeds a list of PlateEleDiscount coupon-issue records to an Android list, one row per record,
 * built from item_send_coupon_record. getView inflates a row only when no recycled view is passed
 * in, and keeps the row's ViewHolder in a keyed view tag. It then fills the views from the record
 * at that position: type icon and background, issuer, issue date, coupon name, used state and
 * charge type. Rows are reused, so any view the current record does not set keeps what an earlier
 * record left there. The constructor stores the list it is given rather than copying it.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountType;
import cn.com.pelrara.mobileparkbusiness.bo.PlateEleDiscount;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.List;

/**
 *<b>功能：</b><br> 发券记录适配器类SendCouponRecordsAdapter
 */
class SendCouponRecordsAdapter extends BaseAdapter {
    private Context context;
    private List<PlateEleDiscount> data;
    /**
     * Log tag, taken from the runtime simple class name.
     */
    private String TAG = getClass().getSimpleName();

    SendCouponRecordsAdapter(Context context, List<PlateEleDiscount> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * True for a null or empty list. Only getView consults it; getCount reads data.size()
     * directly.
     */
    private boolean isDataEmpty() {
        return (data == null) || (data.size() == 0);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id does not stay with a record when the list
        // changes.
        return position;
    }

    @Nullable
    @Override
    public View getView( int position, @Nullable View convertView, ViewGroup parent) {
        // With no records, no row is built and null is returned.
        if (isDataEmpty()) return null;
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated with a null parent. Its holder is stored under the
            // R.string.firstparm key, because keyed view tags need a resource id as the key.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_send_coupon_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.string.firstparm,viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }
        PlateEleDiscount plateEleDiscount = data.get(position);
        if (plateEleDiscount!=null){
            // Each row starts from the DISCOUNTTYPE_OTHER look so a recycled row never keeps the
            // previous record's type. The loop below overrides it when a DiscountType id equals
            // the record's type id, and then the label comes from the record's own type name, not
            // the enum. Example: a type id that matches no constant keeps the OTHER name,
            // background and image.
            viewHolder.mTvType.setText(StringUtil.showContent(DiscountType.DISCOUNTTYPE_OTHER.getName()));
            viewHolder.mFlTypeBg.setBackgroundResource(DiscountType.DISCOUNTTYPE_OTHER.getBackground());
            viewHolder.mImgType.setImageResource(DiscountType.DISCOUNTTYPE_OTHER.getImage());
            for (DiscountType discountType : DiscountType.values()) {
                if (plateEleDiscount.getDiscountTypeID()==discountType.getId()){
                    viewHolder.mFlTypeBg.setBackgroundResource(discountType.getBackground());
                    viewHolder.mImgType.setImageResource(discountType.getImage());
                    viewHolder.mTvType.setText(StringUtil.showContent(plateEleDiscount.getDiscountTypeName())) ;
                    break;
                }
            }
            // Logs the coupon name length, or 0 for a null name.
            LogUtil.i(TAG,(plateEleDiscount.getDiscountName() == null ? 0 : plateEleDiscount.getDiscountName().length())+"");
            viewHolder.mTvGrantedCouponPerson.setText(StringUtil.showContent(plateEleDiscount.getIssueUserName()));
            // The issue time is parsed with the pattern yyyy-MM-dd HH:mm:ss and then reformatted
            // by DateUtil.dateToFormatStr.
            viewHolder.mTvGrantedCouponDate.setText(DateUtil.dateToFormatStr(DateUtil.strToFormatDate(plateEleDiscount.getIssueTime(), "yyyy-MM-dd HH:mm:ss")));
            viewHolder.mTvParkingCoupon.setText(StringUtil.showContent(plateEleDiscount.getDiscountName()));
            // hasUsed 0 means unused and hides the used-time row. 1 means used and shows it. Any
            // other value leaves these views as they were.
            if (plateEleDiscount.getHasUsed()==0){
                viewHolder.mTvHasUsed.setText("未使用");
                viewHolder.mTvUsedPlate.setText(StringUtil.showContent(plateEleDiscount.getPlate()));
                viewHolder.mLlUsedTime.setVisibility(View.GONE);
            } else if (plateEleDiscount.getHasUsed()==1){
                viewHolder.mTvHasUsed.setText("已使用");
                viewHolder.mLlUsedTime.setVisibility(View.VISIBLE);
                viewHolder.mTvUsedPlate.setText(StringUtil.showContent(plateEleDiscount.getPlate()));
                if (!StringUtil.isNull(plateEleDiscount.getUsedTime())) {
                    viewHolder.mTvCouponUsedTime.setText(DateUtil.dateToFormatStr(DateUtil.strToFormatDate(plateEleDiscount.getUsedTime(), "yyyy-MM-dd HH:mm:ss")));
                } else {
                    viewHolder.mTvCouponUsedTime.setText("未知");
                }
            }
            // Charge type 1 hides both labels, 2 shows only the account label and 3 shows only the
            // cycle label. Any other value leaves the visibility from the recycled row.
            switch (plateEleDiscount.getChargeType()){
                case 1:
                    viewHolder.mTvChargeTypeCycle.setVisibility(View.GONE);
                    viewHolder.mTvChargeTypeAcount.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.mTvChargeTypeAcount.setVisibility(View.VISIBLE);
                    viewHolder.mTvChargeTypeCycle.setVisibility(View.GONE);
                    // The account label says whether the account is charged when the coupon is
                    // issued or when it is used. Any other deduct type keeps the text the row
                    // already had.
                    if (plateEleDiscount.getDeductType()==Constant.DEDUCT_SEND){
                                viewHolder.mTvChargeTypeAcount.setText("发券时账户抵扣");
                    }else if (plateEleDiscount.getDeductType()==Constant.DEDUCT_USE){
                                viewHolder.mTvChargeTypeAcount.setText("用券时账户抵扣");
                                }

                                break;
                case 3:
                    viewHolder.mTvChargeTypeCycle.setVisibility(View.VISIBLE);
                    viewHolder.mTvChargeTypeAcount.setVisibility(View.GONE);
                    break;
            }

        }
        // Attaches the record, even when it is null, under the second tag key beside the holder.
        convertView.setTag(R.string.secondparm, plateEleDiscount);
        return convertView;
    }

    /**
     * 根据优惠券名称长度修改字体大小
     */
    private void setFontSize( ViewHolder viewHolder,  PlateEleDiscount plateEleDiscount) {
        if (plateEleDiscount.getDiscountName() != null) {
            if (plateEleDiscount.getDiscountName().length() > 10) {
                viewHolder.mTvType.setTextSize(PelraraApplication.dip2px(3));
            } else if (plateEleDiscount.getDiscountName().length() > 8) {
                viewHolder.mTvType.setTextSize(PelraraApplication.dip2px(3.5f));
            } else if (plateEleDiscount.getDiscountName().length() > 6) {
                viewHolder.mTvType.setTextSize(PelraraApplication.dip2px(4));
            } else
                viewHolder.mTvType.setTextSize(PelraraApplication.dip2px(4.5f));
        }
    }

    /**
     * The field names must match the binding class, which assigns and clears them.
     * ButterKnife.bind in the constructor fills them from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.img_type)
        ImageView mImgType;
        @BindView(R.id.fl_type_bg)
        FrameLayout mFlTypeBg;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_granted_coupon_person)
        TextView mTvGrantedCouponPerson;
        @BindView(R.id.tv_parking_coupon)
        TextView mTvParkingCoupon;
        @BindView(R.id.tv_charge_type_acount)
        TextView mTvChargeTypeAcount;
        @BindView(R.id.tv_charge_type_cycle)
        TextView mTvChargeTypeCycle;
        @BindView(R.id.tv_granted_coupon_date)
        TextView mTvGrantedCouponDate;
        @BindView(R.id.tv_has_used)
        TextView mTvHasUsed;
        @BindView(R.id.tv_used_plate)
        TextView mTvUsedPlate;
        @BindView(R.id.ll_used_plate)
        LinearLayout mLlUsedPlate;
        @BindView(R.id.tv_coupon_used_time)
        TextView mTvCouponUsedTime;
        @BindView(R.id.ll_used_time)
        LinearLayout mLlUsedTime;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
