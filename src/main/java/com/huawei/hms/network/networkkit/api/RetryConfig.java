/*
 * Holds a level constant of 1 and, in the nested Limits class, a size range from 20 to 100.
 */
package com.huawei.hms.network.networkkit.api;

public class RetryConfig {
    public static final int LEVEL = 1;

    public static class Limits {
        public static final int MIN_SIZE = 20;
        public static final int MAX_SIZE = 100;
    }
}
