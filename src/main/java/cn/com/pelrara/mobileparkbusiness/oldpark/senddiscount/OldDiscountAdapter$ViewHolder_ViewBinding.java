/*
 * Fills the three view fields of an OldDiscountAdapter.ViewHolder from a row's root view and
 * clears them again on unbind. ButterKnife.bind(holder, view) reaches this binding through the
 * holder's class, so each row lookup goes through here.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class OldDiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OldDiscountAdapter.ViewHolder target;

  @UiThread
  public OldDiscountAdapter$ViewHolder_ViewBinding(OldDiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.flTypeBg = Utils.findRequiredViewAsType(source, R.id.fl_type_bg, "field 'flTypeBg'", FrameLayout.class);
    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'tvDiscountName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldDiscountAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgType = null;
    target.flTypeBg = null;
    target.tvDiscountName = null;
  }
}
