/*
 * Models the icons on a card face and the text lines under them through two nested Storable types:
 * MixItemIcons for each icon with its texts and behaviours, and MixItemBottom for each bottom
 * line. fromJson reads the server form, where "icons" and "bottom" hold JSON objects. store and
 * restore use a local form in which each element is kept as its own store() string inside the
 * array. Each level stores its children first and leaves out any that return null; an icon or
 * bottom line with idx of zero or below returns null, so it vanishes from the stored outer object.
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

/**
 * Brief introduction：卡面的大小图标及其对应的文案信息
 */
public class BlockMixItem implements Serializable, Storable
{
    private static final long serialVersionUID = 9099263528109551670L;

    private static final String TAG = "BlockMixItem";

    /**
     * 卡面图标上的提示内容
     */
    private List<MixItemIcons> icons = new ArrayList<>();

    /**
     * 卡面图标下的提示内容
     */
    private List<MixItemBottom> bottoms = new ArrayList<>();

    public List<MixItemIcons> getIcons() {
        return icons;
    }

    public List<MixItemBottom> getBottoms() {
        return bottoms;
    }

    /**
     * Expects a non-null json. Both arrays are optional, but every element must be a JSON object,
     * or getJSONObject throws and the whole parse fails.
     */
    public static BlockMixItem fromJson(JSONObject json) throws JSONException {
        BlockMixItem blockMixItem = new BlockMixItem();

        // icons数组
        JSONArray iconsArr = json.optJSONArray("icons");
        if (iconsArr != null) {
            blockMixItem.icons.clear();
            int size = iconsArr.length();
            for (int i = 0; i < size; ++i) {
                blockMixItem.icons.add(MixItemIcons.fromJson(iconsArr.getJSONObject(i)));
            }
        }

        // bottom数组
        JSONArray bottomsArr = json.optJSONArray("bottom");
        if (bottomsArr != null) {
            blockMixItem.bottoms.clear();
            int size = bottomsArr.length();
            for (int i = 0; i < size; ++i) {
                blockMixItem.bottoms.add(MixItemBottom.fromJson(bottomsArr.getJSONObject(i)));
            }
        }

        return blockMixItem;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();

        try {
            // icons
            JSONArray menuItemArr = new JSONArray();

            // store() is called per child to filter out nulls, so an item with idx 0 is dropped
            // here, and if every item is dropped the "icons" key is omitted entirely.
            for (MixItemIcons iconsItem : icons)
            {
                if (iconsItem.store() != null)
                {
                    menuItemArr.put(iconsItem.store());
                }
            }
            if (menuItemArr.length()>0)
            {
                jsonObject.put("icons",menuItemArr);
            }

            // bottom
            JSONArray bottomArr = new JSONArray();

            for (MixItemBottom mixItemBottom : bottoms)
            {
                if (mixItemBottom.store() != null)
                {
                    bottomArr.put(mixItemBottom.store());
                }
            }
            // With both lists empty or fully dropped the result is "{}", not null; null comes back
            // only on a JSONException.
            if (bottomArr.length()>0)
            {
                jsonObject.put("bottom",bottomArr);
            }

        } catch (JSONException e) {

            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        // TextUtils.isEmpty rejects both null and a zero-length string, and the lists then stay as
        // they are.
        if (TextUtils.isEmpty(store))
        {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(store);

            JSONArray iconsArr = jsonObject.optJSONArray("icons");
            // An absent or empty "icons" array keeps the current icons list; only a non-empty
            // array replaces it.
            if (iconsArr != null && iconsArr.length() > 0)
            {
                icons.clear();
                for (int i=0; i<iconsArr.length();i++)
                {
                    MixItemIcons mixItemIcons = new MixItemIcons();
                    // getString matches store, which wrote each icon as its JSON text.
                    mixItemIcons.restore(iconsArr.getString(i));

                    icons.add(mixItemIcons);
                }
            }
            else
            {
                Logger.info(TAG, "icons is null");
            }

            JSONArray bottomsArr = jsonObject.optJSONArray("bottom");
            // Same rule as for icons: bottoms is replaced only when the stored array has at least
            // one element.
            if (bottomsArr != null && bottomsArr.length() > 0)
            {
                bottoms.clear();
                for (int i=0; i<bottomsArr.length();i++)
                {
                    MixItemBottom mixItemBottom = new MixItemBottom();
                    mixItemBottom.restore(bottomsArr.getString(i));

                    bottoms.add(mixItemBottom);
                }
            }
            else
            {
                Logger.info(TAG, "bottoms is null");
            }
        }
        catch (JSONException e){

            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * 卡面大小图标
     */
    public static class MixItemIcons implements Serializable, Storable
    {
        private static final long serialVersionUID = 2021753608201331516L;

        /**
         * index
         */
        private int idx;

        /**
         * 图标
         */
        private String icon;

        /**
         * 无障碍文字
         */
        private String accessibilityTitle;

        /**
         * 图标上的文字
         */
        private String iconText;

        /**
         * 多个行为
         */
        private List<BlockBehavior> behaviors = new ArrayList<>();

        /**
         * 单个行为
         */
        private BlockBehavior behavior;

        public int getIdx() {
            return idx;
        }
        public String getIcon() {
            return icon;
        }
        public String getAccessibilityTitle() {
            return accessibilityTitle;
        }
        public String getIconText() {
            return iconText;
        }
        public List<BlockBehavior> getBehaviors() {
            return behaviors;
        }
        public BlockBehavior getBehavior() {
            return behavior;
        }

        /**
         * Only "icon" is required, since getString throws JSONException when it is missing. idx
         * defaults to 0 through optInt and the texts to empty strings through optString, so an
         * icon parsed without "idx" has idx 0 and is dropped the next time it is stored.
         */
        public static MixItemIcons fromJson(JSONObject json) throws JSONException {
            MixItemIcons item = new MixItemIcons();
            item.idx = json.optInt("idx");
            item.icon = json.getString("icon");
            item.accessibilityTitle = json.optString("accessibilityTitle");
            item.iconText = json.optString("iconText");

            // behaviors
            JSONArray behaviorsArr = json.optJSONArray("behaviors");
            if (behaviorsArr != null) {
                item.behaviors.clear();
                int size = behaviorsArr.length();
                for (int i = 0; i < size; ++i) {
                    item.behaviors.add(BlockBehavior.fromJson(behaviorsArr.getJSONObject(i)));
                }
            }

            // behavior
            JSONObject behaviorJson = json.optJSONObject("behavior");
            // The single behaviour and the behaviours list are parsed independently; either, both
            // or neither may be present.
            if (behaviorJson != null) {
                item.behavior = BlockBehavior.fromJson(behaviorJson);
            }

            return item;
        }

        @Override
        public String store() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Returning null tells the parent to skip this icon, e.g. idx 0 from a missing
                // "idx" gives null, while idx 3 goes on to be serialized.
                if (idx <=0)
                {
                    return null;
                }
                jsonObject.put("idx",idx);
                jsonObject.put("icon",icon);
                jsonObject.put("accessibilityTitle",accessibilityTitle);
                jsonObject.put("iconText",iconText);

                // behaviors
                JSONArray behaviorsArr = new JSONArray();
                for (BlockBehavior behaviorItem : behaviors)
                {
                    // Behaviours whose store() returns null are left out, and "behaviors" is
                    // written only if one remains.
                    if (behaviorItem.store() != null)
                    {
                        behaviorsArr.put(behaviorItem.store());
                    }
                }
                if (behaviorsArr.length()>0)
                {
                    jsonObject.put("behaviors",behaviorsArr);
                }

                // behavior
                if (behavior != null && behavior.store() != null)
                {
                    // Stored as the behaviour's JSON text, which restore reads back with
                    // optString.
                    jsonObject.put("behavior",behavior.store());
                }
            } catch (JSONException e){

                Logger.error("MixItemIcons", "Store to JSONObject failed for JSONException.");
                return null;
            }

            return jsonObject.toString();
        }

        @Override
        public void restore(String store) {
            if (StringUtils.isEmpty7(store))
            {
                Logger.error("MixItemIcons", "Restore " + getClass().getSimpleName()
                        + " failed! For the store string is null or empty!");
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(store);
                // Missing keys fall back to 0 and empty strings, overwriting the previous values.
                idx = jsonObject.optInt("idx");
                icon = jsonObject.optString("icon");
                accessibilityTitle = jsonObject.optString("accessibilityTitle");
                iconText = jsonObject.optString("iconText");

                // behaviors
                JSONArray behaviorsArr = jsonObject.optJSONArray("behaviors");
                // Unlike the outer restore, a present but empty "behaviors" array clears the list;
                // only an absent array keeps it.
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
                behavior.restore(jsonObject.optString("behavior"));

            } catch (JSONException e){
                Logger.error("MixItemIcons", "Restore " + getClass().getSimpleName()
                        + " failed! For the JSONException.");
            }
        }
    }

    /**
     * 卡面图标下的提示内容
     */
    public static class MixItemBottom implements Serializable, Storable
    {
        private static final long serialVersionUID = -4175964898343187472L;

        /**
         * index
         */
        private int idx;

        /**
         * 卡面图标下的提示内容
         */
        private String text;

        public String getText() {
            return text;
        }

        /**
         * Every key is optional: idx defaults to 0 and text to an empty string, so a bottom line
         * with no "idx" is dropped from the next store.
         */
        public static MixItemBottom fromJson(JSONObject json) throws JSONException {
            MixItemBottom bottom = new MixItemBottom();
            bottom.idx = json.optInt("idx");
            bottom.text = json.optString("text");
            return bottom;
        }

        @Override
        public String store() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Returning null for idx 0 or below makes BlockMixItem leave this line out of its
                // "bottom" array.
                if (idx <=0)
                {
                    return null;
                }
                jsonObject.put("idx",idx);
                jsonObject.put("text",text);
            } catch (JSONException e){

                Logger.error("MixItemBottom", "Store to JSONObject failed for JSONException.");
                return null;
            }

            return jsonObject.toString();
        }

        @Override
        public void restore(String store) {
            // Rejected input leaves idx and text unchanged.
            if (StringUtils.isEmpty7(store))
            {
                Logger.error("MixItemBottom", "Restore " + getClass().getSimpleName()
                        + " failed! For the store string is null or empty!");
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(store);
                // Missing keys reset idx to 0 and text to an empty string.
                idx = jsonObject.optInt("idx");
                text = jsonObject.optString("text");

            } catch (JSONException e){
                Logger.error("MixItemBottom", "Restore " + getClass().getSimpleName()
                        + " failed! For the JSONException.");
            }
        }
    }
}
