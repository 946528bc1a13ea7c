/*
 * Wires SendCouponRecordsActivity's @BindView fields to views found under the given root, and
 * routes ll_refresh clicks to the activity's onClick through a debouncing listener. unbind
 * reverses this by nulling every bound field and removing the click listener. A second unbind
 * throws, because target is already null.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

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

/**
 * 发券记录ViewBinder
 */
public class SendCouponRecordsActivity_ViewBinding implements Unbinder {
    private SendCouponRecordsActivity target;

    private View llRefreshView;

    @UiThread
    public SendCouponRecordsActivity_ViewBinding(SendCouponRecordsActivity target) {
        // This form searches the whole window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendCouponRecordsActivity_ViewBinding(final SendCouponRecordsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another view type; the quoted
        // string names the field in that error.
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", CommonTabLayout.class);
        target.mXlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'mXlv'", XListView.class);
        target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", MenuLayout.class);
        target.mDropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'mDropdown'", DropDownLayout.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error, "field 'mRlDataError'", RelativeLayout.class);
        // The view is kept in llRefreshView so unbind can detach the listener later.
        View view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mLlRefresh' and method 'onClick'");
        target.mLlRefresh = Utils.castView(view, R.id.ll_refresh, "field 'mLlRefresh'", LinearLayout.class);
        llRefreshView = view;
        // The debouncing listener drops rapid repeat taps, so one tap triggers one record request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
        target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'mTvDataError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendCouponRecordsActivity target = this.target;
        // Guard against a double unbind: target is cleared on the next line, so a second call
        // finds null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPageTitle = null;
        target.mTabs = null;
        target.mXlv = null;
        target.mMenuLayout = null;
        target.mDropdown = null;
        target.imgOperate = null;
        target.mRlDataError = null;
        target.mLlRefresh = null;
        target.mRlNetworkError = null;
        target.mTvDataError = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
    }
}
