/*
 * Binds an OldQRCodeImageActivity's eight view fields to views from its layout and clears them
 * again in unbind. None of these views gets a click listener.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class OldQRCodeImageActivity_ViewBinding implements Unbinder {
  private OldQRCodeImageActivity target;

  @UiThread
  public OldQRCodeImageActivity_ViewBinding(OldQRCodeImageActivity target) {
    // The one-argument form searches the activity's decor view, so the content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldQRCodeImageActivity_ViewBinding(OldQRCodeImageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the stated class, so a
    // layout change shows up at bind time rather than as a later null.
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.llCouponDesc = Utils.findRequiredViewAsType(source, R.id.ll_coupon_desc, "field 'llCouponDesc'", LinearLayout.class);
    target.rlIsAutoBuy = Utils.findRequiredViewAsType(source, R.id.rl_is_auto_buy, "field 'rlIsAutoBuy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldQRCodeImageActivity target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Order mirrors the constructor; any field added there must also be cleared here.
    target.tvCouponType = null;
    target.tvSendNum = null;
    target.imgQrcode = null;
    target.tvCouponDesc = null;
    target.llQrcode = null;
    target.imgClose = null;
    target.llCouponDesc = null;
    target.rlIsAutoBuy = null;
  }
}
