// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a list of entries with its colours and value labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private final List<T> values;
    private String label;
    /**
     * The library seeds this list with the default colour, which addColor then keeps first; here
     * it starts empty.
     */
    private final List<Integer> colors = new ArrayList<>();
    private IValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public int getEntryIndex(Entry e) {
        return values.indexOf(e);
    }

    public boolean addEntry(T e) {
        return e != null && values.add(e);
    }

    public void clear() {
        values.clear();
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : values) min = Math.min(min, e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : values) max = Math.max(max, e.getY());
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : values) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : values) max = Math.max(max, e.getX());
        return max;
    }

    /** Replaces the colours with this one. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void addColor(int color) {
        colors.add(color);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return getColor(0);
    }

    /** The colour of entry index; the colours repeat when there are fewer colours than entries. */
    public int getColor(int index) {
        if (colors.isEmpty()) {
            return DEFAULT_COLOR;
        }
        // Math.abs makes a negative index work here; the library's plain modulo would throw.
        return colors.get(Math.abs(index) % colors.size());
    }

    public IValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            return new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // The library's shared default formatter always shows one decimal (5 as 5.0);
                    // this one drops a zero decimal.
                    return new DecimalFormat("#,##0.#").format(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        // The library stores pixels here, so its getter returns pixels; this keeps dp.
        valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
