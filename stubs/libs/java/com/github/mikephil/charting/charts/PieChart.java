// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a pie of slices sized by the entries' values, in the
// data set's colours, with a hole holding the centre text, value labels (inside or on lines outside) through the data
// set's formatter, and a legend of the entry labels. A tap on a slice selects it; a drag turns the pie if allowed.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    /**
     * The hole is fixed at half the radius in this stub, while the library lets setHoleRadius
     * change it from the same default of 50 percent.
     */
    private static final float HOLE_RADIUS = 50f;
    private static final float SELECTION_SHIFT_DP = 6f;

    private CharSequence centerText = "";
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 13f;
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Text drawn in the hole; "\n" starts a new line. */
    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Values are shown as percent of the sum of all slices. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    /** Size in dp of the entry labels drawn on the slices. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    /** Radius in percent of the pie of the see-through ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    private static float total(PieDataSet set) {
        float sum = 0f;
        for (PieEntry e : set.getValues()) sum += Math.abs(e.getValue());
        return sum;
    }

    private String valueLabel(PieDataSet set, PieEntry e, float total) {
        float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
        String label = set.getValueFormatter().getFormattedValue(value, e, 0, getViewPortHandler());
        return label == null ? "" : label;
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        for (int j = 0; j < set.getEntryCount(); j++) {
            String label = set.getEntryForIndex(j).getLabel();
            if (label != null && label.length() > 0) {
                colors.add(set.getColor(j));
                labels.add(label);
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        radius = 0f;
        if (set == null || total(set) == 0f) {
            return;
        }
        getViewPortHandler().setContentRect(area);
        float total = total(set);
        List<PieEntry> values = set.getValues();
        centerX = area.centerX();
        centerY = area.centerY();
        float shift = dp(SELECTION_SHIFT_DP);
        float half = Math.min(area.width(), area.height()) / 2f;
        boolean drawValues = set.isDrawValuesEnabled();
        boolean outside = drawValues && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        textPaint.setTextSize(dp(set.getValueTextSize()));
        if (outside) {
            float maxWidth = 0f;
            for (PieEntry e : values) maxWidth = Math.max(maxWidth, textPaint.measureText(valueLabel(set, e, total)));
            float part1 = set.getValueLinePart1Length();
            float part2 = set.getValueLinePart2Length();
            float byWidth = (area.width() / 2f - maxWidth - dp(4f)) / (1f + part1 + part2);
            float byHeight = (area.height() / 2f - textHeight(textPaint)) / (1f + part1);
            radius = Math.min(byWidth, byHeight);
        } else {
            radius = half - shift;
        }
        radius = Math.max(radius, half * 0.3f);

        RectF oval = new RectF();
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int j = 0; j < values.size(); j++) {
            PieEntry e = values.get(j);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            float r = e == highlightedEntry ? radius + shift : radius;
            oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
            paint.setColor(set.getColor(j));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0f && values.size() > 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getSliceSpace()));
            paint.setColor(Color.WHITE);
            angle = rotationAngle;
            for (PieEntry e : values) {
                double rad = Math.toRadians(angle);
                float r = radius + shift;
                canvas.drawLine(centerX, centerY, centerX + (float) Math.cos(rad) * r, centerY + (float) Math.sin(rad) * r, paint);
                angle += Math.abs(e.getValue()) / total * 360f;
            }
        }

        float holeRadius = radius * HOLE_RADIUS / 100f;
        paint.setStyle(Paint.Style.FILL);
        if (transparentCircleRadius > HOLE_RADIUS) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(100);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, holeRadius, paint);
        if (centerText.length() > 0) {
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float lh = textHeight(textPaint);
            float top = centerY - lh * lines.length / 2f;
            for (int i = 0; i < lines.length; i++) {
                drawTextMiddle(canvas, lines[i], centerX, top + lh * i + lh / 2f, textPaint);
            }
        }

        float ring = (radius + holeRadius) / 2f;
        angle = rotationAngle;
        for (PieEntry e : values) {
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double rad = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            boolean valueInside = false;
            if (drawValues) {
                String label = valueLabel(set, e, total);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                if (outside) {
                    float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = radius * (1f + set.getValueLinePart1Length());
                    float x2 = centerX + cos * r2;
                    float y2 = centerY + sin * r2;
                    boolean right = cos >= 0f;
                    float x3 = x2 + (right ? 1f : -1f) * radius * set.getValueLinePart2Length();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(1f));
                    paint.setColor(set.getValueLineColor());
                    canvas.drawLine(centerX + cos * r1, centerY + sin * r1, x2, y2, paint);
                    canvas.drawLine(x2, y2, x3, y2, paint);
                    textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    drawTextMiddle(canvas, label, x3 + (right ? dp(2f) : -dp(2f)), y2, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    drawTextMiddle(canvas, label, centerX + cos * ring, centerY + sin * ring, textPaint);
                    valueInside = true;
                }
            }
            if (drawEntryLabels && e.getLabel() != null && e.getLabel().length() > 0) {
                float lift = valueInside ? textHeight(textPaint) : 0f;
                textPaint.setTextSize(dp(entryLabelTextSize));
                textPaint.setColor(Color.WHITE);
                textPaint.setTextAlign(Paint.Align.CENTER);
                drawTextMiddle(canvas, e.getLabel(), centerX + cos * ring, centerY + sin * ring + lift, textPaint);
            }
            angle += sweep;
        }
    }

    @Override
    protected Selection findSelection(float x, float y) {
        PieDataSet set = mData.getDataSet();
        if (set == null || radius <= 0f || !set.isHighlightEnabled()) {
            return null;
        }
        float dx = x - centerX;
        float dy = y - centerY;
        if (Math.hypot(dx, dy) > radius) {
            return null;
        }
        float total = total(set);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        List<PieEntry> values = set.getValues();
        for (PieEntry e : values) {
            float sweep = Math.abs(e.getValue()) / total * 360f;
            if (rel >= start && rel < start + sweep) {
                return new Selection(e, 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected void onDrag(float fromX, float fromY, float toX, float toY) {
        if (!rotationEnabled || radius <= 0f) {
            return;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The pie turns only by the angle swept between the two touch points, with no fling
        // afterwards, while the library by default keeps turning and slows down after release.
        double from = Math.atan2(fromY - centerY, fromX - centerX);
        double to = Math.atan2(toY - centerY, toX - centerX);
        rotationAngle = (float) ((rotationAngle + Math.toDegrees(to - from)) % 360.0 + 360.0) % 360f;
        invalidate();
    }
}
