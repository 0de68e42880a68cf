/*
 * Block that carries a page title and a list of BlockTopicItem entries under the key "items". It
 * has two loading paths. restoreFromJson takes a parsed object whose items are nested objects and
 * builds each one through BlockTopicItem.fromJson. restore takes the stored string, lets Block
 * restore its fields, and rebuilds each item from its own JSON string through
 * BlockTopicItem.restore. store is the counterpart of restore: it adds pageTitle and each item's
 * stored string to the parent's JSON. equals and hashCode extend Block's versions with the title
 * and the list.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼层 - topics
 *
 */
public class BlockTopics extends Block implements Serializable {
    private static final String LOG_TAG = "BlockTopics";

    private static final long serialVersionUID = 511305265407718778L;

    @SerializedName("pageTitle")
    private String pageTitle;
    /**
     * The field is named items3 in code but is read and written under the key "items".
     */
    @SerializedName("items")
    private List<BlockTopicItem> items3 = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BlockTopics)) {
            return false;
        }
        BlockTopics other = (BlockTopics) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        String this$pageTitle = getPageTitle();
        String other$pageTitle = other.getPageTitle();
        if (this$pageTitle == null ? other$pageTitle != null : !this$pageTitle.equals(other$pageTitle)) {
            return false;
        }
        List<BlockTopicItem> this$items3 = getItems3();
        List<BlockTopicItem> other$items3 = other.getItems3();
        // Items compare in order through BlockTopicItem.equals, which covers the colors and
        // topics.
        if (this$items3 == null ? other$items3 != null : !this$items3.equals(other$items3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        String $pageTitle = getPageTitle();
        result = result * 59 + ($pageTitle == null ? 43 : $pageTitle.hashCode());
        List<BlockTopicItem> $items3 = getItems3();
        // For example, a parent hash of 0 with a null title and an empty list gives (0*59+43)*59+1
        // = 2538, since an empty list hashes to 1.
        result = result * 59 + ($items3 == null ? 43 : $items3.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BlockTopics;
    }

    /**
     * 从json数据恢复
     *
     * @param json json
     */
    public void restoreFromJson(@Nullable JSONObject json) {
        if (null == json) {
            Logger2.error(LOG_TAG,
                "Restore " + getClass().getSimpleName() + "from JSONObject failed! For the store string is null or empty!");
            return;
        }
        try {
            // pageTitle is set before the items check, so it updates even when "items" is missing.
            this.pageTitle = json.optString("pageTitle");
            // Without an "items" array the current list is kept unchanged.
            if (null == json.optJSONArray("items")) {
                return;
            }
            JSONArray jsonArray = json.optJSONArray("items");
            int jsonLen = jsonArray.length();
            items3.clear();

            for (int i = 0; i < jsonLen; i++) {
                // A non-object element makes getJSONObject throw, and the catch then leaves only
                // the items read before it in the list.
                BlockTopicItem tmp = BlockTopicItem.fromJson(jsonArray.getJSONObject(i));
                items3.add(tmp);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + "from JSONObject failed!");

        }
    }

    public List<BlockTopicItem> getItems3() {
        return items3;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public void restore(String content) {
        // Block restores its fields before the emptiness check, so it sees null or empty content
        // too.
        super.restore(content);
        if (TextUtils.isEmpty(content)) {
            Logger2.error(LOG_TAG,
                "Restore " + getClass().getSimpleName() + "from String failed! For the store JSONObject is null!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(content);
            this.pageTitle = storeJson.optString("pageTitle");
            if (null == storeJson.optJSONArray("items")) {
                return;
            }
            JSONArray jsonArray = storeJson.optJSONArray("items");
            int jsonLen = jsonArray.length();
            items3.clear();

            for (int i = 0; i < jsonLen; i++) {
                // Each element is the string one item's store produced; it is read back through
                // BlockTopicItem.restore, which in turn runs BlockItem's restore.
                BlockTopicItem tmp = new BlockTopicItem();
                tmp.restore(jsonArray.getString(i));
                items3.add(tmp);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + "from String failed!");

        }
    }

    public void setItems3(List<BlockTopicItem> items3) {
        this.items3 = items3;
    }

    @Override
    public String store() {
        JSONObject json = null;
        try {
            // If parsing the parent output fails, json stays null and the method returns null;
            // later failures return what was built so far.
            json = new JSONObject(super.store());
            json.put("pageTitle", pageTitle);
            JSONArray arrays = new JSONArray();
            for (BlockTopicItem info : items3) {
                // Items whose store returns null, which happens when their JSON cannot be built,
                // are skipped.
                if (info.store() != null) {
                    arrays.put(info.store());
                }
            }
            // An empty list writes no "items" key, and restore then leaves its target's list as it
            // was.
            if (arrays.length() > 0) {
                json.put("items", arrays);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(LOG_TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        return json != null ? json.toString() : null;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
