/*
 * Contract for holding, fetching and persisting share configuration. Implementations are reached
 * through the static get(), which asks ServiceLocator for the ShareManager it has.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

public interface ShareManager {
    void clear();

    ShareConfiguration getShareInfo();

    AsyncTasks<Boolean> requestShareInfo(Context context, int channel, ResultSupplier<AsyncTasks<ShareEntity>> resultSupplier);

    void saveShareInfo(Context context, int channel, ShareEntity shareEntity);

    void setShareInfo(ShareConfiguration shareConfiguration);

    /**
     * Each call goes back to ServiceLocator, so the result is whatever that locator supplies for
     * this interface at the time.
     */
    static ShareManager get() {
        return ServiceLocator.locate(ShareManager.class);
    }
}
