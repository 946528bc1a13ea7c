/*
 * Styles MPAndroidChart bar charts. configChartAxis sets a chart's axes, touch behaviour and empty
 * texts. barDataSetSetting gives a BarDataSet two stack colors, a highlight color and bar spacing.
 * setChartHighlight selects one bar from code using the first data set. The same highlight color
 * is set in both barDataSetSetting and setChartHighlight.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;

public class ChartUtil {
    public static void configChartAxis(@NonNull BarChart barChart) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(8);
        xAxis.setDrawLabels(true);
        // Zero skipped labels means every x label is drawn, even when they crowd.
        xAxis.setLabelsToSkip(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        barChart.setTouchEnabled(true);
        barChart.setPinchZoom(false);
        barChart.setExtraOffsets(0, 0, 0, 0);
        barChart.setNoDataTextDescription("");
        barChart.setDrawMarkerViews(true);

        YAxis yAxisLeft = barChart.getAxisLeft();
        //设置文字颜色(灰色)
        yAxisLeft.setTextColor(Color.GRAY);
        // Six labels, with false meaning the count is a target, not forced exactly.
        yAxisLeft.setLabelCount(6, false);
        //设置字体大小
        yAxisLeft.setTextSize(8);
        //不绘制Y轴网格线
        yAxisLeft.setDrawGridLines(false);
        //由0开始绘图
        yAxisLeft.setStartAtZero(true);
        // No extra space above the tallest bar, so the axis ends at the data maximum.
        yAxisLeft.setSpaceTop(0);

        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        barChart.getLegend().setEnabled(false);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setDescription("");
        barChart.setDescriptionColor(Color.GRAY); //描述文字颜色
        barChart.setNoDataTextDescription("");
        barChart.setNoDataText("");
    }

    public static void setChartHighlight(@NonNull BarChart barChart, int position) {
        // Without data there is nothing to highlight, so the method returns early.
        if (barChart.getData() == null)
            return;
        // Only the first data set is used. position must be a valid entry index, or get throws
        // IndexOutOfBoundsException.
        BarDataSet ds = (BarDataSet) barChart.getBarData().getDataSets().get(0);
        BarEntry be = ds.getYVals().get(position);
        float val = be.getVals()[0];
        // The arguments are x index position, data set 0 and stack index 0. Range(0, val) spans
        // the first stacked value, so only the bottom segment is highlighted.
        Highlight highlight = new Highlight(position, 0, 0, new Range(0, val));
        ((BarDataSet) barChart.getBarData().getDataSets().get(0)).setHighLightColor(Color.rgb(26, 152, 228));
        ((BarDataSet) barChart.getBarData().getDataSets().get(0)).setHighLightAlpha(255);

        barChart.highlightValue(highlight);
        // invalidate forces a redraw so the highlight shows at once.
        barChart.invalidate();
    }

    @NonNull
    private static String[] getStackLabels() {
        // Two labels, one per stack segment, matching the two colors below.
        return new String[]{"", ""};
    }

    @NonNull
    private static int[] getChartColors() {
        // The first color paints the first stacked value and the second paints the next one.
        return new int[]{
                android.graphics.Color.argb(255, 124, 202, 250),
                android.graphics.Color.argb(255, 241, 241, 241)
        };
    }

    public static void barDataSetSetting(@NonNull BarDataSet dataSet) {
        dataSet.setColors(getChartColors());
        dataSet.setHighLightColor(Color.rgb(26, 152, 228));
        dataSet.setHighLightAlpha(255);
        // 30 percent of each bar's slot is left as space.
        dataSet.setBarSpacePercent(30);
        dataSet.setStackLabels(getStackLabels());
    }
}
