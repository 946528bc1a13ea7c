/*
 * Fills StatisticsFragment's annotated view fields from the inflated layout by id, and unbind sets
 * them back to null once.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.tv_coupon_day = Utils.findRequiredViewAsType(source, R.id.tv_coupon_day, "field 'tv_coupon_day'", TextView.class);
    target.llyDay = Utils.findRequiredViewAsType(source, R.id.lly_day, "field 'llyDay'", LinearLayout.class);
    target.rdBtn_Day = Utils.findRequiredViewAsType(source, R.id.rdBtn_Day, "field 'rdBtn_Day'", RadioButton.class);
    target.rdBtn_Month = Utils.findRequiredViewAsType(source, R.id.rdBtn_Month, "field 'rdBtn_Month'", RadioButton.class);
    target.rdGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'rdGroup'", RadioGroup.class);
    target.listViewCount = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'listViewCount'", XListView.class);
    target.llXlistNoData = Utils.findRequiredViewAsType(source, R.id.ll_xlist_no_data, "field 'llXlistNoData'", LinearLayout.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon_day = null;
    target.llyDay = null;
    target.rdBtn_Day = null;
    target.rdBtn_Month = null;
    target.rdGroup = null;
    target.listViewCount = null;
    target.llXlistNoData = null;
    target.llNoNetwork = null;
  }
}
