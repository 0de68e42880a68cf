/*
 * Checked exception that TargetSets throws when it cannot load, create or invoke the registry
 * class by reflection; every constructor simply forwards its message and cause to Exception.
 */
package com.huawei.hicloud.easy.launcher.exception;

/**
 * Exception when facility "com.huawei.skytone.easy.launcher.plugin" link.
 */
public class LauncherPluginException extends Exception {

    public LauncherPluginException() {
        super();
    }

    public LauncherPluginException(String message) {
        super(message);
    }

    public LauncherPluginException(String message, Throwable cause) {
        super(message, cause);
    }

    public LauncherPluginException(Throwable cause) {
        super(cause);
    }
}
