/*
 * Mutable pair of doubles handed out from a shared pool. obtain takes an instance from POOL and
 * sets both coordinates, recycle gives it back, and a() supplies the pool with fresh instances.
 */
package chart;

import chart.g_2;

/**
 * 两个double参数
 */

public final class PointD extends g_2.a_2 {

    public double x;
    public double y;

    public static g_2<PointD> POOL;

    static {
        POOL = g_2.a(64, new PointD());
        POOL.f = 0.5f;
    }

    public PointD() {
        this.x = 0.0;
        this.y = 0.0;
    }

    /**
     * Overwrites both fields, so a reused instance keeps no earlier values.
     */
    public static PointD obtain(double x, double y) {
        PointD result = POOL.b();
        result.x = x;
        result.y = y;
        return result;
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }

    public static void recycle(PointD instance) {
        POOL.c(instance);
    }

    @Override
    public final g_2.a_2 a() {
        return new PointD();
    }
}
