/*
 * Holds one process-wide configuration for the HMS module and answers questions about it: whether
 * privacy is allowed, whether a window may be shown, vSim support, app id, context and package
 * name. Callers build a Config through its chained setters and pass it to setConfig2, and every
 * query after that reads that object through getConfig. Until then, getConfig logs a warning and
 * returns an internal default Config. In that state the privacy and window checks return false,
 * vSim support returns true, and the app id is null.
 */
package com.huawei.skytone.hms.config;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.Function0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Optional;

/**
 * Hms SDK configure object, the configuration class must be initialized before using this module.
 *
 */
public class HmsServiceConfig {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final HmsServiceConfig instance = new HmsServiceConfig();
    /**
     * Null until setConfig2 is called; each call replaces the whole object, and a later null
     * brings back the defaults.
     */
    private Config config;
    /**
     * Fallback whose fields are all unset except supportVSim, which starts as true.
     */
    private final Config defaultConfig = new Config();

    static {
        Logger.addTag("HmsServiceConfig", "HmsModule");
    }

    public static HmsServiceConfig getInstance() {
        return instance;
    }

    public boolean isAllowPrivacy() {
        // The stored supplier is called on each query, so its answer can change between calls. If
        // none is set, the default supplier logs a warning and returns false.
        return Optional.ofNullable(getConfig().allowPrivacy)
                .orElse(HmsServiceConfig::getDefaultAllowPrivacy)
                .get();
    }

    private static Boolean defaultAllowPrivacy() {
        Logger.warn("HmsServiceConfig", "Config allowPrivacy has not been initiated yet");
        return false;
    }

    public boolean isCanShowWindow() {
        return Optional.ofNullable(getConfig().canShowWindow)
                .orElse(HmsServiceConfig::getDefaultCanShowWindow)
                .get();
    }

    private static Boolean defaultCanShowWindow() {
        Logger.warn("HmsServiceConfig", "Config canShowWindow has not been initiated yet");
        return false;
    }

    /**
     * Returns whether support vSim.
     *
     * @return true if support vSim
     */
    public boolean isSupportVSim() {
        return getConfig().supportVSim;
    }

    /**
     * Gets App Id
     *
     * @return App Id
     */
    public String getAppId2() {
        return getConfig().appId;
    }

    /**
     * Gets context
     *
     * @return context
     */
    @NonNull
    public Context getContext2() {
        // The argument to orElse is evaluated first, so the application context is fetched on
        // every call, even when a context was configured.
        return Optional.ofNullable(getConfig().context)
                .orElse(ContextUtils.getApplicationContext2());

    }

    /**
     * Gets package name
     *
     * @return package name
     */
    public String getPackageName2() {
        return getContext2().getPackageName();
    }

    private Config getDefaultConfig() {
        return defaultConfig;
    }

    private Config getConfig() {
        // The identity check below relies on the fallback always being the same defaultConfig
        // object.
        final Config tempConfig = Optional.ofNullable(config)
                .orElseGet(this::getDefaultConfig);
        if (tempConfig == defaultConfig) {
            Logger.warn("HmsServiceConfig", "HmsServiceConfig has not been initiated yet");
        }
        return tempConfig;
    }

    /**
     * Set Huawei HMS configure object. The method must be called before using Huawei HMS module.
     *
     * @param config The Hms SDK configure object
     *
     */
    public void setConfig2(Config config) {
        this.config = config;
    }

    /**
     * Hms config
     */
    public static class Config {
        private String appId;
        private Context context;
        /**
         * Stored as a supplier rather than a value, so the answer is worked out when
         * isAllowPrivacy runs.
         */
        private Function0<Boolean> allowPrivacy;
        private Function0<Boolean> canShowWindow;
        private boolean supportVSim = true;

        /**
         * Set app Id
         *
         * @param appId app Id
         * @return Object of Config
         */
        public Config setAppId2(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Set allow privacy
         *
         * @param allowPrivacy allow privacy
         * @return Object of Config
         */
        public Config setAllowPrivacy2(Function0<Boolean> allowPrivacy) {
            this.allowPrivacy = allowPrivacy;
            return this;
        }

        /**
         * Set support vSim
         *
         * @param supportVSim support vSim
         * @return Object of Config
         */
        public Config setSupportVSim2(boolean supportVSim) {
            this.supportVSim = supportVSim;
            return this;
        }

        /**
         * Set app can show window
         *
         * @param canShowWindow app can show window
         * @return Object of Config
         */
        public Config setCanShowWindow2(Function0<Boolean> canShowWindow) {
            this.canShowWindow = canShowWindow;
            return this;
        }

        /**
         * Set context
         *
         * @param context context
         * @return Object of Config
         */
        public Config setContext2(Context context) {
            // An Activity is replaced by its application context, so the shared singleton does not
            // keep a reference to the Activity.
            if (context instanceof Activity) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
            return this;
        }
    }

    public static Boolean getDefaultAllowPrivacy() {
        return HmsServiceConfig.defaultAllowPrivacy();
    }

    public static Boolean getDefaultCanShowWindow() {
        return HmsServiceConfig.defaultCanShowWindow();
    }

    /**
     * Returns the given instance's internal default Config, not the one set through setConfig2.
     */
    public static Config getConfigOf(HmsServiceConfig inst) {
        return inst.getDefaultConfig();
    }
}
