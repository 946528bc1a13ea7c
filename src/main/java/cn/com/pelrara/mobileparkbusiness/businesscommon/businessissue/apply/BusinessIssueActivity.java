/*
 * Screen where a merchant user files a help request for a vehicle: a plate, which can be prefilled
 * from the launching Intent, an entry time window picked through chained date and time dialogs,
 * and a free-text remark. The presenter drives the flow. Plate edits are forwarded to it, and the
 * submit button hands it the endpoint, request parameters, parse tag and result class. It calls
 * back through the view methods here to read or clear fields, toggle the plate clear icon, show
 * progress and messages, send the user to login, or close the screen. View fields are usable only
 * between ButterKnife.bind in onCreate and unbind in onDestroy.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 商户求助
 */

public class BusinessIssueActivity extends BaseActivity implements BusinessIssueView {

    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.img_operate)
    ImageView mImgOperate;
    @BindView(R.id.et_plate)
    EditText mEtPlate;
    @BindView(R.id.et_start)
    TextView mTvStart;
    @BindView(R.id.et_end)
    TextView mTvEnd;
    @BindView(R.id.et_issue_type)
    TextView mEtIssueType;
    @BindView(R.id.et_issue_remark)
    EditText mEtIssueRemark;
    @BindView(R.id.iv_clear_plate)
    ImageView mIvClearPlate;
    @BindView(R.id.iv_clear_start)
    ImageView mIvClearStart;
    @BindView(R.id.iv_clear_end)
    ImageView mIvClearEnd;

    private BusinessIssuePresenter mPresenter;
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since the window no longer
        // accepts features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_issue);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The presenter exists before initView attaches the plate watcher, so setting the
        // prefilled plate in initData already triggers plateChange.
        mPresenter = new BusinessIssuePresenterImpl(this);
        mBind = ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData() {
        String plate = getIntent().getStringExtra("plate");
        if (plate != null) {
            mEtPlate.setText(plate);
            // The cursor moves to the end so further typing appends to the prefilled plate.
            mEtPlate.setSelection(plate.length());
        }
    }

    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        mTvPageTitle.setText("商户求助");
        mImgOperate.setVisibility(View.GONE);

        mEtPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPresenter != null) {
                    mPresenter.plateChange();
                }
            }
        });

        // The progress dialog comes from the base class; its message is set once here, and showPd
        // and hidePd only toggle it.
        pd.setMessage("正在提交...");
    }


    @OnClick({R.id.btn_business_issue, R.id.iv_clear_plate, R.id.iv_clear_start, R.id.iv_clear_end, R.id.et_start, R.id.et_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_business_issue:
                // The parameter map is built from the field values at the moment of the click; the
                // presenter can inspect individual fields through isEmpty.
                mPresenter.doBusinessIssue(getUrl(), buildParams(), getParseTag(), getClazz());
                break;
            case R.id.iv_clear_plate:
                clearPlate();
                break;
            case R.id.iv_clear_start:
                clearStart();
                break;
            case R.id.iv_clear_end:
                clearEnd();
                break;
            case R.id.et_start:
                showDialogPick(mTvStart);
                break;
            case R.id.et_end:
                showDialogPick(mTvEnd);
                break;
        }

    }

    /**
     * The server answer to a submission is parsed as a Boolean.
     */
    private Class getClazz() {
        return Boolean.class;
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Appending "" turns each configured id into a string for the map, whatever numeric type
        // the config returns.
        params.put("parkID", BusinessConfig.getParkID() + "");
        params.put("businessID", BusinessConfig.getBusinessID() + "");
        params.put("applyUserID", BusinessConfig.getBusinessUserID() + "");//申请商户人员ID
        params.put("applyTime", getApplyTime());//申请时间
        params.put("plate", getPlate());//停车车牌
        params.put("startTimeForIn", getStartTimeForIn());//入场开始时间
        params.put("endTimeForIn", getEndTimeForIn());//入场结束时间
        // The issue type is always the no-entry-record constant, and getSourceclient always
        // supplies 1.
        params.put("issueType", getIssueType() + "");//问题类型
        params.put("issueRemark", getIssueRemark());//问题说明
        params.put("sourceclient", getSourceclient() + "");//来源客户端
        return params;
    }

    private String getIssueRemark() {
        return mEtIssueRemark.getText().toString();
    }

    @Override
    public String getEndTimeForIn() {
        // If no end time was picked, the current time formatted by DateUtil is sent instead; the
        // start time below falls back the same way.
        return StringUtil.isNull2(mTvEnd.getText().toString()) ? DateUtil.dateToFormatStr(new Date()) : mTvEnd.getText().toString();
    }

    @Override
    public String getStartTimeForIn() {
        return StringUtil.isNull2(mTvStart.getText().toString()) ? DateUtil.dateToFormatStr(new Date()) : mTvStart.getText().toString();
    }

    @Override
    public void clearRemark() {
        mEtIssueRemark.setText("");
    }

    @Override
    public void clearAll() {
        clearPlate();
        clearStart();
        clearEnd();
        clearRemark();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Maps a field code to a view: 1 is the start time, 2 the end time, 3 the plate, and any other
     * code checks a freshly created TextView. The text is trimmed first, so input of only spaces
     * counts as blank.
     */
    @Override
    public boolean isEmpty(int type) {
        TextView tv;
        switch (type) {
            case 1:
                tv = mTvStart;
                break;
            case 2:
                tv = mTvEnd;
                break;
            case 3:
                tv = mEtPlate;
                break;
            default:
                tv = new TextView(this);
                break;
        }
        return StringUtil.isNull2(tv.getText().toString().trim());
    }

    private String getApplyTime() {
        return DateUtil.dateToFormatStr(new Date());
    }

    @Override
    @NonNull
    public String getPlate() {
        // Upper-cased for sending only; the field keeps the text as typed.
        return mEtPlate.getText().toString().toUpperCase();
    }

    @Override
    public void showClearPlate(boolean isShow) {
        mIvClearPlate.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private int getIssueType() {
        return Constant.ISSUE_TYPE_NO_IN_RECORD;
    }

    private String getUrl() {
        return SysConfig.getServerURL() + "/app/businessissue/applyissue";
    }

    private int getSourceclient() {
        return 1;
    }

    @Override
    public void clearPlate() {
        mEtPlate.setText("");
    }

    @Override
    public void clearStart() {
        mTvStart.setText("");
    }

    @Override
    public void clearEnd() {
        mTvEnd.setText("");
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
    public void showToast(String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    private String getParseTag() {
        return "businessIssue";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }


    private void showDialogPick(final TextView timeText) {

        // One buffer is shared by both dialogs: the date listener writes the date part, then opens
        // the time picker, whose listener appends the time part and writes the whole string to the
        // target field. For example, month index 2, day 5, hour 9 and minute 7 give "-03-05
        // 09:07:00" after the year.
        final StringBuffer time = new StringBuffer();

        Calendar calendar = Calendar.getInstance();
        //获取系统的日期
        //年
        final int year = calendar.get(Calendar.YEAR);

        //月
        final int month = calendar.get(Calendar.MONTH);

        //日
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Both pickers open at the current date and time.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        final TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.MyDatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {


                // Values below 10 get a leading zero, so hour 9 and minute 7 become " 09:07:00";
                // the seconds are always "00".
                time.append(" ").append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
                        .append(":").append(minute < 10 ? "0" + minute : minute)
                        .append(":").append("00");

                timeText.setText(time);

            }

        }, hour, minute, true);

        //年月日选择器
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // The picker's month is zero-based, so 1 is added: index 2 becomes "03",
                        // and day 5 is padded to "05".
                        time.append(year)
                                .append("-").append(month + 1 < 10 ? "0" + (month + 1) : (month + 1))
                                .append("-").append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

                        // The time picker opens only after a date is set, and the field text is
                        // written only once the time is also set.
                        timePickerDialog.show();
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * 开启本activity。
     *
     * @param context {@link Context}
     */
    public static void startActivity(Context context, String plate) {
        // initData reads this extra back; a null plate leaves the field empty.
        Intent intent = new Intent(context, BusinessIssueActivity.class);

        intent.putExtra("plate", plate);

        context.startActivity(intent);
    }
}
