/*
 * On-screen keyboard for plate characters, built from an inflated layout with five rows. For each
 * input type it shows either a grid of Chinese-character keys or a grid of digits and letters, and
 * it disables the keys that are not allowed. updateKeys is the entry point: it empties keys and
 * filter, rebuilds the rows through initKeyCh, initKeyChWJ or initKeyNum, and then filterKeys
 * disables every key whose label is in filter. Key sizes come from initSize, which the constructor
 * runs once from the display metrics. Listeners must be set before updateKeys, because click
 * handlers are attached only when a listener already exists at the moment a key is created.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.com.pelrara.mobileparkbusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘
 */
public class KeyboardLayout extends LinearLayout {

    private static final String TAG = "KeyboardLayout";
    /**
     * Each array gives the labels of one row, in left-to-right order.
     */
    private static final String[] num = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0" };
    private static final String[] letter1 = { "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P" };
    private static final String[] letter2 = { "A", "S", "D", "F", "G", "H", "J", "K", "L" };
    private static final String[] letter3 = { "Z", "X", "C", "V", "B", "N", "M" };
    private static final String[] ch1 = { "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪" };
    private static final String[] ch2 = { "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘" };
    private static final String[] ch3 = { "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕" };
    private static final String[] ch4 = { "甘", "青", "宁", "新", "台", "使", "WJ", "V", "K" };
    /**
     * Same as ch4 except that index 5 has an empty label; initKeyChWJ uses it for row four when
     * the value starts with WJ.
     */
    private static final String[] ch4WJ = { "甘", "青", "宁", "新", "台", "", "WJ", "V", "K" };
    private static final String[] ch5 = { "H", "B", "S", "L", "J", "N", "G", "C" };
    private static final String[] ch6 = { "警", "学", "领", "挂", "港", "澳", "试", "超" };
    /**
     * Prefixes checked by isJP with startsWith, so any value beginning with one of these letters
     * counts as a match.
     */
    private static final String[] jp = { "V", "K", "H", "B", "S", "L", "J", "N", "G", "C" };

    /**
     * Sizes are in pixels and stay 0 until initSize runs.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    int keyWidth = 0;
    int keyWidthZi = 0;
    int keyWidthCh = 0;
    int keyHeight = 0;
    int keyMargins = 0;
    int keyWidthBc = 0;
    int keyWidthBcBig = 0;

    /**
     * 键盘高度
     */
    int keyboardHeight = 0;

    KeyListener keyListener;
    BackListener backListener;
    /**
     * Holds every key created since the last updateKeys. filterKeys walks this list, so it must be
     * emptied before the rows are rebuilt.
     */
    @NonNull
    List<Button> keys = new ArrayList<>();

    /**
     * Labels to disable. Duplicates are harmless because the lookup stops at the first match.
     */
    @NonNull
    List<String> filter = new ArrayList<>();
    private View view;
    RelativeLayout rlRoot;
    LinearLayout llLine1, llLine2, llLine3, llLine4, llLine5;

    /**
     * Read only by initKeyCh, to decide whether the row margins are reset.
     */
    private boolean landscape = true;

    public void setLandscape(boolean Landscape) {
        this.landscape = Landscape;
    }

    /**
     * getKey gives the light background to a key whose label equals this string.
     */
    String commonUsedChar = "";

    /**
     * @param activity
     * @param commonUsedCh 经常使用的充当车牌简称
     */
    public KeyboardLayout(Activity activity, String commonUsedCh) {
        super(activity);
        // Must be assigned before initSize, which reads the display metrics through activity.
        this.activity = activity;
        this.commonUsedChar = commonUsedCh;
        view = LayoutInflater.from(activity).inflate(R.layout.keyboard, null);
        this.addView(view);
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        llLine1 = (LinearLayout) view.findViewById(R.id.ll_line1);
        llLine2 = (LinearLayout) view.findViewById(R.id.ll_line2);
        llLine3 = (LinearLayout) view.findViewById(R.id.ll_line3);
        llLine4 = (LinearLayout) view.findViewById(R.id.ll_line4);
        llLine5 = (LinearLayout) view.findViewById(R.id.ll_line5);
        initSize();
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public int getKeyboadHeight() {
        return keyboardHeight;
    }

    /**
     * 修改键盘状态，显示或禁用按钮
     *
     * @param value
     * @param type
     */
    public void updateKeys(@NonNull String value, int type) {
        // Example: a value starting with WJ sets isWJ, while a value starting with V sets isJP. WJ
        // itself is not a jp prefix, because W is not in that list.
        boolean isWJ = value.startsWith("WJ");
        boolean isJP = isJP(value, jp);

        // Both lists are emptied first, so buttons and labels from the previous layout are not
        // filtered again.
        keys.clear();
        filter.clear();

        switch (type) {
            case 0:
                initKeyCh();
                break;

            case 1:
                // Type 1 with a WJ value shows the Chinese grid with row four swapped for ch4WJ,
                // and disables the ch5 letters along with WJ, V and K.
                if (isWJ) {
                    addFilter(ch5);
                    addFilter(new String[] { "WJ", "V", "K" });

                    initKeyCh();
                    initKeyChWJ();
                }
                else {
                    if (isJP) {
                        // For a JP value these ten letters are disabled in addition to the digits
                        // and 字, so only the other 16 letters stay enabled.
                        addFilter(new String[] { "Q", "W", "E", "U", "I", "F", "G", "H", "Z", "X" });
                    }
                    // addFilter returns the filter list itself, so add appends 字 to the same list.
                    addFilter(num).add("字");
                    initKeyNum();
                }
                break;

            case 2:
            case 3:
            case 4:
            case 5:
                // Types 2 to 5 with a WJ or JP value disable every letter and 字, leaving only the
                // digits. Otherwise only I, O and 字 are disabled.
                if (isWJ || isJP) {
                    addFilter(letter1);
                    addFilter(letter2);
                    addFilter(letter3).add("字");
                    initKeyNum();
                }
                else {
                    addFilter(new String[] { "I", "O", "字" });
                    initKeyNum();
                }
                break;

            case 6:
                if (isWJ) {
                    // Disables 19 letters and 字, so apart from the digits only B, D, H, J, S, T
                    // and X stay enabled.
                    addFilter(new String[] { "A", "C", "E", "F", "G", "I", "K", "L", "M", "N", "O", "P", "Q", "R", "U",
                            "V", "W", "Y", "Z" }).add("字");
                    initKeyNum();
                }
                else if (isJP) {
                    addFilter(letter1);
                    addFilter(letter2);
                    addFilter(letter3).add("字");
                    initKeyNum();
                }
                else {
                    addFilter(new String[] { "I", "O" });
                    initKeyNum();
                }
                break;

            // Any other type rebuilds nothing; keys is empty, so filterKeys has nothing to act on.
            default:
                break;
        }
        filterKeys(keys);
    }

    private boolean isJP(@NonNull String s, @NonNull String[] jp) {
        for (String sub : jp) {
            if (s.startsWith(sub)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private List<String> addFilter(@NonNull String[] ls) {
        for (String s : ls) {
            filter.add(s);
        }
        return filter;
    }

    @NonNull
    private List<String> addFilter(String ls) {
        filter.add(ls);
        return filter;
    }

    /**
     * A key is only ever disabled here, never re-enabled, which is why each update builds fresh
     * buttons that getKey creates enabled.
     */
    private void filterKeys(@NonNull List<Button> keys) {
        for (Button key : keys) {
            for (String ch : filter) {
                String cur = key.getText().toString();
                if (ch.equals(cur)) {
                    key.setEnabled(false);
                    break;
                }
            }
        }
    }

    /**
     * Example with a 1080x1920 screen at density 3: keyWidth is (int)(97.2-1)=96, keyMargins is
     * (int)(5.33+0.5)=5 and keyHeight is 144. rlheight is 12*4+33=81, and llHeight is
     * (int)(1839/5f-1)=366.
     */
    public void initSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        keyWidth = (int) (screenWidth / 10f * 0.9f - 1);
        keyMargins = (int) ((float) keyWidth * 1 / 18f + 0.5f);
        keyHeight = (int) ((float) keyWidth * 1.5f);
        // Four 4dp gaps plus 11dp are taken off the screen height before the rest is shared among
        // five rows.
        int rlheight = (int)(dip2px(4) * 4f + dip2px(11));
        int llHeight = (int) ((screenHeight - rlheight)/5f -1);
        // Caps keyHeight so that a key plus its top and bottom margins fits within one row's
        // share.
        if(keyHeight>llHeight - keyMargins * 2){
            keyHeight = llHeight - keyMargins * 2;
        }
        // Continuing the example: keyWidthZi and keyWidthBc are 149, keyWidthCh is
        // (int)(120*0.9)=108 and keyWidthBcBig is 226.
        keyWidthZi = (int) ((float) keyWidth * 1.5f + keyMargins);
        keyWidthCh = (int) (screenWidth / 9f * 0.9f);
        keyWidthBc = (int) ((float) keyWidth * 1.5f + keyMargins);
        keyWidthBcBig = (int) ((float) keyWidthCh * 2f + keyMargins * 2f);
        // This value is later overwritten by initKeyNum (keyHeight*4) or initKeyCh (keyHeight*5).
        keyboardHeight = llHeight;
    }

    Activity activity;

    private void initSize() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        initSize(dm.widthPixels, dm.heightPixels);
    }

    private void clearKeys() {
        llLine1.removeAllViews();
        llLine2.removeAllViews();
        llLine3.removeAllViews();
        llLine4.removeAllViews();
        llLine5.removeAllViews();
    }

    private void initKeyNum() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dip2px = dip2px(4);
        // Rows two to four get a 4dp top margin. Row five is emptied by clearKeys but is not
        // refilled or hidden here.
        layoutParams.setMargins(0, dip2px, 0, 0);
        llLine2.setLayoutParams(layoutParams);
        llLine3.setLayoutParams(layoutParams);
        llLine4.setLayoutParams(layoutParams);
        clearKeys();
        for (String ch : num) {
            Button btn = getKey(ch, true, keyWidth);
            llLine1.addView(btn);
        }
        for (String ch : letter1) {
            Button btn = getKey(ch, true, keyWidth);
            llLine2.addView(btn);
        }
        for (String ch : letter2) {
            Button btn = getKey(ch, true, keyWidth);
            llLine3.addView(btn);
        }

        // 点击后弹出特殊汉字选择框
        btn_zi = getKey("字", true, keyWidthZi);
        btn_zi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertCh();
            }
        });
        llLine4.addView(btn_zi);
        for (String ch : letter3) {
            Button btn = getKey(ch, true, keyWidth);
            llLine4.addView(btn);
        }
        llLine4.addView(getBackspace(true, keyWidthBc));
        keyboardHeight = keyHeight* 4;
    }

    KeyboardDialog dialogInput;

    /**
     * loc[1] is the top of the 字 key on screen, so bottom is its distance from the screen's bottom
     * edge. With the dialog's bottom gravity, the pop-up's lower edge sits 3dp above the key.
     * Example: key top 1500 on a 1920 screen at density 3 gives y=420+9=429.
     */
    private void alertCh() {
        int[] loc = new int[2];
        int left = 0;
        int bottom = screenHeight;
        btn_zi.getLocationOnScreen(loc);
        left = loc[0];
        bottom = bottom - loc[1];
        int x = keyMargins * 2 + left;
        int y = dip2px(3) + bottom;
        dialogInput = new KeyboardDialog(activity, x, y);
        for (String ch : ch6) {
            Button btn = getKey(ch, true, keyWidthCh);
            // Each pop-up key replaces its getKey handler: it first closes the pop-up, then
            // forwards its label. These keys are added to keys but are not checked by filterKeys.
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogInput.cancel();
                    if (keyListener != null) {
                        keyListener.onClick(v, ch);
                    }
                }
            });
            dialogInput.addView(btn);
        }
    }

    private void initKeyCh() {
        // In landscape the margins of rows two to five are reset to zero, undoing the 4dp top
        // margin that initKeyNum sets. Otherwise the rows keep their current params.
        if (landscape) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            llLine2.setLayoutParams(layoutParams);
            llLine3.setLayoutParams(layoutParams);
            llLine4.setLayoutParams(layoutParams);
            llLine5.setLayoutParams(layoutParams);
        }
        clearKeys();
        for (String ch : ch1) {
            Button btn = getKey(ch, true, keyWidthCh);
            llLine1.addView(btn);
        }
        for (String ch : ch2) {
            Button btn = getKey(ch, true, keyWidthCh);
            llLine2.addView(btn);
        }
        for (String ch : ch3) {
            Button btn = getKey(ch, true, keyWidthCh);
            llLine3.addView(btn);
        }
        for (String ch : ch4) {
            Button btn = getKey(ch, true, keyWidthCh);
            llLine4.addView(btn);
        }
        // Row five is made visible here, and it ends with backspace at the Chinese key width.
        llLine5.setVisibility(View.VISIBLE);
        for (String ch : ch5) {
            Button btn = getKey(ch, true, keyWidthCh);
            llLine5.addView(btn);
        }
        llLine5.addView(getBackspace(true, keyWidthCh));
        keyboardHeight = keyHeight * 5;
    }

    /**
     * Must follow initKeyCh, because it replaces only row four of the Chinese grid.
     */
    private void initKeyChWJ() {
        llLine4.removeAllViews();
        for (String ch : ch4WJ) {
            Button btn = getKey(ch, true, keyWidthCh);
            llLine4.addView(btn);
        }
    }

    /**
     * Each key is width by keyHeight with keyMargins on every side and is appended to keys. The
     * click handler captures the label and is attached only if keyListener is set when the key is
     * created.
     */
    @NonNull
    private Button getKey(@NonNull String ch, boolean enabled, int width) {
        Button btn = new Button(activity);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, keyHeight);
        layoutParams.setMargins(keyMargins, keyMargins, keyMargins, keyMargins);
        btn.setLayoutParams(layoutParams);
        btn.setText(ch);
        btn.setEnabled(enabled);
        btn.setBackgroundResource(R.drawable.selector_keyboard);
        if (ch.equals(commonUsedChar)) {
            btn.setBackgroundResource(R.drawable.selector_keyboard_light);
        }
        btn.setPadding(0, 0, 0, 0);

        ColorStateList colorStateList = activity.getResources().getColorStateList(R.color.selector_keyboard_text);

        btn.setTextColor(colorStateList);
        btn.setTextSize(22);
        if (keyListener != null) {
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    keyListener.onClick(v, ch);
                }
            });
        }
        keys.add(btn);
        return btn;
    }

    /**
     * Backspace is not added to keys, so the filter never disables it. Its click goes to
     * backListener only if one is set at creation time.
     */
    @NonNull
    private View getBackspace(boolean enabled, int width) {
        ImageButton btn = new ImageButton(activity);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, keyHeight);
        layoutParams.setMargins(keyMargins, keyMargins, keyMargins, keyMargins);
        btn.setLayoutParams(layoutParams);
        btn.setEnabled(enabled);
        btn.setBackgroundResource(R.drawable.selector_keyboard);
        btn.setImageResource(R.drawable.selector_keyboard_backspace);
        btn.setPadding(0, 0, 0, 0);
        if (backListener != null) {
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    backListener.onClick(v);
                }
            });
        }
        return btn;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; for example, 4dp at density 2.75
     * gives (int)11.5=11.
     */
    public int dip2px(float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 普通键盘输入按钮事件回调接口
     */
    public interface KeyListener {
        /**
         * 回调点击事件，参数为按键的文本
         *
         * @param v a view
         * @param s a string
         */
        void onClick(View v, String s);
    }

    public interface BackListener {
        /**
         * 回调退格事件
         *
         * @param v a view
         */
        void onClick(View v);
    }
    /**
     * Holds the most recent 字 key, which initKeyNum sets and alertCh uses to find its screen
     * position.
     */
    Button btn_zi;
}
