/*
 * Carries one int message that BundleCodec decodes from a Bundle under the key named in
 * BundleKeyName; fromBundle never returns null.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.easy.bundle.BundleCodec;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class BundleMessage {
    /**
     * 操作消息
     */
    @BundleKeyName("message")
    private int message;

    /**
     * 根据bundle构造实例
     *
     * @param bundle bundle
     * @return BundleMessage
     */
    @NonNull
    public static BundleMessage fromBundle(Bundle bundle) {
        final BundleMessage bundleMessage = new BundleCodec().decode(bundle, BundleMessage.class);
        // When decoding yields null, callers get a fresh instance whose message is
        // Integer.MIN_VALUE, so they test for that value instead of null.
        return bundleMessage == null ? new BundleMessage().setMessage(Integer.MIN_VALUE) : bundleMessage;
    }

    public int getMessage() {
        return message;
    }

    /**
     * 设置操作消息
     *
     * @param message 消息
     * @return BundleMessage
     */
    public BundleMessage setMessage(int message) {
        this.message = message;
        return this;
    }
}
