/*
 * Search history that persists as JSON through the StorableItem contract and also supports Java
 * serialization. store writes each record's own stored string into a "searchList" array; restore
 * reads that array back and rebuilds records one string at a time, so the two only round-trip as a
 * pair. Both methods expect searchList to be non-null.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistorySearchCacheData implements Serializable, StorableItem {
    private static final String TAG = "HistorySearchCacheData";
    private static final long serialVersionUID = 6933553808963548927L;
    @SerializedName("searchList")
    private List<HistorySearchRecord> searchList;

    public HistorySearchCacheData(List<HistorySearchRecord> list) {
        this.searchList = list;
    }

    public List<HistorySearchRecord> getSearchList() {
        return this.searchList;
    }

    public void setSearchList(List<HistorySearchRecord> list) {
        this.searchList = list;
    }

    @Override // com.huawei.hms.network.networkkit.api.StorableItem
    public void restore(String json) {
        // A null or empty input is logged and returns, leaving the current list untouched.
        if (TextUtils.isEmpty(json)) {
            Logger2.error(TAG, "HistorySearchCacheData, Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONArray optJSONArray = new JSONObject(json).optJSONArray("searchList");
            // When the key is missing the list is kept; otherwise it is cleared and refilled, and
            // a JSONException partway through leaves only the records read so far.
            if (optJSONArray != null) {
                this.searchList.clear();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    HistorySearchRecord historySearchRecord = new HistorySearchRecord();
                    // getString is used because store writes each record as a string, e.g. records
                    // storing s1 and s2 become {"searchList":["s1","s2"]}.
                    historySearchRecord.restore(optJSONArray.getString(i));
                    this.searchList.add(historySearchRecord);
                }
            }
        } catch (JSONException unused) {
            Logger2.error(TAG, "HistorySearchCacheData, Restore  failed! For the JSONException");
        }
    }

    @Override // com.huawei.hms.network.networkkit.api.StorableItem
    public String store() {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        for (HistorySearchRecord historySearchRecord : this.searchList) {
            // Null records and records whose store returns null are skipped, so the array can be
            // shorter than the list.
            if (!(historySearchRecord == null || historySearchRecord.store() == null)) {
                jSONArray.put(historySearchRecord.store());
            }
        }
        try {
            jSONObject.put("searchList", jSONArray);
        } catch (JSONException unused) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            // Returns null instead of partial JSON when the put fails.
            return null;
        }
        return jSONObject.toString();
    }
}
