package com.huawei.feedskit.utils;

/**
 * util of time
 */
public class TimeUtils {
    /**
     * second time to time string
     *
     * @param totalSeconds the total seconds, the result will convert to hour:minute:second
     */
    public static String secsToTimeStr(long totalSeconds) {
        // Each part is padded to two digits. Hours are not capped, for example 3725 gives
        // "01:02:05".
        if (totalSeconds < 60) {
            return String.format("%02d:%02d:%02d", 0, 0, totalSeconds % 60);
        } else if (totalSeconds < 3600) {
            return String.format("%02d:%02d:%02d", 0, totalSeconds / 60, totalSeconds % 60);
        } else {
            return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
        }
    }
}
