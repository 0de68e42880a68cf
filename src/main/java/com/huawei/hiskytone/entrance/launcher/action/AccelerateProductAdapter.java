/*
 * Selects where the arrival auto-exec dialog action leads and what behaviour record it reports,
 * for the action string accepted by matches. buildBehaviour reads the order type from the data's
 * OrderInfo and builds a Behaviour from it. createTarget ignores the order info and switches on
 * the data's own type code to pick a home, order or pay-query target. The two methods share no
 * state and each reads the same argument object separately. Both return null when the data is
 * null, and buildBehaviour also returns null when the order info is null.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hms.network.networkkit.api.BehaviourParams;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.ArrivalAutoExecData;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.OrderInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.OrderParams;

/**
 * 到达自动执行弹框拉起时的跳转选择器
 *
 */
@HubService(group = TargetSelector.class)
public class AccelerateProductAdapter implements TargetSelector<ArrivalAutoExecData> {
    /**
     * The tag text differs from the class name, so logs from this class appear under this string.
     */
    private static final String TAG = "ArrivalAutoExecTargetSelector";

    /**
     * Type codes that createTarget switches on; any value outside these four makes createTarget
     * return null.
     */
    private interface ArrivalTypeCodes {
        int TYPE_A = 20;
        int TYPE_B = 22;
        int TYPE_C = 24;
        int TYPE_D = 26;
    }

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_DLG_AUTO_EXEC_VIEW".equals(action);
    }

    @Override
    public Class<ArrivalAutoExecData> getArgumentsClass() {
        return ArrivalAutoExecData.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable ArrivalAutoExecData extraData,
        @NonNull EventHolder holder) {
        if (extraData == null) {
            Logger2.warn(TAG, "createBehaviorFromList extraData is null");
            return null;
        }
        // Without order info the order type cannot be read, so no behaviour is reported.
        OrderInfo orderInfo = extraData.getOrderInfo();
        if (orderInfo == null) {
            Logger2.warn(TAG, "createBehaviorFromList orderInfo is null");
            return null;
        }
        int orderType = orderInfo.getOrderType();
        Logger2.debug(TAG, "createBehaviorFromList orderType is" + orderType);
        BehaviourParams behaviourParams;
        int type;
        // Order type 3 reports behaviour type 2 with mcc, order, product and coupon ids; every
        // other order type reports type 3 with only the mcc. For example, orderType 5 gives
        // Behaviour(3, JSON holding just the mcc).
        if (3 == orderType) {
            type = 2;
            behaviourParams = new BehaviourParams().setMcc(extraData.getMcc()).setOrderId(extraData.getTargetOrderId())
                .setPid(extraData.getTargetPid()).setCouponId(extraData.getTargetCouponId());
        } else {
            type = 3;
            behaviourParams = new BehaviourParams().setMcc(extraData.getMcc());
        }
        return new Behaviour(type, behaviourParams.toJson());
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable ArrivalAutoExecData extraData,
        @NonNull EventHolder holder, @NonNull ViewModelEx viewModelEx) {

        if (extraData == null) {
            return null;
        }
        // This is the dialog's type code, not the order type that buildBehaviour uses, so the two
        // methods can branch differently for the same data.
        int type = extraData.getType();
        Logger2.info(TAG, "getTarget->type:" + type);

        switch (type) {
            // Type 20 opens the home page in tryout mode without any ids.
            case ArrivalTypeCodes.TYPE_A:
                return HomeTarget.create().setTryout(true);
            case ArrivalTypeCodes.TYPE_B:
                // Type 22 books a single unit, passing the data's mcc as both the mcc and the
                // import mcc, with source "4" and the detail page requested; it also forwards the
                // need-start and back-to-list flags.
                return new OrderParams().setCount(1).setOrderType(OrderType.BOOK)
                    .setMcc(extraData.getMcc()).setPid(extraData.getTargetPid()).setFromWhere("4")
                    .setImportMcc(extraData.getMcc()).setChannel(extraData.getChannel())
                    .setCampaignId(extraData.getCampaignID()).setGotoDetail(true)
                        .setNeedStart(extraData.getNeedStart())
                    .setBackToProductList(extraData.getBackToProductList());
            // Type 24 opens home tab 504 and passes on its own type value (24) along with the
            // coupon, product and order ids.
            case ArrivalTypeCodes.TYPE_C:
                // 查询详情参数
                HomeTarget target = HomeTarget.create().setTab(504)
                    .setType(extraData.getType()).setTargetCouponId(extraData.getTargetCouponId())
                    .setTargetPid(extraData.getTargetPid()).setTargetOrderId(extraData.getTargetOrderId());
                return target;
            // Type 26 returns a pay query whose source is the name of the ARRIVAL_EXEC_NOTIFY enum
            // constant, not the constant itself.
            case ArrivalTypeCodes.TYPE_D:
                PayQueryParams params = new PayQueryParams();
                params.setFrom(PayAfterUseFrom.ARRIVAL_EXEC_NOTIFY.name());
                return params;
            default:
                return null;
        }
    }
}
