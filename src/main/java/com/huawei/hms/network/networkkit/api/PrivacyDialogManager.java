/*
 * Declares control of a privacy dialog's lifecycle and agreement state. get resolves the
 * implementation through ServiceLocator, so callers depend only on this interface.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

public interface PrivacyDialogManager {
    void init();

    void show();

    void hide();

    void reset();

    boolean isShowing();

    /**
     * 隐私协议状态获取接口
     *
     * @return 同意true 未同意false
     */
    boolean isAgreed();

    boolean isDialogReady();

    /**
     * 同意状态回调接口
     *
     * @return Bundle
     */
    AsyncTasks<Bundle> getResultFuture();

    static PrivacyDialogManager get() {
        return ServiceLocator.get(PrivacyDialogManager.class);
    }
}
