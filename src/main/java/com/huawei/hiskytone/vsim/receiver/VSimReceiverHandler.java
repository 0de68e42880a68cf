/*
 * Routes a VSim broadcast action to one of three handlers in a fixed order: operator-name changes
 * (DSDS slots, SPN updates, MTK service-provider updates), VSim status changes, and resident-PLMN
 * updates; any other action is ignored. Nothing runs if VSim is unsupported or the action is null.
 * EnvironmentChangeHelper reads each extra under a standard android.telephony key first and a
 * short fallback key second. It records the operator name per slot and, when the slot is the VSim
 * slot, caches the name and notifies NotifyHelper listeners with the built ServiceConfig.
 * BroadcastHelper resolves the action to use, unwrapping relayed intents, and forwards status
 * strings to the VSim API service.
 */
package com.huawei.hiskytone.vsim.receiver;

import android.content.Context;
import android.content.Intent;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.vsim.event.CountryFlow;
import com.huawei.hiskytone.vsim.event.OperatorNameFlow;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hms.network.networkkit.api.BundleModel;

/**
 * 接收vsim card state广播
 */
public class VSimReceiverHandler {
    private static final String TAG = "VSimReceiverHandler";

    /**
     * 处理网络相关的用户场景
     *
     * @param context 上下文
     * @param intent 广播数据
     * @param action 广播消息
     */
    static void handleBroadcastLogic(Context context, Intent intent, String action) {
        Logger.info(TAG, "handleBroadcastLogic");
        // The guard keeps the extras from being turned into a map unless debug logging is on.
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG,
                "handleBroadcastLogic: action" + action
                    + "  " + BundleUtils.toMap(intent.getExtras()));
        }

        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger.info(TAG, "handleBroadcastLogic: UnSupportVSim ignores");
            return;
        }

        // A null action comes from getBroadcastAction when the intent was null or a relay intent
        // had no inner action.
        if (action == null) {
            return;
        }

        // Each handler returns true once it has taken the action, so the first match ends the
        // chain; the result of handleResidentPlmn, the last step, is not used.
        if (handleSlotNetworkUpdate(intent, action)) {
            return;
        }

        if (handleVsimStatus(intent, action)) {
            return;
        }

        handleResidentPlmn(intent, action);
    }

    private static boolean handleSlotNetworkUpdate(Intent intent, String action) {
        if (EnvironmentChangeHelper.isOperatorChangeAction(action)) {
            Logger.debug(TAG, "slot network update broadcast.");
            EnvironmentChangeHelper.handleOperatorNameChanged(intent);
            return true;
        }
        return false;
    }

    private static boolean handleResidentPlmn(Intent intent, String action) {
        if (action.equals("com.huawei.vsim.action.SIM_RESIDENT_PLMN")) {
            Logger.debug(TAG, "resident network broadcast.");
            EnvironmentChangeHelper.handleResidentPlmn(intent);
            return true;
        }
        return false;
    }

    private static boolean handleVsimStatus(Intent intent, String action) {
        if (action.equals("com.huawei.vsim.action.VSIM_STATUS_CHANGED")) {
            BroadcastHelper.updateVsimStatus(intent);
            return true;
        }
        return false;
    }

    private static class EnvironmentChangeHelper {
        private static final String TAG = "VSimServiceImpl-EnvironmentChangeHelper";

        private static final int INVALID_SLOT_ID = -1;

        /**
         * Keys are tried in order, and the first key present in the bundle decides the result
         * through ClassCastUtils.cast, so later keys are not checked once one is found; null is
         * returned when no key is present.
         */
        private static <T> T getExtra(Intent intent, Class<T> cls, String... keys) {
            BundleModel bundle = new BundleModel(intent.getExtras());
            for (String key : keys) {
                if (bundle.getBundle().containsKey(key)) {
                    // 获取元素后解析为对应类型
                    return ClassCastUtils.cast(bundle.getBundle().get(key), cls);
                }
            }
            return null;
        }

        private static String getPlmn(Intent intent) {
            String[] keys = {"android.telephony.extra.PLMN",
                    "plmn"};
            return EnvironmentChangeHelper.getExtra(intent, String.class, keys);
        }

        private static int getSlotId(Intent intent) {
            String[] keys = {"android.telephony.extra.SLOT_INDEX",
                    ApInterface.KEY_SLOT_ID};
            Integer slotId = EnvironmentChangeHelper.getExtra(intent, Integer.class, keys);
            // A missing slot extra gives -1, which handleOperatorNameChanged rejects as a bad
            // slotId.
            return BoxingUtils.unboxIntOrDefault(slotId, INVALID_SLOT_ID);
        }

        private static boolean getShowPlmn(Intent intent) {
            String[] keys = {"android.telephony.extra.SHOW_PLMN",
                    "showPlmn"};
            Boolean showPlmn = EnvironmentChangeHelper
                    .getExtra(intent, Boolean.class, keys);
            // A missing flag counts as false, which makes handleOperatorNameChanged return at its
            // first check.
            return BoxingUtils.unboxBooleanOrDefault(showPlmn, false);
        }

        /**
         * Returns null at every early exit and the builder only after notifying;
         * handleSlotNetworkUpdate discards the return value.
         */
        static ServiceConfig.ServiceConfigBuilder handleOperatorNameChanged(
                Intent intent) {
            String plmn = getPlmn(intent);
            boolean showPlmn = getShowPlmn(intent);
            int slotId = getSlotId(intent);
            Logger.debug(TAG,
                    "OperatorNameChanged: slotId =" + slotId
                            + ", show plmn= " + showPlmn
                            + ", plmn =" + plmn);
            if (!showPlmn) {
                return null;
            }
            if (slotId < 0) {
                Logger.error(TAG, "bad slotId");
                return null;
            }
            // The literal text "null" is rejected along with null and empty values.
            if (StringUtils3.isEmpty(plmn) || "null".equals(plmn)) {
                Logger.error(TAG, "bad display plmn");
                return null;
            }
            // 记录卡槽的运营商名称
            OperatorNameFlow.setOperatorName(slotId, plmn);

            if (slotId != VSimManager2.getVSimInitService().getVSimSlotId()) {
                Logger.info(TAG, "NOT VSim operator name changed");
                return null;
            }
            Logger.debug(TAG, "VSim operator name changed");
            OperatorNameFlow.setCacheName(plmn);
            ServiceConfig.ServiceConfigBuilder config = OperatorNameFlow.getCache();
            // When OperatorNameFlow has no cached config, no notification is sent.
            if (config == null) {
                return null;
            }
            //取到运营商名字后通知变更
            NotifyHelper.getInstance().notifyVSimInfoChanged(config.build());
            return config;
        }

        static void handleResidentPlmn(Intent intent) {
            // 校验PLMN
            String plmn = intent.getStringExtra("resident");
            // The resident PLMN only decides whether to continue; updateCountryInfo takes no
            // argument, so the value itself is not passed on.
            if (!PlmnUtils.isValidPlmn(plmn)) {
                Logger.warn(TAG, "plmn illegal, ignore.");
                return;
            }
            CountryFlow.updateCountryInfo();
        }

        /**
         * All four branches return true and lead to the same handler; they differ only in their
         * log text for the SUB1 slot, the SUB2 slot, the SPN actions under either name, and the
         * MTK service-provider action.
         */
        static boolean isOperatorChangeAction(String action) {
            if (action.equals("android.intent.action.ACTION_DSDS_SUB1_OPERATOR_CHANGED")) {
                Logger.debug(TAG, "slot 1 operator name change");
                return true;
            } else if (action.equals("android.intent.action.ACTION_DSDS_SUB2_OPERATOR_CHANGED")) {
                Logger.debug(TAG, "slot 2 operator name change");
                return true;
            } else if (action.equals("android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM")
                    || action.equals("com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM")) {
                Logger.debug(TAG, "slot 3 operator name change");
                return true;
            } else if (action.equals("android.telephony.action.SERVICE_PROVIDERS_UPDATED")) {
                Logger.debug(TAG, "MTK operator name change");
                return true;
            }
            return false;
        }
    }

    public static class BroadcastHelper {
        private static final String TAG = "VSimServiceImpl-BroadcastHelper";

        static void updateVsimStatus(Intent intent) {
            // A missing VsimStatus extra gives null, which is passed on unchecked.
            String status = intent.getStringExtra("VsimStatus");
            VSimManager2.getVSimApiService().handleVSimStatus(status);
        }

        static String getBroadcastAction(Intent intent) {
            Logger.debug(TAG, "handleBroadcast()");
            if (intent == null) {
                Logger.error(TAG, "intent is null.");
                return null;
            }
            String broadcastAction = intent.getAction();
            // A relay intent carries the real action in its vsim_relay_action extra; for example,
            // a relay whose extra is SIM_RESIDENT_PLMN is handled as a resident-PLMN broadcast.
            if ("com.huawei.vsim.action.VSIM_RELAY_SYS_INFO".equals(broadcastAction)) {
                Logger.debug(TAG, "vsim relay broadcast");
                broadcastAction = intent.getStringExtra("vsim_relay_action");
            }
            // A null action is only logged here and still returned; handleBroadcastLogic is what
            // drops it.
            if (broadcastAction == null) {
                Logger.error(TAG, "action is null");
            }
            return broadcastAction;
        }

    }
}
