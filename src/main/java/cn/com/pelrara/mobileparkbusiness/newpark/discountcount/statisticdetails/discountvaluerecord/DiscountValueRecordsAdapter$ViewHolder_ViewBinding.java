/*
 * Wires the row widgets of a DiscountValueRecordsAdapter.ViewHolder. The constructor looks up
 * thirteen views by resource id in the inflated row and stores each one in the holder field of the
 * same name. unbind later sets those same fields to null. The constructor must run first, and
 * unbind may succeed only once, because a second call finds the target already cleared and throws.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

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

public class DiscountValueRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind runs. A null here means the bindings are already
   * cleared.
   */
  private DiscountValueRecordsAdapter.ViewHolder target;

  @UiThread
  public DiscountValueRecordsAdapter$ViewHolder_ViewBinding(DiscountValueRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing from the row or the view has another type, findRequiredViewAsType
    // throws, and the quoted field name appears in the message. So the layout
    // item_discount_value_record must contain every id listed here.
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    target.mFlTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'mFlTypeBg'", FrameLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvGrantedCouponPerson = Utils.findRequiredViewAsType(source, R.id.tv_granted_coupon_person, "field 'mTvGrantedCouponPerson'", TextView.class);
    target.mTvParkingCoupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'mTvParkingCoupon'", TextView.class);
    target.mTvChargeTypeAcount = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_acount, "field 'mTvChargeTypeAcount'", TextView.class);
    target.mTvChargeTypeCycle = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_cycle, "field 'mTvChargeTypeCycle'", TextView.class);
    target.mTvGrantedCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_granted_coupon_date, "field 'mTvGrantedCouponDate'", TextView.class);
    target.mTvFreeMoney = Utils.findRequiredViewAsType(source, R.id.tv_free_money, "field 'mTvFreeMoney'", TextView.class);
    target.mTvUsedPlate = Utils.findRequiredViewAsType(source, R.id.tv_used_plate, "field 'mTvUsedPlate'", TextView.class);
    target.mLlUsedPlate = Utils.findRequiredViewAsType(source, R.id.ll_used_plate, "field 'mLlUsedPlate'", LinearLayout.class);
    target.mTvCouponUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_time, "field 'mTvCouponUsedTime'", TextView.class);
    target.mLlUsedTime = Utils.findRequiredViewAsType(source, R.id.ll_used_time, "field 'mLlUsedTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountValueRecordsAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind. Without it the second call would null fields of a holder
    // that may already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call reaches the guard
    // above.
    this.target = null;

    target.mImgType = null;
    target.mFlTypeBg = null;
    target.mTvType = null;
    target.mTvGrantedCouponPerson = null;
    target.mTvParkingCoupon = null;
    target.mTvChargeTypeAcount = null;
    target.mTvChargeTypeCycle = null;
    target.mTvGrantedCouponDate = null;
    target.mTvFreeMoney = null;
    target.mTvUsedPlate = null;
    target.mLlUsedPlate = null;
    target.mTvCouponUsedTime = null;
    target.mLlUsedTime = null;
  }
}
