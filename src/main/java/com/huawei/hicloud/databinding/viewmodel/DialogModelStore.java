/*
 * Keeps every dialog passed to show in a list and hands it to showAction, whose action
 * BaseComponentBinder sets to display it on the current activity. A dismissal removes the dialog
 * unless it comes from a configuration change. ON_DESTROY clears the action and arms reCreate, and
 * the next ON_CREATE shows every remaining dialog again, so dialogs closed by a rotation reappear
 * on the new page.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hicloud.databinding.action.ObserverAction;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Save dialogs managed by ViewModel
 * 1. show again the dialogs that were shown before the LifecycleOwner was recreated
 * 2. Actively bind LifecycleOwner interface with ViewModel, remove Action when the LifecycleOwner is destroyed
 *
 */
class DialogModelStore implements LifecycleObserver {
    private static final String TAG = "DialogModelStore";
    /**
     * Copy-on-write, so the forEach in onCreate walks a snapshot while dismiss actions may remove
     * entries.
     */
    private final List<BaseDialog2> shownDialogList = new CopyOnWriteArrayList<>();
    private final ObserverAction<BaseDialog2> showAction = new ObserverAction<>();
    private final AtomicBoolean reCreate = new AtomicBoolean(false);

    private void showImpl(BaseDialog2 dialog) {
        Logger2.debug(TAG, "show. size:" + shownDialogList.size());
        dialog.addDismissAction(isChangingConfigurations -> {
            Logger2.debug(TAG, "dismiss... size:" + shownDialogList.size()
                + ",isChangingConfigurations:" + isChangingConfigurations);
            if (!isChangingConfigurations) {
                shownDialogList.remove(dialog);
            }
            Logger2.debug(TAG, "dismiss. size:" + shownDialogList.size());
        });
        Logger2.debug(TAG, "show() dialog:" + dialog);
        showAction.setValue(dialog);
    }

    ObserverAction<BaseDialog2> getShowAction() {
        return showAction;
    }

    boolean isShown(BaseDialog2 dialog) {
        return shownDialogList.contains(dialog);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger2.debug(TAG, "onCreate() ");
        // compareAndSet consumes the flag set by onDestroy, so the very first ON_CREATE re-shows
        // nothing, and each destroy is followed by at most one re-show pass.
        if (reCreate.compareAndSet(true, false)) {
            shownDialogList.forEach(dialog -> {
                Logger2.debug(TAG, "reCreate() ");
                showImpl(dialog);
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy() ");
        reCreate.set(true);
        showAction.setAction(null);
    }

    void show(BaseDialog2 dialog) {
        // A dialog passed here twice is listed twice; since remove drops one occurrence, a single
        // dismissal leaves one entry behind.
        shownDialogList.add(dialog);
        showImpl(dialog);
    }
}
