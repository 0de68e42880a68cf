/*
 * Models a mixed block of position-indexed icons and position-indexed bottom captions, held in two
 * independent lists. fromJson reads a server object with "icons" and "bottom" arrays, building
 * MixItemIcons and MixItemBottom children. store and restore convert to and from a JSON string
 * whose arrays hold each child's own stored JSON string. Both child types return null from store
 * when their index is zero or less, so such children are dropped from the stored parent and are
 * gone after a later restore.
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
 * mix标签
 *
 */
public class BlockMixItem implements Serializable, StorableItem {
    private static final String logTag = "BlockMixItem";

    private static final long serialVersionUID = 9099263528109551670L;

    /**
     * 图标集合
     */
    private List<MixItemIcons> icons = new ArrayList<>();

    /**
     * 底部显示名称集合
     */
    private List<MixItemBottom> bottoms = new ArrayList<>();

    /**
     * A missing array leaves that list empty. Every icon entry must have an "icon" key, or
     * getString throws and the whole parse fails. Bottom entries tolerate missing keys.
     */
    public static BlockMixItem fromJson(JSONObject json) throws JSONException {
        final BlockMixItem blockMixItem = new BlockMixItem();
        JSONArray icons = json.optJSONArray("icons");
        if (icons != null) {
            blockMixItem.icons.clear();
            for (int i = 0, len = icons.length(); i < len; i++) {
                blockMixItem.icons.add(MixItemIcons.fromJson(icons.getJSONObject(i)));
            }
        }

        // The JSON key is the singular "bottom", and store and restore use the same key.
        JSONArray bottom = json.optJSONArray("bottom");
        if (bottom != null) {
            blockMixItem.bottoms.clear();
            for (int i = 0, len = bottom.length(); i < len; i++) {
                blockMixItem.bottoms.add(MixItemBottom.fromJson(bottom.getJSONObject(i)));
            }
        }
        return blockMixItem;
    }

    public List<MixItemBottom> getBottoms() {
        return bottoms;
    }

    public List<MixItemIcons> getIcons() {
        return icons;
    }

    public void setBottoms(List<MixItemBottom> bottoms) {
        // Stores the given list reference. restore clears it and store iterates it, so it must not
        // be null.
        this.bottoms = bottoms;
    }

    public void setIcons(List<MixItemIcons> icons) {
        this.icons = icons;
    }

    /**
     * MixItem 布局组件
     *
     */
    public static class MixItemBottom implements Serializable, StorableItem {
        /**
         * A caption tied to a position index. Only a positive index survives store.
         */
        private static final String logTag = "MixItemBottom";

        private static final long serialVersionUID = -4175964898343187472L;

        /**
         * 位置索引
         */
        private int index;

        /**
         * 显示文字
         */
        private String text;

        public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * A missing "idx" gives 0 and a missing "text" gives "". Such an entry parses but is later
         * dropped by store.
         */
        public static MixItemBottom fromJson(JSONObject json) throws JSONException {
            MixItemBottom mixItemBottom = new MixItemBottom();
            mixItemBottom.index = json.optInt("idx");
            mixItemBottom.text = json.optString("text");
            return mixItemBottom;
        }

        /**
         * An empty string only logs and keeps the current fields. A parse error also leaves them
         * unchanged, because both assignments follow the parse.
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
                this.index = jsonObject.optInt("idx");
                this.text = jsonObject.optString("text");
            } catch (JSONException e) {
                Logger.error(logTag, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException.");
            }
        }

        /**
         * Returns null for index 0 or below. For example, idx 0 (also the default when unset) or
         * -1 yields null, while idx 2 yields {"idx":2,"text":...}. A null text is left out by
         * org.json's put.
         */
        @Override
        public String store() {
            final JSONObject result = new JSONObject();
            try {
                if (this.index <= 0) {
                    return null;
                }
                result.put("idx", this.index);
                result.put("text", this.text);
            } catch (JSONException e) {
                Logger.error(logTag, "Store to JSONObject failed for JSONException.");
                return null;
            }
            return result.toString();
        }
    }

    /**
     * MixItemIcons 布局组件
     *
     */
    public static class MixItemIcons implements Serializable, StorableItem {
        /**
         * An icon tile with position index, icon, accessibility title, caption, a behavior list
         * and a separate behavior. It follows the same positive-index rule as MixItemBottom.
         */
        private static final String logTag = "MixItemIcons";

        private static final long serialVersionUID = 2021753608201331516L;

        /**
         * 位置索引
         */
        private int index;

        /**
         * 图标
         */
        private String icon;

        /**
         * 可读文字
         */
        private String accessibilityTitle;

        /**
         * 下方显示文字
         */
        private String iconText;

        /**
         * 行为列表
         */
        private List<BlockBehavior> behaviors = new ArrayList<>();

        /**
         * 行为
         */
        private BlockBehavior behavior;

        public String getAccessibilityTitle() {
            return accessibilityTitle;
        }

        public BlockBehavior getBehavior() {
            return behavior;
        }

        public List<BlockBehavior> getBehaviors() {
            return behaviors;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconText() {
            return iconText;
        }

        public int getIndex() {
            return index;
        }

        public void setAccessibilityTitle(String accessibilityTitle) {
            this.accessibilityTitle = accessibilityTitle;
        }

        public void setBehavior(BlockBehavior behavior) {
            this.behavior = behavior;
        }

        public void setBehaviors(List<BlockBehavior> behaviors) {
            this.behaviors = behaviors;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Only "icon" is required, through getString. A missing "idx" becomes 0 and the other
         * strings become "". behavior stays null when absent, and the behaviors list stays empty.
         */
        public static MixItemIcons fromJson(JSONObject json) throws JSONException {
            MixItemIcons mixItemIcons = new MixItemIcons();
            mixItemIcons.index = json.optInt("idx");
            mixItemIcons.icon = json.getString("icon");
            mixItemIcons.accessibilityTitle = json.optString("accessibilityTitle");
            mixItemIcons.iconText = json.optString("iconText");

            final JSONArray behaviors = json.optJSONArray("behaviors");
            if (behaviors != null) {
                mixItemIcons.behaviors.clear();
                for (int i = 0, len = behaviors.length(); i < len; i++) {
                    mixItemIcons.behaviors.add(BlockBehavior.fromJson(behaviors.getJSONObject(i)));
                }
            }
            final JSONObject behaviorJson = json.optJSONObject("behavior");
            if (behaviorJson != null) {
                mixItemIcons.behavior = BlockBehavior.fromJson(behaviorJson);
            }
            return mixItemIcons;
        }

        @Override
        public void restore(String store) {
            if (StringUtils3.isEmpty(store)) {
                Logger.error(logTag, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(store);
                this.index = jsonObject.optInt("idx");
                // Here a missing icon becomes "" instead of throwing as in fromJson.
                this.icon = jsonObject.optString("icon");
                this.accessibilityTitle = jsonObject.optString("accessibilityTitle");
                this.iconText = jsonObject.optString("iconText");

                JSONArray behaviorsJson = jsonObject.optJSONArray("behaviors");
                // An absent "behaviors" key keeps the current list. An empty array clears it.
                if (behaviorsJson != null) {
                    this.behaviors.clear();
                    for (int i = 0; i < behaviorsJson.length(); i++) {
                        final BlockBehavior blockBehavior = new BlockBehavior();
                        // Elements are strings because store puts each behavior's stored JSON
                        // string.
                        blockBehavior.restore(behaviorsJson.getString(i));
                        this.behaviors.add(blockBehavior);
                    }
                }
                // Always assigns a fresh behavior even without a "behavior" key, so getBehavior is
                // non-null after a successful restore.
                this.behavior = new BlockBehavior();
                this.behavior.restore(jsonObject.optString("behavior"));
            } catch (JSONException e) {
                Logger.error(logTag, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException.");
            }
        }

        /**
         * Returns null when index is 0 or below, which makes the parent drop this icon. Null icon,
         * title or caption values are left out by put.
         */
        @Override
        public String store() {
            final JSONObject result = new JSONObject();
            try {
                if (this.index <= 0) {
                    return null;
                }
                result.put("idx", this.index);
                result.put("icon", this.icon);
                result.put("accessibilityTitle", this.accessibilityTitle);
                result.put("iconText", this.iconText);

                JSONArray behaviorsJson = new JSONArray();
                for (BlockBehavior blockBehavior : behaviors) {
                    // Each behavior's store() runs twice, and null results are skipped.
                    if (blockBehavior.store() != null) {
                        behaviorsJson.put(blockBehavior.store());
                    }
                }
                // An empty behavior array is not written, so a later restore keeps the existing
                // list.
                if (behaviorsJson.length() > 0) {
                    result.put("behaviors", behaviorsJson);
                }

                // behavior
                if (behavior != null && behavior.store() != null) {
                    result.put("behavior", behavior.store());
                }
            } catch (JSONException e) {
                Logger.error(logTag, "Store to JSONObject failed for JSONException.");
                return null;
            }
            return result.toString();
        }
    }

    /**
     * The icons and bottom arrays are handled independently. An absent or empty one logs and keeps
     * that list, while the other can still be replaced. Each child catches its own restore errors,
     * so malformed child strings are still added.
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
            final JSONArray icons = jsonObject.optJSONArray("icons");
            if (icons == null || icons.length() <= 0) {
                Logger.info(logTag, "icons is null");
            } else {
                this.icons.clear();
                for (int i = 0; i < icons.length(); i++) {
                    MixItemIcons mixItemIcons = new MixItemIcons();
                    mixItemIcons.restore(icons.getString(i));
                    this.icons.add(mixItemIcons);
                }
            }
            final JSONArray bottom = jsonObject.optJSONArray("bottom");
            if (bottom == null || bottom.length() <= 0) {
                Logger.info(logTag, "bottoms is null");
            } else {
                this.bottoms.clear();
                for (int i = 0; i < bottom.length(); i++) {
                    MixItemBottom mixItemBottom = new MixItemBottom();
                    mixItemBottom.restore(bottom.getString(i));
                    this.bottoms.add(mixItemBottom);
                }
            }
        } catch (JSONException e) {
            Logger.error(logTag, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        final JSONObject result = new JSONObject();
        try {
            final JSONArray icons = new JSONArray();
            // Drops icons whose store is null. For example, icons with idx 1, 0 and 3 store an
            // array of two.
            for (MixItemIcons icon : this.icons) {
                if (icon.store() != null) {
                    icons.put(icon.store());
                }
            }
            if (icons.length() > 0) {
                result.put("icons", icons);
            }
            final JSONArray bottoms = new JSONArray();
            for (MixItemBottom bottom : this.bottoms) {
                if (bottom.store() != null) {
                    bottoms.put(bottom.store());
                }
            }
            // With both arrays empty, the result is just "{}".
            if (bottoms.length() > 0) {
                result.put("bottom", bottoms);
            }
        } catch (JSONException e) {
            Logger.error(logTag, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return result.toString();
    }
}
