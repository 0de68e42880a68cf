package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.a91;
import com.huawei.hms.network.networkkit.api.ad;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.d80;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.hw2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Registered in the TargetSelectorGroup service group for the in-use try-out notification action. b() always
 * returns null, so no behaviour is recorded for it.
 */
@HubService(group = TargetSelectorGroup.class)
public class TryOutInUseNotifySelector implements TargetSelectorGroup<hw2> {

    @Override
    public boolean a(String action) {
        return "com.huawei.skytone.ACTION_TRY_OUT_IN_USE_NOTIFY".equals(action);
    }

    @Override
    public Class<hw2> c() {
        return hw2.class;
    }

    @Override
    public Object d(@NonNull String action, @Nullable hw2 extraData, @NonNull d80 eventHolder, @NonNull ViewModelEx viewModelEx) {
        if (extraData == null) {
            return null;
        }
        int type = extraData.getType();
        switch (type) {
            case TryOutInUseType.TYPE_TRYOUT_IN_USE_ORDER:
                // When extraData.a() is 6, the order type goes to the daily-pay rebuy query page
                // instead of the booking page.
                if (extraData.a() == 6) {
                    return new PayQueryParams().setFrom(PayAfterUseFrom.DAILY_PAY_REBUY.name());
                }
                return buildNotificationOrder(extraData);
            case TryOutInUseType.TYPE_TRYOUT_IN_USE_REBUY:
                return a91.f0().W(true);
            default:
                break;
        }
        return null;
    }

    /**
     * Same booking target as the dialog selectors, except the source string is "notification"
     * instead of "4".
     */
    private static OrderParams buildNotificationOrder(@NonNull hw2 extraData) {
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
    public ad b(@Nullable hw2 extraData, @NonNull d80 eventHolder) {
        return null;
    }

    private interface TryOutInUseType {
        int TYPE_TRYOUT_IN_USE_ORDER = 103;
        int TYPE_TRYOUT_IN_USE_REBUY = 104;
    }
}
