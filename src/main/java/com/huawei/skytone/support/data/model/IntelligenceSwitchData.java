/*
 * Holds a switch status, a report type and a log level as a serialisable value. Status and level
 * start at -1, meaning no state obtained, and report type starts at 2.
 */
package com.huawei.skytone.support.data.model;

import java.io.Serializable;

public class IntelligenceSwitchData implements Serializable {

    private static final long serialVersionUID = 2329421063519986125L;

    public IntelligenceSwitchData() {
    }

    /**
     * 1-enable,0-disable，-1-未获取到任何开关状态
     */
    private int status = -1;

    /**
     * 0：FWK上报根据 level状态决定开关；
     * 1：FWK上报1级消息；
     * 2：FWK上报2级消息
     */
    private int reportType = 2;

    /**
     * 日志级别，1-后台级别，2-前台级别，-1-未获取到任何开关状态.
     */
    private int level = -1;

    interface ReportType {
    }
}
