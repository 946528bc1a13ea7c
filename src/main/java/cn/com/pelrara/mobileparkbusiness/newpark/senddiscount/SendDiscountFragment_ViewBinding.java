/*
 * Binds the views of a SendDiscountFragment layout to that fragment's fields and sends clicks on
 * thirteen of them to its handlers. The constructor looks up each view by id in the source view,
 * casts it to the field's declared type, and wraps clickable ones in a DebouncingOnClickListener.
 * Twelve of those listeners forward to target.onClick, and the add button's forwards to
 * target.onViewClicked. Each view that gets a listener is also kept in a field of this object so
 * unbind can detach it later. unbind may run only once: it nulls every field the constructor
 * filled, removes all thirteen listeners, and throws on a second call.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.view.VerticalSwipeRefreshLayout;

public class SendDiscountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SendDiscountFragment target;

  /**
   * Keeps the send button so unbind can remove its click listener. The twelve fields below do the
   * same for the other views that get listeners.
   */
  private View view2131296326;

  private View view2131296700;

  private View view2131296464;

  private View view2131296459;

  private View view2131296458;

  private View view2131296715;

  private View view2131296324;

  private View view2131296494;

  private View view2131296336;

  private View view2131296588;

  private View view2131296981;

  private View view2131296706;

  private View view2131296473;

  /**
   * Must run on the main thread. Every lookup is "required", so a missing id, or a view whose
   * class does not match the field's type, fails here with an exception. The message names the
   * field from the description string.
   */
  @UiThread
  public SendDiscountFragment_ViewBinding(final SendDiscountFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. It appears only in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    // The fragment's field is cleared separately in unbind, so this second reference is what lets
    // unbind reach the view to detach its listener.
    view2131296326 = view;
    // The debouncing listener ignores further clicks until the main thread posts its next message.
    // A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one onClick handler can tell the twelve
        // sources apart by id.
        target.onClick(p0);
      }
    });
    // Views without a listener are found and cast in one call and are not kept in this object.
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.llAccountMoney = Utils.findRequiredViewAsType(source, R.id.ll_account_money, "field 'llAccountMoney'", LinearLayout.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_account_time, "field 'tvAccountTime'", TextView.class);
    target.llyAccountTime = Utils.findRequiredViewAsType(source, R.id.lly_account_time, "field 'llyAccountTime'", LinearLayout.class);
    target.llDiscountLimit = Utils.findRequiredViewAsType(source, R.id.ll_discount_limit, "field 'llDiscountLimit'", LinearLayout.class);
    // The coupon-type row is a layout, not a button, yet it is made clickable through the same
    // shared onClick.
    view = Utils.findRequiredView(source, R.id.rl_coupon_type, "field 'rlCouponType' and method 'onClick'");
    target.rlCouponType = Utils.castView(view, R.id.rl_coupon_type, "field 'rlCouponType'", RelativeLayout.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh image is wired the same way: field, kept reference, then a debounced forward to
    // onClick.
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onClick'");
    target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiscountRemainUnit = Utils.findRequiredViewAsType(source, R.id.tv_discount_remain_unit, "field 'tvDiscountRemainUnit'", TextView.class);
    target.tvDiscountRemain = Utils.findRequiredViewAsType(source, R.id.tv_discount_remain, "field 'tvDiscountRemain'", TextView.class);
    target.rlPriceUnit = Utils.findRequiredViewAsType(source, R.id.rl_price_unit, "field 'rlPriceUnit'", RelativeLayout.class);
    // The reduce and add images around etSendNum both go to onClick. Any change to the count
    // happens in the fragment, not here.
    view = Utils.findRequiredView(source, R.id.img_num_reduce, "field 'imgNumReduce' and method 'onClick'");
    target.imgNumReduce = Utils.castView(view, R.id.img_num_reduce, "field 'imgNumReduce'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSendNum = Utils.findRequiredViewAsType(source, R.id.et_send_num, "field 'etSendNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_num_add, "field 'imgNumAdd' and method 'onClick'");
    target.imgNumAdd = Utils.castView(view, R.id.img_num_add, "field 'imgNumAdd'", ImageView.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSendCount = Utils.findRequiredViewAsType(source, R.id.rl_send_count, "field 'rlSendCount'", RelativeLayout.class);
    target.imgShowQrcode = Utils.findRequiredViewAsType(source, R.id.img_show_qrcode, "field 'imgShowQrcode'", ImageView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    // The scan-QR row and the scan button below are separate views that share the onClick handler.
    view = Utils.findRequiredView(source, R.id.rl_scan_qrcode, "field 'rlScanQrcode' and method 'onClick'");
    target.rlScanQrcode = Utils.castView(view, R.id.rl_scan_qrcode, "field 'rlScanQrcode'", RelativeLayout.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPlate = Utils.findRequiredViewAsType(source, R.id.ll_plate, "field 'llPlate'", LinearLayout.class);
    target.llSendCouponArea = Utils.findRequiredViewAsType(source, R.id.ll_send_coupon_area, "field 'llSendCouponArea'", LinearLayout.class);
    // The close control is an ImageButton, so the cast type differs from the plain ImageView
    // fields.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
    target.scvCouponSend = Utils.findRequiredViewAsType(source, R.id.scv_coupon_send, "field 'scvCouponSend'", ScrollView.class);
    // The swipe-refresh container uses the app's own VerticalSwipeRefreshLayout type. A plain
    // SwipeRefreshLayout in the layout would fail the cast.
    target.srlSend = Utils.findRequiredViewAsType(source, R.id.srl_send, "field 'srlSend'", VerticalSwipeRefreshLayout.class);
    // The checkbox's click goes to onClick, so the handler sees the tap after the box has toggled
    // its own checked state.
    view = Utils.findRequiredView(source, R.id.cb_is_auto_buy, "field 'mCbIsAutoBuy' and method 'onClick'");
    target.mCbIsAutoBuy = Utils.castView(view, R.id.cb_is_auto_buy, "field 'mCbIsAutoBuy'", CheckBox.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlIsAutoBuy = Utils.findRequiredViewAsType(source, R.id.ll_is_auto_buy, "field 'mLlIsAutoBuy'", LinearLayout.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.spnDiscountName = Utils.findRequiredViewAsType(source, R.id.spn_discount_name, "field 'spnDiscountName'", Spinner.class);
    target.tvLastOne = Utils.findRequiredViewAsType(source, R.id.tv_last_one, "field 'tvLastOne'", TextView.class);
    target.tvSwitchLabel = Utils.findRequiredViewAsType(source, R.id.tv_switch_label, "field 'tvSwitchLabel'", TextView.class);
    // The plate-type switch row is both bound to a field and made clickable.
    view = Utils.findRequiredView(source, R.id.ll_switch_plate_type, "field 'llSwitchPlateType' and method 'onClick'");
    target.llSwitchPlateType = Utils.castView(view, R.id.ll_switch_plate_type, "field 'llSwitchPlateType'", LinearLayout.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Seven plate text views are bound one by one, each to its own field.
    target.mTvPlate1 = Utils.findRequiredViewAsType(source, R.id.tv_plate1, "field 'mTvPlate1'", TextView.class);
    target.mTvPlate2 = Utils.findRequiredViewAsType(source, R.id.tv_plate2, "field 'mTvPlate2'", TextView.class);
    target.mTvPlate3 = Utils.findRequiredViewAsType(source, R.id.tv_plate3, "field 'mTvPlate3'", TextView.class);
    target.mTvPlate4 = Utils.findRequiredViewAsType(source, R.id.tv_plate4, "field 'mTvPlate4'", TextView.class);
    target.mTvPlate5 = Utils.findRequiredViewAsType(source, R.id.tv_plate5, "field 'mTvPlate5'", TextView.class);
    target.mTvPlate6 = Utils.findRequiredViewAsType(source, R.id.tv_plate6, "field 'mTvPlate6'", TextView.class);
    target.mTvPlate7 = Utils.findRequiredViewAsType(source, R.id.tv_plate7, "field 'mTvPlate7'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mTvStayTime = Utils.findRequiredViewAsType(source, R.id.tv_stay_time, "field 'mTvStayTime'", TextView.class);
    target.mTvStayFee = Utils.findRequiredViewAsType(source, R.id.tv_stay_fee, "field 'mTvStayFee'", TextView.class);
    // A TextView that also acts as a button through onClick.
    view = Utils.findRequiredView(source, R.id.tv_send_type, "field 'mTvSendType' and method 'onClick'");
    target.mTvSendType = Utils.castView(view, R.id.tv_send_type, "field 'mTvSendType'", TextView.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvSendPlate = Utils.findRequiredViewAsType(source, R.id.rv_send_plate, "field 'mRvSendPlate'", RecyclerView.class);
    target.mLlSingleSend = Utils.findRequiredViewAsType(source, R.id.ll_single_send, "field 'mLlSingleSend'", LinearLayout.class);
    target.mLlSendBatch = Utils.findRequiredViewAsType(source, R.id.ll_send_batch, "field 'mLlSendBatch'", LinearLayout.class);
    target.mLlDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'mLlDuration'", LinearLayout.class);
    target.mLlBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'mLlBalance'", LinearLayout.class);
    // Bound only for its click and never stored on the fragment, yet it still has a field here so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_is_auto_buy, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onViewClicked takes no argument, so the clicked view is dropped and this handler serves only
    // this button.
    view = Utils.findRequiredView(source, R.id.imgbtn_add, "method 'onViewClicked'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDiscountFragment target = this.target;
    // A second call, or a call after another unbind, finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing below, so a call made while this one is partway through still
    // sees the bindings as gone.
    this.target = null;

    // Clearing the fields lets the fragment outlive its view without still holding the old views.
    target.btnSend = null;
    target.llSend = null;
    target.tvShopName = null;
    target.tvAccountMoney = null;
    target.llAccountMoney = null;
    target.tvAccountTime = null;
    target.llyAccountTime = null;
    target.llDiscountLimit = null;
    target.rlCouponType = null;
    target.imgRefresh = null;
    target.tvDiscountRemainUnit = null;
    target.tvDiscountRemain = null;
    target.rlPriceUnit = null;
    target.imgNumReduce = null;
    target.etSendNum = null;
    target.imgNumAdd = null;
    target.rlSendCount = null;
    target.imgShowQrcode = null;
    target.imgQrcode = null;
    target.rlScanQrcode = null;
    target.llCarNum = null;
    target.btnScan = null;
    target.llPlate = null;
    target.llSendCouponArea = null;
    target.ivClose = null;
    target.llKeyboard = null;
    target.scvCouponSend = null;
    target.srlSend = null;
    target.mCbIsAutoBuy = null;
    target.mLlIsAutoBuy = null;
    target.tvParkName = null;
    target.spnDiscountName = null;
    target.tvLastOne = null;
    target.tvSwitchLabel = null;
    target.llSwitchPlateType = null;
    target.mTvPlate1 = null;
    target.mTvPlate2 = null;
    target.mTvPlate3 = null;
    target.mTvPlate4 = null;
    target.mTvPlate5 = null;
    target.mTvPlate6 = null;
    target.mTvPlate7 = null;
    target.mLayout = null;
    target.mTvStayTime = null;
    target.mTvStayFee = null;
    target.mTvSendType = null;
    target.mRvSendPlate = null;
    target.mLlSingleSend = null;
    target.mLlSendBatch = null;
    target.mLlDuration = null;
    target.mLlBalance = null;

    // Each anonymous listener captures target, so a view that keeps its listener would keep the
    // fragment reachable. Removing the listener first and then dropping the reference breaks both
    // links.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    // The last of the thirteen listener views. Any view given a listener in the constructor needs
    // a matching pair of lines here.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
