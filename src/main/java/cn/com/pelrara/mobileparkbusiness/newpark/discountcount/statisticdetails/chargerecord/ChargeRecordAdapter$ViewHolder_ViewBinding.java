/*
 * Attaches the twelve views of one charge-record list row to the fields of
 * ChargeRecordAdapter.ViewHolder, and clears them again in unbind. It is reached through
 * ButterKnife.bind in the ViewHolder constructor, once per inflated row. Each lookup throws if the
 * row layout lacks the id or the view has another type.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class ChargeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargeRecordAdapter.ViewHolder target;

  /**
   * Unlike the activity binding, this one wires no click listeners, so unbind only has field
   * assignments to undo.
   */
  @UiThread
  public ChargeRecordAdapter$ViewHolder_ViewBinding(ChargeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    target.mFlTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'mFlTypeBg'", FrameLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvChargeLimit = Utils.findRequiredViewAsType(source, R.id.tv_charge_limit, "field 'mTvChargeLimit'", TextView.class);
    target.mTvChargeWan = Utils.findRequiredViewAsType(source, R.id.tv_charge_wan, "field 'mTvChargeWan'", TextView.class);
    target.mTvChargeAmountWan = Utils.findRequiredViewAsType(source, R.id.tv_charge_amount_wan, "field 'mTvChargeAmountWan'", TextView.class);
    target.mTvChargeUnit = Utils.findRequiredViewAsType(source, R.id.tv_charge_unit, "field 'mTvChargeUnit'", TextView.class);
    target.mTvChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_charge_amount, "field 'mTvChargeAmount'", TextView.class);
    target.mTvRecharger = Utils.findRequiredViewAsType(source, R.id.tv_recharger, "field 'mTvRecharger'", TextView.class);
    target.mTvChargeLabel = Utils.findRequiredViewAsType(source, R.id.tv_charge_label, "field 'mTvChargeLabel'", TextView.class);
    target.mTvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'mTvRechargeTime'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeRecordAdapter.ViewHolder target = this.target;
    // The target reference is dropped on the first unbind, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgType = null;
    target.mFlTypeBg = null;
    target.mTvType = null;
    target.mTvChargeLimit = null;
    target.mTvChargeWan = null;
    target.mTvChargeAmountWan = null;
    target.mTvChargeUnit = null;
    target.mTvChargeAmount = null;
    target.mTvRecharger = null;
    target.mTvChargeLabel = null;
    target.mTvRechargeTime = null;
    target.mTvPayType = null;
  }
}
