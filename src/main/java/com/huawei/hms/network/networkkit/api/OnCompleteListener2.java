/*
 * Single no-argument onComplete callback for signalling completion to a listener.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 完成监听
 */
public interface OnCompleteListener2 {
    void onComplete();
}
