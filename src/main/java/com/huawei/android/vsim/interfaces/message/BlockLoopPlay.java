/*
 * Holds an icon and an ordered list of rotating text items, each with an optional single behavior
 * and a list of behaviors, and converts them between JSON and a stored string. decode builds the
 * items from nested JSON objects. store writes each item as its own stored string, and restore
 * rebuilds the list from those strings into this same instance. An item whose text is null stores
 * as null and is left out of the stored list.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockLoopPlay implements Serializable, Storable {
    /**
     * UID
     */
    private static final long serialVersionUID = -4008310549472177634L;

    private String icon;

    /**
     * Starts empty and is filled in place by decode and restore; store iterates it without a null
     * check.
     */
    private List<LoopPlayItem> items = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    public List<LoopPlayItem> getItems() {
        return items;
    }

    /**
     * A missing icon becomes an empty string. Every element of items must be an object with a text
     * key, otherwise getJSONObject or LoopPlayItem.decode throws and no object is returned.
     */
    public static BlockLoopPlay decode(JSONObject object) throws JSONException {
        BlockLoopPlay blockLoopPlay = new BlockLoopPlay();

        blockLoopPlay.icon = object.optString("icon");

        JSONArray itemsJson = object.optJSONArray("items");
        if (itemsJson != null) {
            blockLoopPlay.items.clear();
            int count = itemsJson.length();
            for (int i = 0; i < count; i++) {
                blockLoopPlay.items.add(LoopPlayItem.decode(itemsJson.getJSONObject(i)));
            }
        }
        return blockLoopPlay;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("icon", icon);

            JSONArray items = new JSONArray();
            // Items whose store returns null are skipped; if none remain, the items key is omitted
            // entirely.
            for (LoopPlayItem item : this.items) {
                if (item.store() != null) {
                    items.put(item.store());
                }
            }
            if (items.length() > 0) {
                json.put("items", items);
            }
        } catch (JSONException e) {
            Logger.error("BlockLoopPlay", "Store to JSONObject failed for JSONException.");
            return null;
        }

        return json.toString();
    }

    @Override
    public void restore(String store) {
        if (TextUtils.isEmpty(store)) {
            Logger.error("BlockLoopPlay", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject json = new JSONObject(store);

            icon = json.optString("icon");

            JSONArray itemsJson = json.optJSONArray("items");
            // Only a non-empty array replaces the list; a missing or empty one keeps the current
            // items and is logged. Each element is an item's stored string.
            if ((itemsJson != null) && (itemsJson.length() > 0)) {
                items.clear();
                for (int i = 0; i < itemsJson.length(); i++) {
                    LoopPlayItem itemJson = new LoopPlayItem();
                    itemJson.restore(itemsJson.getString(i));
                    items.add(itemJson);
                }
            } else {
                Logger.info("BlockLoopPlay", "items is null");
            }
        } catch (JSONException e) {
            Logger.error("BlockLoopPlay", "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * One rotating entry: its text plus the behaviors attached to it.
     */
    public static class LoopPlayItem implements Serializable, Storable {
        /**
         * UID
         */
        private static final long serialVersionUID = -407738731410746393L;

        private String text;

        private List<BlockBehavior> behaviors = new ArrayList<>();

        private BlockBehavior behavior;

        public String getText() {
            return text;
        }

        public BlockBehavior getBehavior() {
            return behavior;
        }

        public List<BlockBehavior> getBehaviors() {
            return behaviors;
        }

        /**
         * text is required, and getString throws JSONException when it is missing; behaviors and
         * behavior are read only when present as an array and an object.
         */
        public static LoopPlayItem decode(JSONObject object) throws JSONException {
            LoopPlayItem loopPlayItem = new LoopPlayItem();

            loopPlayItem.text = object.getString("text");

            JSONArray behaviorsJson = object.optJSONArray("behaviors");
            if (behaviorsJson != null) {
                loopPlayItem.behaviors.clear();
                int count = behaviorsJson.length();
                for (int i = 0; i < count; i++) {
                    loopPlayItem.behaviors.add(BlockBehavior.fromJson(behaviorsJson.getJSONObject(i)));
                }
            }

            JSONObject behaviorJson = object.optJSONObject("behavior");
            if (behaviorJson != null) {
                loopPlayItem.behavior = BlockBehavior.fromJson(behaviorJson);
            }
            return loopPlayItem;
        }

        @Override
        public String store() {
            JSONObject json = new JSONObject();
            try {
                // A null text makes the whole item unstorable; for example, a newly constructed
                // item stores as null and BlockLoopPlay.store skips it.
                if (text != null) {
                    json.put("text", text);
                } else {
                    return null;
                }

                JSONArray behaviorsJson = new JSONArray();
                for (BlockBehavior item : this.behaviors) {
                    if (item.store() != null) {
                        behaviorsJson.put(item.store());
                    }
                }
                if (behaviorsJson.length() > 0) {
                    json.put("behaviors", behaviorsJson);
                }

                if (this.behavior != null && this.behavior.store() != null) {
                    json.put("behavior", this.behavior.store());
                }

            } catch (JSONException e) {
                Logger.error("LoopPlayItem", "Store to JSONObject failed for JSONException.");
                return null;
            }

            return json.toString();
        }

        @Override
        public void restore(String store) {
            if (StringUtils.isEmpty(store)) {
                Logger.error("LoopPlayItem",
                        "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
                return;
            }

            try {
                JSONObject json = new JSONObject(store);
                // Absent text becomes an empty string, which store accepts, so an item restored
                // without text can still be stored.
                text = json.optString("text");
                JSONArray behaviorsJson = json.optJSONArray("behaviors");
                if (behaviorsJson != null) {
                    behaviors.clear();
                    for (int i = 0; i < behaviorsJson.length(); i++) {
                        BlockBehavior blockBehavior = new BlockBehavior();
                        blockBehavior.restore(behaviorsJson.getString(i));
                        behaviors.add(blockBehavior);
                    }
                }

                // behavior is always replaced, restored from an empty string if the key is
                // missing, while behaviors is replaced whenever its array is present, even if
                // empty.
                behavior = new BlockBehavior();
                behavior.restore(json.optString("behavior"));
            } catch (JSONException e) {
                Logger.error("LoopPlayItem", "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
            }
        }
    }
}
