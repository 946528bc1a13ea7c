/*
 * Binds the seven view fields of a coupon row holder to the views with matching ids inside a row
 * view, and clears them again on unbind. The constructor fills each field once from the given
 * source view. Unbind works only once: after it, the target reference is gone.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source or the
    // view has another type, so a layout missing any of these ids never yields a half-filled
    // holder.
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.flTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'flTypeBg'", FrameLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
    target.tvTodaySendNum = Utils.findRequiredViewAsType(source, R.id.tv_today_send_num, "field 'tvTodaySendNum'", TextView.class);
    target.mTvTodaySendNumWan = Utils.findRequiredViewAsType(source, R.id.tv_today_send_num_wan, "field 'mTvTodaySendNumWan'", TextView.class);
    target.mTvRemainNumWan = Utils.findRequiredViewAsType(source, R.id.tv_remain_num_wan, "field 'mTvRemainNumWan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so this null check turns a repeat call
    // into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgType = null;
    target.flTypeBg = null;
    target.tvCouponName = null;
    target.tvRemainNum = null;
    target.tvTodaySendNum = null;
    target.mTvTodaySendNumWan = null;
    target.mTvRemainNumWan = null;
  }
}
