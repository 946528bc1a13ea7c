/*
 * Makes a text field display typed lowercase ASCII letters as uppercase, while the text itself
 * keeps its original letters.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入的小写字母显示为大写
 */
public class Char2Big extends ReplacementTransformationMethod {
    /**
     * The two arrays line up by index, so the character at position i of LOWER is shown as the
     * character at position i of UPPER.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
