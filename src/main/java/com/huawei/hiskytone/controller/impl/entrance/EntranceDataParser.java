/*
 * Converts an incoming Intent into an EventHolder that holds its categories, action, parsed deep
 * link and typed extra arguments. parse drives the work: it reads categories, action and deep link
 * through a SafeIntent wrapper. It then calls parseParams on the unwrapped intent to pick an
 * argument class for the action and fill that class from the extras.
 */
package com.huawei.hiskytone.controller.impl.entrance;

import android.content.Intent;
import android.os.Bundle;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.SdkException3;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.BundleUtils;
import com.huawei.hms.network.networkkit.api.CountryPidParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ChannelParams;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.servicehub.core.ServiceHub;
import java.util.Arrays;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.BundleArgs;

/**
 * 入口页 数据处理器：将 intent 映射到 EventHolder 中
 *
 */
class EntranceDataParser {

    private static final String TAG = "EntranceDataParser";

    /**
     * A deep link that fails to parse is logged and stored as null, so consumers must handle an
     * EventHolder without a deep link.
     */
    private static DeepLink parseDeepLink(final Intent intent) {
        try {
            return new DeepLink(intent);
        } catch (SdkException3 e) {
            Logger2.info(TAG, "getDeepLink: catch exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns null when the intent has no action or no extras; otherwise the first registered
     * TargetSelector whose matches accepts the action supplies the argument class, which is
     * created by reflection.
     */
    private static BundleArgs parseParams(Intent intent) {
        final String action = intent.getAction();
        if (StringUtils3.isEmpty(action)) {
            return null;
        }
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        BundleArgs handler = (BundleArgs) ServiceHub.streamServices(TargetSelector.class)
                .filter(params -> params.matches(action))
                .findFirst()
                .map(TargetSelector::getArgumentsClass)
                .map(ReflectUtils::newInstanceOf)
                .orElse(null);

        // These three actions always use CountryPidParams, even when a registered mapper also matched.
        if (Arrays.asList("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION",
                "com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION",
                "com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION").contains(action)) {
            handler = new CountryPidParams();
        }

        // Any other action that has extras falls back to ChannelParams, so a non-null result is always
        // returned here.
        if (handler == null) {
            handler = new ChannelParams();
        }

        // The extras are wrapped in a BundleRequest and read into whichever argument object was
        // chosen above.
        final BundleRequest parcel = new BundleRequest(extras);
        handler.fromBundle(parcel);
        return handler;

    }

    /**
     * 将scheme数据转换成EntranceData
     *
     * @param intent 数据请求 来源
     * @return EntranceData
     */
    static EventHolder parse(Intent intent) {
        // A null intent yields null rather than an empty EventHolder.
        if (intent == null) {
            return null;
        }
        SafeIntent intent1 = new SafeIntent(intent);
        // A new EventHolder is built on each call; nothing is kept between intents.
        EventHolder entranceData = new EventHolder();
        entranceData.setCategories(intent1.getCategories());
        entranceData.setAction(intent1.getAction());
        entranceData.setDeepLink(parseDeepLink(intent1));
        // Extras are read from the unwrapped intent here, unlike the fields set above.
        entranceData.setExtraData(parseParams(intent));
        Logger2.debug(TAG, "parser: intent, action:" + intent.getAction() +
            " ,extras:" + BundleUtils.toMap(intent.getExtras()));
        Logger2.debug(TAG, "parser: entranceData = " + entranceData);
        return entranceData;
    }
}
