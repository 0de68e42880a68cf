/*
 * Stand-in for Pools of Huawei animation (com.huawei.animation.physical.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.animation.physical.util;

public class Pools {
    /** A fixed-size pool of reusable objects; acquire gives null when it is empty. */
    public static class SimplePool<T> {
        private final Object[] pool;
        private int size;

        public SimplePool(int maxPoolSize) {
            pool = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size == 0) {
                return null;
            }
            T instance = (T) pool[--size];
            pool[size] = null;
            return instance;
        }

        public boolean release(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (size < pool.length) {
                pool[size++] = instance;
                return true;
            }
            return false;
        }
    }
}
