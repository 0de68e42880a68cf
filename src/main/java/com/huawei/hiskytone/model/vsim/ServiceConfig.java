/*
 * Holds a service's label, code and status, and offers a separate builder whose values start as
 * null, -1 and 0. build copies the builder's current values into a new ServiceConfig through
 * package-private static assign methods, so the builder can be changed and reused afterwards
 * without touching configs already built. The built object and the builder each also have plain
 * getters and setters.
 */
package com.huawei.hiskytone.model.vsim;

/**
 * 服务配置项
 */
public class ServiceConfig {
    private String label;
    private int code;
    private int status;

    /**
     * ServiceConfig 的构建器
     */
    public static class ServiceConfigBuilder {
        private String label = null;
        /**
         * A config built without setCode reports -1, while one made with the no-argument
         * constructor reports 0.
         */
        private int code = -1;
        private int status = 0;

        /**
         * 根据当前设置的值创建 ServiceConfig
         * @return 新建的 ServiceConfig
         */
        public ServiceConfig build() {
            // Each build call creates a new object, so two builds from the same builder give two
            // separate configs with equal values.
            ServiceConfig config = new ServiceConfig();
            assignLabel(config, this.label);
            assignCode(config, this.code);
            assignStatus(config, this.status);
            return config;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The builder setters return void, so calls cannot be chained and must be separate
         * statements before build.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


    /**
     * factory method to create a ServiceConfigBuilder
     */
    public static ServiceConfigBuilder builder() {
        return new ServiceConfigBuilder();
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 构建时给成员赋值 */
    static void assignCode(ServiceConfig config , int code) {
        config.code = code;
    }

    static void assignLabel(ServiceConfig config , String label) {
        config.label = label;
    }

    static void assignStatus(ServiceConfig config , int status) {
        config.status = status;
    }
}
