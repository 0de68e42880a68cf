package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.webjs.WebJsHelper;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 打开优惠券页面并返回 coupon
 */
@HubService(group = ActivityCallback.class)
public class CouponHubService implements ActivityCallback {

    private static final String COUPON_KEY = "coupon";

    @Override
    public String resolveText(Activity activity, String pageId) {

        // CLEAR_TOP reuses an existing coupon page instance instead of stacking a new one. Index 1
        // selects the coupon tab of the coupon page (0 is the present card tab).
        Launcher.of(activity)
                .target(new TabTargetReceiver().setSkipIndex(1))
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .launch();
        // The success response is returned right after launch starts, before any coupon is chosen;
        // the choice arrives through handleResult.
        return WebJsHelper.gotoSuccessRsp(COUPON_KEY);
    }

    @Override
    public boolean handleResult(int resultCode, boolean isMine) {
        // Accepted only when the result is not the caller's own and resultCode is 1.
        return !isMine && resultCode == 1;
    }
}
