// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the chart View all charts share. It keeps its data,
// draws the legend and description, and reports a tap on a value to the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * When there are no entries, each onDraw shows only a no-data text. Otherwise it takes padding and
 * extra offsets off the view, lets the legend claim room at the bottom, hands the rest to
 * drawChart and puts the description in the bottom-right corner. Touches count as drags once they
 * pass the touch slop and as taps otherwise. A tap selects the value that findSelection returns,
 * and tapping empty space or the selected entry again clears the selection and calls
 * onNothingSelected.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    /** left, top, right, bottom, in dp */
    private final float[] extraOffsets = new float[4];
    protected Highlight highlight;
    protected Entry highlightedEntry;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private boolean tapping;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        clearHighlight();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Forgets the data; the chart then shows that it has none. */
    public void clear() {
        mData = null;
        clearHighlight();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    /** The entries changed in place: drop the selection and draw again. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        clearHighlight();
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        if (description != null) {
            this.description = description;
        }
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    private void clearHighlight() {
        highlight = null;
        highlightedEntry = null;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected static float textHeight(Paint p) {
        return p.descent() - p.ascent();
    }

    /** Draws text with its middle at cy, aligned by the paint's alignment at x. */
    protected static void drawTextMiddle(Canvas canvas, String text, float x, float cy, Paint p) {
        canvas.drawText(text, x, cy - (p.ascent() + p.descent()) / 2f, p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        viewPortHandler.setChartDimens(w, h);
        if (isEmpty()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The no-data text and its colour are fixed here; the library lets them be changed
            // with setNoDataText and setNoDataTextColor.
            drawTextMiddle(canvas, "暂无数据", w / 2f, h / 2f, textPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                w - getPaddingRight() - dp(extraOffsets[2]), h - getPaddingBottom() - dp(extraOffsets[3]));
        // In this stub the legend always takes its room at the bottom; the library places it by
        // the legend's alignment and orientation settings.
        area.bottom -= drawLegend(canvas, area);
        drawChart(canvas, area);
        drawDescription(canvas, w, h);
    }

    /** Draws the data inside area (legend already taken off). */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The value under the tap at x, y, or null. */
    protected abstract Selection findSelection(float x, float y);

    /** Called while a finger drags across the chart (not a tap). */
    protected void onDrag(float fromX, float fromY, float toX, float toY) {
    }

    /** The legend's keys: one per data set that has a label. */
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
    }

    private float drawLegend(Canvas canvas, RectF area) {
        if (!legend.isEnabled()) {
            return 0f;
        }
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegend(colors, labels);
        if (labels.isEmpty()) {
            return 0f;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f);
        float gap = dp(6f);
        float lineHeight = Math.max(form, textHeight(textPaint)) + dp(4f);
        int n = labels.size();
        float[] xs = new float[n];
        int[] lines = new int[n];
        float x = area.left;
        int line = 0;
        for (int i = 0; i < n; i++) {
            float width = form + dp(3f) + textPaint.measureText(labels.get(i));
            if (legend.isWordWrapEnabled() && x > area.left && x + width > area.right) {
                line++;
                x = area.left;
            }
            xs[i] = x;
            lines[i] = line;
            x += width + gap;
        }
        float height = (line + 1) * lineHeight + dp(4f);
        float top = area.bottom - height + dp(4f);
        for (int i = 0; i < n; i++) {
            float cy = top + lines[i] * lineHeight + lineHeight / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.get(i));
            canvas.drawRect(xs[i], cy - form / 2f, xs[i] + form, cy + form / 2f, paint);
            drawTextMiddle(canvas, labels.get(i), xs[i] + form + dp(3f), cy, textPaint);
        }
        return height;
    }

    private void drawDescription(Canvas canvas, int w, int h) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, w - getPaddingRight() - dp(5f), h - getPaddingBottom() - dp(5f), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                tapping = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tapping && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    tapping = false;
                }
                if (!tapping) {
                    onDrag(downX, downY, x, y);
                    downX = x;
                    downY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping) {
                    tapping = false;
                    performClick();
                    onTap(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        Selection selection = findSelection(x, y);
        if (selection == null || selection.entry == highlightedEntry) {
            clearHighlight();
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlightedEntry = selection.entry;
        highlight = new Highlight(selection.entry.getX(), selection.entry.getY(), selection.dataSetIndex);
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(selection.entry, highlight);
        }
    }

    /** An entry found under a tap and the index of its data set. */
    protected static final class Selection {
        final Entry entry;
        final int dataSetIndex;

        Selection(Entry entry, int dataSetIndex) {
            this.entry = entry;
            this.dataSetIndex = dataSetIndex;
        }
    }
}
