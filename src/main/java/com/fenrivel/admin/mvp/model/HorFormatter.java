/*
 * Chart value formatter that shows each plotted value as a whole number.
 */
package com.fenrivel.admin.mvp.model;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorFormatter implements IValueFormatter {

    public HorFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,ViewPortHandler viewPortHandler) {

        // The cast truncates toward zero, so 3.9 shows as "3" and -2.7 as "-2".
        return String.valueOf((int)value);
    }

}
