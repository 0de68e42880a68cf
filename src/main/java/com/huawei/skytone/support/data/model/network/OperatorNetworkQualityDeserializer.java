/*
 * Builds an OperatorNetworkQuality from a JSON object field by field; keys that are absent or JSON
 * null keep the class defaults, UNKNOWN grades and mode 0. The three grade fields are read as enum
 * constant names, and GSON here is also what NetStatusNotifyInfoDeserializer uses for its nested
 * object.
 */
package com.huawei.skytone.support.data.model.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import java.lang.reflect.Type;
import com.google.gson.JsonElement;

public class OperatorNetworkQualityDeserializer implements JsonDeserializer<OperatorNetworkQuality> {
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(OperatorNetworkQuality.class,
            new OperatorNetworkQualityDeserializer()).create();

    @Override
    public OperatorNetworkQuality deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        OperatorNetworkQuality operatorNetworkQuality = new OperatorNetworkQuality();

        JsonElement operatorNameValue = jsonObject.get("operatorName");
        if (operatorNameValue != null && !operatorNameValue.isJsonNull()) {
            operatorNetworkQuality.setOperatorName(operatorNameValue.getAsString());
        }

        JsonElement netWorkQualityValue = jsonObject.get("networkQuality");
        if (netWorkQualityValue != null && !netWorkQualityValue.isJsonNull()) {
            // Uses the enum's built-in name lookup, not the numeric valueOf: "POOR_NETWORK" works,
            // while a number such as 3 or an unknown name throws IllegalArgumentException, and no
            // score is stored.
            operatorNetworkQuality.setNetWorkQuality(NetWorkQuality.valueOf(netWorkQualityValue.getAsString()));
        }

        JsonElement signalInterferenceValue = jsonObject.get("signalInterference");
        if (signalInterferenceValue != null && !signalInterferenceValue.isJsonNull()) {
            operatorNetworkQuality.setSignalInterference(SignalInterference.valueOf(signalInterferenceValue.getAsString()));
        }

        JsonElement signalLengthValue = jsonObject.get("signalLength");
        if (signalLengthValue != null && !signalLengthValue.isJsonNull()) {
            operatorNetworkQuality.setSignalLength(SignalLength.valueOf(signalLengthValue.getAsString()));
        }

        JsonElement modeValue = jsonObject.get("mode");
        if (modeValue != null && !modeValue.isJsonNull()) {
            // Unlike the grades, mode is read as a number; a non-numeric string throws
            // NumberFormatException.
            operatorNetworkQuality.setMode(modeValue.getAsInt());
        }

        return operatorNetworkQuality;
    }
}
