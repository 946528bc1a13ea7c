/*
 * Looks up the password screen's views by id, stores them in the activity's fields, and routes
 * taps on the back arrow and the confirm button to onViewClicked. The clicked view is passed
 * through, so the activity's switch on its id chooses the action. unbind reverses all of this and
 * may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class PasswordConfirmActivity_ViewBinding implements Unbinder {
  private PasswordConfirmActivity target;

  /**
   * Kept only so unbind can remove the listener; the confirm button has no field on the activity.
   */
  private View ivBackView;

  private View btnConfirmView;

  @UiThread
  public PasswordConfirmActivity_ViewBinding(PasswordConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordConfirmActivity_ViewBinding(final PasswordConfirmActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the description names both for
    // any error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been
    // dispatched, so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mImgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'mImgOperate'", ImageView.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    // The confirm button is bound only to the method, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordConfirmActivity target = this.target;
    // A second unbind is rejected because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvPageTitle = null;
    target.mImgOperate = null;
    target.mEtPsd = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
