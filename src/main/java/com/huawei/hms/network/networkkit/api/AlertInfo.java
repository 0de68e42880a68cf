/*
 * Holds eleven status values (strings, ints and one boolean) and converts them to and from a flat
 * JSON object. fromJson parses a string with org.json and passes every key into the full
 * constructor. toJson writes the same eleven fields back under the same keys, so the two methods
 * must change together. Getters and setters give plain field access with no checks. toString
 * builds a short log text from a subset of the fields.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertInfo {
    private static final String TAG = "AlertInfo";
    /**
     * Each field pairs with one snake_case JSON key used by both fromJson and toJson, for example
     * def4GSlotId with def_4g_slot_id and hotSwitch with hot_switch.
     */
    private int def4GSlotId;
    private String mcc;
    private int platCapability;
    private int popped;
    private String sim1Network;
    private String sim1OperatorName;
    private String sim2Network;
    private String sim2OperatorName;
    private int simStatus;
    private int vsimStatus;
    private boolean hotSwitch;

    /**
     * Blocks creation of an empty instance from outside the class; objects come from the full
     * constructor or from fromJson.
     */
    private AlertInfo() {
    }

    /**
     * Stores each argument unchanged; string arguments may be null and are not checked.
     */
    public AlertInfo(String mcc2, int popped2, int simStatus2, String sim1Network2, String sim2Network2, String sim1OperatorName2, String sim2OperatorName2, int def4GSlotId2, int vsimStatus2, int platCapability2, boolean hotSwitch2) {
        this.mcc = mcc2;
        this.popped = popped2;
        this.platCapability = platCapability2;
        this.simStatus = simStatus2;
        this.sim1Network = sim1Network2;
        this.sim2Network = sim2Network2;
        this.sim1OperatorName = sim1OperatorName2;
        this.sim2OperatorName = sim2OperatorName2;
        this.def4GSlotId = def4GSlotId2;
        this.vsimStatus = vsimStatus2;
        this.hotSwitch = hotSwitch2;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. Otherwise every
     * field is read with an opt getter, so a missing key yields a default: an empty string for
     * text, 0 for numbers and false for hot_switch. Example: {"mcc":"x1"} gives mcc "x1", popped 0
     * and hotSwitch false.
     */
    public static AlertInfo fromJson(String content) {
        if (TextUtils.isEmpty(content)) {
            Logger2.error(TAG, "Input string is null!");
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            return new AlertInfo(json.optString("mcc"), json.optInt("popped"), json.optInt("sim_status"), json.optString("sim1_network"), json.optString("sim2_network"), json.optString("sim1_operator_name"), json.optString("sim2_operator_name"), json.optInt("def_4g_slot_id"), json.optInt("vsim_status"), json.optInt("plat_capability"), json.optBoolean("hot_switch"));
        } catch (JSONException e) {
            Logger2.error(TAG, "Decode with exception: ");
            Logger2.debug(TAG, "Details: " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the eleven fields under the keys fromJson reads, so fromJson(toJson()) gives back the
     * same numeric and boolean values. Returns an empty string if encoding fails, and fromJson
     * treats that empty string as invalid and returns null.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mcc", this.mcc);
            json.put("popped", this.popped);
            json.put("plat_capability", this.platCapability);
            json.put("sim_status", this.simStatus);
            json.put("sim1_network", this.sim1Network);
            json.put("sim2_network", this.sim2Network);
            json.put("sim1_operator_name", this.sim1OperatorName);
            json.put("sim2_operator_name", this.sim2OperatorName);
            json.put("def_4g_slot_id", this.def4GSlotId);
            json.put("vsim_status", this.vsimStatus);
            json.put("hot_switch", this.hotSwitch);
            return json.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Encode with exception: ");
            Logger2.debug(TAG, "Details: " + e.getMessage());
            return "";
        }
    }

    public int getDef4GSlotId() {
        return this.def4GSlotId;
    }

    public int getVsimStatus() {
        return this.vsimStatus;
    }

    public String getMcc() {
        return this.mcc;
    }

    public int getPlatCapability() {
        return this.platCapability;
    }

    public int getPopped() {
        return this.popped;
    }

    public String getSim1Network() {
        return this.sim1Network;
    }

    public String getSim1OperatorName() {
        return this.sim1OperatorName;
    }

    public String getSim2Network() {
        return this.sim2Network;
    }

    public String getSim2OperatorName() {
        return this.sim2OperatorName;
    }

    public int getSimStatus() {
        return this.simStatus;
    }

    public boolean isHotSwitch() {
        return this.hotSwitch;
    }

    public void setDef4GSlotId(int def4GSlotId2) {
        this.def4GSlotId = def4GSlotId2;
    }

    public void setHotSwitch(boolean hotSwitch2) {
        this.hotSwitch = hotSwitch2;
    }

    public void setVsimStatus(int vsimStatus2) {
        this.vsimStatus = vsimStatus2;
    }

    public void setMcc(String mcc2) {
        this.mcc = mcc2;
    }

    public void setPlatCapability(int platCapability2) {
        this.platCapability = platCapability2;
    }

    public void setPopped(int popped2) {
        this.popped = popped2;
    }

    public void setSim1Network(String sim1Network2) {
        this.sim1Network = sim1Network2;
    }

    public void setSim1OperatorName(String sim1OperatorName2) {
        this.sim1OperatorName = sim1OperatorName2;
    }

    public void setSim2Network(String sim2Network2) {
        this.sim2Network = sim2Network2;
    }

    public void setSim2OperatorName(String sim2OperatorName2) {
        this.sim2OperatorName = sim2OperatorName2;
    }

    public void setSimStatus(int simStatus2) {
        this.simStatus = simStatus2;
    }

    /**
     * Lists mcc, popped, platCapability, def4GSlotId, simStatus, vsimStatus and hotSwitch under
     * the label DualCardManageInfo; the sim1 and sim2 network and operator-name fields are not
     * included.
     */
    @Override
    public String toString() {
        return "DualCardManageInfo{mcc='" + this.mcc + '\'' + ", popped=" + this.popped + ", platCapability='" + this.platCapability + '\'' + ", def4GSlotID=" + this.def4GSlotId + ", simStatus=" + this.simStatus + ", vsimStatus=" + this.vsimStatus + ", hotSwitch=" + this.hotSwitch + '}';
    }
}
