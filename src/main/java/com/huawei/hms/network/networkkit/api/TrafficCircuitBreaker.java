/*
 * Circuit breaker that sums reported traffic amounts and opens once the running total exceeds a
 * fixed threshold. close() resets the total to zero, while opening keeps it.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.concurrent.AbstractCircuitBreaker;

/**
 * 流控保险丝实现类
 *
 */
public class TrafficCircuitBreaker extends AbstractCircuitBreaker<Long> {
    private static final long INITIAL_COUNT = 0;
    private final AtomicLong accumulated = new AtomicLong(INITIAL_COUNT);
    private final long threshold;

    /**
     * 构造流控保险丝
     * @param threshold long
     */
    public TrafficCircuitBreaker(long threshold) {
        super();
        this.threshold = threshold;
    }

    @Override
    public boolean checkState() {
        return isOpen();
    }

    @Override
    public void close() {
        super.close();
        accumulated.set(INITIAL_COUNT);
    }

    public long getThreshold() {
        return threshold;
    }

    @Override
    public boolean incrementAndCheckState(Long amount) {
        // A threshold of 0 opens the breaker on every call, even for an amount of 0.
        if (this.threshold == 0) {
            open();
        }
        // The total must go strictly above the threshold. With threshold 100, amounts 60 then 40
        // reach 100 and stay closed; a further 1 reaches 101 and opens. A null amount throws on
        // unboxing.
        if (accumulated.addAndGet(amount) > threshold) {
            open();
        }
        return checkState();
    }
}
