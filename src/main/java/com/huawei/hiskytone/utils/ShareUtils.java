/*
 * Builds share configurations and opens the share dialog. A configuration holds a channel list
 * chosen by mode, images, an optional title and a listener. share and shareAsync install it in
 * ShareManager, using the default when none is given, and then show ShareDialog for a ready or a
 * supplied ShareEntity. The static shareMode keeps the click key from the latest call.
 * BaseShareListener reads that key when it reports each result to HiAnalyticsReporter, then
 * dispatches to subclass callbacks or shows a toast.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;

import com.huawei.hiskytone.dialog.ShareDialog;
import com.huawei.hiskytone.model.share.ChannelEntity;
import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ResultSupplier;
import com.huawei.hms.network.networkkit.api.ShareManager;
import com.huawei.skytone.share.interfaces.OnShareListener;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReport;
import com.huawei.hms.network.networkkit.api.ShareDialogException;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 分享工具类
 *
 */
public class ShareUtils {

    private static final String LOG_TAG = "ShareUtils";

    /**
     * 微链
     */
    public static final String WELINK_PACKAGE = "com.huawei.works";

    /**
     * 基本模式 分享微信、微信朋友圈、short message
     */
    public static final int MODE_BASIC = 0;

    /**
     * 扩展模式 额外分享微博和更多
     */
    public static final int MODE_EXTENDED = 1;

    /**
     * buildChannelList treats any mode other than MODE_EXTENDED, this one included, as basic.
     */
    public static final int MODE_CUSTOM = 2;

    /**
     * Serialises the clear-then-set pair in shareAsync.
     */
    private static final Object LOCK = new Object();
    /**
     * Holds the firebaseClickKey of the most recent share or shareAsync call, not a mode constant.
     * getShareMode hands it to the analytics report as the share type. It is not synchronised, so
     * the last writer wins.
     */
    private static int shareMode = MODE_BASIC;

    /**
     * 默认配置
     */
    public static ShareConfiguration createDefaultConfig(int mode) {
        // The default configuration has no dialog title.
        return buildShareConfig(null, mode);
    }

    /**
     * 生成配置信息
     *
     * @param dialogTitle 弹框标题
     */
    public static ShareConfiguration buildShareConfig(String dialogTitle, int mode) {
        ArrayList<ChannelEntity> channelEntities = buildChannelList(mode);
        return ShareConfiguration.builder()
                .channelEntities(channelEntities)
                .defaultImageId(R.drawable.share_img_bg)
                .errImageId(R.drawable.share_img_bg)
                .dialogTitle(dialogTitle)
                .listener(new BaseShareListener(ShareEventId.HISKYTONE_H5_CAMPAIGN_SHARE_CLICK.getEventId()) {
                    @Override
                    public void onCancel(int channel) {
                    }

                    @Override
                    public void onSuccess(int channel) {
                    }

                    @Override
                    public void onError(int channel) {
                    }
                })
                .build();
    }

    /**
     * Channels come in a fixed order. First are ShareChannel.WECHAT, ShareChannel.MOMENTS and id
     * 3, then id 4 only if WELINK_PACKAGE is installed, then ids 5 and 6 only in MODE_EXTENDED.
     * Example: extended mode with that package installed gives 6 entries, while basic mode without
     * it gives 3.
     */
    private static ArrayList<ChannelEntity> buildChannelList(int mode) {
        ArrayList<ChannelEntity> channels = new ArrayList<>();
        ChannelEntity smsEntity = new ChannelEntity(3, R.drawable.ic_share_message,
                ResourceUtils.getString(R.string.share_channel_message));
        ChannelEntity weChatEntity = new ChannelEntity(ShareChannel.WECHAT, R.drawable.ic_share_wechat,
                ResourceUtils.getString(R.string.share_channel_weixin));
        ChannelEntity friendEntity = new ChannelEntity(ShareChannel.MOMENTS, R.drawable.ic_share_moments,
                ResourceUtils.getString(R.string.share_channel_moments));
        channels.add(weChatEntity);
        channels.add(friendEntity);
        channels.add(smsEntity);
        // Installation is checked when the list is built, so a configuration built earlier keeps
        // its list.
        if (PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), WELINK_PACKAGE)) {
            ChannelEntity welinkEntity = new ChannelEntity(4, R.drawable.ic_share_welink,
                    ResourceUtils.getString(R.string.share_channel_welink));
            channels.add(welinkEntity);
        }
        if (mode == MODE_EXTENDED) {
            // 微博
            ChannelEntity weiboEntity = new ChannelEntity(5, R.drawable.ic_share_weibo,
                    ResourceUtils.getString(R.string.share_channel_weibo));
            channels.add(weiboEntity);
            // 更多
            ChannelEntity sysEntity = new ChannelEntity(6, R.drawable.ic_share_more,
                    ResourceUtils.getString(R.string.share_channel_more));
            channels.add(sysEntity);
        }

        return channels;
    }

    /**
     * 分享
     *
     * @param shareEntity      分享实体
     * @param configuration    分享配置
     * @param firebaseClickKey click标识
     */
    public static void share(final Activity activity, final ShareEntity shareEntity,
                             final ShareConfiguration configuration, int firebaseClickKey, int mode) {
        // The click key is stored before any check, so even a call that returns early for a null
        // activity or entity changes what later reports use.
        shareMode = firebaseClickKey;
        ShareConfiguration shareConfiguration = configuration;
        // A null configuration falls back to the default for the given mode.
        if (shareConfiguration == null) {
            Logger2.warn(LOG_TAG, "share: configuration is not inited");
            shareConfiguration = ShareUtils.createDefaultConfig(mode);
        }
        if (activity == null || shareEntity == null) {
            Logger2.warn(LOG_TAG, "share: activity or shareEntity is null");
            return;
        }
        ShareManager.get().setShareInfo(shareConfiguration);
        try {
            // ShareDialogException is only logged; the caller gets no signal that the dialog
            // failed.
            new ShareDialog(shareEntity).show2(activity);
        } catch (ShareDialogException e) {
            Logger2.error(LOG_TAG, "share: " + e.getMessage());
        }
    }

    /**
     * 异步分享
     *
     * @param asyncShareEntity 异步获取的分享实体
     * @param configuration    分享配置
     * @param firebaseClickKey click标识
     */
    public static void shareAsync(final Activity activity,
                                  final ResultSupplier<AsyncTasks<ShareEntity>> asyncShareEntity,
                                  final ShareConfiguration configuration, int firebaseClickKey,
                                  int mode) {
        shareMode = firebaseClickKey;
        ShareConfiguration shareConfiguration = configuration;
        if (shareConfiguration == null) {
            Logger2.warn(LOG_TAG, "share: SkytoneShare is not inited");
            shareConfiguration = ShareUtils.createDefaultConfig(mode);
        }
        if (activity == null || asyncShareEntity == null) {
            Logger2.warn(LOG_TAG, "share: activity or shareEntity is null");
            return;
        }
        // 设置分享
        synchronized (LOCK) {
            ShareManager.get().clear();
            ShareManager.get().setShareInfo(shareConfiguration);
        }
        try {
            // The dialog gets the supplier itself, so the entity is obtained by the dialog, not
            // here.
            new ShareDialog(asyncShareEntity).show2(activity);
        } catch (ShareDialogException e) {
            Logger2.error(LOG_TAG, "share: " + e.getMessage());
        }
    }

    /**
     * 获取分享时传入的click标识
     */
    static int getShareMode() {
        // Package-private so BaseShareListener can put the stored click key into its report.
        return shareMode;
    }

    /**
     * 统计打点需要的click标识
     */
    public enum ShareEventId {

        /**
         * 分享点击
         */
        HISKYTONE_SHARE_CLICK("hiskytone_share_click"),
        /**
         * H5活动分享统计
         */
        HISKYTONE_H5_CAMPAIGN_SHARE_CLICK("hiskytone_h5_campaign_share_click");

        private final String eventId;

        ShareEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getEventId() {
            return eventId;
        }
    }

    /**
     * 分享渠道
     */
    public interface ShareChannel {

        /**
         * 微信好友
         */
        int WECHAT = 1;

        /**
         * 微信朋友圈
         */
        int MOMENTS = 2;
    }

    /**
     * 分享回调监听
     */
    public abstract static class BaseShareListener implements OnShareListener {

        private static final String LOG_TAG = "BaseShareListener";

        /**
         * 成功
         */
        private static final int RESULT_SUCCESS = 0;

        /**
         * 失败
         */
        private static final int RESULT_ERROR = 1;

        /**
         * 统计打点需要的click标识
         */
        private final String eventId;

        /**
         * eventId becomes the page type of every report this listener sends.
         */
        public BaseShareListener(String eventId) {
            this.eventId = eventId;
        }

        public abstract void onCancel(int channel);

        public abstract void onSuccess(int channel);

        public abstract void onError(int channel);

        /**
         * 分享APP版本太早
         */
        private void showVersionTooLow() {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.share_app_version_low));
        }

        /**
         * 不能跳转
         */
        private void showCannotJump(int channel) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.unable_to_jump_the_app));
        }

        /**
         * Every result is reported through HiAnalyticsReporter before dispatch, including cancel and unknown
         * codes; the reported result collapses to 0 for success and 1 for anything else, e.g.
         * result 2 reports "1".
         */
        @Override
        public void onShareResult(int channel, int result) {
            Logger2.debug(LOG_TAG, "shareClickKey: " + eventId);
            // The channel number fills both the promotion id and the channel fields.
            HiAnalyticsReport builder = new HiAnalyticsReport()
                    .setPageType(eventId)
                    .setPromotionId(String.valueOf(channel))
                    .setChannel(String.valueOf(channel))
                    .setResult(String.valueOf(result == 0 ? RESULT_SUCCESS : RESULT_ERROR))
                    .setShareType(String.valueOf(getShareMode()));
            HiAnalyticsReporter.getInstance().setCommonParams(builder);
            // 分享结果码: -1 出错, 0 成功, 1 取消, 2 无法跳转, 3 版本过低
            switch (result) {
                case -1:
                    onError(channel);
                    break;
                case 0:
                    onSuccess(channel);
                    break;
                case 1:
                    onCancel(channel);
                    break;
                // Codes 2 and 3 are handled here with toasts and never reach the subclass
                // callbacks; unknown codes are only reported.
                case 2:
                    showCannotJump(channel);
                    break;
                case 3:
                    showVersionTooLow();
                    break;
                default:
                    break;
            }
        }
    }
}
