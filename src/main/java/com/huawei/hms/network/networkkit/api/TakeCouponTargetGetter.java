/*
 * Service-hub factory for deep links of page type "14". matches accepts only that id. create turns
 * the link into a take-coupon target, except when the link came from the take-coupon notification
 * while offline; then it returns a home target carrying the no-network notice.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 领券页的跳转目标获取器：深度链接页面类型"14"打开领券页
 */
@HubService(group = TypedFactory.class)
public class TakeCouponTargetGetter implements TypedFactory<Object> {
    private static final String TAG = "TakeCouponTargetGetter";

    /**
     * 无网络时首页展示的通知类型
     */
    private static final int NOTIFY_TYPE_NO_NETWORK = 3;

    /**
     * Handles only the page type "14".
     */
    @Override
    public boolean matches(String pageId, DeepLink deepLink) {
        // The literal comes first, so a null pageId simply does not match.
        return "14".equals(pageId);
    }

    /**
     * The campaign id and channel come from the link and its order id becomes the extend id. A link
     * from the take-coupon notification ("from_take_coupon_notify" 1) opens the home screen instead
     * when no network is connected.
     */
    @Override
    public Object create(DeepLink deepLink, String pageId, ViewModelEx viewModel) {
        // Only a flag that converts to exactly 1 counts as a notification launch.
        boolean fromNotify = StringUtils3.toIntOrZero(deepLink.getTakeCouponNotify()) == 1;
        Logger2.debug(TAG, "fromNotifyTakeCoupon :: " + fromNotify);
        // Links from anywhere else open the coupon page even when offline; only the notification
        // path is redirected home.
        if (fromNotify && !NetworkUtils.isNetworkConnected()) {
            return HomeTarget.create().setNotifyType(NOTIFY_TYPE_NO_NETWORK);
        }
        // The link's order id is passed on as the extend id.
        return new TakeCouponLaunchTarget()
            .setCampaignId(deepLink.getCampaignId())
            .setCampaignChannel(deepLink.getCampaignChannel())
            .setExtendId(deepLink.getOrderId());
    }
}
