/*
 * Connects DiscountValueStatisticsActivity's view fields to the views in a layout with
 * ButterKnife. The constructor looks up each view by ID in the source view, which defaults to the
 * window's decor view, and throws if a view is missing or of the wrong type. The refresh row also
 * gets a debounced click listener that calls the activity's onClick. unbind clears every field,
 * detaches that listener and throws if it is called a second time.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.customview.DropDownLayout;
import cn.com.pelrara.mobileparkbusiness.customview.MenuLayout;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.CommonTabLayout;

public class DiscountValueStatisticsActivity_ViewBinding implements Unbinder {
  private DiscountValueStatisticsActivity target;

  /**
   * The refresh row is kept here so that unbind can remove its click listener.
   */
  private View view2131296572;

  @UiThread
  public DiscountValueStatisticsActivity_ViewBinding(DiscountValueStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountValueStatisticsActivity_ViewBinding(final DiscountValueStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mImgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'mImgOperate'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", CommonTabLayout.class);
    target.mXlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'mXlv'", XListView.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", MenuLayout.class);
    target.mDropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'mDropdown'", DropDownLayout.class);
    target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error, "field 'mRlDataError'", RelativeLayout.class);
    // Found as a plain View first because the same view serves both as a typed field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mLlRefresh' and method 'onClick'");
    target.mLlRefresh = Utils.castView(view, R.id.ll_refresh, "field 'mLlRefresh'", LinearLayout.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
    target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'mTvDataError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountValueStatisticsActivity target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mImgOperate = null;
    target.mTabs = null;
    target.mXlv = null;
    target.mMenuLayout = null;
    target.mDropdown = null;
    target.mRlDataError = null;
    target.mLlRefresh = null;
    target.mRlNetworkError = null;
    target.mTvDataError = null;

    // Removing the listener means the view no longer calls back into the activity after unbinding.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
