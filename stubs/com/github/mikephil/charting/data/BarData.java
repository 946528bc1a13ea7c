// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: the x-axis labels and the bar sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {

    private final List<String> xVals;
    private final List<IBarDataSet> dataSets;
    private boolean drawValues = true;

    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * Whether each bar's value is written above it.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * The bar a highlight points at, or null.
     */
    public Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        return dataSets.get(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex());
    }
}
