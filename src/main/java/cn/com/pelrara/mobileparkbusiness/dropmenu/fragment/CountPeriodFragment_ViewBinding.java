/*
 * Connects CountPeriodFragment to its inflated layout. The constructor finds each bound view by id
 * and stores it in the fragment's fields. It also sends clicks on the three period rows, the
 * custom row and the Done button to the fragment's onClick. Those five clickable views are kept
 * here so unbind can remove their listeners. unbind clears the fragment's fields and these
 * references, and a second call throws.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

/**
 * 时间选择
 */

public class CountPeriodFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a repeat unbind is detected this way.
     */
    private CountPeriodFragment target;

    /**
     * These are kept apart from the fragment's fields so unbind can still remove the listeners
     * after those fields are cleared.
     */
    private View rlThisWeekView;
    private View rlThisMonthView;
    private View rlThisYearView;
    private View llCustomView;
    private View btnDoneView;

    @UiThread
    public CountPeriodFragment_ViewBinding(final CountPeriodFragment target, View source) {
        this.target = target;

        target.mTvThisWeek = Utils.findRequiredViewAsType(source, R.id.tv_this_week, "field 'mTvThisWeek'", TextView.class);
        target.mImgThisWeek = Utils.findRequiredViewAsType(source, R.id.img_this_week, "field 'mImgThisWeek'", ImageView.class);
        // findRequiredView followed by castView is used where both a field and a click need the
        // view. The message names both, so a failure shows which binding broke.
        View view = Utils.findRequiredView(source, R.id.rl_this_week, "field 'mRlThisWeek' and method 'onClick'");
        target.mRlThisWeek = Utils.castView(view, R.id.rl_this_week, "field 'mRlThisWeek'", RelativeLayout.class);
        rlThisWeekView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
        // clicks. A quick double tap therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on as it is, and onClick picks its branch from the
                // view's id.
                target.onClick(clicked);
            }
        });
        target.mTvThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_this_month, "field 'mTvThisMonth'", TextView.class);
        target.mImgThisMonth = Utils.findRequiredViewAsType(source, R.id.img_this_month, "field 'mImgThisMonth'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.rl_this_month, "field 'mRlThisMonth' and method 'onClick'");
        target.mRlThisMonth = Utils.castView(view1, R.id.rl_this_month, "field 'mRlThisMonth'", RelativeLayout.class);
        rlThisMonthView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvThisYear = Utils.findRequiredViewAsType(source, R.id.tv_this_year, "field 'mTvThisYear'", TextView.class);
        target.mImgThisYear = Utils.findRequiredViewAsType(source, R.id.img_this_year, "field 'mImgThisYear'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_this_year, "field 'mRlThisYear' and method 'onClick'");
        target.mRlThisYear = Utils.castView(view2, R.id.rl_this_year, "field 'mRlThisYear'", RelativeLayout.class);
        rlThisYearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_custom, "field 'mLlCustom' and method 'onClick'");
        target.mLlCustom = Utils.castView(view3, R.id.ll_custom, "field 'mLlCustom'", LinearLayout.class);
        llCustomView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The pickers get no click binding here; the fragment's initView sets their date
        // listeners.
        target.mDatePickerStart = Utils.findRequiredViewAsType(source, R.id.datePickerStart, "field 'mDatePickerStart'", DatePicker.class);
        target.mDatePickerEnd = Utils.findRequiredViewAsType(source, R.id.datePickerEnd, "field 'mDatePickerEnd'", DatePicker.class);
        View view4 = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClick'");
        target.mBtnDone = Utils.castView(view4, R.id.btn_done, "field 'mBtnDone'", Button.class);
        btnDoneView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLlContentCustom = Utils.findRequiredViewAsType(source, R.id.ll_content_custom, "field 'mLlContentCustom'", LinearLayout.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        CountPeriodFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call reaches the check above.
        this.target = null;

        target.mTvThisWeek = null;
        target.mImgThisWeek = null;
        target.mRlThisWeek = null;
        target.mTvThisMonth = null;
        target.mImgThisMonth = null;
        target.mRlThisMonth = null;
        target.mTvThisYear = null;
        target.mImgThisYear = null;
        target.mRlThisYear = null;
        target.mLlCustom = null;
        target.mDatePickerStart = null;
        target.mDatePickerEnd = null;
        target.mBtnDone = null;
        target.mLlContentCustom = null;

        // Each listener is removed, so the view no longer holds an anonymous listener that refers
        // to the fragment.
        rlThisWeekView.setOnClickListener(null);
        rlThisWeekView = null;
        rlThisMonthView.setOnClickListener(null);
        rlThisMonthView = null;
        rlThisYearView.setOnClickListener(null);
        rlThisYearView = null;
        llCustomView.setOnClickListener(null);
        llCustomView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
