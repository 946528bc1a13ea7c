/*
 * Binds MainActivity's view fields from a layout root and wires two click targets to the
 * activity's onClick, then undoes both in unbind. The constructor looks up each view by resource
 * id through ButterKnife's Utils, which throws with the quoted field description if a required
 * view is absent or has another type. After unbind the activity's fields and the two stored views
 * are null, and a second unbind throws.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null on unbind, which marks the binding
   * as already cleared.
   */
  private MainActivity target;

  /**
   * The image view that got a click listener, kept only so unbind can remove that listener.
   */
  private View view2131296497;

  /**
   * The business-info view that got a click listener, kept only so unbind can remove it.
   */
  private View view2131296524;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvTabName'", TextView.class);
    target.flSendDiscount = Utils.findRequiredViewAsType(source, R.id.fl_send_discount, "field 'flSendDiscount'", FrameLayout.class);
    target.flCount = Utils.findRequiredViewAsType(source, R.id.fl_count, "field 'flCount'", FrameLayout.class);
    target.imgSendCoupon = Utils.findRequiredViewAsType(source, R.id.img_send_coupon, "field 'imgSendCoupon'", ImageView.class);
    target.tvSendCoupon = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon, "field 'tvSendCoupon'", TextView.class);
    target.llSendCoupon = Utils.findRequiredViewAsType(source, R.id.ll_send_coupon, "field 'llSendCoupon'", LinearLayout.class);
    target.imgCount = Utils.findRequiredViewAsType(source, R.id.img_count, "field 'imgCount'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvLHeadBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_l_head_business_name, "field 'tvLHeadBusinessName'", TextView.class);
    target.rlShopsManager = Utils.findRequiredViewAsType(source, R.id.rl_shops_manager, "field 'rlShopsManager'", RelativeLayout.class);
    target.rlExit = Utils.findRequiredViewAsType(source, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.rlMyCertify = Utils.findRequiredViewAsType(source, R.id.rl_my_certify, "field 'rlMyCertify'", RelativeLayout.class);
    target.rlCleanCache = Utils.findRequiredViewAsType(source, R.id.rl_clean_cache, "field 'rlCleanCache'", RelativeLayout.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.dlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'dlMain'", DrawerLayout.class);
    target.mIvPersonCenter = Utils.findRequiredViewAsType(source, R.id.img_person_center, "field 'mIvPersonCenter'", RoundImageView.class);
    target.mRlBusinessIssue = Utils.findRequiredViewAsType(source, R.id.rl_business_issue, "field 'mRlBusinessIssue'", RelativeLayout.class);
    // One lookup serves both the field and the click listener, which is why the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_l_head_qrcode, "field 'MIvLHeadQrcode' and method 'onClick'");
    target.MIvLHeadQrcode = Utils.castView(view, R.id.iv_l_head_qrcode, "field 'MIvLHeadQrcode'", RoundImageView.class);
    view2131296497 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly and passes the clicked
    // view on, so onClick can tell its targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is not stored on the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_business_info, "method 'onClick'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the check above.
    this.target = null;

    target.tvTabName = null;
    target.flSendDiscount = null;
    target.flCount = null;
    target.imgSendCoupon = null;
    target.tvSendCoupon = null;
    target.llSendCoupon = null;
    target.imgCount = null;
    target.tvCount = null;
    target.llCount = null;
    target.tvLHeadBusinessName = null;
    target.rlShopsManager = null;
    target.rlExit = null;
    target.rlUserInfo = null;
    target.rlMyCertify = null;
    target.rlCleanCache = null;
    target.rlAboutUs = null;
    target.rlLeft = null;
    target.dlMain = null;
    target.mIvPersonCenter = null;
    target.mRlBusinessIssue = null;
    target.MIvLHeadQrcode = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reach it.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
