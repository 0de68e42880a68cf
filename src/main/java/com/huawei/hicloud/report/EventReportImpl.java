/*
 * Implements EventReport by forwarding each call to one EventDispatcher owned by this instance.
 * Recording and reporting are dropped with an error log while the shared ReportConfig has no
 * server URL. Clearing does not depend on the URL and acts only for the event and all types.
 */
package com.huawei.hicloud.report;

import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.report.event.EventDispatcher;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.util.Map;

/**
 * BI上报实现类
 */
public class EventReportImpl implements EventReport {
    private static final String TAG = "EventReportImpl";

    private EventDispatcher mEventDispatcher = new EventDispatcher();

    @Override
    public void init() {
        mEventDispatcher.init();
    }

    @Override
    public void onEvent(String method, int type, Map<String, String> properties) {
        if (!isServerUrlExits()) {
            Logger.e(TAG, "Server url set in EventReportManager is null!");
            return;
        }
        mEventDispatcher.onEvent(method, type, properties);
    }

    @Override
    public void onReport() {
        if (!isServerUrlExits()) {
            Logger.e(TAG, "Server url set in EventReportManager is null!");
            return;
        }
        mEventDispatcher.onReport();
    }

    @Override
    public void onClear(int clearType) {
        // Only 1 (event) and 0 (all) clear the dispatcher; CLEAR_EVENT_TYPE_FILE (2) and unknown
        // values do nothing here.
        if (clearType == EventReportManager.CLEAR_EVENT_TYPE_EVENT
                || clearType == EventReportManager.CLEAR_EVENT_TYPE_ALL) {
            mEventDispatcher.onClear();
        }
    }

    private boolean isServerUrlExits() {
        // The URL is read again on every call rather than cached, so a value set later through
        // EventBuilder takes effect for this same object.
        return !TextUtils.isEmpty(ReportConfig.getInstance().getServerUrl());
    }
}
