/*
 * Source of the package name, app version and session ID that crash reports read.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 应用信息，崩溃信息从中取包名、版本与会话ID
 *
 */
public interface AppInfo {
    String getPackageName();

    String getAppVersion();

    String getSessionId();
}
