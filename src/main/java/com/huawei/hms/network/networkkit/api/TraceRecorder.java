/*
 * Times nested trace sections and mirrors them to TraceCompat, keeping up to five open sections as
 * a stack of names and start times. Deeper begins are only counted, and their matching ends return
 * 0 without checking the name or touching the stack, so begin and end calls must pair in reverse
 * order.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.core.os.TraceCompat;

/**
 * 代码节点跟踪类
 */
public class TraceRecorder {
    private static final int MAX_DEPTH = 5;
    private final String[] sectionNames = new String[MAX_DEPTH];
    private final long[] sectionStartTimes = new long[MAX_DEPTH];

    private int depth = 0;
    private int overflowCount = 0;

    /**
     * 开始跟踪
     *
     * @param sectionName 跟踪点名称
     */
    public void beginSection(String sectionName) {
        if (depth == MAX_DEPTH) {
            overflowCount++;
        } else {
            sectionNames[depth] = sectionName;
            sectionStartTimes[depth] = System.nanoTime();
            TraceCompat.beginSection(sectionName);
            depth++;
        }
    }

    /**
     * 结束跟踪
     *
     * @param sectionName 跟踪点名称
     * @return 跟踪点耗时，以毫秒为单位
     */
    public float endSection(String sectionName) {
        if (overflowCount > 0) {
            overflowCount--;
            return 0;
        }

        depth--;
        if (depth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }

        // Each end must name the innermost open section, or an IllegalStateException is thrown.
        if (!sectionName.equals(sectionNames[depth])) {
            throw new IllegalStateException(
                    "Unbalanced trace call " + sectionName + ". Expected " + sectionNames[depth] + ".");
        }

        TraceCompat.endSection();
        // Converts nanoseconds to milliseconds: 3,500,000 ns elapsed gives 3.5.
        return (System.nanoTime() - sectionStartTimes[depth]) / 1000000f;
    }
}
