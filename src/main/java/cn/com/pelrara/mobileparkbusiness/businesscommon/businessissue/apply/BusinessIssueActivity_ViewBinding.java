/*
 * Wires BusinessIssueActivity's view fields and click handling to its layout, and undoes both on
 * unbind. Plain fields are looked up by id and type-checked. The two time fields and three clear
 * icons are each assigned to a field and given a click listener, while the submit button only gets
 * a listener. Every listener forwards to onViewClicked, which dispatches on the view id.
 * References to the clickable views are kept so unbind can remove their listeners as well as null
 * the fields.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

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

public class BusinessIssueActivity_ViewBinding implements Unbinder {
  private BusinessIssueActivity target;

  private View viewEtStart;

  private View viewEtEnd;

  private View viewIvClearPlate;

  private View viewIvClearStart;

  private View viewIvClearEnd;

  private View viewBtnBusinessIssue;

  @UiThread
  public BusinessIssueActivity_ViewBinding(BusinessIssueActivity target) {
    // Without an explicit source, the window's decor view is searched; it holds the content set by
    // setContentView, so binding has to come after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessIssueActivity_ViewBinding(final BusinessIssueActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mImgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'mImgOperate'", ImageView.class);
    target.mEtPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'mEtPlate'", EditText.class);
    // The lookup and the type check are split so one view can serve as both a field and a click
    // source; the message names both uses for the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.et_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.et_start, "field 'mTvStart'", TextView.class);
    viewEtStart = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on another, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.et_end, "field 'mTvEnd'", TextView.class);
    viewEtEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtIssueType = Utils.findRequiredViewAsType(source, R.id.et_issue_type, "field 'mEtIssueType'", TextView.class);
    target.mEtIssueRemark = Utils.findRequiredViewAsType(source, R.id.et_issue_remark, "field 'mEtIssueRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_plate, "field 'mIvClearPlate' and method 'onViewClicked'");
    target.mIvClearPlate = Utils.castView(view, R.id.iv_clear_plate, "field 'mIvClearPlate'", ImageView.class);
    viewIvClearPlate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_start, "field 'mIvClearStart' and method 'onViewClicked'");
    target.mIvClearStart = Utils.castView(view, R.id.iv_clear_start, "field 'mIvClearStart'", ImageView.class);
    viewIvClearStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_end, "field 'mIvClearEnd' and method 'onViewClicked'");
    target.mIvClearEnd = Utils.castView(view, R.id.iv_clear_end, "field 'mIvClearEnd'", ImageView.class);
    viewIvClearEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit button has no field on the activity, so only its listener is set up.
    view = Utils.findRequiredView(source, R.id.btn_business_issue, "method 'onViewClicked'");
    viewBtnBusinessIssue = view;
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
    BusinessIssueActivity target = this.target;
    // A second unbind throws, because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mImgOperate = null;
    target.mEtPlate = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mEtIssueType = null;
    target.mEtIssueRemark = null;
    target.mIvClearPlate = null;
    target.mIvClearStart = null;
    target.mIvClearEnd = null;

    // Removing the listeners stops these views from keeping the activity reachable through them.
    viewEtStart.setOnClickListener(null);
    viewEtStart = null;
    viewEtEnd.setOnClickListener(null);
    viewEtEnd = null;
    viewIvClearPlate.setOnClickListener(null);
    viewIvClearPlate = null;
    viewIvClearStart.setOnClickListener(null);
    viewIvClearStart = null;
    viewIvClearEnd.setOnClickListener(null);
    viewIvClearEnd = null;
    viewBtnBusinessIssue.setOnClickListener(null);
    viewBtnBusinessIssue = null;
  }
}
