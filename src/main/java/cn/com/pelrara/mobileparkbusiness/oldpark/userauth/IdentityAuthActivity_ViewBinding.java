/*
 * Connects the activity's annotated view fields to the views in its layout, looking each one up by
 * ID, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the search root. The two-argument constructor accepts any root. Each lookup goes through
 * findRequiredViewAsType, which throws if the ID is missing or the view has the wrong type. So a
 * layout change that drops or retypes one of these IDs fails at bind time rather than leaving a
 * null field.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.userauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class IdentityAuthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks that the bindings have been cleared.
   */
  private IdentityAuthActivity target;

  @UiThread
  public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target) {
    // Searches the whole window, so it has to be called after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target, View source) {
    this.target = target;

    // The field description string is only used in the exception message when a lookup fails.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.rlyAuthSuccess = Utils.findRequiredViewAsType(source, R.id.rly_authSuccess, "field 'rlyAuthSuccess'", RelativeLayout.class);
    target.rlyAuthFail = Utils.findRequiredViewAsType(source, R.id.rly_authFail, "field 'rlyAuthFail'", RelativeLayout.class);
    target.llyAuthRefresh = Utils.findRequiredViewAsType(source, R.id.lly_authRefresh, "field 'llyAuthRefresh'", LinearLayout.class);
    target.rlyAuthNoNet = Utils.findRequiredViewAsType(source, R.id.rly_authNoNet, "field 'rlyAuthNoNet'", RelativeLayout.class);
    target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_Plate, "field 'etPlate'", EditText.class);
    target.llyBindplates = Utils.findRequiredViewAsType(source, R.id.lly_bindplates, "field 'llyBindplates'", LinearLayout.class);
    target.llyAuthInfo = Utils.findRequiredViewAsType(source, R.id.lly_authInfo, "field 'llyAuthInfo'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.scvAuthinfo = Utils.findRequiredViewAsType(source, R.id.scv_authinfo, "field 'scvAuthinfo'", ScrollView.class);
    target.spnBusinessIdentify = Utils.findRequiredViewAsType(source, R.id.spn_business_identify, "field 'spnBusinessIdentify'", Spinner.class);
    target.llyBusinessIdentify = Utils.findRequiredViewAsType(source, R.id.lly_business_identify, "field 'llyBusinessIdentify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views; any later use of these
    // fields in the activity finds null.
    target.tvPageTitle = null;
    target.imgOperate = null;
    target.rlyAuthSuccess = null;
    target.rlyAuthFail = null;
    target.llyAuthRefresh = null;
    target.rlyAuthNoNet = null;
    target.etPlate = null;
    target.llyBindplates = null;
    target.llyAuthInfo = null;
    target.btnSubmit = null;
    target.scvAuthinfo = null;
    target.spnBusinessIdentify = null;
    target.llyBusinessIdentify = null;
  }
}
