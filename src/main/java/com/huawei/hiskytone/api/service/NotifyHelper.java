package com.huawei.hiskytone.api.service;

import com.huawei.hiskytone.model.vsim.PayLogInfo;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.LinkedList;

/**
 * 消息通知
 *
 */
public class NotifyHelper {
    private static final String LOG_TAG = "NotifyHelper";

    private static final NotifyHelper INSTANCE = new NotifyHelper();

    private final LinkedList<NotifyListener> listeners = new LinkedList<>();

    /**
     * 获取实例
     *
     * @return NotifyHelper
     */
    public static NotifyHelper getInstance() {
        return INSTANCE;
    }

    private NotifyListener[] snapshotListeners() {
        synchronized (listeners) {
            final int count = listeners.size();
            if (count <= 0) {
                Logger2.debug(LOG_TAG, "zero length listener list");
                return new NotifyListener[0];
            }
            NotifyListener[] arr = new NotifyListener[count];
            listeners.toArray(arr);
            return arr;
        }
    }

    /**
     * 增加消息通知
     *
     * @param l NotifyListener
     */
    public void addNotifyListener(NotifyListener l) {
        synchronized (listeners) {
            listeners.add(l);
            Logger2.info(LOG_TAG, "size of listener list: " + listeners.size());
        }
    }

    /**
     * 移除消息通知
     *
     * @param listener 消息通知类
     */
    public void removeNotifyListener(NotifyListener listener) {
        Logger2.info(LOG_TAG, "removeNotifyListener");
        synchronized (listeners) {
            listeners.remove(listener);
            Logger2.info(LOG_TAG, "size of listener list: " + listeners.size());
        }
    }

    /**
     * 同 {@link #addNotifyListener(NotifyListener)}
     *
     * @param listener 消息通知类
     */
    public void addListener(NotifyListener listener) {
        addNotifyListener(listener);
    }

    /**
     * 同 {@link #addNotifyListener(NotifyListener)}
     *
     * @param listener 消息通知类
     */
    public void registerListener(NotifyListener listener) {
        addNotifyListener(listener);
    }

    /**
     * 同 {@link #removeNotifyListener(NotifyListener)}
     *
     * @param listener 消息通知类
     */
    public void removeListener(NotifyListener listener) {
        removeNotifyListener(listener);
    }

    /**
     * 同 {@link #removeNotifyListener(NotifyListener)}
     *
     * @param listener 消息通知类
     */
    public void unregisterListener(NotifyListener listener) {
        removeNotifyListener(listener);
    }

    /**
     * 通知 未到账订单变化
     *
     * @param payLog 未到账订单
     */
    public void notifyPayLogChanged(PayLogInfo payLog) {
        NotifyListener[] arr = snapshotListeners();
        for (NotifyListener l : arr) {
            l.onPayLogChanged(payLog);
        }
    }

    /**
     * 通知消息【code】
     *
     * @param code 错误码
     */
    public void notifyMessage(int code) {
        notifyMessageDetail(code, "");
    }

    /**
     * 通知消息【code】及详情
     *
     * @param code   错误码
     * @param detail 错误详情
     */
    public void notifyMessageDetail(int code, String detail) {
        Logger2.debug(LOG_TAG, "notifyMessage prepare " + code);
        NotifyListener[] arr = snapshotListeners();
        for (NotifyListener l : arr) {
            Logger2.debug(LOG_TAG, "notifyMessage run " + code);
            l.onMessage(code, detail);
        }
    }

    /**
     * 通知 vSIM 信息变化
     *
     * @param info vSIM 信息
     */
    public void notifyVSimInfoChanged(ServiceConfig info) {
        NotifyListener[] arr = snapshotListeners();
        for (NotifyListener l : arr) {
            l.onVSimInfoChanged(info);
        }
    }

    /**
     * 通知订单状态变化
     *
     * @param payState 新的状态
     * @param oldState 原状态
     */
    public void notifyPayStatusChanged(int payState, int oldState) {
        Logger2.debug(LOG_TAG, "notify pay status changes from " + oldState + "" + payState);
        NotifyListener[] listeners = snapshotListeners();
        for (NotifyListener listener : listeners) {
            listener.onPayStatusChanged(payState, oldState);
        }
    }

    /**
     * 通知本地状态事件
     *
     * @param what 事件类型
     * @param obj 事件数据
     */
    public void notifyStateEvent(int what, Object obj) {
        Logger2.debug(LOG_TAG, "notifyStateEvent prepare, event" + what + " obj:" + obj);
        NotifyListener[] arr = snapshotListeners();
        for (NotifyListener l : arr) {
            Logger2.debug(LOG_TAG, "notifyStateEvent run , event" + what + " obj:" + obj);
            l.onStateEvent(what, obj);
        }
    }

    /**
     * 通知vSIM卡的状态变化
     *
     * @param newStatus 新的状态
     * @param oldStatus 旧的状态
     */
    public void notifyVSimStatusChanged(int newStatus, int oldStatus) {
        Logger2.debug(LOG_TAG, "set from " + oldStatus + "" + newStatus);
        NotifyListener[] arr = snapshotListeners();
        for (NotifyListener l : arr) {
            Logger2.debug(LOG_TAG, "onVSimStatusChanged: " + newStatus);
            l.onVSimStatusChanged(newStatus, oldStatus);
        }
        Logger2.debug(LOG_TAG, "notifyVSimStatusChanged end");
    }

    /**
     * 通知 NetStatusNotifyInfo改变
     *
     * @param info NetStatusNotifyInfo
     */
    public void notifyNetStatusChanged(NetStatusNotifyInfo info) {
        NotifyListener[] arr = snapshotListeners();
        for (NotifyListener l : arr) {
            l.onNetStatusChanged(info);
        }
    }

    private volatile int lastNotifiedCode = -1;

    /**
     * WIFI不可用 通知，同一状态只通知一次
     */
    public void notifyWifiNotAvailable2() {
        Logger2.debug(LOG_TAG, "notifyWifiNotAvailable()");
        if (lastNotifiedCode != 90013) {
            notifyMessageDetail(90013, "bad wifi network");
            EventDispatcher.getInstance().notifyEvent(2, null);
            lastNotifiedCode = 90013;
        }

    }

    /**
     * WIFI恢复 通知，同一状态只通知一次
     */
    public void notifyWifiRestore2() {
        Logger2.debug(LOG_TAG, "notifyWifiRestore()");
        if (lastNotifiedCode != 90014) {
            notifyMessageDetail(90014, "bad wifi restore");
            EventDispatcher.getInstance().notifyEvent(1, null);
            lastNotifiedCode = 90014;
        }
    }

    /**
     * 数据更新消息监听器
     *
     */
    public static class NotifyListener {
        public void onPayLogChanged(PayLogInfo payLog) {
        }

        public void onMessage(int what, String message) {
        }

        public void onVSimInfoChanged(ServiceConfig config) {
        }

        public void onPayStatusChanged(int newStatus, int oldStatus) {
        }

        public void onStateEvent(int what, Object obj) {
        }

        public void onVSimStatusChanged(int newStatus, int oldStatus) {
        }

        public void onNetStatusChanged(NetStatusNotifyInfo info) {
        }
    }
}
