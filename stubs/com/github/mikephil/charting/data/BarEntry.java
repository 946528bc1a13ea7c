// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: one bar; with several values it is a stacked bar whose value is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] vals;

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /**
     * The parts of a stacked bar, bottom first.
     */
    public float[] getVals() {
        return vals;
    }
}
