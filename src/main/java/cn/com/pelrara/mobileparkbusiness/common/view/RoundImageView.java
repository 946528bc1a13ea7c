/*
 * ImageView that clips its drawing to the largest circle that fits inside the view.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像、二维码），按控件内切圆裁剪显示
 */
public class RoundImageView extends ImageView {

    /**
     * A single Path is reset and reused on each draw, so onDraw does not allocate a new one every
     * time.
     */
    private final Path mClipPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mClipPath.reset();
        // The radius is half the shorter side; for example, a 200×100 view clips to a circle
        // centred at (100, 50) with radius 50.
        mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving and restoring around super.onDraw keeps the circular clip from affecting anything
        // drawn after this view.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
