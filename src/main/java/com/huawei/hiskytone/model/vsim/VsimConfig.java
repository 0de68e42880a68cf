/*
 * Acts as a process-wide static holder for VSIM settings: preferred type and mode, region, device
 * ID, service ID and an initialized flag. Each setting has a plain static getter and setter.
 * Nothing here ties the values together; callers decide when to set them and when to check
 * isInitialized.
 */
package com.huawei.hiskytone.model.vsim;

public class VsimConfig {
    /**
     * -1 is what the getter returns until a setter is called. This field and preferredMode are
     * volatile, so a write made on one thread is seen by readers on other threads.
     */
    private static volatile int preferredType = -1;

    private static volatile int preferredMode = -1;


    private static boolean initialized;

    private static String region;

    /**
     * 设备ID
     */
    private static volatile String deviceId;

    /**
     * 子业务id
     */
    private static volatile String serviceId;

    public static final int ENABLED = 1;

    public static int getPreferredMode() {
        return preferredMode;
    }

    public static int getPreferredType() {
        return preferredType;
    }

    public static String getRegion() {
        return region;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getServiceId() {
        return serviceId;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setPreferredMode(int preferredMode) {
        VsimConfig.preferredMode = preferredMode;
    }

    public static void setPreferredType(int preferredType) {
        VsimConfig.preferredType = preferredType;
    }

    public static void setRegion(String region) {
        VsimConfig.region = region;
    }

    public static void setInitialized(boolean initialized) {
        VsimConfig.initialized = initialized;
    }

    public static void setDeviceId(String deviceId) {
        VsimConfig.deviceId = deviceId;
    }

    public static void setServiceId(String serviceId) {
        VsimConfig.serviceId = serviceId;
    }
}
