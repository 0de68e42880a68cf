/*
 * Keeps the last stored PLMN with the elapsed-realtime moment of storing; update and getTime are
 * synchronized so both fields are written together under one lock.
 */
package com.huawei.hiskytone.components.plmn;

import android.os.SystemClock;

public class PlmnRecord {
    /**
     * -1 means no update has happened yet.
     */
    private long time = -1;
    private String plmn = null;

    PlmnRecord() {
    }

    /**
     * 更新plmn记录及记录时间
     * @param plmn plmn
     */
    synchronized void update(String plmn) {
        this.time = SystemClock.elapsedRealtime();
        this.plmn = plmn;
    }

    synchronized long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "PlmnRecord: [time:" + time + ", plmn:" + plmn + "]";
    }
}
