/*
 * Chart value formatter that hides zero values and shows all others as plain float text.
 */
package com.fenrivel.admin.mvp.model;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyYFormatter implements IValueFormatter {

    public MyYFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Only exactly 0 yields an empty string, so zero points show no text; 2.5 shows as "2.5"
        // and 3 as "3.0".
        if(value==0){
            return  "";
        }else {
            return String.valueOf(value);
        }

    }
}
