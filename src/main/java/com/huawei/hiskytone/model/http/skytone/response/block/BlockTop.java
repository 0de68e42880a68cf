/*
 * Top area of a block: an index, a name, a list of behaviors and one separate behavior. fromJson
 * reads the behaviors as nested JSON objects through BlockBehavior.fromJson. store and restore
 * instead keep each behavior, listed or single, as its own JSON string, produced by
 * BlockBehavior.store and read back by BlockBehavior.restore. store returns null for a
 * non-positive idx, and it omits an empty behavior list and a single behavior that stores as null.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼层 - 顶部区域
 *
 */
public class BlockTop implements Serializable, StorableItem {
    private static final String LOG_TAG = "BlockTop";

    private static final long serialVersionUID = -5646558734547045766L;

    private int idx;

    private String name;

    /**
     * Starts as an empty list so fromJson and restore can clear and add without a null check;
     * setBehaviors may replace it.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    private BlockBehavior behavior;

    /**
     * 从JSON数据中恢复
     *
     * @param json json数据
     * @return JSON数据生成的对象
     * @throws JSONException JSONException
     */
    public static BlockTop fromJson(JSONObject json) throws JSONException {
        BlockTop blockTop = new BlockTop();
        blockTop.idx = json.getInt("idx");
        blockTop.name = json.getString("name");
        // When the key is absent the list is left as it is; only a present array replaces its
        // contents.
        JSONArray array = json.optJSONArray("behaviors");
        if (array != null) {
            blockTop.behaviors.clear();
            for (int i = 0, len = array.length(); i < len; i++) {
                // getJSONObject throws for an element that is not an object, and that exception
                // propagates out of fromJson to the caller.
                BlockBehavior behavior = BlockBehavior.fromJson(array.getJSONObject(i));
                blockTop.behaviors.add(behavior);
            }
        }
        JSONObject behaviorObj = json.optJSONObject("behavior");
        if (behaviorObj != null) {
            blockTop.behavior = BlockBehavior.fromJson(behaviorObj);
        }
        return blockTop;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void restore(String content) {
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(LOG_TAG,
                "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(content);

            this.idx = storeJson.optInt("idx");
            this.name = storeJson.optString("name");

            // Elements here are the strings written by store, not nested objects; a missing key
            // keeps the current list.
            JSONArray jsonArray = storeJson.optJSONArray("behaviors");
            if (jsonArray != null) {
                behaviors.clear();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    BlockBehavior behavior = new BlockBehavior();
                    behavior.restore(jsonArray.getString(i));
                    behaviors.add(behavior);
                }
            }
            // A fresh behavior is always assigned, even when the key is missing, in which case its
            // restore receives "" from optString.
            behavior = new BlockBehavior();
            behavior.restore(storeJson.optString("behavior"));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");

        }
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            // A non-positive idx yields null before any key is written; for example, idx 0 stores
            // nothing.
            if (idx <= 0) {
                return null;
            }
            json.put("idx", idx);
            json.put("name", name);
            JSONArray jsonArray = new JSONArray();
            for (BlockBehavior behavior : behaviors) {
                // Behaviors whose own store returns null are skipped, so the stored array can be
                // shorter than the list.
                if (behavior.store() != null) {
                    jsonArray.put(behavior.store());
                }
            }
            // An empty array is not written, so a later restore leaves the target's list
            // untouched.
            if (jsonArray.length() > 0) {
                json.put("behaviors", jsonArray);
            }
            if (behavior != null && behavior.store() != null) {
                json.put("behavior", behavior.store());
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return json.toString();
    }
}
