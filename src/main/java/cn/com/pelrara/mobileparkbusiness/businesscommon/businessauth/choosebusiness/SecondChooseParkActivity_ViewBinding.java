/*
 * Connects the activity's view fields to the views in its layout and sends clicks on the clear
 * icon and the submit button to the activity's onClick. The constructor looks up each view by ID
 * from the source view and fails if a view is missing or of the wrong type. It also keeps the two
 * clickable views so that unbind can detach their listeners. unbind then nulls the activity's
 * fields and may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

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

public class SecondChooseParkActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SecondChooseParkActivity target;

  private View imgClearParkView;
  private View btnSubmitView;

  @UiThread
  public SecondChooseParkActivity_ViewBinding(SecondChooseParkActivity target) {
    // With no source given, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondChooseParkActivity_ViewBinding(final SecondChooseParkActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.etPark = Utils.findRequiredViewAsType(source, R.id.et_park, "field 'etPark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_park, "field 'imgClearPark' and method 'onClick'");
    target.imgClearPark = Utils.castView(view, R.id.img_clear_park, "field 'imgClearPark'", ImageView.class);
    imgClearParkView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread after a handled click, has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAuthHint = Utils.findRequiredViewAsType(source, R.id.tv_auth_hint, "field 'tvAuthHint'", TextView.class);
    target.xlvPark = Utils.findRequiredViewAsType(source, R.id.xlv_park, "field 'xlvPark'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondChooseParkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.imgOperate = null;
    target.etPark = null;
    target.imgClearPark = null;
    target.tvAuthHint = null;
    target.xlvPark = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes, which capture target.
    imgClearParkView.setOnClickListener(null);
    imgClearParkView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
