// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): one pie slice, its value (kept as y) and its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public void setValue(float value) {
        setY(value);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
