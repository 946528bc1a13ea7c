/*
 * Looks up the activity's views by id, assigns them to its fields and wires the auto-buy row so a
 * tap calls the activity's no-argument onClick through a debouncing listener. The one-argument
 * constructor searches from the window's decor view. unbind clears every field and removes the
 * row's listener, and it may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class QRCodeImageActivity_ViewBinding implements Unbinder {
  private QRCodeImageActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View view2131296706;

  @UiThread
  public QRCodeImageActivity_ViewBinding(QRCodeImageActivity target) {
    // Passes the decor view so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeImageActivity_ViewBinding(final QRCodeImageActivity target, View source) {
    this.target = target;

    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.mCbIsAutoBuy = Utils.findRequiredViewAsType(source, R.id.cb_is_auto_buy, "field 'mCbIsAutoBuy'", CheckBox.class);
    target.llCouponDesc = Utils.findRequiredViewAsType(source, R.id.ll_coupon_desc, "field 'llCouponDesc'", LinearLayout.class);
    // Looked up untyped first because the same view serves both the field and the click binding;
    // the description names both for the error message.
    view2131296706 = Utils.findRequiredView(source, R.id.rl_is_auto_buy, "field 'mRlIsAutoBuy' and method 'onClick'");
    target.mRlIsAutoBuy = Utils.castView(view2131296706, R.id.rl_is_auto_buy, "field 'mRlIsAutoBuy'", RelativeLayout.class);
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap toggles the
    // checkbox once.
    view2131296706.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeImageActivity target = this.target;
    // The target is cleared on the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponType = null;
    target.tvSendNum = null;
    target.imgQrcode = null;
    target.tvCouponDesc = null;
    target.llQrcode = null;
    target.imgClose = null;
    target.mCbIsAutoBuy = null;
    target.llCouponDesc = null;
    target.mRlIsAutoBuy = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
