/*
 * Shared constants for timeouts, time and size units, broadcast action names, numeric codes, text
 * separators and HTML fragments, plus a nested group of levels one to six.
 */
package com.huawei.hms.network.networkkit.api;

public abstract class CommonConstants2 {
    /**
     * 120000 ms is two minutes.
     */
    public static final int TIMEOUT_MS = 120000;
    public static final String LOCALE_ZH_CN = "zh_CN";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;

    public static final int ONE_MINUTE_SECONDS = 60;
    /**
     * Same value as ONE_MINUTE_SECONDS; ONE_HOUR and ONE_DAY build on it and give 3600 and 86400
     * in the same unit.
     */
    public static final int ONE_MINUTE = 60;
    public static final int ONE_HOUR = ONE_MINUTE * 60;
    public static final int ONE_DAY = ONE_HOUR * 24;

    /**
     * 1024 * 1024L is computed in long arithmetic and gives 1048576.
     */
    public static final long MEGABYTE = 1024 * 1024L;
    public static final long KILOBYTE = 1024L;

    public static final String UNIT_MB = "MB";
    public static final String UNIT_GB = "GB";
    public static final String UNIT_TB = "TB";

    public static final String ACTION_SIM_CARD_CHANGED =
        "com.huawei.skytone.SIM_CARD_CHANGED";
    public static final String ACTION_VSIM_SERVICE_INIT =
        "com.huawei.skytone.VSIM_SERVICE_INIT";
    public static final String ACTION_VSIM_EVENT_REPORT =
        "com.huawei.vsim.action.VSIM_EVENT_RPT";

    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;

    public static final String FULLWIDTH_COLON = "：";
    public static final String COLON = ":";
    public static final String IDEOGRAPHIC_COMMA = "、";
    public static final String COMMA = ",";
    public static final String HTML_BREAK = "<br/>";
    public static final String FONT_BLACK_OPEN = "<font color='#000000'>";
    public static final String FONT_CLOSE = "</font>";
    /**
     * Escaped for regex use such as String.split, where a bare pipe is an empty alternation and
     * would split between every character.
     */
    public static final String PIPE_REGEX = "\\|";

    public interface StateConstants {
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
        int LEVEL_4 = 4;
        int LEVEL_5 = 5;
        int LEVEL_6 = 6;
    }
}
