/*
 * Fills a park list row's holder with the name TextView found in a given row view; unbind() later
 * drops that reference again so the holder stops pointing at the view.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class ParkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkListAdapter.ViewHolder target;

  @UiThread
  public ParkListAdapter$ViewHolder_ViewBinding(ParkListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.parkItemName = Utils.findRequiredViewAsType(source, R.id.park_item_name, "field 'parkItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkListAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind() a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkItemName = null;
  }
}
