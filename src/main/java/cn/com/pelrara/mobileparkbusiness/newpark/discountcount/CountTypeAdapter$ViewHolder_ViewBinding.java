/*
 * Binds a CountTypeAdapter.ViewHolder's three view fields to children of a row view, and later
 * clears them. The constructor looks each child up by id and expected type, and unbind releases
 * the references. Each binding can be unbound only once.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class CountTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountTypeAdapter.ViewHolder target;

  @UiThread
  public CountTypeAdapter$ViewHolder_ViewBinding(CountTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the found view is not of the requested
    // class, and the message names the field.
    target.tvCountTypeName = Utils.findRequiredViewAsType(source, R.id.tv_count_type_name, "field 'tvCountTypeName'", TextView.class);
    target.cbItemCheck = Utils.findRequiredViewAsType(source, R.id.cb_item_check, "field 'cbItemCheck'", CheckBox.class);
    target.rlCountType = Utils.findRequiredViewAsType(source, R.id.rl_count_type, "field 'rlCountType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountTypeAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountTypeName = null;
    target.cbItemCheck = null;
    target.rlCountType = null;
  }
}
