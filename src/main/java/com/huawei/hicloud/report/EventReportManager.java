/*
 * Process-wide entry point for event reporting: a lazily created singleton that, once initialized,
 * owns one EventReport and forwards event, report and clear calls to it. init stores the
 * application context and loads stored settings into ReportConfig. It continues only when both
 * service location and server URL are present; it then creates the reporter and queues a
 * background server-config check. Until that succeeds, the event, report and clear calls log and
 * return. The identity setters and the builder write to ReportConfig at any time.
 */
package com.huawei.hicloud.report;

import android.content.Context;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.event.EventConfigManager;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.EventExecutor;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.util.Map;

/**
 * Event report external management class, singleton mode.
 */
public class EventReportManager {
    /**
     * 清除A类事件的类型
     */
    public static final int CLEAR_EVENT_TYPE_EVENT = 1;

    /**
     * 清除日志文件的类型
     */
    public static final int CLEAR_EVENT_TYPE_FILE = 2;

    /**
     * 清除所有的类型
     */
    public static final int CLEAR_EVENT_TYPE_ALL = 0;

    private static final String TAG = "EventReportManager";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile EventReportManager sEventReportManager = null;

    /**
     * Created lazily by getBuilder; EventBuilder keeps no state and writes straight to
     * ReportConfig.
     */
    private EventBuilder mEventBuilder;

    /**
     * Stays null until init succeeds and serves as the initialized flag checked by init and by
     * every forwarding method.
     */
    private EventReport mEventReport;

    private EventReportManager() {
    }

    /**
     * init task, settings param
     *
     * @param context application context
     *
     * @throws ReportInitException exception when context is null.
     */
    public void init(Context context) {
        // A null context throws, unlike missing configuration, which only logs and returns.
        if (context == null) {
            throw new ReportInitException("EventReportManager init Application Context is null!");
        }

        // After a successful init, further calls do nothing.
        if (mEventReport != null) {
            Logger.i(TAG, "EventReport has been initialized.");
            return;
        }

        // init content parameter
        EventContextUtils.initApplicationContext(context);

        // 本地存储内容读取
        ReportConfig.getInstance().initConfigsFromSP();

        // If either value is empty, mEventReport stays null and events are dropped; a later init
        // call runs the whole sequence again.
        if (StringUtils.isEmpty(ReportConfig.getInstance().getServiceLoc())
                || StringUtils.isEmpty(ReportConfig.getInstance().getServerUrl())) {
            Logger.e(TAG, "ServiceLoc or ServerUrl not set, Event report init failed!");
            return;
        }

        mEventReport = new EventReportImpl();
        mEventReport.init();

        // 拉取服务器配置
        EventExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                EventConfigManager.getInstance().initAndCheckServerConfig();
            }
        });
    }

    /**
     * 对外获取EventReportManager接口，单例模式
     *
     * @return EventReportManager
     */
    public static EventReportManager getInstance() {
        if (sEventReportManager == null) {
            synchronized (EventReportManager.class) {
                if (sEventReportManager == null) {
                    sEventReportManager = new EventReportManager();
                }
            }
        }

        return sEventReportManager;
    }

    /**
     * 记录 A 类事件日志
     *
     * @param methodCode String
     * @param properties Map<String, String>
     */
    public void onEvent(String methodCode, Map<String, String> properties) {
        // This overload always passes type 1, the type this class documents as an A-class event.
        onEvent(methodCode, 1, properties);
    }

    /**
     * 记录 A/B 类事件日志
     *
     * @param methodCode String
     * @param type int
     * @param properties Map<String, String>
     */
    public void onEvent(String methodCode, int type, Map<String, String> properties) {
        if (mEventReport == null) {
            Logger.i(TAG, "onEvent, but EventReport not init.");
            return;
        }
        mEventReport.onEvent(methodCode, type, properties);
    }

    /**
     * 立即执行上报
     */
    public void onReport() {
        if (mEventReport == null) {
            Logger.i(TAG, "onReport, but EventReport not init.");
            return;
        }
        mEventReport.onReport();
    }

    /**
     * 清理缓存数据
     *
     * @param clearType int
     */
    public void onClear(int clearType) {
        if (mEventReport == null) {
            Logger.i(TAG, "onClear, but EventReport not init.");
            return;
        }
        mEventReport.onClear(clearType);
    }

    /**
     * 设置用户ID
     *
     * @param idPrefix int
     * @param id String
     */
    public void setUserID(int idPrefix, String id) {
        // The identity setters skip the init check, so they may be called before init.
        ReportConfig.getInstance().setUserID(idPrefix, id);
    }

    /**
     * 设置Oaid
     *
     * @param oaid String
     */
    public void setOaid(String oaid) {
        ReportConfig.getInstance().setOaid(oaid);
    }

    /**
     * 设置GaId
     *
     * @param gaid String
     */
    public void setGaid(String gaid) {
        ReportConfig.getInstance().setGaid(gaid);
    }

    /**
     * 设置guest ID
     *
     * @param guestId String
     */
    public void setGuestID(String guestId) {
        ReportConfig.getInstance().setGuestID(guestId);
    }

    /**
     * 设置服务标志ID
     *
     * @param hbid String
     */
    public void setHbid(String hbid) {
        ReportConfig.getInstance().setHbid(hbid);
    }

    /**
     * 设置是否切换个性化开关
     *
     * @param isDisable boolean
     */
    public void setDisablePersonalizedContent(boolean isDisable) {
        // ReportConfig takes this flag as a String, "1" for disabled and "0" otherwise.
        String constants = isDisable ? "1" : "0";
        ReportConfig.getInstance().setDisablePersonalizedContent(constants);
    }

    /**
     * 对外获取builder接口(用设置参数)
     *
     * @return EventBuilder
     */
    public EventBuilder getBuilder() {
        // Concurrent first calls may each create a builder; since EventBuilder has no fields, any
        // of them behaves the same.
        if (mEventBuilder == null) {
            mEventBuilder = new EventBuilder();
        }
        return mEventBuilder;
    }
}
