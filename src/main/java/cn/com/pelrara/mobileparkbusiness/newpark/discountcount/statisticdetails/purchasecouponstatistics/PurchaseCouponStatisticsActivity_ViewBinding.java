package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics;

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
 * Looks up the activity's views by id and wires the refresh area to onClick. unbind drops those
 * references.
 */
public class PurchaseCouponStatisticsActivity_ViewBinding
        implements Unbinder {

    private PurchaseCouponStatisticsActivity target;
    private View llRefreshView;

    @UiThread
    public PurchaseCouponStatisticsActivity_ViewBinding(PurchaseCouponStatisticsActivity target) {
        // The window's decor view is the root, so ids are searched across the whole content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseCouponStatisticsActivity_ViewBinding(final PurchaseCouponStatisticsActivity target, View source) {
        this.target = target;

        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title,
                "field 'mTvPageTitle'", TextView.class);
        target.mImgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'mImgOperate'",
                ImageView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'",
                CommonTabLayout.class);
        target.mXlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'mXlv'",
                XListView.class);
        target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout,
                "field 'mMenuLayout'", MenuLayout.class);
        target.mDropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'mDropdown'",
                DropDownLayout.class);
        target.mRlDataError = Utils.findRequiredViewAsType(source, R.id.rl_data_error,
                "field 'mRlDataError'", RelativeLayout.class);
        View view;
        // ll_refresh is looked up once for both the field and the click handler. It is kept in
        // llRefreshView so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mLlRefresh' and method 'onClick'");
        target.mLlRefresh = Utils.castView(view, R.id.ll_refresh, "field 'mLlRefresh'",
                LinearLayout.class);
        llRefreshView = view;
        // The debouncing listener drops further taps until the current one has been handled, so
        // one tap starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error,
                "field 'mRlNetworkError'", RelativeLayout.class);
        target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'mTvDataError'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PurchaseCouponStatisticsActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvPageTitle = null;
        target.mImgOperate = null;
        target.mTabs = null;
        target.mXlv = null;
        target.mMenuLayout = null;
        target.mDropdown = null;
        target.mRlDataError = null;
        target.mLlRefresh = null;
        target.mRlNetworkError = null;
        target.mTvDataError = null;

        // Removing the listener stops the view from holding the activity.
        llRefreshView.setOnClickListener(null);
        llRefreshView = null;

    }
}
