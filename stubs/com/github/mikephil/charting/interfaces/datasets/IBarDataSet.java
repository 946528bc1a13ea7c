// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: what a BarChart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    String getLabel();

    /**
     * The bar at this x index, or null.
     */
    BarEntry getEntryForXIndex(int xIndex);

    /**
     * Colour of the bar part at this index (colours repeat).
     */
    int getColor(int index);

    int getHighLightColor();

    int getHighLightAlpha();

    /**
     * Part of a bar's slot left empty, 0 to 1.
     */
    float getBarSpace();

    String[] getStackLabels();
}
