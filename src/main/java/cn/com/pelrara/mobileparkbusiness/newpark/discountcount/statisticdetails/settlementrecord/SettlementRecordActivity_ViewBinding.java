/*
 * Connects SettlementRecordActivity's annotated fields to views in its layout, and its onClick
 * method to the refresh view. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id under source and fails with a message naming the field
 * if a view is missing or of the wrong type. The refresh click goes through
 * DebouncingOnClickListener, so rapid repeat taps are dropped. unbind nulls every bound field and
 * the click listener and may be called once; a second call throws IllegalStateException.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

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

public class SettlementRecordActivity_ViewBinding implements Unbinder
{
    private SettlementRecordActivity target;

    private View llRefreshView;

    @UiThread
    public SettlementRecordActivity_ViewBinding(SettlementRecordActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementRecordActivity_ViewBinding(final SettlementRecordActivity target, View source)
    {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CommonTabLayout.class);
        target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XListView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", MenuLayout.class);
        target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropDownLayout'", DropDownLayout.class);
        target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error, "field 'mRlDataError'", RelativeLayout.class);
        target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
        target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'mTvDataError'", TextView.class);
        // The view is kept in llRefreshView so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onClick'");
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SettlementRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind hit the exception above.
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
