/*
 * Wires the annotated view fields of DiscountValueRecordsActivity to the views with matching ids
 * under a root view, and routes taps on the refresh layout to the activity's onClick. The
 * constructor fills the fields and keeps the refresh view, so that unbind can detach its listener
 * and null every field, after which the binding cannot be used again.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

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

public class DiscountValueRecordsActivity_ViewBinding implements Unbinder {
    private DiscountValueRecordsActivity target;

    @UiThread
    public DiscountValueRecordsActivity_ViewBinding(DiscountValueRecordsActivity target) {
        // Without an explicit root the activity window's decor view is searched, so this must run
        // after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountValueRecordsActivity_ViewBinding(DiscountValueRecordsActivity target, View source) {
        this.target = target;

        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", CommonTabLayout.class);
        target.mXlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'mXlv'", XListView.class);
        target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", MenuLayout.class);
        target.mDropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'mDropdown'", DropDownLayout.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error, "field 'mRlDataError'", RelativeLayout.class);
        // The refresh layout is looked up once for both its field and its click listener; if the
        // id is absent the lookup fails with an error naming that field and method.
        View view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mLlRefresh' and method 'onClick'");
        target.mLlRefresh = Utils.castView(view, R.id.ll_refresh, "field 'mLlRefresh'", LinearLayout.class);
        refreshLayoutView = view;
        // The debouncing listener ignores taps that follow too quickly after one already being
        // handled, then calls onClick.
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
        DiscountValueRecordsActivity target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Clearing the listener leaves the view with no listener pointing at the activity; the
        // view reference is then dropped too.
        refreshLayoutView.setOnClickListener(null);
        refreshLayoutView = null;
    }

    /**
     * Kept only so unbind can reach the view whose listener was set.
     */
    private View refreshLayoutView;
}
