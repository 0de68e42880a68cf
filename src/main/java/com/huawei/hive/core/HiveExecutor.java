/*
 * Single shared ThreadExecutor named "hive"; Hive runs provider queries on it with a 5000 ms wait.
 */
package com.huawei.hive.core;

public abstract class HiveExecutor extends ThreadExecutor {
    private static final HiveExecutor INSTANCE = new HiveExecutor() {};

    private HiveExecutor() {
        super(15, 20, 100, "hive");
    }

    public static HiveExecutor getInstance() {
        return INSTANCE;
    }
}
