/*
 * Binds NewMainActivity's layout views to its fields and routes their clicks back to the activity,
 * in ButterKnife's Unbinder form. The constructor looks up each view by id in the source view and
 * casts it to the field type. For clickable views it also installs a debouncing listener that
 * calls target.onClick(v), or onViewClicked() for the business-issue row. Clickable views are kept
 * in this object's own fields, so unbind can detach their listeners after nulling the activity's
 * fields. unbind must be called at most once.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.view.RoundImageView;

public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NewMainActivity target;

  /**
   * Clicked views are held apart from the activity fields. Several of them (llBusinessInfo,
   * rlBusinessInfo and the rows after them) have no activity field at all, so these references are
   * the only way unbind can reach them.
   */
  private View llSendCouponView;
  private View llBuyCouponView;
  private View llRechargeView;
  private View llCountView;
  private View tvOrderView;
  private View dialogOkView;
  private View ivPersonCenterView;
  private View ivLHeadQrcodeView;
  private View rlBusinessIssueView;
  private View llBusinessInfoView;
  private View rlBusinessInfoView;
  private View rlUserInfoView;
  private View rlMyCertifyView;
  private View rlCleanCacheView;
  private View rlAboutUsView;
  private View rlShopsManagerView;
  private View rlExitView;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Binds against the activity window's decor view, so every id must be present somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    // One scratch variable, reused for each clickable view through lookup, cast and listener
    // setup.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, quoting
    // the description string in the message. A layout change that removes one of these ids
    // therefore fails at bind time instead of leaving a null field.
    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvTabName'", TextView.class);
    target.flSendDiscount = Utils.findRequiredViewAsType(source, R.id.fl_send_discount, "field 'flSendDiscount'", FrameLayout.class);
    target.flBuyDiscount = Utils.findRequiredViewAsType(source, R.id.fl_buy_discount, "field 'flBuyDiscount'", FrameLayout.class);
    target.flRecharge = Utils.findRequiredViewAsType(source, R.id.fl_recharge, "field 'flRecharge'", FrameLayout.class);
    target.flCount = Utils.findRequiredViewAsType(source, R.id.fl_count, "field 'flCount'", FrameLayout.class);
    target.imgSendCoupon = Utils.findRequiredViewAsType(source, R.id.img_send_coupon, "field 'imgSendCoupon'", ImageView.class);
    target.tvSendCoupon = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon, "field 'tvSendCoupon'", TextView.class);
    // Clickable views are found first and cast separately, so the same View object can be stored
    // both in the activity field and in llSendCouponView for later unbinding.
    view = Utils.findRequiredView(source, R.id.ll_send_coupon, "field 'llSendCoupon' and method 'onClick'");
    target.llSendCoupon = Utils.castView(view, R.id.ll_send_coupon, "field 'llSendCoupon'", LinearLayout.class);
    llSendCouponView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the first one, so rapid taps on two buttons run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All these rows share one onClick(View), so the activity must tell them apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    target.imgBuyCoupon = Utils.findRequiredViewAsType(source, R.id.img_buy_coupon, "field 'imgBuyCoupon'", ImageView.class);
    target.tvBuyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_buy_coupon, "field 'tvBuyCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_coupon, "field 'llBuyCoupon' and method 'onClick'");
    target.llBuyCoupon = Utils.castView(view, R.id.ll_buy_coupon, "field 'llBuyCoupon'", LinearLayout.class);
    llBuyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgRecharge = Utils.findRequiredViewAsType(source, R.id.img_recharge, "field 'imgRecharge'", ImageView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgCount = Utils.findRequiredViewAsType(source, R.id.img_count, "field 'imgCount'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onClick'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLHeadBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_l_head_business_name, "field 'tvLHeadBusinessName'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.dlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'dlMain'", DrawerLayout.class);
    // The field name mTvOrder differs from the id tv_order; the description string records the
    // field name for error messages.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onClick'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHasRights = Utils.findRequiredViewAsType(source, R.id.ll_has_rights, "field 'llHasRights'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'dialogOk' and method 'onClick'");
    target.dialogOk = Utils.castView(view, R.id.dialog_ok, "field 'dialogOk'", Button.class);
    dialogOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGuideCertify = Utils.findRequiredViewAsType(source, R.id.ll_guide_certify, "field 'llGuideCertify'", LinearLayout.class);
    target.llNoRights = Utils.findRequiredViewAsType(source, R.id.ll_no_rights, "field 'llNoRights'", LinearLayout.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_person_center, "field 'mIvPersonCenter' and method 'onClick'");
    // castView checks the found view against the app's RoundImageView class and throws if the
    // layout uses another type.
    target.mIvPersonCenter = Utils.castView(view, R.id.iv_person_center, "field 'mIvPersonCenter'", RoundImageView.class);
    ivPersonCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_l_head_qrcode, "field 'MIvLHeadQrcode' and method 'onClick'");
    // The field name MIvLHeadQrcode is used exactly as declared in the activity.
    target.MIvLHeadQrcode = Utils.castView(view, R.id.iv_l_head_qrcode, "field 'MIvLHeadQrcode'", RoundImageView.class);
    ivLHeadQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row has no activity field and calls onViewClicked with no argument, unlike every other
    // clickable row.
    view = Utils.findRequiredView(source, R.id.rl_business_issue, "method 'onViewClicked'");
    rlBusinessIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // From here on, each row exists only to receive clicks: it is found with findRequiredView but
    // stored only in this class.
    view = Utils.findRequiredView(source, R.id.ll_business_info, "method 'onClick'");
    llBusinessInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business_info, "method 'onClick'");
    rlBusinessInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_certify, "method 'onClick'");
    rlMyCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onClick'");
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shops_manager, "method 'onClick'");
    rlShopsManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'onClick'");
    rlExitView = view;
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
    NewMainActivity target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the cleanup, because
    // target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception later in this method still marks the
    // binding as used.
    this.target = null;

    // Nulling the activity fields releases its view references; any later access through these
    // fields throws NullPointerException.
    target.tvTabName = null;
    target.flSendDiscount = null;
    target.flBuyDiscount = null;
    target.flRecharge = null;
    target.flCount = null;
    target.imgSendCoupon = null;
    target.tvSendCoupon = null;
    target.llSendCoupon = null;
    target.imgBuyCoupon = null;
    target.tvBuyCoupon = null;
    target.llBuyCoupon = null;
    target.imgRecharge = null;
    target.tvRecharge = null;
    target.llRecharge = null;
    target.imgCount = null;
    target.tvCount = null;
    target.llCount = null;
    target.tvLHeadBusinessName = null;
    target.rlLeft = null;
    target.dlMain = null;
    target.mTvOrder = null;
    target.llHasRights = null;
    target.dialogOk = null;
    target.llGuideCertify = null;
    target.llNoRights = null;
    target.dialogText = null;
    target.mIvPersonCenter = null;
    target.MIvLHeadQrcode = null;

    // Each anonymous listener captures target, so removing it cuts the path from the views back to
    // the activity; the local view fields are then nulled as well.
    llSendCouponView.setOnClickListener(null);
    llSendCouponView = null;
    llBuyCouponView.setOnClickListener(null);
    llBuyCouponView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
    ivPersonCenterView.setOnClickListener(null);
    ivPersonCenterView = null;
    ivLHeadQrcodeView.setOnClickListener(null);
    ivLHeadQrcodeView = null;
    rlBusinessIssueView.setOnClickListener(null);
    rlBusinessIssueView = null;
    llBusinessInfoView.setOnClickListener(null);
    llBusinessInfoView = null;
    rlBusinessInfoView.setOnClickListener(null);
    rlBusinessInfoView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlMyCertifyView.setOnClickListener(null);
    rlMyCertifyView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlShopsManagerView.setOnClickListener(null);
    rlShopsManagerView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;
  }
}
