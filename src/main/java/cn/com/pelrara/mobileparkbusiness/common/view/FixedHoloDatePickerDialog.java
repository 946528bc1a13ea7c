/*
 * Date dialog that, on API 24 and above, uses reflection to find the DatePicker inside
 * DatePickerDialog and, when its delegate is not the spinner delegate, swaps in a new
 * DatePickerSpinnerDelegate and resizes the resulting row of spinners. setShowType then hides the
 * month or day spinner by child index: the code treats index 1 as month and 2 as day.
 * onDateChanged rewrites the dialog title to match the current showType on every change. The
 * datePicker field is shared by all of this: it is set in the constructor on both API paths, and
 * every visibility setter walks down from it.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * 当rom版本高于Android 24 时设置DatePickerDialog后不能设置Title无法形成年月日显示,通过修改DatePicker解决。
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

    /**
     * 显示类型
     */
    private int showType = 1;

    /**
     * 上下文
     */
    final Context context;

    /**
     * 本地日历
     */
    private final Calendar mCalendar;

    /**
     * 设置不显示日
     */
    private boolean hasNoDay;
    /**
     * 设置不显示月
     */
    private boolean hasNoMonth;

    /**
     * 日期选择控件
     */
    private DatePicker datePicker;

    /**
     * Calls super first so the parent's mDatePicker exists before reflection reads it. The whole
     * API 24+ branch sits in one try block, so any reflection, cast or layout failure is swallowed
     * and the dialog keeps whatever state it had reached.
     */
    @SuppressLint("NewApi")
    public FixedHoloDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        this.context = context;
        // Read only by onDateChanged, which uses it to build the localized fallback title.
        this.mCalendar = Calendar.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                //利用反射修改DatePicker下面的DatePickerDelegate对象
                datePicker = (DatePicker) findField(DatePickerDialog.class, DatePicker.class, "mDatePicker").get(this);
                // findField tries the field name first and falls back to the first field whose
                // declared type is the delegate class.
                Field mDatePickerField = findField(DatePicker.class,
                        Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
                //获取 DatePickerDelegate 的对象
                Object mDatePickerDelegate = mDatePickerField.get(datePicker);
                Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
                // The swap and resizing run only when the current delegate is not already the
                // spinner one; otherwise the stock picker is left untouched.
                if (mDatePickerDelegate.getClass() != spinnerDelegateClass) {
                    // 将原来的DatePickerDelegate对象替换为新的DatePickerSpinnerDelegate的对象 ,DatePickerSpinnerDelegate才是我们常见的类似spinner形式的的datepicker
                    mDatePickerField.set(datePicker, null);
                    datePicker.removeAllViews();
                    // Looks up the (DatePicker, Context, AttributeSet, int, int) constructor; if
                    // no constructor has that signature, an exception is thrown and caught below.
                    Constructor<?> spinnerDelegateConstructor = spinnerDelegateClass
                            .getDeclaredConstructor(new Class[] { DatePicker.class, Context.class, AttributeSet.class,
                                    int.class, int.class });
                    spinnerDelegateConstructor.setAccessible(true);
                    mDatePickerField.set(datePicker, spinnerDelegateConstructor
                            .newInstance(new Object[] { datePicker, context, null,
                                    android.R.attr.datePickerStyle, 0 }));
                    // init applies the initial date to the new delegate and registers this dialog
                    // as its listener, so onDateChanged fires on spinner changes.
                    datePicker.init(year, monthOfYear, dayOfMonth, this);
                    // Child 0 of child 0 is taken to be the row of NumberPickers; any other view
                    // hierarchy throws a ClassCastException, which the catch absorbs.
                    LinearLayout layout = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        NumberPicker numberPicker = (NumberPicker) layout.getChildAt(i);
                        // Each spinner gets a fixed width of 200px and a right margin of 60px.
                        // Only the first also gets a 60px left margin, so both outer edges are
                        // padded while the gaps between spinners stay at 60px.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, ViewGroup
                                .LayoutParams.WRAP_CONTENT);
                        if (i == 0) {
                            layoutParams.leftMargin = 60;
                        }
                        else {
                            layoutParams.leftMargin = 0;
                        }
                        layoutParams.rightMargin = 60;
                        numberPicker.setLayoutParams(layoutParams);
                        // Child 0 of each NumberPicker is cast to its EditText and narrowed to
                        // 80px.
                        EditText input = (EditText) numberPicker.getChildAt(0);
                        input.setWidth(80);
                    }
                    datePicker.setCalendarViewShown(false);
                    datePicker.setSpinnersShown(true);
                }
            }
            catch (Exception e) {
            }
        }
        else {
            // Below API 24 the stock picker is used as is.
            datePicker = getDatePicker();
        }
    }

    /**
     * 设置日期选择框的显示类型：1 年月日，2 年月，3 年
     */
    public void setShowType(int showType) {
        // Stored before any visibility change so that onDateChanged picks the matching title
        // format.
        this.showType = showType;
        switch (showType) {
            // Type 3 hides the month, and setHasNoMonth(true) also calls setHasNoDay(true), so
            // hasNoDay ends up true as well.
            case 3: {
                setHasNoMonth(true);
            }
            break;
            // Type 2 shows the month and hides the day. Values other than 1 to 3 update showType
            // but change no visibility.
            case 2: {
                setHasNoMonth(false);
                setHasNoDay(true);

            }
            break;
            case 1: {
                setHasNoMonth(false);
                setHasNoDay(false);
            }
            break;
        }
    }


    /**
     * 当日期改变时 显示相应的格式
     */
    @Override
    public void onDateChanged(@NonNull DatePicker view, int year, int month, int day) {
        // The parent handles the change first; the local calendar is then set to the same year,
        // zero-based month and day.
        super.onDateChanged(view, year, month, day);
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        // The localized full date serves only as a fallback: it is overwritten when showType is 1,
        // 2 or 3. Example: showType 2 with month 0 yields a title ending in 1月, because the month
        // is zero-based.
        String text = DateUtils.formatDateTime(context, mCalendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY);
        switch (showType) {
            case 3: {
                text = year + "年";
            }
            break;
            case 2: {
                text = year + "年" + (month + 1) + "月";
            }
            break;
            case 1: {
                text = year + "年" + (month + 1) + "月" + day + "日";
            }
        }
        // The title is reset on every date change, so it always reflects the spinners.
        setTitle(text);

    }

    /**
     * 通过反射获取类的相应属性字段，按名称找不到时按类型查找
     */
    private Field findField(Class objectClass, Class fieldClass, String expectedName) {
        // getDeclaredField sees only fields declared on objectClass itself, not inherited ones.
        try {
            Field field = objectClass.getDeclaredField(expectedName);
            field.setAccessible(true);
            return field;
        }
        catch (NoSuchFieldException e) {}
        //按字段类型查找
        for (Field field : objectClass.getDeclaredFields()) {
            if (field.getType() == fieldClass) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }


    /**
     * 设置不显示日期控件
     */
    public void setHasNoDay(boolean hasNoDay) {
        this.hasNoDay = hasNoDay;
        // Hides or shows child 2 of the spinner row. Failures are only logged.
        if (this.hasNoDay) {
            try {
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isHasNoDay() {
        return hasNoDay;
    }


    public boolean isHasNoMonth() {
        return hasNoMonth;
    }


    /**
     * 设置不显示月份控件
     */
    public void setHasNoMonth(boolean hasNoMonth) {
        // Hiding the month also hides the day, through setHasNoDay(true) and again directly.
        // Showing the month leaves the day spinner and hasNoDay unchanged.
        this.hasNoMonth = hasNoMonth;
        if (hasNoMonth) {
            setHasNoDay(true);
            try {
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
