/*
 * Holds engine-level card settings: whether to upgrade when the fast app is missing, and an
 * optional analytics instance. Instances come from the builder, or from getDefaultEngineOptions(),
 * which yields the builder defaults.
 */
package com.huawei.fastviewsdk.api;

import com.huawei.hianalytics.process.HiAnalyticsInstance;

/**
 * The engine options for card.
 */
public class EngineOptions {
    private boolean needUpgradeIfFastAppNotExist;

    private HiAnalyticsInstance hiAnalyticsInstance;

    public static EngineOptions getDefaultEngineOptions() {
        // Calls the private Builder constructor directly; the result has
        // needUpgradeIfFastAppNotExist set to true and a null analytics instance.
        return new Builder().build();
    }

    public HiAnalyticsInstance getHiAnalyticsInstance() {
        return hiAnalyticsInstance;
    }

    public boolean isNeedUpgradeIfFastAppNotExist() {
        return needUpgradeIfFastAppNotExist;
    }

    /**
     * EngineOptions builder class.
     */
    public static final class Builder {
        /**
         * Upgrade-on-missing defaults to true; the analytics instance stays null unless set.
         */
        private boolean needUpgradeIfFastAppNotExist = true;
        private HiAnalyticsInstance hiAnalyticsInstance;

        private Builder() {
        }

        public static Builder anEngineOptions() {
            return new Builder();
        }

        /**
         * Copies the current builder values into a new instance on each call.
         */
        public EngineOptions build() {
            EngineOptions engineOptions = new EngineOptions();
            engineOptions.needUpgradeIfFastAppNotExist = needUpgradeIfFastAppNotExist;
            engineOptions.hiAnalyticsInstance = hiAnalyticsInstance;
            return engineOptions;
        }

        public Builder setHiAnalyticsInstance(HiAnalyticsInstance hiAnalyticsInstance) {
            this.hiAnalyticsInstance = hiAnalyticsInstance;
            return this;
        }

        public Builder setNeedUpgradeIfFastAppNotExist(boolean needUpgradeIfFastAppNotExist) {
            this.needUpgradeIfFastAppNotExist = needUpgradeIfFastAppNotExist;
            return this;
        }

    }

}
