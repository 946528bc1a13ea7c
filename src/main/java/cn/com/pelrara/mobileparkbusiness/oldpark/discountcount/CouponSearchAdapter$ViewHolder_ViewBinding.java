/*
 * Binds the row views of a CouponSearchAdapter.ViewHolder and later clears them. The constructor
 * looks up each required id in the inflated row and writes it, cast to its widget type, into the
 * matching holder field. unbind() nulls those fields and the stored target, so it must follow
 * construction and may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class CouponSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(), so null here means the bindings are
   * already cleared.
   */
  private CouponSearchAdapter.ViewHolder target;

  @UiThread
  public CouponSearchAdapter$ViewHolder_ViewBinding(CouponSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is missing from the row or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.llyLeft = Utils.findRequiredViewAsType(source, R.id.lly_left, "field 'llyLeft'", FrameLayout.class);
    target.imgCouponUse = Utils.findRequiredViewAsType(source, R.id.img_coupon_use, "field 'imgCouponUse'", ImageView.class);
    target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
    target.tvIssueStatus = Utils.findRequiredViewAsType(source, R.id.tv_issue_status, "field 'tvIssueStatus'", TextView.class);
    target.tvCouponPlate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_plate, "field 'tvCouponPlate'", TextView.class);
    target.tvUseStatus = Utils.findRequiredViewAsType(source, R.id.tv_use_status, "field 'tvUseStatus'", TextView.class);
    target.llyRight = Utils.findRequiredViewAsType(source, R.id.lly_right, "field 'llyRight'", FrameLayout.class);
    target.FrameLayout1 = Utils.findRequiredViewAsType(source, R.id.FrameLayout1, "field 'FrameLayout1'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() call fails at the check above
    // instead of clearing them again.
    this.target = null;

    target.tvCouponName = null;
    target.llyLeft = null;
    target.imgCouponUse = null;
    target.tvCouponDate = null;
    target.tvIssueStatus = null;
    target.tvCouponPlate = null;
    target.tvUseStatus = null;
    target.llyRight = null;
    target.FrameLayout1 = null;
  }
}
