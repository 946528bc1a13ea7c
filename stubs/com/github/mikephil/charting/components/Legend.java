// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: the legend, which names each colour of the chart below it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
