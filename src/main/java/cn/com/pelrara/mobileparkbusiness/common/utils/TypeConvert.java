/*
 * Parsing helpers that return a caller-given default, or null in the case of split, instead of
 * throwing. Each one catches every Exception, including the NullPointerException raised for a null
 * input, so bad input never reaches the caller.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class TypeConvert {

    private static final String TAG = "[ViewInitHelper]";//日志的标识

    public static int parseInt(String s, int defVal) {

        // The default is set first and is replaced only if parsing succeeds, so parseInt("12a", 5)
        // returns 5.
        int theResult = defVal;

        try {
            theResult = Integer.parseInt(s);
        } catch (Exception e) {

        }
        return theResult;
    }

    public static long parseLong(String s, long defVal) {
        long theResult = defVal;
        try {
            theResult = Long.parseLong(s);
        } catch (Exception e) {

        }
        return theResult;
    }

    public static double parseDouble(String theStr, double defVal) {
        double theResult = defVal;
        try {
            theResult = Double.parseDouble(theStr);
        } catch (Exception e) {

        }
        return theResult;
    }


    /**
     * 将str 转为 float类型
     *
     * @param theStr 待转换字符串
     * @param defVal 转换失败时的默认值
     * @return 转换结果
     */
    public static float parseFloat(String theStr, float defVal) {
        float theResult = defVal;
        try {
            theResult = Float.parseFloat(theStr);
        } catch (Exception e) {

        }
        return theResult;
    }

    /**
     * 根据分隔符分割字符串， 不会抛出异常，注意：空字符的分隔符会拆成单个字符
     *
     * @param str   待分割字符串
     * @param split 分隔符
     * @return 离散的字符串数组
     */
    @Nullable
    public static String[] split(@Nullable final String str, @NonNull String split) {
        String[] retArray = null;
        // Null or "" input gives null, not an empty array.
        if (str != null && !"".equals(str)) {
            try {
                // String.split treats split as a regular expression, so "." matches every
                // character and "a.b" gives an empty array. An invalid pattern is caught and gives
                // null. Trailing empty strings are dropped.
                retArray = str.split(split);
            } catch (Exception e) {

            }
        }
        return retArray;
    }
}
