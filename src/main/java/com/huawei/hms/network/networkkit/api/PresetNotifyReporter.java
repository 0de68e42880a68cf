/*
 * Builds a PresetMasterLog for a notification event and sends it through EventDispatcher.
 * reportNotify first parses the extras as ProductOrderParams and tries SmartNotifyExtraData only
 * when that parse yields null, so at most one log goes out per call. Both paths create the log
 * through AppLogManager, fill it with fillPresetLog and dispatch the bundled log as event 76.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Build;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.model.bo.entrance.extra.SmartNotifyExtraData;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.PresetMasterLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.PresetNotifyType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主卡统计信息上报处理
 */
public class PresetNotifyReporter {
    private static final String TAG = "NotifyReport";


    /**
     * Maps types 2 to 5 onto PresetNotifyType values and any other type onto DEFAULT, then writes
     * a JSON param. mcc is always written, couponid only for types 2 and 3, and pid only for types
     * 4 and 5. Example: type 4, mcc "m", pid "p1" gives {"mcc":"m","pid":"p1"}.
     */
    private static void fillPresetLog(PresetMasterLog presetMasterLog, int type, String mcc, String couponId, String pid, String eventId) {
        presetMasterLog.setNetworkType(NetworkType.getType(AppLogManager.get().getLogLevel()));
        PresetNotifyType presetNotifyType;
        switch(type) {
            case 2:
                presetNotifyType = PresetNotifyType.AVAILABLE_SERVICE_NO_COUPON;
                break;
            case 3:
                presetNotifyType = PresetNotifyType.EXPERIENCE_COUPON;
                break;
            case 4:
                presetNotifyType = PresetNotifyType.RECOMMEND_PRODUCT;
                break;
            case 5:
                presetNotifyType = PresetNotifyType.TRYOUT_PRODUCT;
                break;
            default:
                presetNotifyType = PresetNotifyType.DEFAULT;
        }
        // DEFAULT also covers types such as 0 or 1, which then get only the mcc key.
        presetMasterLog.setPresetNotifyType(presetNotifyType);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mcc", mcc);
            if (presetNotifyType == PresetNotifyType.AVAILABLE_SERVICE_NO_COUPON || presetNotifyType == PresetNotifyType.EXPERIENCE_COUPON) {
                jsonObject.put("couponid", couponId);
            } else if (presetNotifyType == PresetNotifyType.RECOMMEND_PRODUCT || presetNotifyType == PresetNotifyType.TRYOUT_PRODUCT) {
                jsonObject.put("pid", pid);
            }
        } catch (JSONException e) {
            // The exception is only logged; keys put before the failure still go into the param.
            Logger2.error(TAG, "PresetMasterOpt generateReport to JSONObject failed for JSONException");
        }

        presetMasterLog.setParam(jsonObject.toString());
        // The Android version is stored as the SDK_INT number, not a release name.
        presetMasterLog.setAndroidVer(Build.VERSION.SDK_INT);
        presetMasterLog.setEventId(eventId);
    }

    /**
     * 主卡prompt统计上报
     *
     * @param eventHolder eventHolder
     */
    public static void reportNotify(EventHolder eventHolder) {
        // 优先判断预置数据
        if (!reportPresetNotify(BundleParser.parse(eventHolder.getExtras(), ProductOrderParams.class))) {
            // 判断自制数据
            reportSmartNotify(BundleParser.parse(eventHolder.getExtras(), SmartNotifyExtraData.class));
        }
    }

    /**
     * Unlike reportPresetNotify, this path also requires privacy agreement and the background
     * service switch.
     */
    private static void reportSmartNotify(SmartNotifyExtraData extraData) {
        // Returns without reporting when privacy is not agreed or the background switch is off, or
        // when there is no data.
        if (!PrivacyAgreementChecker.isPrivacyAgreed() || !SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE) || extraData == null) {
            return;
        }
        // 日志字段赋值
        PresetMasterLog presetMasterLog = (PresetMasterLog) AppLogManager.get().createLog2(LogType.PresetMasterLog);
        fillPresetLog(presetMasterLog, extraData.getType(), extraData.getMcc(), extraData.getTargetCouponId(), extraData.getTargetPid(), extraData.getAlertEventId());
        EventDispatcher.getInstance().notifyEvent(76, AppLogManager.get().buildBundle(presetMasterLog));
    }


    /**
     * Returning true tells reportNotify to skip the smart path; only a null parse result returns
     * false.
     */
    private static boolean reportPresetNotify(ProductOrderParams productOrderParams) {
        if (productOrderParams == null) {
            return false;
        }
        // 日志字段赋值
        PresetMasterLog presetMasterLog = (PresetMasterLog) AppLogManager.get().createLog2(LogType.PresetMasterLog);
        fillPresetLog(presetMasterLog, productOrderParams.getType(), productOrderParams.getMcc(), productOrderParams.getTargetCouponId(), productOrderParams.getTargetPid(), productOrderParams.getAlertEventId());
        EventDispatcher.getInstance().notifyEvent(76, AppLogManager.get().buildBundle(presetMasterLog));
        return true;
    }
}
