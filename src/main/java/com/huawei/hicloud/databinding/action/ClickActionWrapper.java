/*
 * Wraps a ClickAction so that a call coming within minDelayTime milliseconds of the last accepted
 * call is dropped and handed to onAnyAction instead of the target.
 */
package com.huawei.hicloud.databinding.action;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 忽略间隔小于minDelayTime的重复点击
 *
 */
public class ClickActionWrapper<T> implements ClickAction<T> {
    private static final String TAG = "ClickActionWrapper";
    private final long minDelayTime;
    private final ClickAction<T> clickAction;
    /**
     * Time of the last accepted click only; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0L;

    /**
     * 构造对象
     *
     * @param action 目标Click
     */
    public ClickActionWrapper(ClickAction<T> action) {
        this(500L, action);
    }

    @Override
    public void action(T data) {
        long now = System.currentTimeMillis();
        // With 500 ms: after a click accepted at 1000, a call at 1400 (gap 400) is dropped and one
        // at 1600 (gap 600) passes; a gap of exactly 500 is dropped.
        if (Math.abs(now - lastClickTime) > minDelayTime) {
            lastClickTime = now;
            clickAction.action(data);
        } else {
            Logger2.info(TAG, "double clicked");
            onAnyAction(data);
        }
    }

    /**
     * 构造对象
     *
     * @param minDelayTime 限制的时间间隔
     * @param action       目标Click
     */
    public ClickActionWrapper(long minDelayTime, ClickAction<T> action) {
        this.minDelayTime = minDelayTime;
        clickAction = action;
    }

    /**
     * 点击被当作重复点击忽略时的回调
     *
     * @param data 点击时发送的特性数据
     */
    protected void onAnyAction(T data) {

    }
}
