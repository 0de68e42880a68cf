/*
 * Records a mobile country code together with a list of PLMN entries, and saves and reloads them
 * as JSON text through the Storable store/restore pair. store writes "mcc" and a "plmns" array in
 * which each PlmnInfo is kept as its own JSON string. restore reverses this by parsing each array
 * element back through PlmnInfo.restore. RecordType gives each trigger its own bit, so several
 * triggers can share one int.
 */
package com.huawei.android.vsim.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入境相关记录
 */
public class OverseasRecords implements Storable {
    /**
     * Written under "mcc". restore reads it as a required key, so a record stored while it is null
     * has no such key and its restore stops at that point.
     */
    private String mcc;

    /**
     * Filled only by restore, which clears it before refilling it; store walks it in list order.
     */
    private final ArrayList<PlmnInfo> plmns = new ArrayList<>(0);

    /**
     * 触发类型
     */
    public enum RecordType {
        /**
         * 触发出入境的类型
         */
        WIFI_CONNECTION(0X1, "wifi connect trigger"),
        /**
         * The constants are the distinct powers of two 1, 2, 4 and 8, so any of them can be OR-ed
         * together into one mask.
         */
        MOBILE_CONNECTION(0X1 << 1, "mobile connect trigger"),
        PLMN_CHANGED(0X1 << 2, "plmn changed trigger"),
        SCREEN_ON(0X1 << 3, "screen on trigger");

        int mType;
        String mRemark;

        RecordType(int type, String remark) {
            mType = type;
            mRemark = remark;
        }

        public int getType() {
            return mType;
        }

        public String getRemark() {
            return mRemark;
        }

        /**
         * 判断类型是否匹配
         * @param type type
         * @return 是否匹配
         */
        public boolean match(int type) {
            // True when every bit of this constant is set in type. For example, type 5 (binary
            // 101) matches WIFI_CONNECTION (1) and PLMN_CHANGED (4), but not MOBILE_CONNECTION
            // (2).
            return (type & getType()) == getType();
        }
    }

    /**
     * 持久化出入境记录
     *
     * @return String 出入境记录的JSON字符串
     */
    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("mcc", mcc);
            JSONArray plmnArray = new JSONArray();
            if (plmns != null) {
                for (PlmnInfo plmnInfo : plmns) {
                    // Each entry goes into the array as a string of JSON, not as a nested object,
                    // which is why restore reads the elements back with getString.
                    plmnArray.put(plmnInfo.store());
                }
            }
            json.put("plmns", plmnArray);
        } catch (JSONException ex) {
            Logger.e("OverseasRecords", "catch JSONException when convert plmninfo to json: ");
            Logger.buildHeader("OverseasRecords", "Details: " + ex.getMessage());
        }

        return json.toString();
    }

    /**
     * 从持久化字符串恢复出入境记录
     *
     * @param storeString 持久化字符串
     */
    @Override
    public void restore(String storeString) {
        if (TextUtils.isEmpty(storeString)) {
            Logger.e("OverseasRecords", "Restore failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject json = new JSONObject(storeString);
            // getString throws when "mcc" is absent, which skips the plmns part and leaves the
            // list as it was.
            mcc = json.getString("mcc");

            // Without a "plmns" key the current list is kept. With one, the list is cleared and
            // rebuilt in array order.
            if (json.has("plmns")) {
                JSONArray jsonArray = json.getJSONArray("plmns");
                int plmnSize = jsonArray.length();
                plmns.clear();
                for (int plmnIndex = 0; plmnIndex < plmnSize; plmnIndex++) {
                    PlmnInfo plmnInfo = new PlmnInfo();
                    // An element whose own restore fails is still added, keeping whatever fields
                    // it managed to read and defaults for the rest.
                    plmnInfo.restore(jsonArray.getString(plmnIndex));
                    plmns.add(plmnInfo);
                }
            }
        } catch (JSONException ex) {
            // A failure partway through the array leaves the list holding only the entries added
            // before it.
            Logger.e("OverseasRecords", "catch JSONException when restore plmninfo: ");
            Logger.buildHeader("OverseasRecords", "Details: " + ex.getMessage());
        }
    }

    /**
     * plmn info
     */
    public static class PlmnInfo implements Storable {
        private int type;
        private String plmn;
        private long time;

        /**
         * 持久化plmn info
         *
         * @return 持久化后的字符串
         */
        @Override
        public String store() {
            JSONObject json = new JSONObject();

            try {
                json.put("type", type);
                json.put("plmn", plmn);
                json.put("time", time);
            } catch (JSONException ex) {
                Logger.e("OverseasRecords", "catch JSONException when convert plmninfo to json");
            }

            return json.toString();
        }

        /**
         * 从 string 恢复 plmn info
         *
         * @param storeString 持久化字符串
         */
        @Override
        public void restore(String storeString) {
            if (TextUtils.isEmpty(storeString)) {
                Logger.e("OverseasRecords",
                    "Restore plmn info failed! For the store string is null or empty!");
                return;
            }

            try {
                JSONObject json = new JSONObject(storeString);
                // type and time are required and read in this order, so a missing time leaves type
                // and plmn already updated. A missing plmn reads back as an empty string; this
                // includes a null plmn, which put leaves out of the JSON.
                type = json.getInt("type");
                plmn = json.optString("plmn");
                time = json.getLong("time");
            } catch (JSONException ex) {
                Logger.e("OverseasRecords", "catch JSONException when restore plmninfo");
            }
        }
    }
}
