// Stand-in for MPAndroidChart 3 (not served by Maven Central), under the obfuscated name the code
// uses for a chart entry (a point with x and y).
package com.github.mikephil.jdstock.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The entry's x value. */
    public float d() {
        return x;
    }
}
