/*
 * Holds one block behavior and a list of further behaviors, and turns them into a JSON string and
 * back through the StorableItem contract. store writes each BlockBehavior's own stored string as a
 * JSON string value, both under "blockBehavior" and inside the "behaviorList" array. restore reads
 * those same strings back and hands each one to the restore of a fresh BlockBehavior, so
 * BlockBehavior owns the nested format. The Gson names on the fields match the keys that store and
 * restore use.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *     组件行为列表
 *
 */
public class ComponentBehaviorList implements Serializable, StorableItem {

    private static final long serialVersionUID = -392183140750906349L;
    private static final String TAG = "ComponentBehaviors";
    /**
     * Starts as an empty list so that store can iterate it on a fresh instance.
     */
    @SerializedName("behaviorList")
    private List<BlockBehavior> behaviorList = new ArrayList<BlockBehavior>();
    @SerializedName("blockBehavior")
    private BlockBehavior blockBehavior;


    public List<BlockBehavior> getBehaviorList() {
        return behaviorList;
    }

    public BlockBehavior getBlockBehavior() {
        return blockBehavior;
    }

    public void setBehaviorList(List<BlockBehavior> behaviorList) {
        this.behaviorList = behaviorList;
    }

    public void setBlockBehavior(BlockBehavior blockBehavior) {
        this.blockBehavior = blockBehavior;
    }

    @Override
    public void restore(String jsonContent) {
        // Empty input logs an error and returns, leaving both fields as they were.
        if (StringUtils3.isEmpty(jsonContent)) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For "
                    + "the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            // Restore the blockBehavior field
            this.blockBehavior = new BlockBehavior();
            // The field is replaced on every non-empty restore. When the key is absent, optString
            // yields an empty string, and that string is still passed to the new instance's
            // restore.
            this.blockBehavior.restore(jsonObject.optString("blockBehavior"));
            // Restore the behaviorList field
            JSONArray jsonArray = jsonObject.optJSONArray("behaviorList");
            // With no array under the key, the old list entries are kept. With an array, the list
            // is cleared first so entries are not doubled.
            if (jsonArray != null) {
                this.behaviorList.clear();
                for (int index = 0; index < jsonArray.length(); index++) {
                    BlockBehavior blockBehavior = new BlockBehavior();
                    blockBehavior.restore(jsonArray.getString(index));
                    this.behaviorList.add(blockBehavior);
                }
            }
        } catch (JSONException exception) {
            // On a JSONException partway through, the block behavior and any list entries restored
            // before the failure stay in place.
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Store the blockBehavior field
            if (this.blockBehavior != null && this.blockBehavior.store() != null) {
                // The key is left out when there is no block behavior or its store gives null;
                // store is called twice here.
                jsonObject.put("blockBehavior", this.blockBehavior.store());
            }
            // Store the behaviorList field
            JSONArray jsonArray = new JSONArray();
            for (BlockBehavior blockBehavior : this.behaviorList) {
                // Null entries, and entries whose store gives null, are skipped, so restoring the
                // result can yield fewer entries than the list held.
                if (blockBehavior != null && blockBehavior.store() != null) {
                    jsonArray.put(blockBehavior.store());
                }
            }
            // Written even when empty, so restoring this output clears the list.
            jsonObject.put("behaviorList", jsonArray);
        } catch (JSONException exception) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return jsonObject.toString();
    }
}
