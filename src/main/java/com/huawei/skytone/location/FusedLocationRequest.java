/*
 * Holds a priority and an interval, both 0 unless assigned, and prints them through toString.
 */
package com.huawei.skytone.location;

/**
 * 定位请求模型
 */
public class FusedLocationRequest {
    private int priority;
    private long interval;

    @Override
    public String toString() {
        return "FusedLocationRequest{" +
                "priority=" + priority +
                ", interval=" + interval +
                '}';
    }
}
