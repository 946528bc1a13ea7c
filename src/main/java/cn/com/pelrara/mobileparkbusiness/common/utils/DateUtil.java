/*
 * Converts between Date values and text, and computes the start and end of hours, days,
 * Monday-to-Sunday weeks, months and years for report ranges and titles. Most boundary helpers
 * truncate a date by formatting it with a day or hour pattern and parsing the text back. When an
 * end point is needed they append a fixed time such as 23:59:59 first, and on a parse failure they
 * return the input unchanged. getStartAndEndTime turns a view type and a date into boundary
 * strings, and showDateTitle matches a start/end pair against the same boundaries with exact
 * millisecond equality to pick a label. dataBetween and formatFriendly render elapsed time as
 * Chinese day/hour/minute text. State lives in the static formatter instances and in the server
 * time offset that getCurDate reads through UserConfig.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String TAG = "DateUtil";
    private static final String DF_00_00_00 = " 00:00:00";
    private static final String DF_23_59_59 = " 23:59:59";

    public static final String DF_YYYY_MM = "yyyy-MM";
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DF_YY = "yyyy";
    public static final String DF_MM_DD = "MM-dd";

    /**
     * Fixed millisecond spans: month is taken as 31 days and year as 12 of those (372 days), so
     * formatFriendly and dataBetween use these approximations rather than calendar lengths.
     */
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年


    public static final int IN_SEVEN_DAYS = -7;
    public static final int DATETYPE_CUR_DAY = 1;
    public static final int DATETYPE_CUR_WEEK = 2;
    public static final int DATETYPE_CUR_MONTH = 3;
    public static final int DATETYPE_IN_SEVEN_DAYS = 4;
    public static final int DATETYPE_CUR_YEAR = 5;


    /**
     * The truncation helpers below share shortSdf and longSdf: formatting with shortSdf and
     * reparsing gives local midnight, and appending a time suffix before parsing with longSdf pins
     * an exact second. hourSdf plays the same role for hour boundaries.
     */
    private static final SimpleDateFormat hourSdf = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
    private static final SimpleDateFormat shortSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat longSdf = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS,Locale.getDefault());

    /**
     * Compact patterns that formatViewStrDate uses as keys, plus label patterns that append 时, 日
     * or 月 after the hour, day or month number.
     */
    public static final SimpleDateFormat hourSdf1 = new SimpleDateFormat("yyyyMMddHH",Locale.getDefault());
    public static final SimpleDateFormat hourSdf3 = new SimpleDateFormat("HH时",Locale.getDefault());
    public static final SimpleDateFormat daySdf1 = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
    public static final SimpleDateFormat daySdf3 = new SimpleDateFormat("dd日",Locale.getDefault());
    public static final SimpleDateFormat monthSdf1 = new SimpleDateFormat("yyyyMM",Locale.getDefault());
    public static final SimpleDateFormat monthSdf2 = new SimpleDateFormat("MM月",Locale.getDefault());
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy",Locale.getDefault());


    @Nullable
    public static String formatFriendly(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        // Each branch uses a strict greater-than, so an exact boundary falls to the next smaller
        // unit. A diff of exactly one day is not greater than day and yields 24个小时前, while 90
        // minutes gives 5400000 / 3600000 = 1 hour. A future date gives a negative diff and falls
        // through to 刚刚.
        long diff = new Date().getTime() - date.getTime();
        long r;
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    @Nullable
    public static Date parse(String strDate) {
        // Delegates with the pattern text of Format.DATA_FORMAT_YMD_EN; a parse failure becomes
        // null in the two-argument overload.
        return parse(strDate, Format.DATA_FORMAT_YMD_EN.toString());
    }

    @Nullable
    public static Date strToFormatDate(@Nullable String str, @NonNull String format){
        if (str == null){
            return null;
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format,Locale.getDefault());
            // The ParsePosition overload returns null instead of throwing on failure and ignores
            // trailing text. A full date-time string parsed with yyyy-MM-dd therefore gives that
            // day's midnight, and showDateTitle relies on this to drop the time part.
            return  formatter.parse(str, new ParsePosition(0));
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static Date strToDate(String str){
        // Day-only parse: any time after the date is ignored and the result is local midnight.
        return strToFormatDate(str,DF_YYYY_MM_DD);
    }

    /**
     * 将Date转成格式时间 date为空时返回空
     */
    public static String dateToFormatStr(@Nullable Date date,@NonNull String format){
        if (date == null){
            return null;
        }
        // A new formatter is built per call, so callers can pass any pattern.
        SimpleDateFormat formatter = new SimpleDateFormat(format,Locale.getDefault());
        return formatter.format(date);
    }

    @Nullable
    public static String dateToFormatStr(Date date){
        // Defaults to the full yyyy-MM-dd HH:mm:ss pattern.
        return dateToFormatStr( date,DF_YYYY_MM_DD_HH_MM_SS);
    }

    public static Date parse(String strDate, @NonNull String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format,Locale.getDefault());
        try {
            // Unlike strToFormatDate, the whole-string parse throws ParseException when the text's
            // start does not match; the exception is logged and turned into null.
            return formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * 获取给定日期加上num+1天后那天的开始时间00:00:00
     *
     * @param date 给定的日期
     * @param num  增加的天数
     * @return 返回的日期
     */
    public static Date getDateBeforeOrAfterDays(Date date, int num) {
        Calendar ca = Calendar.getInstance();
        Date endTime = date;
        ca.setTime(endTime);
        // Calendar is lenient by default, so a day number past the month's end rolls into the next
        // month. With num 0 the result is midnight of the following day; with num -1 it is
        // midnight of the given day.
        ca.set(Calendar.DATE, ca.get(Calendar.DATE) + num + 1);
        try {
            // Reformatting to yyyy-MM-dd and appending 00:00:00 drops the time of day. If the
            // parse fails, endTime still holds the original date and is returned as is.
            endTime = longSdf.parse(shortSdf.format(ca.getTime()) + DF_00_00_00);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * 获取当天的开始时间点
     *
     * @param date
     * @return
     */
    public static Date getCurrentDayStartTime(Date date) {
        Date startTime = date;
        try {
            // Format then reparse with the day-only pattern to get local midnight of the same day;
            // on failure the input is returned unchanged.
            startTime = shortSdf.parse(shortSdf.format(startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * 获取当天的结束时间点
     *
     * @param date
     * @return
     */
    public static Date getCurrentDayEndTime(Date date) {
        Date endTime = date;
        try {
            // The end of day is pinned at 23:59:59 with zero milliseconds, and showDateTitle
            // compares against exactly this value.
            endTime = longSdf.parse(shortSdf.format(endTime) + DF_23_59_59);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * 获取方法调用当天所在周 周1的第一秒时 作为开始时间
     *
     * @return
     */
    public static Date getCurrentWeekDayStartTime() {
        // Reads the device clock through Calendar, not the server-adjusted getCurDate.
        Calendar cal = Calendar.getInstance();
        try {

            // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Subtracting one and mapping
            // Sunday to 7 numbers Monday 1 through Sunday 7, so weeks run Monday to Sunday.
            int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (weekday == 0) {
                weekday = 7;
            }
            // Steps back weekday - 1 days: on Wednesday (3) it adds -2 to reach Monday, and on
            // Sunday (7) it adds -6, reaching the Monday before rather than the next one.
            cal.add(Calendar.DATE, -weekday + 1);
            // On a parse failure the calendar keeps the shifted day with the current time of day.
            cal.setTime(longSdf.parse(shortSdf.format(cal.getTime()) + DF_00_00_00));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal.getTime();
    }

    /**
     * 获取方法调用当天所在周 周日的最后一秒时 作为结束时间
     *
     * @return
     */
    public static Date getCurrentWeekDayEndTime() {
        Calendar cal = Calendar.getInstance();
        try {

            int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (weekday == 0) {
                weekday = 7;
            }
            // Steps forward 7 - weekday days: Wednesday adds 4 to reach Sunday, and Sunday adds 0.
            cal.add(Calendar.DATE, -weekday + 7);
            cal.setTime(longSdf.parse(shortSdf.format(cal.getTime()) + DF_23_59_59));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal.getTime();
    }

    // 获取当月的 第一天
    public static Date getCurrentMonthStartTime(Date date) {
        Date time = date;
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        try {
            c.set(Calendar.DAY_OF_MONTH, 1);
            // The reparse drops the time, giving local midnight on the 1st of the date's month.
            time = shortSdf.parse(shortSdf.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    // 获取当月的 最后一天
    public static Date getCurrentMonthEndTime(Date date) {
        Date time = date;
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        try {
            // Moving to the 1st first keeps the month add from clamping the day. One month ahead
            // and one day back then lands on the last day; a 30-day month goes 1 → 1st of next
            // month → 30.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, 1);
            c.add(Calendar.DAY_OF_MONTH, -1);
            time = longSdf.parse(shortSdf.format(c.getTime()) + DF_23_59_59);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取到年初的日期
     *
     * @param date
     * @return
     */
    public static Date getCurrentYearStartTime(Date date) {
        Date time = date;
        Calendar c = Calendar.getInstance();
        c.setTime(time);

        try {
            // January 1 of the date's year at local midnight.
            c.set(Calendar.MONTH, Calendar.JANUARY);
            c.set(Calendar.DAY_OF_MONTH, 1);
            time = shortSdf.parse(shortSdf.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 获取到五年前年初的日期
     *
     * @param date
     * @return
     */
    private static Date get5YearBeforeStartTime(Date date) {
        Date time = date;
        Calendar c = Calendar.getInstance();
        c.setTime(time);

        try {

            c.set(Calendar.MONTH, Calendar.JANUARY);
            c.set(Calendar.DAY_OF_MONTH, 1);
            // January 1 five years before the date's year; getStartAndEndTime reaches this only
            // for dateType 4.
            c.add(Calendar.YEAR, -5);
            time = shortSdf.parse(shortSdf.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @return
     * @Description: 获取当前年的最后时间点 即12月31日 23:59:59
     * @param: date:获取时间的具体值
     */
    public static Date getCurrentYearEndTime(Date date) {
        Date time = date;
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        try {
            // December always has 31 days, so fixing the day at 31 is valid in every year.
            c.set(Calendar.MONTH, Calendar.DECEMBER);
            c.set(Calendar.DAY_OF_MONTH, 31);
            time = longSdf.parse(shortSdf.format(c.getTime()) + DF_23_59_59);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @NonNull
    public static String dataBetween(@Nullable String start, @Nullable String end) {
        if (start == null || end == null) {
            return "未知";
        }
        try {
            // Both strings must start with text matching yyyy-MM-dd HH:mm:ss. Otherwise
            // ParseException is thrown and the catch below answers 0分钟.
            long from = longSdf.parse(start).getTime();
            long to = longSdf.parse(end).getTime();
            long intervalMilliSecond = to - from;

            long intervalHour = 0;
            // This local double shadows the class constant minute; hour and day below still refer
            // to the class spans.
            double minute = 0.0;
            long days = intervalMilliSecond / day;
            // A start later than the end gives 未知; equal times continue and end in 0分钟.
            if (intervalMilliSecond<0) {
                return "未知";
            }
            long intervalMilliSeconds = intervalMilliSecond - (days * day);
            intervalHour = intervalMilliSeconds / hour;
            // The leftover after whole days and hours, as a fractional minute count that is
            // rounded up below.
            minute = (intervalMilliSeconds - intervalHour * hour)
                    / (1000.0 * 60);
            // Fractional minutes round up with Math.ceil. A remainder above 59 minutes (such as
            // 59.5) rounds to the next hour, and 23 hours plus such a remainder rounds to the next
            // day. For 90061000 ms: 1 day, 3661000 ms left, 1 hour, 61000 ms = 1.02 minutes,
            // ceiling 2, giving 1天1小时2分钟.
            if (days > 0) {
                if (intervalHour > 0) {
                    if (intervalHour == 23) {
                        if (minute > 0) {
                            if (minute > 59) {
                                return (days + 1) + "天";
                            } else {
                                return days + "天" + intervalHour
                                        + "小时" + (long) Math.ceil(minute) + "分钟";
                            }
                        } else {
                            return days + "天" + intervalHour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            if (minute > 59) {
                                return days + "天" + (intervalHour + 1)
                                        + "小时";
                            } else {
                                return days + "天" + intervalHour
                                        + "小时" + (long) Math.ceil(minute) + "分钟";
                            }
                        } else {
                            return days + "天" + intervalHour + "小时";
                        }
                    }
                } else {
                    if (minute > 0) {
                        if (minute > 59) {
                            return  days + "天"+  (intervalHour + 1) + "小时";
                        } else {
                            return days + "天" + intervalHour + "小时"
                                    + (long) Math.ceil(minute) + "分钟";
                        }
                    } else {
                        return days + "天";
                    }
                }
            } else {
                if (intervalHour > 0) {
                    if (intervalHour == 23) {
                        if (minute > 0) {
                            if (minute > 59) {
                                // With zero days, days + 1 is 1, so 23 hours plus a remainder
                                // above 59 minutes shows as 1天.
                                return (days + 1) + "天";
                            } else {
                                return intervalHour + "小时"
                                        + (long) Math.ceil(minute) + "分钟";
                            }
                        } else {
                            return intervalHour + "小时";
                        }
                    } else {
                        if (minute > 0) {
                            if (minute > 59) {
                                return (intervalHour + 1) + "小时";
                            } else {
                                return intervalHour + "小时"
                                        + (long) Math.ceil(minute) + "分钟";
                            }
                        } else {
                            return intervalHour + "小时";
                        }
                    }
                } else {
                    // Under one hour, 30 seconds gives 0.5 minutes, ceiling 1, so 1分钟; only an
                    // exactly zero interval reaches 0分钟.
                    if (minute > 0) {
                        if (minute > 59) {
                            return (intervalHour + 1) + "小时";
                        } else {
                            return (long) Math.ceil(minute) + "分钟";
                        }
                    } else {
                        return "0分钟";
                    }
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
            // 解析失败时按零间隔处理
            return "0分钟";
        }
    }

    /**
     * Applies the same ladder as the string overload directly to a millisecond span.
     */
    public static String dataBetween(long millisecond) {
        // days, hours and minutes are counts; day and hour are the class millisecond spans.
        long days = millisecond / day;
        long hours = millisecond - (days * day);
        hours = hours / hour;
        double minutes = (millisecond - days * day - hours
                * hour)
                / (1000.0 * 60);
        // Negative spans return 未知 before any of the values computed above reach the result.
        if (millisecond < 0) {
            return "未知";
        }

        if (days > 0) {
            if (hours > 0) {
                if (hours == 23) {
                    if (minutes > 0) {
                        if (minutes > 59) {
                            return (days + 1) + "天";
                        } else {
                            return days + "天" + hours
                                    + "小时" + (long) Math.ceil(minutes) + "分钟";
                        }
                    } else {
                        return days + "天" + hours + "小时";
                    }
                } else {
                    if (minutes > 0) {
                        if (minutes > 59) {
                            return days + "天" + (hours + 1)
                                    + "小时";
                        } else {
                            return days + "天" + hours
                                    + "小时" + (long) Math.ceil(minutes) + "分钟";
                        }
                    } else {
                        return days + "天" + hours + "小时";
                    }
                }
            } else {
                if (minutes > 0) {
                    if (minutes > 59) {
                        // With no whole hours, a remainder above 59 minutes shows as the days plus
                        // one hour.
                        return (days) + "天" + (hours + 1) + "小时";
                    } else {
                        return days + "天" + hours + "小时"
                                + (long) Math.ceil(minutes) + "分钟";
                    }
                } else {
                    return days + "天";
                }
            }
        } else {
            if (hours > 0) {
                if (hours == 23) {
                    if (minutes > 0) {
                        if (minutes > 59) {
                            return (days + 1) + "天";
                        } else {
                            return hours + "小时"
                                    + (long) Math.ceil(minutes) + "分钟";
                        }
                    } else {
                        return hours + "小时";
                    }
                } else {
                    if (minutes > 0) {
                        if (minutes > 59) {
                            return (hours + 1) + "小时";
                        } else {
                            return hours + "小时"
                                    + (long) Math.ceil(minutes) + "分钟";
                        }
                    } else {
                        return hours + "小时";
                    }
                }
            } else {
                if (minutes > 0) {
                    if (minutes > 59) {
                        return (hours + 1) + "小时";
                    } else {
                        return (long) Math.ceil(minutes) + "分钟";
                    }
                } else {
                    return "0分钟";
                }
            }
        }
    }



    @Nullable
    private static String dateTimeToStr(Date date) {
        // A null date gives null through dateToFormatStr.
        return dateToFormatStr(date, DF_YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * 获取当前小时的开始时间  ***:00:00
     * @param date
     * @return
     */
    private static Date getCurrentHourStartTime(Date date) {
        Date time = date;
        try {
            // hourSdf keeps the date and hour, so appending :00:00 and reparsing with longSdf
            // yields the start of that hour, or the input on failure.
            time = longSdf.parse(hourSdf.format(time) + ":00:00") ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取当前小时的结束时间 ***:59:59
     * @param date
     * @return
     */
    private static Date getCurrentHourEndTime(Date date) {
        Date time = date;
        try {
            // Same as the hour start helper, but pins the last second of the hour.
            time = longSdf.parse(hourSdf.format(time) + ":59:59");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatViewStrDate(Date date,int viewType){
        String result ;
        // View types select compact keys: hour yyyyMMddHH, day yyyyMMdd, month yyyyMM and year
        // yyyy. Any other type falls back to the day key.
        switch (viewType){
            case Constant.TYPE_VIEW_HOUR:
                result = hourSdf1.format(date);
                break;
            case Constant.TYPE_VIEW_DAY:
                result = daySdf1.format(date);
                break;
            case Constant.TYPE_VIEW_MONTH:
                result = monthSdf1.format(date);
                break;
            case Constant.TYPE_VIEW_YEAT:
                result = yearFormat.format(date);
                break;
            default:
                result =  daySdf1.format(date);
        }
        return result;
    }

    /**
     * 获取给定时间点 对应类型时间的开始 或 结束点时间
     * @param dateType 类型
     * @param date 给定时间
     * @param isTimeStart true 为开始点 false 为结束点
     * @return
     */
    @Nullable
    public static String getStartAndEndTime(int dateType,Date date,boolean isTimeStart){
        // Unmatched types leave this empty string as the result.
        String result ="";
        switch (dateType) {
            case Constant.TYPE_VIEW_HOUR:
                // Each case picks the start or end helper and formats the result as yyyy-MM-dd
                // HH:mm:ss.
                result = dateTimeToStr(isTimeStart ? getCurrentHourStartTime(date) : getCurrentHourEndTime(date));
                break;
            case Constant.TYPE_VIEW_DAY:
                result = dateTimeToStr(isTimeStart ? getCurrentDayStartTime(date) : getCurrentDayEndTime(date));
                break;
            case Constant.TYPE_VIEW_MONTH:
                result = dateTimeToStr(isTimeStart ? getCurrentMonthStartTime(date) : getCurrentMonthEndTime(date));
                break;
            case Constant.TYPE_VIEW_YEAT:
                result = dateTimeToStr(isTimeStart ? getCurrentYearStartTime(date) : getCurrentYearEndTime(date));
                break;
            // This literal compiles next to the Constant cases, so none of those constants equals
            // 4. The range runs from January 1 five years back to the end of the date's year.
            case 4:
                result = dateTimeToStr(isTimeStart ? get5YearBeforeStartTime(date) : getCurrentYearEndTime(date));
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 给定时间对应类型是否为当前周期
     * @param date 指定时间
     * @param viewType 类型(日、月、年)
     * @return
     */
    public static boolean isCurDateForViewType(@NonNull Date date,int viewType){

        // Compared against the device clock, not getCurDate.
        Date curDate = new Date();
        switch (viewType) {
            case Constant.TYPE_VIEW_DAY:
                // The deprecated Date getters read local calendar fields, and getYear's offset
                // cancels because both sides use it. TYPE_VIEW_HOUR and any other type fall
                // through to false.
                if (date.getYear()==curDate.getYear()&&date.getMonth()==curDate.getMonth()&&date.getDate()==curDate.getDate()){
                    return true;
                }else {
                    return false;
                }
            case Constant.TYPE_VIEW_MONTH:
                if (date.getYear()==curDate.getYear()&&date.getMonth()==curDate.getMonth()){
                    return true;
                }else{
                    return false;
                }
            case Constant.TYPE_VIEW_YEAT:
                if (date.getYear()==curDate.getYear()){
                    return true;
                }else{
                    return false;
                }
        }
        return false;
    }

    /**
     * 基于时间同步获取当前时间
     *
     * @return
     */
    public static Date getCurDate() {
        Date morenCurDate = new Date();
        //加上与服务器的时间差
        morenCurDate.setTime(morenCurDate.getTime() + Long.parseLong(UserConfig.getSystimeSpan()));
        return morenCurDate;
    }

    /**
     * 两个时间是否相等
     * @param oneDate
     * @param otherDate
     * @return
     */
    private static boolean isDateEqual(@NonNull Date oneDate,@NonNull Date otherDate) {
        // Exact millisecond equality: showDateTitle matches a boundary only when the input carries
        // exactly that second with zero milliseconds.
        return (oneDate.getTime() - otherDate.getTime()) == 0;
    }

    /**
     * 精确到天、月、年的时间范围的标题显示
     * @param startTimeStr
     * @param endTimeStr
     * @return
     */
    @Nullable
    public static String showDateTitle(String startTimeStr, String endTimeStr) {
        String strTime = null;
        String sDate = "yyyy-MM-dd HH:mm:ss";
        // Both inputs must be full date-time strings; if either fails to parse, the method returns
        // null.
        Date startTime = strToFormatDate(startTimeStr, sDate);
        Date endTime = strToFormatDate(endTimeStr, sDate);
        //返回空代表时间转换失败
        if (startTime == null || endTime == null) {
            return strTime;
        }
        // The current year comes from the server-adjusted clock, while the week boundaries used
        // later come from the device clock.
        String presentYear = dateToFormatStr(getCurDate(), DF_YY);
        String startYear = dateToFormatStr(startTime,DF_YY);
        if (!presentYear.equals(startYear)) {
            //并非今年
            if (isDateEqual(endTime,getCurrentYearEndTime(endTime)) && isDateEqual(startTime,getCurrentYearStartTime(startTime)) && startYear.equals(dateToFormatStr(endTime,DF_YY))) {
                //整年，显示成 yyyy年
                sDate = startYear + Base.getResources().getString(R.string.year);
                // sDate is reused here and holds the year followed by the year resource string,
                // not a pattern.
                strTime = sDate;
            } else if (isDateEqual(getCurrentMonthStartTime(startTime), getCurrentMonthStartTime(endTime))) {
                // Same calendar month: a span from the 1st to the last day's 23:59:59 shows as
                // yyyy-MM; anything else shows as one day or a yyyy-MM-dd range.
                if (isDateEqual(endTime,getCurrentMonthEndTime(endTime)) && isDateEqual(startTime,getCurrentMonthStartTime(startTime))) {
                    sDate = DF_YYYY_MM;
                    // Reparsing the raw string with the day-only pattern drops the time before
                    // reformatting.
                    Date strToDate = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                    strTime = dateToFormatStr(strToDate, sDate);
                } else {
                    // Both dates share a month here, so equal MM-dd means the same day and only
                    // one date is shown.
                    if (dateToFormatStr(startTime,DF_MM_DD).equals(dateToFormatStr(endTime,DF_MM_DD))) {
                        sDate = DF_YYYY_MM_DD;
                        Date strToDate = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                        strTime = dateToFormatStr(strToDate, sDate);
                    } else {
                        sDate = DF_YYYY_MM_DD;
                        Date timeStartt = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                        strTime = dateToFormatStr(timeStartt, sDate) + "~" + dateToFormatStr(strToFormatDate(endTimeStr, DF_YYYY_MM_DD), sDate);
                    }
                }
            } else {
                // Spans over different months show both days as yyyy-MM-dd joined by ~.
                sDate = DF_YYYY_MM_DD;
                Date timeStart = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                strTime = dateToFormatStr(timeStart, sDate) + "~" + dateToFormatStr(strToFormatDate(endTimeStr, DF_YYYY_MM_DD), sDate);
            }
        } else {
            //今年：整年或从年初到今天，显示今年
            if (!((isDateEqual(endTime,getCurrentYearEndTime(endTime)) || isDateEqual(endTime,getCurrentDayEndTime(getCurDate()))) && isDateEqual(startTime,getCurrentYearStartTime(startTime)))) {
                //是同一个月
                if (isDateEqual(getCurrentMonthStartTime(startTime), getCurrentMonthStartTime(endTime))) {
                    // Within one month, a whole month or the 1st to today's end counts as a month
                    // label; anything else goes on to the week test.
                    if (!((isDateEqual(endTime,getCurrentMonthEndTime(endTime)) || isDateEqual(endTime,getCurrentDayEndTime(getCurDate()))) && isDateEqual(startTime,getCurrentMonthStartTime(startTime)))) {
                        //整周或从周一到今天，显示本周
                        if (!((isDateEqual(endTime,getCurrentWeekDayEndTime()) || isDateEqual(endTime,getCurrentDayEndTime(getCurDate()))) && isDateEqual(startTime,getCurrentWeekDayStartTime()))) {
                            // Neither a whole week nor Monday to today: a single day shows as
                            // MM-dd, several days as an MM-dd range.
                            if (dateToFormatStr(startTime,DF_MM_DD).equals(dateToFormatStr(endTime,DF_MM_DD))) {
                                sDate = DF_MM_DD;
                                Date strToDate = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                                strTime = dateToFormatStr(strToDate, sDate);
                            } else {
                                sDate = DF_MM_DD;
                                Date timeStart = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                                strTime = dateToFormatStr(timeStart, sDate) + "~" + dateToFormatStr(strToFormatDate(endTimeStr, DF_YYYY_MM_DD), sDate);
                            }
                        } else {
                            // A start on this week's Monday with an end on Sunday or today's end
                            // gives the this_week resource string.
                            strTime =  Base.getResources().getString(R.string.this_week);
                        }
                    } else if (isDateEqual(startTime,getCurrentMonthStartTime(getCurDate()))) {
                        // A month-shaped span starting on the current month's 1st is labelled as
                        // this month; an earlier month of this year falls to yyyy-MM.
                        strTime =  Base.getResources().getString(R.string.this_month);
                    } else {
                        //整月，显示 yyyy-MM
                        sDate = DF_YYYY_MM;
                        Date strToDate = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                        strTime = dateToFormatStr(strToDate, sDate);
                    }
                } else {
                    //跨月，显示 MM-dd~MM-dd
                    sDate = DF_MM_DD;
                    Date timeStart = strToFormatDate(startTimeStr, DF_YYYY_MM_DD);
                    // Spans that cross months within the current year drop the year and show
                    // MM-dd~MM-dd.
                    strTime = dateToFormatStr(timeStart, sDate) + "~" + dateToFormatStr(strToFormatDate(endTimeStr, DF_YYYY_MM_DD), sDate);
                }
            } else {
                // A start on January 1 with an end on the year's last second or today's end gives
                // the this_year string.
                strTime =  Base.getResources().getString(R.string.this_year);
            }
        }
        return strTime;
    }


    /**
     * 判断结束时间是否早于开始时间
     */
    public static boolean isDateBefore(String startTime, String endTime) {
        try {
            // True only when the end is strictly earlier; equal times and strings that fail to
            // parse both give false.
            long from = longSdf.parse(startTime).getTime();
            long to = longSdf.parse(endTime).getTime();
            long intervalMilliSecond = to - from;
            return intervalMilliSecond < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
