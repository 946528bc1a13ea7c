/*
 * Binds a BusinessIdentityAdapter.ViewHolder's tvBusinessName to the TextView with id
 * tv_business_name in a row view, and clears it in unbind. The constructor looks up the view at
 * once. unbind works only once; a second call throws IllegalStateException.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class BusinessIdentityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessIdentityAdapter.ViewHolder target;

  @UiThread
  public BusinessIdentityAdapter$ViewHolder_ViewBinding(BusinessIdentityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a TextView, naming the field in the message.
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessIdentityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.tvBusinessName = null;
  }
}
