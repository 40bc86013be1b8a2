// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart of upright bars, one per entry, in the data
// set's colours, with value labels past the bar ends; a tap on a bar selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Draws each entry as a bar from zero to its value, reaching half the data's bar width to each
 * side of its x, and puts its label just past the bar's end. A tap picks the first entry whose bar
 * band covers it, searching the data sets from last to first.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    /** The pixel rectangle of the bar of e, into bar. */
    private void barRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float[] p = pixel(e.getX() - half, 0f);
        float x1 = p[0];
        float y1 = p[1];
        p = pixel(e.getX() + half, e.getY());
        bar.set(Math.min(x1, p[0]), Math.min(y1, p[1]), Math.max(x1, p[0]), Math.max(y1, p[1]));
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int j = 0; j < values.size(); j++) {
                barRect(values.get(j));
                paint.setColor(set.getColor(j));
                canvas.drawRect(bar, paint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        BarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (!(highlightedEntry instanceof BarEntry) || set.getEntryIndex(highlightedEntry) < 0) {
            return;
        }
        barRect((BarEntry) highlightedEntry);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getHighLightColor());
        paint.setAlpha(120);
        canvas.drawRect(bar, paint);
        paint.setAlpha(255);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float gap = dp(4f);
        List<BarDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            float h = textHeight(textPaint);
            for (BarEntry e : set.getValues()) {
                String label = set.getValueFormatter().getFormattedValue(e.getY(), e, i, getViewPortHandler());
                if (label == null || label.length() == 0) {
                    continue;
                }
                barRect(e);
                boolean positive = e.getY() >= 0f;
                if (isHorizontal()) {
                    textPaint.setTextAlign(positive ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    drawTextMiddle(canvas, label, positive ? bar.right + gap : bar.left - gap, bar.centerY(), textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    drawTextMiddle(canvas, label, bar.centerX(), positive ? bar.top - gap - h / 2f : bar.bottom + gap + h / 2f, textPaint);
                }
            }
        }
    }

    @Override
    protected Selection findSelection(float x, float y) {
        if (!content.contains(x, y)) {
            return null;
        }
        List<BarDataSet> sets = mData.getDataSets();
        for (int i = sets.size() - 1; i >= 0; i--) {
            BarDataSet set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (BarEntry e : set.getValues()) {
                barRect(e);
                boolean inBand = isHorizontal() ? y >= bar.top && y <= bar.bottom : x >= bar.left && x <= bar.right;
                if (inBand) {
                    return new Selection(e, i);
                }
            }
        }
        return null;
    }
}
