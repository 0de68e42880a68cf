/*
 * Holds an on/off switch flag, a coverage number and a list of MCC strings for an order. fromJson
 * reads the server form and store and restore round-trip the same three keys. Both readers go
 * through fillMccList, which adds each MCC string to the instance's own list.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalExecuteStatus implements Serializable, StorableItem {
    /**
     * 唯一标识符
     */
    private static final long serialVersionUID = -5967411213842020484L;

    /**
     * Tag passed to Logger2 for this class's error and debug logs.
     */
    private static final String logTag = "ArrivalExecuteStatus";

    /**
     * 抵达能力开关状态
     */
    private int switchFlag;

    // 覆盖的港家
    private int coverage;

    /**
     * mcc列表
     */
    private final List<String> mccList = new ArrayList<>(0);

    public static final int STATUS_NONE = 0;

    public static final int STATUS_RUNNING = 1;

    public static final int STATUS_COMPLETE = 2;

    /**
     * 开关关闭
     */
    public static final int FLAG_OFF = 0;

    /**
     * 开关打开
     */
    public static final int FLAG_ON = 1;

    public static ArrivalExecuteStatus fromJson(JSONObject jsonObj) throws JSONException {
        // A null object gives a null status, so an order whose JSON lacks this part keeps a null
        // status.
        if (jsonObj == null) {
            return null;
        }
        ArrivalExecuteStatus status = new ArrivalExecuteStatus();
        status.setSwitchFlag(jsonObj.getInt("switchFlag"));
        status.setCoverage(jsonObj.optInt("coverage"));
        fillMccList(jsonObj.optJSONArray("mcc"), status);
        return status;
    }

    /**
     * Adds to whatever the list already holds without clearing it; a null array adds nothing.
     */
    private static void fillMccList(JSONArray array, ArrivalExecuteStatus status) throws JSONException {
        if (array == null) {
            return;
        }
        int len = array.length();
        for (int i = 0; i < len; i++) {
            status.getMccList().add(array.getString(i));
        }
    }

    public int getCoverage() {
        return coverage;
    }

    public void setCoverage(int coverage) {
        this.coverage = coverage;
    }

    public List<String> getMccList() {
        return mccList;
    }

    public int getSwitchFlag() {
        return switchFlag;
    }

    public void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }

    /**
     * 默认MCC
     */
    public static final String DEFAULT_MCC = "000";

    @Override
    public void restore(String msg) {
        if (TextUtils.isEmpty(msg)) {
            Logger2.error(logTag, "Restore ArrivalExecuteStatus failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // switchFlag is required in both readers, while a missing coverage becomes 0.
            setSwitchFlag(jsonObject.getInt("switchFlag"));
            setCoverage(jsonObject.optInt("coverage"));
            // Here the mcc array is required, unlike in fromJson; when it is missing, switchFlag
            // and coverage have already been set before the exception is logged.
            fillMccList(jsonObject.getJSONArray("mcc"), this);
        } catch (JSONException e) {
            Logger2.error(logTag, "Restore " + getClass().getSimpleName() + " failed! For the JSONException");
            Logger2.debug(logTag, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: " + e.getMessage());
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("switchFlag", switchFlag);
            jsonObject.put("coverage", coverage);
            // The list's current strings are written as a JSON array, so an empty list is stored
            // as [] and restores to no entries.
            jsonObject.put("mcc", new JSONArray(mccList));
        } catch (JSONException e) {
            Logger2.error(logTag, "ArrivalExecuteStatus Store to JSONObject failed for JSONException: ");
            return null;
        }
        return jsonObject.toString();
    }
}
