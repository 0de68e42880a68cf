/*
 * Chooses the discovery page's first state from the connection: it loads page 0 when online,
 * otherwise tries the cache and falls back to a network error. Refreshing is left to the base
 * presenter's refresh.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.viewmodel.DiscoveryBasePresenter;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * 发现页Presenter（设备不支持VSim时使用）：没有VSim引导，有网时加载板块，没网时先显示缓存，缓存也没有则显示网络异常
 */
public class SimpleDiscoveryPresenter extends DiscoveryBasePresenter {
    private static final String TAG = "SimpleDiscoveryPresenter";

    /**
     * Loads the first view state during construction, as DiscoveryPresenter does.
     *
     * @param viewModel 发现页ViewModel
     * @param fragment 发现页
     */
    public SimpleDiscoveryPresenter(@NonNull DiscoveryViewModel viewModel, @NonNull BaseFragment fragment) {
        this.viewModel = viewModel;
        initState();
    }

    @Override
    public void initState() {
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.debug(TAG, "init state, network connected");
            // An online start always asks for index 0 with a null second argument and never reads
            // the cache first.
            loadPage(0, null);
        } else if (!loadCacheFirst()) {
            showNetworkError(true);
        }
    }

    @Override
    public void refreshState() {
        refresh();
    }
}
