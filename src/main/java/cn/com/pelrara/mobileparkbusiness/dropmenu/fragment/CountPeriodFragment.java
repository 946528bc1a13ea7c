/*
 * Lets the user pick a reporting period: this week, this month, this year, or a custom start and
 * end date from two date pickers. DateUtil turns each choice into formatted startTime and endTime
 * strings. These go to the host activity through onSetTimeListener, with setTime carrying the
 * range and onFilter carrying a display title. A fixed period reports at once. The custom choice
 * only reveals the pickers, and the Done button reports whatever dates they last set. The host
 * activity must implement onSetTimeListener, because the click handlers call it directly.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.onSetTimeListener;

import java.util.Calendar;
import java.util.Date;

public class CountPeriodFragment extends Fragment {
    /**
     * getSimpleName reads the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    @BindView(R.id.tv_this_week)
    TextView mTvThisWeek;
    @BindView(R.id.img_this_week)
    ImageView mImgThisWeek;
    @BindView(R.id.rl_this_week)
    RelativeLayout mRlThisWeek;
    @BindView(R.id.tv_this_month)
    TextView mTvThisMonth;
    @BindView(R.id.img_this_month)
    ImageView mImgThisMonth;
    @BindView(R.id.rl_this_month)
    RelativeLayout mRlThisMonth;
    @BindView(R.id.tv_this_year)
    TextView mTvThisYear;
    @BindView(R.id.img_this_year)
    ImageView mImgThisYear;
    @BindView(R.id.rl_this_year)
    RelativeLayout mRlThisYear;
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;
    @BindView(R.id.datePickerStart)
    DatePicker mDatePickerStart;
    @BindView(R.id.datePickerEnd)
    DatePicker mDatePickerEnd;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.ll_content_custom)
    LinearLayout mLlContentCustom;
    private Activity activity;
    private onSetTimeListener onSetTimeListener;
    /**
     * True while the custom choice is active. A repeat click on the custom row then keeps the
     * current start and end strings instead of resetting them to today.
     */
    private boolean isCustom = false;
    /**
     * These hold range strings in DateUtil's format. They stay null until a period is chosen or a
     * picker changes.
     */
    private String startTime = null;
    private String endTime = null;
    /**
     * Today's date as set by initCalendar. month is 1-based here and is reduced by one wherever it
     * goes to a DatePicker.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Both picker listeners share this calendar. Each one sets the date and time fields before
     * reading it.
     */
    private Calendar calendar;
    private int screenWidth;

    public CountPeriodFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (activity instanceof onSetTimeListener) {
            // The listener is taken from the host activity only when it implements the interface;
            // otherwise it stays null.
            onSetTimeListener = (cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.onSetTimeListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_count_period, container, false);
        // Views must be bound before changeWidth and the picker setup use them, and screenWidth
        // must be read before changeWidth divides it.
        ButterKnife.bind(this, view);
        screenWidth = PelraraApplication.getScreenWidth(activity);
        changeWidth(mDatePickerStart);
        changeWidth(mDatePickerEnd);
        initMaxDate();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets the maximum date of both pickers to the end of today, so no future day can be chosen.
     * The custom click runs this again, so the limit moves forward if the fragment stays open past
     * midnight.
     */
    private void initMaxDate() {
        Date now = new Date();
        now = DateUtil.getCurrentDayEndTime(now);
        mDatePickerStart.setMaxDate(now.getTime());
        mDatePickerEnd.setMaxDate(now.getTime());
    }

    private void initView() {
        initCalendar();
        // DatePicker months are 0-based, so the stored 1-based month is reduced by one. Start
        // times are pinned to 00:00:00 and end times to 23:59:59, so a range covers whole days.
        // For example, the 5th to the 7th runs from 00:00:00 on the 5th to 23:59:59 on the 7th.
        mDatePickerStart.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The listener's month is already 0-based, as Calendar expects, so it is passed on
                // unchanged.
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                startTime = DateUtil.dateToFormatStr(calendar.getTime());
            }
        });

        mDatePickerEnd.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth, 23, 59, 59);
                endTime = DateUtil.dateToFormatStr(calendar.getTime());
            }
        });
    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // The +1 turns Calendar's 0-based month into 1 to 12, so March is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick({R.id.rl_this_week, R.id.rl_this_month, R.id.rl_this_year, R.id.ll_custom, R.id.btn_done})
    public void onClick(View view) {
        // Each fixed period sets the range, highlights its own row and reports a title read from
        // that row's text. The custom row only switches to picker mode, and Done sends the picker
        // range.
        int id = view.getId();
        switch (id) {
            case R.id.rl_this_week:
                getAndSetTime(DateUtil.DATETYPE_CUR_WEEK);
                show(view, mTvThisWeek, mImgThisWeek);
                onSetTimeListener.onFilter(0, getTitle((RelativeLayout) view));
                break;
            case R.id.rl_this_month:
                getAndSetTime(DateUtil.DATETYPE_CUR_MONTH);
                show(view, mTvThisMonth, mImgThisMonth);
                onSetTimeListener.onFilter(0, getTitle((RelativeLayout) view));
                break;
            case R.id.rl_this_year:
                getAndSetTime(DateUtil.DATETYPE_CUR_YEAR);
                show(view, mTvThisYear, mImgThisYear);
                onSetTimeListener.onFilter(0, getTitle((RelativeLayout) view));
                break;
            case R.id.ll_custom:
                // The custom choice refreshes the date limit and sets the range to today only when
                // coming from a fixed period. It then switches the screen to picker mode.
                initMaxDate();
                if (!isCustom) {
                    getTime(DateUtil.DATETYPE_CUR_DAY);
                }
                show(view, null, null);
                // This must follow show, because show hides this panel first.
                mLlContentCustom.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_done:

                LogUtil.i(TAG, "startTime:" + startTime + ",endTime:" + endTime);

                // A "未知" result from dataBetween stops here with the start-after-end message, and
                // no range is reported. If the pickers were never moved, the range set when the
                // custom row was clicked is used.
                if ("未知".equals(DateUtil.dataBetween(startTime, endTime))) {
                    Toast.makeText(activity, "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
                    return;
                }

                onSetTimeListener.setTime(startTime, endTime);

                String title = DateUtil.showDateTitle(startTime, endTime);
                onSetTimeListener.onFilter(0, title);
                break;
        }
    }

    /**
     * Reaches into the DatePicker's inner layout. It expects the first child to be a LinearLayout
     * whose first child holds the NumberPicker spinners; any other layout makes these casts throw.
     * Each spinner gets width screenWidth/6 - screenWidth/18 and right margin screenWidth/36.
     * Example: at 1080 px this gives 180 - 60 = 120 px wide with a 30 px margin.
     */
    private void changeWidth(@NonNull DatePicker datePicker) {

        LinearLayout llRoot = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout llSpinners = (LinearLayout) (llRoot.getChildAt(0));

        for (int i = 0; i < llSpinners.getChildCount(); i++) {
            NumberPicker numberPicker = (NumberPicker) llSpinners.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 6 - screenWidth / 18, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            params.rightMargin = screenWidth / 36;
            numberPicker.setLayoutParams(params);
        }
    }

    @Nullable
    private String getTitle(@NonNull RelativeLayout relativeLayout) {
        // Returns the trimmed text of the last TextView child, or null if the row has none.
        String title = null;
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            View childAt = relativeLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                title = textView.getText().toString().trim();
            }
        }

        return title;
    }

    private void getAndSetTime(int type) {
        // The strings are computed first, so setTime receives the new range and not the previous
        // one.
        getTime(type);

        LogUtil.i(TAG, "starttime:" + startTime + " ,endtime:" + endTime);
        onSetTimeListener.setTime(startTime, endTime);
    }

    /**
     * Fills startTime and endTime for the given DateUtil type. An unknown type leaves both
     * unchanged. The week bounds are taken from DateUtil without passing now.
     */
    private void getTime(int type) {
        Date now = new Date();
        switch (type) {
            case DateUtil.DATETYPE_CUR_DAY:
                startTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(now));
                endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(now));
                break;
            case DateUtil.DATETYPE_CUR_WEEK:
                startTime = DateUtil.dateToFormatStr(DateUtil.getCurrentWeekDayStartTime());
                endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentWeekDayEndTime());

                break;
            case DateUtil.DATETYPE_CUR_MONTH:
                startTime = DateUtil.dateToFormatStr(DateUtil.getCurrentMonthStartTime(now));
                endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentMonthEndTime(now));
                break;
            case DateUtil.DATETYPE_IN_SEVEN_DAYS:
                startTime = DateUtil.dateToFormatStr(DateUtil.getDateBeforeOrAfterDays(now, DateUtil.IN_SEVEN_DAYS));
                endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(now));
                break;
            case DateUtil.DATETYPE_CUR_YEAR:
                startTime = DateUtil.dateToFormatStr(DateUtil.getCurrentYearStartTime(now));
                endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentYearEndTime(now));
                break;
        }
    }

    /**
     * 重置选项后高亮所选项；未传入文字和图标时切换为自定义日期
     */
    private void show(View v, TextView textView, ImageView imageView) {
        // The custom panel is hidden as well; the custom branch of onClick shows it again after
        // this returns.
        mLlContentCustom.setVisibility(View.GONE);
        mImgThisWeek.setVisibility(View.GONE);
        mImgThisMonth.setVisibility(View.GONE);
        mImgThisYear.setVisibility(View.GONE);
        mRlThisWeek.setSelected(false);
        mRlThisMonth.setSelected(false);
        mRlThisYear.setSelected(false);
        mTvThisWeek.setTextColor(getResources().getColor(R.color.tv_unselected));
        mTvThisMonth.setTextColor(getResources().getColor(R.color.tv_unselected));
        mTvThisYear.setTextColor(getResources().getColor(R.color.tv_unselected));
        if (null != imageView && null != textView) {
            isCustom = false;
            v.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.tv_selected));
        } else {
            isCustom = true;
            // Today is read again before the pickers move, so they open on the current date even
            // if the fragment was created on an earlier day.
            initCalendar();

            LogUtil.i(TAG, "year:" + year + " , month:" + month + " , day:" + day);
            mDatePickerStart.updateDate(year, month - 1, day);
            mDatePickerEnd.updateDate(year, month - 1, day);
        }
    }
}
