// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the data of a pie chart, which holds one data set.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData() {
        super();
    }

    public PieData(PieDataSet set) {
        super(set);
    }

    public PieDataSet getDataSet() {
        return getDataSetCount() == 0 ? null : getDataSetByIndex(0);
    }

    public void setDataSet(PieDataSet set) {
        clearValues();
        addDataSet(set);
    }
}
