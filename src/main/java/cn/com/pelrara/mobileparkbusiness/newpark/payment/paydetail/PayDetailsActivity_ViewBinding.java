/*
 * Connects PayDetailsActivity's view fields to its layout by looking up each resource id under a
 * source view. It also routes clicks on the order label to the activity's onClick. The constructor
 * must run before the activity uses any bound field. unbind nulls every field and removes the
 * click listener, and it may be called only once.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.paydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class PayDetailsActivity_ViewBinding implements Unbinder {
  private PayDetailsActivity target;

  private View tvOrderView;

  @UiThread
  public PayDetailsActivity_ViewBinding(PayDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailsActivity_ViewBinding(final PayDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the error names
    // the field.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    // The order label is kept as a plain View first, because it is both a field and the click
    // source; it is held in tvOrderView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap opens only one details screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvPayProcess = Utils.findRequiredViewAsType(source, R.id.tv_pay_process, "field 'tvPayProcess'", TextView.class);
    target.tvPaidNum = Utils.findRequiredViewAsType(source, R.id.tv_paid_num, "field 'tvPaidNum'", TextView.class);
    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'tvDiscountName'", TextView.class);
    target.tvDiscountNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tvDiscountNum'", TextView.class);
    target.llBuyInfo = Utils.findRequiredViewAsType(source, R.id.ll_buy_info, "field 'llBuyInfo'", LinearLayout.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.llRechargeMoney = Utils.findRequiredViewAsType(source, R.id.ll_recharge_money, "field 'llRechargeMoney'", LinearLayout.class);
    target.tvRechargeUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_unit_price, "field 'tvRechargeUnitPrice'", TextView.class);
    target.tvRechargeTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time_num, "field 'tvRechargeTimeNum'", TextView.class);
    target.llRechargeTime = Utils.findRequiredViewAsType(source, R.id.ll_recharge_time, "field 'llRechargeTime'", LinearLayout.class);
    target.llRechargeInfo = Utils.findRequiredViewAsType(source, R.id.ll_recharge_info, "field 'llRechargeInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailsActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvOrder = null;
    target.imgLogo = null;
    target.tvPayProcess = null;
    target.tvPaidNum = null;
    target.tvDiscountName = null;
    target.tvDiscountNum = null;
    target.llBuyInfo = null;
    target.tvRechargeType = null;
    target.tvRechargeMoney = null;
    target.llRechargeMoney = null;
    target.tvRechargeUnitPrice = null;
    target.tvRechargeTimeNum = null;
    target.llRechargeTime = null;
    target.llRechargeInfo = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous callback.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
