package com.huawei.skytone.support.data.model.network;

import com.google.gson.JsonElement;
import com.google.gson.a;
import com.google.gson.b;
import com.google.gson.c;
import com.google.gson.e;
import com.huawei.hms.network.networkkit.api.b01;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.lang.reflect.Type;

public class NetStatusNotifyInfoDeserializer implements c<NetStatusNotifyInfo> {
    /**
     * Shared Gson instance with this deserializer registered; parse JSON into this class through
     * it so the custom rules apply.
     */
    public static final a GSON = new a().m(NetStatusNotifyInfo.class, new NetStatusNotifyInfoDeserializer()).f();

    @Override
    public NetStatusNotifyInfo deserialize(JsonElement json, Type typeOfT, b context) throws e {
        // Throws if the root element is not a JSON object.
        b01 jsonObject = json.l();
        NetStatusNotifyInfo netStatusNotifyInfo = new NetStatusNotifyInfo();

        JsonElement weakNetTypeValue = jsonObject.D("weakNetType");
        // Absent keys and explicit JSON nulls are both skipped, so the field keeps its Java
        // default of 0 or null.
        if (weakNetTypeValue != null && !weakNetTypeValue.s()) {
            // 弱网提示类型
            netStatusNotifyInfo.setWeakNetType(weakNetTypeValue.i());
        }

        JsonElement wifiStatusValue = jsonObject.D("wifiStatus");
        if (wifiStatusValue != null && !wifiStatusValue.s()) {
            // wifi弱网状态
            netStatusNotifyInfo.setWifiStatus(wifiStatusValue.i());
        }

        JsonElement bssidValue = jsonObject.D("bssid");
        if (bssidValue != null && !bssidValue.s()) {
            // bssid
            netStatusNotifyInfo.setBssid(bssidValue.q());
        }

        JsonElement networkCodeValue = jsonObject.D("networkCode");
        if (networkCodeValue != null && !networkCodeValue.s()) {
            netStatusNotifyInfo.setNetworkCode(networkCodeValue.i());
        }

        JsonElement weakNetContentValue = jsonObject.D("weakNetContent");
        if (weakNetContentValue != null && !weakNetContentValue.s()) {
            // 弱网信息展示内容
            netStatusNotifyInfo.setWeakNetContent(weakNetContentValue.q());
        }

        JsonElement operatorNetworkQualityValue = jsonObject.D("operatorNetworkQuality");
        if (operatorNetworkQualityValue != null && !operatorNetworkQualityValue.s()) {
            // 运营商网络质量信息
            netStatusNotifyInfo.setOperatorNetworkQuality(JsonUtils
                    .fromJson(operatorNetworkQualityValue.toString(), OperatorNetworkQuality.class,
                            OperatorNetworkQualityDeserializer.GSON));
        }

        JsonElement netModeValue = jsonObject.D("netMode");
        if (netModeValue != null && !netModeValue.s()) {
            netStatusNotifyInfo.setNetMode(netModeValue.q());
        }

        JsonElement weakWifiContentValue = jsonObject.D("weakWifiContent");
        if (weakWifiContentValue != null && !weakWifiContentValue.s()) {
            // 弱网信息展示内容WIFI
            netStatusNotifyInfo.setWeakWifiContent(weakWifiContentValue.q());
        }

        return netStatusNotifyInfo;
    }
}
