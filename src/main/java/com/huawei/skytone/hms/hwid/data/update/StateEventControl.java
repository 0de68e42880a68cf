/*
 * Debounces account-state events: isTooFrequent rejects an event when an event of the same group
 * was accepted less than 500 ms earlier. Accepted events are recorded with their time in a queue
 * bounded at ten, which drops its oldest entry when full. Rejected events are not recorded, so a
 * burst does not extend its own window. One lock guards every access to the queue.
 */
package com.huawei.skytone.hms.hwid.data.update;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * StateEvent的防抖节流
 *
 */
public class StateEventControl {
    private static final String TAG = "StateEventControl";

    /**
     * 事件保护的时间间隔
     */
    private static final int MIN_INTERVAL_MS = 500;

    /**
     * 最大数量
     */
    private static final int MAX_EVENTS = 10;

    /**
     * Any two of these seven events throttle each other; every other event except INIT is
     * throttled only by a repeat of itself.
     */
    private final List<StateEvent> frequentEvents = Arrays.asList(StateEvent.RECEIVE_ACCOUNTNAME_CHANGE,
            StateEvent.RECEIVE_HEAD_PIC_CHANGED, StateEvent.RECEIVE_SIGN_INT,
            StateEvent.DEFAULT, StateEvent.HTTP, StateEvent.GET_ACCESS_TOKEN, StateEvent.LAUNCH_HWID_END);

    private final Queue<StateEventBean> recentEvents = new ArrayBlockingQueue<>(MAX_EVENTS);

    private final Object lock = new Object();

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    private boolean isSameGroup(StateEvent event1, StateEvent event2) {
        // INIT never joins a group, so it always passes.
        if (event1 == StateEvent.INIT || event2 == StateEvent.INIT) {
            return false;
        }
        if (frequentEvents.contains(event1) && frequentEvents.contains(event2)) {
            return true;
        }
        return event1 == event2;
    }

    // 队列已满时丢弃最早的元素后再入队
    private <T> boolean offerEvicting(Queue<T> queue, T t) {
        // ArrayBlockingQueue.offer returns false when the queue is full; removing the head drops
        // the oldest entry so the new one fits, and the lock in isTooFrequent stops another thread
        // from taking the slot in between.
        if (!queue.offer(t)) {
            queue.poll();
            return queue.offer(t);
        }
        return false;
    }

    /**
     * 判断请求是否过于频繁
     *
     * @param event 事件
     * @return 过于频繁时返回true
     */
    public boolean isTooFrequent(StateEvent event) {
        synchronized (lock) {
            long timestamp = System.currentTimeMillis();
            for (StateEventBean eventBean : recentEvents) {
                // Example: HTTP is accepted at 1000 ms, DEFAULT at 1300 ms is rejected (same
                // group, 300 < 500), and DEFAULT at 1600 ms passes and is recorded. A gap of 0 ms,
                // or a negative gap, does not count.
                if (isSameGroup(eventBean.getEvent(), event)
                        && timestamp - eventBean.getTimestamp() < MIN_INTERVAL_MS
                        && timestamp - eventBean.getTimestamp() > 0) {
                    return true;
                }
            }
            // Only accepted events are recorded; older entries stay until evicted but stop
            // matching once 500 ms have passed.
            offerEvicting(recentEvents, new StateEventBean(event));
            return false;
        }
    }

    private static class StateEventBean {
        private final StateEvent stateEvent;

        private final long timeStamp;

        StateEventBean(StateEvent event) {
            this.stateEvent = event;
            this.timeStamp = System.currentTimeMillis();
        }

        public StateEvent getEvent() {
            return stateEvent;
        }

        public long getTimestamp() {
            return timeStamp;
        }

        @Override
        public String toString() {
            return "StateEventBean{" + "stateEvent=" + stateEvent + ", timeStamp=" + DateUtils.formatDateTime(timeStamp) + '}';
        }
    }
}
