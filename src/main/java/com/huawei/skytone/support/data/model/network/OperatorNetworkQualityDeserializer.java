package com.huawei.skytone.support.data.model.network;

import com.google.gson.a;
import com.google.gson.b;
import com.google.gson.c;
import com.google.gson.e;
import com.google.gson.JsonObject;
import com.huawei.hms.network.networkkit.api.zz0;

import java.lang.reflect.Type;

public class OperatorNetworkQualityDeserializer implements c<OperatorNetworkQuality> {
    /**
     * Shared Gson instance with this deserializer registered; NetStatusNotifyInfoDeserializer uses
     * it for the nested object.
     */
    public static final a GSON = new a().m(OperatorNetworkQuality.class,
            new OperatorNetworkQualityDeserializer()).f();

    @Override
    public OperatorNetworkQuality deserialize(zz0 json, Type typeOfT, b context) throws e {
        // Throws if the element is not a JSON object.
        JsonObject jsonObject = json.l();
        OperatorNetworkQuality operatorNetworkQuality = new OperatorNetworkQuality();

        zz0 operatorNameValue = jsonObject.get("operatorName");
        if (operatorNameValue != null && !operatorNameValue.s()) {
            operatorNetworkQuality.setOperatorName(operatorNameValue.q());
        }

        zz0 netWorkQualityValue = jsonObject.get("networkQuality");
        if (netWorkQualityValue != null && !netWorkQualityValue.s()) {
            // The quality arrives as an integer score and is mapped without a descriptor table, so
            // only the built-in 0-5 split applies; a non-numeric value throws.
            operatorNetworkQuality.setNetWorkQuality(NetWorkQuality.valueOf(netWorkQualityValue.q()));
        }

        zz0 signalInterferenceValue = jsonObject.get("signalInterference");
        if (signalInterferenceValue != null && !signalInterferenceValue.s()) {
            operatorNetworkQuality.setSignalInterference(SignalInterference.valueOf(signalInterferenceValue.q()));
        }

        zz0 signalLengthValue = jsonObject.get("signalLength");
        if (signalLengthValue != null && !signalLengthValue.s()) {
            operatorNetworkQuality.setSignalLength(SignalLength.valueOf(signalLengthValue.q()));
        }

        // A missing or null mode leaves the field at its default of 0.
        zz0 modeValue = jsonObject.get("mode");
        if (modeValue != null && !modeValue.s()) {
            operatorNetworkQuality.setMode(modeValue.i());
        }

        return operatorNetworkQuality;
    }
}
