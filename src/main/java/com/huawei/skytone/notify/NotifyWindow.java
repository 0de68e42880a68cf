/*
 * Base for notifies shown inside NotifyDialogActivity. The created flag, which the activity sets
 * before showing, stops the create event from reaching listeners a second time when the activity
 * is recreated. isOngoing decides whether the sound replays after such a recreate.
 */
package com.huawei.skytone.notify;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ui.BaseActivity;

abstract class NotifyWindow<T, U extends Storable> extends Notify<T, BaseActivity, U> {

    private boolean soundEnabled;

    public boolean created;

    public void setCreated(boolean created) {
        this.created = created;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * Returns null here, and NotifyDialogActivity treats a null result as a failed show.
     */
    protected T onCreate3(BaseActivity activity, U data) {
        if (created) {
            Logger.warn("NotifyWindow", "repeat create, ignore");
        } else {
            NotifyDispatcher.getInstance().dispatchCreate(getId2(), data);
            Logger.info("NotifyWindow", "onCreate, id:" + getId2());
        }
        return null;
    }

    protected void onResume3(U data) {
        Logger.info("NotifyWindow", "onResume, id:" + getId2());
    }

    protected void onPause3(U data) {
        Logger.info("NotifyWindow", "onPause, id:" + getId2());
    }

    /**
     * 该通知是否是ongoing的
     *
     * @return true表示ongoing
     */
    protected abstract boolean isOngoing();

    protected NotifyWindow() {
        super(0, 0);
    }
}
