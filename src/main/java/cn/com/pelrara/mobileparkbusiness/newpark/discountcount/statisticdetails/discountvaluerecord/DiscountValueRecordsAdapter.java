/*
 * Supplies list rows built from PlateEleDiscount records, such as issued and used parking coupons.
 * The constructor keeps the caller's list by reference, so later changes to that list show up on
 * the next redraw. getView inflates item_discount_value_record only when it gets no recycled row,
 * stores a ViewHolder under tag R.string.firstparm and reuses it afterwards. It then fills the
 * type badge, issuer, dates, coupon name, free money, plate and charge-type labels from the record
 * at the position. Finally it stores that record under tag R.string.secondparm.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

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

import cn.com.pelrara.mobileparkbusiness.Base;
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
 * 优惠券历史信息列表适配器
 */

class DiscountValueRecordsAdapter extends BaseAdapter
{
    /**
     * Log tag: the runtime simple class name.
     */
    private String TAG = getClass().getSimpleName();
    private Context context;
    private List<PlateEleDiscount> data;
    DiscountValueRecordsAdapter(Context context,List<PlateEleDiscount> data)
    {
        this.context = context;
        this.data = data;
    }

    /**
     * True for both a null list and an empty one. Only getView consults it, to skip building rows.
     */
    private boolean isDataEmpty()
    {
        return data == null || data.size() == 0;
    }
    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public Object getItem(int i)
    {
        return data.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The item id is the position itself, so ids shift when the list changes.
        return i;
    }


    /**
     * Caches a row's child views once per inflated row, so that recycled rows skip the id lookups.
     */
    static class ViewHolder
    {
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
        @BindView(R.id.tv_free_money)
        TextView mTvFreeMoney;
        @BindView(R.id.tv_used_plate)
        TextView mTvUsedPlate;
        @BindView(R.id.ll_used_plate)
        LinearLayout mLlUsedPlate;
        @BindView(R.id.tv_coupon_used_time)
        TextView mTvCouponUsedTime;
        @BindView(R.id.ll_used_time)
        LinearLayout mLlUsedTime;

        ViewHolder(View view)
        {
            // Fills the annotated fields through
            // DiscountValueRecordsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,view);
        }
    }

    @Nullable
    @Override
    public View getView(int i, @Nullable View view, ViewGroup viewGroup)
    {
        // With no data, no view is built and null is returned.
        if (isDataEmpty()) return null;
        ViewHolder holder = null;
        if (view == null) {
            // The row is inflated without a parent, so the layout params declared on the item's
            // root element are not applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_discount_value_record, null);
            holder = new ViewHolder(view);
            // The holder is keyed by a resource id as the tag key. The recycled branch below must
            // read it with the same key.
            view.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.string.firstparm);
        }

        PlateEleDiscount plateEleDiscount = data.get(i);
        if (plateEleDiscount != null) {
            // Resets the badge to the OTHER type first, so a recycled row never keeps the previous
            // record's badge when no type id matches.
            holder.mTvType.setText(StringUtil.showContent(DiscountType.DISCOUNTTYPE_OTHER.getName()));
            holder.mFlTypeBg.setBackgroundResource(DiscountType.DISCOUNTTYPE_OTHER.getBackground());
            holder.mImgType.setImageResource(DiscountType.DISCOUNTTYPE_OTHER.getImage());

            // Takes the first enum constant whose id equals the record's type id. The badge images
            // come from the enum, but the label text comes from the record's own type name.
            for (DiscountType type:DiscountType.values()
                 ) {
                if (plateEleDiscount.getDiscountTypeID() == type.getId()) {
                    holder.mFlTypeBg.setBackgroundResource(type.getBackground());
                    holder.mImgType.setImageResource(type.getImage());
                    holder.mTvType.setText(StringUtil.showContent(plateEleDiscount.getDiscountTypeName()));
                    break;
                }
            }
            // Logs the length of the coupon name, which is 0 when the name is null.
            LogUtil.i(TAG,(plateEleDiscount.getDiscountName() == null ? 0 : plateEleDiscount.getDiscountName().length()) + "");
            holder.mTvGrantedCouponPerson.setText(StringUtil.showContent(plateEleDiscount.getIssueUserName()));
            // Parses the issue time with the pattern yyyy-MM-dd HH:mm:ss, then re-renders it with
            // DateUtil's own output format.
            holder.mTvGrantedCouponDate.setText(DateUtil.dateToFormatStr(DateUtil.strToFormatDate(plateEleDiscount.getIssueTime(),"yyyy-MM-dd HH:mm:ss")));
            holder.mTvParkingCoupon.setText(StringUtil.showContent(plateEleDiscount.getDiscountName()));

            // Joins the amount and the R.string.yuan text with nothing between them. For example,
            // a free money of 5 shows as "5" followed directly by that suffix.
            holder.mTvFreeMoney.setText(String.format("%s%s",plateEleDiscount.getFreeMoney(),Base.getResources().getString(R.string.yuan)));
            holder.mTvUsedPlate.setText(StringUtil.showContent(plateEleDiscount.getPlate()));
            holder.mTvCouponUsedTime.setText(DateUtil.dateToFormatStr(DateUtil.strToFormatDate(plateEleDiscount.getUsedTime(),"yyyy-MM-dd HH:mm:ss")));

            // Charge type 1 hides both labels. Type 2 shows the account label, and type 3 shows
            // the cycle label. Any other value leaves the visibility the recycled row already had.
            switch (plateEleDiscount.getChargeType()) {
                case 1:
                    holder.mTvChargeTypeCycle.setVisibility(View.GONE);
                    holder.mTvChargeTypeAcount.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.mTvChargeTypeAcount.setVisibility(View.VISIBLE);
                    holder.mTvChargeTypeCycle.setVisibility(View.GONE);
                    // The label text depends on whether the deduction happens at issue or at use.
                    // Any other deduct type keeps the text left from a previous row.
                    if (plateEleDiscount.getDeductType() == Constant.DEDUCT_SEND) {
                        holder.mTvChargeTypeAcount.setText("发券时账户抵扣");
                    } else if(plateEleDiscount.getDeductType() == Constant.DEDUCT_USE) {
                        holder.mTvChargeTypeAcount.setText("用券时账户抵扣");
                    }
                    break;
                case 3:
                    holder.mTvChargeTypeCycle.setVisibility(View.VISIBLE);
                    holder.mTvChargeTypeAcount.setVisibility(View.GONE);
                    break;
            }
        }
        // The record is attached even when it is null, so readers of this tag must allow for null.
        view.setTag(R.string.secondparm,plateEleDiscount);
        return view;
    }

    /**
     * Steps the type label's size down as the coupon name gets longer. More than 10 characters
     * gives dip2px(3), 9 or 10 gives 3.5, 7 or 8 gives 4, and anything shorter gives 4.5. For
     * example, an 8-character name gives dip2px(4).
     */
    private void setFontSize(ViewHolder holder,PlateEleDiscount plateEleDiscount){
        if (plateEleDiscount.getDiscountName() != null) {
            if (plateEleDiscount.getDiscountName().length() > 10) {
                holder.mTvType.setTextSize(PelraraApplication.dip2px(3));
            } else if (plateEleDiscount.getDiscountName().length() > 8) {
                holder.mTvType.setTextSize(PelraraApplication.dip2px(3.5f));
            } else if (plateEleDiscount.getDiscountName().length() > 6) {
                holder.mTvType.setTextSize(PelraraApplication.dip2px(4));
            } else {
                holder.mTvType.setTextSize(PelraraApplication.dip2px(4.5f));
            }
        }
    }
}
