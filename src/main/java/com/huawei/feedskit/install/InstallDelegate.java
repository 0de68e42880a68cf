/*
 * Contract that InstallManager calls to install a downloaded APK either silently or through the
 * installer screen.
 */
package com.huawei.feedskit.install;

/**
 * InstallDelegate.
 *
 */
public interface InstallDelegate {

    void silentInstall(String downloadId, String extraInfo, String pkgName, String filePath);

    boolean supportSilentInstall();

    void nonSilentInstall(String channelId, String pkgName, String filePath);
}
