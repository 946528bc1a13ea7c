// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting), which Maven Central does not
// serve: a bar chart view. It holds the data it is given and draws plain (stacked) bars with the
// axis labels, the selected bar in its highlight colour and the marker view over it. The x range
// can be zoomed (zoom, fitScreen), dragged and centred on a bar; pinch-zooming is not offered.
// A tap picks a bar as the library does: highlightValue(h, true), which tells the
// OnChartValueSelectedListener (onValueSelected, or onNothingSelected when the tap hits no bar or
// the bar picked before); highlightValue(Highlight) alone selects without telling it.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();

    private BarData data;
    private Highlight highlighted;
    private Highlight lastTappedHighlight;
    private MarkerView markerView;
    private OnChartValueSelectedListener selectionListener;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawMarkerViews = true;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private String description = "";
    private int descriptionColor = Color.BLACK;
    /**
     * The library's default no-data text is "No chart data available."; this stub starts with its
     * own text.
     */
    private String noDataText = "暂无数据";
    private String noDataTextDescription;

    /** Horizontal zoom: 1 shows every x slot, 2.5 shows 1/2.5 of them. */
    private float scaleX = 1f;
    /** The x slot (fractional) at the left edge of the bars' area. */
    private float lowestVisibleX;
    private ValueAnimator moveAnimator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float yMin, yMax;

    private float downX, lastX;
    private boolean dragging;
    private final int touchSlop;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ parts and settings

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Kept only: this stand-in offers no pinch-zooming. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Kept only: this stand-in offers no pinch-zooming. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    /** Shown while the chart has no data. */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Shown under the no-data text. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    // ------------------------------------------------------------------ data

    /** Sets the data; any selection is dropped. */
    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        lastTappedHighlight = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    /** Drops the data and the selection. */
    public void clear() {
        setData(null);
    }

    // ------------------------------------------------------------------ selection

    /** Selects this bar (null: none) without telling the listener. */
    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /**
     * Selects this bar (null, or one not in the data: none); with callListener the
     * OnChartValueSelectedListener is told, as on a tap.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && data != null) {
            e = data.getEntryForHighlight(high);
        }
        highlighted = e == null ? null : high;
        if (callListener && selectionListener != null) {
            if (highlighted == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, high.getDataSetIndex(), high);
            }
        }
        invalidate();
    }

    /** The selected bar, or null. */
    public Highlight getHighlighted() {
        return highlighted;
    }

    // ------------------------------------------------------------------ viewport

    /** Back to no zoom, first x slot at the left. */
    public void fitScreen() {
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        scaleX = 1f;
        lowestVisibleX = 0f;
        invalidate();
    }

    /**
     * Zooms the x range by scaleX around the pixel x (at least the whole range stays: scale 1).
     * The value axis keeps its range, so scaleY has no effect.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float oldScale = this.scaleX;
        float newScale = Math.max(1f, oldScale * scaleX);
        if (data != null && content.width() > 0) {
            float pivot = lowestVisibleX + (x - content.left) / slotWidth();
            lowestVisibleX = pivot - (pivot - lowestVisibleX) * oldScale / newScale;
        }
        this.scaleX = newScale;
        invalidate();
    }

    /** Scrolls, animated over duration ms, so the bar at xIndex is in the middle. */
    public void centerViewToAnimated(float xIndex, float yValue, YAxis.AxisDependency axis, long duration) {
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        float target = xIndex + 0.5f - visibleXCount() / 2f;
        moveAnimator = ValueAnimator.ofFloat(clampLowestX(lowestVisibleX), clampLowestX(target));
        moveAnimator.setDuration(duration);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lowestVisibleX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        moveAnimator.start();
    }

    private int xCount() {
        return data == null ? 0 : Math.max(1, data.getXValCount());
    }

    private float visibleXCount() {
        return Math.max(1, xCount()) / scaleX;
    }

    private float clampLowestX(float x) {
        float max = Math.max(0f, xCount() - visibleXCount());
        return Math.max(0f, Math.min(max, x));
    }

    private float slotWidth() {
        return content.width() / visibleXCount();
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // There is no double-tap zoom and no fling here; by default the library zooms in on a
        // double tap and keeps scrolling after a fling.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                if (getParent() != null && scaleX > 1f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    // In this stub, moving a finger over an unzoomed chart selects nothing; by
                    // default the library moves the selection to the bar under the finger as it
                    // drags.
                    dragging = dragEnabled && scaleX > 1f;
                }
                if (dragging) {
                    lowestVisibleX = clampLowestX(lowestVisibleX - (event.getX() - lastX) / slotWidth());
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && Math.abs(event.getX() - downX) <= touchSlop) {
                    performClick();
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(lastTappedHighlight)) {
                        lastTappedHighlight = null;
                        highlightValue(null, true);
                    } else {
                        lastTappedHighlight = h;
                        highlightValue(h, true);
                    }
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /** The bar (and the part of a stacked bar) under a point of the view, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || content.width() <= 0 || x < content.left || x > content.right) {
            return null;
        }
        float pos = lowestVisibleX + (x - content.left) / slotWidth();
        int xIndex = (int) Math.floor(pos);
        List<IBarDataSet> sets = data.getDataSets();
        if (xIndex < 0 || xIndex >= xCount() || sets.isEmpty()) {
            return null;
        }
        int setIndex = Math.min(sets.size() - 1, (int) ((pos - xIndex) * sets.size()));
        BarEntry e = sets.get(setIndex).getEntryForXIndex(xIndex);
        if (e == null) {
            return null;
        }
        float[] vals = e.getVals();
        if (vals.length == 0) {
            return new Highlight(xIndex, setIndex, -1, null);
        }
        float value = yMin + (content.bottom - y) / content.height() * (yMax - yMin);
        float from = 0f;
        for (int k = 0; k < vals.length; k++) {
            float to = from + vals[k];
            if (value <= to || k == vals.length - 1) {
                return new Highlight(xIndex, setIndex, k, new Range(from, to));
            }
            from = to;
        }
        return null;
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (data == null) {
            drawNoData(canvas, density);
            return;
        }
        lowestVisibleX = clampLowestX(lowestVisibleX);
        computeValueRange();
        computeContent(density);

        drawGrid(canvas);
        drawBars(canvas, density);
        drawXLabels(canvas, density);
        drawYLabels(canvas, density);
        drawLegend(canvas, density);
        drawMarker(canvas);
        if (description != null && description.length() > 0) {
            paint.setColor(descriptionColor);
            paint.setTextSize(9 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * density, getHeight() - 4 * density, paint);
        }
    }

    private void drawNoData(Canvas canvas, float density) {
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        if (noDataText != null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
        }
        if (noDataTextDescription != null) {
            canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + 16 * density, paint);
        }
    }

    private void computeValueRange() {
        float dataMin = 0f;
        float dataMax = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < xCount(); i++) {
                BarEntry e = set.getEntryForXIndex(i);
                if (e != null) {
                    dataMin = Math.min(dataMin, e.getVal());
                    dataMax = Math.max(dataMax, e.getVal());
                }
            }
        }
        // Both axes share this one range, taken from the left axis, and the data sets' axis
        // dependency is not read; the library gives the right axis its own range from the sets
        // bound to it.
        yMin = axisLeft.getAxisMinimum(dataMin);
        yMax = axisLeft.getAxisMaximum(dataMax, yMin);
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private void computeContent(float density) {
        paint.setTextSize(axisLeft.getTextSize() * density);
        float left = extraLeft * density;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += paint.measureText(formatValue(yMax)) + 6 * density;
        }
        float right = getWidth() - extraRight * density;
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()
                && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right -= paint.measureText(formatValue(yMax)) + 6 * density;
        }
        paint.setTextSize(xAxis.getTextSize() * density);
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? paint.getTextSize() + 6 * density : 0f;
        float top = extraTop * density + 4 * density;
        float bottom = getHeight() - extraBottom * density - 4 * density;
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += xLabelHeight;
        } else {
            bottom -= xLabelHeight;
        }
        if (legend.isEnabled()) {
            bottom -= legend.getTextSize() * density + 6 * density;
        }
        content.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float valueToY(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    private float slotLeft(int xIndex) {
        return content.left + (xIndex - lowestVisibleX) * slotWidth();
    }

    private void drawGrid(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(1f);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < xCount(); i++) {
                float x = slotLeft(i) + slotWidth() / 2f;
                if (x >= content.left && x <= content.right) {
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
            }
        }
        // Only the left axis's grid lines are drawn; the library also draws the right axis's grid
        // lines when that axis and its grid are enabled.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            int count = axisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float y = valueToY(yMin + (yMax - yMin) * i / (count - 1));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    /** Left and right edge of a set's bar within its x slot. */
    private float[] barBounds(int xIndex, int setIndex, IBarDataSet set) {
        int setCount = data.getDataSets().size();
        float groupWidth = slotWidth() / setCount;
        float left = slotLeft(xIndex) + groupWidth * setIndex;
        float space = groupWidth * set.getBarSpace() / 2f;
        return new float[]{left + space, left + groupWidth - space};
    }

    private void drawBars(Canvas canvas, float density) {
        canvas.save();
        canvas.clipRect(content);
        List<IBarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < xCount(); i++) {
                BarEntry e = set.getEntryForXIndex(i);
                if (e == null) {
                    continue;
                }
                float[] bounds = barBounds(i, s, set);
                float[] vals = e.getVals();
                if (vals.length == 0) {
                    paint.setColor(set.getColor(0));
                    canvas.drawRect(bounds[0], valueToY(e.getVal()), bounds[1], valueToY(0f), paint);
                } else {
                    float from = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float to = from + vals[k];
                        paint.setColor(set.getColor(k));
                        canvas.drawRect(bounds[0], valueToY(to), bounds[1], valueToY(from), paint);
                        from = to;
                    }
                }
                if (data.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(9 * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getVal()), (bounds[0] + bounds[1]) / 2f,
                            valueToY(e.getVal()) - 2 * density, paint);
                }
            }
        }
        if (highlighted != null) {
            IBarDataSet set = sets.get(highlighted.getDataSetIndex());
            Entry e = data.getEntryForHighlight(highlighted);
            float[] bounds = barBounds(highlighted.getXIndex(), highlighted.getDataSetIndex(), set);
            Range range = highlighted.getRange();
            float from = range != null ? range.from : 0f;
            float to = range != null ? range.to : e.getVal();
            paint.setColor(set.getHighLightColor());
            paint.setAlpha(set.getHighLightAlpha());
            canvas.drawRect(bounds[0], valueToY(to), bounds[1], valueToY(from), paint);
            paint.setAlpha(255);
        }
        canvas.restore();
    }

    private void drawXLabels(Canvas canvas, float density) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? content.top - 4 * density
                : content.bottom + paint.getTextSize() + 2 * density;
        List<String> labels = data.getXVals();
        for (int i = 0; i < labels.size(); i += xAxis.getLabelsToSkip() + 1) {
            float x = slotLeft(i) + slotWidth() / 2f;
            if (x >= content.left && x <= content.right) {
                canvas.drawText(labels.get(i), x, y, paint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, float density) {
        drawYLabels(canvas, density, axisLeft, true);
        drawYLabels(canvas, density, axisRight, false);
    }

    private void drawYLabels(Canvas canvas, float density, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        paint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left + (outside ? -4 : 4) * density : content.right + (outside ? 4 : -4) * density;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            // Labels sit at even divisions of the range, so 4 labels from 0 to 100 read 0, 33.3,
            // 66.7 and 100; the library rounds the step to a significant value instead.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            canvas.drawText(formatValue(value), x, valueToY(value) + paint.getTextSize() / 3f, paint);
        }
    }

    private void drawLegend(Canvas canvas, float density) {
        if (!legend.isEnabled()) {
            return;
        }
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float box = paint.getTextSize();
        float x = content.left;
        float y = getHeight() - extraBottom * density - 4 * density;
        for (IBarDataSet set : data.getDataSets()) {
            String[] stackLabels = set.getStackLabels();
            int parts = Math.max(1, stackLabels.length);
            for (int k = 0; k < parts; k++) {
                String label = stackLabels.length > 0 ? stackLabels[k] : set.getLabel();
                paint.setColor(set.getColor(k));
                canvas.drawRect(x, y - box, x + box, y, paint);
                x += box + 4 * density;
                paint.setColor(legend.getTextColor());
                if (label != null) {
                    canvas.drawText(label, x, y, paint);
                    x += paint.measureText(label) + 8 * density;
                }
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        if (!drawMarkerViews || markerView == null || highlighted == null) {
            return;
        }
        Entry e = data.getEntryForHighlight(highlighted);
        IBarDataSet set = data.getDataSets().get(highlighted.getDataSetIndex());
        float[] bounds = barBounds(highlighted.getXIndex(), highlighted.getDataSetIndex(), set);
        float x = (bounds[0] + bounds[1]) / 2f;
        if (x < content.left || x > content.right) {
            return;
        }
        Range range = highlighted.getRange();
        float y = valueToY(range != null ? range.to : e.getVal());
        markerView.refreshContent(e, highlighted);
        markerView.draw(canvas, x, y);
    }

    /**
     * Values show as whole numbers or with one decimal; the library's default formatters choose
     * the number of decimals from the data and the axis range.
     */
    private static String formatValue(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}
