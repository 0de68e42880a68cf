/*
 * Handles the pre-outbound action. buildBehaviour reports one of two handle types, carrying the
 * product id, predicate id, a tryout flag and the status. createTarget dispatches on the route
 * type to several kinds of target: an online order or offline product page built by the private
 * createTarget overload, a tryout home page, or the coupon flow of
 * PreOutboundTakeCouponTargetGetter, which waits for its result. For type 8 it instead returns a
 * record or coupon-tab target chosen by id type. Unknown types return null.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hms.network.networkkit.api.BehaviourParams;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.RouteParams;
import com.huawei.hms.network.networkkit.api.TabTargetReceiver;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.OrderParams;

/**
 * 预出境拉起时的跳转选择器
 *
 */
@HubService(group = TargetSelector.class)
public class PreOutboundTargetSelector implements TargetSelector<RouteParams> {
    private static final String TAG = "PreOutboundTargetSelector";
    /**
     * Sent as the import mcc on online order targets in place of the route's own mcc.
     */
    private static final String CODE_ZERO = "000";
    /**
     * Used both as the tryout flag in behaviours and as the coupon tab skip index.
     */
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW".equals(action);
    }

    @Override
    public Class<RouteParams> getArgumentsClass() {
        return RouteParams.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable RouteParams extraData,
        @NonNull EventHolder holder) {
        if (extraData == null) {
            return null;
        }
        int notifyType = extraData.getNotifyType();
        Logger2.debug(TAG, "handleOperate notifyType = " + notifyType);
        // Notify type 9 reports handle type 26 and any other value reports 25. Route types 11 and
        // 12 set the tryout flag to 1, so route type 11 with notify type 9 gives Behaviour(26,
        // tryType "1").
        int handleType = notifyType == 9 ? 26 : 25;
        int tryType = (extraData.getType() == 11 || extraData.getType() == 12) ? VALUE_ONE : VALUE_ZERO;
        BehaviourParams params = new BehaviourParams().setPid(extraData.getTargetPid())
            .setId(extraData.getPredicateId())
            .setTryType(String.valueOf(tryType))
            .setFromSkytoneStatus(extraData.getSkytoneStatus());
        return new Behaviour(handleType, params.toJson());
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable RouteParams extraData,
        @NonNull EventHolder holder, @NonNull ViewModelEx viewModelEx) {

        if (extraData == null) {
            Logger2.debug(TAG, "getTarget: extraData null");
            return null;
        }

        // Types 1 and 7 use source "12" while 11 and 12 use "14", both with the departure flag
        // set; type 13 uses "12" with the flag cleared.
        switch (extraData.getType()) {
            case 1:
            case 7:
                return createTarget(extraData, "12", true);
            case 11:
            case 12:
                return createTarget(extraData, "14", true);
            case 13:
                return createTarget(extraData, "12", false);
            case 14:
                // Type 14 skips the order flow and opens home in tryout mode.
                HomeTarget target = HomeTarget.create().setTryout(true);
                return target;
            case 3:
            case 6:
                // When the app was launched from recent tasks, the coupon flow is skipped and
                // the plain home target is used.
                if (IntentUtils.wasLaunchedFromRecent(viewModelEx.launcher().getIntent(), false)) {
                    return HomeTarget.create();
                }
                // get() blocks until the coupon dialog is dismissed, so this call must not run
                // where blocking is forbidden.
                return new PreOutboundTakeCouponTargetGetter().buildTarget(extraData, viewModelEx).get();
            case 8:
                // Within type 8, id types 1 and 3 go to AvailableRecordParams, 2 and 4 to the coupon
                // tab 1, 5 and 6 to the coupon tab 0, and any other value to null.
                int idType = extraData.getIdType();
                switch (idType) {
                    case 1:
                    case 3:
                        return new AvailableRecordParams()
                            .setFromPage("pre_out_bound");
                    case 2:
                    case 4:
                        return new TabTargetReceiver()
                            .setSourceType("pre_out_bound")
                            .setSkipIndex(VALUE_ONE);
                    case 5:
                    case 6:
                        return new TabTargetReceiver()
                            .setSourceType("pre_out_bound")
                            .setSkipIndex(VALUE_ZERO);
                    default:
                        return null;
                }
            default:
                Logger2.warn(TAG, "getTarget: unknown type =" + extraData.getType());
                return null;
        }
    }

    /**
     * 构造跳转参数
     *
     * @param extraData {@link RouteParams}
     * @param fromWhere 来源
     * @param fromDepartureBefore 传给订单参数的标记
     * @return {@link Object}
     */
    private Object createTarget(@Nullable RouteParams extraData, String fromWhere,
        boolean fromDepartureBefore) {
        if (extraData == null) {
            return null;
        }
        // Connectivity is read at call time. When online, the result books one unit with the
        // route's mcc, the fixed import mcc, country, source and departure flag. When offline, the
        // result is home tab 109 sub-tab 1, which drops the source, country and departure flag.
        boolean isNetWorkConnected = NetworkUtils2
            .isNetworkConnected(ApplicationContextHolder.getContext());
        if (isNetWorkConnected) {
            return new OrderParams().setCount(1).setOrderType(OrderType.BOOK)
                .setMcc(extraData.getMcc()).setPid(extraData.getTargetPid())
                .setFromWhere(fromWhere).setImportMcc(CODE_ZERO)
                .setChannel(extraData.getChannel()).setCampaignId(extraData.getCampaignID())
                .setGotoDetail(true).setBackToProductList(extraData.getBackToProductList())
                .setCountry(extraData.getCountry())
                .setFromDepartureBefore(fromDepartureBefore);
        } else {
            return HomeTarget.create().setTab(109)
                .setSubTab(1).setChannel(extraData.getChannel()).setCampaignId(extraData.getCampaignID())
                .setPid(extraData.getTargetPid()).setBackToProductList(extraData.getBackToProductList());
        }
    }
}
