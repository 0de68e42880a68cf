/*
 * Refreshes destination data from the server whenever an event reaches its EventDispatcher
 * listener. registerLifecycle creates the listener, stores it in a field and registers it. If a
 * fragment is given, the listener is also removed when that fragment's view is destroyed.
 * unregisterAll removes it as well. Each event starts a new observe on the cached destination
 * info, and the arrival of that result triggers refreshDataFromServer(101). The event id and its
 * Bundle are not read.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.viewmodel.RecommendModel;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.VxPair;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * 例外网络相关监听
 *
 */
public class DestinationFragmentEventHandler2<T extends BaseFragment> extends
        DestinationFragmentEventHandler {
    private static final String TAG = "DestinationFragmentPureEventHandler";
    /**
     * Null until registerLifecycle runs. The same instance must reach unregisterHandlers, so both
     * unregister paths read this field rather than creating a new listener.
     */
    private EventDispatcher.EventListener eventListener;

    /**
     * 创建一个新的实例DestinationFragmentEventHandler2。
     *
     * @param activity  activity
     * @param fragment  fragment
     * @param model     RecommendModel
     * @param fragment1 fragment1
     */
    DestinationFragmentEventHandler2(BaseActivity activity, BaseFragment fragment,
        RecommendModel model, DestinationFragment.Callback2 fragment1) {
        super(activity, fragment, model, fragment1);
    }

    private EventDispatcher.EventListener createEventListener(RecommendModel model) {
        // Every event delivered to this listener is forwarded as-is, whatever its id, and the
        // model argument is not used.
        return (eventId, extra) -> handleNetworkEvent(eventId, extra);
    }

    private void handleNetworkEvent(int eventId, Bundle extra) {
        // The callback only reacts to a result arriving: it never reads the VxPair it receives.
        // Each event adds its own observe call.
        DestInfoMemoryCache.getInstance().getDestInfo()
            .observe(new MainThreadCallback<VxPair>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<VxPair> result) {
                    Logger2.info(TAG, "handleEvent NetWork connected.");
                    // refreshDataFromServer is inherited from the base handler, and 101 is passed
                    // through unchanged.
                    refreshDataFromServer(101);
                }
            });
    }

    @Override
    public void unregisterAll() {
        super.unregisterAll();
        // The listener is only created in registerLifecycle, so it is still null if the views were
        // never set up.
        if (eventListener != null) {
            EventDispatcher.getInstance().unregisterHandlers(eventListener, 0);
        }
    }

    @Override
    protected void registerLifecycle(BaseFragment fragment, RecommendModel model) {
        // The field is overwritten on each call, so the unregister calls always act on the most
        // recently created listener.
        eventListener = createEventListener(model);
        EventDispatcher.getInstance().registerHandlers(eventListener, 0);
        if (fragment != null) {
            // Without a fragment, no view-destroy hook is added, and only unregisterAll removes
            // the listener.
            fragment.addOnDestroyViewListener(new Action2() {
                @Override
                public void call() {
                    // The field is read when the view is destroyed, not captured when the hook is
                    // created.
                    EventDispatcher.getInstance()
                        .unregisterHandlers(eventListener, 0);
                }
            });
        }
    }
}
