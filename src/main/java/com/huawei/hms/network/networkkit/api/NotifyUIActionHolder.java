/*
 * Mutable box for one NotifyUIAction, so the action can be swapped after the holder is handed out.
 * The no-arg constructor leaves the action null until setAction is called.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.drag.schema.NotifyUIAction;

public class NotifyUIActionHolder {
    private NotifyUIAction action;

    public NotifyUIAction getAction() {
        return this.action;
    }

    public void setAction(NotifyUIAction notifyUIAction) {
        this.action = notifyUIAction;
    }

    public NotifyUIActionHolder(NotifyUIAction notifyUIAction) {
        this.action = notifyUIAction;
    }

    public NotifyUIActionHolder() {
    }
}
