/*
 * Holds one arrival service record and converts it to and from a JSON string for persistence.
 * store writes the scalar fields plus the coverage list as a JSON array, and restore reads them
 * back. parseCoverages fills the list during restore.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.android.vsim.log.LogX;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 境内到达服务类
 *
 */
public class ArrivalServiceData implements Serializable, Storable {

    private static final long serialVersionUID = -8166701848051311980L;

    /**
     * 境内到达服务类型
     */
    private int type;

    /**
     * 有效性/版本Id
     */
    private String id;

    /**
     * 有效期类型
     *
     */
    private int validType;

    /**
     * 有效开始时间
     */
    private String validBegin;
    /**
     *  有效结束时间
     */
    private String validEnd;

    /**
     * 覆盖度配置
     */
    private final List<String> coverages = new ArrayList<String>(0);

    /**
     * Clears the list first, so a restore replaces earlier coverages rather than appending to
     * them; a null array leaves the list empty.
     */
    private static void parseCoverages(JSONArray coverages, ArrivalServiceData data)
            throws JSONException {
        data.coverages.clear();
        if (coverages == null) {
            return;
        }
        int len = coverages.length();
        for (int i = 0; i < len; ++i) {
            data.coverages.add(coverages.getString(i));
        }
    }

    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("id", id);

            object.put("validBegin", validBegin);
            object.put("validEnd", validEnd);
            object.put("validType", validType);

            // Builds the JSON array from the current list, e.g. ["A","B"] for two entries.
            JSONArray coverages = new JSONArray(this.coverages);
            object.put("coverages", coverages);

        } catch (JSONException e) {
            LogX.e("ArrivalServiceData", "Store to JSONObject failed for JSONException: ");
            // Callers get null rather than a partial string when encoding fails.
            return null;
        }
        return object.toString();
    }

    @Override
    public void restore(String data) {
        if (TextUtils.isEmpty(data)) {
            LogX.e("ArrivalServiceData", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // type, id and coverages are required, and a missing one throws and stops the restore.
            // Fields assigned before the failure keep their new values.
            type = object.getInt("type");
            id = object.getString("id");
            // Missing optional keys give 0 for validType and an empty string for the two time
            // fields.
            validType = object.optInt("validType");
            validBegin = object.optString("validBegin");
            validEnd = object.optString("validEnd");
            parseCoverages(object.getJSONArray("coverages"), this);
        } catch (JSONException e) {
            LogX.e("ArrivalServiceData", "Restore " + getClass().getSimpleName()
                    + " failed! For the JSONException: ");
        }
    }
}
