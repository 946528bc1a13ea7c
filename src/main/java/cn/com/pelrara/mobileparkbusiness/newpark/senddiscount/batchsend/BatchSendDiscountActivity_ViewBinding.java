/*
 * Wires BatchSendDiscountActivity's view fields and click handlers to views found under a root
 * view. Each lookup is required, and its description string names the field or method for the
 * error raised when the view is absent. The clear view is bound both to the mClear field and to
 * the no-argument onViewClicked. The back, send and search views all go to onViewClicked(View),
 * which branches on the view id. All four listeners are DebouncingOnClickListener instances, which
 * drop rapid repeat clicks. unbind must run at most once and releases everything set up here.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class BatchSendDiscountActivity_ViewBinding implements Unbinder {
  private BatchSendDiscountActivity target;

  /**
   * The four view fields keep the clicked views so unbind can detach their listeners.
   */
  private View view2131296348;

  private View view2131296488;

  private View view2131296326;

  private View view2131296325;

  @UiThread
  public BatchSendDiscountActivity_ViewBinding(BatchSendDiscountActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchSendDiscountActivity_ViewBinding(final BatchSendDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mImgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'mImgOperate'", ImageView.class);
    target.mEtPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'mEtPlate'", EditText.class);
    target.mLlOk = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'mLlOk'", LinearLayout.class);
    target.mRvSearchPlate = Utils.findRequiredViewAsType(source, R.id.rv_search_plate, "field 'mRvSearchPlate'", RecyclerView.class);
    target.mRvSendPlate = Utils.findRequiredViewAsType(source, R.id.rv_send_plate, "field 'mRvSendPlate'", RecyclerView.class);
    target.mLlSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'mLlSearchList'", LinearLayout.class);
    target.mLlSendList = Utils.findRequiredViewAsType(source, R.id.ll_send_list, "field 'mLlSendList'", LinearLayout.class);
    // The clear view is looked up once and used for both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchSendDiscountActivity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mImgOperate = null;
    target.mEtPlate = null;
    target.mLlOk = null;
    target.mRvSearchPlate = null;
    target.mRvSendPlate = null;
    target.mLlSearchList = null;
    target.mLlSendList = null;
    target.mClear = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
