/*
 * Maps the try-out-finished dialog's ProductNotifyParams to a navigation target, choosing first by
 * type and then by whether the device currently has a network connection. When online, it returns
 * the booking order, main page or pay query params. When offline, each case falls back to a
 * HomeTarget on tab 109 with a different sub tab. The free and daily-pay cases also store an
 * enable reason of 121 through SkytoneSpManager as a side effect before making that choice.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.ProductNotifyParams;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.OrderParams;

/**
 * Registered in the TargetSelector service group for the try-out-finished dialog action. b() always returns
 * null, so this dialog records no behaviour.
 */
@HubService(group = TargetSelector.class)
public class TryOutAfterUseTargetSelector implements TargetSelector<ProductNotifyParams> {
    public static final String TAG_TRYOUT_AFTER_TARGET_SELECTOR = "TryOutAfterUseTargetSelector";

    @Override
    public boolean matches(String action) {
        // Exact string match against the literal; a null action yields false.
        return "com.huawei.skytone.ACTION_DLG_TRYOUT_AFTER_VIEW".equals(action);
    }

    @Override
    public Class<ProductNotifyParams> getArgumentsClass() {
        // ProductNotifyParams, matching the type that buildBehaviour and createTarget take.
        return ProductNotifyParams.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable ProductNotifyParams extraData, @NonNull EventHolder eventHolder) {
        return null;
    }

    /**
     * Returns null for null arguments or any type other than 106, 107 and 116. The network check
     * runs at call time through the application context, so the same arguments can give different
     * targets as connectivity changes.
     */
    @Override
    public Object createTarget(@NonNull String action, @Nullable ProductNotifyParams extraData, @NonNull EventHolder eventHolder, @NonNull ViewModelEx viewModelEx) {
        if (extraData == null) {
            return null;
        }
        int type = extraData.getType();
        Logger2.info(TAG_TRYOUT_AFTER_TARGET_SELECTOR, "getTarget->type:" + type);
        switch (type) {
            case TryOutAfterUseType.TYPE_TRYOUT_ORDER:
                // When online, the order case builds the same single-count booking OrderParams as
                // the rebuy selector, with source "4". When offline, it opens tab 109, sub tab 1,
                // and still carries channel, campaign id, pid and the start and back-to-list
                // flags.
                if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    return new OrderParams()
                            .setCount(1)
                            .setOrderType(OrderType.BOOK)
                            .setMcc(extraData.getMcc())
                            .setPid(extraData.getTargetPid())
                            .setFromWhere("4")
                            .setImportMcc(extraData.getMcc())
                            .setChannel(extraData.getChannel())
                            .setCampaignId(extraData.getCampaignID())
                            .setGotoDetail(true)
                            .setNeedStart(extraData.getNeedStart())
                            .setBackToProductList(extraData.getBackToProductList());
                } else {
                    return HomeTarget.create().setTab(109)
                            .setSubTab(1)
                            .setChannel(extraData.getChannel())
                            .setCampaignId(extraData.getCampaignID())
                            .setPid(extraData.getTargetPid())
                            .setNeedStart(extraData.getNeedStart())
                            .setBackToProductList(extraData.getBackToProductList());
                }
            case TryOutAfterUseType.TYPE_TRYOUT_FREE:
                // The reason is written before the network check, so it is stored on both the
                // online and offline paths; the order case above writes nothing.
                markTryOutState(121);
                if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    return new MainPageParams();
                } else {
                    return HomeTarget.create().setSubTab(0).setTab(109);
                }
            case TryOutAfterUseType.TYPE_DAILY_PAY_FINISH:
                // Same numeric type 116 as the rebuy selector's daily-pay case, but reached only
                // through this selector's action, so here it leads to the try-out-finish pay query
                // instead of the rebuy one.
                markTryOutState(121);
                if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    PayQueryParams payQueryParams = new PayQueryParams();
                    payQueryParams.setFrom(PayAfterUseFrom.DAILY_PAY_TRYOUT_FINISH.name());
                    return payQueryParams;
                } else {
                    return HomeTarget.create().setSubTab(4).setTab(109);
                }
            default:
                break;
        }
        return null;
    }

    /**
     * The only place this class writes the enable reason; both callers pass 121.
     */
    private void markTryOutState(int reason) {
        SkytoneSpManager.setEnablevsimReason(reason);
    }


    private interface TryOutAfterUseType {
        int TYPE_TRYOUT_ORDER = 106;
        int TYPE_TRYOUT_FREE = 107;
        int TYPE_DAILY_PAY_FINISH = 116;
    }
}
