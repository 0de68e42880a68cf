/*
 * Holds the gift order records and the page they were saved for, and turns them into JSON and back
 * through StorableItem for HistoryGiftsCache. store writes "ver", "savedPage" and the records.
 * restore fills version and savedPage from those keys and rebuilds each PresentCardRecord from its
 * stored string.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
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
 * 历史礼品卡订单记录缓存
 */
public class HistoryGiftsCacheData implements Serializable, StorableItem {
    /**
     * Written as "ver" by store. HistoryGiftsCache keeps its own copy of the value for the check.
     */
    public static final int VERSION = 1;
    private static final String TAG = "HistoryGiftsCacheData";
    private static final long serialVersionUID = -5352636741376751555L;

    private List<PresentCardRecord> presentCardRecords;
    /**
     * Page the records belong to. 0 marks the default entry, and 1 marks a network load.
     */
    private int savedPage;
    /**
     * Set only by restore, so it is 0 on a freshly constructed object.
     */
    private int version;

    /**
     * 历史礼品卡缓存的构造方法
     *
     * @param currentPage           当前的页码
     * @param presentCardRecordList presentCardRecordList
     */
    public HistoryGiftsCacheData(int currentPage, List<PresentCardRecord> presentCardRecordList) {
        // A null list becomes an empty one, and a given list is kept by reference, so changes made
        // by the caller show here.
        if (presentCardRecordList == null) {
            this.presentCardRecords = new ArrayList<>(0);
        } else {
            this.presentCardRecords = presentCardRecordList;
        }
        this.savedPage = currentPage;
    }

    public List<PresentCardRecord> getPresentCardRecords() {
        // Never returns null, though restore can still leave an empty list.
        return presentCardRecords == null ? new ArrayList<>(0) : presentCardRecords;
    }

    public int getSavedPage() {
        return savedPage;
    }

    public int getVersion() {
        return version;
    }

    /**
     * 回复数据
     *
     * @param cachedValue 需要回复的数据，从本地存储中读取
     */
    @Override
    public void restore(String cachedValue) {
        if (StringUtils3.isEmpty(cachedValue)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(cachedValue);
            // optInt yields 0 for a missing "ver" or "savedPage", so an entry without them reads
            // as version 0 and page 0.
            version = jsonObject.optInt("ver");
            savedPage = jsonObject.optInt("savedPage");
            // 解析presentCardRecords
            if (jsonObject.has("presentCardRecords")) {
                JSONArray presentCardRecordsArray = jsonObject.getJSONArray("presentCardRecords");
                int array = presentCardRecordsArray.length();
                presentCardRecords = new ArrayList<>(array);
                for (int idx = 0; idx < array; ++idx) {
                    PresentCardRecord presentCardRecord = new PresentCardRecord();
                    presentCardRecord.restore(presentCardRecordsArray.getString(idx));
                    presentCardRecords.add(presentCardRecord);
                }
            }
        } catch (JSONException exception) {
            // Only logged. Fields set before the failing element, including a partly filled
            // records list, stay as they are.
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * 存储数据
     *
     * @return 需要存储到本地的数据
     */
    @Override
    public String store() {
        JSONObject orderRecords = new JSONObject();
        try {
            // Always the constant, so an entry written now reads back as the current version.
            orderRecords.put("ver", VERSION);
            orderRecords.put("savedPage", this.savedPage);
            if (this.presentCardRecords != null) {
                // The records key is left out only if the list is null, and restore then keeps its
                // empty default.
                orderRecords.put("presentCardRecords", JsonUtils.toJsonArray(this.presentCardRecords));
            }
            return orderRecords.toString();
        } catch (JSONException exception) {
            Logger.error(TAG, "Store orderArray failed!");
        }
        // Reached only after a JSONException, so the caller gets null.
        return null;
    }
}
