package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 用于页面动态行列的计算
 */
public class PageGridCalculator {
    private static final String TAG = "PageGridCalculator";

    /**
     * 计算N内公倍数
     *
     * @param n int
     * @return int 公倍数
     */
    public static int lcmOfRange(int n) {
        int[] a = new int[n];
        for (int i = 0; i < n; i++) {
            a[i] = i + 1;
        }
        return lcmOfArray(a);
    }

    /**
     * 求两个数的gcd(最大公约数)
     *
     * @param a a数字
     * @param b b数字
     * @return 最大公约数
     */
    private static int gcd(int a, int b) {
        // Euclid's algorithm; b must not be zero.
        while (true) {
            int c = a % b;
            if (c == 0) {
                return b;
            }
            a = b;
            b = c;
        }
    }

    /**
     * 求两个数的lcm(最小公倍数)
     *
     * @param a a数字
     * @param b b数字
     * @return 最小公倍数
     */
    private static int lcm(int a, int b) {
        // The product is computed before dividing and can overflow.
        return a * b / gcd(a, b);
    }

    /**
     * 用最小公倍数的思路求数组的公倍数
     *
     * @param nums int 类型数组
     * @return 公倍数
     */
    private static int lcmOfArray(int[] nums) {
        int res = nums[0];
        for (int i = 1; i < nums.length; i++) {
            res = lcm(res, nums[i]);
        }
        Logger2.info(TAG, "value is: " + res);
        return res;
    }

    /**
     * 获取页面动态行数
     *
     * @param row 总共多少行
     * @param columnNum 一页多少行
     * @param position column位置
     * @return 返回行数
     */
    public static int adjustPageSize(int row, int columnNum, int position) {
        int pageNum = columnNum;
        // 计算一共多少页
        int page = (row + pageNum - 1) / pageNum;
        // 计算最后一页有多少行
        int last = row % pageNum;
        // 计算当前列多少页
        int column = (position + pageNum) / pageNum;
        if (last > 0 && column >= page) {
            // 最后一页小于正常一页行数
            pageNum = last;
        }
        Logger2.info(TAG, "position:" + position + ",column：" + column + ",pageNum:" + pageNum + ",page:" + page);
        return pageNum;
    }

    /**
     * 获取每行spanSize
     *
     * @param row 总共多少行
     * @param columnNum 一页多少行
     * @param position column位置
     * @param spanCount 一行多少个spanCount
     * @return int
     */
    public static int getSpanSize(int row, int columnNum, int position, int spanCount) {
        int columnCount = adjustPageSize(row, columnNum, position);
        Logger2.info(TAG, "getSpanSize columnCount is： " + columnCount);
        // Cannot be 0 unless columnNum is 0, which would already fail above.
        if (columnCount == 0) {
            Logger2.info(TAG, "getSpanSize columnCount is： " + columnCount);
            return 0;
        }
        // 通过总共spancount除以一行个数就是spanSize
        return spanCount / columnCount;
    }
}
