/*
 * Fills the four view fields of the adapter's ViewHolder by id from an inflated row view and
 * clears them on unbind. Every lookup is required, so the row layout must contain tv_date, tv_num,
 * layout and rl_total with matching view types.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class SendCouponStatisticsAdapter$ViewHolder_ViewBinding
        implements Unbinder {

    private SendCouponStatisticsAdapter.ViewHolder target;

    @UiThread
    public SendCouponStatisticsAdapter$ViewHolder_ViewBinding(SendCouponStatisticsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'",
                TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'",
                TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'",
                LinearLayout.class);
        target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'",
                RelativeLayout.class);
     }

    @CallSuper
    @Override
    public void unbind() {
        SendCouponStatisticsAdapter.ViewHolder target = this.target;
        // target is nulled on the first unbind, so a repeated call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvDate = null;
        target.mTvNum = null;
        target.mLayout = null;
        target.rlTotal = null;
    }
}
