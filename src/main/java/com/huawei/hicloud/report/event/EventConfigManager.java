/*
 * Fetches reporting limits from a server at most once per interval and applies them to
 * ReportConfig. The last successful fetch time, stored through SharePreferenceManager, decides
 * whether a query is due. If it is, the manager builds a client head, using the cached head from
 * an earlier response when there is one, and queries the server. It then records the fetch time,
 * caches the returned head and maps each named numeric setting onto a ReportConfig setter.
 * EventReportManager.init runs the check on a background task.
 */
package com.huawei.hicloud.report.event;

import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.report.http.BasicEventConfigServer;
import com.huawei.hicloud.report.http.EventClientHead;
import com.huawei.hicloud.report.http.EventConfigServer;
import com.huawei.hicloud.report.http.ReportConfigParamsBody;
import com.huawei.hicloud.report.http.ReportConfigParamsResponse;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.ReportConfig;
import com.huawei.hicloud.report.utils.SharePreferenceManager;

import java.util.List;

/**
 * 日志配置单例类，用于向平台拉取日志相关配置参数
 */
public class EventConfigManager {
    private static final String TAG = "EventConfigManager";

    // 配置拉取时间间隔，与毫秒时间差比较
    private static final int QUERY_CONFIG_TIME_INTERVAL = 3600 * 60;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile EventConfigManager sEventConfigManager = null;

    /**
     * 获取配置单例实例
     *
     * @return EventConfigManager
     */
    public static EventConfigManager getInstance() {
        if (sEventConfigManager == null) {
            synchronized (EventConfigManager.class) {
                if (sEventConfigManager == null) {
                    sEventConfigManager = new EventConfigManager();
                }
            }
        }

        return sEventConfigManager;
    }

    /**
     * 检查是否需要并按需从服务器拉取配置
     */
    public void initAndCheckServerConfig() {
        if (needQueryConfigFromServer()) {
            queryConfigFromServer();
        }
    }

    private void queryConfigFromServer() {
        String eventJson = SharePreferenceManager.getInstance().getEventHead();
        EventClientHead clientHead;
        // With no cached head a fresh one is built; otherwise the head saved from the last
        // response is sent again.
        if (TextUtils.isEmpty(eventJson)) {
            clientHead = BasicEventConfigServer.buildClientHead();
        } else {
            clientHead = GsonUtils.instance().fromJson(eventJson, EventClientHead.class);
        }

        BasicEventConfigServer.Response<ReportConfigParamsResponse> response =
                EventConfigServer.queryReportConfigParams(EventContextUtils.getApplicationContext(), clientHead);
        // Only code 200 counts as success. Any other code leaves the fetch time unchanged, so the
        // next check queries again.
        if (response.getCode() == 200) {
            // The time is saved before the body is checked, so a 200 with a null body still
            // postpones the next query by the full interval.
            SharePreferenceManager.getInstance().setLastGetConfigTime(System.currentTimeMillis());
            ReportConfigParamsResponse configResponse = response.getObj();
            if (configResponse == null) {
                Logger.w(TAG, "queryConfigParams Server error : obj is null");
                return;
            }
            EventClientHead responseHead = configResponse.getHead();
            if (responseHead != null) {
                // The returned head replaces the cached one and is used by the next query.
                SharePreferenceManager.getInstance().setEventHead(GsonUtils.instance().toJson(responseHead));
            }

            setConfigFromResponse(configResponse.getBody());
        }
    }

    private void setConfigFromResponse(List<ReportConfigParamsBody> bodyList) {
        if (bodyList.isEmpty()) {
            Logger.d(TAG, "Config body from response is empty.");
            return;
        }

        for (ReportConfigParamsBody body : bodyList) {
            // parseToInt gives -1 for text that is not a number, so such values and negative ones
            // are both skipped, while 0 is applied.
            int value = parseToInt(body.getValue());
            if (value < 0) {
                continue;
            }
            Logger.d(TAG, "setConfigFromResponse, name = " + body.getName() + ", value = " + value);
            // Each recognized name sets one ReportConfig limit. Unknown names are ignored, and a
            // repeated name overwrites the earlier value.
            switch (body.getName()) {
                case "BEventCacheTotalSize":
                    ReportConfig.getInstance().setEvtLogMaxLogNum(value);
                    break;
                case "BEventMaxCacheNum":
                    ReportConfig.getInstance().setEvtLogMaxCacheNum(value);
                    break;
                case "BEventReportInterval":
                    ReportConfig.getInstance().setEvtLogMaxReportTime(value);
                    break;
                case "BEventReportSize":
                    ReportConfig.getInstance().setEvtLogMaxReportCacheNum(value);
                    break;
                case "BEventCacheRemoveRate":
                    ReportConfig.getInstance().setEvtLogDelRatio(value);
                    break;
                case "AEventFileTotalSize":
                    ReportConfig.getInstance().setLogFileMaxDiskSize(value);
                    break;
                case "AEventFileCloseSize":
                    ReportConfig.getInstance().setLogFileMaxNum(value);
                    break;
                case "AEventFileUploadInterval":
                    ReportConfig.getInstance().setLogFileMaxUploadTime(value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as non-numeric text, so both
     * return -1.
     */
    private int parseToInt(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "NumberFormatException!");
        }
        return result;
    }

    private boolean needQueryConfigFromServer() {
        long lastGetTime = SharePreferenceManager.getInstance().getLastGetConfigTime();
        // QUERY_CONFIG_TIME_INTERVAL is 3600 * 60 = 216000, compared with a millisecond
        // difference, so a new query is due once more than 216 seconds have passed.
        return System.currentTimeMillis() - lastGetTime > QUERY_CONFIG_TIME_INTERVAL;
    }
}
