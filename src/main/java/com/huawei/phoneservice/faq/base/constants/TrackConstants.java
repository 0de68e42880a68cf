package com.huawei.phoneservice.faq.base.constants;

/**
 * TrackConstants Define constants for track
 * event.
 */
public final class TrackConstants {
    /**
     * interface Events defines the ids for GA event.
     */
    public interface Events {
        /**
         * Event ids for tracking events.
         */
        String ACTIVITY = "activity";
        String FEATURE = "feature";
        String PAGE = "page";
        String API = "api";
        String SDK_API = "sdk_api";
        String SDK_GA_EVENT = "SDKGAEvent";
        String EXCEPTION = "exception";
    }

    /**
     * interface keys defines the keys of GA event.
     */
    public interface Keys {
        /**
         * Keys used in tracking event payloads.
         */
        String OPERATION = "operation";
        String CLASS_NAME = "className";
        String URL = "url";
        String TITLE = "title";
        String HOST_APK = "hostApk";
        String TYPE = "type";
        String TOTAL_TIME = "totalTime";
        String NET_TYPE = "netType";
    }

    /**
     * interface Types defines type which is the value of Key TYPE.
     */
    public interface Types {
        /**
         * Values for the TYPE key.
         */
        String ACTIVITY = "activity";
        String CRASH = "crash";
        String FWK = "framework";
        String ACCOUNT = "account";
        String WEBVIEW = "webview";
        String WIFI = "wifi";
        String MOBILE = "mobile";
        String GPS = "gps";
        String BLUETOOTH = "bluetooth";
        String WEBAPI = "webapi";
        String SDK_WEBAPI = "sdk_webapi";
    }

    /**
     * interface Opers defines values of operation.
     */
    public interface Opers {
        /**
         * Values for the OPERATION key.
         */
        String REQUEST = "request";
        String RESPONSE = "response";
        String INVOKE = "invoke";
        String STOPPED = "stopped";
        String STARTED = "started";
    }

    /**
     * interface Results defines the result type which is the value of Key.
     * RESULT
     */
    public interface Results {
        String SUCCEED = "succeed";
        String FAILED = "failed";
        String WEBVIEW_TIMEOUT = "webview_timeout";
        /**
         * Result key names share this group with the result values.
         */
        String KEY_RESULT = "result";
        String KEY_RETURNCODE = "returnCode";
        String KEY_ERRCODE = "errCode";
        String KEY_ERRINFO = "errInfo";
    }

    /**
     * Chinese labels are kept literally as tracking text.
     */
    public interface Label {
        String ACCOUNT = "帐号";
        String APPLY = "升级报名";
        String REMOTE_START = "远程诊断";
        String DETECT_REPAIR = "智能检测";
        String DETECT_REPAIR_FIX = "智能检测修复页面";
        String CHECK_ROM = "报名查询";
        String DIAGNOSTIC_START ="诊断分析";
    }
}
