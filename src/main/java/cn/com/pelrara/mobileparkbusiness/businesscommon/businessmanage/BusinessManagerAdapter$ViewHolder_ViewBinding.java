/*
 * Fills the view fields of a BusinessManagerAdapter.ViewHolder from one inflated list row and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor leads here, with the
 * row view as source. Each of the eleven IDs must exist in that row with the stated type, or
 * construction throws. unbind may run only once, and afterwards the holder's fields are null.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class BusinessManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind.
   */
  private BusinessManagerAdapter.ViewHolder target;

  @UiThread
  public BusinessManagerAdapter$ViewHolder_ViewBinding(BusinessManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups are scoped to the row view passed in, so each holder points only at its own row's
    // children, even when rows are recycled.
    target.flAuth = Utils.findRequiredViewAsType(source, R.id.fl_auth, "field 'flAuth'", FrameLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.tvTodaySendNum = Utils.findRequiredViewAsType(source, R.id.tv_today_send_num, "field 'tvTodaySendNum'", TextView.class);
    target.llTodaySendnum = Utils.findRequiredViewAsType(source, R.id.ll_today_sendnum, "field 'llTodaySendnum'", LinearLayout.class);
    target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
    target.llRemain = Utils.findRequiredViewAsType(source, R.id.ll_remain, "field 'llRemain'", LinearLayout.class);
    target.llDiscountInfo = Utils.findRequiredViewAsType(source, R.id.ll_discount_info, "field 'llDiscountInfo'", LinearLayout.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.llAuthStatus = Utils.findRequiredViewAsType(source, R.id.ll_auth_status, "field 'llAuthStatus'", LinearLayout.class);
    target.cbItemCheck = Utils.findRequiredViewAsType(source, R.id.cb_item_check, "field 'cbItemCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessManagerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAuth = null;
    target.tvBusinessName = null;
    target.tvParkName = null;
    target.tvTodaySendNum = null;
    target.llTodaySendnum = null;
    target.tvRemainNum = null;
    target.llRemain = null;
    target.llDiscountInfo = null;
    target.tvAuthStatus = null;
    target.llAuthStatus = null;
    target.cbItemCheck = null;
  }
}
