/*
 * Stores the host's share app ids and the share config in one process-wide instance, and makes
 * ShareHelper prepare the fallback logo.
 */
package com.huawei.feedskit.share;

import android.content.Context;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * The SDK's share setup at start: the host's WeChat and QQ app ids and the server's share config,
 * and the share fallback picture (ShareHelper). No WeChat or QQ SDK is in the tree: pages share
 * through the system share sheet.
 */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private volatile String wxAppId;
    private volatile String qqAppId;
    private volatile String shareConfig;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calling init again replaces the ids and config, while ShareHelper keeps the logo it built
     * the first time.
     */
    public void init(Context context, String wxAppId, String qqAppId, String shareConfig) {
        this.wxAppId = wxAppId;
        this.qqAppId = qqAppId;
        this.shareConfig = shareConfig;
        ShareHelper.init(context);
        // Logs only whether a config was given, never its content or the ids.
        FeedsLogger.info("ShareManager", "share set up, share config: " + (shareConfig != null));
    }
}
