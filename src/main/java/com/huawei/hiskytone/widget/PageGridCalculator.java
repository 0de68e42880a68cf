/*
 * Static grid helpers. One finds how many items share the row that holds a position, and one
 * splits a total span evenly among them. Least-common-multiple helpers build on Euclid's
 * greatest-common-divisor loop.
 */
package com.huawei.hiskytone.widget;

import com.huawei.skytone.framework.ability.log.Logger;

public class PageGridCalculator {
    /********************************
     * @param itemCount 数据数量
     * @param columnCount 列数
     * @param position 当前位置
     * @return int
     */
    public static int calculatePageSize(int itemCount, int columnCount, int position) {
        // For 10 items in 4 columns, page is 3 rows and pageNum is 2 items in the last row.
        // Position 9 lies in row (9+4)/4 = 3, the last row, so 2 is returned; position 5 lies in
        // row 2, so 4 is returned.
        int page = (itemCount + columnCount - 1) / columnCount;
        int pageNum = itemCount % columnCount;

        // current column
        int column = (position + columnCount) / columnCount;
        // check last column
        if ((pageNum <= 0) || (column < page)) {
            pageNum = columnCount;
        }
        Logger.info("PageGridCalculator",
            "position:" + position + ",column：" + column + ",pageNum:" + pageNum + ",page:" + page);
        return pageNum;
    }


    /********************************
     * @param n 求1到n的最小公倍数
     * @return int
     */

    public static int lcmUpTo(int n) {
        // n must be at least 1, because lcmOfArray reads the first element. For example,
        // lcmUpTo(4) is 12.
        int[] arr = new int[n];
        for (int i = 0; i < n; i++) {
            arr[i] = i + 1;
        }
        return lcmOfArray(arr);
    }

    /**
     * 获取跨度
     *
     * @param itemCount 数据数量， columnCount 列数，position, totalWidth
     * @return int 宽度数量
     */
    public static int getSpanSize(int itemCount, int columnCount, int position, int totalWidth) {
        int columnNum = calculatePageSize(itemCount, columnCount, position);
        Logger.info("PageGridCalculator", "getSpanSize columnCount is： " + columnNum);
        // With a total of 12 and 4 columns, a full row gives 3 each and a last row of 2 gives 6
        // each.
        return totalWidth / columnNum;
    }

    // 辗转相除法求最大公约数
    private static int gcd(int a, int b) {
        int r;
        while ((r = a % b) != 0) {
            a = b;
            b = r;
        }
        return b;
    }

    // 根据最大公约数返回最小公倍数
    private static int lcm(int a, int b) {
        // gcd(4, 6) is 2, so lcm(4, 6) is 24 / 2 = 12.
        return a * b / gcd(a, b);
    }

    private static int lcmOfArray(int[] input) {
        int value = input[0];
        for (int i = 1; i < input.length; i++) {
            value = lcm(value, input[i]);
        }
        Logger.info("PageGridCalculator", "value is: " + value);
        return value;
    }
}
