/*
 * Connects SetPasswordActivity's bound fields and click handler to the inflated layout. The
 * constructor looks up each view by ID under a root view, stores it in the activity, and attaches
 * debounced click listeners for btn_code, tv_audio and btn_ok that all forward to onViewClicked.
 * unbind reverses this by clearing the activity fields and the three listeners, and it may run
 * only once.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SetPasswordActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View btnCodeView;
  private View tvAudioView;
  private View btnOkView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set;
    // SetPasswordActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or has another type; the quoted text names the field
    // in that error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    // Debounced so rapid repeat taps are not delivered to onViewClicked back to back; all three
    // listeners share that handler, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlResetPsd = Utils.findRequiredViewAsType(source, R.id.ll_reset_psd, "field 'mLlResetPsd'", LinearLayout.class);
    target.mTvPsd = Utils.findRequiredViewAsType(source, R.id.tv_psd, "field 'mTvPsd'", TextView.class);
    target.mTvRePsd = Utils.findRequiredViewAsType(source, R.id.tv_re_psd, "field 'mTvRePsd'", TextView.class);
    target.mEtTelNum = Utils.findRequiredViewAsType(source, R.id.et_tel_num, "field 'mEtTelNum'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtRePsd = Utils.findRequiredViewAsType(source, R.id.et_re_psd, "field 'mEtRePsd'", EditText.class);
    target.mLlAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'mLlAudio'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_audio, "field 'mTvAudio' and method 'onViewClicked'");
    target.mTvAudio = Utils.castView(view, R.id.tv_audio, "field 'mTvAudio'", TextView.class);
    tvAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // btn_ok has a click binding but no field, so only its view is stored here.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind fails here rather than touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.mBtnCode = null;
    target.mLlResetPsd = null;
    target.mTvPsd = null;
    target.mTvRePsd = null;
    target.mEtTelNum = null;
    target.mEtCode = null;
    target.mEtPsd = null;
    target.mEtRePsd = null;
    target.mLlAudio = null;
    target.mTvAudio = null;
    target.mIvBack = null;

    // Removing the listeners drops the references to the activity that their anonymous classes
    // hold.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    tvAudioView.setOnClickListener(null);
    tvAudioView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
