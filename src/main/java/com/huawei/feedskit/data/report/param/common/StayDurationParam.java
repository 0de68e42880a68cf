/*
 * Immutable page-stay parameter; a duration of "12" logs as "duration=12" after the event id.
 */
package com.huawei.feedskit.data.report.param.common;

/**
 * Parameter of a page-stay event: the seconds the page was shown.
 */
public class StayDurationParam {
    private final String duration;

    public StayDurationParam(String duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "duration=" + duration;
    }
}
