/*
 * Holds one OTA upgrade policy entry that applies to a list of device model strings. It also
 * carries a version-code range, preset and Wi-Fi requirement flags and a retry count, each bound
 * to a JSON key through @SerializedName. OtaPolicy keeps a list of these entries and picks one by
 * calling containsModel with a device model.
 */
package com.huawei.skytone.model.config.ota;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按设备型号区分的ota升级策略配置
 *
 */
@Keep
public class ModelPolicies {
    /**
     * Starts as an empty list rather than null, so an instance built without data still answers
     * containsModel. setModels replaces the reference directly.
     */
    @SerializedName("models")
    private List<String> models = new ArrayList<>();

    @SerializedName("lowVersionCode")
    private long lowVersionCode = 0;

    @SerializedName("highVersionCode")
    private long highVersionCode = 0;

    @SerializedName("presetRequired")
    private boolean presetRequired = true;

    @SerializedName("wifiRequired")
    private boolean wifiRequired = true;

    @SerializedName("retryTime")
    private int retryTime = 3;

    public void setHighVersionCode(final long highVersionCode) {
        this.highVersionCode = highVersionCode;
    }

    public void setLowVersionCode(final long lowVersionCode) {
        this.lowVersionCode = lowVersionCode;
    }

    public void setModels(final List<String> models) {
        this.models = models;
    }

    public void setPresetRequired(final boolean presetRequired) {
        this.presetRequired = presetRequired;
    }

    public void setRetryTime(final int retryTime) {
        this.retryTime = retryTime;
    }

    public void setWifiRequired(final boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    public List<String> getModels() {
        return models;
    }

    public long getLowVersionCode() {
        return lowVersionCode;
    }

    public long getHighVersionCode() {
        return highVersionCode;
    }

    public boolean isPresetRequired() {
        return presetRequired;
    }

    public boolean isWifiRequired() {
        return wifiRequired;
    }

    public int getRetryTime() {
        return retryTime;
    }



    /**
     * Returns false at once when ArrayUtils.isEmpty4 reports the list empty. Otherwise
     * List.contains compares with String.equals, so the match is exact and case-sensitive: "x1"
     * does not match "X1".
     */
    public boolean containsModel(final String model) {
        if (ArrayUtils.isEmpty4(models)) {
            return false;
        }
        return models.contains(model);
    }
}
