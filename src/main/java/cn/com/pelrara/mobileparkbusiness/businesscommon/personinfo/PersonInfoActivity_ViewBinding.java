/*
 * Binds PersonInfoActivity's view fields by id and routes clicks on three of them to the
 * activity's onViewClicked. The views iv_head_bg, iv_head and rl_head_info are each looked up
 * once, cast to their field type and kept in a numbered View field, so unbind can remove the
 * listener later. Clicks go through DebouncingOnClickListener, which drops repeated taps in quick
 * succession. unbind nulls every bound field and held view. It works once, because a second call
 * finds the target cleared and throws IllegalStateException.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.view.RoundImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Held only so unbind can detach the listener; the three numbered fields belong to iv_head_bg,
   * iv_head and rl_head_info in that order.
   */
  private View view2131296496;

  private View view2131296495;

  private View view2131296705;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.tvCurBindTel = Utils.findRequiredViewAsType(source, R.id.tv_cur_bind_tel, "field 'tvCurBindTel'", TextView.class);
    target.rlBindTelNum = Utils.findRequiredViewAsType(source, R.id.rl_bind_tel_num, "field 'rlBindTelNum'", RelativeLayout.class);
    target.rlResetPwd = Utils.findRequiredViewAsType(source, R.id.rl_reset_pwd, "field 'rlResetPwd'", RelativeLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvSetPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'tvSetPassword'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlCheckupdate = Utils.findRequiredViewAsType(source, R.id.rl_checkupdate, "field 'rlCheckupdate'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    // The description names both, so a missing view reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.iv_head_bg, "field 'mIvHeadBg' and method 'onViewClicked'");
    target.mIvHeadBg = Utils.castView(view, R.id.iv_head_bg, "field 'mIvHeadBg'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the three listeners passes the clicked view v to the same onViewClicked, so that
        // one method serves all three views.
        target.onViewClicked(v);
      }
    });
    target.mIvMengcheng = Utils.findRequiredViewAsType(source, R.id.iv_mengcheng, "field 'mIvMengcheng'", ImageView.class);
    target.mIvOutedge = Utils.findRequiredViewAsType(source, R.id.iv_outedge, "field 'mIvOutedge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", RoundImageView.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlHeadImage = Utils.findRequiredViewAsType(source, R.id.fl_head_image, "field 'mFlHeadImage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_head_info, "field 'mRlHeadInfo' and method 'onViewClicked'");
    target.mRlHeadInfo = Utils.castView(view, R.id.rl_head_info, "field 'mRlHeadInfo'", RelativeLayout.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView already returns a View, so no cast is applied here.
    target.viewResetPwd = Utils.findRequiredView(source, R.id.view_reset_pwd, "field 'viewResetPwd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the check above instead of touching
    // the activity again.
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.tvCurBindTel = null;
    target.rlBindTelNum = null;
    target.rlResetPwd = null;
    target.tvBusinessName = null;
    target.tvSetPassword = null;
    target.tvVersion = null;
    target.rlCheckupdate = null;
    target.rlFeedback = null;
    target.mIvHeadBg = null;
    target.mIvMengcheng = null;
    target.mIvOutedge = null;
    target.mIvHead = null;
    target.mFlHeadImage = null;
    target.mRlHeadInfo = null;
    target.viewResetPwd = null;

    // Listeners are removed through the held references, because the activity fields no longer
    // point at these views once they are nulled above.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
