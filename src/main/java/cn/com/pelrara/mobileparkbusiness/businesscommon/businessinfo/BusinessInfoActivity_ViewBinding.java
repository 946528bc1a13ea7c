/*
 * Fills each @BindView field of BusinessInfoActivity by finding its id under a root view and
 * casting it to the field's type, and sets those fields back to null on unbind.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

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
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;

public class BusinessInfoActivity_ViewBinding implements Unbinder {
  private BusinessInfoActivity target;

  @UiThread
  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and the quoted field name goes into that message.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_account_time, "field 'tvAccountTime'", TextView.class);
    target.xlvCoupon = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xlvCoupon'", XListView.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.llXlistNoData = Utils.findRequiredViewAsType(source, R.id.ll_xlist_no_data, "field 'llXlistNoData'", LinearLayout.class);
    target.flAccountMoney = Utils.findRequiredViewAsType(source, R.id.fl_account_money, "field 'flAccountMoney'", FrameLayout.class);
    target.flAccountTime = Utils.findRequiredViewAsType(source, R.id.fl_account_time, "field 'flAccountTime'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessInfoActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat unbind is caught by the check above.
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.tvShopName = null;
    target.tvAccountMoney = null;
    target.tvAccountTime = null;
    target.xlvCoupon = null;
    target.llNoNetwork = null;
    target.llXlistNoData = null;
    target.flAccountMoney = null;
    target.flAccountTime = null;
  }
}
