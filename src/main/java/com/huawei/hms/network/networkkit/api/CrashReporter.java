/*
 * Combines app information with a consumer that receives crash information.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.function.Consumer;

/**
 * 崩溃上报者：应用信息加上接收崩溃信息的回调
 *
 */
public interface CrashReporter extends AppInfo {
    Consumer<CrashInfo> getCrashConsumer();
}
