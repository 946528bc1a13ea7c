// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: a value axis. Its range is the one set with setAxisMinValue/setAxisMaxValue, or
// else the data's (bars grow from 0, so it reaches down to 0 at least), with spaceTop percent
// added above.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private int labelCount = 6;
    private float customMin = Float.NaN;
    private float customMax = Float.NaN;
    private float spaceTopPercent = 10f;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    /**
     * Number of labels, spread evenly from the bottom to the top of the axis (always, whatever
     * force says).
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * true makes the axis start at 0; false gives the bottom back to the data.
     */
    public void setStartAtZero(boolean startAtZero) {
        customMin = startAtZero ? 0f : Float.NaN;
    }

    public void setAxisMinValue(float min) {
        customMin = min;
    }

    public void setAxisMaxValue(float max) {
        customMax = max;
    }

    /**
     * Room above the highest value, in percent of the range (only when no maximum is set).
     */
    public void setSpaceTop(float percent) {
        spaceTopPercent = percent;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public float getAxisMinimum(float dataMin) {
        return Float.isNaN(customMin) ? Math.min(0f, dataMin) : customMin;
    }

    public float getAxisMaximum(float dataMax, float min) {
        if (!Float.isNaN(customMax)) {
            return customMax;
        }
        return dataMax + Math.abs(dataMax - min) * spaceTopPercent / 100f;
    }
}
