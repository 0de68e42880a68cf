/*
 * Holds the hint text shown at the top of a card face, with an index and the behaviours tied to
 * that text, kept both as a list and as a single BlockBehavior. fromJson reads the server form,
 * where behaviours are JSON objects. store and restore round-trip a local form in which each
 * behaviour is kept as its own store() string. store returns null for an index of 0 or below,
 * which lets an owner skip the entry.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brief introduction：卡面顶部提示信息
 */
public class BlockTop implements Serializable, Storable
{
    private static final long serialVersionUID = -5646558734547045766L;

    private static final String TAG = "BlockTop";

    /**
     * index
     */
    private int idx;

    /**
     * 卡面顶部提示内容
     */
    private String name;

    /**
     * 多个顶部文本行为
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    /**
     * 单个顶部文本行为
     */
    private BlockBehavior behavior;


    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public static BlockTop fromJson(JSONObject json) throws JSONException {
        BlockTop item = new BlockTop();
        // "idx" and "name" are required and throw JSONException when missing; both behaviour keys
        // are optional and parsed independently.
        item.idx = json.getInt("idx");
        item.name = json.getString("name");

        // behaviors数组
        JSONArray behaviorsArr = json.optJSONArray("behaviors");
        if (behaviorsArr != null) {
            item.behaviors.clear();
            int size = behaviorsArr.length();
            for (int i = 0; i < size; ++i) {
                // Any non-object element aborts the parse with JSONException.
                item.behaviors.add(BlockBehavior.fromJson(behaviorsArr.getJSONObject(i)));
            }
        }
        // behavior
        JSONObject behaviorJson = json.optJSONObject("behavior");
        if (behaviorJson != null) {
            item.behavior = BlockBehavior.fromJson(behaviorJson);
        }

        return item;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();

        try {
            // A default-constructed BlockTop has idx 0 and therefore stores as null.
            if (idx <= 0)
            {
                return null;
            }
            jsonObject.put("idx",idx);
            jsonObject.put("name",name);

            // behaviors
            JSONArray behaviorsArr = new JSONArray();
            for (BlockBehavior blockBehavior : behaviors)
            {
                // Behaviours whose store() gives null are dropped, and "behaviors" is written only
                // when one remains.
                if (blockBehavior.store() != null)
                {
                    behaviorsArr.put(blockBehavior.store());
                }
            }
            if (behaviorsArr.length()>0)
            {
                jsonObject.put("behaviors",behaviorsArr);
            }
            // behavior
            if (behavior != null && behavior.store() != null)
            {
                // The behaviour is nested as its JSON text, which restore reads back with
                // optString.
                jsonObject.put("behavior",behavior.store());
            }

        } catch (JSONException e){

            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        // Rejected input leaves all fields unchanged.
        if (StringUtils.isEmpty7(store))
        {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(store);

            // Missing keys give 0 and an empty name, replacing the previous values.
            idx = jsonObject.optInt("idx");
            name = jsonObject.optString("name");

            // behaviors
            JSONArray behaviorsArr = jsonObject.optJSONArray("behaviors");
            // A present array, even an empty one, replaces the list; only an absent one keeps it.
            if (behaviorsArr != null)
            {
                behaviors.clear();
                for (int i=0; i<behaviorsArr.length(); i++)
                {
                    BlockBehavior blockBehavior = new BlockBehavior();
                    blockBehavior.restore(behaviorsArr.getString(i));
                    behaviors.add(blockBehavior);
                }
            }

            // behavior
            behavior = new BlockBehavior();
            // The single behaviour is replaced by a new instance once parsing gets here, restored
            // from an empty string when the key is absent, so it is not null afterwards.
            behavior.restore(jsonObject.optString("behavior"));

        } catch (JSONException e){
            // A failure partway keeps the fields already assigned.
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the JSONException.");
        }
    }
}
