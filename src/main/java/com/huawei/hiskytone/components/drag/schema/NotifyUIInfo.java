/*
 * Wraps one NotifyUIAction fixed at construction; the no-argument constructor leaves it null, and
 * both getters return that same stored action.
 */
package com.huawei.hiskytone.components.drag.schema;

public class NotifyUIInfo {

    private NotifyUIAction action;

    public NotifyUIInfo() {
    }

    public NotifyUIInfo(NotifyUIAction action) {
        this.action = action;
    }

    /**
     * 获取值
     *
     * @return 值
     */
    public NotifyUIAction getAction() {
        return action;
    }

    /**
     * 获取当前值
     *
     * @return 值
     */
    public NotifyUIAction getCurrentAction() {
        return getAction();
    }
}
