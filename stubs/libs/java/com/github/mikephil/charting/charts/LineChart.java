// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart of lines joining each data set's entries in
// x order, in the set's colour, with circles at the points; a tap selects the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static List<Entry> sorted(LineDataSet set) {
        List<Entry> values = new ArrayList<>(set.getValues());
        Collections.sort(values, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Float.compare(a.getX(), b.getX());
            }
        });
        return values;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> values = sorted(set);
            if (values.isEmpty()) {
                continue;
            }
            Path path = new Path();
            // Segments join only the sorted points with straight lines; the library also draws a
            // set's cubic or stepped mode and its filled area, which this method never reads.
            for (int j = 0; j < values.size(); j++) {
                float[] p = pixel(values.get(j).getX(), values.get(j).getY());
                if (j == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (!set.isDrawCirclesEnabled()) {
                continue;
            }
            float radius = dp(set.getCircleRadius());
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : values) {
                float[] p = pixel(e.getX(), e.getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(p[0], p[1], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(p[0], p[1], radius / 2f, paint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (highlightedEntry == null || set.getEntryIndex(highlightedEntry) < 0) {
            return;
        }
        float[] p = pixel(highlightedEntry.getX(), highlightedEntry.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
        canvas.drawLine(content.left, p[1], content.right, p[1], paint);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f) + dp(4f);
            // Every entry gets a label here, while the library draws line values only while the
            // visible entry count stays below the chart's maximum visible value count, 100 by
            // default.
            for (Entry e : set.getValues()) {
                String label = set.getValueFormatter().getFormattedValue(e.getY(), e, i, getViewPortHandler());
                if (label == null || label.length() == 0) {
                    continue;
                }
                float[] p = pixel(e.getX(), e.getY());
                canvas.drawText(label, p[0], p[1] - lift - textPaint.descent(), textPaint);
            }
        }
    }

    @Override
    protected Selection findSelection(float x, float y) {
        float slack = dp(8f);
        if (x < content.left - slack || x > content.right + slack || y < content.top - slack || y > content.bottom + slack) {
            return null;
        }
        Selection best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getValues()) {
                float[] p = pixel(e.getX(), e.getY());
                float dx = Math.abs(p[0] - x);
                float dy = Math.abs(p[1] - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    best = new Selection(e, i);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }
}
