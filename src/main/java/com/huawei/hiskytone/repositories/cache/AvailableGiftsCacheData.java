/*
 * Holds the present-card records kept by AvailableGiftsCache together with a data-format version,
 * and converts them to and from a JSON string through store and restore. store always writes the
 * constant VERSION as "ver". restore reads "ver" into the version field, which the cache compares
 * against VERSION to drop older data.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用权益卡缓存数据
 */
public class AvailableGiftsCacheData implements Serializable, StorableItem {
    private static final String TAG = "AvailableGiftsCacheData";

    private static final long serialVersionUID = -5352636741376751549L;

    /**
     * Never null after construction; getPresentCardRecords returns this list itself, not a copy.
     */
    private List<PresentCardRecord> presentCardRecords;

    // 数据结构版本
    private int version;

    public AvailableGiftsCacheData(List<PresentCardRecord> presentCardRecords) {
        if (presentCardRecords == null) {
            this.presentCardRecords = new ArrayList<>(0);
        } else {
            this.presentCardRecords = presentCardRecords;
        }
    }

    public List<PresentCardRecord> getPresentCardRecords() {
        return presentCardRecords == null ? new ArrayList<>(0) : presentCardRecords;
    }

    public int getVersion() {
        return version;
    }

    public static final int VERSION = 1;

    @Override
    public void restore(String data) {
        if (StringUtils3.isEmpty(data)) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt yields 0 when "ver" is absent or not numeric, and 0 marks the data as
            // outdated.
            version = jsonObject.optInt("ver");

            // Without the key, the current list is left as it was. With it, each array element is
            // read as a JSON string and restored into a new PresentCardRecord.
            if (jsonObject.has("presentCardRecords")) {
                JSONArray typeArray = jsonObject.getJSONArray("presentCardRecords");
                int length = typeArray.length();
                presentCardRecords = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    PresentCardRecord presentCardRecord = new PresentCardRecord();
                    presentCardRecord.restore(typeArray.getString(i));
                    presentCardRecords.add(presentCardRecord);
                }
            }
        } catch (JSONException e) {
            // A parse error stops partway, so fields already set, such as version or part of the
            // list, keep what was read.
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();

        try {
            // The constant is written, not the version field, so an object that is stored and then
            // restored always reports version 1.
            json.put("ver", VERSION);

            if (presentCardRecords != null) {
                json.put("presentCardRecords", JsonUtils.toJsonArray(presentCardRecords));
            }
            return json.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "Store orderArray failed!");
            return null;
        }
    }

    @Override
    public String toString() {
        return "presentCardRecordList=" + getPresentCardRecords().size();
    }
}
