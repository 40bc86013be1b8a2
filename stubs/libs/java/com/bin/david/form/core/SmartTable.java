// Stand-in for SmartTable (com.bin.david.form): a View that draws its TableData as a plain grid of text: a header row of
// column titles, then one row per item, each cell read from the item by its column's field name. Its height comes
// from its rows, so it can sit in a ScrollView; a table wider than the view is dragged sideways.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.Collections;
import java.util.List;

public class SmartTable extends View {
    private TableData<?> tableData;
    private final TableConfig config = new TableConfig();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint();

    private String[][] cells = new String[0][0];
    private float[] columnWidths = new float[0];
    private float sequenceWidth;
    private float rowHeight;
    private float tableWidth;
    private int rowCount;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SmartTable(Context context) {
        super(context);
        init();
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, dp(0.5f)));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#F5F5F5"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        contentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTableData(TableData<?> tableData) {
        this.tableData = tableData;
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    public TableData<?> getTableData() {
        return tableData;
    }

    public TableConfig getConfig() {
        return config;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static String letters(int index) {
        StringBuilder sb = new StringBuilder();
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            sb.insert(0, (char) ('A' + (i - 1) % 26));
        }
        return sb.toString();
    }

    /** Reads every cell from the items and works out the column widths and the row height. */
    private void computeTable() {
        config.getColumnTitleStyle().fillPaint(getContext(), titlePaint);
        config.getContentStyle().fillPaint(getContext(), contentPaint);
        List<Column<?>> columns = tableData == null ? Collections.<Column<?>>emptyList() : tableData.getColumns();
        List<?> items = tableData == null ? Collections.emptyList() : tableData.getT();
        float padX = dp(10f);
        float padY = dp(8f);
        cells = new String[items.size()][columns.size()];
        columnWidths = new float[columns.size()];
        for (int c = 0; c < columns.size(); c++) {
            Column<?> column = columns.get(c);
            float width = titlePaint.measureText(column.getColumnName() == null ? "" : column.getColumnName());
            if (config.isShowXSequence()) {
                width = Math.max(width, titlePaint.measureText(letters(c)));
            }
            for (int r = 0; r < items.size(); r++) {
                cells[r][c] = column.format(items.get(r));
                width = Math.max(width, contentPaint.measureText(cells[r][c]));
            }
            columnWidths[c] = width + 2 * padX;
        }
        sequenceWidth = config.isShowYSequence() ? titlePaint.measureText(String.valueOf(Math.max(1, items.size()))) + 2 * padX : 0f;
        tableWidth = sequenceWidth;
        for (float w : columnWidths) tableWidth += w;
        rowHeight = Math.max(titlePaint.descent() - titlePaint.ascent(), contentPaint.descent() - contentPaint.ascent()) + 2 * padY;
        rowCount = columns.isEmpty() ? 0
                : (config.isShowTableTitle() ? 1 : 0) + (config.isShowXSequence() ? 1 : 0) + 1 + items.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeTable();
        int width = (int) Math.ceil(tableWidth) + getPaddingLeft() + getPaddingRight() + 1;
        int height = (int) Math.ceil(rowCount * rowHeight) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** How much wider than the view the table is drawn: columns stretch to fill a wider view. */
    private float scale() {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        return tableWidth > 0f && tableWidth < available ? available / tableWidth : 1f;
    }

    private int maxScroll() {
        return (int) Math.max(0f, tableWidth * scale() + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeTable();
        if (rowCount == 0) {
            return;
        }
        float scale = scale();
        float left = getPaddingLeft();
        float right = left + tableWidth * scale;
        float y = getPaddingTop();
        List<Column<?>> columns = tableData.getColumns();

        if (config.isShowTableTitle()) {
            cell(canvas, tableData.getTableName(), left, y, right, titlePaint, true);
            y += rowHeight;
        }
        if (config.isShowXSequence()) {
            float x = left;
            if (sequenceWidth > 0f) {
                cell(canvas, "", x, y, x + sequenceWidth * scale, titlePaint, true);
                x += sequenceWidth * scale;
            }
            for (int c = 0; c < columns.size(); c++) {
                cell(canvas, letters(c), x, y, x + columnWidths[c] * scale, titlePaint, true);
                x += columnWidths[c] * scale;
            }
            y += rowHeight;
        }
        float x = left;
        if (sequenceWidth > 0f) {
            cell(canvas, "", x, y, x + sequenceWidth * scale, titlePaint, true);
            x += sequenceWidth * scale;
        }
        for (int c = 0; c < columns.size(); c++) {
            String title = columns.get(c).getColumnName();
            cell(canvas, title == null ? "" : title, x, y, x + columnWidths[c] * scale, titlePaint, true);
            x += columnWidths[c] * scale;
        }
        y += rowHeight;
        for (int r = 0; r < cells.length; r++) {
            x = left;
            if (sequenceWidth > 0f) {
                cell(canvas, String.valueOf(r + 1), x, y, x + sequenceWidth * scale, titlePaint, true);
                x += sequenceWidth * scale;
            }
            for (int c = 0; c < columns.size(); c++) {
                cell(canvas, cells[r][c], x, y, x + columnWidths[c] * scale, contentPaint, false);
                x += columnWidths[c] * scale;
            }
            y += rowHeight;
        }
    }

    private void cell(Canvas canvas, String text, float left, float top, float right, Paint textPaint, boolean shaded) {
        float bottom = top + rowHeight;
        if (shaded) {
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
        canvas.drawRect(left, top, right, bottom, linePaint);
        float baseline = (top + bottom) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, (left + right) / 2f, baseline, textPaint);
    }

    /**
     * This stub only drags the table sideways, with no fling and no pinch zoom, both of which the
     * library's SmartTable offers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maxScroll() <= 0) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = Math.abs(x - downX);
                    if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(y - downY)) {
                        dragging = true;
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (dragging) {
                    int target = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(maxScroll(), target)), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
