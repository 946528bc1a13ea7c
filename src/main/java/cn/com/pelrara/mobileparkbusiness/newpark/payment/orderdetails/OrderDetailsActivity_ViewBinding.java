/*
 * Binds OrderDetailsActivity's view fields to views found by id under a source view, which
 * defaults to the window's decor view. It also wires the refresh row's click to the activity's
 * onClick through a debouncing listener. unbind reverses all of this: it nulls every bound field,
 * removes the click listener and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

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

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    /**
     * Keeps the refresh row view so that unbind can detach its click listener.
     */
    private View view2131296572;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws if the id is missing or the view has another
        // type. The quoted text names the field in that error.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CommonTabLayout.class);
        target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XListView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", MenuLayout.class);
        target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropDownLayout'", DropDownLayout.class);
        target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error, "field 'mRlDataError'", RelativeLayout.class);
        View view;
        // The refresh row is looked up once, then stored in the field and given the click
        // listener, so one view serves both bindings.
        view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mLlRefresh' and method 'onClick'");
        target.mLlRefresh = Utils.castView(view, R.id.ll_refresh, "field 'mLlRefresh'", LinearLayout.class);
        view2131296572 = view;
        // The debouncing listener ignores clicks that arrive too soon after a previous one, so
        // rapid taps trigger a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
        target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'mTvDataError'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Guards against a second unbind, since target is cleared just below.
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
        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
    }
}
