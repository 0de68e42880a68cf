package com.huawei.hms.network.networkkit.api;

/**
 * 该类实现两个非负整数到非负整数的一一映射
 */
public class TriangularMath {
    /**
     * 该方法实现两个非负整数到一个非负整数的一一映射关系。其中，X，Y是生成新的非负数的种子，其公式为：
     *
     * <PRE>
     *             (X + Y) * (X + Y + 1)
     * CP(X, Y) = ----------------------- + Y
     *                     2
     * </PRE>
     *
     * @param x 第一个非负参数
     * @param y 第二个非负参数
     * @return Cantor-Pair
     */
    public static long cantorPair(long x, long y) {
        // For example x=1 and y=2 give sum=3, then 3*4/2=6, and 6+2=8. Large inputs can overflow a
        // long.
        long sum = x + y;
        long a = sum * (1 + sum);
        a /= 2;
        return a + y;
    }

    /**
     * from a paired number get back the original non-negative numbers.
     *
     * @param paired a paired-number
     * @param result the output array
     */
    public static void cantorUnpair(long paired, long[] result) {
        long w, t, x, y;

        // If the array is null or too short, a local array is used instead, so the caller receives
        // no output.
        if (result == null || result.length < 2) {
            result = new long[2];
        }

        // w is the largest triangular index not above paired; for paired 8, sqrt(65)≈8.06 gives
        // w=3 and t=6, so y=2 and x=1.
        w = (long) (Math.floor(Math.sqrt(8 * paired + 1) - 1) / 2);
        t = (w * w + w) / 2;

        // original numbers
        y = paired - t;
        x = w - y;

        // output
        result[0] = x;
        result[1] = y;
    }
}
