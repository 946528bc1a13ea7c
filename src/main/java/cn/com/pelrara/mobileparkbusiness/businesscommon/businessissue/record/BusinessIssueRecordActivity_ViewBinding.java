/*
 * Binds the activity's title text, list and swipe layout fields to views found by id under a root
 * view. It also routes clicks on the operate image to onViewClicked through a debouncing listener.
 * unbind undoes this by clearing those fields and the click listener.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class BusinessIssueRecordActivity_ViewBinding implements Unbinder {
  private BusinessIssueRecordActivity target;

  private View imgOperateView;

  @UiThread
  public BusinessIssueRecordActivity_ViewBinding(BusinessIssueRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessIssueRecordActivity_ViewBinding(final BusinessIssueRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if no view with that id exists under the root.
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_operate, "method 'onViewClicked'");
    imgOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessIssueRecordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mRvList = null;
    target.mSwipeLayout = null;

    imgOperateView.setOnClickListener(null);
    imgOperateView = null;
  }
}
