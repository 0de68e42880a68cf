/*
 * Fragment that inflates the mini connect bar card and lends its bottom view to other code through
 * UiServiceBus service id 26. While the fragment is started, a handler registered on the bus
 * returns that view to any caller. The handler is unregistered on stop, so only a started fragment
 * answers. On destroy, MinibarPopWindowHelper.dismissAll is called.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.components.bus.UiServiceBus.ServiceHandler;
import com.huawei.hiskytone.utils.MinibarPopWindowHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * 真简洁模式下的迷你竖条
 *
 */
public class SimpleMiniVSimConnectBarFragment extends BaseFragment {
    private static final String TAG = "SimpleMiniVSimConnectBarFragment";

    private static void subscribeConnectBar(final ServiceHandler evtHandler) {
        UiServiceBus.getInstance().registerService(26, evtHandler);
    }

    private static void unsubscribeConnectBar(final ServiceHandler evtHandler) {
        UiServiceBus.getInstance().unregisterService(26, evtHandler);
    }

    private static void refreshConnectState() {
        MinibarPopWindowHelper.getInstance().dismissAll();
    }

    private void initViews(final View view) {
        View bottomView = ViewUtils2.findViewOfType(view, R.id.mini_connect_view_bottom, View.class);
        // The view is looked up once, when the fragment's view is created, and the lambda captures
        // it. This single handler instance is what both the start and the stop listeners pass to
        // the bus, so register and unregister match.
        ServiceHandler evtHandler = args -> provideView(bottomView, args);
        // Subscribing on start and unsubscribing on stop ties the bus entry to visibility. Each
        // stop and start cycle removes and then re-adds the same handler.
        addOnStartListener(() -> subscribeConnectBar(evtHandler));
        addOnStopListener(() -> unsubscribeConnectBar(evtHandler));
        // Despite its name, refreshConnectState only calls MinibarPopWindowHelper.dismissAll. It
        // runs once, on destroy.
        addOnDestroyListener(SimpleMiniVSimConnectBarFragment::refreshConnectState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.mini_connectbar_card_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy " + this);
    }

    /**
     * The bus params are ignored. Every call returns the captured bottom view unchanged.
     */
    private static Object provideView(final View miniActiveView, final Object... params) {
        return miniActiveView;
    }
}
