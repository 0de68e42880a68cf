/*
 * Template for share channels: share2 first asks isAvailable whether context, content and
 * configuration are usable, and only then calls the subclass's share. On a failed check it logs,
 * reports RESULT_FAILED with shareType to the listener when one is given, and returns without
 * throwing. Subclasses supply share and may override isAvailable to add channel-specific checks.
 */
package com.huawei.skytone.share.handler;

import android.content.Context;

import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.share.error.ShareException;
import com.huawei.skytone.share.interfaces.OnShareListener;
import com.huawei.skytone.share.interfaces.ShareHandler;

/**
 * 分享处理器基类：检查分享内容可用后交给具体渠道分享
 */
public abstract class BaseShareHandler implements ShareHandler {
    private static final String TAG = "BaseShareHandler";

    /**
     * 分享失败的结果码
     */
    protected static final int RESULT_FAILED = -1;

    /**
     * 发起分享的上下文
     */
    protected final Context context;

    /**
     * 分享渠道，回调分享结果时带回
     */
    protected final int shareType;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param shareType 分享渠道
     */
    protected BaseShareHandler(Context context, int shareType) {
        this.context = context;
        this.shareType = shareType;
    }

    @Override
    public void share2(ShareEntity content, OnShareListener onShareListener, ShareConfiguration configuration)
        throws ShareException {
        // An overriding isAvailable decides which inputs reach share; a false result ends the call
        // normally rather than throwing ShareException.
        if (!isAvailable(content, configuration)) {
            Logger.warn(TAG, "share: content is not available, shareType: " + shareType);
            // The listener is optional, so a null one only skips the failure callback; share later
            // receives it unchanged and may get null too.
            if (onShareListener != null) {
                onShareListener.onShareResult(shareType, RESULT_FAILED);
            }
            return;
        }
        share(content, onShareListener, configuration);
    }

    /**
     * 分享内容与配置是否可用于本渠道
     *
     * @param content 分享内容
     * @param configuration 分享配置
     * @return 可用时为true
     */
    protected boolean isAvailable(ShareEntity content, ShareConfiguration configuration) {
        // Any null yields false, e.g. valid content with a null configuration still fails, so the
        // base check keeps share from seeing a null context, content or configuration.
        return context != null && content != null && configuration != null;
    }

    /**
     * 由具体渠道完成分享，结果经监听器返回
     *
     * @param content 分享内容
     * @param onShareListener 分享回调
     * @param configuration 分享配置
     * @throws ShareException 分享失败
     */
    protected abstract void share(ShareEntity content, OnShareListener onShareListener,
        ShareConfiguration configuration) throws ShareException;
}
