/*
 * No-op ShareManager registered with the service hub for Region.DEFAULT through the flavor
 * annotation. Every method only logs a warning. Reads return nothing useful: the share info is
 * null and the request reports failure, so callers must handle the unshared case.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * ShareService implementation that does not share and only logs a warning.
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ShareManager.class)
public class EmptyShareService implements ShareManager {
    /**
     * Tag for the warnings logged by each method.
     */
    private static final String LOG_TAG = "ShareServiceEmptyImpl";

    @Override
    public void clear() {
        Logger2.warn(LOG_TAG, "unregisterWeiXinReceiver is no implement");
    }

    @Override
    public void setShareInfo(ShareConfiguration shareInfo) {
        Logger2.warn(LOG_TAG, "setConfiguration is no implement");
    }

    @Override
    public ShareConfiguration getShareInfo() {
        Logger2.warn(LOG_TAG, "getConfiguration is no implement");
        // Callers get null instead of a configuration and must check for it.
        return null;
    }

    @Override
    public AsyncTasks<Boolean> requestShareInfo(Context context, int requestCode,
        ResultSupplier<AsyncTasks<ShareEntity>> share) {
        Logger2.warn(LOG_TAG, "share is no implement");
        // Returns a task that has already completed with false, so anyone waiting on it gets the
        // failed result at once and share is never called.
        return AsyncTasks.completed(false);
    }

    @Override
    public void saveShareInfo(Context context, int requestCode, ShareEntity shareEntity) {
        // The share entity is ignored; nothing is saved.
        Logger2.warn(LOG_TAG, "share is no implement");
    }
}
