/*
 * Stores one stroke point, an int on value with x and y coordinates, fixed at construction since
 * only getters are exposed; the no-argument constructor leaves all three at zero.
 */
package com.welderex.ciku;

/**
 * 笔画点
 */
public class AppHdbPathPoint {
    private int on;
    private float x;
    private float y;

    public AppHdbPathPoint() {
    }

    public int getOn() {
        return on;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public AppHdbPathPoint(int on, float x, float y) {
        this.on = on;
        this.x = x;
        this.y = y;
    }
}
