// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: which bar is selected: its x index, its data set, and, for a stacked bar, which
// part (stackIndex, with its value range).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int xIndex;
    private final int dataSetIndex;
    private final int stackIndex;
    private final Range range;

    public Highlight(int xIndex, int dataSetIndex, int stackIndex, Range range) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
        this.range = range;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public Range getRange() {
        return range;
    }

    /**
     * Same bar and same part of it.
     */
    public boolean equalTo(Highlight h) {
        return h != null && h.xIndex == xIndex && h.dataSetIndex == dataSetIndex && h.stackIndex == stackIndex;
    }
}
