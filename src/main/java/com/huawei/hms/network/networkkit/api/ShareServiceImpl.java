/*
 * Keeps the share dialog's configuration and, when content arrives, builds a share handler for the
 * chosen channel and hands it the content, listener and configuration. requestShareInfo waits for
 * content from a supplier and then calls saveShareInfo. Only the WeChat handler is kept in a
 * field, guarded by the instance lock that clear and createHandler share, so its receiver can be
 * unregistered later. clear drops both that handler and the configuration.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.share.error.ShareException;
import com.huawei.skytone.share.handler.SimpleShareHandler;
import com.huawei.skytone.share.handler.WeXinShareHandler;
import com.huawei.skytone.share.handler.WeiBoShareHandler;
import com.huawei.skytone.share.interfaces.OnShareListener;
import com.huawei.skytone.share.interfaces.ShareHandler;

/**
 * 分享服务：保存分享弹框的配置，把分享内容交给所选渠道的分享处理器
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = ShareManager.class, isSingleton = true)
public class ShareServiceImpl implements ShareManager {
    private static final String LOG_TAG = "ShareServiceImpl";

    /**
     * 微信好友
     */
    private static final int CHANNEL_WECHAT = 1;

    /**
     * 微信朋友圈
     */
    private static final int CHANNEL_MOMENTS = 2;

    /**
     * 微博
     */
    private static final int CHANNEL_WEIBO = 5;

    /**
     * Volatile so the setter's value is seen by the threads that share. saveShareInfo reads it
     * once, so the listener and the configuration come from the same object.
     */
    private volatile ShareConfiguration configuration;

    /**
     * 等待微信分享结果的处理器，清除时解注册其广播
     */
    private WeXinShareHandler weXinShareHandler;

    @Override
    public synchronized void clear() {
        if (weXinShareHandler != null) {
            weXinShareHandler.unregisterWeiXinReceiver2();
            weXinShareHandler = null;
        }
        configuration = null;
    }

    @Override
    public ShareConfiguration getShareInfo() {
        return configuration;
    }

    @Override
    public void setShareInfo(ShareConfiguration shareConfiguration) {
        this.configuration = shareConfiguration;
    }

    /**
     * Asks the supplier for the content and shares it once it arrives; the task gives false when
     * there is no content to share.
     */
    @Override
    public AsyncTasks<Boolean> requestShareInfo(Context context, int channel,
        ResultSupplier<AsyncTasks<ShareEntity>> resultSupplier) {
        // A missing supplier and a supplier that returns no task both end in a task already
        // completed with false.
        AsyncTasks<ShareEntity> request = resultSupplier == null ? null : resultSupplier.apply();
        if (request == null) {
            Logger2.warn(LOG_TAG, "requestShareInfo: no share content request");
            return AsyncTasks.completed(false);
        }
        return request.thenApply(result -> {
            // Null content skips sharing and completes with false; otherwise the share starts
            // before the task completes with true, whatever the handler reports later.
            ShareEntity shareEntity = CallResults.getResult2(result, null);
            if (shareEntity == null) {
                Logger2.warn(LOG_TAG, "requestShareInfo: share content is null");
                return new AsyncTasks.TaskResult<>(0, false);
            }
            saveShareInfo(context, channel, shareEntity);
            return new AsyncTasks.TaskResult<>(0, true);
        });
    }

    @Override
    public void saveShareInfo(Context context, int channel, ShareEntity shareEntity) {
        ShareConfiguration shareConfiguration = configuration;
        OnShareListener listener = shareConfiguration == null ? null : shareConfiguration.getListener();
        try {
            createHandler(context, channel).share2(shareEntity, listener, shareConfiguration);
        } catch (ShareException e) {
            Logger2.error(LOG_TAG, "saveShareInfo: share failed, " + e.getMessage());
            // Failures reach the listener as result -1 for the channel; with no configuration
            // there is no listener to tell.
            if (listener != null) {
                listener.onShareResult(channel, -1);
            }
        }
    }

    private synchronized ShareHandler createHandler(Context context, int channel) {
        switch (channel) {
            case CHANNEL_WECHAT:
            case CHANNEL_MOMENTS:
                // Both WeChat channels reuse one field: the previous receiver is unregistered
                // first, so at most one stays registered.
                if (weXinShareHandler != null) {
                    weXinShareHandler.unregisterWeiXinReceiver2();
                }
                weXinShareHandler = new WeXinShareHandler(context, channel);
                weXinShareHandler.registerWeiXinReceiver2();
                return weXinShareHandler;
            case CHANNEL_WEIBO:
                // Weibo and any other channel value get a fresh handler that is not kept, so clear
                // has nothing to release for them.
                return new WeiBoShareHandler(context, channel);
            default:
                return new SimpleShareHandler(context, channel);
        }
    }
}
