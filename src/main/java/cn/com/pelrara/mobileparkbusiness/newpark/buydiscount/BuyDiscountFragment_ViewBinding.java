/*
 * Binds the views of BuyDiscountFragment from a root view with ButterKnife, fills the fragment's
 * view fields and sends clicks on seven views to the fragment's onClick. The constructor does all
 * lookups and listener setup. unbind undoes both: it nulls the fragment's fields and detaches
 * every listener it set. After unbind the object holds nothing, and a second unbind throws.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class BuyDiscountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private BuyDiscountFragment target;

  /**
   * The views that got a click listener are kept here so unbind can detach those listeners. The
   * two image views are held only here, since the fragment gets no field for them.
   */
  private View cbAlipayCheckView;
  private View cbWechatPayView;
  private View btnBuyView;
  private View rlyAlipayView;
  private View rlyWechatPayView;
  private View imgNumReduceView;
  private View imgNumAddView;

  /**
   * Must run on the UI thread. Each lookup fails at once if the id is missing under source or the
   * view is not of the expected class. The quoted description names the field or method in that
   * error.
   */
  @UiThread
  public BuyDiscountFragment_ViewBinding(final BuyDiscountFragment target, View source) {
    this.target = target;

    // Reused for views that both fill a field and get a listener. Each is found once with
    // findRequiredView and then cast, so the field and the listener refer to the same instance.
    View view;
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.rlPriceUnit = Utils.findRequiredViewAsType(source, R.id.rl_price_unit, "field 'rlPriceUnit'", RelativeLayout.class);
    target.etBuyNum = Utils.findRequiredViewAsType(source, R.id.et_buy_num, "field 'etBuyNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_alipay_check, "field 'cbAlipayCheck' and method 'onClick'");
    target.cbAlipayCheck = Utils.castView(view, R.id.cb_alipay_check, "field 'cbAlipayCheck'", CheckBox.class);
    cbAlipayCheckView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener. DebouncingOnClickListener drops rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call the same target.onClick and pass the clicked view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wechat_pay, "field 'cbWechatPay' and method 'onClick'");
    target.cbWechatPay = Utils.castView(view, R.id.cb_wechat_pay, "field 'cbWechatPay'", CheckBox.class);
    cbWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBuyCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_coupon_price, "field 'mTvBuyCouponPrice'", TextView.class);
    target.mTvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'mTvOrderPay'", TextView.class);
    target.mTvDiscountPay = Utils.findRequiredViewAsType(source, R.id.tv_discount_pay, "field 'mTvDiscountPay'", TextView.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    target.llPayDetail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'llPayDetail'", LinearLayout.class);
    target.mTvOrderPayWan = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_wan, "field 'mTvOrderPayWan'", TextView.class);
    target.mTvShouldPayWan = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_wan, "field 'mTvShouldPayWan'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.spnDiscountName = Utils.findRequiredViewAsType(source, R.id.spn_discount_name, "field 'spnDiscountName'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.rly_alipay, "field 'rlyAlipay' and method 'onClick'");
    target.rlyAlipay = Utils.castView(view, R.id.rly_alipay, "field 'rlyAlipay'", RelativeLayout.class);
    rlyAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_wechat_pay, "field 'rlyWechatPay' and method 'onClick'");
    target.rlyWechatPay = Utils.castView(view, R.id.rly_wechat_pay, "field 'rlyWechatPay'", RelativeLayout.class);
    rlyWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llyPayStyle = Utils.findRequiredViewAsType(source, R.id.lly_pay_style, "field 'llyPayStyle'", LinearLayout.class);
    // This view needs only a listener, so it is not cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.img_num_reduce, "method 'onClick'");
    imgNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_num_add, "method 'onClick'");
    imgNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the field can be cleared first. A second call then finds null
    // and throws IllegalStateException.
    BuyDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer holds the bound view tree.
    target.tvBusinessName = null;
    target.tvParkName = null;
    target.rlPriceUnit = null;
    target.etBuyNum = null;
    target.cbAlipayCheck = null;
    target.cbWechatPay = null;
    target.mTvBuyCouponPrice = null;
    target.mTvOrderPay = null;
    target.mTvDiscountPay = null;
    target.mTvShouldPay = null;
    target.llPayDetail = null;
    target.mTvOrderPayWan = null;
    target.mTvShouldPayWan = null;
    target.mTvDescription = null;
    target.mBtnBuy = null;
    target.spnDiscountName = null;
    target.rlyAlipay = null;
    target.rlyWechatPay = null;
    target.llyPayStyle = null;

    // Setting each listener to null breaks the reference from that view back to the fragment held
    // by the anonymous listener.
    cbAlipayCheckView.setOnClickListener(null);
    cbAlipayCheckView = null;
    cbWechatPayView.setOnClickListener(null);
    cbWechatPayView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlyAlipayView.setOnClickListener(null);
    rlyAlipayView = null;
    rlyWechatPayView.setOnClickListener(null);
    rlyWechatPayView = null;
    imgNumReduceView.setOnClickListener(null);
    imgNumReduceView = null;
    imgNumAddView.setOnClickListener(null);
    imgNumAddView = null;
  }
}
