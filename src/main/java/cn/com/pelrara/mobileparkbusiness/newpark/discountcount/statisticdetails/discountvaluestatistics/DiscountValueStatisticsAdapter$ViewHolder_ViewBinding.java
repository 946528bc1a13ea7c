/*
 * Binds the four views of an adapter row holder from an inflated row view, and later clears them.
 * The constructor looks up each view by resource id, requires it to exist and have the given type,
 * and stores it on the holder. unbind drops the holder reference, then nulls the same four fields.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class DiscountValueStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountValueStatisticsAdapter.ViewHolder target;

  @UiThread
  public DiscountValueStatisticsAdapter$ViewHolder_ViewBinding(DiscountValueStatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountValueStatisticsAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvNum = null;
    target.mLayout = null;
    target.rlTotal = null;
  }
}
