// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: the view drawn over the selected bar. It is a RelativeLayout holding the given
// layout; subclasses fill it in refreshContent and say where it goes relative to the bar's top.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the view for the selected entry; called before each drawing.
     */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /**
     * Horizontal offset, in px, from the point the marker belongs to.
     */
    public abstract int getXOffset(float xpos);

    /**
     * Vertical offset, in px, from the point the marker belongs to.
     */
    public abstract int getYOffset(float ypos);

    /**
     * Lays the view out at its own size and draws it at the point plus the offsets.
     */
    public void draw(Canvas canvas, float posx, float posy) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float x = posx + getXOffset(posx);
        float y = posy + getYOffset(posy);
        canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restore();
    }
}
