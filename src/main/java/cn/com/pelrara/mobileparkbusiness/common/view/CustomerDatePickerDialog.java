/*
 * Date picker dialog that passes the app's MyDatePickerDialogTheme style and the starting date to
 * FixedHoloDatePickerDialog; all other behaviour comes from that parent class.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.content.Context;

import cn.com.pelrara.mobileparkbusiness.R;

/**
 * 统计页的日期选择框：使用应用的日期选择主题，按 setShowType 显示年月日/年月/年
 */
public class CustomerDatePickerDialog extends FixedHoloDatePickerDialog {

    public CustomerDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, R.style.MyDatePickerDialogTheme, listener, year, monthOfYear, dayOfMonth);
    }
}
