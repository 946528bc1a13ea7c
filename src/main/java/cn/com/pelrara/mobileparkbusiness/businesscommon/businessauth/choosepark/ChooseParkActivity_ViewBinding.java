/*
 * Connects ChooseParkActivity's annotated fields and its onClick method to the views in its
 * layout, and undoes that on unbind. The constructor looks up each view by ID and assigns it to
 * the activity's field. For the clear icon and the submit button it also keeps the view and
 * installs a click listener that forwards to onClick. unbind clears the fields, detaches both
 * listeners and may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class ChooseParkActivity_ViewBinding implements Unbinder {
    private ChooseParkActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View view2131296453;
    private View view2131296327;

    @UiThread
    public ChooseParkActivity_ViewBinding(ChooseParkActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseParkActivity_ViewBinding(final ChooseParkActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the ID is missing or the
        // view has another type.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.etPark = Utils.findRequiredViewAsType(source, R.id.et_park, "field 'etPark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear_park, "field 'imgClearPark' and method 'onClick'");
        target.imgClearPark = Utils.castView(view, R.id.img_clear_park, "field 'imgClearPark'", ImageView.class);
        view2131296453 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAuthHint = Utils.findRequiredViewAsType(source, R.id.tv_auth_hint, "field 'tvAuthHint'", TextView.class);
        target.xlvPark = Utils.findRequiredViewAsType(source, R.id.xlv_park, "field 'xlvPark'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseParkActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.imgOperate = null;
        target.etPark = null;
        target.imgClearPark = null;
        target.tvAuthHint = null;
        target.xlvPark = null;
        target.btnSubmit = null;

        // Removing the listeners means the views no longer point back to this binding or the
        // activity.
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
    }
}
