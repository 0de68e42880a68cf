/*
 * Country entry holding display names, an icon name and mcc codes, saved as a JSON string by
 * store() and read back by restore(). restoreWithEnNames reads the same stored fields but takes
 * the English name from a separate JSON array, matched on mcc and mastermcc, instead of the stored
 * "enname" key. The selected flag lives only in memory and is neither stored nor restored.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.skytone.framework.ability.log.Logger2;

public class MultiCountryInfo implements Serializable, StorableItem {
    private static final String LOG_TAG = "MultiCountry";
    /**
     * Fixed so Java serialization stays compatible; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -160859316273118053L;
    private String countryNamePy;
    private String enName;
    private String iconName;
    /**
     * Two fields use different JSON keys from their names: masterMcc is stored under "mastermcc"
     * and enName under "enname".
     */
    private String masterMcc;
    private String mcc;
    private String name;
    /**
     * Absent from store() output, so a store/restore round trip leaves it false on a fresh
     * instance.
     */
    private boolean selected;

    /**
     * Looks up the English name in a parallel array by matching both mcc and mastermcc. If nothing
     * matches, or the array is empty, it returns "". On a JSON error
     * it returns whatever name was read last.
     */
    private String findEnName(JSONObject jSONObject, JSONArray jSONArray) {
        String str = "";
        try {
            int length = jSONArray.length();
            Logger2.info(LOG_TAG, "multiObjEn multiLen = " + length);
            String string = jSONObject.getString("mcc");
            String string2 = jSONObject.getString("mastermcc");
            for (int i = 0; i < length; i++) {
                // The name is read before the match test. That is why a JSON error returns with
                // the last entry's name still held.
                str = jSONArray.getJSONObject(i).getString("name");
                // Every entry up to the match must carry name, mcc and mastermcc. With entries [A,
                // B] where B matches but A lacks "mcc", the exception returns A's name, not B's.
                String string3 = jSONArray.getJSONObject(i).getString("mcc");
                String string4 = jSONArray.getJSONObject(i).getString("mastermcc");
                // Both codes must match exactly; an entry with the same mcc but a different
                // mastermcc is skipped.
                if (string3.equals(string) && string4.equals(string2)) {
                    return str;
                }
            }
            return "";
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "insertMultiEnname JSONException");
            Logger2.debug(LOG_TAG, "insertMultiEnname JSONException:" + e.getMessage());
            return str;
        }
    }

    public String getCountryNamePy() {
        return this.countryNamePy;
    }

    public String getEnName() {
        return this.enName;
    }

    public String getIconName() {
        return this.iconName;
    }

    public String getMasterMcc() {
        return this.masterMcc;
    }

    public String getMcc() {
        return this.mcc;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Falls back to mcc when masterMcc is null or empty: masterMcc "" with mcc "123" gives "123".
     */
    public String getDisplayMcc() {
        return TextUtils.isEmpty(this.masterMcc) ? this.mcc : this.masterMcc;
    }

    /**
     * Precondition: jSONArray must be non-null, since findEnName calls length() on it with no null
     * check and only JSONException is caught.
     */
    public void restoreWithEnNames(String storeString, JSONArray jSONArray) {
        if (TextUtils.isEmpty(storeString)) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // Required keys are read with getString, so a missing one throws and stops here,
            // leaving fields assigned before it updated and the rest unchanged. countryNamePy uses
            // optString and becomes "" when absent.
            JSONObject jSONObject2 = new JSONObject(storeString);
            this.name = jSONObject2.getString("name");
            this.countryNamePy = jSONObject2.optString("countryNamePy");
            this.iconName = jSONObject2.getString("iconName");
            this.mcc = jSONObject2.getString("mcc");
            this.masterMcc = jSONObject2.getString("mastermcc");
            // findEnName rereads mcc and mastermcc from this same object, so by now those keys are
            // known to exist.
            this.enName = findEnName(jSONObject2, jSONArray);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "restoreZh JSONException");
            Logger2.debug(LOG_TAG, "restoreZh JSONException:" + e.getMessage());
        }
    }

    public void setCountryNamePy(String countryNamePy) {
        this.countryNamePy = countryNamePy;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setMasterMcc(String masterMcc) {
        this.masterMcc = masterMcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void restore(String storeString) {
        if (TextUtils.isEmpty(storeString)) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jSONObject2 = new JSONObject(storeString);
            this.name = jSONObject2.getString("name");
            this.countryNamePy = jSONObject2.optString("countryNamePy");
            this.iconName = jSONObject2.getString("iconName");
            this.mcc = jSONObject2.getString("mcc");
            this.masterMcc = jSONObject2.getString("mastermcc");
            // Unlike restoreWithEnNames, the English name comes from the stored "enname" key and
            // is "" when absent.
            this.enName = jSONObject2.optString("enname");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "restore JSONException");
            Logger2.debug(LOG_TAG, "restore JSONException:" + e.getMessage());
        }
    }

    @Override
    public String store() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("name", this.name);
            jSONObject.put("countryNamePy", this.countryNamePy);
            jSONObject.put("iconName", this.iconName);
            jSONObject.put("mcc", this.mcc);
            jSONObject.put("mastermcc", this.masterMcc);
            jSONObject.put("enname", this.enName);
        } catch (JSONException unused) {
            Logger2.error(LOG_TAG, "store JSONException");
        }
        return jSONObject.toString();
    }
}
