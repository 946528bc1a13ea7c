/*
 * Binds the detail screen's five view fields by resource ID and clears them again on unbind. The
 * one-argument constructor searches the Activity's window decor view, and the two-argument one
 * searches a given root. A missing or wrongly typed view causes the lookup to throw, naming the
 * field. After unbind has cleared the target, a second call throws IllegalStateException.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;

public class CouponCountDetailActivity_ViewBinding implements Unbinder {
  private CouponCountDetailActivity target;

  @UiThread
  public CouponCountDetailActivity_ViewBinding(CouponCountDetailActivity target) {
    // The decor view contains the whole content layout, so every bound ID is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCountDetailActivity_ViewBinding(CouponCountDetailActivity target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.listViewSearch = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'listViewSearch'", XListView.class);
    target.llXlistNoData = Utils.findRequiredViewAsType(source, R.id.ll_xlist_no_data, "field 'llXlistNoData'", LinearLayout.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, which makes any later unbind call fail at
    // the null check above.
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.listViewSearch = null;
    target.llXlistNoData = null;
    target.llNoNetwork = null;
  }
}
