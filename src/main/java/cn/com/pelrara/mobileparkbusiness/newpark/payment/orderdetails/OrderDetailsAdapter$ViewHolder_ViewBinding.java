/*
 * Binds the nineteen views of one order-details list row into the fields of
 * OrderDetailsAdapter.ViewHolder, and later clears them again. The constructor looks up each view
 * by id inside the row's root view and casts it to the field's type. unbind drops its reference to
 * the holder and then nulls every field. The holder's constructor calls ButterKnife.bind, which
 * builds this binding, so the binding lives as long as the holder does.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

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

public class OrderDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor; a null value means unbind has already run.
   */
  private OrderDetailsAdapter.ViewHolder target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws if source has no view with that
   * id or the view is not of the given class, and names the field in the message. A layout that
   * loses one of these ids therefore fails here, when the row is bound, rather than later when the
   * field is used.
   */
  @UiThread
  public OrderDetailsAdapter$ViewHolder_ViewBinding(OrderDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    target.mFlTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'mFlTypeBg'", FrameLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvOrderTypeLable = Utils.findRequiredViewAsType(source, R.id.tv_order_type_lable, "field 'mTvOrderTypeLable'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNumWan = Utils.findRequiredViewAsType(source, R.id.tv_num_wan, "field 'mTvNumWan'", TextView.class);
    target.mTvNumUnit = Utils.findRequiredViewAsType(source, R.id.tv_num_unit, "field 'mTvNumUnit'", TextView.class);
    target.mTvTimeLable = Utils.findRequiredViewAsType(source, R.id.tv_time_lable, "field 'mTvTimeLable'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlTotalMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'mLlTotalMoney'", LinearLayout.class);
    target.mTvPayerLable = Utils.findRequiredViewAsType(source, R.id.tv_payer_lable, "field 'mTvPayerLable'", TextView.class);
    target.mTvPayer = Utils.findRequiredViewAsType(source, R.id.tv_payer, "field 'mTvPayer'", TextView.class);
    target.mLlPayer = Utils.findRequiredViewAsType(source, R.id.ll_payer, "field 'mLlPayer'", LinearLayout.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvOrderMoneyWan = Utils.findRequiredViewAsType(source, R.id.tv_order_money_wan, "field 'mTvOrderMoneyWan'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvParkingCoupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'mTvParkingCoupon'", TextView.class);
    // The field name mLlDiscuont and the id ll_discount are spelled differently; renaming either
    // one needs the matching change in ViewHolder.
    target.mLlDiscuont = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscuont'", LinearLayout.class);
  }

  /**
   * Can run once only: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is caught by the check above.
    this.target = null;

    // Nulling each field lets the row's views be freed even while the holder itself is still
    // referenced.
    target.mImgType = null;
    target.mFlTypeBg = null;
    target.mTvType = null;
    target.mTvOrderTypeLable = null;
    target.mTvNum = null;
    target.mTvNumWan = null;
    target.mTvNumUnit = null;
    target.mTvTimeLable = null;
    target.mTvTime = null;
    target.mLlTotalMoney = null;
    target.mTvPayerLable = null;
    target.mTvPayer = null;
    target.mLlPayer = null;
    target.mTvOrderMoney = null;
    target.mTvOrderMoneyWan = null;
    target.mTvStatus = null;
    target.mTvPayType = null;
    target.mTvParkingCoupon = null;
    target.mLlDiscuont = null;
  }
}
