/*
 * Models a rotating-text block: an icon plus an ordered list of entries, where each entry has
 * text, a list of behaviors and one separate behavior. fromJson builds the tree from a server JSON
 * object by calling LoopPlayItem.fromJson and BlockBehavior.fromJson. store and restore turn the
 * tree into a persistable JSON string and back. In the stored form every child is its own JSON
 * string held inside an array or field, so restore works level by level: it creates a fresh child
 * and calls that child's restore on each string.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字轮播标签
 *
 */
public class BlockLoopPlay implements Serializable, StorableItem {
    private static final String logTag = "BlockLoopPlay";

    private static final long serialVersionUID = -4008310549472177634L;

    /**
     * fromJson and restore both fill this with optString, so a missing "icon" key becomes ""
     * rather than null.
     */
    private String icon;

    /**
     *文字轮播项目集合
     */
    private List<LoopPlayItem> items = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    public List<LoopPlayItem> getItems() {
        return items;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(List<LoopPlayItem> items) {
        // Keeps the caller's list reference itself. fromJson, restore and store all clear or
        // iterate this list, so it must not be null when they run.
        this.items = items;
    }

    /**
     * A missing "items" key leaves the list empty. Any element that is not an object, or any entry
     * without "text", throws, and the whole parse fails with no partial result.
     */
    public static BlockLoopPlay fromJson(JSONObject json) throws JSONException {
        final BlockLoopPlay loopPlay = new BlockLoopPlay();
        loopPlay.icon = json.optString("icon");
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            loopPlay.items.clear();
            for (int i = 0, len = items.length(); i < len; i++) {
                loopPlay.items.add(LoopPlayItem.fromJson(items.getJSONObject(i)));
            }
        }

        return loopPlay;
    }

    /**
     * 文字轮播项目组件
     *
     */
    public static class LoopPlayItem implements Serializable, StorableItem {
        /**
         * Each entry keeps both a behavior list and one standalone behavior. Every path through
         * this class fills or writes them separately under the keys "behaviors" and "behavior".
         */
        private static final String logTag = "LoopPlayItem";

        private static final long serialVersionUID = -407738731410746393L;

        /**
         * 文字内容
         */
        private String text;

        /**
         * 行为列表
         */
        private List<BlockBehavior> behaviors = new ArrayList<>();

        /**
         * 行为
         */
        private BlockBehavior behavior;

        public BlockBehavior getBehavior() {
            return behavior;
        }

        public List<BlockBehavior> getBehaviors() {
            return behaviors;
        }

        public String getText() {
            return text;
        }

        public void setBehavior(BlockBehavior behavior) {
            this.behavior = behavior;
        }

        public void setBehaviors(List<BlockBehavior> behaviors) {
            this.behaviors = behaviors;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * An empty or null store string only logs and leaves every field as it was. A
         * JSONException partway through keeps the fields assigned before it, for example text set
         * but behaviors unchanged.
         */
        @Override
        public void restore(String store) {
            if (StringUtils3.isEmpty(store)) {
                Logger.error(logTag, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(store);
                this.text = jsonObject.optString("text");
                JSONArray behaviorsJson = jsonObject.optJSONArray("behaviors");
                // An absent "behaviors" key keeps the current list. A present but empty array
                // clears it.
                if (behaviorsJson != null) {
                    this.behaviors.clear();
                    for (int i = 0; i < behaviorsJson.length(); i++) {
                        final BlockBehavior blockBehavior = new BlockBehavior();
                        // Each element is read as a string because store puts each behavior's
                        // stored JSON string into the array, not a nested object.
                        blockBehavior.restore(behaviorsJson.getString(i));
                        this.behaviors.add(blockBehavior);
                    }
                }
                // The behavior is always replaced by a new object, even when "behavior" is absent
                // (optString then passes ""). After a successful parse getBehavior is non-null,
                // unlike after fromJson.
                this.behavior = new BlockBehavior();
                this.behavior.restore(jsonObject.optString("behavior"));
            } catch (JSONException e) {
                Logger.error(logTag, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException.");
            }
        }

        /**
         * Returns null when text is null. Parents read null as "leave this entry out", so an entry
         * without text disappears from the stored parent.
         */
        @Override
        public String store() {
            final JSONObject result = new JSONObject();
            try {
                if (this.text == null) {
                    return null;
                }
                result.put("text", this.text);

                JSONArray behaviorsJson = new JSONArray();
                for (BlockBehavior blockBehavior : behaviors) {
                    // store() is called twice per behavior, once to test for null and once for the
                    // value that is put.
                    if (blockBehavior.store() != null) {
                        behaviorsJson.put(blockBehavior.store());
                    }
                }
                // An empty array is left out, so a later restore finds no "behaviors" key and
                // keeps whatever list the object already has.
                if (behaviorsJson.length() > 0) {
                    result.put("behaviors", behaviorsJson);
                }

                // behavior
                if (behavior != null && behavior.store() != null) {
                    result.put("behavior", behavior.store());
                }
            } catch (JSONException e) {
                Logger.error(logTag, "Store to JSONObject failed for JSONException.");
                // A null here also makes the parent drop this entry.
                return null;
            }
            return result.toString();
        }


        /**
         * "text" is required through getString, so a missing key throws and aborts the enclosing
         * BlockLoopPlay.fromJson. "behaviors" and "behavior" are optional, and behavior stays null
         * when absent.
         */
        public static LoopPlayItem fromJson(JSONObject json) throws JSONException {
            LoopPlayItem loopPlayItem = new LoopPlayItem();
            loopPlayItem.text = json.getString("text");
            JSONArray behaviors = json.optJSONArray("behaviors");
            if (behaviors != null) {
                loopPlayItem.behaviors.clear();
                for (int i = 0, len = behaviors.length(); i < len; i++) {
                    loopPlayItem.behaviors.add(BlockBehavior.fromJson(behaviors.getJSONObject(i)));
                }
            }
            final JSONObject behaviorJson = json.optJSONObject("behavior");
            if (behaviorJson != null) {
                loopPlayItem.behavior = BlockBehavior.fromJson(behaviorJson);
            }
            return loopPlayItem;
        }
    }

    /**
     * An absent or zero-length "items" array only logs and keeps the existing list. Each entry
     * string is restored into a new LoopPlayItem. That restore catches its own errors, so a
     * malformed entry is still added, with whatever fields it managed to fill.
     */
    @Override
    public void restore(String store) {
        if (TextUtils.isEmpty(store)) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);
            this.icon = jsonObject.optString("icon");
            JSONArray items = jsonObject.optJSONArray("items");
            if (items == null || items.length() <= 0) {
                Logger.info(logTag, "items is null");
            } else {
                this.items.clear();
                for (int i = 0; i < items.length(); i++) {
                    LoopPlayItem loopPlayItem = new LoopPlayItem();
                    loopPlayItem.restore(items.getString(i));
                    this.items.add(loopPlayItem);
                }
            }
        } catch (JSONException e) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * org.json removes a key when put with null, so a null icon is left out. After a restore it
     * then comes back as "".
     */
    @Override
    public String store() {
        final JSONObject result = new JSONObject();
        try {
            result.put("icon", this.icon);
            JSONArray items = new JSONArray();
            for (LoopPlayItem item : this.items) {
                // Entries whose store returns null, meaning those with null text, are skipped. For
                // example, three entries where one lacks text store an array of two.
                if (item.store() != null) {
                    items.put(item.store());
                }
            }
            if (items.length() > 0) {
                result.put("items", items);
            }
        } catch (JSONException e) {
            Logger.error(logTag, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return result.toString();
    }
}
