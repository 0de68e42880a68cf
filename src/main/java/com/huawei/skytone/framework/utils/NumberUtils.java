package com.huawei.skytone.framework.utils;

/**
 * 数字转化相关工具类
 *
 */
public abstract class NumberUtils {
    
    /**
     * 转换为int型
     * 
     * @param v
     *            类型转换对象
     * @return 转换int型
     */
    public static int toInt(Number v) {
        int rst;
        if (v instanceof Long) {
            // Every branch calls intValue, so the result is the same for any type: decimals
            // truncate toward zero and a long keeps its low 32 bits.
            rst = v.intValue();
        } else if (v instanceof Float) {
            rst = v.intValue();
        } else if (v instanceof Double) {
            rst = v.intValue();
        } else { // integer 和其他类型
            // A null v throws NullPointerException.
            rst = v.intValue();
        }

        return rst;
    }
    
    /**
     * 转换为long 类型
     * 
     * @param v
     *            类型转换对象
     * @return 转换long 类型
     */
    public static long toLong(Number v) {
        long rst;
        if (v instanceof Integer) {
            // Every branch calls longValue, so a Float or Double truncates toward zero, e.g. 2.9
            // gives 2.
            rst = v.longValue();
        } else if (v instanceof Float) {
            rst = v.longValue();
        } else if (v instanceof Double) {
            rst = v.longValue();
        } else { // 其他类型
            rst = v.longValue();
        }

        return rst;
    }

    /**
     *  判断float是否等于另外的一个float
     *
     *  @param f1
     *      数字1
     *  @param f2
     *      数字2
     *
     *  @return 是否相等
     */
    public static boolean isFloatEqual(float f1, float f2) {
        // Fixed tolerance of 1e-7; for values above about 1 this is smaller than float spacing, so
        // it acts as an exact comparison there.
        return Math.abs(f1 - f2) < 0.0000001;
    }
}
