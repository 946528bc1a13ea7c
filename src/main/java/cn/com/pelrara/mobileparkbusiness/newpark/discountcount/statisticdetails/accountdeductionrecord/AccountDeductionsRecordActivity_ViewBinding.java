/*
 * Binds the deduction-record activity's views from a root view into its fields and routes clicks
 * on the refresh row to target.onClick(). The fields stay bound until unbind() is called, which
 * clears them all. The binding keeps the target and the refresh view so that unbind can undo the
 * work; unbind may be called only once per binding.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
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

public class AccountDeductionsRecordActivity_ViewBinding implements Unbinder {
    private AccountDeductionsRecordActivity target;

    private View llRefreshView;

    /**
     * Uses the activity window's decor view as the root, so the activity's content view must
     * already be set when this runs.
     */
    @UiThread
    public AccountDeductionsRecordActivity_ViewBinding(AccountDeductionsRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountDeductionsRecordActivity_ViewBinding(final AccountDeductionsRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the root or the view has a
        // different type, so a layout without these ids fails here, not later.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CommonTabLayout.class);
        target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XListView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", MenuLayout.class);
        target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropDownLayout'", DropDownLayout.class);
        target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error, "field 'mRlDataError'", RelativeLayout.class);
        target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
        target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'mTvDataError'", TextView.class);
        // The refresh view is kept in a field so that unbind can detach its listener; the
        // debouncing listener ignores repeat clicks in quick succession.
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onClick'");
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before any field is cleared, so a second call to unbind finds null and
        // throws IllegalStateException.
        AccountDeductionsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.imgOperate = null;
        target.tabs = null;
        target.xlv = null;
        target.menuLayout = null;
        target.dropDownLayout = null;
        target.mRlDataError = null;
        target.mRlNetworkError = null;
        target.mTvDataError = null;

        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
    }
}
