/*
 * Axis formatter that maps an axis position to a label from a list given at construction.
 */
package com.fenrivel.admin.mvp.model;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class MyXFormatter implements IAxisValueFormatter {

    private List<String> label;

    public MyXFormatter(List<String> label){
        this.label=label;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so a position of 2.8 reads label index 2.
        int index=(int)value;
        // Positions outside the list, such as -1 or label.size(), get an empty label instead of
        // throwing.
        if(index<0||index>=label.size()){
            return "";
        }else {
            return label.get(index);
        }

    }
}
