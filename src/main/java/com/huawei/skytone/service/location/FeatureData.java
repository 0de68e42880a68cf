/*
 * Describes one fence's feature sample: its fence id and type, a Wi-Fi BSSID and cell identifiers
 * with their levels, a signal level and six optional float thresholds. store and restore turn it
 * into and out of a JSON string through the Storable interface. equals and hashCode judge identity
 * from the identifiers and the signal level only, leaving the levels and the thresholds aside.
 */
package com.huawei.skytone.service.location;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureData implements Serializable, Storable {

    public interface SingleLevel {
    }

    public interface FeatureDataType {
    }

    private static final long serialVersionUID = 4862511901467022524L;

    private int fenceId; // 围栏id
    private int type; // 围栏类别
    private int bssIdLevel; // wifi强度等级
    private int cellIdLevel; // cid强度等级
    /**
     * The six thresholds are boxed so null can mean unset; store writes null as "" and restore
     * turns "" back into null.
     */
    private Float highLevelExit;
    private Float highLevelStay;
    private Float mediumLevelExit;
    private Float mediumLevelStay;
    private Float lowLevelExit;
    private Float lowLevelStay;
    private long bssId; // wifi的bssid
    private int signalLevel; // 强度
    private String cellId;
    private String lac;
    private String mcc;
    private String mnc;

    /**
     * Plain field readers; equals calls them on the other instance.
     */
    public String getCellId2(){
        return cellId;
    }

    public String getLac2(){
        return lac;
    }

    public int getSignalLevel2(){
        return this.signalLevel;
    }

    public String getMcc2(){
        return mcc;
    }

    public String getMnc2() {
        return mnc;
    }


    /**
     * Returns the JSON text, or null if a put throws. signalLevel is written as a string, so 5
     * becomes "5", and each set threshold goes in its String.valueOf form, so 1.5f becomes "1.5".
     */
    @Override
    public String store() {
        JSONObject jason = new JSONObject();
        try {
            jason.put("type", type);
            jason.put("fenceId", fenceId);
            jason.put("bssId", bssId);
            jason.put("bssIdLevel", bssIdLevel);
            jason.put("cellIdLevel", cellIdLevel);
            jason.put("cellId", cellId);
            jason.put("lac", lac);
            jason.put("highLevelExit", (highLevelExit == null) ? "" : String.valueOf(highLevelExit));
            jason.put("highLevelStay", (highLevelStay == null) ? "" : String.valueOf(highLevelStay));
            jason.put("mediumLevelExit", (mediumLevelExit == null) ? "" : String.valueOf(mediumLevelExit));
            jason.put("mediumLevelStay", (mediumLevelStay == null) ? "" : String.valueOf(mediumLevelStay));
            jason.put("lowLevelExit", (lowLevelExit == null) ? "" : String.valueOf(lowLevelExit));
            jason.put("lowLevelStay", (lowLevelStay == null) ? "" : String.valueOf(lowLevelStay));
            jason.put("signalLevel", String.valueOf(signalLevel));
            jason.put("mcc", mcc);
            jason.put("mnc", mnc);
        } catch (JSONException e) {
            Logger.error("FeatureData", "FeatureData Store to JSONObject failed for JSONException.");
            return null;
        }
        return jason.toString();
    }

    @Override
    public void restore(String storeString) {
        // Null or empty input is logged and leaves every field unchanged.
        if (TextUtils.isEmpty(storeString)) {
            Logger.error("FeatureData", "Restore failed! For the store string is null or empty!");
            return ;
        }

        try {
            JSONObject jason = new JSONObject(storeString);

            // Keys absent from the JSON read as 0 for the numeric fields and "" for cellId and
            // lac.
            type = jason.optInt("type");
            fenceId = jason.optInt("fenceId");
            bssId = jason.optLong("bssId");
            cellId = jason.optString("cellId");
            lac = jason.optString("lac");
            cellIdLevel = jason.optInt("cellIdLevel");
            bssIdLevel = jason.optInt("bssIdLevel");

            // A threshold string that isEmpty7 rejects restores as null; otherwise
            // toFloatOrDefault converts it, with 0.0f handed in as the default, so "1.5" gives
            // 1.5f.
            String highLevelExitString = jason.optString("highLevelExit");
            highLevelExit = StringUtils.isEmpty7(highLevelExitString)
                    ? null : Float.valueOf(StringUtils.toFloatOrDefault(highLevelExitString, 0.0f));
            String highLevelStayString = jason.optString("highLevelStay");
            highLevelStay = StringUtils.isEmpty7(highLevelStayString)
                    ? null : Float.valueOf(StringUtils.toFloatOrDefault(highLevelStayString, 0.0f));
            String mediumLevelExitString = jason.optString("mediumLevelExit");
            mediumLevelExit = StringUtils.isEmpty7(mediumLevelExitString)
                    ? null : Float.valueOf(StringUtils.toFloatOrDefault(mediumLevelExitString, 0.0f));
            String mediumLevelStayString = jason.optString("mediumLevelStay");
            mediumLevelStay = StringUtils.isEmpty7(mediumLevelStayString)
                    ? null : Float.valueOf(StringUtils.toFloatOrDefault(mediumLevelStayString, 0.0f));
            String lowLevelExitString = jason.optString("lowLevelExit");
            lowLevelExit = StringUtils.isEmpty7(lowLevelExitString)
                    ? null : Float.valueOf(StringUtils.toFloatOrDefault(lowLevelExitString, 0.0f));
            String lowLevelStayString = jason.optString("lowLevelStay");
            lowLevelStay = StringUtils.isEmpty7(lowLevelStayString)
                    ? null : Float.valueOf(StringUtils.toFloatOrDefault(lowLevelStayString, 0.0f));
            // optInt also accepts the numeric string that store writes, so "5" restores as 5.
            signalLevel = jason.optInt("signalLevel");
            mcc = jason.optString("mcc", "");
            mnc = jason.optString("mnc", "");
        } catch (JSONException e) {
            Logger.error("FeatureData", "Restore failed! For the JSONException.: ");
            Logger.buildHeader("FeatureData", "Details: " + e.getMessage());
        }
    }

    /**
     * Two objects are equal when fenceId, type, signalLevel, bssId, cellId, lac, mcc and mnc all
     * match. The two levels and the six thresholds are ignored, so samples differing only in
     * lowLevelStay compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FeatureData)) {
            return false;
        }
        FeatureData other = (FeatureData) obj;

        if (this.fenceId != other.fenceId) {
            return false;
        }

        if (this.type != other.type) {
            return false;
        }

        if (this.signalLevel != other.getSignalLevel2()) {
            return false;
        }

        if (this.bssId != other.bssId) {
            return false;
        }

        if (!(StringUtils.isSameString(this.cellId, other.getCellId2()))) {
            return false;
        }

        if (!(StringUtils.isSameString(this.lac, other.getLac2()))) {
            return false;
        }

        if (!(StringUtils.isSameString(this.mcc, other.getMcc2()))) {
            return false;
        }

        if (!(StringUtils.isSameString(this.mnc, other.getMnc2()))) {
            return false;
        }

        return true;
    }

    /**
     * Mixes the same eight fields that equals compares, so a field added to one must be added to
     * the other. A null string adds 0. bssId is hashed as its decimal text, so a bssId of 0 adds
     * "0".hashCode(), which is 48.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + fenceId;
        result = prime * result + type;
        result = prime * result + signalLevel;
        result = prime * result + String.valueOf(bssId).hashCode();
        result = prime * result + (lac == null ? 0 : lac.hashCode());
        result = prime * result + (cellId == null ? 0 : cellId.hashCode());
        result = prime * result + (mcc == null ? 0 : mcc.hashCode());
        result = prime * result + (mnc == null ? 0 : mnc.hashCode());
        return result;
    }

    /**
     * Leaves out bssId, cellId, lac, mcc and mnc, so two objects that are not equal can print the
     * same text.
     */
    @Override
    public String toString() {
        return "FeatureData{" +
                "fenceId=" + fenceId +
                ", type=" + type +
                ", bssIdLevel=" + bssIdLevel +
                ", cellIdLevel=" + cellIdLevel +
                ", highLevelExit=" + highLevelExit +
                ", highLevelStay=" + highLevelStay +
                ", mediumLevelExit=" + mediumLevelExit +
                ", mediumLevelStay=" + mediumLevelStay +
                ", lowLevelExit=" + lowLevelExit +
                ", lowLevelStay=" + lowLevelStay +
                ", signalLevel=" + signalLevel +
                '}';
    }
}
