/*
 * Static helpers that show, hide and query the soft keyboard through the system InputMethodManager
 * service.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 打开键盘
     *
     * @param et EditText必须是设置可编辑的EditText
     */
    public static void openKeybord(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        // If the keyboard is hidden, the toggle shows it forced; if it is shown,
        // HIDE_IMPLICIT_ONLY limits hiding to a keyboard that was shown implicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭键盘
     *
     * @param et EditText必须是设置可编辑的EditText
     */
    public static void closeKeybord(@NonNull EditText et, @NonNull Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only et's window token is used, so this hides the keyboard for that whole window.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 获取键盘状态
     */
    public static boolean getKeyBoardStatus(@NonNull Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // isActive reports whether some view is currently an input-method target, which is not the
        // same as the keyboard being visible.
        return imm.isActive();
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyBoard(@NonNull Activity activity) {
        // peekDecorView returns null before the window has created its decor, and in that case
        // nothing is hidden.
        View v = activity.getWindow().peekDecorView();

        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
