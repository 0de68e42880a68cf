/*
 * Keeps the latest weak-network hint state in memory as a single shared cache and republishes it
 * to the UI through the event dispatcher. Status reports arrive in two ways: loadData/getData
 * polls the weak-net service, and the listener from addWeakNetVsimListener receives pushed
 * reports. Both go through buildWeakNetInfo, which resets the hint to status 7 and then lets
 * dealFakeWifiType or dealNetworkCode raise a hint from the fake-wifi or network code. A feedback
 * flow started by setFeedbackStatus blocks refreshes through feedbackLoading until a main-looper
 * handler finishes it after the service-supplied timeout. The flags feedbackSent, fakeWifiHandled
 * and lastBssid persist across reports until resetState or syncLastBssid change them.
 */
package com.huawei.android.vsim.memory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.model.WeakNetInfo;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 弱网特征数据的内存缓存
 *
 */
public class WeakNetInfoMemoryCache extends MemoryCache {
    /**
     * Created eagerly; the constructor is private, so getInstance always returns this object.
     */
    private static final WeakNetInfoMemoryCache instance = new WeakNetInfoMemoryCache();

    /**
     * 弱网类型
     *
     */
    public interface VsimWeakNetType {
    }

    /**
     * 无网信息
     *
     */
    public interface NotAccessNetStatusCode {
        /**
         * 0
         */
        int NORMAL_NET_STATUS = 0;

        /**
         * 1
         */
        int NO_FLOW_STATUS = 1;

        /**
         * 2
         */
        int NO_MASTER_NET_STATUS = 2;

        /**
         * 3
         */
        int NO_SLAVE_NET_STATUS = 3;

        /**
         * 4
         */
        int ERROR_MASTER_NET_STATUS = 4;
    }

    private WeakNetInfoMemoryCache() {
    }

    /**
     * 防止多次上报弱网状态
     */
    private boolean feedbackSent = false;

    // 上次链接的wifi BSSID 在FakeWifiStatusCode码为4或6时候用中
    private String lastBssid;

    // 当前链接的wifi BSSID
    private String currentBssid;

    /**
     * Set by addWeakNetVsimListener and kept so removeWeakNetVsimListener can unregister the same
     * object; each add overwrites it with a new listener.
     */
    private NotifyHelper.NotifyListener weakNetListener;

    /**
     * True from setFeedbackStatus until feedbackNetworkStatusToServer; while it is set,
     * buildWeakNetInfo returns null and leaves the cache and UI alone, so the feedback hint stays
     * on screen.
     */
    private boolean feedbackLoading;

    /**
     * Set once the first query reports a restricted fake-wifi on a known BSSID; after that,
     * queries fall through to the BSSID comparison. Only resetState clears it.
     */
    private boolean fakeWifiHandled;

    /**
     * Saved by setFeedbackStatus and shown when feedback finishes; null or empty means no toast,
     * and the next setFeedbackStatus call replaces it.
     */
    private String toastText;

    /**
     * Besides its setter, dealNetworkCode clears it on network code 1, and resetState clears it
     * too.
     */
    private boolean networkErrorShown;

    /**
     * 是否已经上报过
     *
     * @return boolean
     */
    public boolean isFeedbackSent() {
        return feedbackSent;
    }

    /**
     * 是否已上报
     *
     * @param status   上报状态
     */
    public void setFeedbackSent(boolean status) {
        // Also set true by feedbackNetworkStatus and false by network code 1 and resetState; while
        // it is true, pushed slave-net reports cannot raise a hint.
        feedbackSent = status;
    }

    /**
     * get isNetworkErrorShown
     *
     * @return isNetworkErrorShown
     */
    public boolean isNetworkErrorShown() {
        return networkErrorShown;
    }

    /**
     * set isNetworkErrorShown
     *
     * @param isShown 是否显示
     */
    public void setNetworkErrorShown(boolean isShown) {
        networkErrorShown = isShown;
    }

    /**
     * fake_wifi状态码
     *
     */
    interface FakeWifiStatusCode {
        /**
         * 无状况 不是fake模式
         */
        int NO_FLOW_STATUS = 1;

        /**
         * 已上网
         */
        int CONNECTED = 2;

        /**
         * 上网受限流量消耗完毕
         */
        int NO_FLOW = 3;

        /**
         * 上网受限
         */
        int NET_RESTRICTED = 4;

        /**
         *  以太网口的状态 忽略
         */
        int ETH_STATUS = 5;

        /**
         * 其他工作频段的信息忽略
         */
        int OTHER_WORK_BAND = 6;

    }

    /**
     * The base cache passes the query flag here as a Boolean; a null argument fails when getData
     * unboxes it for queryWeakNetStatus.
     */
    @Override
    protected Object loadData(Object data) {
        return getData((Boolean) data);
    }

    /**
     * 获取单例
     *
     * @return WeakNetInfoMemoryCache
     */
    public static WeakNetInfoMemoryCache getInstance() {
        return instance;
    }

    // 获取弱网数据，并缓存
    protected WeakNetInfo getData(Boolean isQuery) {
        Logger.error("WeakNetInfoMemoryCache", "getData action!");
        return queryWeakNetStatus(isQuery);
    }

    /**
     * Pulls the current report from the weak-net service; a null report returns null and leaves
     * the cached value as it was.
     */
    private WeakNetInfo queryWeakNetStatus(boolean isQuery) {
        Logger.debug("WeakNetInfoMemoryCache", "queryWeakNetStatusExecuteTask");
        NetStatusNotifyInfo weakNetInfo = VSim.getWeakNetService().getNetStatusNotifyInfo();
        if (weakNetInfo == null) {
            Logger.info("WeakNetInfoMemoryCache", (Object) "weakNetInfo is null!");
            return null;
        }
        return buildWeakNetInfo(isQuery, weakNetInfo);
    }

    /**
     * Pushed status changes run through buildWeakNetInfo as non-query updates, and a VSim status
     * in the close list clears the whole cache.
     */
    public void addWeakNetVsimListener() {
        Logger.debug("WeakNetInfoMemoryCache", "addWeakNetVsimListener");
        weakNetListener = new NotifyHelper.NotifyListener() {
            // Any status outside this list leaves the cached value untouched.
            private final List<Integer> closeStatuses = Collections.unmodifiableList(
                    Arrays.asList(2, 1, 12, 13, 14, 15));

            @Override
            public void onWeakNetStatusChanged(NetStatusNotifyInfo weakNetInfo) {
                if (weakNetInfo == null) {
                    Logger.info("WeakNetInfoMemoryCache", (Object) "addWeakNetStatusListener weakNetInfo is null!");
                    return;
                }
                // Pushed reports are never queries, so the one-time query branch in
                // dealFakeWifiType is skipped and only the BSSID comparison can raise a fake-wifi
                // hint.
                buildWeakNetInfo(false, weakNetInfo);
            }

            @Override
            public void onVSimStatusChanged(int vsimStatus, int code) {
                if (closeStatuses.contains(vsimStatus)) {
                    Logger.info("WeakNetInfoMemoryCache", (Object) ("onVSimStatusChanged: "
                            + "now skytone is closed and clear memory"));
                    clearCache();
                }
            }
        };
        NotifyHelper.getInstance().addNotifyListener(weakNetListener);
    }

    /**
     * Reuses the cached WeakNetInfo when there is one, so fields not touched here keep their last
     * values. Type 0 and type 1 reports are stored and dispatched as event 111. Other types skip
     * storing and dispatching. Returns null only while feedback is running.
     */
    private WeakNetInfo buildWeakNetInfo(boolean isQuery, NetStatusNotifyInfo weakNetInfo) {
        Logger.debug("WeakNetInfoMemoryCache", "weakNetStatus isQuery is: " + isQuery);
        WeakNetInfo weakNetInfoCache = (WeakNetInfo) getCachedValue();
        if (weakNetInfoCache == null) {
            weakNetInfoCache = new WeakNetInfo();
        }
        // Checked before any field is changed, so a running feedback flow is never overwritten by
        // a new report.
        if (feedbackLoading) {
            Logger.warn("WeakNetInfoMemoryCache", "isFeedbackLoading,do not refresh view!");
            return null;
        }

        int weakNetType = weakNetInfo.getWeakNetType();
        Logger.debug("WeakNetInfoMemoryCache", "weakNetStatus weak net type is: " + weakNetType);
        // Each report starts from hint status 7 and weak code 0. The deal methods overwrite these
        // only when a hint applies, so a report with no problem replaces an earlier hint.
        weakNetInfoCache.setWeakNetHintViewStatus(7);
        weakNetInfoCache.setWeakCode(0);

        // Guarded so that the quality object is only turned into a string when debug logging is
        // on.
        if (Logger.isSupportDebug()) {
            Logger.debug("WeakNetInfoMemoryCache", "operatorNetworkQuality:  "
                    + weakNetInfo.getOperatorNetworkQuality());

            Logger.debug("WeakNetInfoMemoryCache", "netMode:  "
                    + weakNetInfo.getNetMode());
        }

        switch (weakNetType) {
            // fake wifi
            case 0:
                // Recorded before dealFakeWifiType runs, because that method compares it with
                // lastBssid.
                currentBssid = weakNetInfo.getBssid();
                dealFakeWifiType(weakNetInfoCache, isQuery, weakNetInfo, weakNetInfo.getWeakWifiContent());
                setCachedValue(weakNetInfoCache);
                Dispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfoCache));
                // Returns here, so notifyCheckFloatBar below runs only for type 1 and unknown
                // types.
                return weakNetInfoCache;
            // 网络不可访问
            case 1:
                // On this path, quality and mode are copied even when they are null or empty,
                // unlike the fake-wifi path, which copies them only on a query and only when
                // present.
                weakNetInfoCache.setNetworkQuality(weakNetInfo.getOperatorNetworkQuality());
                weakNetInfoCache.setWeakNetDescription(weakNetInfo.getNetMode());
                dealNetworkCode(weakNetInfoCache, isQuery, weakNetInfo, weakNetInfo.getWeakNetContent());
                setCachedValue(weakNetInfoCache);
                Dispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfoCache));
                break;
            default:
                break;
        }

        notifyCheckFloatBar();
        return weakNetInfoCache;
    }

    /**
     * Raises a hint only for codes 4 and 6 with a non-empty current BSSID. The first query in that
     * state shows status 1 and marks the BSSID as seen. Later reports show status 2, with the
     * content as operator name and weak code 1, only while the BSSID differs from lastBssid.
     * Example: lastBssid A and a pushed code 4 from B with content gives status 2; after
     * syncLastBssid, further reports from B stay at 7.
     */
    private void dealFakeWifiType(WeakNetInfo weakNetInfoCache, boolean isQuery, NetStatusNotifyInfo weakNetInfo,
                                  String weakWifiContent) {
        int fakeWifiStatusCode = weakNetInfo.getWifiStatus();
        Logger.debug("WeakNetInfoMemoryCache",
                "fake wifi code is: " + fakeWifiStatusCode
                        + ", old wifi and new bssid equal: " + TextUtils.equals(lastBssid, currentBssid));
        // A query refreshes quality and mode only when the report carries them, so a partial query
        // keeps the earlier values.
        if (isQuery) {
            Logger.debug("WeakNetInfoMemoryCache", "dealFakeWifiType: in query and set operator quality");
            OperatorNetworkQuality networkQuality = weakNetInfo.getOperatorNetworkQuality();
            if (networkQuality != null) {
                weakNetInfoCache.setNetworkQuality(networkQuality);
            }

            String netMode = weakNetInfo.getNetMode();
            if (!StringUtils.isEmpty(netMode)) {
                weakNetInfoCache.setWeakNetDescription(netMode);
            }
        }
        switch (fakeWifiStatusCode) {
            case FakeWifiStatusCode.NO_FLOW_STATUS:
            case FakeWifiStatusCode.CONNECTED:
            case FakeWifiStatusCode.NO_FLOW:
            case FakeWifiStatusCode.ETH_STATUS:
                // Moving to a different network forgets lastBssid. Example: last A, code 2 from B
                // sets it to null, so a later code 4 from A shows the hint again. Staying on the
                // same BSSID keeps the hint suppressed.
                if (!TextUtils.equals(lastBssid, currentBssid)) {
                    lastBssid = null;
                }
                break;
            case FakeWifiStatusCode.NET_RESTRICTED:
            case FakeWifiStatusCode.OTHER_WORK_BAND:
                // With no BSSID there is nothing to compare, so the hint stays at the reset status
                // 7.
                if (TextUtils.isEmpty(currentBssid)) {
                    Logger.error("WeakNetInfoMemoryCache", "current bssid is null");
                    break;
                }
                if (isQuery && !fakeWifiHandled) {
                    syncLastBssid();
                    weakNetInfoCache.setWeakNetHintViewStatus(1);
                    fakeWifiHandled = true;
                } else if (!TextUtils.equals(lastBssid, currentBssid)) {
                    Logger.debug("WeakNetInfoMemoryCache", "dealFakeWifiType content is:" + weakWifiContent);
                    // Empty content leaves status 7 even when the BSSID is new.
                    if (!TextUtils.isEmpty(weakWifiContent)) {
                        weakNetInfoCache.setWeakNetHintViewStatus(2);
                        weakNetInfoCache.setOperatorName(weakWifiContent);
                        weakNetInfoCache.setWeakCode(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Code 1 re-arms the feedback and error flags. Code 3 and code 4 store the content, then show
     * hint 4 with weak code 3 or hint 3 with weak code 2, but only when the device reports no
     * available network. Code 3 must also pass isErrorSlaveNetworkStatus. Other codes change
     * nothing.
     */
    private void dealNetworkCode(WeakNetInfo weakNetInfoCache, boolean isQuery, NetStatusNotifyInfo weakNetInfo,
                                 String weakNetContent) {
        int netCode = weakNetInfo.getNetworkCode();
        Logger.debug("WeakNetInfoMemoryCache", "net code is: " + netCode);

        switch (netCode) {
            case NotAccessNetStatusCode.NO_FLOW_STATUS:
                networkErrorShown = false;
                setFeedbackSent(false);
                break;
            case NotAccessNetStatusCode.NO_SLAVE_NET_STATUS:
                // Passes the network code as the error code, which the check only logs.
                if (!isErrorSlaveNetworkStatus(isQuery, weakNetInfo.getNetworkCode())) {
                    break;
                }
                if (!TextUtils.isEmpty(weakNetContent)) {
                    weakNetInfoCache.setWeakNetContent(weakNetContent);
                    // The content is stored even when a network is available; only the visible
                    // hint depends on availability.
                    if (!NetworkUtils.isNetworkAvailable(ContextUtils.getApplicationContext())) {
                        weakNetInfoCache.setWeakNetHintViewStatus(4);
                        weakNetInfoCache.setWeakCode(3);
                    }
                }
                break;
            case NotAccessNetStatusCode.ERROR_MASTER_NET_STATUS:
                if (!TextUtils.isEmpty(weakNetContent)) {
                    weakNetInfoCache.setWeakNetContent(weakNetContent);
                    if (!NetworkUtils.isNetworkAvailable(ContextUtils.getApplicationContext())) {
                        weakNetInfoCache.setWeakNetHintViewStatus(3);
                        weakNetInfoCache.setWeakCode(2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the cache object into the Bundle as a Serializable under the key weakNetInfo, which is
     * how event 111 carries it.
     */
    private Bundle toBundle(WeakNetInfo weakNetInfoCache) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("weakNetInfo", weakNetInfoCache);
        return bundle;
    }

    /**
     * Blocks pushed reports once feedback has been sent, then requires more than 60*60*1000 =
     * 3,600,000 ms since the stored last feedback time. Example: a feedback 30 minutes ago gives
     * 1,800,000 ms, so it returns false. A query skips only the first check.
     */
    private boolean isErrorSlaveNetworkStatus(boolean isQuery, int errorCode) {
        Logger.debug("WeakNetInfoMemoryCache", "isErrorSlaveNetworkStatus");
        if (isFeedbackSent() && !isQuery) {
            Logger.info("WeakNetInfoMemoryCache", (Object) "already to feedback,do not again ");
            return false;
        }
        Logger.debug("WeakNetInfoMemoryCache", "not feedback,get errorCode is == " + errorCode);
        long feedbackRemainTime = System.currentTimeMillis() - SkytoneSpManager.getLastFeedbackTime();
        boolean isIntervalValid = feedbackRemainTime > 60 * 60 * 1000L;
        if (!isIntervalValid) {
            Logger.debug("WeakNetInfoMemoryCache", "should be suppressed !");
        }
        return isIntervalValid;
    }

    /**
     * Marks the current BSSID as seen, which stops fake-wifi hints for it until a different BSSID
     * reports code 1, 2, 3 or 5.
     */
    public void syncLastBssid() {
        lastBssid = currentBssid;
    }

    /**
     * Creates an empty WeakNetInfo when nothing is cached, so the event always carries an object,
     * then stores it, dispatches event 111 and runs the float-bar check.
     */
    public void dismissTipsBar(int dismissType) {
        Logger.debug("WeakNetInfoMemoryCache", "dismissTipsBar weak type is:" + dismissType);
        WeakNetInfoMemoryCache memoryCache = getInstance();
        WeakNetInfo weakNetInfoCache = (WeakNetInfo) memoryCache.getCachedValue();
        if (weakNetInfoCache == null) {
            Logger.warn("WeakNetInfoMemoryCache", "dismissTipsBar info is null!");
            weakNetInfoCache = new WeakNetInfo();
        }
        weakNetInfoCache.setWeakNetHintViewStatus(dismissType);
        memoryCache.setCachedValue(weakNetInfoCache);
        Dispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfoCache));
        notifyCheckFloatBar();
    }

    /**
     * 主卡可访问网络，但是Slave卡无法访问网络的时探测是否上报日志
     *
     * @param text      toast文字
     */
    public void setFeedbackStatus(String text) {
        // feedbackLoading is set first so that reports arriving during the flow are rejected. Hint
        // status 5 is then stored and dispatched before the service is asked to log.
        Logger.debug("WeakNetInfoMemoryCache", "setFeedbackStatus");
        feedbackLoading = true;
        toastText = text;
        WeakNetInfoMemoryCache memoryCache = getInstance();
        WeakNetInfo weakNetInfoCache = (WeakNetInfo) memoryCache.getCachedValue();
        if (weakNetInfoCache == null) {
            Logger.warn("WeakNetInfoMemoryCache", "setFeedbackStatus info is null!");
            weakNetInfoCache = new WeakNetInfo();
        }
        weakNetInfoCache.setWeakNetHintViewStatus(5);
        memoryCache.setCachedValue(weakNetInfoCache);
        Dispatcher.getInstance().notifyEvent(111, toBundle(weakNetInfoCache));
        feedbackNetworkStatus();
    }

    /**
     * Marks feedback as sent before asking the service to log, so pushed slave-net reports cannot
     * raise the hint again while it runs.
     */
    private void feedbackNetworkStatus() {
        Logger.debug("WeakNetInfoMemoryCache", "feedbackNetworkStatus");
        setFeedbackSent(true);
        VSim.getInstance();
        VSim.getWeakNetService().logNetErrInfo();
        getLogNetErrInfoTimeout();
    }

    /**
     * Fetches the service params on the executor, not on the caller's thread, then hands the
     * outcome to timeoutHandler. The params timeout is multiplied by 1000 for a millisecond delay:
     * for example, 10 becomes 10,000 ms.
     */
    private void getLogNetErrInfoTimeout() {
        Logger.debug("WeakNetInfoMemoryCache", "getLogNetErrInfoTimeout");
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                VSim.getInstance();
                // If no service params come back, the feedback is finished at once.
                ServiceParams logParam = VSim.getWeakNetService().getServiceParams(true);
                if (logParam != null) {
                    int timeout = logParam.getFeedbackTimeout();
                    Message msg = new Message();
                    msg.what = 4098;
                    msg.obj = timeout * 1000;
                    timeoutHandler.sendMessage(msg);
                } else {
                    timeoutHandler.sendEmptyMessage(4097);
                }
            }
        });
    }

    /**
     * Bound to the main looper, so the final feedback steps and the toast run on the UI thread.
     * Message 4098 carries a delay in ms and reposts 4097 after that delay; message 4097 finishes
     * the feedback at once.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4097:
                    feedbackNetworkStatusToServer();
                    break;
                case 4098:
                    // A delay of zero or less, including a product that overflowed to a negative
                    // value, finishes at once instead of scheduling.
                    int timeout = (int) msg.obj;
                    if (timeout <= 0) {
                        feedbackNetworkStatusToServer();
                        return;
                    }
                    timeoutHandler.sendEmptyMessageDelayed(4097, timeout);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the current time as the last feedback time, which starts the one-hour window in
     * isErrorSlaveNetworkStatus. It then clears feedbackLoading so reports refresh the view again,
     * shows the toast and resets the hint to status 7.
     */
    private void feedbackNetworkStatusToServer() {
        Logger.debug("WeakNetInfoMemoryCache", "feedbackNetworkStatusToServer");
        SkytoneSpManager.setLastFeedbackTime(System.currentTimeMillis());
        // 反馈完成 弹出Toast提示  取消弹窗
        feedbackLoading = false;

        showFeedbackToast();
        dismissTipsBar(7);
    }

    /**
     * Does nothing before addWeakNetVsimListener has run; the field is not cleared, so a second
     * call passes the same listener again.
     */
    public void removeWeakNetVsimListener() {
        if (weakNetListener != null) {
            NotifyHelper.getInstance().removeNotifyListener(weakNetListener);
        }
    }

    /**
     * Clears only these three flags; lastBssid, feedbackLoading, toastText and the cached value
     * are left as they are.
     */
    public void resetState() {
        networkErrorShown = false;
        fakeWifiHandled = false;
        feedbackSent = false;
    }

    /**
     * Sends event 116 with dismissType 1 only when the cached hint is status 7 or 6; with no
     * cached value, or any other status, nothing is sent.
     */
    private void notifyCheckFloatBar() {
        Logger.debug("WeakNetInfoMemoryCache", "notifyCheckFloatBar()");
        WeakNetInfoMemoryCache memoryCache = getInstance();
        WeakNetInfo weakNetData = (WeakNetInfo) memoryCache.getCachedValue();
        if (weakNetData == null) {
            Logger.info("WeakNetInfoMemoryCache", (Object) "notifyCheckFloatBar() : weakNetInfo is null!");
            return;
        }
        if (weakNetData.getWeakNetHintViewStatus() == 7
                || weakNetData.getWeakNetHintViewStatus() == 6) {
            Bundle bundle = new Bundle();
            bundle.putInt("dismissType", 1);
            Dispatcher.getInstance().notifyEvent(116, bundle);
        }
    }

    private void showFeedbackToast() {
        if (!TextUtils.isEmpty(toastText)) {
            ToastUtils.showToast(toastText);
        }
    }
}
