/*
 * Builds the share settings and the share content for present cards. Both share-config factories
 * start from ShareUtils' default config and attach a listener. On success, that listener notifies
 * event 138 when fromAvailable is 1 and notifies event 137 in every case. The callback variant
 * then also runs the given Action2. createShareEntity returns a lazy supplier, and each time it is
 * invoked it runs buildShareEntity on GlobalExecutor. buildShareEntity needs a share URL, at least
 * one of the card ids, a claim code fetched from the request service, and a product page id. It
 * appends pid and claimCode to the URL as query parameters, and it returns null as soon as any of
 * these inputs is missing.
 */
package com.huawei.hiskytone.ui;

import android.net.Uri;
import com.huawei.hiskytone.controller.utils.PresentCouponUrlUtils;
import com.huawei.hiskytone.facade.message.PresentRsp;
import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.SafeUri;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.hms.network.networkkit.api.ResultSupplier;

/**
 * 赠送卡分享相关工具类
 *
 */
public class PresentCardUtils {
    private static final String TAG = "PresentCardUtils";

    /**
     * This is a blocking request that returns the claim code, or null when the response is null,
     * its code is non-zero, or it carries no claim code.
     */
    private static String fetchClaimCode(String cardId, String cardOrderId) {
        PresentRsp response = SkytoneRequestService.get().u(cardId, cardOrderId);
        if (response == null) {
            Logger2.error(TAG, "PresentRsq is null");
            return null;
        }
        int responseCode = response.getCode();
        if (responseCode != 0) {
            Logger2.error(TAG, "PresentRsq fail: " + responseCode);
            // Only certain failure codes show a toast. For example, code 15006 shows the "invalid"
            // toast, 15000 shows the "overdue" toast, and any other non-zero code is only logged;
            // all of them return null.
            if (responseCode == 10025 || responseCode == 15005
                || responseCode == 15006 || responseCode == 15007) {
                ToastUtils.showShortResToast(R.string.present_card_invalid);
            }
            if (responseCode == 15000) {
                ToastUtils.showShortResToast(R.string.present_card_overdue);
            }
            return null;
        }
        String claimCode = response.getClaimCode();
        // A null claim code is logged and then returned as-is, so the caller sees null either way.
        if (claimCode == null) {
            Logger2.error(TAG, "claimCode is null");
        }
        return claimCode;
    }

    /**
     * 创建默认的ShareConfiguration对象，包含了分享的监听器创建
     * @return ShareConfiguration
     */
    public static ShareConfiguration createShareConfig(int fromAvailable, int getStringRes) {
        Logger2.info(TAG, "get share configuration enter. ");
        ShareConfiguration shareConfiguration = ShareUtils.createDefaultConfig(getStringRes);
        // Both listener variants pass the share-click event id to the base listener.
        ShareUtils.BaseShareListener listener = new ShareUtils.BaseShareListener(
                ShareUtils.ShareEventId.HISKYTONE_SHARE_CLICK.getEventId()) {
            @Override
            public void onSuccess(int stringRes) {
                // If fromAvailable is 1, event 138 fires before 137. Any other value fires only
                // 137.
                if (1 == fromAvailable) {
                    Logger2.info(TAG, "update available cache. ");
                    EventDispatcher.getInstance().notifyEvent(138, null);
                }
                EventDispatcher.getInstance().notifyEvent(137, null);
            }

            // Cancel and error are ignored here. Only a successful share sends events.
            @Override
            public void onCancel(int stringRes) {
            }

            @Override
            public void onError(int stringRes) {
            }
        };
        shareConfiguration.setListener(listener);
        return shareConfiguration;
    }

    /**
     * 创建默认的ShareConfiguration对象，包含了分享的监听器创建
     *
     * @return ShareConfiguration
     */
    public static ShareConfiguration createShareConfigWithCallback(int fromAvailable, final Action2 buyOrderCallback,
                                                                   int getStringRes) {
        Logger2.info(TAG, "get share configuration enter. ");
        ShareConfiguration shareConfiguration = ShareUtils.createDefaultConfig(
                getStringRes);
        ShareUtils.BaseShareListener listener = new ShareUtils.BaseShareListener(
                ShareUtils.ShareEventId.HISKYTONE_SHARE_CLICK.getEventId()) {
            @Override
            public void onCancel(int stringRes) {
                Logger2.info(TAG, "handleCancel. ");
            }

            @Override
            public void onSuccess(int stringRes) {
                Logger2.info(TAG, "handleComplete. ");
                if (1 == fromAvailable) {
                    Logger2.info(TAG, "update available cache. ");
                    EventDispatcher.getInstance().notifyEvent(138, null);
                }
                EventDispatcher.getInstance().notifyEvent(137, null);
                // Runs only after a successful share, after both event notifications. A null
                // callback is skipped.
                if (buyOrderCallback != null) {
                    buyOrderCallback.call();
                }
            }

            @Override
            public void onError(int stringRes) {
                Logger2.info(TAG, "handleFailed. ");
            }
        };
        shareConfiguration.setListener(listener);
        return shareConfiguration;
    }

    /**
     * getShareEntity
     *
     * @param productPageId productPageId
     * @param cardId notNull
     * @param cardOrderId notNull
     * @return oi0<AsyncTasks<ShareEntity>>
     */
    public static ResultSupplier<AsyncTasks<ShareEntity>> createShareEntity(String productPageId,
                                                                 final String cardId,
                                                                 final String cardOrderId) {
        Logger2.info(TAG, "get share entity enter. ");
        // No request is made until the supplier is invoked, and each invocation starts a new async
        // task.
        return () -> loadShareEntityAsync(cardId, cardOrderId, productPageId);
    }

    private static ShareEntity buildShareEntity(String cardId, final String cardOrderId,
                                                final String productPageId) throws Exception {
        // The checks run in order: URL, ids, claim code, then page id. This means the claim-code
        // request is still sent even when productPageId is null.
        final String url = PresentCouponUrlUtils.getCardShareUrl();
        if (url == null) {
            Logger2.error(TAG, "url is null. ");
            return null;
        }
        // Null is returned only when both ids are null. If one of them is null, it is still passed
        // on to the request.
        if (cardId == null && cardOrderId == null) {
            Logger2.error(TAG, "cardId and orderId are null. ");
            return null;
        }
        String claimCode = fetchClaimCode(cardId, cardOrderId);
        if (claimCode == null) {
            Logger2.error(TAG, "claimCode is null. ");
            return null;
        }
        if (productPageId == null) {
            Logger2.error(TAG, "cardPid is null. ");
            return null;
        }
        // pid is appended before claimCode. For a base URL with no query, page id P1 and code C9
        // produce the query pid=P1&claimCode=C9.
        Uri shareUri = SafeUri.parse(url).getBuilder()
            .appendQueryParameter("pid", productPageId)
            .appendQueryParameter("claimCode", claimCode)
            .build();
        String shareTitle = ResourceUtils.getString(R.string.share_present_card_title);
        String shareDescription = ResourceUtils.getString(R.string.share_coupon_content);
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(shareTitle);
        shareEntity.setContent(shareDescription);
        shareEntity.setUrl(shareUri.toString());
        shareEntity.setDrawableId(R.drawable.share_img_bg);
        Logger2.debug(TAG, "share entity: " + shareEntity);
        return shareEntity;
    }

    private static AsyncTasks<ShareEntity> loadShareEntityAsync(final String cardId,
                                                                final String cardOrderId,
                                                                final String productPageId) {
        // The network call in fetchClaimCode runs on GlobalExecutor's thread rather than the
        // caller's, and a null result completes the task with a null entity.
        return AsyncTasks.callAsync(() -> buildShareEntity(cardId, cardOrderId, productPageId),
            GlobalExecutor.getInstance());
    }
}
