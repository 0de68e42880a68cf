/*
 * Presenter for a discovery screen that loads content when created and again whenever
 * EventDispatcher delivers event 0. The constructor sets the view model, registers the listener
 * and then runs initState. The listener is removed when the fragment's view is destroyed.
 * initState loads when the network is connected, otherwise tries cached data, and shows the
 * network error only when loadCacheFirst returns false.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.viewmodel.DiscoveryBasePresenter;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;

public class DiscoveryPresenter extends DiscoveryBasePresenter {
    private static final String TAG = "DiscoveryPurePresenter";

    public DiscoveryPresenter(@NonNull DiscoveryViewModel viewModel, @NonNull BaseFragment fragment) {
        // Assigned before the listener and initData, so any load or event they start finds the
        // view model set.
        this.viewModel = viewModel;
        registerNetworkListener(fragment);
        initData();
    }

    private static void unregisterNetworkListener(EventDispatcher.EventListener eventListener) {
        EventDispatcher.getInstance().unregisterHandler(0, eventListener);
    }

    private void initData() {
        initState();
    }

    private void registerNetworkListener(BaseFragment fragment) {
        // Held in a local so the same lambda instance can be handed to unregisterHandler later.
        EventDispatcher.EventListener eventListener = (id, param) -> onNetworkChanged(id, param);
        EventDispatcher.getInstance().registerHandler(0, eventListener);
        if (fragment != null) {
            // With a null fragment no destroy hook is added, so the listener stays registered.
            fragment.addOnDestroyViewListener(() -> unregisterNetworkListener(eventListener));
        }
    }

    private void onNetworkChanged(int eventId, Bundle param) {
        // While blocks are showing, events are ignored so the displayed content is not reloaded.
        if (isShowingBlocks()) {
            Logger2.debug(TAG, "initNetWorkListener , isShowBlockData");
            return;
        }
        load(0, null, loadCacheFirst());
    }

    @Override
    public void initState() {
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "initBrowser(), show news feed, net ok");
            load(0, null, loadCacheFirst());
            return;
        }
        // Offline: when loadCacheFirst returns true the method stops here, and only a false result
        // leads to the network error view.
        if (loadCacheFirst()) {
            return;
        }
        showNetworkError(true);
    }

    @Override
    public void setViewStatus(int viewStatus) {
        // Clears the connect2 flag on every status change before the base class applies the new
        // status.
        viewModel.setShowConnect2(false);
        super.setViewStatus(viewStatus);
    }

    @Override
    public void refreshState() {

    }

}
