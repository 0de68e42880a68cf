/*
 * Holds the search-country version and optional popular label data, and stores itself as JSON.
 * store writes only the version under "ver". restore reads "ver" back and also rebuilds the label
 * data from the same stored string.
 */
package com.huawei.hiskytone.repositories.cache;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持的国家和标签数据的类。
 * 负责SearchCountryCache的数据对象，包括缓存的内容和需要存储到本地的数据
 * labelData: 标签数据 version: 版本号，与服务器核对用的
 */
public class SearchCountryCacheData implements Serializable, StorableItem {
    private static final long serialVersionUID = -5590026892934293671L;

    private static final String TAG = "SearchCountryCacheData";

    /**
     * Not written by store; restore rebuilds it by passing the whole stored string to the label
     * type's own restore.
     */
    private com.huawei.hms.network.networkkit.api.PopularLabelCache labelData; // 存放的标签数据，类型为{@link qu1}

    private long version;

    public SearchCountryCacheData(long version) {
        this.version = version;
    }

    public com.huawei.hms.network.networkkit.api.PopularLabelCache getLabelData() {
        return labelData;
    }

    public long getVersion() {
        return version;
    }

    public void setLabelData(final com.huawei.hms.network.networkkit.api.PopularLabelCache labelData) {
        this.labelData = labelData;
    }

    public void setVersion(final long version) {
        this.version = version;
    }

    @Override
    public void restore(String storedStr) {
        // An empty or null string leaves both fields unchanged.
        if (TextUtils.isEmpty(storedStr)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject jsonObject;
        try {
            // Only the JSONObject constructor here is declared to throw JSONException, so an
            // unparsable string fails before either field changes.
            jsonObject = new JSONObject(storedStr);
            labelData = new com.huawei.hms.network.networkkit.api.PopularLabelCache();
            labelData.restore(storedStr);
            // optInt gives 0 when "ver" is absent, which SearchCountryCache treats as the invalid
            // initial version.
            version = jsonObject.optInt("ver");
        } catch (JSONException e) {
            Logger2.info(TAG, "restore data failed");
        }
    }

    @Override
    public String store() {
        // Example: version 7 is stored as {"ver":7}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", version);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.info(TAG, "store data failed");
            return null;
        }
    }

    @Override
    public String toString() {
        // Shows both fields, with labelData printed through its own toString.
        return "SearchCountryCacheData{" + "labelData=" + labelData + ", ver=" + version + '}';
    }
}
