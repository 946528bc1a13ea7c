/*
 * Static helpers that turn strings, dates, durations and numbers into display text for the UI. The
 * blank checks differ in strictness: isNull accepts only null or "", isNullorSpace also accepts
 * whitespace-only text, and isNull2 and getString(String) also accept the literal "null" in any
 * case. Number output goes through the shared DecimalFormat fields; formatNum and
 * formatNumWithUnit first scale a value with changeNum, then format it. friendlyFormat turns a
 * past Date into relative Chinese wording such as 刚刚 or 昨天, using getDayDiff, isSameDay and
 * isSameYear.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class StringUtil {
    public static final boolean FALSE = false;

    private static final String UNKNOWN = "未知";

    /**
     * The comma pattern groups thousands, so 1234.5 with two decimals gives "1,234.50".
     * DecimalFormat rounds half-even by default.
     */
    private static DecimalFormat dfWithOnePrecision = new DecimalFormat("#,##0.0");//保留一位小数
    private static DecimalFormat dfWith2Precision = new DecimalFormat("#,##0.00");//保留两位小数
    private static DecimalFormat dfWithNoPrecision = new DecimalFormat("#,##0");;//保留零位小数

    /**
     * These patterns have no grouping separator, so 1234.5 with two decimals gives "1234.50".
     */
    private static DecimalFormat df_no_dot_WithOnePrecision = new DecimalFormat("###0.0");//保留一位小数
    private static DecimalFormat df_no_dot_With2Precision = new DecimalFormat("###0.00");//保留两位小数
    private static DecimalFormat df_no_dot_WithNoPrecision = new DecimalFormat("###0");;//保留零位小数


    /**
     * 验证字符串是否为空
     * @param str 待验证字符串
     * @return 测试结果，字符串为null或空，返回true
     */
    public static boolean isNull(String str) {
        return str == null || str.equals("");
    }

    /**
     * 增加验证空格
     * @param str 待验证字符串
     * @return 测试结果，字符串为null或空格或空，返回true
     */
    public static boolean isNullorSpace(String str) {
        return str == null || str.trim().equals("");
    }

    /**
     * 增加验证null
     * @param str 待验证字符串
     * @return 测试结果，字符串为null或空格或空或字符串“null”，返回true
     */
    public static boolean isNull2(String str) {
        return str == null || str.trim().equals("") || str.trim().equalsIgnoreCase("null");
    }

    /**
     * 判断字符串null，空格，空或字符串“null”，返回空字符串
     * @param str 待验证字符串
     * @return 字符串为空或空格或空或字符串“null”，返回空字符串
     */
    @Nullable
    public static String getString(String str) {
        return null == str || str.trim().equals("") || str.trim().equalsIgnoreCase("null") ? "" : str;
    }

    public static String showContent(String content) {
        // Only null or "" gives the placeholder; whitespace-only text is returned unchanged.
        return isNull(content) ? UNKNOWN : content;
    }

    public static String getString(int value, String defaultValue) {
        // Zero counts as "no value", so getString(0, "-") returns "-" and getString(5, "-")
        // returns "5".
        if (value == 0) {
            return defaultValue;
        } else {
            return Integer.toString(value);
        }
    }

    /**
     * 根据格式，格式化时间
     * @param date 待格式化时间
     * @param formatOfDate 格式日期
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date, String formatOfDate) {
        // A new SimpleDateFormat is built on each call. It uses the default locale and time zone,
        // and a null date gives "".
        return null != date ? new SimpleDateFormat(formatOfDate, Locale.getDefault()).format(date) : "";
    }

    private static boolean isSameDay(Date date1, Date date2) {
        // Compares calendar dates as local-time strings, so 23:59 and 00:01 on the next day are
        // different days.
        return formatDate(date1, "yyyy-MM-dd").equals(formatDate(date2, "yyyy-MM-dd"));
    }

    private static boolean isSameYear(Date date1, Date date2) {
        return formatDate(date1, "yyyy").equals(formatDate(date2, "yyyy"));
    }

    private static long getDayDiff(Date date1, Date date2) {
        final long MILLIS_OF_DAY = 1000 * 60 * 60 * 24;
        Calendar d1 = Calendar.getInstance();
        d1.setTime(date1);
        Calendar d2 = Calendar.getInstance();
        d2.setTime(date2);
        d1.set(Calendar.HOUR_OF_DAY, 0);
        d1.set(Calendar.MINUTE, 0);
        d1.set(Calendar.SECOND, 0);
        d1.set(Calendar.MILLISECOND, 0);
        d2.set(Calendar.HOUR_OF_DAY, 0);
        d2.set(Calendar.MINUTE, 0);
        d2.set(Calendar.SECOND, 0);
        d2.set(Calendar.MILLISECOND, 0);

        // Both times are moved to local midnight before subtracting, so only whole calendar days
        // count: Monday 23:50 to Wednesday 00:10 gives 2. Rounding absorbs daylight-saving days
        // that are 23 or 25 hours long. The result is positive when date2 is later.
        return Math.round((d2.getTime().getTime() - d1.getTime().getTime()) * 1D / MILLIS_OF_DAY);
    }

    /**
     * 格式化成 刚刚，xx分钟前，半小时前，xx小时前，x时x分，昨天，前天，xxxx年x月x日，x月x日 格式.
     *
     * @param date 待验证时间
     * @return 格式化后的 字符串
     */
    public static String friendlyFormat(Date date) {
        if (null == date) {
            return UNKNOWN;
        }
        Date today = new Date();
        // A date in the future is shown as "just now" instead of a negative span.
        if (today.before(date)) {
            return "刚刚";
        }
        // Whole calendar days back from today; more than two days shows the date, without the year
        // when it is the current year.
        int dayDiff = (int) getDayDiff(date, today);
        if (dayDiff > 0) {
            if (dayDiff > 2) {
                if (isSameYear(today, date)) {
                    return formatDate(date, "M月d日");
                } else {
                    return formatDate(date, "yyyy年M月d日");
                }
            } else if (dayDiff == 2) {
                return "前天";
            } else if (dayDiff == 1) {
                return "昨天";
            }
        }
        if (!isSameDay(today, date)) {
            return "昨天";
        }

        // Elapsed time is truncated to whole hours: 7h10m shows the clock time, such as "9时5分",
        // and 2h30m shows "2小时前".
        int hourSpan = (int) ((today.getTime() - date.getTime()) / (1000 * 60 * 60));
        if (hourSpan > 6) {
            return formatDate(date, "H时m分");
        } else if (hourSpan > 0) {
            return hourSpan + "小时前";
        } else {
            // Below one hour, whole minutes decide the wording: 2 minutes gives 刚刚, 10 gives
            // "10分钟前", and 45 gives 半小时前.
            int minSpan = (int) ((today.getTime() - date.getTime()) / (1000 * 60));
            if (minSpan < 3) {
                return "刚刚";
            } else if (minSpan < 30) {
                return minSpan + "分钟前";
            } else if (minSpan >= 30) {
                return "半小时前";
            } else {
                return UNKNOWN;
            }
        }
    }

    /**
     * 格式化持续时间.
     *
     * @param timespan the duration
     * @return 格式化后的 字符串
     */
    public static String getDuration(long timespan) {
        final long MILLIS_OF_SECOND = 1000;
        final long MILLIS_OF_MINUTE = MILLIS_OF_SECOND * 60;
        final long MILLIS_OF_HOUR = MILLIS_OF_MINUTE * 60;
        // Seconds and minutes wrap at 60, while hours do not wrap. For example, 3,723,000 ms gives
        // "1小时2分3秒", and 3,600,000 ms gives "1小时".
        long sec = (timespan / MILLIS_OF_SECOND) % 60;
        long min = (timespan / MILLIS_OF_MINUTE) % 60;
        long hour = (timespan / MILLIS_OF_HOUR);
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour);
            sb.append("小时");
        }
        if (min > 0) {
            sb.append(min);
            sb.append("分");
        }
        if (sec > 0) {
            sb.append(sec);
            sb.append("秒");
        }
        // Each zero part is left out, so anything under one second, or a negative span, gives just
        // "0".
        if (sb.length() == 0) {
            sb.append(0);
        }
        return sb.toString();
    }

    /**
     * 保留小数点，指定位数，
     * 0位为，整数
     * 1位为，小数点后一位
     * 2位为，小数点后两位
     *
     * @param value 待测量数值
     * @param type  保留位数
     * @return 测量后字符串
     */
    public static String getFormatWithDot(double value, int type) {
        String result = "";
        switch (type) {
            case Constant.PRECISION_ZERO:
                result = dfWithNoPrecision.format(value);//0代表没有小数点后面的数据
                break;
            case Constant.PRECISION_ONE:
                result = dfWithOnePrecision.format(value);//1代表小数点后面保留一位小数
                break;
            case Constant.PRECISION_TWO:
                result = dfWith2Precision.format(value);//2代表小数点后面保留2位小数
                break;
            default:
                // An unknown precision falls back to Double.toString with no grouping, so 1234.5
                // gives "1234.5".
                result = value + "";
                break;
        }

        return result;
    }

    /**
     * 保留小数点，指定位数，去掉小数点前面的 逗号
     * 0位为，整数
     * 1位为，小数点后一位
     * 2位为，小数点后两位
     *
     * @param value 待测量数值
     * @param type  保留位数
     * @return 测量后字符串
     */
    public static String getFormatWithNoDot(double value, int type) {
        String result = "";
        switch (type) {
            case Constant.PRECISION_ZERO:
                result = df_no_dot_WithNoPrecision.format(value);//0代表没有小数点后面的数据
                break;
            case Constant.PRECISION_ONE:
                result = df_no_dot_WithOnePrecision.format(value);//1代表小数点后面保留一位小数
                break;
            case Constant.PRECISION_TWO:
                result = df_no_dot_With2Precision.format(value);//2代表小数点后面保留2位小数
                break;
            default:
                // Same fallback as getFormatWithDot: the raw Double.toString text.
                result = value + "";
                break;
        }

        return result;
    }

    /**
     * 超过一万按万或亿换算，不显示单位
     *
     * @param num       待格式化数字
     * @param precision 精度
     * @return 格式化后的字符串
     */
    public static String formatNum(double num, int precision) {
        // Values of 10,000 or more always use two decimals after scaling, and the caller's
        // precision applies only below 10,000. For example, 123456 gives "12.35", and 250,000,000
        // gives "2.50", with no unit shown.
        if (num >= Math.pow(10, 8)) {
            return getFormatWithDot(changeNum(num), Constant.PRECISION_TWO);
        } else {
            if (num < 10000) {
                return getFormatWithDot(changeNum(num), precision);
            } else {
                return getFormatWithDot(changeNum(num), Constant.PRECISION_TWO);
            }
        }
    }

    /**
     * 跟据不同的格式，如“完成度：100%”，showWithUnit为是否需要单位，value为数字，precision 精度，%为单位
     *
     * @param showWithUnit 是否添加单位    true，有
     * @param value        待格式数字
     * @param precision    精度
     * @param unit         单位
     * @return 格式化后的字符串
     */
    public static String showNumWithUnit(boolean showWithUnit, double value, int precision, String unit) {
        // With units, 123456 and "元" give "12.35万元". Without units, the raw value is formatted at
        // the given precision and then "元" is appended.
        return (showWithUnit ? formatNumWithUnit(value, precision) : getFormatWithDot(value, precision)) + unit;
    }


    @NonNull
    public static String formatNumWithUnit(double num, int precision) {
        // Uses the same thresholds as formatNum but adds 万 or 亿. Negative values always take the
        // under-10,000 branch and are not scaled.
        if (num >= Math.pow(10, 8)) {
            return getFormatWithDot(changeNum(num), Constant.PRECISION_TWO) + "亿";
        } else {
            if (num < 10000) {
                return getFormatWithDot(changeNum(num), precision);
            } else {
                return getFormatWithDot(changeNum(num), Constant.PRECISION_TWO) + "万";
            }
        }
    }

    /**
     * 超过一万按万换算，超过一亿按亿换算
     *
     * @param num 待换算数字
     * @return 换算后的数字
     */
    private static double changeNum(double num) {
        // Divides by 100,000,000 from one hundred million upward, or by 10,000 from ten thousand
        // upward, so 56,789 becomes 5.6789.
        if (num >= Math.pow(10, 8)) {
            return num / Math.pow(10, 8);
        } else {
            if (num < 10000) {
                return num;
            } else {
                return num / 10000;
            }
        }
    }

    /**
     * 超过一万需要显示单位
     *
     * @param num       待格式数字
     * @param view_unit 单位控件
     */
    public static void changeUnit(double num, @NonNull TextView view_unit) {
        // The threshold matches the one in formatNum, so the separate unit view is shown only when
        // that number has been scaled.
        if (num < 10000) {
            view_unit.setVisibility(View.GONE);
        } else {
            view_unit.setVisibility(View.VISIBLE);
        }
    }


    public static long getMaxNum() {
        // 10^6, i.e. 1,000,000.
        return (long) Math.pow(10, 6);
    }

    public static String join(Map<String, String> map, String separator, String showSplit) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The showSplit separator goes between entries, not before the first one. So {a=1,
            // b=2} with "=" and "&" gives "a=1&b=2", in the map's iteration order, and an empty
            // map gives "".
            sb.append(i == 0 ? "" : showSplit).append(entry.getKey()).append(separator).append(entry.getValue());
            i++;
        }
        return sb.toString();
    }
}
