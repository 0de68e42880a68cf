/*
 * Holds the pay-after-use mode and enable flags as atomics in a lazily created singleton. The
 * constructor pulls the config from VSimManager2 and marks it loaded. Either getter repeats that
 * pull while nothing has loaded yet. Event 161 overwrites both values with JSON parsed from the
 * bundle's "payAfterUseConfig" string. Each flag counts as on only when its stored value is 1.
 */
package com.huawei.hiskytone.vsim.event;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.PayAfterUseConfig;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 先用后付配置状态维护
 */
public class PayAfterUseConfigFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "PayAfterUseConfigFlow";
    private static final int MODE_OFF = 0;
    private static final int MODE_ON = 1;

    /**
     * Both start at MODE_OFF, so both getters return false until a config is stored.
     */
    private final AtomicInteger mode = new AtomicInteger(MODE_OFF);
    private final AtomicInteger enabled = new AtomicInteger(MODE_OFF);
    /**
     * Set only by applyConfig, which runs only when the API returns a non-null config; event
     * updates do not set it.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    private PayAfterUseConfigFlow() {
        loadConfig();
    }

    public static PayAfterUseConfigFlow getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the instance, and the constructor's loadConfig call, are created on the first
     * getInstance call, and JVM class initialisation makes this happen once.
     */
    private static class InstanceHolder {
        private static final PayAfterUseConfigFlow instance = new PayAfterUseConfigFlow();

        static PayAfterUseConfigFlow getInstance() {
            return instance;
        }
    }

    private void loadConfig() {
        // A null result leaves loaded false, so the next getter call asks the API again.
        Optional.ofNullable(VSimManager2.getApi().getPayAfterUseConfigInfo()).ifPresent(this::applyConfig);
    }

    private void applyConfig(final PayAfterUseConfig config) {
        loaded.set(true);

        // 记录配置信息
        storeConfig(config);
    }

    private static PayAfterUseConfig parseConfig(final String config) {
        return JsonUtils.fromJson(config, PayAfterUseConfig.class);
    }

    private void storeConfig(final PayAfterUseConfig config) {
        mode.set(config.getMode());
        enabled.set(config.getEnable());
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register PAY_AFTER_USE_CONFIG_CHANGED");
        dispatcher.registerHandler(161, this);
    }

    public boolean isPayAfterUseEnabled() {
        // Repeats the API pull on each call until one returns a config.
        if (!loaded.get()) {
            loadConfig();
        }

        // Any value other than 1 counts as off; for example, an enable value of 2 gives false.
        return enabled.get() == MODE_ON;
    }

    public boolean isPayAfterUseMode() {
        if (!loaded.get()) {
            loadConfig();
        }

        return mode.get() == MODE_ON;
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        // Other events are ignored without logging.
        if (event == 161) {
            Logger2.info(TAG, "handleEvent PAY_AFTER_USE_CONFIG_CHANGED");

            if (null == bundle) {
                Logger2.error(TAG, "handleEvent bundle is null");
                return;
            }

            // 获取配置信息
            Optional.ofNullable(bundle.getString("payAfterUseConfig"))
                    .map(PayAfterUseConfigFlow::parseConfig)
                    // 记录配置信息
                    .ifPresent(this::storeConfig);
        }
    }
}
