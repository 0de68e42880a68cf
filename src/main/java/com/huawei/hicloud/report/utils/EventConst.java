/*
 * Holds the report version, the account type codes and, for each tunable event-log setting, a
 * config key name with its default, minimum and maximum. ReportConfig rejects any value outside
 * the inclusive minimum-to-maximum range. SharePreferenceManager returns the defaults when nothing
 * is stored.
 */
package com.huawei.hicloud.report.utils;

public class EventConst {
    public static final int REPORT_VERSION = 1;

    /**
     * These are the account type values meant for ReportConfig.setUserID.
     */
    public static final int ACCOUNT_TYPE_GUEST = 1;
    public static final int ACCOUNT_TYPE_HW = 2;

    // 调整自定义事件文件最大个数
    public static final String LOG_FILE_MAX_NUM = "AEventFileCloseSize";
    public static final int DEFAULT_LOG_FILE_MAX_NUM = 1000;
    public static final int MIN_LOG_FILE_MAX_NUM = 100;
    public static final int MAX_LOG_FILE_MAX_NUM = 5000;

    // 调整自定义事件文件上传时长，上传超过指定时长时，直接上传当前事件日志文件
    public static final String LOG_FILE_MAX_UPLOAD_TIME = "AEventFileUploadInterval";
    public static final int DEFAULT_LOG_FILE_MAX_UPLOAD_TIME = 21600;
    public static final int MIN_LOG_FILE_MAX_UPLOAD_TIME = 3600;
    public static final int MAX_LOG_FILE_MAX_UPLOAD_TIME = 86400;

    // 调整自定义事件日志占用磁盘大小，大于指定大小时清理日志
    public static final String LOG_FILE_MAX_DISK_SIZE = "AEventFileTotalSize";
    public static final int DEFAULT_LOG_FILE_MAX_DISK_SIZE = 10240;
    public static final int MIN_LOG_FILE_MAX_DISK_SIZE = 2048;
    public static final int MAX_LOG_FILE_MAX_DISK_SIZE = 20480;

    // 调整内存事件日志最大数量，大于指定大小时及时刷新到磁盘中
    public static final String EVT_LOG_MAX_CACHE_NUM = "BEventMaxCacheNum";
    public static final int DEFAULT_EVT_LOG_MAX_CACHE_NUM = 1000;
    public static final int MIN_EVT_LOG_MAX_CACHE_NUM = 200;
    /**
     * The maximum equals the default of 1000, so this limit can only be lowered, down to 200.
     */
    public static final int MAX_EVT_LOG_MAX_CACHE_NUM = 1000;

    // 调整每次上报事件时缓存事件数量，超过该值时即使未到上报周期也要上报
    public static final String EVT_LOG_MAX_REPORT_CACHE_NUM = "BEventReportSize";
    public static final int DEFAULT_EVT_LOG_MAX_REPORT_CACHE_NUM = 50;
    public static final int MIN_EVT_LOG_MAX_REPORT_CACHE_NUM = 10;
    public static final int MAX_EVT_LOG_MAX_REPORT_CACHE_NUM = 100;

    // 调整事件上报周期，单位：秒
    public static final String EVT_LOG_MAX_REPORT_TIME = "BEventReportInterval";
    /**
     * By default events are reported every 60 seconds; the interval can be set from 10 seconds to
     * 10 minutes.
     */
    public static final int DEFAULT_EVT_LOG_MAX_REPORT_TIME = 60;
    public static final int MIN_EVT_LOG_MAX_REPORT_TIME = 10;
    public static final int MAX_EVT_LOG_MAX_REPORT_TIME = 600;

    // 调整事件日志保存最大数量，超过该值时即刻上报
    public static final String EVT_LOG_MAX_LOG_NUM = "BEventCacheTotalSize";
    public static final int DEFAULT_EVT_LOG_MAX_LOG_NUM = 2000;
    public static final int MIN_EVT_LOG_MAX_LOG_NUM = 100;
    public static final int MAX_EVT_LOG_MAX_LOG_NUM = 5000;

    // 调整内存满时一次淘汰事件日志的百分比（1-20）
    public static final String EVT_LOG_DEL_RATIO = "BEventCacheRemoveRate";
    /**
     * If the ratio is read as a percentage of a full cache, the default 10 against the default
     * cache of 1000 events means 100 events are removed per pass.
     */
    public static final int DEFAULT_EVT_LOG_DEL_RATIO = 10;
    public static final int MIN_EVT_LOG_DEL_RATIO = 1;
    public static final int MAX_EVT_LOG_DEL_RATIO = 20;
}
