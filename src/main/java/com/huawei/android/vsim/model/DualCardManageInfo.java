/*
 * Describes the dual SIM state: country code, a popped value, platform capability, SIM and virtual
 * SIM status, network and operator name for each slot, the default 4G slot and a hot-switch flag.
 * Instances come from fromJson, which parses one JSON object string, or from the public
 * constructor. There are no setters, so the values stay as built, and the getters expose only
 * popped, platform capability, the two statuses and the operator names.
 */
package com.huawei.android.vsim.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dual card manage state, parsed from JSON.
 */
public class DualCardManageInfo {
    /**
     * Each log line that fromJson writes carries this tag.
     */
    private static final String TAG = "AlertInfo";

    private String mcc;

    private int popped;

    private int platCapability;

    private int simStatus;

    private String sim1Network;

    private String sim2Network;

    private String sim1OperatorName;

    private String sim2OperatorName;

    private int def4GSlotId;

    private int vsimStatus;

    private boolean hotSwitch;


    private DualCardManageInfo() {
    }

    /**
     * The parameter order differs from the field order: simStatus is third and platCapability is
     * tenth, after vsimStatus, so callers must follow this signature and not the field layout.
     */
    public DualCardManageInfo(String mcc, int popped, int simStatus, String sim1Network, String sim2Network,
                              String sim1OperatorName, String sim2OperatorName, int def4GSlotId,
                              int vsimStatus, int platCapability, boolean hotSwitch) {
        this.mcc = mcc;
        this.popped = popped;
        this.platCapability = platCapability;
        this.simStatus = simStatus;
        this.sim1Network = sim1Network;
        this.sim2Network = sim2Network;
        this.sim1OperatorName = sim1OperatorName;
        this.sim2OperatorName = sim2OperatorName;
        this.def4GSlotId = def4GSlotId;
        this.vsimStatus = vsimStatus;
        this.hotSwitch = hotSwitch;
    }

    /**
     * Returns null for null or empty input. Otherwise all eleven keys must be present with
     * convertible values, because each get call throws JSONException on a missing or mismatched
     * key; that exception is caught below and also ends in null.
     */
    public static DualCardManageInfo fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            Logger.error(TAG, "Input string is null!");
            return null;
        }

        try {
            JSONObject message = new JSONObject(jsonString);
            String mcc = message.getString("mcc");
            int popped = message.getInt("popped");
            int plat_capability = message.getInt("plat_capability");
            int sim_status = message.getInt("sim_status");
            String sim1_network = message.getString("sim1_network");
            String sim2_network = message.getString("sim2_network");
            String sim1_operator_name = message.getString("sim1_operator_name");
            String sim2_operator_name = message.getString("sim2_operator_name");
            int def_4g_slot_id = message.getInt("def_4g_slot_id");
            int vsim_status = message.getInt("vsim_status");
            boolean hot_switch = message.getBoolean("hot_switch");

            // plat_capability is read third but passed tenth to match the constructor's order.
            return new DualCardManageInfo(mcc, popped, sim_status, sim1_network, sim2_network, sim1_operator_name, sim2_operator_name,
                    def_4g_slot_id, vsim_status, plat_capability, hot_switch);

        } catch (JSONException e) {
            // The error entry holds no detail; the exception message goes only to debug level, and
            // control then falls through to the null return.
            Logger.error(TAG, "Decode with exception: ");
            Logger.debug(TAG, "Details: " + e.getMessage());
        }

        return null;
    }

    /**
     * Network and operator name strings are left out; only the numeric fields, mcc and the
     * hot-switch flag are printed.
     */
    @Override
    public String toString() {
        return "DualCardManageInfo{" +
                "mcc='" + mcc + '\'' +
                ", popped=" + popped +
                ", platCapability='" + platCapability + '\'' +
                ", def4GSlotID=" + def4GSlotId +
                ", simStatus=" + simStatus +
                ", vsimStatus=" + vsimStatus +
                ", hotSwitch=" + hotSwitch +
                '}';
    }

    public int getPopped() {
        return popped;
    }

    public int getPlatCapability() {
        return this.platCapability;
    }

    public int getSimStatus() {
        return this.simStatus;
    }

    public int getVsimStatus() {
        return vsimStatus;
    }

    public String getSim1OperatorName() {
        return sim1OperatorName;
    }

    public String getSim2OperatorName() {
        return sim2OperatorName;
    }
}
