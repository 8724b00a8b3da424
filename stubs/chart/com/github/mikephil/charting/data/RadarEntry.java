// Stand-in for MPAndroidChart (not served by Maven Central): only what RecoveryStar and
// ActivityRecoveryBinding call. It keeps the data it is given and draws nothing.
package com.github.mikephil.charting.data;

public class RadarEntry {
    private final float value;

    public RadarEntry(float value) {
        this.value = value;
    }
}
