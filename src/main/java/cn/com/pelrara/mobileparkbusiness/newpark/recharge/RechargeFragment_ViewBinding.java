/*
 * Binds the recharge screen's views to fields of a RechargeFragment and wires seven of them to its
 * single onClick method, then undoes all of it on request. The constructor looks up each view in
 * the source hierarchy, casts it to the field's widget type and stores it on the fragment. For
 * each clickable view it also keeps its own reference, so that unbind can detach the listener
 * later. unbind may run at most once; afterwards the fragment's view fields are null and the
 * clickable views carry no listener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

/**
 * Implements the Unbinder contract: the owner keeps this object after construction and calls
 * unbind when the views go away.
 */
public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is also how a second unbind call is
   * detected.
   */
  private RechargeFragment target;

  /**
   * Each of these seven fields keeps a clickable view apart from the fragment's field, so unbind
   * can still remove that view's listener after it has nulled the fragment's references.
   */
  private View view7f090043;

  private View view7f0901a4;

  private View view7f0901a5;

  private View view7f0900cb;

  private View view7f0900ca;

  private View view7f0901d3;

  private View view7f0901d8;

  /**
   * Must run on the main thread. Every lookup is required: if the source hierarchy lacks one of
   * these ids, or a view has another type, the library throws and construction stops partway, with
   * the fields assigned before that point already set.
   */
  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the raw view from lookup through cast to listener
    // registration.
    View view;
    // The description string names both the field and the method, and it ends up in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    // castView checks the found view against Button and throws on a mismatch rather than leaving a
    // field of the wrong type.
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    view7f090043 = view;
    // The debouncing listener ignores clicks that arrive before the library's posted re-enable
    // runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same onClick with the clicked view, so the fragment
        // must tell them apart itself, for example by view id.
        target.onClick(p0);
      }
    });
    // Plain fields are found and cast in one step; no listener is set and no separate reference is
    // kept here.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_account_time, "field 'tvAccountTime'", TextView.class);
    target.llyAccountTime = Utils.findRequiredViewAsType(source, R.id.lly_account_time, "field 'llyAccountTime'", LinearLayout.class);
    target.llDiscountLimit = Utils.findRequiredViewAsType(source, R.id.ll_discount_limit, "field 'llDiscountLimit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_recharge_money, "field 'rbRechargeMoney' and method 'onClick'");
    target.rbRechargeMoney = Utils.castView(view, R.id.rb_recharge_money, "field 'rbRechargeMoney'", RadioButton.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_recharge_time, "field 'rbRechargeTime' and method 'onClick'");
    target.rbRechargeTime = Utils.castView(view, R.id.rb_recharge_time, "field 'rbRechargeTime'", RadioButton.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgRechrage = Utils.findRequiredViewAsType(source, R.id.rg_rechrage, "field 'rgRechrage'", RadioGroup.class);
    target.tvRechargeUnit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_unit, "field 'tvRechargeUnit'", TextView.class);
    target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
    target.rlRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_recharge_money, "field 'rlRechargeMoney'", RelativeLayout.class);
    target.llRechargeMoney = Utils.findRequiredViewAsType(source, R.id.ll_recharge_money, "field 'llRechargeMoney'", LinearLayout.class);
    target.tvRechargeTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time_unit, "field 'tvRechargeTimeUnit'", TextView.class);
    target.tvRechargePrice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_price, "field 'tvRechargePrice'", TextView.class);
    target.rlRechargeUnit = Utils.findRequiredViewAsType(source, R.id.rl_recharge_unit, "field 'rlRechargeUnit'", RelativeLayout.class);
    // The reduce and add images are clickable while etRechargeNum between them is a plain field,
    // so any change to the count on click has to be made in onClick.
    view = Utils.findRequiredView(source, R.id.img_num_reduce, "field 'imgNumReduce' and method 'onClick'");
    target.imgNumReduce = Utils.castView(view, R.id.img_num_reduce, "field 'imgNumReduce'", ImageView.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRechargeNum = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'etRechargeNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_num_add, "field 'imgNumAdd' and method 'onClick'");
    target.imgNumAdd = Utils.castView(view, R.id.img_num_add, "field 'imgNumAdd'", ImageView.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_timeUnit, "field 'tvTimeUnit'", TextView.class);
    target.rlySendCount = Utils.findRequiredViewAsType(source, R.id.rly_send_count, "field 'rlySendCount'", RelativeLayout.class);
    target.llRechargeTime = Utils.findRequiredViewAsType(source, R.id.ll_recharge_time, "field 'llRechargeTime'", LinearLayout.class);
    target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    target.tvOrderPayWan = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_wan, "field 'tvOrderPayWan'", TextView.class);
    target.tvOrderPayUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_unit, "field 'tvOrderPayUnit'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvDiscountPay = Utils.findRequiredViewAsType(source, R.id.tv_discount_pay, "field 'tvDiscountPay'", TextView.class);
    target.tvDiscountPayUnit = Utils.findRequiredViewAsType(source, R.id.tv_discount_pay_unit, "field 'tvDiscountPayUnit'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.tvShouldPayWan = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_wan, "field 'tvShouldPayWan'", TextView.class);
    target.tvShouldPayUnit = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_unit, "field 'tvShouldPayUnit'", TextView.class);
    target.llPayDetail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'llPayDetail'", LinearLayout.class);
    target.cbAlipayCheck = Utils.findRequiredViewAsType(source, R.id.cb_alipay_check, "field 'cbAlipayCheck'", CheckBox.class);
    target.orderZfbImage = Utils.findRequiredViewAsType(source, R.id.order_zfb_image, "field 'orderZfbImage'", ImageView.class);
    // The click is taken by the surrounding RelativeLayout, not by the CheckBox, which is bound
    // only as a plain field.
    view = Utils.findRequiredView(source, R.id.rly_alipay, "field 'rlyAlipay' and method 'onClick'");
    target.rlyAlipay = Utils.castView(view, R.id.rly_alipay, "field 'rlyAlipay'", RelativeLayout.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbWechatPay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cbWechatPay'", CheckBox.class);
    target.orderWxImage = Utils.findRequiredViewAsType(source, R.id.order_wx_image, "field 'orderWxImage'", ImageView.class);
    // As above, the row layout receives the click and cbWechatPay stays a plain field.
    view = Utils.findRequiredView(source, R.id.rly_wechat_pay, "field 'rlyWechatPay' and method 'onClick'");
    target.rlyWechatPay = Utils.castView(view, R.id.rly_wechat_pay, "field 'rlyWechatPay'", RelativeLayout.class);
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llyPayStyle = Utils.findRequiredViewAsType(source, R.id.lly_pay_style, "field 'llyPayStyle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // those views.
    target.btnRecharge = null;
    target.tvShopName = null;
    target.tvParkName = null;
    target.tvAccountMoney = null;
    target.tvAccountTime = null;
    target.llyAccountTime = null;
    target.llDiscountLimit = null;
    target.rbRechargeMoney = null;
    target.rbRechargeTime = null;
    target.rgRechrage = null;
    target.tvRechargeUnit = null;
    target.etRechargeMoney = null;
    target.rlRechargeMoney = null;
    target.llRechargeMoney = null;
    target.tvRechargeTimeUnit = null;
    target.tvRechargePrice = null;
    target.rlRechargeUnit = null;
    target.imgNumReduce = null;
    target.etRechargeNum = null;
    target.imgNumAdd = null;
    target.tvTimeUnit = null;
    target.rlySendCount = null;
    target.llRechargeTime = null;
    target.tvOrderPay = null;
    target.tvOrderPayWan = null;
    target.tvOrderPayUnit = null;
    target.llOrder = null;
    target.tvDiscountPay = null;
    target.tvDiscountPayUnit = null;
    target.tvShouldPay = null;
    target.tvShouldPayWan = null;
    target.tvShouldPayUnit = null;
    target.llPayDetail = null;
    target.cbAlipayCheck = null;
    target.orderZfbImage = null;
    target.rlyAlipay = null;
    target.cbWechatPay = null;
    target.orderWxImage = null;
    target.rlyWechatPay = null;
    target.llyPayStyle = null;

    // Removing the listeners matters because each anonymous listener captures the fragment; left
    // attached, the views would keep the fragment reachable. The views are reached through this
    // object's own fields because the fragment's fields are already null.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
