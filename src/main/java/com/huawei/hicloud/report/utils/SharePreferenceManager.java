/*
 * Wraps the "event_report" SharedPreferences file in a lazily created singleton. It offers typed
 * getters and setters for the config query time, the event head string, the eight event-log limits
 * and a channel-subscribed flag. Construction reads the Context from EventContextUtils, so
 * getInstance throws ReportInitException until that context is set. Each write opens a fresh
 * Editor and calls apply. When a key is absent, getters return the EventConst default, 0, an empty
 * string or false. Setters store values without range checks; ReportConfig performs those checks
 * before calling them.
 */
package com.huawei.hicloud.report.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharePreferenceManager {
    private static final String TAG = "SharePreferenceManager";

    /**
     * Assigns the static mSharedPreferences from the instance constructor, so it stays null until
     * the first getInstance call finishes construction.
     */
    private SharePreferenceManager() {
        mSharedPreferences = EventContextUtils
                .getApplicationContext()
                .getSharedPreferences("event_report", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile sPrefs lets the unsynchronized first check see a fully
     * constructed instance. The inner check stops two threads that both saw null from building two
     * instances.
     */
    public static SharePreferenceManager getInstance() {
        if (sPrefs == null) {
            synchronized (SharePreferenceManager.class) {
                if (sPrefs == null) {
                    sPrefs = new SharePreferenceManager();
                }
            }
        }
        return sPrefs;
    }

    /**
     * apply() returns at once without a success result, updating memory immediately and writing to
     * disk asynchronously.
     */
    private void writeLong(String key, long value) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void writeInt(String key, int value) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void writeString(String key, String value) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void writeBoolean(String key, boolean value) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 以下属于配置相关
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String LAST_GET_CONFIG_TIME = "last_get_config_time";
    private static final String CONFIG_RESPONSE_HEAD_PARAMS = "config_response_head_params";
    // 最近一次配置查询的时间
    public long getLastGetConfigTime() {
        // Returns 0 when no query time has been stored, that is, before the first
        // setLastGetConfigTime.
        return mSharedPreferences.getLong(LAST_GET_CONFIG_TIME, 0);
    }

    public void setLastGetConfigTime(long timeMillis) {
        writeLong(LAST_GET_CONFIG_TIME, timeMillis);
    }

    public void setEventHead(String head) {
        writeString(CONFIG_RESPONSE_HEAD_PARAMS, head);
    }

    public String getEventHead() {
        // Returns an empty string when no head has been saved.
        return mSharedPreferences.getString(CONFIG_RESPONSE_HEAD_PARAMS, "");
    }

    /**
     * Static even though the constructor sets it; the private constructor is reached only through
     * getInstance, so one SharedPreferences is held.
     */
    private static SharedPreferences mSharedPreferences;
    private static volatile SharePreferenceManager sPrefs;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 以下属于与日志采集上报设置相关
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String LOG_FILE_MAX_NUM = "log_file_max_num";

    /**
     * These storage keys differ from the EventConst names such as "AEventFileCloseSize"; this file
     * stores values only under its own keys.
     */
    private static final String LOG_FILE_MAX_UPLOAD_TIME = "log_file_max_upload_time";
    private static final String LOG_FILE_MAX_DISK_SIZE = "log_file_max_disk_size";

    // 最大事件缓存数
    private static final String EVT_LOG_MAX_CACHE_NUM = "evt_log_max_cache_num";

    // 最大事件上报时的缓存数
    private static final String EVT_LOG_MAX_REPORT_CACHE_NUM = "evt_log_max_report_cache_num";

    // 事件上报周期
    private static final String EVT_LOG_MAX_REPORT_TIME = "evt_log_max_report_time";

    // 磁盘上最大事件缓存数
    private static final String EVT_LOG_MAX_LOG_NUM = "evt_log_max_log_num";

    // 每次淘汰事件缓存比例(内存满的时候)
    private static final String EVT_LOG_DEL_RATIO = "evt_log_del_ratio";


    // 调整自定义事件文件最大个数
    public int getLogFileMaxNum() {
        // A missing key yields the same default that ReportConfig's field starts with, so a fresh
        // install reads 1000 both before and after initConfigsFromSP.
        return mSharedPreferences.getInt(LOG_FILE_MAX_NUM, EventConst.DEFAULT_LOG_FILE_MAX_NUM);
    }

    public void setLogFileMaxNum(int logFileMaxNum) {
        writeInt(LOG_FILE_MAX_NUM, logFileMaxNum);
    }

    // 调整自定义事件文件上传时长，上传超过指定时长时，直接上传当前事件日志文件
    public int getLogFileMaxUploadTime() {
        return mSharedPreferences.getInt(LOG_FILE_MAX_UPLOAD_TIME, EventConst.DEFAULT_LOG_FILE_MAX_UPLOAD_TIME);
    }

    public void setLogFileMaxUploadTime(int logFileMaxUploadTime) {
        writeInt(LOG_FILE_MAX_UPLOAD_TIME, logFileMaxUploadTime);
    }

    // 调整自定义事件日志占用磁盘大小，大于指定大小时清理日志
    public int getLogFileMaxDiskSize() {
        return mSharedPreferences.getInt(LOG_FILE_MAX_DISK_SIZE, EventConst.DEFAULT_LOG_FILE_MAX_DISK_SIZE);
    }

    public void setLogFileMaxDiskSize(int logFileMaxDiskSize) {
        writeInt(LOG_FILE_MAX_DISK_SIZE, logFileMaxDiskSize);
    }

    // 调整内存事件日志最大数量，大于指定大小时及时刷新到磁盘中
    public int getEvtLogMaxCacheNum() {
        return mSharedPreferences.getInt(EVT_LOG_MAX_CACHE_NUM, EventConst.DEFAULT_EVT_LOG_MAX_CACHE_NUM);
    }

    public void setEvtLogMaxCacheNum(int evtLogMaxCacheNum) {
        writeInt(EVT_LOG_MAX_CACHE_NUM, evtLogMaxCacheNum);
    }

    // 调整每次上报事件时缓存事件数量，超过该值时即使未到上报周期也要上报
    public int getEvtLogMaxReportCacheNum() {
        return mSharedPreferences.getInt(EVT_LOG_MAX_REPORT_CACHE_NUM, EventConst.DEFAULT_EVT_LOG_MAX_REPORT_CACHE_NUM);
    }

    public void setEvtLogMaxReportCacheNum(int evtLogMaxReportCacheNum) {
        writeInt(EVT_LOG_MAX_REPORT_CACHE_NUM, evtLogMaxReportCacheNum);
    }

    // 调整事件上报周期，单位：秒
    public int getEvtLogMaxReportTime() {
        return mSharedPreferences.getInt(EVT_LOG_MAX_REPORT_TIME, EventConst.DEFAULT_EVT_LOG_MAX_REPORT_TIME);
    }

    public void setEvtLogMaxReportTime(int evtLogMaxReportTime) {
        writeInt(EVT_LOG_MAX_REPORT_TIME, evtLogMaxReportTime);
    }

    // 调整事件日志保存最大数量，超过该值时即刻上报
    public int getEvtLogMaxLogNum() {
        return mSharedPreferences.getInt(EVT_LOG_MAX_LOG_NUM, EventConst.DEFAULT_EVT_LOG_MAX_LOG_NUM);
    }

    public void setEvtLogMaxLogNum(int evtLogMaxLogNum) {
        writeInt(EVT_LOG_MAX_LOG_NUM, evtLogMaxLogNum);
    }

    // 调整内存满时一次淘汰事件日志的百分比（1-20）
    public int getEvtLogDelRatio() {
        return mSharedPreferences.getInt(EVT_LOG_DEL_RATIO, EventConst.DEFAULT_EVT_LOG_DEL_RATIO);
    }

    public void setEvtLogDelRatio(int evtLogDelRatio) {
        writeInt(EVT_LOG_DEL_RATIO, evtLogDelRatio);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 以下属于订阅渠道相关
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String CHANNEL_SUBSCRIBER = "subscriber_tag";
    //订阅渠道标志
    public void setChannelSubscribed() {
        // Only ever sets true; no method here clears the flag back to false.
        writeBoolean(CHANNEL_SUBSCRIBER, true);
    }

    //获取订阅渠道标志
    public boolean getChannelSubscribed() {
        // Returns false until setChannelSubscribed has been called once.
        return mSharedPreferences.getBoolean(CHANNEL_SUBSCRIBER, false);
    }


}
