/*
 * Connects the views of the business-manager screen to the matching fields of a
 * BusinessManagerActivity, and later disconnects them. The two-argument constructor looks up each
 * required view by resource ID inside the given source view and assigns it to the activity's
 * field. The one-argument form uses the activity window's decor view as that source. unbind clears
 * the target reference first and then every bound field, so it may succeed only once per binding.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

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

public class BusinessManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are filled in; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private BusinessManagerActivity target;

  @UiThread
  public BusinessManagerActivity_ViewBinding(BusinessManagerActivity target) {
    // The decor view is the root of the whole window, so every ID in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessManagerActivity_ViewBinding(BusinessManagerActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the ID is not found under source or the view is not
    // of the given class, naming the field in the message. A layout that lacks any of these
    // thirteen IDs therefore fails here, not later with a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.xlvBusiness = Utils.findRequiredViewAsType(source, R.id.xlv_business, "field 'xlvBusiness'", XListView.class);
    target.tvNoNetNoticeInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_net_notice_info, "field 'tvNoNetNoticeInfo'", TextView.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.tvNoticeInfo = Utils.findRequiredViewAsType(source, R.id.tv_notice_info, "field 'tvNoticeInfo'", TextView.class);
    target.llXlistNoData = Utils.findRequiredViewAsType(source, R.id.ll_xlist_no_data, "field 'llXlistNoData'", LinearLayout.class);
    target.llBusinessList = Utils.findRequiredViewAsType(source, R.id.ll_business_list, "field 'llBusinessList'", LinearLayout.class);
    target.imgAuthIcon = Utils.findRequiredViewAsType(source, R.id.img_auth_icon, "field 'imgAuthIcon'", ImageView.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
    target.dialogOk = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'dialogOk'", Button.class);
    target.llGuideCertify = Utils.findRequiredViewAsType(source, R.id.ll_guide_certify, "field 'llGuideCertify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessManagerActivity target = this.target;
    // The first call left target null, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivBack = null;
    target.tvPageTitle = null;
    target.imgOperate = null;
    target.xlvBusiness = null;
    target.tvNoNetNoticeInfo = null;
    target.llNoNetwork = null;
    target.tvNoticeInfo = null;
    target.llXlistNoData = null;
    target.llBusinessList = null;
    target.imgAuthIcon = null;
    target.dialogText = null;
    target.dialogOk = null;
    target.llGuideCertify = null;
  }
}
