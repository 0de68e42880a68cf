/*
 * Handles the preset master card dialog action. buildBehaviour reports behaviour type 1 with mcc
 * and target ids for any non-null data. createTarget maps type codes 1 to 5 to a target, and
 * before returning it stores a matching enable-vsim reason through SkytoneSpManager. Types 4 and 5
 * hand off to buildPresetTarget, which checks network connectivity at call time to choose between
 * an order and an offline product page on home. Unknown types return null and store no reason.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hms.network.networkkit.api.BehaviourParams;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ProductJumpParams;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.OrderParams;

/**
 * 预置主卡弹框拉起时的跳转选择器
 *
 */
@HubService(group = TargetSelector.class)
public class LeftTimeCloseMgr implements TargetSelector<ProductJumpParams> {
    /**
     * The tag text does not match the class name, so log searches must use this string.
     */
    private static final String TAG = "NewUserTargetGetter";

    /**
     * Type codes 1 to 5; each known code stores its own reason before the target is built.
     */
    private interface TypeCodes {
        int TYPE_A = 1;
        int TYPE_B = 2;
        int TYPE_C = 3;
        int TYPE_D = 4;
        int TYPE_E = 5;
    }

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_DLG_PRESET_MASTER_VIEW".equals(action);
    }

    @Override
    public Class<ProductJumpParams> getArgumentsClass() {
        return ProductJumpParams.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable ProductJumpParams extraData,
        @NonNull EventHolder holder) {
        if (extraData == null) {
            Logger2.warn(TAG, "createBehaviorFromList extraData is null.");
            return null;
        }
        // The type code is not included, so every dialog type reports the same fields.
        BehaviourParams params = new BehaviourParams().setMcc(extraData.getMcc())
            .setOrderId(extraData.getTargetOrderId()).setPid(extraData.getTargetPid())
            .setCouponId(extraData.getTargetCouponId());
        return new Behaviour(1, params.toJson());
    }

    /**
     * Shared by every known branch of createTarget, and it is called before that branch builds its
     * target.
     */
    private void saveEnableVsimReason(int type) {
        SkytoneSpManager.setEnablevsimReason(type);
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable ProductJumpParams extraData,
        @NonNull EventHolder holder, @NonNull ViewModelEx viewModelEx) {
        if (extraData == null) {
            Logger2.warn(TAG, "getTarget extraData is null.");
            return null;
        }
        int type = extraData.getType();
        Logger2.debug(TAG, "action:" + action + "\textraData" + extraData + "\ttype" + type);
        // Reasons stored per type are 1→102, 2→100, 3→101, 4→103 and 5→104.
        switch (type) {
            case TypeCodes.TYPE_A:
                saveEnableVsimReason(102);
                // Type 1 opens home tab 111 and passes only the type, with no ids.
                HomeTarget target = HomeTarget.create()
                    .setTab(111)
                    .setType(type);
                return target;
            // Type 2 opens home tab 504 with the coupon id but without the mcc.
            case TypeCodes.TYPE_B:
                saveEnableVsimReason(100);
                HomeTarget target2 = HomeTarget.create()
                    .setTab(504)
                    .setType(type)
                    .setTargetCouponId(extraData.getTargetCouponId());
                return target2;
            // Type 3 differs from type 2 only by also passing the mcc, and it stores a different
            // reason code.
            case TypeCodes.TYPE_C:
                saveEnableVsimReason(101);
                HomeTarget target3 = HomeTarget.create()
                    .setTab(504)
                    .setMcc(extraData.getMcc())
                    .setType(type)
                    .setTargetCouponId(extraData.getTargetCouponId());
                return target3;
            // Types 4 and 5 build identical targets and differ only in the reason code they store.
            case TypeCodes.TYPE_D:
                saveEnableVsimReason(103);
                return buildPresetTarget(extraData);
            case TypeCodes.TYPE_E:
                saveEnableVsimReason(104);
                return buildPresetTarget(extraData);
            default:
                return null;
        }
    }

    /**
     * 构造订单参数
     *
     * @param extraData {@link ProductJumpParams}
     * @return {@link HomeTarget}/{@link ol1}
     */
    private Object buildPresetTarget(@Nullable ProductJumpParams extraData) {
        if (extraData == null) {
            return null;
        }
        // Connectivity is read when the target is built. When online, the result books one unit
        // from source "4" with the mcc reused as the import mcc. When offline, the result is home
        // tab 109 sub-tab 1 carrying channel, campaign, product id and the back-to-list flag.
        boolean isNetWorkConnected = NetworkUtils2
            .isNetworkConnected(ApplicationContextHolder.getContext());
        if (isNetWorkConnected) {
            return new OrderParams().setCount(1).setOrderType(OrderType.BOOK)
                .setMcc(extraData.getMcc()).setPid(extraData.getTargetPid()).setFromWhere("4")
                .setImportMcc(extraData.getMcc()).setChannel(extraData.getChannel())
                .setCampaignId(extraData.getCampaignID()).setGotoDetail(true)
                    .setBackToProductList(extraData.getBackToProductList());
        } else {
            return HomeTarget.create().setTab(109).setSubTab(1).setChannel(extraData.getChannel())
                .setCampaignId(extraData.getCampaignID()).setPid(extraData.getTargetPid())
                .setBackToProductList(extraData.getBackToProductList());
        }
    }
}
