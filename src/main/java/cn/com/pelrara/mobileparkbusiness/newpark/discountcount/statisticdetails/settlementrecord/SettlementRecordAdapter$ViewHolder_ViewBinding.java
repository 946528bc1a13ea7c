/*
 * Binds the row views of SettlementRecordAdapter.ViewHolder: the constructor looks up each field's
 * view by id inside the inflated row and assigns it to the holder, and unbind clears those same
 * fields. Construction must come first, and unbind may run only once because it refuses a second
 * call. Both blocks list the same fields in the same order, so a field added to the holder has to
 * be added to both.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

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
 * Implements Unbinder so that all of the holder's view references can be released through one
 * call.
 */
public class SettlementRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SettlementRecordAdapter.ViewHolder target;

  /**
   * Must run on the UI thread; source is the row root, and each lookup searches its subtree.
   */
  @UiThread
  public SettlementRecordAdapter$ViewHolder_ViewBinding(SettlementRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row layout or the
    // view is not of the given class; the quoted field name is used only in that error message.
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    target.mFlTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'mFlTypeBg'", FrameLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCouponUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_time, "field 'mTvCouponUsedTime'", TextView.class);
    target.mTvParkingCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon_num, "field 'mTvParkingCouponNum'", TextView.class);
    target.mTvSettlementMoney = Utils.findRequiredViewAsType(source, R.id.tv_settlement_money, "field 'mTvSettlementMoney'", TextView.class);
    target.mTvRealPaid = Utils.findRequiredViewAsType(source, R.id.tv_real_paid, "field 'mTvRealPaid'", TextView.class);
    target.mTvSettlementer = Utils.findRequiredViewAsType(source, R.id.tv_settlementer, "field 'mTvSettlementer'", TextView.class);
    target.mTvDeductionLabel = Utils.findRequiredViewAsType(source, R.id.tv_deduction_label, "field 'mTvDeductionLabel'", TextView.class);
    target.mTvSettlementTime = Utils.findRequiredViewAsType(source, R.id.tv_settlement_time, "field 'mTvSettlementTime'", TextView.class);
    // The Wan and Unit text views are bound the same way as the plain value views; the adapter
    // later passes the Wan views to StringUtil.changeUnit.
    target.mTvSettlementMoneyWan = Utils.findRequiredViewAsType(source, R.id.tv_settlement_money_wan, "field 'mTvSettlementMoneyWan'", TextView.class);
    target.mTvSettlementMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_settlement_money_unit, "field 'mTvSettlementMoneyUnit'", TextView.class);
    target.mTvRealPaidWan = Utils.findRequiredViewAsType(source, R.id.tv_real_paid_wan, "field 'mTvRealPaidWan'", TextView.class);
    target.mTvRealPaidUnit = Utils.findRequiredViewAsType(source, R.id.tv_real_paid_unit, "field 'mTvRealPaidUnit'", TextView.class);
    target.mTvParkingCouponNumWan = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon_num_wan, "field 'mTvParkingCouponNumWan'", TextView.class);
    target.mTvSettlementDuration = Utils.findRequiredViewAsType(source, R.id.tv_settlement_duration, "field 'mTvSettlementDuration'", TextView.class);
    target.mTvSettlementDurationWan = Utils.findRequiredViewAsType(source, R.id.tv_settlement_duration_wan, "field 'mTvSettlementDurationWan'", TextView.class);
    target.mTvSettlementBalance = Utils.findRequiredViewAsType(source, R.id.tv_settlement_balance, "field 'mTvSettlementBalance'", TextView.class);
    target.mTvSettlementBalanceWan = Utils.findRequiredViewAsType(source, R.id.tv_settlement_balance_wan, "field 'mTvSettlementBalanceWan'", TextView.class);
    target.mLlSettlementDuration = Utils.findRequiredViewAsType(source, R.id.ll_settlement_duration, "field 'mLlSettlementDuration'", LinearLayout.class);
    target.mLlSettlementBalance = Utils.findRequiredViewAsType(source, R.id.ll_settlement_balance, "field 'mLlSettlementBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference before clearing the field, so the holder can still be reached for
    // the nulling below.
    SettlementRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds the field already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the row's views be collected even if the holder object
    // itself is kept.
    target.mImgType = null;
    target.mFlTypeBg = null;
    target.mTvType = null;
    target.mTvCouponUsedTime = null;
    target.mTvParkingCouponNum = null;
    target.mTvSettlementMoney = null;
    target.mTvRealPaid = null;
    target.mTvSettlementer = null;
    target.mTvDeductionLabel = null;
    target.mTvSettlementTime = null;
    target.mTvSettlementMoneyWan = null;
    target.mTvSettlementMoneyUnit = null;
    target.mTvRealPaidWan = null;
    target.mTvRealPaidUnit = null;
    target.mTvParkingCouponNumWan = null;
    target.mTvSettlementDuration = null;
    target.mTvSettlementDurationWan = null;
    target.mTvSettlementBalance = null;
    target.mTvSettlementBalanceWan = null;
    target.mLlSettlementDuration = null;
    target.mLlSettlementBalance = null;
  }
}
