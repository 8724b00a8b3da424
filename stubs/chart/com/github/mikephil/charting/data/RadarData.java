// Stand-in for MPAndroidChart (not served by Maven Central): only what RecoveryStar and
// ActivityRecoveryBinding call. It keeps the data it is given and draws nothing.
package com.github.mikephil.charting.data;

public class RadarData {
    private final RadarDataSet dataSet;
    private boolean drawValues = true;

    public RadarData(RadarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** The data set holds the caller's list, so its entries are already current. */
    public void notifyDataChanged() {
    }
}
