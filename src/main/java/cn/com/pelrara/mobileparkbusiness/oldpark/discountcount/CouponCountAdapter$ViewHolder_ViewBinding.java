/*
 * ButterKnife binding for CouponCountAdapter.ViewHolder. The constructor fills the holder's three
 * text view fields from the row view, and unbind clears them again, so each binding instance
 * serves one holder.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class CouponCountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponCountAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row or has the wrong view type. The quoted
   * field name appears in that error message.
   */
  @UiThread
  public CouponCountAdapter$ViewHolder_ViewBinding(CouponCountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_discountName, "field 'tvDiscountName'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tvTotalNum'", TextView.class);
    target.tvHasused = Utils.findRequiredViewAsType(source, R.id.tv_hasused, "field 'tvHasused'", TextView.class);
  }

  /**
   * A second call throws, because the first call sets target to null before it clears the holder's
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CouponCountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiscountName = null;
    target.tvTotalNum = null;
    target.tvHasused = null;
  }
}
