/*
 * Holds the content URI of the remote provider, parsed once when the class loads.
 */
package com.huawei.skytone.service.remote;

import android.net.Uri;

/**
 * Remote service constants.
 */
public final class RemoteConstant {

    public static final Uri contentUri = Uri.parse("content://com.huawei.skytone.remote/");

    /**
     * Remote method.
     */
    public interface Method {
    }

}
