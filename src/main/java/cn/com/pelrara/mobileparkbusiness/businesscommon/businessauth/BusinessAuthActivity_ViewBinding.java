/*
 * Connects BusinessAuthActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view in the source view, casts it to the field's type and
 * assigns it to the target. For the six clickable views it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this, nulling
 * the target's fields and detaching those listeners, and it may be called only once.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class BusinessAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to detect a second call.
   */
  private BusinessAuthActivity target;

  /**
   * This field and the five below hold the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131296726;

  private View view2131296601;

  private View view2131296725;

  private View view2131296533;

  private View view2131296532;

  private View view2131296327;

  @UiThread
  public BusinessAuthActivity_ViewBinding(BusinessAuthActivity target) {
    // With no source given, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessAuthActivity_ViewBinding(final BusinessAuthActivity target, View source) {
    this.target = target;

    View view;
    // Fails, naming the field, when the id is not in the layout or the view has another type.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    // Clickable views are found and cast in two steps because the same view is also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rly_authSuccess, "field 'rlyAuthSuccess' and method 'onClick'");
    target.rlyAuthSuccess = Utils.castView(view, R.id.rly_authSuccess, "field 'rlyAuthSuccess'", RelativeLayout.class);
    view2131296726 = view;
    // Filters out rapid repeat clicks before forwarding, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_authRefresh, "field 'llyAuthRefresh' and method 'onClick'");
    target.llyAuthRefresh = Utils.castView(view, R.id.lly_authRefresh, "field 'llyAuthRefresh'", LinearLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_authNoNet, "field 'rlyAuthNoNet' and method 'onClick'");
    target.rlyAuthNoNet = Utils.castView(view, R.id.rly_authNoNet, "field 'rlyAuthNoNet'", RelativeLayout.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chooseParkName = Utils.findRequiredViewAsType(source, R.id.choose_park_name, "field 'chooseParkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_park, "field 'llChoosePark' and method 'onClick'");
    target.llChoosePark = Utils.castView(view, R.id.ll_choose_park, "field 'llChoosePark'", RelativeLayout.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChooseBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_choose_business_name, "field 'tvChooseBusinessName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_business_name, "field 'llChooseBusinessName' and method 'onClick'");
    target.llChooseBusinessName = Utils.castView(view, R.id.ll_choose_business_name, "field 'llChooseBusinessName'", RelativeLayout.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These fields are bound only, with no listener attached.
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    target.llAuthCode = Utils.findRequiredViewAsType(source, R.id.ll_auth_code, "field 'llAuthCode'", LinearLayout.class);
    target.etAuthPerson = Utils.findRequiredViewAsType(source, R.id.et_auth_person, "field 'etAuthPerson'", EditText.class);
    target.etTelNum = Utils.findRequiredViewAsType(source, R.id.et_tel_num, "field 'etTelNum'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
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
    BusinessAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind hits the IllegalStateException above.
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.rlyAuthSuccess = null;
    target.llyAuthRefresh = null;
    target.rlyAuthNoNet = null;
    target.chooseParkName = null;
    target.llChoosePark = null;
    target.tvChooseBusinessName = null;
    target.llChooseBusinessName = null;
    target.etAuthCode = null;
    target.llAuthCode = null;
    target.etAuthPerson = null;
    target.etTelNum = null;
    target.etAddress = null;
    target.btnSubmit = null;

    // Removing each listener stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
