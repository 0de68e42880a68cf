/*
 * Callback contract that declares no methods.
 */
package com.huawei.skytone.service.download;

public interface DownloadCallback {
}
