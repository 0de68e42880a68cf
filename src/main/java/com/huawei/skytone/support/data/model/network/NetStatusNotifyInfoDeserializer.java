/*
 * Turns a JSON object into a NetStatusNotifyInfo key by key instead of by reflection. Each of the
 * eight keys is read only when present and not JSON null, so missing keys keep the defaults of a
 * new instance: 0 for ints, null otherwise. The nested operatorNetworkQuality object goes to the
 * Gson of OperatorNetworkQualityDeserializer, which this file's GSON does not include.
 */
package com.huawei.skytone.support.data.model.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import java.lang.reflect.Type;
import com.google.gson.JsonElement;

public class NetStatusNotifyInfoDeserializer implements JsonDeserializer<NetStatusNotifyInfo> {
    /**
     * Shared Gson with this deserializer registered for NetStatusNotifyInfo only; a plain Gson
     * would bypass the parsing below.
     */
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(NetStatusNotifyInfo.class, new NetStatusNotifyInfoDeserializer()).create();

    @Override
    public NetStatusNotifyInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Input must be a JSON object; Gson's getAsJsonObject throws IllegalStateException for an
        // array or primitive.
        JsonObject jsonObject = json.getAsJsonObject();
        NetStatusNotifyInfo netStatusNotifyInfo = new NetStatusNotifyInfo();

        JsonElement weakNetTypeValue = jsonObject.get("weakNetType");
        // The two checks cover both an absent key and an explicit null; getAsInt on a non-numeric
        // string such as "abc" throws NumberFormatException.
        if (weakNetTypeValue != null && !weakNetTypeValue.isJsonNull()) {
            // 弱网提示类型
            netStatusNotifyInfo.setWeakNetType(weakNetTypeValue.getAsInt());
        }

        JsonElement wifiStatusValue = jsonObject.get("wifiStatus");
        if (wifiStatusValue != null && !wifiStatusValue.isJsonNull()) {
            // wifi弱网状态
            netStatusNotifyInfo.setWifiStatus(wifiStatusValue.getAsInt());
        }

        JsonElement bssidValue = jsonObject.get("bssid");
        if (bssidValue != null && !bssidValue.isJsonNull()) {
            // bssid
            netStatusNotifyInfo.setBssid(bssidValue.getAsString());
        }

        JsonElement networkCodeValue = jsonObject.get("networkCode");
        if (networkCodeValue != null && !networkCodeValue.isJsonNull()) {
            netStatusNotifyInfo.setNetworkCode(networkCodeValue.getAsInt());
        }

        JsonElement weakNetContentValue = jsonObject.get("weakNetContent");
        if (weakNetContentValue != null && !weakNetContentValue.isJsonNull()) {
            // 弱网信息展示内容
            netStatusNotifyInfo.setWeakNetContent(weakNetContentValue.getAsString());
        }

        JsonElement operatorNetworkQualityValue = jsonObject.get("operatorNetworkQuality");
        if (operatorNetworkQualityValue != null && !operatorNetworkQualityValue.isJsonNull()) {
            // 运营商网络质量信息
            netStatusNotifyInfo.setOperatorNetworkQuality(JsonUtils
                    .fromJson(operatorNetworkQualityValue.toString(), OperatorNetworkQuality.class,
                            OperatorNetworkQualityDeserializer.GSON));
        }

        JsonElement netModeValue = jsonObject.get("netMode");
        if (netModeValue != null && !netModeValue.isJsonNull()) {
            netStatusNotifyInfo.setNetMode(netModeValue.getAsString());
        }

        JsonElement weakWifiContentValue = jsonObject.get("weakWifiContent");
        if (weakWifiContentValue != null && !weakWifiContentValue.isJsonNull()) {
            // 弱网信息展示内容WIFI
            netStatusNotifyInfo.setWeakWifiContent(weakWifiContentValue.getAsString());
        }

        return netStatusNotifyInfo;
    }
}
