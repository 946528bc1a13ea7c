/*
 * A plain View that adds only visibility switching: show makes it visible, and dissMiss hides it
 * with GONE rather than INVISIBLE.
 */
package cn.com.pelrara.mobileparkbusiness.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {

    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21. TargetApi marks this, and the
     * constructor must not be reached on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaskView(Context context, AttributeSet attrs, int defAttr, int defStyleRes) {
        super(context, attrs, defAttr, defStyleRes);
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    /**
     * GONE also gives up the view's layout space, so neighbouring views shift into it.
     */
    public void dissMiss(){
        setVisibility(GONE);
    }
}
