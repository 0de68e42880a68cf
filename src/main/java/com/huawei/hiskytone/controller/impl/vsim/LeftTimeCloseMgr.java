/*
 * Turns view-status changes from VSimController into dispatcher events, and builds left-time info
 * that it hands to registered listeners on the main thread. The constructor registers with
 * VSimController and seeds lastViewStatus, so onStatusChanged fires only on a real transition:
 * into SLAVE_PRELOAD it sends event 52, into a closed or CLOSING state it sends event 55. refresh
 * and refreshWithType both end in postRefresh, which drops any refresh still queued on mainHandler
 * before posting the new one, so in a burst only the latest info reaches listeners.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类已废弃
 *
 */
@Deprecated
public final class LeftTimeCloseMgr {
    private static final String LOG_TAG = "LeftTimeCloseMgr";
    /**
     * Created eagerly at class load, so the first getInstance call also registers the
     * VSimController listener.
     */
    private static final LeftTimeCloseMgr INSTANCE = new LeftTimeCloseMgr();

    private final Handler mainHandler;
    private final List<Listener> listeners;
    private ViewStatus lastViewStatus = ViewStatus.UNKNOWN;

    private LeftTimeCloseMgr() {
        listeners = new ArrayList<>(1);
        mainHandler = new Handler(Looper.getMainLooper());
        registerStatusListener();
    }

    public static LeftTimeCloseMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 请求服务器端左时间
     *
     * @return 时间信息
     */
    private LeftTimeCloseInfo fetchLeftTimeInfo() {
        Logger2.debug(LOG_TAG, "server getLeftTimeClose . ");
        // Server left-time info is read only in VSim state 202. In any other state the value from
        // LeftTimeCloseInfo.ofPending() is returned.
        if (202 != VSimManager2.getApi().getVSimStatus()) {
            return LeftTimeCloseInfo.ofPending();
        }

        return VSimManager2.getApi().getLeftTimeCloseForMgr();
    }

    private void registerStatusListener() {
        Logger2.info(LOG_TAG, "initStatusChangeListener");
        VSimController.getInstance().addListener(newStatus -> onStatusChanged(newStatus));
        // Read after registering, so the first callback compares against the controller's current
        // status rather than UNKNOWN.
        lastViewStatus = VSimController.getInstance().getStatus();
    }

    /**
     * 状态改变，根据新状态做对应的刷新处理
     *
     * @param newStatus 新状态
     */
    private void onStatusChanged(ViewStatus newStatus) {
        // Both branches need a change from lastViewStatus, so a repeated SLAVE_PRELOAD or closed
        // report fires its event once per transition; e.g. CLOSING followed by a closed status
        // fires event 55 twice, once for each.
        if (newStatus != lastViewStatus && (newStatus == ViewStatus.SLAVE_PRELOAD)) {
            // 切换到SLAVE_PRELOAD时刷新倒计时时间
            Logger2.info(LOG_TAG, "change to slave preload status, refresh left time");
            EventDispatcher.getInstance().notifyEvent(52, null);
        } else if (newStatus != lastViewStatus && (ViewStatusUtils.isClosed(newStatus)
                || newStatus == ViewStatus.CLOSING)) {   // 可能发起关闭
            Logger2.info(LOG_TAG, "Change to closed status. Set status to CLOSED.");
            EventDispatcher.getInstance().notifyEvent(55, null);
        }
        // Updated on every call, including repeats and states that fire no event.
        lastViewStatus = newStatus;
    }

    private void notifyListeners(final LeftTimeCloseInfo leftTimeInfo) {
        // Iterates under the list's lock on the main thread; null entries are skipped.
        synchronized (listeners) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onLeftTimeChanged(leftTimeInfo);
                }
            }
        }
    }

    /**
     * 刷新UI
     *
     * @param leftTimeInfo 待用来刷新的时间信息
     */
    private void postRefresh(final LeftTimeCloseInfo leftTimeInfo) {
        Logger2.debug(LOG_TAG, "Refreshing with info: " + leftTimeInfo);
        // Clears everything still queued on this private handler, so if refresh is called twice
        // before the main thread runs, listeners get only the second info.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(() -> notifyListeners(leftTimeInfo));
    }

    /**
     * 从服务器获取时间信息并刷新
     */
    public void refresh() {
        postRefresh(fetchLeftTimeInfo());
    }

    /**
     * 根据不同的类型刷新界面并通知UI
     *
     * @param type 类型
     */
    public void refreshWithType(int type) {
        Logger2.debug(LOG_TAG, "refreshUIViews with type: " + type);
        LeftTimeCloseInfo info = new LeftTimeCloseInfo(0, 0L, 0L);
        // Types 1 and 3 both give retCode 1 and type 2 gives retCode 2, each with left time 0. Any
        // other type copies retCode, left time and extra time from fetchLeftTimeInfo, and keeps
        // the zeros from the constructor if that returns null.
        switch (type) {
            case 1:
                info.setRetCode(1);
                info.setLeftTime(0L);
                break;
            case 2:
                info.setRetCode(2);
                info.setLeftTime(0L);
                break;
            case 3:
                info.setRetCode(1);
                info.setLeftTime(0L);
                break;
            default:
                LeftTimeCloseInfo leftTimeInfo = fetchLeftTimeInfo();
                if (leftTimeInfo != null) {
                    info.setRetCode(leftTimeInfo.getRetCode());
                    info.setLeftTime(leftTimeInfo.getLeftTime());
                    info.setExtraTime(leftTimeInfo.getExtraTime());
                }
        }

        postRefresh(info);
    }

    public interface Listener {
        /**
         * 当倒计时数据产生变化时，通知UI所处的界面做对应变化
         *
         * @param leftTimeInfo 包含倒计时信息的对象
         */
        void onLeftTimeChanged(LeftTimeCloseInfo leftTimeInfo);
    }
}
