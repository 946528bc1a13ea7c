/*
 * Signs request parameters by joining them into a single string, hashing that string with MD5 and
 * returning the hash in uppercase.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按名排序拼成 k=v&...&key=密钥，取MD5转大写
 */
public class Signature {
    public static String getSign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts the entries by parameter name, so the result does not depend on the
        // order of the input map.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            // Null and empty-string values are left out; for example, {b=2, a=1, c=""} with key k
            // is hashed as "a=1&b=2&key=k".
            if (entry.getValue() != null && !"".equals(entry.getValue())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        return MD5.encryptStr(sb.toString()).toUpperCase();
    }
}
