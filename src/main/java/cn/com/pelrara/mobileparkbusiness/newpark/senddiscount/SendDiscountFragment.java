/*
 * Runs the screen that sends parking discount coupons, either to one plate typed cell by cell on a
 * custom keyboard or to a list of plates chosen in a batch screen. The fragment is the view for
 * SendParkDiscountPresenter: user actions go to the presenter, and the presenter calls back into
 * the setters and dialog methods here. State shared between these paths includes sendType (0 for
 * single, 1 for batch), mSendPlateList, curDiscount and the plate-type tag stored on
 * llSwitchPlateType. onCreateView binds the views, creates the presenter, registers with EventBus
 * and builds the widgets. onDestroyView undoes that registration and binding.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.pelrara.mobileparkbusiness.BaseFragment;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.Bill;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.bo.eventbus.BusinessEvent;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply.BusinessIssueActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CaptureActivity;
import cn.com.pelrara.mobileparkbusiness.common.utils.DES;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.TypeConvert;
import cn.com.pelrara.mobileparkbusiness.common.view.KeyboardLayout;
import cn.com.pelrara.mobileparkbusiness.common.view.VerticalSwipeRefreshLayout;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend.BatchSendDiscountActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend.BatchSendPlateAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick serves both the ButterKnife click bindings
 * and the plate-type switch listener set in initView.
 */
public class SendDiscountFragment extends BaseFragment implements
        SendParkDiscountView, View.OnClickListener {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_park_name)
    TextView tvParkName;

    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;
    @BindView(R.id.lly_account_time)
    LinearLayout llyAccountTime;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;

    @BindView(R.id.ll_account_money)
    LinearLayout llAccountMoney;
    @BindView(R.id.tv_discount_remain)
    TextView tvDiscountRemain;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    @BindView(R.id.ll_discount_limit)
    LinearLayout llDiscountLimit;
    @BindView(R.id.img_num_reduce)
    ImageView imgNumReduce;
    @BindView(R.id.et_send_num)
    EditText etSendNum;
    @BindView(R.id.img_num_add)
    ImageView imgNumAdd;
    @BindView(R.id.rl_send_count)
    RelativeLayout rlSendCount;
    @BindView(R.id.tv_plate1)
    TextView mTvPlate1;
    @BindView(R.id.tv_plate2)
    TextView mTvPlate2;
    @BindView(R.id.tv_plate3)
    TextView mTvPlate3;
    @BindView(R.id.tv_plate4)
    TextView mTvPlate4;
    @BindView(R.id.tv_plate5)
    TextView mTvPlate5;
    @BindView(R.id.tv_plate6)
    TextView mTvPlate6;
    @BindView(R.id.tv_plate7)
    TextView mTvPlate7;
    @BindView(R.id.tv_last_one)
    TextView tvLastOne;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.ll_switch_plate_type)
    LinearLayout llSwitchPlateType;
    @BindView(R.id.tv_switch_label)
    TextView tvSwitchLabel;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.spn_discount_name)
    Spinner spnDiscountName;
    @BindView(R.id.ll_keyboard)
    LinearLayout llKeyboard;
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.ll_plate)
    LinearLayout llPlate;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.rl_scan_qrcode)
    RelativeLayout rlScanQrcode;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.rl_coupon_type)
    RelativeLayout rlCouponType;
    @BindView(R.id.rl_price_unit)
    RelativeLayout rlPriceUnit;
    @BindView(R.id.tv_discount_remain_unit)
    TextView tvDiscountRemainUnit;
    @BindView(R.id.ll_send_coupon_area)
    LinearLayout llSendCouponArea;
    @BindView(R.id.scv_coupon_send)
    ScrollView scvCouponSend;
    @BindView(R.id.srl_send)
    VerticalSwipeRefreshLayout srlSend;
    @BindView(R.id.img_show_qrcode)
    ImageView imgShowQrcode;
    @BindView(R.id.cb_is_auto_buy)
    CheckBox mCbIsAutoBuy;
    @BindView(R.id.ll_is_auto_buy)
    LinearLayout mLlIsAutoBuy;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_stay_fee)
    TextView mTvStayFee;
    @BindView(R.id.tv_stay_time)
    TextView mTvStayTime;
    @BindView(R.id.ll_balance)
    LinearLayout mLlBalance;
    @BindView(R.id.ll_duration)
    LinearLayout mLlDuration;
    @BindView(R.id.ll_send_batch)
    LinearLayout mLlSendBatch;
    @BindView(R.id.tv_send_type)
    TextView mTvSendType;
    @BindView(R.id.ll_single_send)
    LinearLayout mLlSingleSend;
    @BindView(R.id.rv_send_plate)
    RecyclerView mRvSendPlate;
    /**
     * Holds the plate suggestions shown in mLayout, at most two. A row's index here equals the
     * view id set in showPlateList, which is how OnPlateItemClickListener finds the tapped plate.
     */
    private List<String> plateList = new ArrayList<>();
    /**
     * While true, searchPlate skips presenter searches and only hides the suggestion list.
     * setPlate resets it to false when it finishes.
     */
    private boolean isAutoSetPlate;
    /**
     * Created once in initView as a non-cancelable dialog. isPdShowing and setPdMsg use it without
     * a null check, so they need initView to have run first.
     */
    private ProgressDialog pd;
    /**
     * Backing list shared with discountAdapter. showDiscount clears and refills it in place, so
     * the adapter keeps seeing the same list object.
     */
    @NonNull
    private List<Discount> list = new ArrayList<>();
    private DiscountAdapter discountAdapter;
    private MyTextWatcher watcher;
    private AlertDialog discountDlg;
    /**
     * Captured in onAttach and used as the context for dialogs, toasts and intents.
     */
    private Activity activity;
    private Unbinder mBind;
    /**
     * Created the first time initKeyBoard runs and reused afterwards. Its key and back listeners
     * are replaced on every initKeyBoard call.
     */
    private KeyboardLayout keyboard;
    private boolean keyboardShow = false;
    /**
     * Stays null until showDiscount or a selection sets it. verify refuses to send while it is
     * null.
     */
    private Discount curDiscount = null;

    /**
     * 0 means single-plate mode and 1 means batch mode. onActivityResult sets it to 1.
     * showSingleType, or removing the last batch plate, sets it back to 0.
     */
    private int sendType = 0;
    private BatchSendPlateAdapter mBatchSendPlateAdapter;
    /**
     * Shared by reference with mBatchSendPlateAdapter and passed to the batch activity. Change it
     * in place and then call notifyDataSetChanged; do not reassign it.
     */
    private ArrayList<String> mSendPlateList = new ArrayList<>();
    @NonNull
    private Handler mHandler = new Handler();
    private SendParkDiscountPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_discount_fragment, container, false);
        // Binding has to happen before the presenter and initView run, because both of them touch
        // the bound views.
        mBind = ButterKnife.bind(this, view);
        presenter = new SendParkDiscountPresenter(this);
        // Registration lets initBusinessName receive BusinessEvent on the main thread.
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the checkbox in line with the stored BusinessConfig preference each time the
        // screen resumes.
        mCbIsAutoBuy.setChecked(BusinessConfig.isAutoBuy());
        if (sendType == 0) {
            // Refetches stay time and fee only in single mode, and only when the assembled plate
            // passes RegularExpression.isPlate for the selected plate type.
            if (RegularExpression.isPlate(getPlate(), getPlateType())) {
                if (presenter != null) {
                    presenter.getDurationAndWorth();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Dismisses the progress dialog before the view goes away, so its window is not left
        // attached to a destroyed view.
        if (pd != null) {
            pd.dismiss();
        }
        EventBus.getDefault().unregister(this);
        etSendNum.removeTextChangedListener(watcher);
        presenter.onDestroyView();
        super.onDestroyView();
        // Unbinding happens last. After it, every @BindView field is null, so nothing after this
        // point may touch the views.
        mBind.unbind();
    }


    @Override
    public void setAutoSetPlate(boolean isAutoSetPlate) {
        this.isAutoSetPlate = isAutoSetPlate;
    }

    @Override
    public void showSendFailDlg(int failType, String message) {
        // Only failType 1 produces a dialog; any other value is ignored. Choosing the positive
        // button opens BusinessIssueActivity with the plate currently typed.
        if (failType == 1) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提交确认")
                    .setMessage("当前车辆无入场信息，请确认车牌信息正确。\n若车牌无误，是否提交管理员进行处理？")
                    .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BusinessIssueActivity.startActivity(getActivity(), getPlate());
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void showDurationAndWorth(Bill bill) {
        // The duration and fee panels appear only in single mode. In batch mode both are always
        // hidden.
        if (sendType == 0) {
            mLlBalance.setVisibility(View.VISIBLE);
            mLlDuration.setVisibility(View.VISIBLE);
            if (bill != null) {
                // Stay time is the bill time minus the record time in milliseconds, formatted by
                // DateUtil.dataBetween.
                mTvStayTime.setText(DateUtil.dataBetween(bill.getBillTime().getTime() - bill.getRecordTime()));
                // A negative amount due is shown as a billing-error label instead of a price.
                if (bill.getShould() >= 0) {
                    mTvStayFee.setText(String.format("%s元", bill.getShould()));
                } else {
                    mTvStayFee.setText("计费异常");
                }
            } else {
                // A null bill hides and clears both panels. Callers pass null on purpose to reset
                // the display before a new fetch.
                mLlBalance.setVisibility(View.GONE);
                mLlDuration.setVisibility(View.GONE);
                mTvStayTime.setText("");
                mTvStayFee.setText("");
            }
        } else {
            mLlBalance.setVisibility(View.GONE);
            mLlDuration.setVisibility(View.GONE);
        }

    }

    @Override
    public void batchSendDiscountCompleted(List<String> successPlates, List<String> failPlates) {
        // Every third failed plate (i % 3 == 2) ends a line. For example, five failures A to E
        // give "A, B, C, \nD, E, " after the header.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("以下车牌发送失败：\n");
        for (int i = 0; i < failPlates.size(); i++) {
            if (i % 3 == 2) {
                stringBuilder.append(failPlates.get(i) + ", \n");
            } else {
                stringBuilder.append(failPlates.get(i) + ", ");
            }
        }
        showSendFailDlg(stringBuilder.toString());
        // Removes the plates that succeeded, so the list left behind holds only the failures,
        // ready to be sent again.
        mSendPlateList.removeAll(successPlates);
        mBatchSendPlateAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isPdShowing() {
        return pd.isShowing();
    }

    @Override
    public void setPdMsg(@Nullable String message) {
        if (message != null) {
            pd.setMessage(message);
        }
    }

    @Override
    public void setBtnSendEnable(boolean isEnable) {
        btnSend.setEnabled(isEnable);
    }

    @Override
    public void setBtnSendText(String msg) {
        // A null or empty message keeps the button's current label.
        if (!StringUtil.isNull(msg)) {
            btnSend.setText(msg);
        }
    }

    @Override
    public void showSendSuccessDlg() {
        new AlertDialog.Builder(activity).setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info).setMessage("优惠券发放成功!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    public void showSendFailDlg(String message) {
        new AlertDialog.Builder(activity).setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    public String getPlateType() {
        // Returns the tag set in initView, setPlate or onClick, which is either
        // Constant.REGULAR_PLATE or Constant.NEW_ENERGY_PLATE.
        return llSwitchPlateType.getTag().toString();
    }

    public void initData() {
        // The null guard covers calls made before onCreateView has created the presenter.
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initBusinessName(@NonNull BusinessEvent businessEvent) {
        // Renames the shop label from the event only when its current text is not equal to
        // BusinessConfig.getParkName().
        if (!BusinessConfig.getParkName().equals(tvShopName.getText())) {
            initName(businessEvent.getBusinessName());
        }
    }

    // 初始化:变量,控件,事件监听器等
    private void initView() {
        // The spinner and the discount dialog share this adapter and its list.
        discountAdapter = new DiscountAdapter(activity, list);
        spnDiscountName.setAdapter(discountAdapter);
        spnDiscountName.setPrompt("请选择停车券");
        spnDiscountName.setOnItemSelectedListener(new OnItemSelectedListenerImp());
        discountDlg = new AlertDialog.Builder(activity).create();
        // Starts in regular-plate mode. getPlateType reads this tag and onClick toggles it.
        llSwitchPlateType.setTag(Constant.REGULAR_PLATE);
        llSwitchPlateType.setOnClickListener(this);
        initSendRecycleView();
        watcher = new MyTextWatcher();
        etSendNum.addTextChangedListener(watcher);
        srlSend.setColorSchemeResources(R.color.refresh_color, R.color.refresh_color,
                R.color.refresh_color, R.color.refresh_color);
        srlSend.setOnRefreshListener(onRefreshListener);
        // Every check change is written straight to BusinessConfig, which onResume reads back.
        mCbIsAutoBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BusinessConfig.setIsAutoBuy(isChecked);
            }
        });
        initPlateItemNum();
        mLlBalance.setVisibility(View.GONE);
        mLlDuration.setVisibility(View.GONE);
        // Pull-to-refresh is enabled only while the scroll view is at its top. This lets a
        // downward swipe inside scrolled content scroll it instead of starting a refresh.
        scvCouponSend.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (null != srlSend) {
                            srlSend.setEnabled(scvCouponSend.getScrollY() == 0);
                        }
                    }
                });
        pd = new ProgressDialog(activity);
        pd.setCancelable(false);
        pd.setMessage("正在发券...");
    }

    private void initSendRecycleView() {
        // Shows batch plates in a three-column grid.
        mRvSendPlate.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBatchSendPlateAdapter = new BatchSendPlateAdapter(R.layout.item_batch_send_plate, mSendPlateList);
        mBatchSendPlateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a batch plate removes it from the shared list.
                mSendPlateList.remove(position);
                mBatchSendPlateAdapter.notifyDataSetChanged();
                // When the last batch plate is removed, the screen returns to single mode with the
                // same steps as showSingleType.
                if (mSendPlateList.size() == 0) {
                    sendType = 0;
                    showDurationAndWorth(null);
                    mSendPlateList.clear();
                    mLlSingleSend.setVisibility(View.VISIBLE);
                    mLlSendBatch.setVisibility(View.GONE);
                    mTvSendType.setText("批量发放");
                }
            }
        });
        mRvSendPlate.setAdapter(mBatchSendPlateAdapter);
    }


    private void initPlateItemNum() {
        // Tags each plate cell with its index. The click handler reads the tag back and opens the
        // keyboard on that cell.
        for (int i = 0; i < llCarNum.getChildCount(); i++) {
            llCarNum.getChildAt(i).setTag(i);
            llCarNum.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    initKeyBoard(tag);
                }
            });
        }
    }

    /**
     * Shows the keyboard with cell position highlighted and binds key handlers that capture that
     * position. A key press fills the cell and calls this method again with position + 1, so focus
     * moves along the cells one call at a time.
     */
    private void initKeyBoard(final int position) {
        llKeyboard.setVisibility(View.VISIBLE);
        keyboardShow = true;
        for (int i = 0; i < llCarNum.getChildCount(); i++) {
            // Resets every cell's background first, so only the cell at position stays
            // highlighted.
            llCarNum.getChildAt(i).setBackgroundResource(R.drawable.selector_keyboard);
        }
        final TextView tv_key = (TextView) llCarNum.getChildAt(position);
        tv_key.setBackgroundResource(R.drawable.bg_plate_press);
        if (keyboard == null) {
            String firstPlate;
            // Uses the stored plate prefix from UserConfig. An empty stored value falls back to a
            // fixed province character.
            if (!"".equalsIgnoreCase(UserConfig.getPlateFirst())) {
                firstPlate = UserConfig.getPlateFirst();
            } else {
                firstPlate = "鄂";
            }
            keyboard = new KeyboardLayout(activity, firstPlate);
            llKeyboard.addView(keyboard);
            // Consumes every touch on the keyboard container, so taps do not reach the views
            // behind it.
            llKeyboard.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Replaced on each call, so a key press always acts on the cell highlighted most recently.
        keyboard.setKeyListener(new KeyboardLayout.KeyListener() {

            @Override
            public void onClick(View v, String text) {
                tv_key.setText(text);
                // Moves to the next cell, or hides the keyboard after the last child of llCarNum
                // has been filled.
                if (position < llCarNum.getChildCount() - 1) {
                    initKeyBoard(position + 1);
                } else {
                    llKeyboard.setVisibility(View.GONE);
                    keyboardShow = false;
                }
                // A regular plate needs seven filled cells, and a new-energy plate also needs
                // tvLastOne. An incomplete plate triggers suggestion search. A complete plate
                // resets the panels and fetches duration and fee.
                if (Constant.REGULAR_PLATE.equals(getPlateType())) {
                    if (!isPlateCompleted(mTvPlate1, mTvPlate2, mTvPlate3,
                            mTvPlate4, mTvPlate5, mTvPlate6, mTvPlate7)) {
                        searchPlate();
                    } else {
                        //获取停车时长和消费金额
                        showDurationAndWorth(null);
                        presenter.getDurationAndWorth();
                    }
                } else if (Constant.NEW_ENERGY_PLATE.equals(getPlateType())) {
                    if (!isPlateCompleted(mTvPlate1, mTvPlate2, mTvPlate3,
                            mTvPlate4, mTvPlate5, mTvPlate6, mTvPlate7,
                            tvLastOne)) {
                        searchPlate();
                    } else {
                        //获取停车时长和消费金额
                        showDurationAndWorth(null);
                        presenter.getDurationAndWorth();
                    }
                }

                // 普通车牌输入到最后一位时，隐藏车牌列表并关闭键盘
                if (position == 6 && Constant.REGULAR_PLATE.equals(getPlateType())) {
                    LogUtil.i(TAG, "Constant.REGULAR_PLATE.equals(getPlateType()) ：" + getPlateType());
                    hidePlateLayout();
                    ivClose.performClick();
                }
            }
        });
        keyboard.setBackListener(new KeyboardLayout.BackListener() {

            @Override
            public void onClick(View v) {
                // Backspace clears the current cell and moves focus one cell left. At cell 0 focus
                // stays where it is. Suggestions are searched again in both cases.
                tv_key.setText("");
                if (position > 0) {
                    initKeyBoard(position - 1);
                }
                LogUtil.i(TAG, "position:" + position);
                searchPlate();
            }
        });

        // Passes the current plate text and the focused cell index to the keyboard.
        keyboard.updateKeys(getPlate(), position);
        // Posted so that the scroll to the bottom runs after the keyboard has been laid out and
        // the content is taller.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                scvCouponSend.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    private void hidePlateLayout() {
        if (mLayout.getVisibility() == View.VISIBLE) {
            mLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false at the first cell that StringUtil.isNull2 reports as blank, and true only if
     * every given cell has text.
     */
    private boolean isPlateCompleted(TextView... textViews) {
        for (TextView textView : textViews) {
            String lastOne = textView.getText().toString();
            if (StringUtil.isNull2(lastOne)) {
                return false;
            }
        }
        return true;
    }

    private void searchPlate() {
        // Searches only when the plate was not set from a suggestion and the first four cells are
        // filled. In every other case the suggestion list is hidden.
        if (!isAutoSetPlate) {
            if (!StringUtil.isNull2(mTvPlate4.getText().toString())
                    && !StringUtil.isNull2(mTvPlate1.getText().toString())
                    && !StringUtil.isNull2(mTvPlate2.getText().toString())
                    && !StringUtil.isNull2(mTvPlate3.getText().toString())) {
                presenter.searchPlate();
            } else {
                hidePlateLayout();
            }
        } else {
            hidePlateLayout();
        }
    }

    @Override
    public void showDiscountLimit(boolean isShowDugouLimit) {
        llDiscountLimit.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAccountMoney(String accountMoney) {
        tvAccountMoney.setText(accountMoney);
    }

    @Override
    public void setAccountTime(String month) {
        tvAccountTime.setText(month);
    }


    @Override
    public String getPlate() {
        // Joins the text of every child of llCarNum in order, which covers both the regular and
        // the new-energy cells.
        String plate = "";
        for (int i = 0; i < llCarNum.getChildCount(); i++) {
            TextView item = (TextView) llCarNum.getChildAt(i);
            plate = plate + item.getText();
        }
        // Removes spaces and uppercases the result. For example, cells "A", " b", "1" give "AB1".
        plate = plate.trim().replaceAll(" ", "").toUpperCase();
        return plate;
    }

    @Override
    public void setPlate(String plateStr) {
        // 车牌位数不小于7时才执行
        if (!StringUtil.isNull(plateStr) && plateStr.length() >= 7) {
            // 自动识别车牌类型
            if (plateStr.length() > (plateStr.toUpperCase().startsWith("WJ") ? 8 : 7)) {
                tvLastOne.setVisibility(View.VISIBLE);
                tvSwitchLabel.setText("切换到普通车牌");
                llSwitchPlateType.setTag(Constant.NEW_ENERGY_PLATE);
            } else {
                tvLastOne.setVisibility(View.GONE);
                tvLastOne.setText("");
                tvSwitchLabel.setText("切换到新能源车牌");
                llSwitchPlateType.setTag(Constant.REGULAR_PLATE);
            }

            if (Constant.NEW_ENERGY_PLATE.equals(getPlateType())) {
                // The character after the regular-length part (index 7, or 8 with "WJ") goes into
                // tvLastOne. The keyboard then opens on the final cell.
                tvLastOne.setText(String.valueOf(plateStr.charAt(plateStr.toUpperCase().startsWith("WJ") ? 8 : 7)));
                initKeyBoard(7);
            } else {
                tvLastOne.setText("");
                initKeyBoard(6);
            }
            // With "WJ", the first cell takes two characters and each later cell reads one index
            // further along than in the plain case.
            if (plateStr.toUpperCase().startsWith("WJ")) {

                mTvPlate1.setText(String.valueOf(plateStr.charAt(0))
                        + plateStr.charAt(1));
                mTvPlate2.setText(String.valueOf(plateStr.charAt(2)));
                mTvPlate3.setText(String.valueOf(plateStr.charAt(3)));
                mTvPlate4.setText(String.valueOf(plateStr.charAt(4)));
                mTvPlate5.setText(String.valueOf(plateStr.charAt(5)));
                mTvPlate6.setText(String.valueOf(plateStr.charAt(6)));
                mTvPlate7.setText(String.valueOf(plateStr.charAt(7)));
            } else {
                mTvPlate1.setText(String.valueOf(plateStr.charAt(0)));
                mTvPlate2.setText(String.valueOf(plateStr.charAt(1)));
                mTvPlate3.setText(String.valueOf(plateStr.charAt(2)));
                mTvPlate4.setText(String.valueOf(plateStr.charAt(3)));
                mTvPlate5.setText(String.valueOf(plateStr.charAt(4)));
                mTvPlate6.setText(String.valueOf(plateStr.charAt(5)));
                mTvPlate7.setText(String.valueOf(plateStr.charAt(6)));
            }
            // Resetting the flag here lets later key presses search for suggestions again.
            this.setAutoSetPlate(false);
            hidePlateLayout();
        }
    }

    @Override
    public void setPlateListVisiable(int visibility) {
        mLayout.setVisibility(visibility);
    }

    @Override
    public void showPlateList(List<String> plates) {

        // Keeps only the first two plates received. A null list leaves the suggestion area empty.
        plateList.clear();
        if (null != plates) {
            plateList.add(plates.get(0));
            if (plates.size() >= 2) {
                plateList.add(plates.get(1));
            }
        }
        if (mLayout.getChildCount() != 0) {
            mLayout.removeAllViews();
        }
        View[] view = new View[plateList.size()];
        for (int i = 0; i < view.length; i++) {
            view[i] = LayoutInflater.from(getActivity()).inflate(
                    R.layout.plate_list_item, mLayout, false);
            TextView item = (TextView) view[i]
                    .findViewById(R.id.plate_item_name);
            item.setText(plateList.get(i));

            // The view id doubles as the index into plateList for OnPlateItemClickListener.
            view[i].setId(i);
            view[i].setOnClickListener(new OnPlateItemClickListener());
            mLayout.addView(view[i]);
        }
        // Scrolls to the bottom after layout so the newly added suggestions are visible.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                scvCouponSend.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void setFirstPlateNum(@NonNull String plate) {
        // Writes only the first character of plate into the first cell.
        if (!StringUtil.isNull(plate)) {
            ((TextView) llCarNum.getChildAt(0)).setText(String
                    .valueOf(plate.charAt(0)));
        }
    }

    @Override
    public int getSendNum() {
        // Non-numeric or empty input falls back to 1. For example, "" or "abc" returns 1 and "3"
        // returns 3.
        int count;
        try {
            count = Integer.parseInt(etSendNum.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            count = 1;
        }
        return count;
    }

    @Override
    public void setSendNum(int num) {
        etSendNum.setText(String.format(Locale.getDefault(), "%d", num));
    }

    @Override
    public void setDiscountLimit(String remaining) {
        tvDiscountRemain.setText(String.format("%s", remaining));
    }

    @Override
    public void stopRefresh() {
        srlSend.setRefreshing(false);
    }

    @Override
    public void showPd() {
        if (pd != null) {
            pd.show();
        }
    }

    @Override
    public void hidePd() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Clearing the task means Back cannot return to this screen after login is required.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        activity.finish();
    }


    @Override
    public void showSendNumTips(String plate, int discountCount) {
        new AlertDialog.Builder(activity).setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("你最近已经给" + plate + "车辆发放了" + discountCount + "张优惠券，是否继续?")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continuing runs verify again, which pushes the current discount id to
                        // the presenter before the send.
                        if (verify()) {
                            presenter.sendDiscount();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }


    @Override
    public void showChoosePlateDialog(final String[] plates) {
        new AlertDialog.Builder(activity).setTitle("请选择要发放的车牌")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(plates, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen plate goes through setPlate, which also detects its type and
                        // opens the keyboard.
                        String selectPlate = plates[which];
                        setPlate(selectPlate);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void showDiscount(@NonNull List<Discount> discountList) {
        list.clear();
        list.addAll(discountList);
        // The current selection is read before notifying the adapter so it can be kept. When
        // nothing is selected, the first discount in the new list becomes current.
        Discount selectedDiscount = (Discount) spnDiscountName.getSelectedItem();
        discountAdapter.notifyDataSetChanged();
        if (selectedDiscount == null) {
            curDiscount = list.get(0);
        } else {
            curDiscount = selectedDiscount;
        }
        // The presenter learns the current discount first, and the remaining count is then fetched
        // for it.
        presenter.changeDiscount(curDiscount);
        presenter.getAvailableDiscountCount();
    }


    @Override
    public void gotoQrcodeImage(@NonNull Bundle bundle) {
        Intent intent = new Intent(activity, QRCodeImageActivity.class);
        // Adds the current send count to the bundle the caller supplied.
        bundle.putInt("count", getSendNum());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initName(String name) {
        tvShopName.setText(name);
    }

    @Override
    public void initParkName(String name) {
        tvParkName.setText(name);
    }


    @Override
    public void startActivityTo(Class activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        startActivity(intent);
    }

    @Override
    public void refreshDiscount() {
        // Spins the refresh icon one full turn over 1000 ms while the progress dialog shows the
        // remaining-count message.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgRefresh, "rotation", 0f, 360f).setDuration(1000);
        animator.start();
        showPd();
        setPdMsg("正在获取停车券剩余数量");
        presenter.getAvailableDiscountCount();

    }


    @Override
    public void clearPlateNum() {
        // Starts at index 1, so the first cell (the province prefix) keeps its text while the rest
        // are cleared and unhighlighted.
        for (int i = 1; i < llCarNum.getChildCount(); i++) {
            ((TextView) llCarNum.getChildAt(i)).setText("");
            llCarNum.getChildAt(i).setBackgroundResource(R.drawable.selector_keyboard);
        }
    }


    @Override
    public void sendCouponAreaVisiable(int visiable) {
        llSendCouponArea.setVisibility(visiable);
    }

    @Override
    public void isAutoBuyVisiable(int visiable) {
        mLlIsAutoBuy.setVisibility(visiable);
    }


    private void updateCount(int i) {
        // Parses the field with a default of 1 and adds the delta. For example, "1" with -1 gives
        // 0, which shows a toast and leaves the text unchanged. Empty text with +1 gives 2.
        int count = TypeConvert.parseInt(etSendNum.getText().toString().trim(), 1)
                + i;
        if (count < 1) {
            showToast("发放数量不能小于1");
            return;
        }
        etSendNum.setText("" + count);
    }

    @Override
    @OnClick({R.id.tv_send_type, R.id.cb_is_auto_buy, R.id.rl_is_auto_buy, R.id.rl_coupon_type, R.id.img_refresh, R.id.img_num_reduce,
            R.id.img_num_add, R.id.btn_send, R.id.btn_scan, R.id.rl_scan_qrcode, R.id.iv_close, R.id.ll_switch_plate_type})
    public void onClick(@NonNull View view) {
        // Handles both the ButterKnife-bound ids and ll_switch_plate_type, whose listener is set
        // separately in initView.
        switch (view.getId()) {
            case R.id.btn_scan:
                startScanQrcode();
                break;
            case R.id.rl_scan_qrcode:
                presenter.gotoQrcodeImage();
                // falls through: the keyboard is closed as well
            case R.id.iv_close:
                llKeyboard.setVisibility(View.GONE);
                keyboardShow = false;
                break;
            case R.id.ll_switch_plate_type:
                // Toggles between the two plate types, clears every cell after the first, and
                // reopens the keyboard. It opens at cell 0 if the first cell is blank, otherwise
                // at cell 1.
                if (view.getTag().equals(Constant.NEW_ENERGY_PLATE)) {
                    view.setTag(Constant.REGULAR_PLATE);
                    tvSwitchLabel.setText("切换到新能源车牌");
                    clearPlateNum();
                    tvLastOne.setVisibility(View.GONE);
                    tvLastOne.setText("");
                    if (StringUtil.isNull2(mTvPlate1.getText().toString())) {
                        initKeyBoard(0);
                    } else {
                        initKeyBoard(1);
                    }
                    if (!keyboardShow) {
                        llKeyboard.setVisibility(View.VISIBLE);
                    }
                } else {
                    view.setTag(Constant.NEW_ENERGY_PLATE);
                    clearPlateNum();
                    tvSwitchLabel.setText("切换到普通车牌");
                    tvLastOne.setVisibility(View.VISIBLE);
                    if (StringUtil.isNull2(mTvPlate1.getText().toString())) {
                        initKeyBoard(0);
                    } else {
                        initKeyBoard(1);
                    }
                    if (!keyboardShow) {
                        llKeyboard.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.img_num_add:
                updateCount(1);
                break;
            case R.id.img_num_reduce:
                updateCount(-1);
                break;
            case R.id.btn_send:
                // In single mode the presenter first checks recent sends for this plate, which can
                // lead to showSendNumTips. In batch mode the whole list is sent at once.
                if (sendType == 0) {
                    presenter.requestNear30mSendInfo();
                } else {
                    presenter.batchSendDiscount(mSendPlateList);
                }
                break;
            case R.id.img_refresh:
                refreshDiscount();
                break;
            case R.id.rl_is_auto_buy:
                // Tapping the row flips the checkbox, and its listener stores the new value.
                mCbIsAutoBuy.setChecked(!mCbIsAutoBuy.isChecked());
                break;
            case R.id.tv_send_type:
                // The same label switches modes: from single it opens the batch picker, and from
                // batch it returns to single mode.
                if (sendType == 0) {
                    gotoBatch();
                } else if (sendType == 1) {
                    showSingleType();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showSingleType() {
        // Clears the batch list and returns the layout to single-plate mode.
        sendType = 0;
        showDurationAndWorth(null);
        mSendPlateList.clear();
        mLlSingleSend.setVisibility(View.VISIBLE);
        mLlSendBatch.setVisibility(View.GONE);
        mTvSendType.setText("批量发放");
    }

    private void gotoBatch() {
        Intent intent = new Intent(getActivity(), BatchSendDiscountActivity.class);
        intent.putStringArrayListExtra("sendList", mSendPlateList);
        // Request code 1 matches the check in onActivityResult. The current batch list is passed
        // in so the picker can start from it.
        startActivityForResult(intent, 1);
    }


    @OnClick(R.id.imgbtn_add)
    public void onViewClicked() {
        gotoBatch();
    }

    private void startScanQrcode() {
        // Before Android M the camera opens directly. From M on, a missing CAMERA permission is
        // requested with code 1, and the scan starts from onRequestPermissionsResult once it is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 调用requestPermissions方法
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                showQRCodeScan();
            }
        } else {
            showQRCodeScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial or an empty result array does nothing further.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showQRCodeScan();
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }
    }

    private boolean verify() {
        if (curDiscount != null) {
            // Pushes the current discount's id to the presenter, which a send then relies on.
            presenter.changeDiscountID(curDiscount.getDiscountID());
            return true;
        } else {
            showToast("请选择停车券");
            return false;
        }
    }

    private void showQRCodeScan() {
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        // Started through the host activity, so the result goes to the activity's onActivityResult
        // rather than to this fragment's.
        activity.startActivityForResult(openCameraIntent, 0);
    }

    // 处理其他跳转至此Fragment的广播
    @Override
    public void handleFragment(@NonNull Intent intent) {
        // Dispatches on the intent action: QR scan data, send feedback, scan-verification
        // feedback, account refresh, or a location update that resets the first plate cell.
        LogUtil.i(TAG, "onReceive" + intent.getAction());
        if (intent.getAction().equals("cn.com.pelrara.mobileparkbusiness.BROADCAST_QRCODE_INFO")) {// 二维码扫描返回结果
            String value = intent.getExtras().getString("parserInfo");
            try {
                // If decryption fails, the error is logged and the undecrypted value is still
                // passed to the presenter.
                value = DES.decrypt(value);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            presenter.dealQRCodeInfo(value);

        } else if (intent.getAction().equals(
                "cn.com.pelrara.mobileparkbusiness.BROADCAST_SEND_COUNPON_BACK")) {
            // 优惠券发放反馈
            String msg = intent.getStringExtra("message");
            presenter.handleSendCouponBack(msg);
        } else if (intent.getAction().equals(
                "cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK")) {
            // 优惠券核销反馈
            String msg = intent.getStringExtra("message");
            presenter.handleScanCouponBack(msg);
        } else if (intent.getAction().equals("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG")) {
            // 重新获取商家账户信息
            presenter.getBusinessAccountInfo();
        } else if (intent.getAction().equals("cn.com.pelrara.mobileparkbusiness.loc.BROADCAST_LOCATION")) {
            // 定位反馈
            setFirstPlateNum(UserConfig.getPlateFirst());
        }
    }


    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        super.refreshData();
        if (presenter != null) {
            // Reloads account info, the discount list and the business name. The null guard covers
            // calls made before the view exists.
            presenter.getBusinessAccountInfo();
            presenter.getDiscountList();
            presenter.initName();
        }
    }

    // 初始化下拉刷新
    @Nullable
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (presenter != null) {
                presenter.getBusinessAccountInfo();
            }
        }
    };


    private void showDiscountDlg() {
        discountDlg.show();
        Window window = discountDlg.getWindow();
        // The content view is set on the dialog's window after show(), and the list inside it
        // reuses the spinner's adapter.
        window.setContentView(R.layout.dialog_discount);
        XListView xlv_discount = (XListView) window
                .findViewById(R.id.xlv_discount);
        xlv_discount.setAdapter(discountAdapter);
        xlv_discount.setPullLoadEnable(false);
        xlv_discount.setPullRefreshEnable(false);
        xlv_discount
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (list.size() == 0) {
                            return;
                        }
                        discountDlg.dismiss();
                        // Maps the clicked row to list index position - 1, so position 0 is not a
                        // data row.
                        Discount discount = list.get(position - 1);
                        curDiscount = discount;
                        presenter.changeDiscount(discount);
                        showPd();
                        setPdMsg("正在获取停车券剩余数量");
                        presenter.getAvailableDiscountCount();
                        // A discount with charge type 1 hides the auto-buy option. Any other type
                        // shows it and syncs it with the stored preference.
                        if (discount.getChargeType() == 1) {
                            isAutoBuyVisiable(View.GONE);
                        } else {
                            isAutoBuyVisiable(View.VISIBLE);
                            mCbIsAutoBuy.setChecked(BusinessConfig.isAutoBuy());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK. A null or empty returned list leaves the
        // mode unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> sendList = data.getStringArrayListExtra("sendList");
            if (sendList != null && sendList.size() != 0) {
                mTvSendType.setText("切换到单独发券");
                sendType = 1;
                showDurationAndWorth(null);
                mLlSendBatch.setVisibility(View.VISIBLE);
                mLlSingleSend.setVisibility(View.GONE);
                // Replaces the contents in place so the adapter keeps the same list reference.
                if (mSendPlateList != null) {
                    if (mSendPlateList.size() != 0) {
                        mSendPlateList.clear();
                    }
                    mSendPlateList.addAll(sendList);
                }
                mBatchSendPlateAdapter.notifyDataSetChanged();

            }
        }
    }


    @Override
    public void go2Auth() {

    }

    @Override
    public void showDiscountOld(List<AppDiscount> list) {

    }

    /**
     * Spinner selection follows the same steps as the dialog click, except that position maps
     * straight to the list index.
     */
    private class OnItemSelectedListenerImp implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            if (list.size() == 0) {
                return;
            }
            // Closes the discount dialog in case it is open.
            discountDlg.dismiss();
            Discount discount = list.get(position);
            curDiscount = discount;
            presenter.changeDiscount(discount);
            showPd();
            setPdMsg("正在获取停车券剩余数量");
            presenter.getAvailableDiscountCount();
            if (discount.getChargeType() == 1) {
                isAutoBuyVisiable(View.GONE);
            } else {
                isAutoBuyVisiable(View.VISIBLE);
                mCbIsAutoBuy.setChecked(BusinessConfig.isAutoBuy());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
            // Shows a toast as soon as the field becomes empty.
            if (StringUtil.isNull(etSendNum.getText().toString())) {
                showToast("发券数量不能小于 1 张，请输入发券数量");
            }
            // When characters are added and the change starts at index 5, meaning the sixth digit
            // is being typed, a toast reports the maximum. For example, typing after "12345" gives
            // start == 5.
            if (count >= before) {
                if (start == 5) {
                    showToast("最大发券数量不超过 " + StringUtil.getMaxNum()
                            + " 张，如还需继续发券，请分多次进行");
                }
            }
            // Keeps the cursor at the end of the text after every change.
            etSendNum.setSelection(s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    private class OnPlateItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The view id was set to this suggestion's index in showPlateList.
            int position = v.getId();
            String plate = plateList.get(position);

            // Set before setPlate, which resets it to false when it finishes.
            setAutoSetPlate(true);

            setPlate(plate);

            // Closes the keyboard through the iv_close branch of onClick.
            ivClose.performClick();
            hidePlateLayout();

            //获取停车时长和消费金额
            showDurationAndWorth(null);
            // Clears the old duration and fee first, then fetches them for the chosen plate.
            presenter.getDurationAndWorth();
        }

    }


}
