/*
 * Holds process-wide settings for the account module in one shared instance. Callers fill a
 * ConfigBuilder with chained setters and pass it to setSettings. After that, every settings getter
 * reads from it through currentSettings. Until a non-null builder is set, reads fall back to an
 * internal default builder and log a warning, so the result of early calls depends on call order.
 * The three supplier-based checks (privacy, UI data query, window display) are run again on every
 * call rather than cached, and an unset supplier yields false.
 */
package com.huawei.skytone.hms.config;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.ResultSupplier;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Optional;

/**
 * HWID Service Setting
 *
 */
public class ServiceConfig {
    private static final String TAG = "HmsServiceConfig";


    public static final String HI_SKYTONE_PACKAGE = "com.huawei.hiskytone";

    /**
     * skytone app包名
     */
    public static final String APP_PACKAGE = "com.huawei.skytone";

    public static final String MODULE_TAG = "HmsModule";

    static {
        // Groups this class's log tag under the shared module tag; AccountApi and HmsApiFacade
        // register their tags against MODULE_TAG the same way.
        Logger.addTagItem(TAG, MODULE_TAG);
    }

    private static final ServiceConfig INSTANCE = new ServiceConfig();

    /**
     * 读取设置时， 未初始化，则使用默认
     */
    private final ConfigBuilder defaultSettings = new ConfigBuilder();

    /**
     * Returns the builder given to setSettings, or the default builder while that is null. The
     * identity check against defaultSettings warns on every read made before initialisation, and
     * also after setSettings(null).
     */
    private ConfigBuilder currentSettings() {
        ConfigBuilder setting = Optional.ofNullable(settings).orElseGet(this::getDefaultSettings);
        if (setting == defaultSettings) {
            Logger.warn(TAG, "HmsServiceConfig has not been initiated yet");
        }
        return setting;
    }

    public static ServiceConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Fallback for an unset privacy supplier: it logs and denies, so an unconfigured module is
     * treated as having no consent.
     */
    private static Boolean defaultAllowPrivacy() {
        Logger.warn(TAG, "Config allowPrivacy has not been initiated yet");
        return false;
    }

    /**
     * Same pattern as the privacy fallback: an unset supplier means no UI data query.
     */
    private static Boolean defaultCanQueryUiData() {
        Logger.warn(TAG, "Config canQueryUiData has not been initiated yet");
        return false;
    }

    /**
     * Same pattern again: an unset supplier means no window may be shown, which makes
     * HmsApiFacade.canUpgrade return false.
     */
    private static Boolean defaultCanShowWindow() {
        Logger.warn(TAG, "Config canShowWindow has not been initiated yet");
        return false;
    }

    public boolean canQueryUiData() {
        ResultSupplier<Boolean> canQueryUiData = ConfigBuilder.getQueryUiData(currentSettings());
        // An unset supplier is replaced by the logging default, so the result is false rather than
        // a NullPointerException; a set supplier is invoked afresh on each call.
        return Optional.ofNullable(canQueryUiData).orElse(ServiceConfig::defaultCanQueryUiData).apply();
    }

    public boolean canShowWindow() {
        ResultSupplier<Boolean> canShowWindow = ConfigBuilder.getWindowCheck(currentSettings());
        return Optional.ofNullable(canShowWindow).orElse(ServiceConfig::defaultCanShowWindow).apply();
    }

    /**
     * 应用包名
     *
     * @return 应用包名
     */
    public String getConfiguredPackage() {
        // Returns null when no package name was configured; unlike getPackageName, there is no
        // fallback to the context.
        return ConfigBuilder.getPackageName(currentSettings());
    }

    /**
     * Null until setSettings is called; currentSettings substitutes the default builder while it
     * is null.
     */
    private ConfigBuilder settings;

    @NonNull
    public Context getContext() {
        // Prefers the configured context and falls back to the application context from
        // ApplicationContextHolder when it is null. Because Optional.orElse takes a plain
        // argument, the fallback context is fetched even when a configured one exists.
        return Optional.ofNullable(ConfigBuilder.getContext(currentSettings()))
                .orElse(ApplicationContextHolder.getContext());
    }

    public String getPackageName() {
        // Derived from getContext, not from the configured package name, so the two package
        // getters can differ; HmsApiFacade.canUpgrade compares this value with APP_PACKAGE.
        return getContext().getPackageName();
    }

    private ConfigBuilder getDefaultSettings() {
        return defaultSettings;
    }

    /**
     * 隐私状态检查，
     *
     * @return true表示已同意
     */
    public boolean allowPrivacy() {
        ResultSupplier<Boolean> privacyCheck = ConfigBuilder.getPrivacyCheck(currentSettings());
        return Optional.ofNullable(privacyCheck).orElse(ServiceConfig::defaultAllowPrivacy).apply();
    }

    public boolean isPrivacyAccepted() {
        // A plain flag that defaults to false. AccountApi.silentSignIn proceeds when either this
        // flag or allowPrivacy is true.
        return ConfigBuilder.isPrivacyAccepted(currentSettings());
    }

    public boolean isSupportVSim() {
        return ConfigBuilder.isSupportVSim(currentSettings());
    }

    /**
     * Stores the given builder itself, not a copy, so setter calls made on that builder afterwards
     * still take effect.
     */
    public void setSettings(ConfigBuilder settings) {
        this.settings = settings;
    }

    /**
     * Mutable holder filled through chained setters. Its readers are static package-private
     * accessors that take the builder, so the values are read through ServiceConfig.
     */
    public static class ConfigBuilder {

        private ResultSupplier<Boolean> privacyCheck;
        private String packageName;
        private boolean privacyAccepted;
        /**
         * Starts true, so VSIM support is assumed unless the host turns it off; with this default,
         * canUpgrade denies upgrades for any host package other than APP_PACKAGE.
         */
        private boolean supportVSim = true;
        private Context context;
        private ResultSupplier<Boolean> queryUiData;
        private ResultSupplier<Boolean> windowCheck;

        public ConfigBuilder setPrivacyCheck(ResultSupplier<Boolean> privacyCheck) {
            this.privacyCheck = privacyCheck;
            return this;
        }

        static ResultSupplier<Boolean> getPrivacyCheck(ConfigBuilder setting) {
            return setting.privacyCheck;
        }

        public ConfigBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        static String getPackageName(ConfigBuilder setting) {
            return setting.packageName;
        }

        public ConfigBuilder setQueryUiData(ResultSupplier<Boolean> queryUiData) {
            this.queryUiData = queryUiData;
            return this;
        }

        static ResultSupplier<Boolean> getQueryUiData(ConfigBuilder setting) {
            return setting.queryUiData;
        }


        public ConfigBuilder setWindowCheck(ResultSupplier<Boolean> windowCheck) {
            this.windowCheck = windowCheck;
            return this;
        }

        static ResultSupplier<Boolean> getWindowCheck(ConfigBuilder setting) {
            return setting.windowCheck;
        }

        public ConfigBuilder setContext(Context context) {
            // A null context is not an Activity and is stored as is, which makes
            // ServiceConfig.getContext fall back to the application holder.
            if (context instanceof Activity) {
                // 不要sdk持有activity
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
            return this;
        }

        static Context getContext(ConfigBuilder setting) {
            return setting.context;
        }

        /**
         * 设置隐私已同意。
         *
         * @return ConfigBuilder
         */
        public ConfigBuilder setPrivacyAccepted(boolean privacyAccepted) {
            this.privacyAccepted = privacyAccepted;
            return this;
        }

        static boolean isPrivacyAccepted(ConfigBuilder setting) {
            return setting.privacyAccepted;
        }

        /**
         * 是否支持vsim
         */
        public ConfigBuilder setSupportVSim(boolean supportVSim) {
            this.supportVSim = supportVSim;
            return this;
        }

        static boolean isSupportVSim(ConfigBuilder setting) {
            return setting.supportVSim;
        }
    }
}
