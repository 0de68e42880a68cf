/*
 * Drives the discovery page's view model in its plain variant: the constructor stores the view
 * model, sets a pixel value on it for large screens, subscribes to dispatcher event 0, then runs a
 * first refresh. Both that event and refreshView show cached content first if there is any, then
 * request page 0 through the base class's loadPage, passing whether a cache was found.
 */
package com.huawei.hiskytone.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;

public class DiscoveryPurePresenter extends DiscoveryBasePresenter {
    public DiscoveryPurePresenter(@NonNull DiscoveryViewModel viewModel, @NonNull BaseFragment fragment) {
        this.viewModel = viewModel;
        applyVSimMargin(this.viewModel);
        registerDispatcher(fragment);
        refreshView();
    }

    private void registerDispatcher(BaseFragment fragment) {
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int i, Bundle data) {
                final boolean isCacheExist = loadFromCacheFirst();
                loadPage(0, null, isCacheExist);
            }
        };
        // The matching unregister runs only as a fragment destroy action, so it is skipped when no
        // fragment is given.
        Dispatcher.getInstance().registerHandler(0, handler);
        if (fragment != null) {
            fragment.addDestroyAction(new Action0() {
                @Override
                public void call() {
                    Dispatcher.getInstance().unregisterHandler(0, handler);
                }
            });
        }
    }

    private void applyVSimMargin(DiscoveryViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        // Only large screens get the 56 dp dimension; on other screens viewStatus keeps its
        // current value, 0 by default.
        if (VSimContext.getInstance().isLargeScreen()) {
            viewModel.setViewStatus(ResUtils.getDimensionPixelSize2(R.dimen.h_margin_56_dp));
        }
    }

    @Override
    public void updateViewFlags(int flags) {
        // The connect flag is turned off before the base class handles the flags, whatever flags
        // value arrives.
        viewModel.setShowConnect2(false);
        super.updateViewFlags(flags);
    }

    @Override
    public void initView() {

    }

    @Override
    public void refreshView() {
        // When online, cached content is shown if present and page 0 is then loaded. When offline,
        // cached content alone is enough. Only when it is offline and no cache exists is the
        // network state shown.
        if (NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
            Logger.info("DiscoveryPurePresenter", "initBrowser(), show news feed, net ok");
            final boolean isCacheExist = loadFromCacheFirst();
            loadPage(0, null, isCacheExist);
        } else if (loadFromCacheFirst()) {
            //do nothing
        } else {
            showNetworkState(true);
        }
    }
}
