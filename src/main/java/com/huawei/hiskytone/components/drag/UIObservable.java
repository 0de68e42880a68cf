/*
 * Process-wide singleton that sends NotifyUIInfo actions to UI observers, keeping at most one
 * observer per concrete class. addObserver and deleteObserver keep the observersByClass map and
 * the base Observable list in step, both under the object's lock. Each notify method wraps one
 * NotifyUIAction and goes through the overridden notifyObservers, which sets the changed flag
 * first.
 */
package com.huawei.hiskytone.components.drag;

import com.huawei.hiskytone.components.drag.schema.NotifyUIAction;
import com.huawei.hiskytone.components.drag.schema.NotifyUIInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 *  handle update UI view, notify UI to dismiss checking dialog, or goto next process ，重载
 *  Observable类，由UIObserable.getInstance()使用
 *
 */
public class UIObservable extends Observable {

    private static final String TAG = "UIObservable";

    private static final UIObservable INSTANCE = new UIObservable();

    /**
     * Keyed by getClass, so a subclass counts as a different class from its parent.
     */
    private final Map<Class, Observer> observersByClass = new HashMap<>();

    private UIObservable() {
    }

    public static UIObservable getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void deleteObserver(Observer o) {

        // Removes only the exact instance stored for its class; another instance of the same class
        // is ignored, so a stale observer cannot unregister its replacement.
        if (observersByClass.containsKey(o.getClass())) {
            Observer observer = observersByClass.get(o.getClass());
            if (observer != null && observer == o) {
                observersByClass.remove(o.getClass());
                super.deleteObserver(observer);
            }
        }
    }

    @Override
    public synchronized void addObserver(Observer o) {
        Logger.d(TAG, "Add apk check observer SimpleName: " + o.getClass()
            .getSimpleName() + " ,instance:" + o);

        // A new observer replaces the earlier one of its class; adding a second instance of one
        // class drops the first from both the map and the base list.
        if (observersByClass.containsKey(o.getClass())) {
            //  同类的监听者只保留一个，排除上一次的监听干扰
            Logger.i(TAG, "Observer "+ o.getClass().getSimpleName()
                + " exists! Current Observer size: "+observersByClass.size());
            Observer observer = observersByClass.get(o.getClass());
            if (observer != null) {
                super.deleteObserver(observer);
            } else {
                Logger.i(TAG, "Observer "+o.getClass().getSimpleName()
                    + " exists! but Observer instance is null.");
            }

            observersByClass.remove(o.getClass());
        }

        super.addObserver(o);
        observersByClass.put(o.getClass(), o);

        Logger.i(TAG, "Add apk end,final Observers size:" + countObservers());
    }

    @Override
    public void notifyObservers(Object arg) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and the base
        // class clears the flag after notifying.
        setChanged();
        super.notifyObservers(arg);
    }

    /**
     * 通知UI激活VSIM完成
     */
    public void notifyActivateVSimFinish() {
        Logger.d(TAG, "activateVSimFinish");
        notifyObservers(new NotifyUIInfo(NotifyUIAction.ACTIVATE_VSIM_FINISH));
    }

    /**
     * 通知UI跳转到下一页面
     */
    public void notifyGotoNextView() {
        Logger.d(TAG, "gotoNextView");
        notifyObservers(new NotifyUIInfo(NotifyUIAction.GOTO_NEXT_VIEW));
    }

    /**
     * 通知UI检测完成
     */
    public void notifyFinishCheck() {
        Logger.d(TAG, "finishCheck");
        notifyObservers(new NotifyUIInfo(NotifyUIAction.FINISH));
    }

    /**
     * 通知UI检测失败
     */
    public void notifyFinishCheckFailed() {
        Logger.d(TAG, "finishCheckFailed");
        notifyObservers(new NotifyUIInfo(NotifyUIAction.FINISH_CHECK_FAILED));
    }

    /**
     * 通知UI显示升级提示对话框
     */
    public void notifyShowUpgradeTipDialog() {
        Logger.d(TAG, "finishCheckFailed");
        notifyObservers(new NotifyUIInfo(NotifyUIAction.SHOW_UPGRADE_TIP_DIALOG));
    }

}
