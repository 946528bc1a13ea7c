/*
 * ButterKnife's binding for AboutActivity. The constructor looks up the four views by ID in a
 * source view and assigns them to the activity's fields. unbind nulls those fields and drops the
 * activity reference so that it can be garbage-collected.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // This overload uses the decor view, so it works only after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the ID is missing or the view has
        // a different type; the quoted field description appears in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing target first makes a second unbind call fail with this exception instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvPageTitle = null;
        target.imgOperate = null;
        target.tvVersion = null;
    }
}
