/*
 * Binds ChooseBusinessActivity's view fields to the views with matching IDs under a root view, and
 * sends clicks on the clear icon and the submit button to the activity's onClick. Each lookup is
 * required, so a missing or wrongly typed view fails when the binding is built rather than later.
 * The two clickable views are kept so unbind() can remove their listeners. unbind() nulls every
 * field it set and may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class ChooseBusinessActivity_ViewBinding implements Unbinder {
  private ChooseBusinessActivity target;

  private View clearBusinessView;

  private View submitView;

  @UiThread
  public ChooseBusinessActivity_ViewBinding(ChooseBusinessActivity target) {
    // This one-argument form searches the whole window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBusinessActivity_ViewBinding(final ChooseBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mImgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'mImgOperate'", ImageView.class);
    target.mLlXlv = Utils.findRequiredViewAsType(source, R.id.ll_xlv, "field 'mLlXlv'", LinearLayout.class);
    target.mEtBusiness = Utils.findRequiredViewAsType(source, R.id.etBusiness, "field 'mEtBusiness'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_business, "field 'mClearBusiness' and method 'onClick'");
    target.mClearBusiness = Utils.castView(view, R.id.clear_business, "field 'mClearBusiness'", ImageView.class);
    clearBusinessView = view;
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so a
    // double tap on clear or submit normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mApplyForAuthHint = Utils.findRequiredViewAsType(source, R.id.apply_for_auth_hint, "field 'mApplyForAuthHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBusinessActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mImgOperate = null;
    target.mLlXlv = null;
    target.mEtBusiness = null;
    target.mClearBusiness = null;
    target.mApplyForAuthHint = null;
    target.mBtnSubmit = null;
    target.mXListView = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // hold callbacks into the activity.
    clearBusinessView.setOnClickListener(null);
    clearBusinessView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
