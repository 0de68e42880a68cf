/*
 * Integer response codes; Hive.route returns the type default for any code other than SUCCESS.
 */
package com.huawei.hive.core;

public class HiveCode {
    /**
     * Success.
     */
    public static final int SUCCESS = 0;

    /**
     * Error unknown.
     */
    public static final int ERROR_UNKNOWN = -1;
}
