/*
 * Runs a screen for issuing parking coupons at a single car park. The operator picks a coupon in a
 * spinner, types a plate into single-character boxes with a custom on-screen keyboard, sets a
 * count, and then sends the coupons or opens a QR code screen. The fragment is the view for
 * ParkDiscountPresenter: user actions go to the presenter, and the presenter calls back through
 * the SendParkDiscountView methods to fill the spinner, labels, plate candidates and dialogs. The
 * plate type is kept as the tag of llSwitchPlateType and read back through getPlateType, so
 * initView must set that tag before any plate logic runs. Intents passed to handleFragment update
 * coupon counts, fill the plate from a decrypted QR payload, and trigger account refreshes.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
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
import cn.com.pelrara.mobileparkbusiness.bo.CouponQrCodeInfo;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.bo.UserQrCodeInfo;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply.BusinessIssueActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CaptureActivity;
import cn.com.pelrara.mobileparkbusiness.common.utils.DES;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.TypeConvert;
import cn.com.pelrara.mobileparkbusiness.common.view.KeyboardLayout;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.SendParkDiscountView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Function：单停车场优惠券管理
 */
public class ParkDiscountFragment extends BaseFragment implements View.OnClickListener, SendParkDiscountView {

    /**
     * Empty public constructor, which Android needs to recreate the fragment from saved state.
     */
    public ParkDiscountFragment() {
    }

    /**
     * Container for at most two candidate plate rows; showPlateList fills it and hidePlateLayout
     * hides it.
     */
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;//用户有效停车时间
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;//用户账户余额
    @BindView(R.id.lly_account_time)
    LinearLayout llyAccountTime;
    @BindView(R.id.ll_account_money)
    LinearLayout llAccountMoney;
    @BindView(R.id.tv_park_name)
    TextView tvParkName;
    @BindView(R.id.spn_discount_name)
    Spinner spnDiscountName;
    @BindView(R.id.tv_discount_remain)
    TextView tvDiscountRemain;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rl_coupon_type)
    RelativeLayout rlCouponType;
    @BindView(R.id.ll_discount_limit)
    LinearLayout llDiscountLimit;
    @BindView(R.id.img_show_discount)
    ImageView imgShowDiscount;
    /**
     * The plate boxes mTvPlate1..mTvPlate7 are the first children of llCarNum, in order, so child
     * index i is box i + 1; the first box keeps the leading character when clearPlateNum runs.
     */
    @BindView(R.id.tv_plate1)
    TextView mTvPlate1;//车牌首位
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
    TextView mTvPlate7;//车牌末尾
    /**
     * Every child must be a TextView, because getPlate, clearPlateNum and initKeyBoard cast them.
     * The child at index 7 is the eighth box used by new-energy plates.
     */
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;//整个车牌LinearLayout
    @BindView(R.id.img_show_qrcode)
    ImageView imgShowQrcode;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;//二维码图片
    @BindView(R.id.et_send_num)
    EditText etSendNum;
    @BindView(R.id.rl_send_count)
    RelativeLayout rlSendCount;
    @BindView(R.id.img_num_add)
    ImageView imgNumAdd;
    @BindView(R.id.tv_switch_label)
    TextView tvSwitchLabel;
    @BindView(R.id.img_num_reduce)
    ImageView imgNumReduce;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    @BindView(R.id.rl_scan_qrcode)
    RelativeLayout rlScanQrcode;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    /**
     * Eighth plate box, shown only for new-energy plates; for regular plates it is hidden and
     * emptied so getPlate adds nothing from it.
     */
    @BindView(R.id.tv_last_one)
    TextView tvLastOne;
    /**
     * Its tag holds Constant.REGULAR_PLATE or Constant.NEW_ENERGY_PLATE and is the single source
     * that getPlateType reads.
     */
    @BindView(R.id.ll_switch_plate_type)
    LinearLayout llSwitchPlateType;
    @BindView(R.id.tv_stay_time)
    TextView mTvStayTime;//停车时长
    @BindView(R.id.tv_stay_fee)
    TextView mTvStayFee;//停车费用
    @BindView(R.id.ll_duration)
    LinearLayout mLlDuration;
    @BindView(R.id.ll_balance)
    LinearLayout mLlBalance;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.rl_price_unit)
    RelativeLayout rlPriceUnit;
    /**
     * Host for the KeyboardLayout, which is added only once, on the first initKeyBoard call.
     */
    @BindView(R.id.ll_keyboard)
    LinearLayout llKeyboard;//键盘
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.scv_coupon_send)
    ScrollView scvCouponSend;

    /**
     * Request code passed to mPresenter.requestUserAccount on every refresh that the fragment
     * starts.
     */
    private final int COUPON_REFRESH = 2;
    private Unbinder mBind;
    private ProgressDialog pd;

    /**
     * list and discountList are parallel: entry i of both describes the same coupon, because
     * showDiscountOld builds one from the other. The spinner listener and handleFragment rely on
     * that index match.
     */
    private List<AppDiscount> list = new ArrayList<>();
    private List<HashMap<String, String>> discountList = new ArrayList<>();
    private Activity activity;
    /**
     * Created lazily and reused; its key and back listeners are replaced on every initKeyBoard
     * call so they always capture the current box.
     */
    private KeyboardLayout keyboard;
    /**
     * Tracks whether llKeyboard is visible; it is set wherever the keyboard is shown or hidden.
     */
    private boolean keyboardShow = false;
    /**
     * Runnables posted here run after the current layout pass, so fullScroll sees newly shown
     * views.
     */
    private Handler mHandler = new Handler();
    private ParkDiscountPresenter mPresenter;
    /**
     * Holds the candidate plates currently shown; each row's view id is its index in this list.
     */
    private List<String> plateList = new ArrayList<>();
    /**
     * While true, searchForPlateIn skips the candidate search. OnPlateItemClickListener sets it,
     * and setPlate clears it again at its end.
     */
    private boolean isAutoSetPlate;
    /**
     * Never reassigned in this class, so the branches for 0 in onResume and showDurationAndWorth
     * are the ones that run.
     */
    private int sendType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before the presenter is built, initView touches bound
        // views, and initData starts the presenter, so each step needs the one before it.
        activity = getActivity();
        View view = inflater.inflate(R.layout.new_parkdiscount, container, false);
        mBind = ButterKnife.bind(this, view);
        mPresenter = new ParkDiscountPresenter(this);
        initView();
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen, the parking duration and fee are fetched again, but only when
        // the typed plate passes RegularExpression.isPlate for the current plate type.
        if (sendType == 0) {
            if (RegularExpression.isPlate(getPlate(), getPlateType()) && mPresenter != null) {
                mPresenter.getDurationAndWorth();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is shut down while the bound views still exist; unbinding comes last.
        mPresenter.onDestroy();
        super.onDestroyView();
        mBind.unbind();
    }

    private void initView() {
        // Prefills the first box from the configured leading character, then tags the plate type
        // as regular, which getPlateType needs from here on.
        if (!StringUtil.isNull(UserConfig.getPlateFirst())) {
            setFirstPlateNum(UserConfig.getPlateFirst());
        }
        llSwitchPlateType.setTag(Constant.REGULAR_PLATE);
        spnDiscountName.setOnItemSelectedListener(new OnItemSelectedListenerImp());
        initPlateItemNum();
        // Passing null hides the duration and fee rows until a bill arrives.
        showDurationAndWorth(null);
        // The dialog is not cancelable, so the user cannot dismiss it by hand while coupons are
        // being sent; hidePd closes it.
        pd = new ProgressDialog(activity);
        pd.setCancelable(false);
        pd.setMessage("正在发券...");
    }

    /**
     * 初始化车牌数字输入框
     */
    private void initPlateItemNum() {
        // Each box is tagged with its index so one shared click handler knows which box to edit;
        // tapping box 3 calls initKeyBoard(2).
        for (int i = 0; i < llCarNum.getChildCount(); i++) {
            llCarNum.getChildAt(i).setTag(i);
            llCarNum.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    initKeyBoard(position);
                }
            });
        }
    }

    /**
     * Shows the keyboard, highlights the box at position, and rebinds the listeners so that each
     * key fills that box and then calls initKeyBoard(position + 1). Focus walks forward this way;
     * for example, typing into index 2 fills box 3 and moves on to index 3.
     */
    private void initKeyBoard(final int position) {
        llKeyboard.setVisibility(View.VISIBLE);
        keyboardShow = true;
        for (int i = 0; i < llCarNum.getChildCount(); i++) {
            llCarNum.getChildAt(i).setBackgroundResource(R.drawable.selector_keyboard);
        }
        // Needs position to be less than llCarNum.getChildCount(), or getChildAt returns null and
        // the cast fails.
        final TextView tv_key = (TextView) llCarNum.getChildAt(position);
        tv_key.setBackgroundResource(R.drawable.bg_plate_press);

        if (keyboard == null) {
            // Falls back to a fixed leading character when no first character is configured.
            String plateFirst = !StringUtil.isNull(UserConfig.getPlateFirst()) ? UserConfig.getPlateFirst() : "鄂";
            keyboard = new KeyboardLayout(activity, plateFirst);
            llKeyboard.addView(keyboard);
            // Returning true consumes touches on the keyboard container, so they are not passed up
            // to the ScrollView behind it.
            llKeyboard.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
        //设置点击事件监听
        keyboard.setKeyListener(new KeyboardLayout.KeyListener() {

            @Override
            public void onClick(View v, String key) {
                tv_key.setText(key);//将按键的值显示在对应文本框中

                //如果不是最后一个按钮
                if (position < llCarNum.getChildCount() - 1) {
                    initKeyBoard(position + 1);//展示下一个键盘
                } else {
                    //最后一个按钮，隐藏键盘
                    llKeyboard.setVisibility(View.GONE);
                    keyboardShow = false;
                }

                //输入车牌号码全部完成，则根据车牌号码自动获取停车时长
                if (Constant.REGULAR_PLATE.equals(getPlateType())) {
                    if (isPlateCompleted(mTvPlate1, mTvPlate2, mTvPlate3, mTvPlate4, mTvPlate5,
                            mTvPlate6, mTvPlate7)) {
                        showDurationAndWorth(null);
                        mPresenter.getDurationAndWorth();
                    } else {
                        searchForPlateIn();
                    }
                } else if (Constant.NEW_ENERGY_PLATE.equals(getPlateType())) {
                    if (isPlateCompleted(mTvPlate1, mTvPlate2, mTvPlate3, mTvPlate4, mTvPlate5,
                            mTvPlate6, mTvPlate7, tvLastOne)) {
                        showDurationAndWorth(null);
                        mPresenter.getDurationAndWorth();
                    } else {
                        searchForPlateIn();
                    }
                }

                //如果是最后一个按钮，且车牌类型为普通车牌，隐藏键盘，且点击关闭键盘
                if (position == 6 && Constant.REGULAR_PLATE.equals(getPlateType())) {
                    LogUtil.i(TAG, "Constant.REGULAR_PLATE.equals(getPlateType())");
                    hidePlateLayout();
                    ivClose.performClick();
                }
            }
        });
        //设置删除按钮点击监听
        keyboard.setBackListener(new KeyboardLayout.BackListener() {
            @Override
            public void onClick(View v) {
                // Back clears the current box and moves focus one box left; at index 0 focus stays
                // put.
                tv_key.setText("");
                //如果是第一个按钮，则不需要向前跳转
                if (position > 0) {
                    initKeyBoard(position - 1);
                }
                LogUtil.i(TAG, "position:" + position);
                searchForPlateIn();
            }
        });

        keyboard.updateKeys(getPlate(), position);
        // Posted so the scroll to the bottom happens after the newly visible keyboard has been
        // laid out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scvCouponSend.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Returns false at the first box whose text StringUtil.isNull2 treats as empty; with no
     * arguments it returns true.
     */
    private boolean isPlateCompleted(TextView... values) {
        for (TextView textView : values) {
            if (StringUtil.isNull2(textView.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    private void searchForPlateIn() {
        // The search runs only after boxes 1 to 4 all hold a character and the plate was not just
        // filled from a candidate. With three boxes filled, the list is hidden instead.
        if (!isAutoSetPlate && !StringUtil.isNull2(mTvPlate4.getText().toString()) && !StringUtil.isNull2(mTvPlate1.getText().toString()) &&
                !StringUtil.isNull2(mTvPlate2.getText().toString()) && !StringUtil.isNull2(mTvPlate3.getText().toString())) {
            mPresenter.searchPlate();
        } else {
            //自动填入车牌或前四位未填完时隐藏车牌列表
            hidePlateLayout();
        }
    }

    private void initData() {
        // Missing operator or park names are shown as "未知" (unknown). mPresenter.onStart runs
        // last, after the presenter has received the names and park id.
        mPresenter.setShopName(StringUtil.isNull(BusinessConfig.getOperatorName()) ? "未知" : BusinessConfig.getOperatorName());
        mPresenter.setParkName(StringUtil.isNull(BusinessConfig.getParkName()) ? "未知" : BusinessConfig.getParkName());
        mPresenter.setParkID(BusinessConfig.getParkID());
        mPresenter.onStart();
    }

    @Override
    public void refreshDiscount() {
        // Reloads the user account and coupon data through the presenter, tagged with
        // COUPON_REFRESH.
        mPresenter.requestUserAccount(COUPON_REFRESH);
    }


    /***
     * Function: 清除车牌首位之外的所有车牌输入框中的内容
     */
    @Override
    public void clearPlateNum() {
        // Starts at 1 so the leading character in the first box survives; the cleared boxes also
        // lose their pressed highlight.
        for (int i = 1; i < llCarNum.getChildCount(); i++) {
            ((TextView) llCarNum.getChildAt(i)).setText("");
            llCarNum.getChildAt(i).setBackgroundResource(R.drawable.selector_keyboard);
        }
    }

    /**
     * 设置发券对话框的提示文字
     */
    @Override
    public void setPdMsg(@Nullable String msg) {
        // A null or empty message keeps the dialog's previous text.
        if (!StringUtil.isNull(msg)) {
            pd.setMessage(msg);
        }
    }

    @Override
    public String getPlateType() {
        // Reads the tag that initView, setPlate and the type toggle in onClick keep up to date.
        return llSwitchPlateType.getTag().toString();
    }

    @Override
    public void setPlateListVisiable(int visibility) {
        mLayout.setVisibility(visibility);
    }

    @Override
    public void showPlateList(List<String> plates) {
        // Keeps only the first two plates. A non-null list must hold at least one entry, since
        // get(0) is read without a size check.
        plateList.clear();
        if (plates != null) {
            plateList.add(plates.get(0));
            if (plates.size() >= 2) {
                plateList.add(plates.get(1));
            }
        }
        // Old rows are removed first so repeated searches do not stack rows.
        if (mLayout.getChildCount() != 0) {
            mLayout.removeAllViews();
        }
        View[] childViews = new View[plateList.size()];
        for (int i = 0; i < childViews.length; i++) {
            childViews[i] = LayoutInflater.from(getActivity()).inflate(R.layout.plate_list_item, mLayout, false);
            TextView plate_item_name = (TextView) childViews[i].findViewById(R.id.plate_item_name);
            plate_item_name.setText(plateList.get(i));
            // The index doubles as the view id so OnPlateItemClickListener can call
            // plateList.get(v.getId()).
            childViews[i].setId(i);
            childViews[i].setOnClickListener(new OnPlateItemClickListener());
            mLayout.addView(childViews[i]);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scvCouponSend.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void setAutoSetPlate(boolean isAutoSetPlate) {
        this.isAutoSetPlate = isAutoSetPlate;
    }

    @Override
    public void showSendFailDlg(int resultCode, String msg) {
        // Only resultCode 1, meaning the vehicle has no entry record, shows a dialog; it offers to
        // hand the case to an administrator through BusinessIssueActivity. Other codes are ignored
        // here.
        if (resultCode == 1) {//无入场信息
            new AlertDialog.Builder(getActivity())
                    .setTitle("提交确认")
                    .setMessage("当前车辆无入场信息，请确认车牌信息正确。\n若车牌无误，是否提交管理员进行处理？")
                    .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(activity, BusinessIssueActivity.class));
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    public void showSendFailDlg(String msg) {

    }

    /**
     * 显示停车时长、停车费用
     */
    @Override
    public void showDurationAndWorth(Bill bill) {
        // With a bill, the stay time is bill time in milliseconds minus record time, formatted by
        // DateUtil.dataBetween. A fee of zero or more is shown with a "元" suffix, and a negative
        // fee shows "计费异常" (billing error). A null bill hides both rows and clears their text.
        if (sendType == 0) {
            mLlBalance.setVisibility(View.VISIBLE);
            mLlDuration.setVisibility(View.VISIBLE);

            if (bill != null) {
                mTvStayTime.setText(DateUtil.dataBetween(bill.getBillTime().getTime() - bill.getRecordTime()));
                if (bill.getShould() >= 0) {
                    mTvStayFee.setText(String.format("%s元", bill.getShould()));
                } else {
                    mTvStayFee.setText("计费异常");
                }
            } else {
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
    public void isAutoBuyVisiable(int visibility) {

    }

    /**
     * 判断loading是否正在显示
     */
    @Override
    public boolean isPdShowing() {
        // Lets the presenter check whether a send is currently showing the progress dialog.
        return pd.isShowing();
    }

    /**
     * 注册各种点击事件
     */
    @OnClick({R.id.img_refresh, R.id.img_num_reduce, R.id.img_num_add, R.id.btn_send, R.id.btn_scan,
            R.id.rl_scan_qrcode, R.id.iv_close, R.id.ll_switch_plate_type, R.id.tv_last_one})
    public void onClick(View v) {
        // Click handler for the views listed in @OnClick, bound by ButterKnife.
        switch (v.getId()) {
            case R.id.btn_scan:
                showQRCodeScan();
                break;
            case R.id.btn_send:
                mPresenter.requestGetSendNum2Plate();
                break;
            case R.id.img_num_add:
                updateCount(1);
                break;

            case R.id.img_num_reduce:
                updateCount(-1);
                break;

            case R.id.img_refresh:
                // Spins the refresh icon once over one second while the refresh request starts.
                ObjectAnimator.ofFloat(imgRefresh, "rotation", 0F, 360F).setDuration(1000).start();
                refreshDiscount();
                break;

            case R.id.rl_scan_qrcode:
                gotoScanQRCode();

            case R.id.iv_close:
                llKeyboard.setVisibility(View.GONE);
                keyboardShow = false;
                break;

            case R.id.ll_switch_plate_type:
                // Switching type clears every box except the first, shows or hides the eighth box,
                // and reopens the keyboard: at index 0 if the first box is empty, otherwise at
                // index 1.
                String type = v.getTag().toString();
                if (type.equals(Constant.NEW_ENERGY_PLATE)) {
                    v.setTag(Constant.REGULAR_PLATE);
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
                    break;
                } else {
                    v.setTag(Constant.NEW_ENERGY_PLATE);
                    tvSwitchLabel.setText("切换到普通车牌");
                    clearPlateNum();
                    tvLastOne.setVisibility(View.VISIBLE);
                    if (StringUtil.isNull2(mTvPlate1.getText().toString())) {
                        initKeyBoard(0);
                    } else {
                        initKeyBoard(1);
                    }
                    if (!keyboardShow) {
                        llKeyboard.setVisibility(View.VISIBLE);
                    }
                    break;
                }

        }
    }

    private void gotoScanQRCode() {
        // A coupon must be selected first. The current count is stored in the presenter before it
        // is bundled, so OldQRCodeImageActivity gets the same value the presenter holds.
        if (mPresenter.getDiscount() == null) {
            showToast("没有选择优惠券");
            return;
        }
        mPresenter.setSendCount(getSendNum());
        Intent intent = new Intent(activity, OldQRCodeImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parkID", mPresenter.getParkID());
        bundle.putInt("sendNum", mPresenter.getSendCount());
        bundle.putInt("parkOperatorID", mPresenter.getCurOperatorID());
        bundle.putSerializable("discount", mPresenter.getDiscount());
        bundle.putSerializable("couponInfo", mPresenter.getCouponInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Function: 修改发放数量
     */
    private void updateCount(int amount) {
        // Parses the field with 1 as the fallback value, then adds amount. For example, "3" with
        // -1 becomes 2, while "1" with -1 would give 0, so a toast is shown and the field stays
        // unchanged.
        int num = TypeConvert.parseInt(etSendNum.getText().toString().trim(), 1);
        num += amount;
        if (num < 1) {
            showToast("发放数量不能小于1");
            return;
        }
        etSendNum.setText(String.format(Locale.getDefault(), "%d", num));
    }


    @Override
    public void go2Auth() {

    }

    @Override
    public void showDiscountLimit(boolean hasLimitCoupon) {
        llDiscountLimit.setVisibility(hasLimitCoupon ? View.VISIBLE : View.VISIBLE);//优惠券类型是否显示
    }

    @Override
    public void setAccountMoney(String amount) {
        tvAccountMoney.setText(amount);
    }

    @Override
    public void setAccountTime(String time) {
        tvAccountTime.setText(time);
    }

    /**
     * 获取当前车牌号码
     */
    @Override
    public String getPlate() {
        // Joins the text of every box, including the eighth, then removes spaces and upper-cases
        // the result. Boxes "x","a","1","2","3","4","5" plus an empty eighth box give "XA12345".
        String plate = "";
        for (int i = 0; i < llCarNum.getChildCount(); i++) {
            plate += ((TextView) llCarNum.getChildAt(i)).getText();
        }
        return plate.trim().replaceAll(" ", "").toUpperCase();
    }

    /***
     * Function: 设置车牌输入框中的文字
     */
    @Override
    public void setPlate(String plate) {
        // Needs at least 7 characters. The plate counts as new-energy when it is longer than 7, or
        // longer than 8 if it starts with "WJ", because that prefix fills the first box by itself.
        // "WJ" plus 7 more characters (9 in all) is new-energy, and its last character at index 8
        // goes to the eighth box.
        if (StringUtil.isNull(plate) || plate.length() < 7) {
            return;
        }
        if (plate.length() > (plate.toUpperCase().startsWith("WJ") ? 8 : 7)) {
            tvLastOne.setVisibility(View.VISIBLE);
            tvSwitchLabel.setText("切换到普通车牌");
            llSwitchPlateType.setTag(Constant.NEW_ENERGY_PLATE);
        } else {
            tvLastOne.setVisibility(View.GONE);
            tvLastOne.setText("");
            tvSwitchLabel.setText("切换到新能源车牌");
            llSwitchPlateType.setTag(Constant.REGULAR_PLATE);
        }
        // The keyboard opens on the last box before the boxes are filled, so the next key press
        // edits that box; the keyboard is left visible.
        if (Constant.NEW_ENERGY_PLATE.equals(getPlateType())) {
            tvLastOne.setText(String.valueOf(plate.charAt(plate.toUpperCase().startsWith("WJ") ? 8 : 7)));
            initKeyBoard(7);
        } else {
            tvLastOne.setText("");
            initKeyBoard(6);
        }

        // WJ开头的车牌首位占两个字符
        if (plate.toUpperCase().startsWith("WJ")) {
            mTvPlate1.setText(plate.substring(0, 2));
            mTvPlate2.setText(String.valueOf(plate.charAt(2)));
            mTvPlate3.setText(String.valueOf(plate.charAt(3)));
            mTvPlate4.setText(String.valueOf(plate.charAt(4)));
            mTvPlate5.setText(String.valueOf(plate.charAt(5)));
            mTvPlate6.setText(String.valueOf(plate.charAt(6)));
            mTvPlate7.setText(String.valueOf(plate.charAt(7)));
        } else {
            mTvPlate1.setText(String.valueOf(plate.charAt(0)));
            mTvPlate2.setText(String.valueOf(plate.charAt(1)));
            mTvPlate3.setText(String.valueOf(plate.charAt(2)));
            mTvPlate4.setText(String.valueOf(plate.charAt(3)));
            mTvPlate5.setText(String.valueOf(plate.charAt(4)));
            mTvPlate6.setText(String.valueOf(plate.charAt(5)));
            mTvPlate7.setText(String.valueOf(plate.charAt(6)));
        }
        // Clears the auto-set flag and hides any candidate list, since a plate is now in place.
        setAutoSetPlate(false);
        if (mLayout.getVisibility() == View.VISIBLE) {
            mLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFirstPlateNum(String firstPlateNum) {
        // Only the first character of the given value is used.
        if (!StringUtil.isNull(firstPlateNum)) {
            ((TextView) llCarNum.getChildAt(0)).setText(String.valueOf(firstPlateNum.charAt(0)));
        }
    }

    @Override
    public int getSendNum() {
        // Falls back to 1 when the text does not parse. Unlike updateCount, there is no lower
        // bound here, so a typed "0" returns 0.
        int sendNum = 1;// 默认发放发放数量为1
        try {
            sendNum = Integer.parseInt(etSendNum.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendNum;
    }

    @Override
    public void setSendNum(int sendNum) {
        etSendNum.setText(String.format(Locale.getDefault(), "%d", sendNum));
    }

    /**
     * 设置停车券的优惠券剩余限制
     */
    @Override
    public void setDiscountLimit(String currentCount) {
        tvDiscountRemain.setText(String.format("%s", currentCount));
    }

    /**
     * Function: 显示优惠券列表@老服务
     */
    @Override
    public void showDiscountOld(List<AppDiscount> list) {
        // A null list keeps the previous coupons but still rebuilds discountList and a new adapter
        // from them. Only discountName is shown; discountID is kept as a string for lookup in
        // handleFragment.
        discountList.clear();
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }

        for (AppDiscount discount : this.list) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("discountID", String.valueOf(discount.getDiscountID()));
            hashMap.put("discountName", String.valueOf(discount.getDiscountName()));
            discountList.add(hashMap);
        }

        SimpleAdapter adapter = new SimpleAdapter(activity, discountList, R.layout.simple_spinner_item, new String[]{"discountName"}, new int[]{android.R.id.text1});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnDiscountName.setAdapter(adapter);
        spnDiscountName.setPrompt("请选择停车券");
    }

    @Override
    public void showSendSuccessDlg() {

    }

    /**
     * 显示优惠券发放重复对话框
     *
     * @param plate 车牌
     * @param num   已发放多少张
     */
    @Override
    public void showSendNumTips(String plate, int num) {
        // "继续" (continue) asks the presenter to send anyway, despite the recent coupons for this
        // plate; cancel does nothing.
        new android.app.AlertDialog.Builder(activity).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("你最近已经给" + plate + "车辆发放了" + num + "张优惠券，是否继续?")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        mPresenter.sendDiscountRequest();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void showSingleType() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void sendCouponAreaVisiable(int visibile) {

    }


    @Override
    public void showChoosePlateDialog(final String[] plates) {

    }

    @Override
    public void batchSendDiscountCompleted(List<String> completedPlates, List<String> nullPlates) {

    }

    @Override
    public void setBtnSendText(String text) {
    }

    @Override
    public void setBtnSendEnable(boolean enable) {

    }

    @Override
    public void gotoQrcodeImage(Bundle bundle) {

    }

    @Override
    public void showDiscount(List<Discount> discountList) {

    }

    /**
     * 初始化商户名称(操作员所属单位的名称)
     */
    @Override
    public void initName(String userName) {
        tvShopName.setText(StringUtil.showContent(userName));
    }

    @Override
    public void initParkName(String parkName) {
        tvParkName.setText(parkName);
    }


    @Override
    public void startActivityTo(Class c) {
        // Marks the user as logged out before opening the target class, with NEW_TASK and
        // CLEAR_TOP flags.
        UserConfig.setLogin(false);
        Intent intent = new Intent(activity, c);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private void showQRCodeScan() {
        // The scan is started on the host activity, not on the fragment, so the result comes back
        // to the activity's onActivityResult with request code 0.
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Intent action strings that handleFragment matches exactly.
     */
    private static final String COUPON_REFRESH_ACTION = "cn.com.pelrara.mobileparkbusiness.BROADCAST_COUPON_REFRESH";
    private static final String BROADCAST_QRCODE_INFO = "cn.com.pelrara.mobileparkbusiness.BROADCAST_QRCODE_INFO";
    private static final String BROADCAST_SEND_COUNPON_BACK = "cn.com.pelrara.mobileparkbusiness.BROADCAST_SEND_COUNPON_BACK";
    private static final String BROADCAST_SCAN_COUNPON_BACK = "cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK";

    @Override
    public void handleFragment(@NonNull Intent intent) {
        // Dispatches on the intent action. A coupon refresh adds one to the matching coupon's
        // current count. A QR payload is DES-decrypted and parsed as user info. A send result
        // shows its message and may refresh the account. A scan result shows its message and
        // always refreshes the account.
        LogUtil.i(TAG, "onReceive" + intent.getAction());
        if (intent.getAction().equals(COUPON_REFRESH_ACTION)) {
            Bundle bundle = intent.getExtras();
            int couponID = bundle.getInt("couponID");
            bundle.getString("couponName");
            for (int i = 0; i < discountList.size(); i++) {
                // couponID is turned into a string to match the discountID values stored in
                // showDiscountOld; the matched index i is then used on the parallel list.
                if (("" + couponID).equals(discountList.get(i).get("discountID"))) {
                    int count = list.get(i).getCurrentCount();
                    list.get(i).setCurrentCount(count + 1);//优惠券发放数量
                    if (i == spnDiscountName.getSelectedItemId()) {
                        mPresenter.refreshCurrentCouponNum();
                    }
                    break;
                }
            }
        } else if (intent.getAction().equals(BROADCAST_QRCODE_INFO)) {
            Bundle bundle = intent.getExtras();
            String str = bundle.getString("parserInfo");
            try {
                // If decryption throws, a toast says the QR code holds no user information and the
                // intent is dropped.
                str = DES.decrypt(str);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
                showToast("此二维码不包含用户信息!");
                return;
            }
            DealQRCodeInfo(str);
        } else if (intent.getAction().equals(BROADCAST_SEND_COUNPON_BACK)) {
            Toast.makeText(activity, intent.getStringExtra("message"), Toast.LENGTH_SHORT).show();
            // After a send result, the account is refreshed only when the presenter is not sending
            // or its send count is below 1.
            if (!mPresenter.isSending() || mPresenter.getSendCount() < 1) {
                mPresenter.requestUserAccount(COUPON_REFRESH);
            }
        } else if (intent.getAction().equals(BROADCAST_SCAN_COUNPON_BACK)) {
            showToast(intent.getStringExtra("message"));
            LogUtil.i(TAG, "停车券被领取！");
            mPresenter.requestUserAccount(COUPON_REFRESH);
        }
    }

    /**
     * Function: 处理二维码信息
     */
    private void DealQRCodeInfo(@Nullable String result) {
        // Empty input is ignored, and a Gson parse failure shows the no-user-info toast. One plate
        // is filled in directly; several plates open a single-choice dialog with the first
        // preselected, and the choice is applied with setPlate.
        if (result == null || result.equals("")) {
            return;
        }
        UserQrCodeInfo qrCodeInfo;
        try {
            qrCodeInfo = new Gson().fromJson(result, UserQrCodeInfo.class);
        } catch (Exception e) {
            showToast("此二维码不包含用户信息!");
            LogUtil.e(TAG, e.getMessage());
            return;
        }

        if (qrCodeInfo.getPlates().size() == 1) {
            setPlate(qrCodeInfo.getPlates().get(0));
        } else if (qrCodeInfo.getPlates().size() > 1) {
            int len = qrCodeInfo.getPlates().size();
            final String[] plates = new String[len];
            for (int i = 0; i < len; i++) {
                plates[i] = qrCodeInfo.getPlates().get(i);
            }

            new android.app.AlertDialog.Builder(activity).setTitle("请选择要发放的车牌").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(plates, 0, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    setPlate(plates[which]);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void showPd() {
        // The dialog is shown only when SysConfig reports the network as available.
        if (pd != null && SysConfig.getNetWorkAvailable()) {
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
        // CLEAR_TASK together with NEW_TASK starts login in a fresh task, so back navigation
        // cannot return to this screen.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void refreshData() {
        // Reruns initData, which pushes the names and park id to the presenter again and restarts
        // it.
        super.refreshData();
        initData();
    }

    /**
     * 车牌候选列表点击：填入所选车牌并查询停车时长
     */
    private class OnPlateItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Order: the flag is set first so no candidate search starts; setPlate fills the boxes
            // and leaves the keyboard open; the close click hides the keyboard; then the list is
            // hidden, the old bill is cleared, and a new duration and fee is requested.
            int id = v.getId();
            String plate = plateList.get(id);
            setAutoSetPlate(true);
            setPlate(plate);
            ivClose.performClick();
            hidePlateLayout();
            showDurationAndWorth(null);
            mPresenter.getDurationAndWorth();
        }
    }

    //隐藏车牌列表
    private void hidePlateLayout() {
        // Hides the candidate plate list only if it is visible.
        if (mLayout.getVisibility() == View.VISIBLE) {
            mLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Handles spinner selection. position indexes list, which relies on list and discountList
     * being built in the same order.
     */
    private class OnItemSelectedListenerImp implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Every new selection resets the send count to 1 and gives the presenter a new
            // CouponQrCodeInfo with a value from createUnique.
            etSendNum.setText("1");
            AppDiscount appDiscount = list.get(position);
            mPresenter.setdiscount(appDiscount);
            mPresenter.setCouponInfo(new CouponQrCodeInfo(appDiscount.getDiscountID(),
                    appDiscount.getDiscountName(), UserConfig.getUserID(), appDiscount.getParkID(),
                    mPresenter.createUnique(appDiscount)));
            String limitType = "";
            // The remaining count is the total limit minus the current count, clamped at 0; for
            // example, a limit of 10 with 12 issued shows 0.
            int couponCount = appDiscount.getTotalLimit() - appDiscount.getCurrentCount();
            if (couponCount < 0) {
                couponCount = 0;
            }
            // Limit type 0 means no limit, 1 a total limit, 2 a daily limit and 3 a monthly limit.
            // Any other value leaves the remaining-count text empty.
            switch (appDiscount.getLimitType()) {
                case 0:
                    limitType = "不限制";
                    break;
                case 1:
                    limitType = "剩余" + couponCount + "张";
                    break;
                case 2:
                    limitType = "今日剩余" + couponCount + "张";
                    break;
                case 3:
                    limitType = "本月剩余" + couponCount + "张";
                    break;
            }
            tvDiscountRemain.setText(limitType);
            // Scrolls to the bottom after the new remaining-count text has been laid out.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    scvCouponSend.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
