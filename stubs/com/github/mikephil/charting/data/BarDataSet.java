// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: a set of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Keeps its bars and display settings as given and does no other work on them; getColor cycles the
 * colours, and getEntryForXIndex scans in order for the first bar with exactly that x index,
 * giving null otherwise.
 */
public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> yVals;
    private final String label;
    private int[] colors = {Color.rgb(124, 202, 250)};
    private int highLightColor = Color.rgb(255, 160, 60);
    private int highLightAlpha = 120;
    private float barSpace = 0.15f;
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public BarEntry getEntryForXIndex(int xIndex) {
        for (BarEntry e : yVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /**
     * 0 (transparent) to 255
     */
    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    /**
     * Percent of each bar's slot left empty beside the bar.
     */
    public void setBarSpacePercent(float percent) {
        barSpace = percent / 100f;
    }

    @Override
    public float getBarSpace() {
        return barSpace;
    }

    /**
     * Legend names of the parts of stacked bars.
     */
    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }
}
