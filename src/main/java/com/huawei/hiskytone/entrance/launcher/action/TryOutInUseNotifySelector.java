/*
 * Handles the in-use try-out notification action by turning its CampaignLaunchParams into a
 * navigation target. Type 103 leads to either a daily-pay rebuy query or a booking order, and type
 * 104 leads to a HomeTarget flagged as try-out. buildNotificationOrder builds the booking order
 * with source "notification", and nothing is stored between calls.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.CampaignLaunchParams;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.OrderParams;

/**
 * Registered in the TargetSelector service group for the in-use try-out notification action. b() always
 * returns null, so no behaviour is recorded for it.
 */
@HubService(group = TargetSelector.class)
public class TryOutInUseNotifySelector implements TargetSelector<CampaignLaunchParams> {

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_TRY_OUT_IN_USE_NOTIFY".equals(action);
    }

    @Override
    public Class<CampaignLaunchParams> getArgumentsClass() {
        return CampaignLaunchParams.class;
    }

    /**
     * Null arguments or any type other than 103 and 104 yield null. For type 103, the product type
     * decides between two pages, and every product type other than 6 reaches
     * buildNotificationOrder.
     */
    @Override
    public Object createTarget(@NonNull String action, @Nullable CampaignLaunchParams extraData, @NonNull EventHolder eventHolder, @NonNull ViewModelEx viewModelEx) {
        if (extraData == null) {
            return null;
        }
        int type = extraData.getType();
        switch (type) {
            case TryOutInUseType.TYPE_TRYOUT_IN_USE_ORDER:
                // When extraData.getProductType() is 6, the order type goes to the daily-pay rebuy query page
                // instead of the booking page.
                if (extraData.getProductType() == 6) {
                    return new PayQueryParams().setFrom(PayAfterUseFrom.DAILY_PAY_REBUY.name());
                }
                return buildNotificationOrder(extraData);
            case TryOutInUseType.TYPE_TRYOUT_IN_USE_REBUY:
                // Type 104 carries no product fields; only the try-out flag is set on the
                // HomeTarget.
                return HomeTarget.create().setTryout(true);
            default:
                break;
        }
        return null;
    }

    /**
     * Builds a one-unit booking order for the target product, reusing the mcc as the import mcc.
     * It matches the OrderParams built by the rebuy and try-out-finished selectors except that the
     * source is "notification" instead of "4".
     */
    private static OrderParams buildNotificationOrder(@NonNull CampaignLaunchParams extraData) {
        return new OrderParams()
                .setCount(1)
                .setOrderType(OrderType.BOOK)
                .setMcc(extraData.getMcc())
                .setPid(extraData.getTargetPid())
                .setFromWhere("notification")
                .setImportMcc(extraData.getMcc())
                .setChannel(extraData.getChannel())
                .setCampaignId(extraData.getCampaignID())
                .setGotoDetail(true)
                .setNeedStart(extraData.getNeedStart())
                .setBackToProductList(extraData.getBackToProductList());
    }

    @Override
    public Behaviour buildBehaviour(@Nullable CampaignLaunchParams extraData, @NonNull EventHolder eventHolder) {
        return null;
    }

    /**
     * Type codes read from getType(); both are handled only in createTarget.
     */
    private interface TryOutInUseType {
        int TYPE_TRYOUT_IN_USE_ORDER = 103;
        int TYPE_TRYOUT_IN_USE_REBUY = 104;
    }
}
