/*
 * Pushes UI actions from background work to registered observers on top of java.util.Observable.
 * Observers are also tracked in a map keyed by their runtime class, so at most one instance per
 * class stays registered, and adding a second instance of a class replaces the first. Each notify
 * method wraps a NotifyUIAction in a NotifyUIActionHolder and goes through the overridden
 * notifyObservers, which marks the state changed first so every call is delivered.
 */
package com.huawei.hiskytone.drag;

import com.huawei.hiskytone.drag.schema.NotifyUIAction;
import com.huawei.hms.network.networkkit.api.NotifyUIActionHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * UI和后台关联的类
 *
 */
public class UIObservable extends Observable {
    private static final UIObservable INSTANCE = new UIObservable();

    private static final String TAG = "UIObservable";

    /**
     * Maps each observer's runtime class to its single registered instance; addObserver and
     * deleteObserver keep it in step with the Observable's own list under the same monitor.
     */
    private final Map<Class, Observer> observersByClass;

    private UIObservable() {
        observersByClass = new HashMap<>();
    }

    /**
     * 获取通知UI类的实例
     *
     * @return UIObservable
     */
    public static UIObservable getInstance() {
        return INSTANCE;
    }

    /**
     * notifyActivateVSimFinish
     */
    public void notifyActivateVSimFinish() {
        Logger2.debug(TAG, "activateVSimFinish");
        this.notifyObservers(new NotifyUIActionHolder(NotifyUIAction.ACTIVATE_VSIM_FINISH));
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        Logger2.debug(TAG,
                "Add apk check observer SimpleName: " + observer.getClass().getSimpleName() + " ,instance:"
                        + observer);
        // A new instance of an already registered class evicts the old one from both the
        // Observable list and the map, so two instances of the same class never both receive
        // notifications.
        if (observersByClass.containsKey(observer.getClass())) {
            Logger2.info(TAG, "Observer " + observer.getClass().getSimpleName()
                    + " exists! Current Observer size: " + observersByClass.size());
            Observer suspectObserver = observersByClass.get(observer.getClass());
            if (suspectObserver != null) {
                super.deleteObserver(suspectObserver);
            } else {
                Logger2.info(TAG, "Observer " + observer.getClass().getSimpleName()
                        + " exists! but Observer instance is null.");
            }
            observersByClass.remove(observer.getClass());
        }
        // Re-adding the very same instance still removes and re-adds it, leaving exactly one entry
        // for that class.
        super.addObserver(observer);
        observersByClass.put(observer.getClass(), observer);
        Logger2.info(TAG, "Add apk end,final Observers size:" + this.countObservers());
    }

    /**
     * notifyFinishCheck
     */
    public void notifyFinishCheck() {
        Logger2.debug(TAG, "finishCheck");
        this.notifyObservers(new NotifyUIActionHolder(NotifyUIAction.FINISH));
    }

    /**
     * notifyFinishCheckFailed
     */
    public void notifyFinishCheckFailed() {
        Logger2.debug(TAG, "finishCheckFailed");
        this.notifyObservers(new NotifyUIActionHolder(NotifyUIAction.FINISH_CHECK_FAILED));
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        // Removes the observer only if it is the exact instance recorded for its class; a stale
        // instance whose class was since re-registered is ignored, so it cannot remove its
        // replacement.
        if (observersByClass.containsKey(observer.getClass())) {
            Observer suspectObserver = observersByClass.get(observer.getClass());
            if (suspectObserver != null && suspectObserver == observer) {
                observersByClass.remove(observer.getClass());
                super.deleteObserver(suspectObserver);
            }
        }
    }

    /**
     * notifyGotoNextView
     */
    public void notifyGotoNextView() {
        Logger2.debug(TAG, "gotoNextView");
        this.notifyObservers(new NotifyUIActionHolder(NotifyUIAction.GOTO_NEXT_VIEW));
    }

    public void notifyShowUpgradeTipDialog() {
        Logger2.debug(TAG, "finishCheckFailed");
        this.notifyObservers(new NotifyUIActionHolder(NotifyUIAction.SHOW_UPGRADE_TIP_DIALOG));
    }

    @Override
    public void notifyObservers(Object args) {
        // Observable.notifyObservers does nothing unless setChanged was called, and it clears the
        // flag after notifying, so each call must set it again.
        setChanged();
        super.notifyObservers(args);
    }

}
