/*
 * Holds two switches, a debug flag that is off by default and a remote-service flag that is on by
 * default. A config is either built fresh through the nested Builder or overwritten from another
 * instance with update. DEFAULT is one shared object, so calling update on it changes what every
 * user of DEFAULT reads. The fields are plain, not volatile, and update writes them one after the
 * other without a lock.
 */
package com.huawei.hive.core.config;

import androidx.annotation.NonNull;

/**
 * 配置类，支持配置是否开启debug及是否开启服务端
 */
public class HiveConfig {
    /**
     * 默认的配置对象
     */
    public static final HiveConfig DEFAULT = new HiveConfig();

    /**
     * 是否开启debug，默认为false
     */
    private boolean debug = false;

    /**
     * 是否开启服务端，默认为true
     */
    private boolean enableRemoteService = true;

    /**
     * 将config内容更新至配置目标对象中
     *
     * @param config 被用于更新内容的对象
     */
    public void update(@NonNull HiveConfig config) {
        // Copies the values field by field instead of replacing the object, so code holding this
        // instance (for example DEFAULT) sees the new values in place.
        this.debug = config.debug;
        this.enableRemoteService = config.enableRemoteService;
    }

    /**
     * 是否开启debug，默认为false
     *
     * @return 是否开启debug，默认为false
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * 是否开启服务端，默认为true
     *
     * @return 是否开启服务端，默认为true
     */
    public boolean isEnableRemoteService() {
        return enableRemoteService;
    }

    /**
     * 建造者模式
     */
    public static class Builder {
        private boolean debug = false;
        private boolean enableRemoteService = true;

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs, and later setter calls leave configs already built unchanged.
         */
        public HiveConfig build() {
            HiveConfig config = new HiveConfig();
            config.enableRemoteService = this.enableRemoteService;
            config.debug = this.debug;
            return config;
        }

        /**
         * 是否开启debug，默认为false
         *
         * @param debug 是否开启debug，默认为false
         * @return builder本身
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * 是否开启服务端，默认为true
         *
         * @param enableRemoteService 是否开启服务端
         * @return builder本身
         */
        public Builder setEnableRemoteService(boolean enableRemoteService) {
            this.enableRemoteService = enableRemoteService;
            return this;
        }
    }
}
