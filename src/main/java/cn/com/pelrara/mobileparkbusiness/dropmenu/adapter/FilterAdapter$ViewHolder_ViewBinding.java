/*
 * Binds the fields of FilterAdapter.ViewHolder to the views of one inflated row, and clears them
 * again on unbind. The constructor looks up each view by id in source and fails at once if any is
 * missing. unbind may run only once for each binding.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

/**
 * 筛选指标 布局
 */

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterAdapter.ViewHolder target;

    @UiThread
    public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class. The quoted field name goes into that error message.
        target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mTvCouponType'", TextView.class);
        target.mImgChoosed = Utils.findRequiredViewAsType(source, R.id.img_choosed, "field 'mImgChoosed'", ImageView.class);
        target.mRlCouponType = Utils.findRequiredViewAsType(source, R.id.rl_coupon_type, "field 'mRlCouponType'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind reaches the null check above and throws.
        this.target = null;

        target.mTvCouponType = null;
        target.mImgChoosed = null;
        target.mRlCouponType = null;
    }
}
