/*
 * Shared integer interval constants; UNSET is negative, so it cannot collide with the other
 * values.
 */
package com.huawei.hms.network.networkkit.api;

public interface Intervals
{
    public static final int UNSET = -1;
    public static final int ZERO = 0;
    public static final int SECONDS_30 = 30;
    public static final int SECONDS_60 = 60;
    public static final int SECONDS_300 = 300;
}
