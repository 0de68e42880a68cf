/*
 * Keeps a running mean of floats as a sum and a count; average returns 0 before any value is
 * added.
 */
package com.huawei.hms.network.networkkit.api;

public class RunningAverage {
    private int count;

    private float sum;

public void add(float value) {
        sum += value;
        // 防止超范围
        if (++count == Integer.MAX_VALUE) {
            // Halving both keeps the mean while keeping the count below overflow.
            sum /= 2;
            count /= 2;
        }
    }

    public float average() {
        if (count == 0) {
            return 0F;
        }
        return sum / count;
    }

}
