/*
 * Handles the smart-notify dialog action and is registered with ServiceHub in the TargetSelector
 * group. buildBehaviour maps the notify type to a numeric action code plus JSON parameters.
 * createTarget maps the same type to a page to open, and for most types it first records an action
 * code through SkytoneSpManager. For some types, whether the device is online decides between an
 * order or main-page screen and a home tab.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.model.bo.entrance.extra.SmartNotifyExtraData;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = TargetSelector.class)
public class SmartNotifyTargetSelector implements TargetSelector<SmartNotifyExtraData> {
    private static final String TAG = "SmartNotifyTargetSelector";

    /**
     * Notify type values read from getType. Type 85 is handled only by createTarget; every type
     * not listed in buildBehaviour falls to its default branch.
     */
    public interface NotifyType2 {
        int TYPE_40 = 40;
        int TYPE_41 = 41;
        int TYPE_42 = 42;
        int TYPE_43 = 43;
        int TYPE_44 = 44;
        int TYPE_105 = 105;
        int TYPE_108 = 108;
        int TYPE_109 = 109;
        int TYPE_110 = 110;
        int TYPE_85 = 85;
    }

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_DLG_SMART_NOTIFY_VIEW".equals(action);
    }

    @Override
    public Class<SmartNotifyExtraData> getArgumentsClass() {
        return SmartNotifyExtraData.class;
    }

    @Override
    public Behaviour buildBehaviour(final @Nullable SmartNotifyExtraData extra, @NonNull final EventHolder eventHolder) {
        // A missing extra is logged and yields no behaviour.
        if (extra == null) {
            Logger2.warn(TAG, "createBehaviorFromList extraData is null");
            return null;
        }
        int action;
        BehaviourParams params;
        // The mappings are 110 to 28 and 108 to 29, both carrying mcc, pid and campaign id. Types
        // 105 and 42 map to 5 and also carry the try type as the string form of getIsTry.
        switch (extra.getType()) {
            case NotifyType2.TYPE_110:
                action = 28;
                params = new BehaviourParams()
                    .setMcc(extra.getMcc())
                    .setPid(extra.getTargetPid())
                    .setCampaignId(extra.getCampaignID());
                break;

            case NotifyType2.TYPE_108:
                action = 29;
                params = new BehaviourParams()
                    .setMcc(extra.getMcc())
                    .setPid(extra.getTargetPid())
                    .setCampaignId(extra.getCampaignID());
                break;

            case NotifyType2.TYPE_105:
            case NotifyType2.TYPE_42:
                action = 5;
                params = new BehaviourParams()
                        .setMcc(extra.getMcc())
                        .setPid(extra.getTargetPid())
                        .setTryType(String.valueOf(extra.getIsTry()))
                        .setCampaignId(extra.getCampaignID());
               break;

            // All other types, including 40, 41, 43, 44, 85 and 109, get action 4 with order and
            // coupon ids instead of a campaign id.
            default:
                action = 4;
                params = new BehaviourParams()
                    .setMcc(extra.getMcc())
                    .setOrderId(extra.getTargetOrderId())
                    .setPid(extra.getTargetPid())
                    .setCouponId(extra.getTargetCouponId());
                break;
        }
        return new Behaviour(action, params.toJson());
    }

    @Override
    public Object createTarget(@NonNull final String action, final @Nullable SmartNotifyExtraData extra,
                    @NonNull final EventHolder eventHolder,
                    @NonNull final ViewModelEx vm) {
        // Unlike buildBehaviour, a null extra returns null here without logging.
        if (extra == null) {
            return null;
        }
        int actionCode;
        switch (extra.getType()) {
            case SmartNotifyTargetSelector.NotifyType2.TYPE_85:
                // Type 85 opens home with the dialog flag set and records no action code.
                return HomeTarget.create().setShowDialog(true);

            case NotifyType2.TYPE_105:
            case NotifyType2.TYPE_42:
            case NotifyType2.TYPE_108:
            case NotifyType2.TYPE_110:
                // The code 123 is recorded before the network check, so it is stored whether the
                // device is online or not.
                actionCode = 123;
                reportAction(actionCode);
                if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    // Online: a single BOOK order with fromWhere "4", the mcc used as both mcc and
                    // import mcc, and goto-detail set.
                    return new OrderParams().setCount(1)
                        .setOrderType(OrderType.BOOK)
                        .setMcc(extra.getMcc())
                        .setPid(extra.getTargetPid())
                        .setFromWhere("4")
                        .setImportMcc(extra.getMcc())
                        .setChannel(extra.getChannel())
                        .setCampaignId(extra.getCampaignID())
                        .setGotoDetail(true)
                        .setNeedStart(extra.getNeedStart())
                        .setBackToProductList(extra.getBackToProductList());
                } else {
                    // Offline: home tab 109, sub tab 1, carrying the same channel, campaign, pid
                    // and navigation flags.
                    return HomeTarget.create().setTab(109).setSubTab(1)
                        .setChannel(extra.getChannel())
                        .setCampaignId(extra.getCampaignID())
                        .setPid(extra.getTargetPid())
                        .setNeedStart(extra.getNeedStart())
                        .setBackToProductList(extra.getBackToProductList());
                }

            case NotifyType2.TYPE_40:
                // Type 40 records 120 and opens tab 504 with the notify type, coupon, pid and
                // order ids.
                actionCode = 120;
                reportAction(actionCode);
                return HomeTarget.create().setTab(504)
                        .setNotifyType(extra.getType())
                        .setTargetCouponId(extra.getTargetCouponId())
                        .setTargetPid(extra.getTargetPid())
                        .setOrderId(extra.getTargetOrderId());

            case NotifyType2.TYPE_43:
            case NotifyType2.TYPE_44:
            case NotifyType2.TYPE_109:
                // Types 43, 44 and 109 record 121. They open the main page when online, and home
                // tab 109, sub tab 0 when offline.
                actionCode = 121;
                reportAction(actionCode);
                if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    return new MainPageParams();
                }
                return HomeTarget.create().setSubTab(0).setTab(109);

            case NotifyType2.TYPE_41:
                // Type 41 records 122 and opens tab 111.
                actionCode = 122;
                reportAction(actionCode);
                return HomeTarget.create().setTab(111);

            // Any other type records nothing and returns null.
            default:
                break;
        }
        return null;
    }

    /**
     * Stores the code through SkytoneSpManager.setEnablevsimReason; the value each branch passes
     * is the only thing that differs.
     */
    private void reportAction(int action) {
        SkytoneSpManager.setEnablevsimReason(action);
    }
}
