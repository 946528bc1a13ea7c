/*
 * Connects a statistics fragment to the views of its inflated layout and sends clicks on thirteen
 * of those views to the fragment's single onClick method. The constructor finds each view by id
 * under the source root, casts it to the field's type and assigns it straight into the fragment.
 * Each clickable view is also kept in a private field of this object, so that unbind can later
 * detach its listener. The binding is created once per layout, and unbind must run exactly once,
 * after which the fragment's view fields are all null.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

import com.github.mikephil.charting.charts.BarChart;

public class DiscountStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DiscountStatisticsFragment target;

  /**
   * This field and the twelve like it below each hold one view that got a click listener in the
   * constructor. They are kept only so unbind can remove that listener, since several of these
   * views have no field on the fragment.
   */
  private View view2131296680;

  private View view2131296590;

  private View view2131296681;

  private View view2131296682;

  private View view2131296578;

  private View view2131296581;

  private View view2131296518;

  private View view2131296529;

  private View view2131296571;

  private View view2131296599;

  private View view2131296570;

  private View view2131296539;

  private View view2131296544;

  /**
   * Must run on the UI thread, and source must be the root that holds every id used here. Each
   * lookup is required, so a missing id or a view of the wrong type throws at that lookup. Fields
   * assigned before that point stay set on the fragment.
   */
  @UiThread
  public DiscountStatisticsFragment_ViewBinding(final DiscountStatisticsFragment target,
      View source) {
    this.target = target;

    // Scratch local reused for each view that also needs a click listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted text only names
    // the field in the error raised when the view is absent or has another type.
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.tvCountType = Utils.findRequiredViewAsType(source, R.id.tv_count_type, "field 'tvCountType'", TextView.class);
    // The chart is looked up like the text views, but it must be a MPAndroidChart BarChart in the
    // layout or the cast fails.
    target.chartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chartBar'", BarChart.class);
    target.tvSendCoupon = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon, "field 'tvSendCoupon'", TextView.class);
    target.tvAccountMoneyWithhold = Utils.findRequiredViewAsType(source, R.id.tv_account_money_withhold, "field 'tvAccountMoneyWithhold'", TextView.class);
    target.tvBuyCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_coupon_num, "field 'tvBuyCouponNum'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.tvAccountTimeWithhold = Utils.findRequiredViewAsType(source, R.id.tv_account_time_withhold, "field 'tvAccountTimeWithhold'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvCouponSettle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_settle, "field 'tvCouponSettle'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_value, "field 'tvDiscountValue'", TextView.class);
    target.lvCountType = Utils.findRequiredViewAsType(source, R.id.lv_count_type, "field 'lvCountType'", ListView.class);
    target.llCountType = Utils.findRequiredViewAsType(source, R.id.ll_count_type, "field 'llCountType'", LinearLayout.class);
    target.mTvSendCouponWan = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon_wan, "field 'mTvSendCouponWan'", TextView.class);
    target.mTvAccountMoneyWithholdWan = Utils.findRequiredViewAsType(source, R.id.tv_account_money_withhold_wan, "field 'mTvAccountMoneyWithholdWan'", TextView.class);
    target.mTvBuyCouponNumWan = Utils.findRequiredViewAsType(source, R.id.tv_buy_coupon_num_wan, "field 'mTvBuyCouponNumWan'", TextView.class);
    target.mTvRechargeTimeWan = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time_wan, "field 'mTvRechargeTimeWan'", TextView.class);
    target.mTvAccountTimeWithholdWan = Utils.findRequiredViewAsType(source, R.id.tv_account_time_withhold_wan, "field 'mTvAccountTimeWithholdWan'", TextView.class);
    target.mTvRechargeMoneyWan = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_wan, "field 'mTvRechargeMoneyWan'", TextView.class);
    target.mTvCouponSettleWan = Utils.findRequiredViewAsType(source, R.id.tv_coupon_settle_wan, "field 'mTvCouponSettleWan'", TextView.class);
    target.mTvDiscountValueWan = Utils.findRequiredViewAsType(source, R.id.tv_discount_value_wan, "field 'mTvDiscountValueWan'", TextView.class);
    // rdBtn_day is both a fragment field and a click source. So it is found once as a plain View,
    // cast separately for the field, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.rdBtn_day, "field 'mRdBtnDay' and method 'onClick'");
    target.mRdBtnDay = Utils.castView(view, R.id.rdBtn_day, "field 'mRdBtnDay'", RadioButton.class);
    // Kept so unbind can clear this button's listener, even though the fragment also holds it as
    // mRdBtnDay.
    view2131296680 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one
    // it already passed on, then calls doClick for the accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this same onClick, so the fragment has to
        // tell the sources apart by the clicked view's id.
        target.onClick(v);
      }
    });
    target.tvSendCouponLabel = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon_label, "field 'tvSendCouponLabel'", TextView.class);
    target.tvSendCouponUnitLabel = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon_unit_label, "field 'tvSendCouponUnitLabel'", TextView.class);
    target.tvAccountMoneyWithholdLabel = Utils.findRequiredViewAsType(source, R.id.tv_account_money_withhold_label, "field 'tvAccountMoneyWithholdLabel'", TextView.class);
    target.tvAccountMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_money_unit, "field 'tvAccountMoneyUnit'", TextView.class);
    target.tvBuyCouponNumLabel = Utils.findRequiredViewAsType(source, R.id.tv_buy_coupon_num_label, "field 'tvBuyCouponNumLabel'", TextView.class);
    target.tvBuyCouponNumUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_coupon_num_unit, "field 'tvBuyCouponNumUnit'", TextView.class);
    target.tvRechargeTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time_label, "field 'tvRechargeTimeLabel'", TextView.class);
    target.tvRechargeTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time_unit, "field 'tvRechargeTimeUnit'", TextView.class);
    target.tvAccountTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_account_time_label, "field 'tvAccountTimeLabel'", TextView.class);
    target.tvAccountTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_time_unit, "field 'tvAccountTimeUnit'", TextView.class);
    target.tvRechargeMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_label, "field 'tvRechargeMoneyLabel'", TextView.class);
    target.tvRechargeMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_unit, "field 'tvRechargeMoneyUnit'", TextView.class);
    target.tvCouponSettleLabel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_settle_label, "field 'tvCouponSettleLabel'", TextView.class);
    target.tvCouponSettleUnit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_settle_unit, "field 'tvCouponSettleUnit'", TextView.class);
    target.tvDiscountValueLabel = Utils.findRequiredViewAsType(source, R.id.tv_discount_value_label, "field 'tvDiscountValueLabel'", TextView.class);
    target.tvDiscountValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_discount_value_unit, "field 'tvDiscountValueUnit'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // ll_time has a listener but no fragment field, so this private field is its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike rdBtn_day, the month and year buttons are not stored on the fragment. The fragment
    // only sees them as the v passed to onClick.
    view = Utils.findRequiredView(source, R.id.rdBtn_month, "method 'onClick'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdBtn_year, "method 'onClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, each summary row container is only made clickable. The numbers and labels
    // inside them were bound to fields above.
    view = Utils.findRequiredView(source, R.id.ll_send_count, "method 'onClick'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_coupon_num, "method 'onClick'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_money_withhold, "method 'onClick'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_coupon_num, "method 'onClick'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_time, "method 'onClick'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id uses the lly_ prefix, unlike the ll_ ids around it, and it must match the layout
    // exactly or the lookup throws.
    view = Utils.findRequiredView(source, R.id.lly_account_time_withhold, "method 'onClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_money, "method 'onClick'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_settle, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_value, "method 'onClick'");
    view2131296544 = view;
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
    // Reads target into a local before the null check. This makes a repeated unbind fail with
    // IllegalStateException instead of a NullPointerException further down.
    DiscountStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a later unbind call hits the check above even though this
    // method continues using the local copy.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment no longer holds views of a
    // layout that is being torn down. Fragment code must not read these fields after unbind.
    target.tvCountTime = null;
    target.tvCountType = null;
    target.chartBar = null;
    target.tvSendCoupon = null;
    target.tvAccountMoneyWithhold = null;
    target.tvBuyCouponNum = null;
    target.tvRechargeTime = null;
    target.tvAccountTimeWithhold = null;
    target.tvRechargeMoney = null;
    target.tvCouponSettle = null;
    target.tvDiscountValue = null;
    target.lvCountType = null;
    target.llCountType = null;
    target.mTvSendCouponWan = null;
    target.mTvAccountMoneyWithholdWan = null;
    target.mTvBuyCouponNumWan = null;
    target.mTvRechargeTimeWan = null;
    target.mTvAccountTimeWithholdWan = null;
    target.mTvRechargeMoneyWan = null;
    target.mTvCouponSettleWan = null;
    target.mTvDiscountValueWan = null;
    target.mRdBtnDay = null;
    target.tvSendCouponLabel = null;
    target.tvSendCouponUnitLabel = null;
    target.tvAccountMoneyWithholdLabel = null;
    target.tvAccountMoneyUnit = null;
    target.tvBuyCouponNumLabel = null;
    target.tvBuyCouponNumUnit = null;
    target.tvRechargeTimeLabel = null;
    target.tvRechargeTimeUnit = null;
    target.tvAccountTimeLabel = null;
    target.tvAccountTimeUnit = null;
    target.tvRechargeMoneyLabel = null;
    target.tvRechargeMoneyUnit = null;
    target.tvCouponSettleLabel = null;
    target.tvCouponSettleUnit = null;
    target.tvDiscountValueLabel = null;
    target.tvDiscountValueUnit = null;
    target.llCoupon = null;

    // Each anonymous listener captures target. Removing the listeners breaks the link from these
    // views back to the fragment, and nulling the fields releases the views from this object.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
