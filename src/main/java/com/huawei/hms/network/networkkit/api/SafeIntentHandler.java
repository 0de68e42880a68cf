package com.huawei.hms.network.networkkit.api;

import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 只使用SafeIntent的Handler
 */
public abstract class SafeIntentHandler {

    /**
     * 用SafeIntent初始化
     *
     * @param safeIntent Intent
     */
    public abstract void init(SafeIntent safeIntent);
}
