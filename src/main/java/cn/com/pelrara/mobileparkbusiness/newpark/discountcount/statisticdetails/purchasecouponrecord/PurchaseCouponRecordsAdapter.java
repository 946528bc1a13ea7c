/*
 * Renders a list of DiscountBill purchase records as rows of item_purchasing_coupon_records.
 * getView inflates a row once and attaches a ViewHolder, whose fields ButterKnife fills. On reuse
 * it takes the holder back from the view tag. It then writes the bill's type, the
 * charge-type-specific price block, pay method, quantities, remaining count, validity, purchaser
 * and purchase time. The list given to the constructor is kept by reference, so its owner changes
 * the rows by changing that list.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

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
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountType;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.Date;
import java.util.List;

class PurchaseCouponRecordsAdapter extends BaseAdapter {

    private List<DiscountBill> data;
    private Context context;
    private String TAG = getClass().getSimpleName();

    PurchaseCouponRecordsAdapter(Context mContext, List<DiscountBill> dataList){
        this.context = mContext;
        this.data = dataList;
    }

    /**
     * True for a null or zero-length list. Only getView consults it; getCount reads data.size()
     * directly.
     */
    private boolean isDataEmpty() {
        if (data == null || data.size() == 0)
            return true;

        return false;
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
        // The row position doubles as the id, so an id follows the position, not the bill.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        // With no data getView hands back null instead of a row.
        if (isDataEmpty())
            return null;

        ViewHolder viewHolder = null;
        // A fresh row gets a new holder stored under the R.string.firstparm tag key. A recycled
        // row yields its holder back from that same key, so both branches must agree on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchasing_coupon_records, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.string.firstparm, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }

        // A null entry skips all binding below. The row is still returned and tagged with that
        // null.
        DiscountBill parkingCouponInfo = data.get(position);
        if (parkingCouponInfo != null) {

            //  优惠类型名称、背景、图标
            viewHolder.mTvType.setText(StringUtil.showContent(DiscountType.DISCOUNTTYPE_OTHER.getName()));
            // The OTHER type's name, background and icon are applied first. A discountTypeID that
            // no DiscountType carries keeps them. Otherwise the loop applies the first matching
            // type's background and icon and shows the bill's own type name, not the enum's.
            viewHolder.mFlTypeBg.setBackgroundResource(DiscountType.DISCOUNTTYPE_OTHER.getBackground());
            viewHolder.mImgType.setImageResource(DiscountType.DISCOUNTTYPE_OTHER.getImage());

            for (DiscountType discountType : DiscountType.values()) {
                if (parkingCouponInfo.getDiscountTypeID() == discountType.getId()) {
                    viewHolder.mFlTypeBg.setBackgroundResource(discountType.getBackground());
                    viewHolder.mImgType.setImageResource(discountType.getImage());
                    viewHolder.mTvType.setText(StringUtil.showContent(parkingCouponInfo.getDiscountTypeName()));
                    break;
                }
            }

            // 收费类型
            switch (parkingCouponInfo.getChargeType()) {
                // Charge type 1 is the only case that shows the unit price and total paid blocks
                // and sets the pay method. Type 2 shows the account-deduction label and type 3 the
                // cycle label, and both hide the price and total blocks.
                case 1:
                    viewHolder.mTvChargeTypeCycle.setVisibility(View.GONE);
                    viewHolder.mTvChargeTypeAcount.setVisibility(View.GONE);
                    viewHolder.mLlPrice.setVisibility(View.VISIBLE);
                    viewHolder.mLlTotalMoney.setVisibility(View.VISIBLE);
                    // 支付方式
                    switch (parkingCouponInfo.getPayType()){
                        case Constant.PAY_TYPE_MONEY_PAY:
                            viewHolder.mTvPayType.setText("现金");
                            break;
                        case Constant.PAY_TYPE_ALIPAY:
                            viewHolder.mTvPayType.setText("支付宝");
                            break;
                        case Constant.PAY_TYPE_WECHAT_PAY:
                            viewHolder.mTvPayType.setText("微信");
                            break;
                        case Constant.PAY_TYPE_UNION_PAY:
                            viewHolder.mTvPayType.setText("银联");
                            break;
                        case Constant.PAY_TYPE_ACCOUNT_PAY:
                            viewHolder.mTvPayType.setText("充值账户");
                            break;

                        default: break;
                    }

                    // changeUnit gets the raw paid amount together with its companion view. Money
                    // values are formatted with 2 decimals, while counts below use 0.
                    StringUtil.changeUnit(parkingCouponInfo.getPaid(), viewHolder.mTvTotalAmountWan);
                    viewHolder.mTvUnitPrice.setText(StringUtil.formatNum(parkingCouponInfo.getPrice(), 2));
                    viewHolder.mTvTotalAmount.setText(StringUtil.formatNum(parkingCouponInfo.getPaid(), 2));
                    break;
                case 2:
                    viewHolder.mTvChargeTypeAcount.setVisibility(View.VISIBLE);
                    viewHolder.mTvChargeTypeCycle.setVisibility(View.GONE);
                    viewHolder.mLlPrice.setVisibility(View.GONE);
                    viewHolder.mLlTotalMoney.setVisibility(View.GONE);

                    // The deduct type chooses whether the label says the account is charged when
                    // the coupon is sent or when it is used.
                    if (parkingCouponInfo.getDeductType() == Constant.DEDUCT_SEND) {
                        viewHolder.mTvChargeTypeAcount.setText("发券时账户抵扣");
                    }else if (parkingCouponInfo.getDeductType() == Constant.DEDUCT_USE){
                        viewHolder.mTvChargeTypeAcount.setText("用券时账户抵扣");
                    }
                    break;
                case 3:
                    viewHolder.mTvChargeTypeCycle.setVisibility(View.VISIBLE);
                    viewHolder.mTvChargeTypeAcount.setVisibility(View.GONE);
                    viewHolder.mLlPrice.setVisibility(View.GONE);
                    viewHolder.mLlTotalMoney.setVisibility(View.GONE);
                    break;
            }

            //  数量
            StringUtil.changeUnit(parkingCouponInfo.getCount(), viewHolder.mTvQuantityWan);
            // The count is passed raw to changeUnit with its companion view and shown with 0
            // decimals. The remaining count below follows the same pattern.
            viewHolder.mTvQuantity.setText(StringUtil.formatNum(parkingCouponInfo.getCount(), 0));

            //  剩余数量
            StringUtil.changeUnit(parkingCouponInfo.getRemain(), viewHolder.mTvRemainNumWan);
            viewHolder.mTvRemainNum.setText(StringUtil.formatNum(parkingCouponInfo.getRemain(), 0));

            //  车场券名称
            viewHolder.mTvParkingCoupon.setText(StringUtil.showContent(parkingCouponInfo.getDiscountName()));

            //  有效期日期、显示红色
            viewHolder.mTvValidity.setText(StringUtil.showContent(parkingCouponInfo.getValidEndTime()));
            // The end date turns red and the tag is shown only when coupons remain and DateUtil
            // reports the end time as not before today's formatted date. A bill with remain 0, or
            // one already expired, gets the normal color and a hidden tag. Both branches set color
            // and visibility, so a reused row never keeps the other state.
            if (parkingCouponInfo.getRemain() > 0 && !DateUtil.isDateBefore(parkingCouponInfo.getValidEndTime(), DateUtil.dateToFormatStr(new Date()))) {
                viewHolder.mTvValidity.setTextColor(Base.getResources().getColor(R.color.red));
                viewHolder.mTvValidityTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvValidity.setTextColor(Base.getResources().getColor(R.color.tv_normal));
                viewHolder.mTvValidityTag.setVisibility(View.GONE);
            }

            //  购买人
            viewHolder.mTvPurchaser.setText(StringUtil.isNull(parkingCouponInfo.getBusinessUserName()) ? "车场购券" : parkingCouponInfo.getBusinessUserName());

            //  购买时间
            viewHolder.mTvPurchasingDate.setText(DateUtil.dateToFormatStr(DateUtil.strToFormatDate(parkingCouponInfo.getBillTime(), "yyyy-MM-dd HH:mm:ss")));
        }
        // The row carries its bill under the secondparm key, separate from the holder under
        // firstparm.
        convertView.setTag(R.string.secondparm, parkingCouponInfo);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_type)
        ImageView mImgType;
        @BindView(R.id.fl_type_bg)
        FrameLayout mFlTypeBg;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_parking_coupon)
        TextView mTvParkingCoupon;
        @BindView(R.id.tv_unit_price)
        TextView mTvUnitPrice;
        @BindView(R.id.ll_price)
        LinearLayout mLlPrice;
        @BindView(R.id.tv_quantity)
        TextView mTvQuantity;
        @BindView(R.id.tv_quantity_wan)
        TextView mTvQuantityWan;
        @BindView(R.id.tv_quantity_unit)
        TextView mTvQuantityUnit;
        @BindView(R.id.tv_charge_type_acount)
        TextView mTvChargeTypeAcount;
        @BindView(R.id.tv_charge_type_cycle)
        TextView mTvChargeTypeCycle;
        @BindView(R.id.tv_total_amount)
        TextView mTvTotalAmount;
        @BindView(R.id.tv_total_amount_wan)
        TextView mTvTotalAmountWan;
        @BindView(R.id.tv_total_amount_unit)
        TextView mTvTotalAmountUnit;
        @BindView(R.id.ll_total_money)
        LinearLayout mLlTotalMoney;
        @BindView(R.id.tv_validity)
        TextView mTvValidity;
        @BindView(R.id.tv_purchaser)
        TextView mTvPurchaser;
        @BindView(R.id.tv_purchasing_date)
        TextView mTvPurchasingDate;
        @BindView(R.id.tv_pay_type)
        TextView mTvPayType;
        @BindView(R.id.tv_remain_num)
        TextView mTvRemainNum;
        @BindView(R.id.tv_remain_num_wan)
        TextView mTvRemainNumWan;
        @BindView(R.id.tv_validity_tag)
        TextView mTvValidityTag;

        ViewHolder(View view) {
            // Fills every annotated field from the given row view through the generated
            // ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
