/*
 * Binds the 22 view fields of PurchaseCouponRecordsAdapter.ViewHolder to views inside one inflated
 * item layout, and releases them again. The constructor does every lookup at once against the
 * given source view. unbind reverses the binding field by field. The instance keeps the holder in
 * target between the two calls, so each binding can be undone only once.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class PurchaseCouponRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private PurchaseCouponRecordsAdapter.ViewHolder target;

    @UiThread
    public PurchaseCouponRecordsAdapter$ViewHolder_ViewBinding(PurchaseCouponRecordsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
        target.mFlTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'mFlTypeBg'", FrameLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvParkingCoupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'mTvParkingCoupon'", TextView.class);
        target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
        target.mTvQuantityWan = Utils.findRequiredViewAsType(source, R.id.tv_quantity_wan, "field 'mTvQuantityWan'", TextView.class);
        target.mTvQuantityUnit = Utils.findRequiredViewAsType(source, R.id.tv_quantity_unit, "field 'mTvQuantityUnit'", TextView.class);
        target.mTvChargeTypeAcount = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_acount, "field 'mTvChargeTypeAcount'", TextView.class);
        target.mTvChargeTypeCycle = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_cycle, "field 'mTvChargeTypeCycle'", TextView.class);
        target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
        target.mTvTotalAmountWan = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_wan, "field 'mTvTotalAmountWan'", TextView.class);
        target.mTvTotalAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_unit, "field 'mTvTotalAmountUnit'", TextView.class);
        target.mLlTotalMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'mLlTotalMoney'", LinearLayout.class);
        target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
        target.mTvPurchaser = Utils.findRequiredViewAsType(source, R.id.tv_purchaser, "field 'mTvPurchaser'", TextView.class);
        target.mTvPurchasingDate = Utils.findRequiredViewAsType(source, R.id.tv_purchasing_date, "field 'mTvPurchasingDate'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mTvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'mTvRemainNum'", TextView.class);
        target.mTvRemainNumWan = Utils.findRequiredViewAsType(source, R.id.tv_remain_num_wan, "field 'mTvRemainNumWan'", TextView.class);
        target.mTvValidityTag = Utils.findRequiredViewAsType(source, R.id.tv_validity_tag, "field 'mTvValidityTag'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation, or the fields below stay
     * bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local and the field is cleared before the views are nulled, so
        // a second unbind hits the null check and throws.
        PurchaseCouponRecordsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views. This list mirrors
        // the constructor and has to change with it whenever a bound field is added or removed.
        target.mImgType = null;
        target.mFlTypeBg = null;
        target.mTvType = null;
        target.mTvParkingCoupon = null;
        target.mTvUnitPrice = null;
        target.mLlPrice = null;
        target.mTvQuantity = null;
        target.mTvQuantityWan = null;
        target.mTvQuantityUnit = null;
        target.mTvChargeTypeAcount = null;
        target.mTvChargeTypeCycle = null;
        target.mTvTotalAmount = null;
        target.mTvTotalAmountWan = null;
        target.mTvTotalAmountUnit = null;
        target.mLlTotalMoney = null;
        target.mTvValidity = null;
        target.mTvPurchaser = null;
        target.mTvPurchasingDate = null;
        target.mTvPayType = null;
        target.mTvRemainNum = null;
        target.mTvRemainNumWan = null;
        target.mTvValidityTag = null;
    }
}
