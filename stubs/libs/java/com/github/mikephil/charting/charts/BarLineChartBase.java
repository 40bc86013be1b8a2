// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the base of the charts with an x axis and two
// value axes. It works out the axis ranges, and draws the grid, the axis lines and the labels through the formatters.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * Fits the content rectangle inside the area it is given by cutting room for the labels of each
 * enabled axis. It then draws, in this order, the grid, the data and highlight clipped to a few dp
 * around that rectangle, the axis lines, the axis labels, the values and the border. Subclasses
 * draw the data and may turn the chart on its side.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean pinchZoom;
    private boolean scaleYEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;
    /** The area the data is drawn in, set on each draw. */
    protected final RectF content = new RectF();
    private final float[] point = new float[2];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // This stand-in draws the whole range and has no zoom gestures; the zoom settings are only kept.
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** True when x runs up the chart and the values run across (horizontal bars). */
    protected boolean isHorizontal() {
        return false;
    }

    /** Room left before the first and after the last x position, in x units. */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the value range always takes in zero (bars grow from zero). */
    protected boolean startsAtZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    /** Maps a value (x, y on the left axis) to a pixel into out. */
    protected void toPixel(float x, float y, float[] out) {
        float fx = fraction(xAxis, x);
        float fy = fraction(axisLeft, y);
        if (isHorizontal()) {
            out[0] = content.left + fy * content.width();
            out[1] = content.bottom - fx * content.height();
        } else {
            out[0] = content.left + fx * content.width();
            out[1] = content.bottom - fy * content.height();
        }
    }

    private static float fraction(AxisBase axis, float value) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return range == 0f ? 0f : (value - axis.getAxisMinimum()) / range;
    }

    private String[] labels(AxisBase axis, float[] values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = axis.getFormattedLabel(values[i]);
        }
        return out;
    }

    private float maxWidth(String[] labels, AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (String label : labels) {
            max = Math.max(max, textPaint.measureText(label));
        }
        return max;
    }

    private float lineHeight(AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        return textHeight(textPaint);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        float pad = xPadding();
        xAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (startsAtZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        float span = yMax - yMin;
        if (span == 0f) {
            span = yMax == 0f ? 1f : Math.abs(yMax);
        }
        float autoMin = startsAtZero() && yMin == 0f ? 0f : yMin - span * 0.1f;
        float autoMax = startsAtZero() && yMax == 0f ? 0f : yMax + span * 0.1f;
        axisLeft.calculate(autoMin, autoMax);
        // The right axis gets the same range as the left one, and toPixel always places data by
        // the left axis; the library scales each axis by the data sets that depend on it.
        axisRight.calculate(autoMin, autoMax);

        float[] xValues = xAxis.computeLabels();
        String[] xLabels = labels(xAxis, xValues);
        float[] leftValues = axisLeft.computeLabels();
        String[] leftLabels = labels(axisLeft, leftValues);
        float[] rightValues = axisRight.computeLabels();
        String[] rightLabels = labels(axisRight, rightValues);

        boolean horizontal = isHorizontal();
        XAxis.XAxisPosition pos = xAxis.getPosition();
        boolean xLow = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xHigh = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xOn = xAxis.isEnabled();
        boolean leftOn = axisLeft.isEnabled();
        boolean rightOn = axisRight.isEnabled();
        float gap = dp(4f);

        content.set(area);
        content.inset(dp(4f), dp(4f));
        if (!horizontal) {
            if (leftOn) content.left += maxWidth(leftLabels, axisLeft) + gap;
            if (rightOn) content.right -= maxWidth(rightLabels, axisRight) + gap;
            if (xOn) {
                float room = lineHeight(xAxis) + gap;
                if (xLow) content.bottom -= room;
                if (xHigh) content.top += room;
                float half = maxWidth(xLabels, xAxis) / 2f;
                content.left = Math.max(content.left, area.left + half);
                content.right = Math.min(content.right, area.right - half);
            }
            float halfLine = Math.max(leftOn ? lineHeight(axisLeft) : 0f, rightOn ? lineHeight(axisRight) : 0f) / 2f;
            content.top = Math.max(content.top, area.top + halfLine);
            content.bottom = Math.min(content.bottom, area.bottom - halfLine);
        } else {
            if (xOn) {
                float room = maxWidth(xLabels, xAxis) + gap;
                if (xLow) content.left += room;
                if (xHigh) content.right -= room;
            }
            if (leftOn) content.top += lineHeight(axisLeft) + gap;
            if (rightOn) content.bottom -= lineHeight(axisRight) + gap;
            float half = Math.max(leftOn ? maxWidth(leftLabels, axisLeft) : 0f, rightOn ? maxWidth(rightLabels, axisRight) : 0f) / 2f;
            content.left = Math.max(content.left, area.left + half);
            content.right = Math.min(content.right, area.right - half);
        }
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        getViewPortHandler().setContentRect(content);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(Color.rgb(200, 200, 200));
        if (xOn && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xValues) gridLine(canvas, fraction(xAxis, v), !horizontal);
        }
        if (leftOn && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : leftValues) gridLine(canvas, fraction(axisLeft, v), horizontal);
        }
        if (rightOn && axisRight.isDrawGridLinesEnabled()) {
            for (float v : rightValues) gridLine(canvas, fraction(axisRight, v), horizontal);
        }

        canvas.save();
        canvas.clipRect(content.left - dp(6f), content.top - dp(6f), content.right + dp(6f), content.bottom + dp(6f));
        drawData(canvas);
        drawHighlight(canvas);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(Color.GRAY);
        if (!horizontal) {
            if (leftOn && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            if (rightOn && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
            if (xOn && xAxis.isDrawAxisLineEnabled()) {
                if (xLow) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
                if (xHigh) canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            }
        } else {
            if (leftOn && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            if (rightOn && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            if (xOn && xAxis.isDrawAxisLineEnabled()) {
                if (xLow) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
                if (xHigh) canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
            }
        }

        if (xOn) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setColor(xAxis.getTextColor());
            float h = textHeight(textPaint);
            for (int i = 0; i < xValues.length; i++) {
                float f = fraction(xAxis, xValues[i]);
                if (!horizontal) {
                    float px = content.left + f * content.width();
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    if (xLow) drawTextMiddle(canvas, xLabels[i], px, content.bottom + gap + h / 2f, textPaint);
                    if (xHigh) drawTextMiddle(canvas, xLabels[i], px, content.top - gap - h / 2f, textPaint);
                } else {
                    float py = content.bottom - f * content.height();
                    if (xLow) {
                        textPaint.setTextAlign(Paint.Align.RIGHT);
                        drawTextMiddle(canvas, xLabels[i], content.left - gap, py, textPaint);
                    }
                    if (xHigh) {
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        drawTextMiddle(canvas, xLabels[i], content.right + gap, py, textPaint);
                    }
                }
            }
        }
        if (leftOn) {
            drawValueAxisLabels(canvas, axisLeft, leftValues, leftLabels, true);
        }
        if (rightOn) {
            drawValueAxisLabels(canvas, axisRight, rightValues, rightLabels, false);
        }

        drawValues(canvas);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
    }

    /** A grid line at fraction f of its axis: vertical=true draws it from bottom to top. */
    private void gridLine(Canvas canvas, float f, boolean vertical) {
        if (vertical) {
            float px = content.left + f * content.width();
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        } else {
            float py = content.bottom - f * content.height();
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
    }

    private void drawValueAxisLabels(Canvas canvas, YAxis axis, float[] values, String[] labels, boolean left) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        float gap = dp(4f);
        float h = textHeight(textPaint);
        for (int i = 0; i < values.length; i++) {
            float f = fraction(axis, values[i]);
            if (!isHorizontal()) {
                float py = content.bottom - f * content.height();
                textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                drawTextMiddle(canvas, labels[i], left ? content.left - gap : content.right + gap, py, textPaint);
            } else {
                float px = content.left + f * content.width();
                textPaint.setTextAlign(Paint.Align.CENTER);
                drawTextMiddle(canvas, labels[i], px, left ? content.top - gap - h / 2f : content.bottom + gap + h / 2f, textPaint);
            }
        }
    }

    /** The pixel of a value; the array is reused, so read it before the next call. */
    protected float[] pixel(float x, float y) {
        toPixel(x, y, point);
        return point;
    }
}
