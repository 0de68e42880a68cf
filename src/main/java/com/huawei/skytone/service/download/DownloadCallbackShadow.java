/*
 * Implementation of the method-less DownloadCallback with an empty body.
 */
package com.huawei.skytone.service.download;

public class DownloadCallbackShadow implements DownloadCallback {
}
