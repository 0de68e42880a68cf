/*
 * Describes a country entry with its MCC, a master MCC, a display name, an icon name and
 * countryNamePy, and converts it to and from a JSON string.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiCountry implements Serializable, Storable {


    private static final long serialVersionUID = 2917158247134485532L;

    private static final String TAG = "MultiCountry";

    private String mcc;

    private String masterMcc;

    private String name;

    private String iconName;

    private String countryNamePy;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mcc", mcc);
            obj.put("name", name);
            obj.put("iconName", iconName);
            obj.put("countryNamePy", countryNamePy);
            // masterMcc is written under the lower-case key "mastermcc", which restore must read
            // with the same spelling.
            obj.put("mastermcc", masterMcc);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return obj.toString();
    }

    @Override
    public void restore(String content) {
        if (TextUtils.isEmpty(content)) {
            Logger.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject obj = new JSONObject(content);
            // mcc, name, iconName and mastermcc are required. getString throws on any absent key,
            // including one dropped because its field was null, and the fields after it stay
            // unassigned. countryNamePy alone is optional and becomes "" when missing.
            mcc = obj.getString("mcc");
            name = obj.getString("name");
            iconName = obj.getString("iconName");
            countryNamePy = obj.optString("countryNamePy");
            masterMcc = obj.getString("mastermcc");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException.");
        }
    }
}
