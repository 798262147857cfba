package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served): one point of a data set.
 */
public class Entry {
    private float x;
    /**
     * The y value is final and has no setter in this stub, unlike MPAndroidChart's Entry, where
     * setY exists.
     */
    private final float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
