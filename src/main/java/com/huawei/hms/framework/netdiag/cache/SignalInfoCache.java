/*
 * Keeps a singleton cache of recent signal readings (Wi-Fi RSSI or mobile RSRP), bounded by a
 * LimitQueue of 16. Monitoring is driven by an external Handler. runMonitor posts message 1001
 * with the current time, and updateCacheInfo takes such a timestamp, adds a reading only when the
 * strength moved by more than 10 since the last check, and sends message 1000 once 60100 ms have
 * passed since that timestamp. searchNetInfo filters cached readings by time, while
 * getPeekLastInfo always takes a fresh reading.
 */
package com.huawei.hms.framework.netdiag.cache;

import android.os.Handler;
import android.os.Message;

import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.netdiag.info.SignalInfoImpl;
import com.huawei.hms.framework.netdiag.info.SignalInfoMetrics;
import com.huawei.hms.framework.netdiag.util.ContextManager;

import java.util.ArrayList;
import java.util.List;

public class SignalInfoCache extends BaseCacheInfo<SignalInfoMetrics, Long> {
    private static final String TAG = "SignalInfoCache";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static volatile SignalInfoCache instance = new SignalInfoCache();

    private Handler handler;

    private LimitQueue<SignalInfoMetrics> signalInfoList = new LimitQueue<>(16);

    /**
     * The baselines start at -90. For example, a first Wi-Fi reading of -75 differs by 15 and is
     * cached, while -85 differs by 5 and is not.
     */
    private int lastRsrp = -90;
    private int lastRssi = -90;

    private boolean runContinue = true;

    public static SignalInfoCache getInstance() {
        return instance;
    }

    public SignalInfoCache handler(Handler handler) {
        this.handler = handler;
        runMonitor(0);
        runContinue = true;
        return this;
    }

    public void enableMonitor(boolean flag) {
        runContinue = flag;
    }

    /**
     * Posts nothing when no handler is set or monitoring is disabled; otherwise message 1001
     * carries its creation time in obj.
     */
    private void runMonitor(long delay) {
        if (handler == null || !runContinue) {
            Logger.w(TAG, "the handler mustn't be null");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1001;
        msg.obj = System.currentTimeMillis();
        handler.sendMessageDelayed(msg, delay);
    }

    public SignalInfoImpl getSignalInfo(long signalInfoTime) {
        SignalInfoImpl signalInfo = new SignalInfoImpl();
        signalInfo.setWifiSignalStrength(NetworkUtil.getWifiRssi(ContextManager.getContext()));
        signalInfo.setMobileSignalStrength(NetworkUtil.getMobileRsrp(ContextManager.getContext()));
        signalInfo.setSignalTimeStamp(signalInfoTime);
        return signalInfo;
    }

    /**
     * Compares the current reading with the last one for the active network type: 1 for Wi-Fi, 2–4
     * for mobile, and anything else never updates.
     */
    private boolean isNeedToUpdate() {
        boolean needUpdate;
        int netType = NetworkUtil.getNetworkType(ContextManager.getContext());
        switch (netType) {
            // wifi
            case 1:
                int rssi = NetworkUtil.getWifiRssi(ContextManager.getContext());
                // A reading of 0 never triggers an update, but it still becomes the new baseline.
                // For example, a later -60 then differs by 60 and is cached.
                if (rssi == 0) {
                    needUpdate = false;
                } else {
                    needUpdate = Math.abs(rssi - lastRssi) > 10;
                }
                lastRssi = rssi;
                break;
            // mobile
            case 2:
            case 3:
            case 4:
                int rsrp = NetworkUtil.getMobileRsrp(ContextManager.getContext());
                if (rsrp == 0) {
                    needUpdate = false;
                } else {
                    needUpdate = Math.abs(rsrp - lastRsrp) > 10;
                }
                lastRsrp = rsrp;
                break;
            default:
                needUpdate = false;
                break;
        }
        return needUpdate;
    }

    @Override
    public void updateCacheInfo(Long timeStamp) {
        long nowTimeMillis = System.currentTimeMillis();
        if (isNeedToUpdate()) {
            signalInfoList.add(getSignalInfo(nowTimeMillis));
        } else {
            Logger.v(TAG, "is not need to update SignalInfoCache");
        }
        // Elapsed time since the given timestamp. At 60100 ms or more, and only with a handler
        // set, message 1000 with obj true is sent right away.
        long tmp = nowTimeMillis - timeStamp;
        Logger.i(TAG, "now - timeStamp: " + tmp);
        if (tmp >= 60100L && handler != null) {
            Message msg = Message.obtain();
            msg.what = 1000;
            msg.obj = true;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void clearCacheInfo() {
        signalInfoList.clear();
    }

    @Override
    public List<SignalInfoMetrics> searchNetInfo(long recentTime) {
        List<SignalInfoMetrics> search = new ArrayList<>();
        if (signalInfoList == null) {
            return search;
        }
        for (SignalInfoMetrics signal : signalInfoList) {
            // Inclusive bound, so a reading stamped exactly at recentTime is returned.
            if (signal.getSignalTimeStamp() >= recentTime) {
                search.add(signal);
            }
        }
        return search;
    }

    @Override
    public SignalInfoMetrics getPeekLastInfo(boolean remove) {
        // Ignores remove and the cache, and returns a new reading stamped with the current time.
        return getSignalInfo(System.currentTimeMillis());
    }

}
