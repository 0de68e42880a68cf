/*
 * Holds an arrival notification service record and converts it to and from a JSON string for
 * persistence through Storable. store writes type, id, validity range, validity type and coverages
 * under fixed keys, and restore reads the same keys back, so the key names in both methods must
 * stay in step. Lombok generates the getters, equals, hashCode and toString from the fields.
 */
package com.huawei.skytone.model.arrival;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抵达通知服务数据
 */
@Getter
@EqualsAndHashCode
@ToString
public class ArrivalServiceData implements Serializable, Storable {
    private static final long serialVersionUID = -8600865408038755087L;

    private int mType;

    private boolean isExperienceCoupon;

    /**
     * 服务ID
     */
    private String mId;

    /**
     * 有效期范围
     */
    private String mValidBegin;
    private String mValidEnd;

    private int mValidType;

    /**
     * 订阅的覆盖类型
     */
    private List<String> mCoverageList = new ArrayList<>(0);

    /**
     * 用JSON数组中的字符串替换覆盖类型列表
     */
    private static void parseCoverages(JSONArray json, ArrivalServiceData data) throws JSONException {
        // Clearing first makes a restore replace the coverages instead of appending to them, and a
        // null array leaves the list empty.
        data.mCoverageList.clear();
        if (json == null) {
            return;
        }
        int size = json.length();
        for (int i = 0; i < size; i++) {
            data.mCoverageList.add(json.getString(i));
        }
    }

    @Override
    public String store() {
        JSONObject serviceData = new JSONObject();
        try {
            serviceData.put("type", mType);
            serviceData.put("id", mId);
            serviceData.put("validBegin", mValidBegin);
            serviceData.put("validEnd", mValidEnd);
            serviceData.put("validType", mValidType);
            serviceData.put("coverages", new JSONArray(mCoverageList));
        } catch (JSONException e) {
            Logger.debug("ArrivalServiceData", "Store to JSONObject failed for JSONException: " + e.getMessage());
            Logger.error("ArrivalServiceData", "Store to JSONObject failed for JSONException ");
            // Callers get null instead of a JSON string when building the object fails.
            return null;
        }
        return serviceData.toString();
    }

    @Override
    public void restore(String data) {
        // Null or empty input leaves every field as it was.
        if (TextUtils.isEmpty(data)) {
            Logger.error("ArrivalServiceData", "Restore ArrivalServiceData failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(data);
            // type, id and coverages are required, so a missing one throws, while validType,
            // validBegin and validEnd fall back to 0 and an empty string. Fields read before a
            // failing key keep their new values: with no coverages key, type, id and validity are
            // updated but the old coverage list remains.
            mType = obj.getInt("type");
            mId = obj.getString("id");
            mValidType = obj.optInt("validType");
            mValidBegin = obj.optString("validBegin");
            mValidEnd = obj.optString("validEnd");
            parseCoverages(obj.getJSONArray("coverages"), this);
        } catch (JSONException e) {
            Logger.error("ArrivalServiceData", "Restore failed! For the JSONException");
            Logger.debug("ArrivalServiceData", "Restore failed! For the JSONException: " + e.getMessage());
        }
    }
}
