/*
 * Service contract for reading virtual SIM state, configuration, carriers and products, plus a
 * reset action. Callers get the implementation through get() rather than building it directly.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.hiskytone.model.vsim.ServiceConfig;

public interface VSimSettings {
    /**
     * Mode and type constants share the values 0 and 1, so a bare int cannot show which kind it
     * is.
     */
    int MODE_DISABLED = 0;

    int MODE_ENABLED = 1;

    int TYPE_NONE = 0;

    int TYPE_PRIMARY = 1;

    /**
     * Looks up the implementation from ServiceLocator on every call, so the result depends on what
     * is registered there.
     */
    static VSimSettings get() {
        return ServiceLocator.getService(VSimSettings.class);
    }

    boolean isVSimAvailable();

    boolean isRegistered();

    boolean isSupported();

    boolean isConnected();

    boolean isExpired();

    boolean isTrialUsed();

    ConnectionConfig getPolicy();

    boolean isUpgrading();

    String getSessionId();

    String getConfigValue(String key);

    boolean isReady();

    ServiceConfig[] getCarrierList();

    boolean isMuted();

    int getStatus();

    DualCardManageInfo getOperatorInfo(String countryCode);

    boolean isFeatureEnabled(int feature);

    CounterState[] getProducts();

    boolean isInitialized();

    boolean isLoggedIn();

    String getToken();

    void reset();

    boolean hasProducts();

    String getCountryCode();

    boolean containsAll(CounterState[] products);

    boolean containsAny(CounterState[] products);

    boolean contains2(CounterState product);
}
