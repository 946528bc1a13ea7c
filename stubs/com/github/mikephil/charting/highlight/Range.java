// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: a value range, from the bottom to the top of one part of a stacked bar.
package com.github.mikephil.charting.highlight;

public final class Range {

    public final float from;
    public final float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
