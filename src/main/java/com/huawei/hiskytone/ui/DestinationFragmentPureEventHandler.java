/*
 * Subscribes the destination screen to dispatcher events. registerExtra builds a handler and
 * registers it under 0. Every event it gets queries the memory cache for multiple-destination info
 * and then calls refreshPage(101). The handler is kept in a field so that both the fragment's
 * destroy action and unregister can remove it from the dispatcher.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import com.huawei.android.vsim.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.viewmodel.RecommendBaseMode;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.model.destination.MultipleDestInfo;

/**
 * 首页事件处理器
 * @param <T> BaseFragment
 *
 */
public class DestinationFragmentPureEventHandler<T extends BaseFragment> extends DestinationFragmentEventHandler {

    /**
     * Set only by registerExtra and null until then, which is why unregister checks it before
     * removing it.
     */
    private Dispatcher.Handler dispatchHandler;

    DestinationFragmentPureEventHandler(BaseActivity activity, BaseFragment fragment, RecommendBaseMode mode,
                                        DestinationFragment.DestInfoChangeListener listener) {
        super(activity, fragment, mode, listener);
    }

    @Override
    protected void registerExtra(final BaseFragment fragment, RecommendBaseMode mode) {
        dispatchHandler = createDispatchHandler(mode);
        Dispatcher.getInstance().register(dispatchHandler, 0);
        if (fragment != null) {
            // Ties removal to fragment destruction, so the dispatcher stops calling this handler
            // even if unregister is never called. With a null fragment, only unregister removes
            // it.
            fragment.addDestroyAction(new Action0() {
                @Override
                public void call() {
                    Dispatcher.getInstance().unregister(dispatchHandler, 0);
                }
            });
        }
    }

    private Dispatcher.Handler createDispatchHandler(RecommendBaseMode mode) {
        return new Dispatcher.Handler() {
            @Override
            public void onEvent2(int what, Bundle obj) {
                DestInfoMemoryCache.getInstance().queryMultipleDestInfo().thenAccept(new ConsumerEx<MultipleDestInfo>() {
                    @Override
                    public void onResult2(Promise.Result<MultipleDestInfo> result) {
                        Logger.info("DestinationFragmentPureEventHandler", (Object) "handleEvent NetWork connected.");
                        refreshPage(101);
                    }
                });
            }
        };
    }

    @Override
    public void unregister() {
        // Base cleanup runs first, then the handler added by registerExtra is removed.
        super.unregister();
        if (dispatchHandler != null) {
            Dispatcher.getInstance().unregister(dispatchHandler, 0);
        }
    }
}
