/*
 * Holds string constants for a scene awareness service: the interface name, the implementing
 * class, the package that hosts it, and the key used to pass the launching package name. The
 * private constructor stops the class from being instantiated.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 场景识别服务相关常量
 *
 */
public class AwarenessConstants {

    public static final String AWARENESS_SERVICE_INTERFACE = "com.huawei.hiai.awareness.IAwarenessService";

    public static final String AWARENESS_SERVICE_CLASS = "com.huawei.hiai.awareness.service.AwarenessService";

    public static final String HIAI_PACKAGE = "com.huawei.hiai";

    public static final String LAUNCH_PACKAGE_NAME_KEY = "LAUNCH_AWARENESS_PACKAGE_NAME";

    private AwarenessConstants() {
    }

}
