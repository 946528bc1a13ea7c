/*
 * Fills MyCertifyActivity's annotated view fields by looking up each id under a root view, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type. The one-argument constructor uses the window's decor view as root, so it must run after
 * setContentView.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;

public class MyCertifyActivity_ViewBinding implements Unbinder {
  private MyCertifyActivity target;

  @UiThread
  public MyCertifyActivity_ViewBinding(MyCertifyActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertifyActivity_ViewBinding(MyCertifyActivity target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.xlvCertify = Utils.findRequiredViewAsType(source, R.id.xlv_certify, "field 'xlvCertify'", XListView.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.dialogOk = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'dialogOk'", Button.class);
    target.llGuideCertify = Utils.findRequiredViewAsType(source, R.id.ll_guide_certify, "field 'llGuideCertify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertifyActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.xlvCertify = null;
    target.llNoNetwork = null;
    target.dialogOk = null;
    target.llGuideCertify = null;
  }
}
