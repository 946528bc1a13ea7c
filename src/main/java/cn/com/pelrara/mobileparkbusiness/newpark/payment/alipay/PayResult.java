/*
 * Splits the raw Alipay result string into its three fields when the object is built. A field that
 * is missing, or null or empty input, leaves its getter returning null. Example:
 * "resultStatus={9000};memo={};result={a;b}" gives resultStatus "9000", memo "" and result "a;b".
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * 解析 PayTask.pay 返回的字符串，如 "resultStatus={9000};memo={...};result={...}"，
 * 各字段顺序不定；result 中可含有 ";" 和 "}"，所以一个值取到下一个 ";key={" 之前的最后一个 "}"。
 */
public class PayResult {
    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
        result = getValue(rawResult, "result");
    }

    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start;
        // A key at the very start has no ";" before it.
        if (raw.startsWith(prefix)) {
            start = 0;
        } else {
            start = raw.indexOf(";" + prefix);
            if (start < 0) {
                return null;
            }
            // Steps past the ";" to the start of the key.
            start++;
        }
        start += prefix.length();
        // 值在下一个字段开始处或字符串末尾结束
        int end = raw.length();
        // The search starts after this value's opening brace, so this key's own prefix is not
        // matched again; the nearest following key of any kind ends the value.
        for (String other : KEYS) {
            int next = raw.indexOf(";" + other + "={", start);
            if (next >= 0 && next < end) {
                end = next;
            }
        }
        // The last "}" before that end is taken, so braces inside the value are kept.
        int close = raw.lastIndexOf('}', end - 1);
        // With no closing brace inside the range, the value is "".
        if (close < start) {
            return "";
        }
        return raw.substring(start, close);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
