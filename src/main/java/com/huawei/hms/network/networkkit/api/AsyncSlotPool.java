/*
 * Hands out numbered slots from the IndexedCache it extends, with its capacity set at
 * construction. Each slot holds a fresh com.huawei.wisesecurity.kfs.async.b object, and the slot
 * number comes back paired with that object.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Map;

public class AsyncSlotPool<T> extends IndexedCache<com.huawei.wisesecurity.kfs.async.b<T>> {
    /**
     * 生成槽位缓存对象
     *
     * @param capacity 指定缓存容量
     */
    public AsyncSlotPool(int capacity) {
        super(capacity);
    }

    /**
     * 分配一个槽位
     *
     * @return 槽位序号及槽位对象
     */
    public Map.Entry<Integer, com.huawei.wisesecurity.kfs.async.b<T>> allocateSlot() {
        return add(new com.huawei.wisesecurity.kfs.async.b<>());
    }
}
