/*
 * Pop-up with no dimming, placed by offsets from the bottom-left edge of the screen. It holds a
 * LinearLayout into which callers add buttons after construction. The dialog is shown in the
 * constructor, and cancel dismisses it.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.com.pelrara.mobileparkbusiness.R;

/**
 *  仿键盘输入时，汉字选择框
 */
public class KeyboardDialog {
    Dialog dialog;
    LinearLayout view;

    public KeyboardDialog(@NonNull Context context, int offsetX, int offsetY) {
        dialog = new Dialog(context, R.style.dialogDim);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With LEFT|BOTTOM gravity, lp.x and lp.y act as offsets from the left and bottom edges
        // rather than from the centre.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        lp.x = offsetX;
        lp.y = offsetY;
        lp.alpha = 1.0f;
        // A dim amount of 0 leaves the screen behind the pop-up at full brightness.
        lp.dimAmount = 0.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The content is attached after show, so views added later through addView appear in the
        // dialog that is already showing.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.keyboard_alert, null);
        dialog.setContentView(view);

        dialog.setCancelable(true);
    }

    public void addView(View w) {
        // Does nothing if the layout was never inflated.
        if (view != null) {
            view.addView(w);
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
