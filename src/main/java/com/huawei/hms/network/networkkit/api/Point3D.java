/*
 * A point with integer x, y and z whose equals and hashCode use exact coordinates. compareTo works
 * on per-axis differences divided by SCALE, so it can return 0 for points that equals treats as
 * different, such as (0,0,0) and (50,0,0).
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 三维点类定义
 *
 */
public class Point3D implements Comparable<Point3D> {
    /**
     * 比较时对象一致
     */
    public static final int ZERO = 0;

    /**
     * 大一个单位
     */
    public static final int ONE = 1;

    /**
     * 小一个单位
     */
    public static final int MINUS_ONE = -1;

    /**
     * 比较时坐标差值的缩放单位
     */
    private static final int SCALE = 100;

    /**
     * 三位点在x轴上的位置
     */
    private int x;

    /**
     * 三维点在y轴上的位置
     */
    private int y;

    /**
     * 三维点在z轴上的位置
     */
    private int z;

    /**
     * 创建一个三维点对象
     */
    public Point3D() {
    }

    /**
     * 根据参数创建一个三维点对象
     *
     * @param x x方向上的位置
     * @param y y方向上的位置
     * @param z z方向上的位置
     */
    public Point3D(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each delta is other minus this, divided by 100 with integer truncation toward zero. A gap of
     * 199 gives 1, and a gap of -99 gives 0.
     */
    @Override
    public int compareTo(final Point3D pointInfo) {
        /**
         * x轴上的位置差
         */
        final int dx = (pointInfo.getX() - this.x) / SCALE;

        /**
         * y轴上的位置差
         */
        final int dy = (pointInfo.getY() - this.y) / SCALE;

        /**
         * z轴上的位置差
         */
        final int dz = (pointInfo.getZ() - this.z) / SCALE;

        /**
         * 判断三位点的位置是否一致
         */
        if ((dx == ZERO) && (dy == ZERO) && (dz == ZERO)) {
            // Every axis differs by less than 100 in either direction.
            return ZERO;
        }
        if ((dx >= ZERO) && (dy >= ZERO) && (dz >= ZERO)) {
            // Reached only when all deltas are non-negative. If dx and dy are both zero, only z
            // has grown, and this still reports 0; for example, the origin against (0,0,150) gives
            // dz=1 and returns 0.
            if ((dx <= ZERO) && (dy <= ZERO)) {
                return ZERO;
            }
            // Example: the origin against (250,0,0) gives dx=2, dy=0, dz=0, so the result is -1.
            return MINUS_ONE;
        }
        // Any negative delta ends here; for example, the origin against (-150,0,0) gives dx=-1 and
        // returns 1.
        return ONE;
    }

    public int getZ() {
        return z;
    }

    public void setZ(final int z) {
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public void setX(final int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(final int y) {
        this.y = y;
    }

    @Override
    public boolean equals(final Object pObj) {
        /**
         * 判断class类型是否一致
         */
        if (pObj instanceof Point3D) {
            final Point3D p = (Point3D) pObj;
            return (p.getX() == x) && (p.getY() == y) && (p.getZ() == z);
        }
        /**
         * 不一致的情况下，为false
         */
        return false;
    }

    @Override
    public int hashCode() {
        /**
         * 给定相应的哈希值
         */
        int result = 17;
        // A 17/31 polynomial over x, y and z, matching the exact-coordinate equals above.
        result = (result * 31) + x;
        result = (result * 31) + y;
        result = (result * 31) + z;
        return result;
    }
}
