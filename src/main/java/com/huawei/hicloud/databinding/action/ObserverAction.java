/*
 * Buffers values until an action is set, then replays them in arrival order and clears the buffer;
 * while an action is set, each new value is delivered at once.
 */
package com.huawei.hicloud.databinding.action;

import com.huawei.hms.network.networkkit.api.ResultCallback10;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 缓存数据，直到设置了Action后按顺序回调
 */
public class ObserverAction<T> {
    private final List<T> values = new CopyOnWriteArrayList<>();
    private ResultCallback10<T> action;

    private void observer() {
        if (action != null) {
            values.forEach(o -> action.call(o));
            // Cleared only after delivery, so nothing stays buffered while an action is present.
            values.clear();
        }
    }

    /**
     * 设置观察的Action
     *
     * @param action 回调的Action
     */
    public void setAction(ResultCallback10<T> action) {
        this.action = action;
        this.observer();
    }

    /**
     * 设置数据，触发回调
     *
     * @param t 为触发传入的数据
     */
    public void setValue(T t) {
        values.add(t);
        this.observer();
    }

}
