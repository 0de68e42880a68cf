/*
 * Base for behaviour operations that turn a SafeBundle of report data into the JSON parameters of
 * a behaviour log. Subclasses implement buildBehaviourInfo and choose one of the protected
 * builders, each of which reads bundle keys with empty-string defaults and feeds them to a
 * BehaviourFromParam. Some builders also query VSimManager2: the country builder looks up scene
 * data for a type, and the notify builder reads the current VSim profile. parseOrderInfo turns an
 * order JSON string into an OrderInfo, falling back to an empty one.
 */
package com.huawei.hiskytone.components.behaviour;

import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.operate.BehaviourInfo;
import com.huawei.hiskytone.contants.OrderInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class Base operate.
 */
public abstract class BaseOperate {
    /**
     * The interface Product type.
     */
    interface ProductType {
    }

    /**
     * The interface Report type.
     */
    interface ReportType {
    }

    /**
     * 创建 BehaviourInfo
     *
     * @param data 参数
     * @return BehaviourInfo
     */
    public abstract BehaviourInfo buildBehaviourInfo(SafeBundle data);

    /**
     * buildMccParam
     *
     * @param data 数据
     * @return jsonObject
     */
    protected JSONObject buildMccParam(SafeBundle data) {
        // Missing "mcc" gives "", so the key is still written, just empty.
        return new BehaviourFromParam().setMcc(data.getString("mcc", "")).toJson();
    }

    /**
     * buildCountryParam
     *
     * @param data 数据
     * @return jsonObject
     */
    protected JSONObject buildCountryParam(SafeBundle data) {
        String pid = data.getString("pid", "");
        // The looked-up country code is used only for the scene-data query; the JSON takes
        // "countrycode" alone, with an empty default.
        String coutryCode = data.getString("countrycode", data.getString("coutrycode", ""));
        // The lookup uses "countrycode", the same key as the JSON below, and falls back to
        // "coutrycode".
        IntelliScenePopedData dataParams =
                VSimManager2.getApi().getIntelliScenePopedData(pid, coutryCode);
        // Without scene data for the pid and country, the type falls back to 1.
        int type = dataParams != null ? dataParams.getType()
                : 1;

        return new BehaviourFromParam()
                .setCountryCode(data.getString("countrycode", ""))
                .setType(String.valueOf(type))
                .setPid(data.getString("pid", "")).toJson();
    }

    /**
     * buildTargetOrderParam
     *
     * @param data 数据
     * @return jsonObject
     */
    protected JSONObject buildTargetOrderParam(SafeBundle data) {
        // The target_* bundle keys fill the plain order, pid and coupon fields of the JSON.
        return new BehaviourFromParam()
                .setMcc(data.getString("mcc", ""))
                .setOrderId(data.getString("target_orderid", ""))
                .setPid(data.getString("target_pid", ""))
                .setCouponId(data.getString("target_couponid", ""))
                .setFromSkytoneStatus(data.getString("fromSkytoneStatus", "")).toJson();
    }

    /**
     * buildCampaignParam
     *
     * @param data 数据
     * @return jsonObject
     */
    protected JSONObject buildCampaignParam(SafeBundle data) {
        // campaignId is read without a default; if it is absent, the value is null and toJson
        // leaves the key out.
        return new BehaviourFromParam().setMcc(data.getString("mcc", ""))
                .setPid(data.getString("target_pid", ""))
                .setCampaignId(data.getString("campaignId")).toJson();
    }

    /**
     * buildNotifyParam
     *
     * @param data               SafeBundle
     * @param operateServiceType operateServiceType
     * @return jsonObject
     */
    protected JSONObject buildNotifyParam(SafeBundle data, int operateServiceType) {
        Logger.debug("BaseOperate", "getNotifyBehaviourParam start ");
        // Service types 19 and 21 report only the mcc; every other type needs the current VSim
        // subscription and profile.
        if ((operateServiceType == 19)
                || (operateServiceType == 21)) {
            return new BehaviourFromParam().setMcc(data.getString("mcc", "")).toJson();
        } else {
            VsimSubscription vSimInfo = VSimManager2.getApi().getVSimInfo();
            // Without a subscription or a profile the method returns null instead of a partial
            // JSON.
            if (vSimInfo == null) {
                Logger.error("BaseOperate", "getNotifyBehaviourParam vSimInfo is null");
                return null;
            }

            VsimProfile mSlaveInfo = vSimInfo.getVsimProfile();
            if (mSlaveInfo == null) {
                Logger.error("BaseOperate", "getNotifyBehaviourParam mSlaveInfo is null");
                return null;
            }

            String orderId = mSlaveInfo.getOrderId();
            int slotType = mSlaveInfo.getOrderType();
            String pid = mSlaveInfo.getPid();
            String couponId = mSlaveInfo.getCouponId();
            // The profile's order type is reported as a product type, e.g. order type 5 maps to
            // type "2".
            int type = mapSlotType(slotType);
            return new BehaviourFromParam().setMcc(data.getString("mcc", ""))
                    .setType(String.valueOf(type))
                    .setOrderId(orderId)
                    .setPid(pid)
                    .setCouponId(couponId).toJson();
        }
    }

    /**
     * mapSlotType
     *
     * @param slotType Slot Type
     * @return map slot type value
     */
    private int mapSlotType(int slotType) {
        // Order types 1, 2, 4 and 6 map to 1, type 5 to 2 and type 7 to 3; any other value,
        // including 0 or a negative one, maps to 0.
        int productType;
        if (slotType == 1
                || slotType == 2
                || slotType == 4
                || slotType == 6) {
            productType = 1;
        } else if (slotType == 5) {
            productType = 2;
        } else if (slotType == 7) {
            productType = 3;
        } else {
            productType = 0;
        }
        return productType;
    }

    /**
     * parseOrderInfo
     *
     * @param orderObj orderObj
     * @return orderInfo
     */
    protected OrderInfo parseOrderInfo(String orderObj) {
        OrderInfo orderInfo = new OrderInfo();
        Logger.debug("BaseOperate", "getOrderInfo info is " + orderObj);
        // An empty or null string gives a new OrderInfo rather than null, so callers never need a
        // null check.
        if (TextUtils.isEmpty(orderObj)) {
            return orderInfo;
        }

        try {
            JSONObject orderObject = new JSONObject(orderObj);
            orderInfo = OrderInfo.fromJson(orderObject);
        } catch (JSONException e) {
            Logger.error("BaseOperate", "getOrderInfo orderInfo is not JSONObject");
        }
        return orderInfo;
    }

    /**
     * buildMccCampaignParam
     *
     * @param data 数据
     * @return jsonObject
     */
    protected JSONObject buildMccCampaignParam(SafeBundle data) {
        // Same fields as buildCampaignParam except target_pid; a missing campaignId is left out of
        // the JSON.
        return new BehaviourFromParam().setMcc(data.getString("mcc", "")).setCampaignId(data.getString("campaignId")).toJson();
    }
}
