/*
 * Keeps a WeakNetInfo in memory that describes the weak-network hint view, and updates it from
 * network status reports. Reports come either through fetchData, which pulls NetStatusNotifyInfo
 * from the VSim API, or through the listener that addVSimListener installs. Both go through
 * buildWeakNetStatus, which resets the hint, fills it by weak-net type, caches it and broadcasts
 * event 111. setFeedbackStatus starts a user feedback: it shows status 5, calls the API, then
 * fetches a timeout on a background thread. The main-thread handler finishes the feedback later by
 * stamping the time, showing the toast and dismissing with status 7. While feedback is loading,
 * rebuilding is blocked, and the stamped time suppresses net-code-3 hints for one hour.
 */
package com.huawei.hiskytone.repositories.memory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.WeakNetInfo;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 弱网信息缓存类
 *
 */
public class WeakNetInfoMemoryCache extends AbstractMemoryCache<WeakNetInfo, Boolean> {
    private static final String TAG = "WeakNetInfoMemoryCache";
    /**
     * 3,600,000 ms, which fits in an int. It is compared against the gap since the last stored
     * feedback time.
     */
    private static final int ONE_HOUR_MS = 60 * 60 * 1000;
    /**
     * MSG_FEEDBACK_DELAY carries a delay in milliseconds in obj and reschedules itself as
     * MSG_FEEDBACK_SERVER. MSG_FEEDBACK_SERVER completes the feedback.
     */
    private static final int MSG_FEEDBACK_SERVER = 4097;
    private static final int MSG_FEEDBACK_DELAY = 4098;
    private static final int ONE_SECOND_MS = 1000;
    private static final WeakNetInfoMemoryCache instance = new WeakNetInfoMemoryCache();
    /**
     * Kept so that removeVSimListener can unregister the same object that addVSimListener
     * registered.
     */
    private NotifyHelper.NotifyListener vSimListener;
    private boolean poorSignalBarClosed;
    private int weakNetCode;
    private String feedbackToast;
    /**
     * True from setFeedbackStatus until feedbackNetworkStatusToServer runs. While it is true,
     * buildWeakNetStatus returns null without touching the cache.
     */
    private boolean feedbackLoading;
    /**
     * Set when feedback is sent, and cleared by network code 1 or by reset. While set, non-query
     * reports with network code 3 raise no hint.
     */
    private boolean feedbackInProgress = false;
    /**
     * currentBssid is taken from each type-0 report, and lastBssid is copied from it by
     * recordCurrentBssid. While the two are equal, the fake-wifi hint is not raised again.
     */
    private String lastBssid;
    private String currentBssid;
    /**
     * Makes the query-time capture of the BSSID for wifi status 4 or 6 happen once; reset() clears
     * it.
     */
    private boolean fakeWifiHandled;
    /**
     * Bound to the main looper, so feedback completion (toast, cache write, events) runs on the
     * main thread even though the timeout lookup runs on GlobalExecutor.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FEEDBACK_SERVER:
                    WeakNetInfoMemoryCache.this.feedbackNetworkStatusToServer();
                    break;
                case MSG_FEEDBACK_DELAY:
                    // obj holds a boxed Integer. For example, a service timeout of 5 s arrives as
                    // 5000 and finishes the feedback 5000 ms later, while 0 or a negative value
                    // finishes it at once.
                    int timeout = (int) msg.obj;
                    if (timeout <= 0) {
                        WeakNetInfoMemoryCache.this.feedbackNetworkStatusToServer();
                    } else {
                        WeakNetInfoMemoryCache.this.handler.sendEmptyMessageDelayed(MSG_FEEDBACK_SERVER, timeout);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private WeakNetInfoMemoryCache() {
    }

    public static WeakNetInfoMemoryCache getInstance() {
        return instance;
    }

    /**
     * Looks up the service params off the main thread and passes the outcome back to the handler
     * as a message, so the feedback always ends with a handler call.
     */
    private void requestFeedbackTimeout() {
        Logger2.debug(TAG, "getLogNetErrInfoTimeout");
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
                // When no service parameters are returned, the feedback is finished at once.
                if (serviceParams != null) {
                    int timeout = serviceParams.getLogNetErrInfoTimeout();
                    Message message = new Message();
                    message.what = MSG_FEEDBACK_DELAY;
                    // Converts the service timeout from seconds to milliseconds for the delayed
                    // message.
                    message.obj = timeout * ONE_SECOND_MS;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(MSG_FEEDBACK_SERVER);
                }
            }
        });
    }

    @Override
    protected WeakNetInfo fetchData(Boolean isQuery) {
        Logger2.error(TAG, "getData action!");
        return queryWeakNetStatus(isQuery);
    }

    /**
     * Returns false when feedback is in progress and the report is not a query. Otherwise it
     * returns true only when more than an hour has passed since the stored feedback time. For
     * example, with feedback stored at T, T+30 min gives false and T+61 min gives true.
     * netWorkCode is only logged.
     */
    private boolean shouldFeedbackNetError(boolean isQuery, int netWorkCode) {
        Logger2.debug(TAG, "isErrorSlaveNetworkStatus");
        if (isFeedbackInProgress() && !isQuery) {
            Logger2.info(TAG, "already to feedback,do not again ");
            return false;
        }
        Logger2.debug(TAG, "not feedback,get errorCode is == " + netWorkCode);
        if (System.currentTimeMillis() - SkytoneSpManager.getFeedbackSystemTime() > ONE_HOUR_MS) {
            return true;
        } else {
            Logger2.debug(TAG, "should be suppressed !");
        }
        return false;
    }

    /**
     * Reads the cached info, and when the hint status is 6 or 7 sends event 116 with dismissType
     * 1. An empty cache sends nothing.
     */
    private void notifyCheckFloatBar() {
        Logger2.debug(TAG, "notifyCheckFloatBar()");
        WeakNetInfo weakNetInfo = getInstance().getCached();
        if (weakNetInfo == null) {
            Logger2.info(TAG, "notifyCheckFloatBar() : weakNetInfo is null!");
            return;
        }

        if (weakNetInfo.getWeakNetHintViewStatus() == 7
                || weakNetInfo.getWeakNetHintViewStatus() == 6) {
            Bundle bundle = new Bundle();
            bundle.putInt("dismissType", 1);
            EventDispatcher.getInstance().notifyEvent(116, bundle);
        }
    }

    private WeakNetInfo queryWeakNetStatus(boolean isQuery) {
        Logger2.debug(TAG, "queryWeakNetStatusExecuteTask");
        NetStatusNotifyInfo netStatusNotifyInfo = VSimManager2.getApi().getNetStatusNotifyInfo();
        // A null report returns null and leaves the cache and all flags as they were.
        if (netStatusNotifyInfo == null) {
            Logger2.info(TAG, "weakNetInfo is null!");
            return null;
        }
        return buildWeakNetStatus(isQuery, netStatusNotifyInfo);
    }

    private void clearFeedbackToast() {
        // Shows the stored toast text; an empty or null text shows nothing.
        if (!TextUtils.isEmpty(feedbackToast)) {
            ToastUtils.showShortTextToast(feedbackToast);
        }
    }

    private WeakNetInfo buildWeakNetStatus(boolean isQuery, NetStatusNotifyInfo netStatusNotifyInfo) {
        Logger2.debug(TAG, "weakNetStatus isQuery is: " + isQuery);
        // The cached object is modified in place. A fresh WeakNetInfo is used only when nothing is
        // cached.
        WeakNetInfo weakNetInfo = getCached();
        if (weakNetInfo == null) {
            weakNetInfo = new WeakNetInfo();
        }
        // This check comes after fetching the object but before any change, so reports arriving
        // during feedback are dropped entirely.
        if (feedbackLoading) {
            Logger2.warn(TAG, "isFeedbackLoading,do not refresh view!");
            return null;
        }

        int weakNetType = netStatusNotifyInfo.getWeakNetType();
        Logger2.debug(TAG, "weakNetStatus weak net type is: " + weakNetType);
        // Every rebuild starts from status 7 and code 0, so a hint from an earlier report survives
        // only if this report's case sets it again.
        weakNetInfo.setWeakNetHintViewStatus(7);
        weakNetInfo.setWeakCode(0);

        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "operatorNetworkQuality:  " + netStatusNotifyInfo.getOperatorNetworkQuality());
            Logger2.debug(TAG, "netMode:  " + netStatusNotifyInfo.getNetMode());
        }
        // Type 0 returns early and skips notifyCheckFloatBar. Any type other than 0 or 1 changes
        // only the reset status and is not cached or broadcast, but it still reaches the float bar
        // check.
        switch (weakNetType) {
            case 0:
                // fake wifi: no float bar check
                currentBssid = netStatusNotifyInfo.getBssid();
                dealFakeWifiType(weakNetInfo, isQuery, netStatusNotifyInfo,
                        netStatusNotifyInfo.getWeakWifiContent());
                setCache(weakNetInfo);
                EventDispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfo));
                return weakNetInfo;
            case 1:
                // weak mobile network
                weakNetInfo.setNetworkQuality(netStatusNotifyInfo.getOperatorNetworkQuality());
                weakNetInfo.setMobileType(netStatusNotifyInfo.getNetMode());
                dealWeakNetType(weakNetInfo, isQuery, netStatusNotifyInfo, netStatusNotifyInfo.getWeakNetContent());
                setCache(weakNetInfo);
                EventDispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfo));
                break;
            default:
                break;
        }

        notifyCheckFloatBar();
        return weakNetInfo;
    }

    private Bundle toBundle(WeakNetInfo weakNetInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("weakNetInfo", weakNetInfo);
        return bundle;
    }

    private void dealFakeWifiType(WeakNetInfo weakNetInfo, boolean isQuery,
                                  NetStatusNotifyInfo netStatusNotifyInfo, String content) {
        int wifiStatus = netStatusNotifyInfo.getWifiStatus();
        Logger2.debug(TAG, "fake wifi code is: "
                + wifiStatus + ", old wifi and new bssid equal: " + TextUtils.equals(lastBssid, currentBssid));
        if (isQuery) {
            Logger2.debug(TAG, "dealFakeWifiType: in query and set operator quality");
            OperatorNetworkQuality operatorNetworkQuality = netStatusNotifyInfo.getOperatorNetworkQuality();
            if (operatorNetworkQuality != null) {
                weakNetInfo.setNetworkQuality(operatorNetworkQuality);
            }

            String netMode = netStatusNotifyInfo.getNetMode();
            if (!StringUtils3.isEmpty(netMode)) {
                weakNetInfo.setMobileType(netMode);
            }
        }
        // For statuses 1, 2, 3 and 5, a changed BSSID clears lastBssid, so a later status 4 or 6
        // on any network counts as new. An unchanged BSSID keeps it.
        switch (wifiStatus) {
            case WifiStatus.STATUS_1:
            case WifiStatus.STATUS_2:
            case WifiStatus.STATUS_3:
            case WifiStatus.STATUS_5:
                if (!TextUtils.equals(lastBssid, currentBssid)) {
                    lastBssid = null;
                }
                break;
            case WifiStatus.STATUS_4:
            case WifiStatus.STATUS_6:
                if (TextUtils.isEmpty(currentBssid)) {
                    Logger2.error(TAG, "current bssid is null");
                    break;
                }

                // in query, take current wifi as last connected
                if (isQuery && !fakeWifiHandled) {
                    recordCurrentBssid();
                    weakNetInfo.setWeakNetHintViewStatus(1);
                    fakeWifiHandled = true;
                    break;
                }

                if (!TextUtils.equals(lastBssid, currentBssid)) {
                    Logger2.debug(TAG, "dealFakeWifiType content is:" + content);
                    // Empty content leaves the hint at 7 even on a new BSSID.
                    if (!TextUtils.isEmpty(content)) {
                        weakNetInfo.setWeakNetHintViewStatus(2);
                        weakNetInfo.setOperatorName(content);
                        weakNetInfo.setWeakCode(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void dealWeakNetType(WeakNetInfo weakNetInfo,
                                 boolean isQuery, NetStatusNotifyInfo netStatusNotifyInfo, String content) {
        int networkCode = netStatusNotifyInfo.getNetworkCode();
        Logger2.debug(TAG, "net code is: " + networkCode);
        switch (networkCode) {
            case 3:
                // Network code 3 is subject to the in-progress and one-hour checks. It returns
                // early on empty content, leaving 7/0. On Wi-Fi the content is stored, but the
                // hint stays 7.
                if (shouldFeedbackNetError(isQuery, netStatusNotifyInfo.getNetworkCode())) {
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    weakNetInfo.setWeakNetContent(content);
                    if (!NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                        weakNetInfo.setWeakNetHintViewStatus(4);
                        weakNetInfo.setWeakCode(3);
                    }
                }
                break;
            case 4:
                // Network code 4 skips the suppression checks; off Wi-Fi it sets hint 3 and code
                // 2.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                weakNetInfo.setWeakNetContent(content);
                if (!NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                    weakNetInfo.setWeakNetHintViewStatus(3);
                    weakNetInfo.setWeakCode(2);
                }
                break;
            case 1:
                // Network code 1 clears both flags, so non-query code-3 reports can raise a hint
                // again, still subject to the one-hour window.
                poorSignalBarClosed = false;
                setFeedbackInProgress(false);
                break;
            default:
                break;
        }
    }

    public int getWeakNetCode() {
        return weakNetCode;
    }

    public boolean isPoorSignalBarClosed() {
        return poorSignalBarClosed;
    }

    public boolean isFeedbackInProgress() {
        return feedbackInProgress;
    }

    public void removeVSimListener() {
        if (vSimListener != null) {
            NotifyHelper.getInstance().removeListener(vSimListener);
        }
    }

    public void setPoorSignalBarClosed(final boolean isPoorSignalBarClosed) {
        poorSignalBarClosed = isPoorSignalBarClosed;
    }

    public void setFeedbackInProgress(final boolean disconnectNetStatusId) {
        feedbackInProgress = disconnectNetStatusId;
    }

    /**
     * Sets feedbackLoading before anything else so that incoming status reports stop rebuilding.
     * It then publishes status 5 through the cache and event 111 before contacting the API.
     */
    public void setFeedbackStatus(String feedToast) {
        Logger2.debug(TAG, "setFeedbackStatus");
        feedbackLoading = true;
        this.feedbackToast = feedToast;
        WeakNetInfo weakNetInfo = getInstance().getCached();
        if (weakNetInfo == null) {
            Logger2.warn(TAG, "setFeedbackStatus info is null!");
            weakNetInfo = new WeakNetInfo();
        }
        weakNetInfo.setWeakNetHintViewStatus(5);
        setCache(weakNetInfo);
        EventDispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfo));
        feedbackNetworkStatus();
    }

    private void feedbackNetworkStatus() {
        Logger2.debug(TAG, "feedbackNetworkStatus");
        // Marked in progress before the API call, so non-query code-3 reports are suppressed from
        // this point on.
        setFeedbackInProgress(true);
        VSimManager2.getApi().networkConnectFeedback();
        requestFeedbackTimeout();
    }

    private void feedbackNetworkStatusToServer() {
        Logger2.debug(TAG, "feedbackNetworkStatusToServer");
        // The timestamp starts the one-hour suppression that shouldFeedbackNetError checks.
        // Clearing feedbackLoading lets reports rebuild again.
        SkytoneSpManager.setFeedbackSystemTime(System.currentTimeMillis());
        feedbackLoading = false;
        clearFeedbackToast();
        // Status 7 is cached and broadcast, and because it is 7, notifyCheckFloatBar also sends
        // event 116.
        dismissTipsBar(7);
    }

    public void recordCurrentBssid() {
        lastBssid = currentBssid;
    }

    public void setWeakNetCode(final int weakNetCode) {
        this.weakNetCode = weakNetCode;
    }

    public void addVSimListener() {
        Logger2.debug(TAG, "addWeakNetVsimListener");
        vSimListener = new NotifyHelper.NotifyListener() {
            // If the new VSim status is one of these values, the whole cache is cleared; preStatus
            // is ignored.
            private final List<Integer> closingStatuses = Collections.unmodifiableList(
                    Arrays.asList(2, 1, 12, 13, 14, 15));

            @Override
            public void onVSimStatusChanged(int curStatus, int preStatus) {
                if (closingStatuses.contains(curStatus)) {
                    Logger2.info(TAG, "onVSimStatusChanged: now skytone is closed and clear memory");
                    WeakNetInfoMemoryCache.this.clear();
                }
            }

            @Override
            public void onNetStatusChanged(NetStatusNotifyInfo netStatusNotifyInfo1) {
                if (netStatusNotifyInfo1 == null) {
                    Logger2.info(TAG, "addWeakNetStatusListener weakNetInfo is null!");
                    return;
                }
                // Listener reports always count as non-query, so they never take the query-only
                // BSSID capture and they respect feedbackInProgress.
                buildWeakNetStatus(false, netStatusNotifyInfo1);
            }
        };

        NotifyHelper.getInstance().addListener(vSimListener);
    }

    public void reset() {
        // Clears only the three flags; feedbackLoading, both BSSIDs and the cached info stay as
        // they are.
        poorSignalBarClosed = false;
        fakeWifiHandled = false;
        feedbackInProgress = false;
    }

    /**
     * Writes the given status into the cached info, or into a new one, caches it and broadcasts
     * event 111. For statuses 6 and 7, event 116 follows.
     */
    public void dismissTipsBar(int weakType) {
        Logger2.debug(TAG, "dismissTipsBar weak type is:" + weakType);
        WeakNetInfo weakNetInfo = getInstance().getCached();
        if (weakNetInfo == null) {
            Logger2.warn(TAG, "dismissTipsBar info is null!");
            weakNetInfo = new WeakNetInfo();
        }
        weakNetInfo.setWeakNetHintViewStatus(weakType);
        setCache(weakNetInfo);
        EventDispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfo));
        notifyCheckFloatBar();
    }

    public interface WeakNetLevel {
        int LEVEL_0 = 0;
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
        int LEVEL_4 = 4;
    }

    /**
     * Values of NetStatusNotifyInfo.getWifiStatus: dealFakeWifiType treats 1, 2, 3 and 5 as one
     * group and 4 and 6 as another.
     */
    private interface WifiStatus {
        int STATUS_1 = 1;

        int STATUS_2 = 2;

        int STATUS_3 = 3;

        int STATUS_4 = 4;

        int STATUS_5 = 5;

        int STATUS_6 = 6;
    }

    public interface FeedbackResult {
        /**
         * feedback result is success
         */
        int SUCCESS = 0;

        /**
         * feedback result is failure
         */
        int FAILURE = 1;
    }

}
