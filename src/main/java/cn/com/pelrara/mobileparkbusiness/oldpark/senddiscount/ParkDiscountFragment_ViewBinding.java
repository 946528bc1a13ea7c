/*
 * Connects a ParkDiscountFragment's fields to the views in a given layout, wires nine of those
 * views to the fragment's single onClick handler, and undoes all of it in unbind. The constructor
 * looks up each view by resource id and fails fast if one is missing or of the wrong class. It
 * keeps a private reference to each clickable view. unbind clears the fragment's fields and
 * removes the listeners through those kept references, so the constructor must run first and
 * unbind may run only once.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class ParkDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already released, and
   * unbind uses that as its guard.
   */
  private ParkDiscountFragment target;

  /**
   * These are private handles to the nine clickable views. They exist so unbind can detach
   * listeners after the fragment's own fields have been nulled.
   */
  private View btnSendView;
  private View imgRefreshView;
  private View imgNumReduceView;
  private View imgNumAddView;
  private View rlScanQrcodeView;
  private View btnScanView;
  private View ivCloseView;
  private View tvLastOneView;
  private View llSwitchPlateTypeView;

  /**
   * Takes the root to search explicitly; there is no overload that finds it from the fragment.
   * Every id below must be present under source. The constructor touches views and sets listeners,
   * so it belongs on the UI thread.
   */
  @UiThread
  public ParkDiscountFragment_ViewBinding(final ParkDiscountFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched once untyped, cast for the fragment's field, kept
    // for unbind, then given a listener.
    View view;
    // The description names both the field and the method, so the error raised for a missing id
    // reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    // castView throws if the view found under btn_send is not a Button, so swapping the widget
    // type in the layout fails here at bind time.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts after a click. This keeps a quick double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to this same target.onClick, so that method has to tell
        // the views apart from clickedView. The captured target is the constructor argument, which
        // still reaches the fragment after this.target is nulled.
        target.onClick(clickedView);
      }
    });
    // Display-only views are bound by type in one call. No handle is kept for them because they
    // get no listener to remove.
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.llAccountMoney = Utils.findRequiredViewAsType(source, R.id.ll_account_money, "field 'llAccountMoney'", LinearLayout.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_account_time, "field 'tvAccountTime'", TextView.class);
    target.llyAccountTime = Utils.findRequiredViewAsType(source, R.id.lly_account_time, "field 'llyAccountTime'", LinearLayout.class);
    target.llDiscountLimit = Utils.findRequiredViewAsType(source, R.id.ll_discount_limit, "field 'llDiscountLimit'", LinearLayout.class);
    target.imgShowDiscount = Utils.findRequiredViewAsType(source, R.id.img_show_discount, "field 'imgShowDiscount'", ImageView.class);
    target.spnDiscountName = Utils.findRequiredViewAsType(source, R.id.spn_discount_name, "field 'spnDiscountName'", Spinner.class);
    target.rlCouponType = Utils.findRequiredViewAsType(source, R.id.rl_coupon_type, "field 'rlCouponType'", RelativeLayout.class);
    // The refresh image follows the same fetch, cast, keep and listen pattern as the send button
    // and shares the same handler.
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onClick'");
    target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvDiscountRemain = Utils.findRequiredViewAsType(source, R.id.tv_discount_remain, "field 'tvDiscountRemain'", TextView.class);
    target.rlPriceUnit = Utils.findRequiredViewAsType(source, R.id.rl_price_unit, "field 'rlPriceUnit'", RelativeLayout.class);
    // The decrease control and the increase control below surround etSendNum. Both go to the
    // shared onClick; nothing in this binding limits the count.
    view = Utils.findRequiredView(source, R.id.img_num_reduce, "field 'imgNumReduce' and method 'onClick'");
    target.imgNumReduce = Utils.castView(view, R.id.img_num_reduce, "field 'imgNumReduce'", ImageView.class);
    imgNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The count field is bound without a listener, so any text-change handling has to be attached
    // elsewhere.
    target.etSendNum = Utils.findRequiredViewAsType(source, R.id.et_send_num, "field 'etSendNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_num_add, "field 'imgNumAdd' and method 'onClick'");
    target.imgNumAdd = Utils.castView(view, R.id.img_num_add, "field 'imgNumAdd'", ImageView.class);
    imgNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlSendCount = Utils.findRequiredViewAsType(source, R.id.rl_send_count, "field 'rlSendCount'", RelativeLayout.class);
    target.imgShowQrcode = Utils.findRequiredViewAsType(source, R.id.img_show_qrcode, "field 'imgShowQrcode'", ImageView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    // A whole RelativeLayout row is made clickable, so a tap anywhere in the row reaches onClick
    // with the row as clickedView.
    view = Utils.findRequiredView(source, R.id.rl_scan_qrcode, "field 'rlScanQrcode' and method 'onClick'");
    target.rlScanQrcode = Utils.castView(view, R.id.rl_scan_qrcode, "field 'rlScanQrcode'", RelativeLayout.class);
    rlScanQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // iv_close must be an ImageButton in the layout; castView rejects any other widget class at
    // runtime.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
    target.scvCouponSend = Utils.findRequiredViewAsType(source, R.id.scv_coupon_send, "field 'scvCouponSend'", ScrollView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    // A TextView is made clickable here and gets the same debounced, shared handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_last_one, "field 'tvLastOne' and method 'onClick'");
    target.tvLastOne = Utils.castView(view, R.id.tv_last_one, "field 'tvLastOne'", TextView.class);
    tvLastOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The plate-type switch is a clickable LinearLayout; tvSwitchLabel, bound next, is a separate
    // field with no listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_switch_plate_type, "field 'llSwitchPlateType' and method 'onClick'");
    target.llSwitchPlateType = Utils.castView(view, R.id.ll_switch_plate_type, "field 'llSwitchPlateType'", LinearLayout.class);
    llSwitchPlateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSwitchLabel = Utils.findRequiredViewAsType(source, R.id.tv_switch_label, "field 'tvSwitchLabel'", TextView.class);
    // Seven separate TextViews are bound one by one for the plate slots. Adding or removing a slot
    // means editing both this list and unbind.
    target.mTvPlate1 = Utils.findRequiredViewAsType(source, R.id.tv_plate1, "field 'mTvPlate1'", TextView.class);
    target.mTvPlate2 = Utils.findRequiredViewAsType(source, R.id.tv_plate2, "field 'mTvPlate2'", TextView.class);
    target.mTvPlate3 = Utils.findRequiredViewAsType(source, R.id.tv_plate3, "field 'mTvPlate3'", TextView.class);
    target.mTvPlate4 = Utils.findRequiredViewAsType(source, R.id.tv_plate4, "field 'mTvPlate4'", TextView.class);
    target.mTvPlate5 = Utils.findRequiredViewAsType(source, R.id.tv_plate5, "field 'mTvPlate5'", TextView.class);
    target.mTvPlate6 = Utils.findRequiredViewAsType(source, R.id.tv_plate6, "field 'mTvPlate6'", TextView.class);
    target.mTvPlate7 = Utils.findRequiredViewAsType(source, R.id.tv_plate7, "field 'mTvPlate7'", TextView.class);
    // The resource id here is simply layout, and it is bound to mLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mTvStayTime = Utils.findRequiredViewAsType(source, R.id.tv_stay_time, "field 'mTvStayTime'", TextView.class);
    target.mLlDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'mLlDuration'", LinearLayout.class);
    target.mTvStayFee = Utils.findRequiredViewAsType(source, R.id.tv_stay_fee, "field 'mTvStayFee'", TextView.class);
    target.mLlBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'mLlBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and then nulls it, so a second unbind throws instead of nulling fields
    // again or touching listeners that were already removed.
    ParkDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset so the fragment no longer holds these views
    // after unbinding. This list must match the constructor's exactly, or stale references remain.
    target.btnSend = null;
    target.llSend = null;
    target.tvShopName = null;
    target.tvAccountMoney = null;
    target.llAccountMoney = null;
    target.tvAccountTime = null;
    target.llyAccountTime = null;
    target.llDiscountLimit = null;
    target.imgShowDiscount = null;
    target.spnDiscountName = null;
    target.rlCouponType = null;
    target.imgRefresh = null;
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
    target.ivClose = null;
    target.llKeyboard = null;
    target.scvCouponSend = null;
    target.tvParkName = null;
    target.tvLastOne = null;
    target.llSwitchPlateType = null;
    target.tvSwitchLabel = null;
    target.mTvPlate1 = null;
    target.mTvPlate2 = null;
    target.mTvPlate3 = null;
    target.mTvPlate4 = null;
    target.mTvPlate5 = null;
    target.mTvPlate6 = null;
    target.mTvPlate7 = null;
    target.mLayout = null;
    target.mTvStayTime = null;
    target.mLlDuration = null;
    target.mTvStayFee = null;
    target.mLlBalance = null;

    // Listeners are removed through the kept handles, because the matching fragment fields are
    // already null above. Each anonymous listener holds the fragment, so leaving one in place
    // would keep the fragment reachable from its view.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgNumReduceView.setOnClickListener(null);
    imgNumReduceView = null;
    imgNumAddView.setOnClickListener(null);
    imgNumAddView = null;
    rlScanQrcodeView.setOnClickListener(null);
    rlScanQrcodeView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLastOneView.setOnClickListener(null);
    tvLastOneView = null;
    llSwitchPlateTypeView.setOnClickListener(null);
    llSwitchPlateTypeView = null;
  }
}
