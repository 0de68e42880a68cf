/*
 * A do-nothing SkytoneService registered with the service hub and tagged Region.DEFAULT, the
 * region ServiceLocator tests when it looks for a default implementation. Every method only writes
 * a warning through Logger2 under one tag and returns; no listener is stored, no callback is
 * invoked and no activity is started.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = SkytoneService.class)
public class EmptySearchController implements SkytoneService {

    private static final String LOG_TAG = "SearchControllerEmptyImpl";

    public EmptySearchController() {
    }

    /**
     * The listener is not kept, so unsubscribe has nothing to remove and events never reach it.
     */
    @Override
    public void subscribe(EventDispatcher.EventListener eventListener) {
        Logger2.warn(LOG_TAG, "unRegisterNetWork is no implement");
    }

    @Override
    public void launchActivity(Class<? extends Activity> clazz, String currentUrl, String from, SearchCountryItem searchItem, String fromActivity, String extra) {
        Logger2.warn(LOG_TAG, "reportOnClickTag is no implement");
    }

    /**
     * The callback's dispatch and onResult are never called, so a caller waiting for search
     * results receives nothing.
     */
    @Override
    public void sendRequest(String url, CoverageBundle coverageBundle, MainThreadCallback2 callback, boolean isShare) {
        Logger2.warn(LOG_TAG, "queryCountryData is no implement");
    }

    /**
     * As with sendRequest, the callback stays untouched.
     */
    @Override
    public void queryOrder(String userId, CoverageBundle coverageBundle, MainThreadCallback2 callback) {
        Logger2.warn(LOG_TAG, "query is no implement");
    }

    @Override
    public void notifyListener(ServiceEvent callback) {
        Logger2.warn(LOG_TAG, "queryCoverageData is no implement");
    }

    @Override
    public void startPage(Class<? extends Activity> clazz, String currentUrl, String countryCode, String coverageBundle, String fromActivity) {
        Logger2.warn(LOG_TAG, "reportOnSearchByInput is no implement");
    }

    @Override
    public void unsubscribe(EventDispatcher.EventListener eventListener) {
        Logger2.warn(LOG_TAG, "registerNetWork is no implement");
    }
}
