/*
 * Handles the notify-order action for notification clicks. buildBehaviour maps the notification
 * type to an operate type. Types 85 and 86 report only the mcc; every other type adds order
 * details from the current vSIM subscription profile fetched through VSimManager2, with
 * mapOrderTypeToCode turning the profile's order type into a reported code. createTarget maps the
 * same notification type codes to a country page, home, order or order-query target. The two
 * methods are independent and keep no state between calls.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hms.network.networkkit.api.BehaviourParams;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.OrderParams2;
import com.huawei.hms.network.networkkit.api.OrderQueryParams;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hiskytone.model.bo.entrance.extra.SmartNotifyExtraData;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;

/**
 * 按照点击相应通知栏进行页面跳转
 *
 */
@HubService(group = TargetSelector.class)
public class NotificationTargetSelector implements TargetSelector<SmartNotifyExtraData> {
    private static final String TAG = "NotificationTargetSelector";

    /**
     * Source tag passed to both OrderQueryParams targets, which differ only in the boolean flag.
     */
    private static final String JUMP_FROM_NOTIFY = "jump_from_notify";

    /**
     * Notification codes shared by both methods; only 81, 83, 84, 85 and 86 have an operate type
     * in buildBehaviour.
     */
    private interface NotifyTypeCodes {
        int TYPE_A = 81;
        int TYPE_B = 83;
        int TYPE_C = 84;
        int TYPE_D = 85;
        int TYPE_E = 86;
        int TYPE_F = 88;
        int TYPE_G = 111;
        int TYPE_H = 112;
        int TYPE_I = 113;
        int TYPE_J = 114;
        int TYPE_K = 115;
    }

    /**
     * Order types read from the vSIM profile; 3 has no entry, so mapOrderTypeToCode sends it to
     * the default.
     */
    private interface OrderTypeCodes {
        int TYPE_A = 0;
        int TYPE_B = 1;
        int TYPE_C = 2;
        int TYPE_D = 4;
        int TYPE_E = 5;
        int TYPE_F = 6;
        int TYPE_G = 7;
    }

    /**
     * Codes written as a string into the behaviour's type field.
     */
    private interface VsimTypeCodes {
        int TYPE_A = 0;
        int TYPE_B = 1;
        int TYPE_C = 2;
        int TYPE_D = 3;
    }

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW".equals(action);
    }

    @Override
    public Class<SmartNotifyExtraData> getArgumentsClass() {
        return SmartNotifyExtraData.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable SmartNotifyExtraData extraData,
        @NonNull EventHolder holder) {
        if (extraData == null) {
            return null;
        }
        int type = extraData.getType();
        Logger2.info(TAG, "addBehaviourFrom type = " + type);
        // Types without a case, such as 88 or 111 to 115, keep -1 and still go on to the vSIM
        // lookup below. If a profile exists, they produce a Behaviour with operate type -1.
        int operateType = -1;
        switch (type) {
            case NotifyTypeCodes.TYPE_A:
                operateType = 13;
                break;
            case NotifyTypeCodes.TYPE_B:
                operateType = 15;
                break;
            case NotifyTypeCodes.TYPE_C:
                operateType = 20;
                break;
            case NotifyTypeCodes.TYPE_D:
                operateType = 19;
                break;
            case NotifyTypeCodes.TYPE_E:
                operateType = 21;
                break;
            default:
                break;
        }

        // Only types 85 and 86 reach this branch, and it skips the vSIM lookup.
        if (operateType == 19 || operateType == 21) {
            // 这两类只上报mcc，不需要vSIM信息
            BehaviourParams params = new BehaviourParams().setMcc(extraData.getMcc());
            return new Behaviour(operateType, params.toJson());
        }

        // Every other type depends on a current subscription and its profile; if either is null,
        // no behaviour is reported at all.
        VsimSubscription vsimInfo = VSimManager2.getApi().getVsimSubscription();
        if (vsimInfo == null) {
            Logger2.error(TAG, "createBehaviorFromList vSimInfo is null");
            return null;
        }
        VsimProfile privInfo = vsimInfo.getVsimProfile();
        if (privInfo == null) {
            Logger2.error(TAG, "createBehaviorFromList mSlaveInfo is null");
            return null;
        }
        String orderId = privInfo.getOrderId();
        int orderType = privInfo.getOrderType();
        String pid = privInfo.getPid();
        String couponId = privInfo.getCouponId();
        // For example, a profile order type of 5 is reported as type "2", and 0 or 3 is reported
        // as "0".
        BehaviourParams params = new BehaviourParams().setMcc(extraData.getMcc())
            .setType(String.valueOf(mapOrderTypeToCode(orderType)))
            .setOrderId(orderId).setPid(pid).setCouponId(couponId);

        return new Behaviour(operateType, params.toJson());
    }

    /**
     * Order types 1, 2, 4 and 6 give 1, 5 gives 2 and 7 gives 3. Anything else, including 0, 3 and
     * negative values, gives 0.
     */
    private int mapOrderTypeToCode(int orderType) {
        switch (orderType) {
            case OrderTypeCodes.TYPE_B:
            case OrderTypeCodes.TYPE_C:
            case OrderTypeCodes.TYPE_D:
            case OrderTypeCodes.TYPE_F:
                return VsimTypeCodes.TYPE_B;
            case OrderTypeCodes.TYPE_E:
                return VsimTypeCodes.TYPE_C;
            case OrderTypeCodes.TYPE_G:
                return VsimTypeCodes.TYPE_D;
            default:
                return VsimTypeCodes.TYPE_A;
        }
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable SmartNotifyExtraData extraData,
        @NonNull EventHolder holder, @NonNull ViewModelEx viewModelEx) {
        if (extraData == null) {
            return null;
        }
        final int type = extraData.getType();
        switch (type) {
            case NotifyTypeCodes.TYPE_A:
                String targetMcc = extraData.getMcc();
                // An mcc judged empty by StringUtils3.isEmpty falls back to the home target instead of a country
                // page.
                if (StringUtils3.isEmpty(targetMcc)) {
                    return HomeTarget.create();
                }
                MainPageParams params = new MainPageParams().setMcc(targetMcc);
                return params;
            // Types 83, 84, 85, 86 and 88 all open home in tryout mode.
            case NotifyTypeCodes.TYPE_B:
            case NotifyTypeCodes.TYPE_C:
            case NotifyTypeCodes.TYPE_D:
            case NotifyTypeCodes.TYPE_E:
            case NotifyTypeCodes.TYPE_F:
                HomeTarget target0 = HomeTarget.create().setTryout(true);
                return target0;
            // Types 111 and 114 open the plain home page.
            case NotifyTypeCodes.TYPE_G:
            case NotifyTypeCodes.TYPE_J:
                HomeTarget target = HomeTarget.create();
                return target;
            // Type 112 opens the order flow with source 1.
            case NotifyTypeCodes.TYPE_H:
                return new OrderParams2().setFromWhere(1);
            // Types 113 and 115 both open an order query tagged with the same source; only 113
            // also asks for the accelerate query.
            case NotifyTypeCodes.TYPE_I:
                return new OrderQueryParams().setNeedQueryAccelerate(true)
                    .setFrom(JUMP_FROM_NOTIFY);
            case NotifyTypeCodes.TYPE_K:
                return new OrderQueryParams().setNeedQueryAccelerate(false).setFrom(JUMP_FROM_NOTIFY);
            // Any other type, including codes that buildBehaviour accepts, yields no target.
            default:
                return null;
        }
    }
}
