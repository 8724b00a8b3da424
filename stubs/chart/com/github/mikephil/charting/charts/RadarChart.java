// Stand-in for MPAndroidChart (not served by Maven Central): only what RecoveryStar and
// ActivityRecoveryBinding call. It keeps the data it is given and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

/**
 * Unlike the real RadarChart, this stub never draws: onDraw is not overridden, so the view stays
 * blank whatever data it holds.
 */
public class RadarChart extends View {
    private RadarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(RadarData data) {
        this.data = data;
    }

    public RadarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }
}
