/*
 * Passes notify lifecycle events (create, show, action) to every registered NotifyListener through
 * one shared singleton list.
 */
package com.huawei.skytone.notify;

import com.huawei.skytone.framework.ability.persistance.Storable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类NotifyDispatcher实现描述：Notify分发器<p>
 */
public class NotifyDispatcher {

    private static final NotifyDispatcher instance = new NotifyDispatcher();

    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being delivered
     * without disturbing that delivery. Adding the same listener twice makes it receive each event
     * twice.
     */
    private final List<NotifyListener> listeners = new CopyOnWriteArrayList<>();

    public static NotifyDispatcher getInstance() {
        return instance;
    }

    public void addListener(NotifyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NotifyListener listener) {
        listeners.remove(listener);
    }

    void dispatchAction(int notifyId, int type, Storable data) {
        for (NotifyListener listener : listeners) {
            listener.onAction(notifyId, type, data);
        }
    }

    void dispatchShow(int notifyId, Storable data) {
        for (NotifyListener listener : listeners) {
            listener.onShow(notifyId, data);
        }
    }

    public void dispatchCreate(int notifyId, Storable data) {
        for (NotifyListener listener : listeners) {
            listener.onCreate(notifyId, data);
        }
    }

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    public static class NotifyListener {
        /**
         * 创建视图
         *
         * @param notifyId 通知ID
         * @param data     数据
         */
        public void onCreate(int notifyId, Storable data) {
        }

        /**
         * 视图展示
         *
         * @param notifyId 通知ID
         * @param data     数据
         */
        public void onShow(int notifyId, Storable data) {
        }

        /**
         * 事件处理
         *
         * @param notifyId 通知ID
         * @param type     点击的事件类型
         * @param data     数据
         */
        public void onAction(int notifyId, int type, Storable data) {
        }

    }

}
