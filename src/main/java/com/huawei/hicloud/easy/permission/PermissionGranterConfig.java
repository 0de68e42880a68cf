/*
 * Holds one shared setting that PermissionGranter reads each time it opens its preferences; the
 * flag can only be switched on, and it affects only granters created afterwards.
 */
package com.huawei.hicloud.easy.permission;

/**
 * <p>请根据实际需求，替代[{@link PermissionGranterConfig#CONFIG}]中默认配置值</p>
 * <p>例如，设置使用设备保护存储空间存储权限状态：</p>
 * <br>
 * PermissionGranter.getCfg().useDeviceProtectedStorage()
 */
public class PermissionGranterConfig {

    static final PermissionGranterConfig CONFIG = new PermissionGranterConfig();

    private boolean useDeviceProtectedStorage = false;

    /**
     * 使用设备保护存储(Device Protected Storage)
     */
    public PermissionGranterConfig useDeviceProtectedStorage() {
        this.useDeviceProtectedStorage = true;
        return this;
    }

    boolean isUseDeviceProtectedStorage() {
        return useDeviceProtectedStorage;
    }

}
