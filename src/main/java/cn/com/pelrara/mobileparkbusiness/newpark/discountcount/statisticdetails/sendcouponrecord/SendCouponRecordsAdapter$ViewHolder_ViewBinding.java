/*
 * Finds each view of one coupon-record row by its id and stores it in the matching field of a
 * SendCouponRecordsAdapter.ViewHolder, then clears those fields again on unbind. The constructor
 * must run before the holder's fields are read, and unbind may run only once per binding.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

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

public class SendCouponRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private SendCouponRecordsAdapter.ViewHolder target;

  @UiThread
  public SendCouponRecordsAdapter$ViewHolder_ViewBinding(SendCouponRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to the given class. The quoted field description goes into
    // the error Butter Knife raises when source lacks the id.
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    target.mFlTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'mFlTypeBg'", FrameLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvGrantedCouponPerson = Utils.findRequiredViewAsType(source, R.id.tv_granted_coupon_person, "field 'mTvGrantedCouponPerson'", TextView.class);
    target.mTvParkingCoupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'mTvParkingCoupon'", TextView.class);
    target.mTvChargeTypeAcount = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_acount, "field 'mTvChargeTypeAcount'", TextView.class);
    target.mTvChargeTypeCycle = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_cycle, "field 'mTvChargeTypeCycle'", TextView.class);
    target.mTvGrantedCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_granted_coupon_date, "field 'mTvGrantedCouponDate'", TextView.class);
    target.mTvHasUsed = Utils.findRequiredViewAsType(source, R.id.tv_has_used, "field 'mTvHasUsed'", TextView.class);
    target.mTvUsedPlate = Utils.findRequiredViewAsType(source, R.id.tv_used_plate, "field 'mTvUsedPlate'", TextView.class);
    target.mLlUsedPlate = Utils.findRequiredViewAsType(source, R.id.ll_used_plate, "field 'mLlUsedPlate'", LinearLayout.class);
    target.mTvCouponUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_time, "field 'mTvCouponUsedTime'", TextView.class);
    target.mLlUsedTime = Utils.findRequiredViewAsType(source, R.id.ll_used_time, "field 'mLlUsedTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any views are cleared, so a
    // second call finds null and throws instead of clearing twice.
    SendCouponRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is reset here, so the holder no longer refers to the
    // inflated row.
    target.mImgType = null;
    target.mFlTypeBg = null;
    target.mTvType = null;
    target.mTvGrantedCouponPerson = null;
    target.mTvParkingCoupon = null;
    target.mTvChargeTypeAcount = null;
    target.mTvChargeTypeCycle = null;
    target.mTvGrantedCouponDate = null;
    target.mTvHasUsed = null;
    target.mTvUsedPlate = null;
    target.mLlUsedPlate = null;
    target.mTvCouponUsedTime = null;
    target.mLlUsedTime = null;
  }
}
