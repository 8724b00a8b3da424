// Stand-in for MPAndroidChart (not served by Maven Central): only what RecoveryStar and
// ActivityRecoveryBinding call. It keeps the data it is given and draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet {
    private final List<RadarEntry> entries;
    private final String label;
    private int color;
    private int fillColor;
    private boolean drawFilled;
    private int fillAlpha = 85;
    private float lineWidth = 1f;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }
}
