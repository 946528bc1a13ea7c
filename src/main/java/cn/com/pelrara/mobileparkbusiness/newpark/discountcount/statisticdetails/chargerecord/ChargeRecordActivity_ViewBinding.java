/*
 * Binds the charge-record screen's views to the fields of ChargeRecordActivity, wires the refresh
 * row's click to its onClick method, and undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument one accepts any root. Each lookup goes
 * through Butter Knife's Utils, which throws if an id is absent or the view has the wrong type, so
 * the layout must contain every id listed here.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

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

public class ChargeRecordActivity_ViewBinding implements Unbinder {
  private ChargeRecordActivity target;

  /**
   * Holds the refresh row apart from the activity field, so unbind can still detach its listener
   * after the activity's fields are cleared.
   */
  private View view7f08030a;

  @UiThread
  public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CommonTabLayout.class);
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XListView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", MenuLayout.class);
    target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropDownLayout'", DropDownLayout.class);
    target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error, "field 'mRlDataError'", RelativeLayout.class);
    // Looked up as a plain View first because it serves both the mLlRefresh field and the click
    // listener; the cast follows on the next line.
    view7f08030a = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mLlRefresh' and method 'onClick'");
    target.mLlRefresh = Utils.castView(view7f08030a, R.id.ll_refresh, "field 'mLlRefresh'", LinearLayout.class);
    // The debouncing listener drops further clicks posted before the first one is handled, so a
    // fast double tap gives one onClick call.
    view7f08030a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
    target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'mTvDataError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeRecordActivity target = this.target;
    // A second unbind call fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.tabs = null;
    target.xlv = null;
    target.menuLayout = null;
    target.dropDownLayout = null;
    target.mRlDataError = null;
    target.mLlRefresh = null;
    target.mRlNetworkError = null;
    target.mTvDataError = null;

    // Detaches the listener so the view no longer holds a reference back to the activity through
    // the anonymous class.
    view7f08030a.setOnClickListener(null);
    view7f08030a = null;
  }
}
