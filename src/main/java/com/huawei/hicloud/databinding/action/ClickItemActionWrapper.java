/*
 * Applies the same throttling as ClickActionWrapper to list items: a call within minDelayTime
 * milliseconds of the last accepted one goes to onAnyAction with its position and data instead of
 * the target.
 */
package com.huawei.hicloud.databinding.action;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * ClickItemActionWrapper
 *
 */
public class ClickItemActionWrapper<T> implements ClickItemAction<T> {
    private static final String TAG = "ClickItemActionWrapper";
    private final long minDelayTime;
    private final ClickItemAction<T> clickAction;
    /**
     * Updated only by accepted clicks, so dropped clicks do not extend the window.
     */
    private long lastClickTime = 0L;

    /**
     * 构造对象
     *
     * @param action 目标Click
     */
    public ClickItemActionWrapper(ClickItemAction<T> action) {
        // The 500 ms default is compared with System.currentTimeMillis values.
        this(500L, action);
    }

    @Override
    public void action(int position, T data) {
        long now = System.currentTimeMillis();
        if ((now - lastClickTime) > minDelayTime) {
            lastClickTime = now;
            clickAction.action(position, data);
        } else {
            Logger2.info(TAG, "double clicked");
            onAnyAction(position, data);
        }
    }

    @Override
    public boolean isEnable(int position, T data) {
        // Delegates, so wrapping keeps the target's enabled rule; this check is not throttled.
        return clickAction.isEnable(position, data);
    }

    /**
     * 构造对象
     *
     * @param minDelayTime 限制的时间间隔
     * @param action       目标Click
     */
    public ClickItemActionWrapper(long minDelayTime, ClickItemAction<T> action) {
        this.minDelayTime = minDelayTime;
        clickAction = action;
    }

    /**
     * 点击被当作重复点击忽略时的回调
     *
     * @param position 点击时发送的Position
     * @param data     点击时发送的数据
     */
    protected void onAnyAction(int position, T data) {

    }
}
