// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: what every part of a chart (axes, legend) has: shown or not, text colour and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSizeDp = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Text size in dp.
     */
    public void setTextSize(float size) {
        textSizeDp = size;
    }

    public float getTextSize() {
        return textSizeDp;
    }
}
