/*
 * Base view model that ties itself to its Activity or Fragment owner and exposes services bound to
 * that owner. Its constructor hands the instance to ViewModelExStore, which records the owner when
 * construction happens inside a pending provider lookup. launcher, getPermissionGranter and
 * BooleanLiveDataGroup lookups later go through that record. Lifecycle actions are registered on a
 * LifecycleStatusObserver, and dialog display state is kept in a DialogModelStore.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModel;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;

/**
 * 注册ViewModel中Action的监听，减少手动管理的成本
 * <p>
 * 1. lifecycle
 * <p>
 * 2. BooleanLiveDataGroup
 * <p>
 * 3. Launcher
 * <p>
 * 4. Dialog展示
 *
 */
public class ViewModelEx extends ViewModel {
    private static final String TAG = "ViewModelEx";
    private static final boolean CHECK_VIEW_MODEL_PROVIDER = false;
    final DialogModelStore dialogModelStore = new DialogModelStore();

    /**
     * PreBinderActivityRelateParts reads this observer's destroyed state to choose between
     * throwing and returning a null object.
     */
    final LifecycleStatusObserver lifecycleObserver = new LifecycleStatusObserver();

    /**
     * Saving in the constructor is what links the instance to its owner. ViewModelExStore holds a
     * pending action only between pendingSaveViewModelStoreOwner and
     * finishSaveViewModelStoreOwner. An instance built outside that window stays unlinked, and its
     * launcher and permission lookups throw while it is alive.
     */
    public ViewModelEx() {
        Logger2.debug(TAG, "ViewModelEx: " + this);
        // 获取Fragment与Activity传入
        ViewModelExStore.getInstance().save(this);
    }

    public synchronized void addStatusListener(LifecycleStatusObserver.LifecycleStatusListener listener) {
        lifecycleObserver.addStatusListener(listener);
    }

    public LifecycleStatusObserver getLifecycleObserver() {
        return lifecycleObserver;
    }

    public PermissionGranter getPermissionGranter() {
        // Throws IllegalGetViewModelException when no granter is bound and this view model is not
        // yet destroyed.
        return PreBinderActivityRelateParts.getPermissionGranter(this);
    }

    public boolean isShown(BaseDialog2 dialog) {
        return dialogModelStore.isShown(dialog);
    }

    public Launcher launcher() {
        return PreBinderActivityRelateParts.launcher(this);
    }

    @CallSuper
    @Override
    protected void onCleared() {
        Logger2.info(TAG, "onCleared()");
        // Notifies the observer first. Actions passed to onCleared(Action2) are registered on that
        // observer, including ViewModelExStore's removal of this instance from its owner map.
        lifecycleObserver.dispatchCleared();
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        // The isRegistered check lets subclasses that never subscribed to the default EventBus
        // skip the unregister call.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Each lifecycle hook only forwards its action to the observer, which decides when the action
     * runs.
     */
    protected void onCreate(Action2 action) {
        lifecycleObserver.onCreate(action);
    }

    protected void onDestroy(Action2 action) {
        lifecycleObserver.onDestroy(action);
    }

    protected void onDestroyFragmentView(Action2 action) {
        lifecycleObserver.onDestroyFragmentView(action);
    }

    protected void onFragmentUserVisible(ResultCallback10<Boolean> action) {
        lifecycleObserver.onFragmentUserVisible(action);
    }

    protected void onPause(Action2 action) {
        lifecycleObserver.onPause(action);
    }

    protected void onResume(Action2 action) {
        lifecycleObserver.onResume(action);
    }

    protected void onStart(Action2 action) {
        lifecycleObserver.onStart(action);
    }

    protected void onStop(Action2 action) {
        lifecycleObserver.onStop(action);
    }

    public synchronized void removeStatusListener(LifecycleStatusObserver.LifecycleStatusListener listener) {
        lifecycleObserver.removeStatusListener(listener);
    }

    public void show(BaseDialog2 dialog) {
        dialogModelStore.show(dialog);
    }

    /**
     * ViewModel自被销毁后执行
     */
    protected void onCleared(Action2 action) {
        lifecycleObserver.onCleared(action);
    }
}
