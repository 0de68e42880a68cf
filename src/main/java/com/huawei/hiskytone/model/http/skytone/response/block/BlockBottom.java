/*
 * Models a block's bottom area: name, alignment, text, one single behavior and a list of
 * behaviors. fromJson reads a parsed object and restore reads a stored string; in both, each list
 * entry is a stored BlockBehavior string rebuilt with BlockBehavior.restore. store writes the same
 * keys back, dropping behaviors whose own store returns null, and produces nothing at all unless
 * align is positive.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockBottom implements StorableItem, Serializable {
    private static final String TAG = "BlockBottom";

    private static final long serialVersionUID = 2723015748759799255L;

    /**
     * Must be positive for store to produce output; optInt yields 0 when "align" is missing.
     */
    private int align;

    private String name;

    private String text;

    private BlockBehavior behavior;

    /**
     * Starts as an empty list, so restore and store can iterate it without a null check unless
     * setBehaviors passes null.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    public static BlockBottom fromJson(JSONObject optJSONObject) throws JSONException {
        BlockBottom blockBottom = new BlockBottom();
        blockBottom.name = optJSONObject.optString("name");
        blockBottom.align = optJSONObject.optInt("align");
        blockBottom.text = optJSONObject.optString("text");
        // Entries are read with getString and passed to BlockBehavior.restore, so the array is
        // expected to hold stored behavior strings, as store writes them.
        JSONArray behaviorsChildArray = optJSONObject.optJSONArray("behaviors");
        if (behaviorsChildArray != null) {
            blockBottom.behaviors.clear();
            int len = behaviorsChildArray.length();
            for (int i = 0; i < len; i++) {
                BlockBehavior blockBehavior = new BlockBehavior();
                // No filtering happens here: an entry with act 0 is still added, and store later
                // drops it.
                blockBehavior.restore(behaviorsChildArray.getString(i));
                blockBottom.behaviors.add(blockBehavior);
            }
        }

        // Unlike restore, this leaves behavior null when the key is missing or not an object.
        JSONObject jsonObject = optJSONObject.optJSONObject("behavior");
        if (jsonObject != null) {
            blockBottom.behavior = BlockBehavior.fromJson(jsonObject);
        }

        return blockBottom;
    }

    /**
     * get align
     *
     * @return align
     */
    public int getAlign() {
        return align;
    }

    /**
     * get behavior
     *
     * @return behavior
     */
    public BlockBehavior getBehavior() {
        return behavior;
    }

    /**
     * get behaviors
     *
     * @return behaviors
     */
    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    /**
     * get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * get text
     *
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * set align
     *
     * @param align align
     */
    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * set behavior
     *
     * @param behavior behavior
     */
    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * set behaviors
     *
     * @param behaviors behaviors
     */
    public void setBehaviors(List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    /**
     * set name
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * set text
     *
     * @param text text
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void restore(String content) {
        // Null or empty content is logged and all fields stay as they were.
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            name = jsonObject.optString("name");
            align = jsonObject.optInt("align");
            text = jsonObject.optString("text");

            // With no "behaviors" array the existing list is kept as is.
            JSONArray behaviorsChildArray = jsonObject.optJSONArray("behaviors");
            if (behaviorsChildArray != null) {
                // Clearing first keeps a repeated restore from appending duplicates.
                behaviors.clear();
                int len = behaviorsChildArray.length();
                for (int i = 0; i < len; i++) {
                    BlockBehavior blockBehavior = new BlockBehavior();
                    // getString throws on a null or out-of-range entry; the catch then leaves a
                    // partly rebuilt list and the old single behavior, since that is assigned only
                    // after the loop.
                    blockBehavior.restore(behaviorsChildArray.getString(i));
                    behaviors.add(blockBehavior);
                }
            }

            // Always replaced by a new instance, even when "behavior" is absent and restore
            // receives "".
            behavior = new BlockBehavior();
            behavior.restore(jsonObject.optString("behavior"));
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // 属性有效性判断
            if (align <= 0) {
                // For example, a bottom restored from JSON without "align" has align 0 and stores
                // as null, so a parent cannot persist it.
                return null;
            }
            jsonObject.put("name", name);
            jsonObject.put("align", align);
            jsonObject.put("text", text);

            // 将behaviors的内容重新拼接
            JSONArray behaviorsChildArray = new JSONArray();
            // Each behavior's store runs twice. For instance, behaviors with act 1, 0 and 2
            // produce a two-element array, because the act 0 entry returns null.
            for (BlockBehavior blankBehavior : behaviors) {
                if (blankBehavior.store() != null) {
                    behaviorsChildArray.put(blankBehavior.store());
                }
            }

            // An empty array is left out, so restoring the result keeps an empty list on a fresh
            // object.
            if (behaviorsChildArray.length() > 0) {
                jsonObject.put("behaviors", behaviorsChildArray);
            }

            if (behavior != null && behavior.store() != null) {
                // The single behavior is written as a string, matching the optString read in
                // restore.
                jsonObject.put("behavior", behavior.store());
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }
}
