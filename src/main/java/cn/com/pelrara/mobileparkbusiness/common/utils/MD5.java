/*
 * Hashes strings with the algorithm named by Constant.MD5 and returns the digest as lowercase
 * hexadecimal.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：请求token、密码和验证码都以此加密后发送
 */
public class MD5 {

    /**
     * 字符串的MD5，小写十六进制
     */
    public static String encryptStr(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Constant.MD5);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(str.getBytes("UTF-8"))) {
                // Masking with 0xff stops a negative byte from sign-extending, so byte -1 becomes
                // "ff"; each digest byte gives exactly two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 以手机号加盐加密密码或验证码
     */
    public static String encrypt(String user, String pwd, int style) {
        // The input is user followed directly by pwd with no separator; for example, user "a" and
        // pwd "b" are hashed as "ab".
        return encryptStr(user + pwd);
    }
}
