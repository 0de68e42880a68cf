/*
 * Holds reporting settings in one shared instance: eight bounded numeric limits, plus the user,
 * device and server values used when reporting. Each numeric setter checks its value against the
 * EventConst minimum and maximum and logs and drops values out of range. An accepted value updates
 * the field and is persisted through SharePreferenceManager. initConfigsFromSP loads the persisted
 * values back, so the field initialisers only hold until it runs. The string and flag setters keep
 * their values in memory only.
 */
package com.huawei.hicloud.report.utils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

public class ReportConfig {
    private static final String TAG = "ReportConfig";

    public static ReportConfig getInstance() {
        return INSTANCE;
    }

    /**
     * getInstance can sit above this declaration because static fields are initialised when the
     * class loads, before any method call.
     */
    private static final ReportConfig INSTANCE = new ReportConfig();

    /**
     * Not initialised, so it reads 0 until setUserID runs; 0 matches neither ACCOUNT_TYPE_GUEST
     * (1) nor ACCOUNT_TYPE_HW (2).
     */
    private int mUserAccountType;

    // 调整自定义事件文件最大个数
    private int mLogFileMaxNum = EventConst.DEFAULT_LOG_FILE_MAX_NUM;
    // 调整自定义事件文件上传时长，上传超过指定时长时，直接上传当前事件日志文件
    private int mLogFileMaxUploadTime = EventConst.DEFAULT_LOG_FILE_MAX_UPLOAD_TIME;
    // 调整自定义事件日志占用磁盘大小，大于指定大小时清理日志
    private int mLogFileMaxDiskSize = EventConst.DEFAULT_LOG_FILE_MAX_DISK_SIZE;
    // 调整内存事件日志最大数量，大于指定大小时及时刷新到磁盘中
    private int mEvtLogMaxCacheNum = EventConst.DEFAULT_EVT_LOG_MAX_CACHE_NUM;
    // 调整每次上报事件时缓存事件数量，超过该值时即使未到上报周期也要上报
    private int mEvtLogMaxReportCacheNum = EventConst.DEFAULT_EVT_LOG_MAX_REPORT_CACHE_NUM;
    // 调整事件上报周期，单位：秒
    private int mEvtLogMaxReportTime = EventConst.DEFAULT_EVT_LOG_MAX_REPORT_TIME;
    // 调整事件日志保存最大数量，超过该值时即刻上报
    private int mEvtLogMaxLogNum = EventConst.DEFAULT_EVT_LOG_MAX_LOG_NUM;
    // 调整内存满时一次淘汰事件日志的百分比（1-20）
    private int mEvtLogDelRatio = EventConst.DEFAULT_EVT_LOG_DEL_RATIO;

    private String mServerUrl = "";
    private boolean mEnableMaskUserInfo = false;
    private boolean mEnableReportIMEI = false;
    private String mServiceLoc = "CN";
    private String mUserID = "";

    /**
     * Starts empty and is not filled from AccountUtils here; setGuestID must supply it.
     */
    private String mGuestID = "";

    private String mOaid = "";
    private String mGaid = "";

    private String mHbid = "";

    /**
     * Kept as a string with default "0" and stored unchanged by its setter.
     */
    private String mDisablePersonalizedContent = "0";

    public int getLogFileMaxNum() {
        return mLogFileMaxNum;
    }

    public void setLogFileMaxNum(int logFileMaxNum) {
        // The range is inclusive: 100 and 5000 are accepted, while 99 or 5001 are logged and
        // ignored, leaving both the field and the stored value unchanged. Any accepted value goes
        // through SharePreferenceManager, which throws ReportInitException if EventContextUtils
        // was never initialised.
        if (logFileMaxNum < EventConst.MIN_LOG_FILE_MAX_NUM || logFileMaxNum > EventConst.MAX_LOG_FILE_MAX_NUM) {
            Logger.i(TAG, "setLogFileMaxNum, value is out of the range!");
            return;
        }
        mLogFileMaxNum = logFileMaxNum;
        // Persisting here lets initConfigsFromSP restore the value on a later start.
        SharePreferenceManager.getInstance().setLogFileMaxNum(mLogFileMaxNum);
    }

    public int getLogFileMaxUploadTime() {
        return mLogFileMaxUploadTime;
    }

    /**
     * The same inclusive-range rule applies here and in the setters below; for example, with
     * bounds 3600 and 86400 a value of 100000 is ignored.
     */
    public void setLogFileMaxUploadTime(int logFileMaxUploadTime) {
        if (logFileMaxUploadTime < EventConst.MIN_LOG_FILE_MAX_UPLOAD_TIME
            || logFileMaxUploadTime > EventConst.MAX_LOG_FILE_MAX_UPLOAD_TIME) {
            Logger.i(TAG, "setLogFileMaxUploadTime, value is out of the range!");
            return;
        }
        mLogFileMaxUploadTime = logFileMaxUploadTime;
        SharePreferenceManager.getInstance().setLogFileMaxUploadTime(mLogFileMaxUploadTime);
    }

    public int getLogFileMaxDiskSize() {
        return mLogFileMaxDiskSize;
    }

    public void setLogFileMaxDiskSize(int logFileMaxDiskSize) {
        if (logFileMaxDiskSize < EventConst.MIN_LOG_FILE_MAX_DISK_SIZE
            || logFileMaxDiskSize > EventConst.MAX_LOG_FILE_MAX_DISK_SIZE) {
            Logger.i(TAG, "setLogFileMaxDiskSize, value is out of the range!");
            return;
        }
        mLogFileMaxDiskSize = logFileMaxDiskSize;
        SharePreferenceManager.getInstance().setLogFileMaxDiskSize(mLogFileMaxDiskSize);
    }

    public int getEvtLogMaxCacheNum() {
        return mEvtLogMaxCacheNum;
    }

    public void setEvtLogMaxCacheNum(int evtLogMaxCacheNum) {
        if (evtLogMaxCacheNum < EventConst.MIN_EVT_LOG_MAX_CACHE_NUM
            || evtLogMaxCacheNum > EventConst.MAX_EVT_LOG_MAX_CACHE_NUM) {
            Logger.i(TAG, "setEvtLogMaxCacheNum, value is out of the range!");
            return;
        }
        mEvtLogMaxCacheNum = evtLogMaxCacheNum;
        SharePreferenceManager.getInstance().setEvtLogMaxCacheNum(mEvtLogMaxCacheNum);
    }

    public int getEvtLogMaxReportCacheNum() {
        return mEvtLogMaxReportCacheNum;
    }

    public void setEvtLogMaxReportCacheNum(int evtLogMaxReportCacheNum) {
        if (evtLogMaxReportCacheNum < EventConst.MIN_EVT_LOG_MAX_REPORT_CACHE_NUM
            || evtLogMaxReportCacheNum > EventConst.MAX_EVT_LOG_MAX_REPORT_CACHE_NUM) {
            Logger.i(TAG, "setEvtLogMaxReportCacheNum, value is out of the range!");
            return;
        }
        mEvtLogMaxReportCacheNum = evtLogMaxReportCacheNum;
        SharePreferenceManager.getInstance().setEvtLogMaxReportCacheNum(mEvtLogMaxReportCacheNum);
    }

    public int getEvtLogMaxReportTime() {
        return mEvtLogMaxReportTime;
    }

    public void setEvtLogMaxReportTime(int evtLogMaxReportTime) {
        // Example: 5 seconds is rejected, so the 60-second default or the last accepted value
        // remains.
        if (evtLogMaxReportTime < EventConst.MIN_EVT_LOG_MAX_REPORT_TIME
            || evtLogMaxReportTime > EventConst.MAX_EVT_LOG_MAX_REPORT_TIME) {
            Logger.i(TAG, "setEvtLogMaxReportTime, value is out of the range!");
            return;
        }
        mEvtLogMaxReportTime = evtLogMaxReportTime;
        SharePreferenceManager.getInstance().setEvtLogMaxReportTime(mEvtLogMaxReportTime);
    }

    public int getEvtLogMaxLogNum() {
        return mEvtLogMaxLogNum;
    }

    public void setEvtLogMaxLogNum(int evtLogMaxLogNum) {
        if (evtLogMaxLogNum < EventConst.MIN_EVT_LOG_MAX_LOG_NUM
            || evtLogMaxLogNum > EventConst.MAX_EVT_LOG_MAX_LOG_NUM) {
            Logger.i(TAG, "setEvtLogMaxLogNum, value is out of the range!");
            return;
        }
        mEvtLogMaxLogNum = evtLogMaxLogNum;
        SharePreferenceManager.getInstance().setEvtLogMaxLogNum(mEvtLogMaxLogNum);
    }

    public int getEvtLogDelRatio() {
        return mEvtLogDelRatio;
    }

    public void setEvtLogDelRatio(int evtLogDelRatio) {
        // Only 1 to 20 is accepted; 0 is rejected, so the ratio can never be set to zero.
        if (evtLogDelRatio < EventConst.MIN_EVT_LOG_DEL_RATIO
            || evtLogDelRatio > EventConst.MAX_EVT_LOG_DEL_RATIO) {
            Logger.i(TAG, "setEvtLogDelRatio, value is out of the range!");
            return;
        }
        mEvtLogDelRatio = evtLogDelRatio;
        SharePreferenceManager.getInstance().setEvtLogDelRatio(mEvtLogDelRatio);
    }

    /**
     * Overwrites all eight limits with stored values, and a key never written yields its
     * EventConst default. Stored values are not range-checked here, but the setters in this class
     * only persist values within range.
     */
    public void initConfigsFromSP() {
        mLogFileMaxNum = SharePreferenceManager.getInstance().getLogFileMaxNum();
        mLogFileMaxUploadTime = SharePreferenceManager.getInstance().getLogFileMaxUploadTime();
        mLogFileMaxDiskSize = SharePreferenceManager.getInstance().getLogFileMaxDiskSize();
        mEvtLogMaxCacheNum = SharePreferenceManager.getInstance().getEvtLogMaxCacheNum();
        mEvtLogMaxReportCacheNum = SharePreferenceManager.getInstance().getEvtLogMaxReportCacheNum();
        mEvtLogMaxReportTime = SharePreferenceManager.getInstance().getEvtLogMaxReportTime();
        mEvtLogMaxLogNum = SharePreferenceManager.getInstance().getEvtLogMaxLogNum();
        mEvtLogDelRatio = SharePreferenceManager.getInstance().getEvtLogDelRatio();
    }

    public int getUserAccountType() {
        return mUserAccountType;
    }

    public String getUserID() {
        // Unlike getGuestID and getHbid, this getter normalises the value through
        // StringUtils.isEmpty; getOaid and getGaid do the same.
        return StringUtils.isEmpty(mUserID) ? "" : mUserID;
    }

    /**
     * Sets the account type and ID together in one call; the type is stored as given, with no
     * check against the EventConst ACCOUNT_TYPE values.
     */
    public void setUserID(int userAccountType, String userID) {
        mUserAccountType = userAccountType;
        mUserID = userID;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    /**
     * In memory only: unlike the numeric limits, this class does not write these values to
     * SharedPreferences.
     */
    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public boolean isEnableMaskUserInfo() {
        return mEnableMaskUserInfo;
    }

    public void setEnableMaskUserInfo(boolean enableMaskUserInfo) {
        mEnableMaskUserInfo = enableMaskUserInfo;
    }

    public boolean isEnableReportIMEI() {
        return mEnableReportIMEI;
    }

    public void setEnableReportIMEI(boolean enableReportIMEI) {
        mEnableReportIMEI = enableReportIMEI;
    }

    public String getServiceLoc() {
        return mServiceLoc;
    }

    public void setServiceLoc(String serviceLoc) {
        mServiceLoc = serviceLoc;
    }

    public String getOaid() {
        return StringUtils.isEmpty(mOaid) ? "" : mOaid;
    }

    public void setOaid(String oaid) {
        mOaid = oaid;
    }

    public String getGaid() {
        return StringUtils.isEmpty(mGaid) ? "" : mGaid;
    }

    public void setGaid(String gaid) {
        mGaid = gaid;
    }

    public String getGuestID() {
        return mGuestID;
    }

    public void setGuestID(String guestID) {
        mGuestID = guestID;
    }

    public String getHbid() {
        return mHbid;
    }

    public void setHbid(String hbid) {
        mHbid = hbid;
    }

    public String getDisablePersonalizedContent() {
        return mDisablePersonalizedContent;
    }

    public void setDisablePersonalizedContent(String disablePersonalizedContent) {
        mDisablePersonalizedContent = disablePersonalizedContent;
    }
}
