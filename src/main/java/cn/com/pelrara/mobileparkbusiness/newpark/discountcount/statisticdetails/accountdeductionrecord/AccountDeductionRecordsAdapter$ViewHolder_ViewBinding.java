/*
 * Binds each view field of the adapter's row holder to its view in an inflated row, and clears
 * those fields again on unbind. The constructor looks up every id in the given row view and casts
 * it to the field's type. unbind nulls the same fields and works only once per binding.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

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

/**
 * Holds the row holder it filled until unbind is called, so that unbind can reach the holder's
 * fields.
 */
public class AccountDeductionRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings were already
   * cleared.
   */
  private AccountDeductionRecordsAdapter.ViewHolder target;

  @UiThread
  public AccountDeductionRecordsAdapter$ViewHolder_ViewBinding(
      AccountDeductionRecordsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or has another type;
    // the quoted text names the field in that error.
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    target.mFlTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'mFlTypeBg'", FrameLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvParkingCoupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'mTvParkingCoupon'", TextView.class);
    target.mTvChargeTypeAcount = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_acount, "field 'mTvChargeTypeAcount'", TextView.class);
    target.mTvChargeTypeCycle = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_cycle, "field 'mTvChargeTypeCycle'", TextView.class);
    target.mTvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_car_plate, "field 'mTvCarPlate'", TextView.class);
    target.mTvCouponer = Utils.findRequiredViewAsType(source, R.id.tv_couponer, "field 'mTvCouponer'", TextView.class);
    target.mTvStayTime = Utils.findRequiredViewAsType(source, R.id.tv_stay_time, "field 'mTvStayTime'", TextView.class);
    target.mLlStayTime = Utils.findRequiredViewAsType(source, R.id.ll_stay_time, "field 'mLlStayTime'", LinearLayout.class);
    target.mTvCouponUsedTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_time_label, "field 'mTvCouponUsedTimeLabel'", TextView.class);
    target.mTvCouponUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_time, "field 'mTvCouponUsedTime'", TextView.class);
    target.mTvDeductionLabel = Utils.findRequiredViewAsType(source, R.id.tv_deduction_label, "field 'mTvDeductionLabel'", TextView.class);
    target.mTvDeductionContent = Utils.findRequiredViewAsType(source, R.id.tv_deduction_content, "field 'mTvDeductionContent'", TextView.class);
    target.mTvDeductionContentWan = Utils.findRequiredViewAsType(source, R.id.tv_deduction_content_wan, "field 'mTvDeductionContentWan'", TextView.class);
    target.mTvDeductionContentUnit = Utils.findRequiredViewAsType(source, R.id.tv_deduction_content_unit, "field 'mTvDeductionContentUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDeductionRecordsAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Dropping every view reference lets the holder outlive its row without keeping the views
    // reachable.
    target.mImgType = null;
    target.mFlTypeBg = null;
    target.mTvType = null;
    target.mTvParkingCoupon = null;
    target.mTvChargeTypeAcount = null;
    target.mTvChargeTypeCycle = null;
    target.mTvCarPlate = null;
    target.mTvCouponer = null;
    target.mTvStayTime = null;
    target.mLlStayTime = null;
    target.mTvCouponUsedTimeLabel = null;
    target.mTvCouponUsedTime = null;
    target.mTvDeductionLabel = null;
    target.mTvDeductionContent = null;
    target.mTvDeductionContentWan = null;
    target.mTvDeductionContentUnit = null;
  }
}
