package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Context;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Fallback for the DEFAULT region: always reports not connected, disabled and state 0, and every
 * command does nothing.
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ConnectionController.class)
public class DefaultConnectionService implements ConnectionController {
    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void init(Context context) {
        // no need to implement
    }

    @Override
    public void queryState(int timeout, ValueConsumer<Integer> function1) {
        // no need to implement
    }

    @Override
    public void connect() {
        // no need to implement
    }

    @Override
    public void disconnect() {
        // no need to implement
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setState(int state) {
        // no need to implement
    }

    @Override
    public void setConnectionMode(int connectMode) {
        // no need to implement
    }

    @Override
    public void registerActivity(Activity activity) {
        // no need to implement
    }

    @Override
    public void unregisterActivity(Activity activity) {
        // no need to implement
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // no need to implement
    }
}
