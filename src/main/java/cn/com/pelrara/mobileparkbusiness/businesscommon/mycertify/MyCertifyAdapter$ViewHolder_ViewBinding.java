/*
 * Wires each view field of the certification row holder to its view in an inflated row, and later
 * releases those fields. The constructor looks up eight required views by id, each with the
 * expected type, and unbind clears the same eight fields. unbind must come after construction and
 * may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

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

public class MyCertifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private MyCertifyAdapter.ViewHolder target;

  @UiThread
  public MyCertifyAdapter$ViewHolder_ViewBinding(MyCertifyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the source view or the view is not of the given class. The row layout must therefore contain
    // all eight ids with matching widget types.
    target.imgCertify = Utils.findRequiredViewAsType(source, R.id.img_certify, "field 'imgCertify'", ImageView.class);
    target.flAuth = Utils.findRequiredViewAsType(source, R.id.fl_auth, "field 'flAuth'", FrameLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.llFailReason = Utils.findRequiredViewAsType(source, R.id.ll_fail_reason, "field 'llFailReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCertify = null;
    target.flAuth = null;
    target.tvBusinessName = null;
    target.tvDate = null;
    target.tvParkName = null;
    target.tvAuthStatus = null;
    target.tvFailReason = null;
    target.llFailReason = null;
  }
}
