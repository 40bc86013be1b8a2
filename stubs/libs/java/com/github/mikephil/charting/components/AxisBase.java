// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): an axis: its range, where its labels go and how they read.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    /** Distance between two labels, set by {@link #computeLabels()}; the default formatter reads it. */
    private float labelStep = 1f;

    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            return new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int digits = labelStep >= 1f || labelStep <= 0f ? 0
                            : (int) Math.ceil(-Math.log10(labelStep));
                    StringBuilder pattern = new StringBuilder("#,##0");
                    for (int i = 0; i < digits; i++) {
                        pattern.append(i == 0 ? ".0" : "0");
                    }
                    return new DecimalFormat(pattern.toString()).format(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** At most count labels (2 to 25); force puts exactly count labels from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public float getGranularity() {
        return granularity;
    }

    /** Smallest distance between two labels; setting it turns the limit on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** Sets the range from the data, except for the ends the code fixed. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) {
            axisMinimum = dataMin;
        }
        if (!customMaximum) {
            axisMaximum = dataMax;
        }
        // An empty or reversed range is widened on one free end by 1 here, while the library moves
        // both ends out by 1 when the range is zero.
        if (axisMaximum <= axisMinimum) {
            if (!customMaximum) {
                axisMaximum = axisMinimum + 1f;
            } else if (!customMinimum) {
                axisMinimum = axisMaximum - 1f;
            }
        }
    }

    /** The positions of the labels between the axis minimum and maximum. */
    public float[] computeLabels() {
        float min = axisMinimum;
        float max = axisMaximum;
        float range = max - min;
        if (range <= 0f || Float.isNaN(range) || Float.isInfinite(range)) {
            labelStep = 1f;
            return new float[]{min};
        }
        if (forceLabels) {
            labelStep = range / (labelCount - 1);
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                values[i] = min + i * labelStep;
            }
            return values;
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        labelStep = (float) step;
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) {
            n++;
        }
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    /**
     * This takes the value to format, while the library's method takes an index into the axis's
     * computed label positions and gives an empty string when that index is out of range.
     */
    public String getFormattedLabel(float value) {
        String label = getValueFormatter().getFormattedValue(value, this);
        return label == null ? "" : label;
    }
}
