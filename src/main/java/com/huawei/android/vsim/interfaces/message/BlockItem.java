/*
 * Holds one display entry of a block: a flat set of text, icon, rating and flag fields, plus
 * nested behaviors, bottom entries, labels, an optional value and an optional tag bottom. It
 * converts that entry to and from JSON in two shapes. decode builds a new item from a JSON object
 * whose nested behaviors, behavior, tag bottom, value and bottom entries are JSON objects. store
 * writes the current state to a string in which behaviors, behavior and bottom entries are kept as
 * their own stored strings, so restore, not decode, is the reader for store's output. Nested parts
 * are handled by their own decode, fromJson, store and restore methods.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BlockItem implements Serializable, Storable {
    /**
     * UID
     */
    private static final long serialVersionUID = -2328896143872798606L;

    /**
     * Fallback for both type and src when their keys are missing in decode and restore; it matches
     * the field initializers, so an item that never saw these keys reads -1 for both.
     */
    private static final int DEFAULT_TYPE = -1;

    private static final String TAG = "BlockItem";

    private String icon;

    private String iconText;

    private String iconText1;

    private String zhTitle;

    private String enTitle;

    private String stars;

    private String reviewScore;

    private String address;

    private String price;

    private String text;

    private String text1;

    private String text2;

    private String title;

    /**
     * decode never reads keyword, so a decoded item has null here; only the setter, store and
     * restore carry it.
     */
    private String keyword;

    /**
     * Like keyword, set only through the setter or restore; decode leaves it false.
     */
    private boolean hasCountryData;

    private String accessibilityTitle;

    private BlockBehavior behavior;

    /**
     * The four lists start empty and are filled in place by decode and restore; store iterates
     * them without null checks, so they must not be replaced by null through the setters.
     */
    private List<String> labels = new ArrayList<String>();

    private List<String> cplabels = new ArrayList<String>();

    private List<BlockBehavior> behaviors = new ArrayList<>();

    private List<ItemBottom> bottoms = new ArrayList<>();

    private int type = -1;

    private int src = -1;

    private MultiValue value;

    private int isHot;

    /**
     * Read and written under the JSON key "cardid" in every direction, not under the field name.
     */
    private String tabsCardId;

    private int isRankMark;

    private int limitNum;

    private String gifIcon;

    private BlockBottom tagBottom;

    private String linkUrl;

    private int tab;

    public void setAccessibilityTitle(String accessibilityTitle) {
        this.accessibilityTitle = accessibilityTitle;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setBottoms(List<ItemBottom> bottoms) {
        this.bottoms = bottoms;
    }

    public void setCplabels(List<String> cplabels) {
        this.cplabels = cplabels;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setGifIcon(String gifIcon) {
        this.gifIcon = gifIcon;
    }

    public void setHasCountryData(boolean hasCountryData) {
        this.hasCountryData = hasCountryData;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setIconText1(String iconText1) {
        this.iconText1 = iconText1;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsRankMark(int isRankMark) {
        this.isRankMark = isRankMark;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setTabsCardId(String tabsCardId) {
        this.tabsCardId = tabsCardId;
    }

    public void setTagBottom(BlockBottom tagBottom) {
        this.tagBottom = tagBottom;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(MultiValue value) {
        this.value = value;
    }

    public void setZhTitle(String zhTitle) {
        this.zhTitle = zhTitle;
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

    public String getIconText1() {
        return iconText1;
    }

    public String getZhTitle() {
        return zhTitle;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getStars() {
        return stars;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isHasCountryData() {
        return hasCountryData;
    }

    /**
     * Returns the internal list itself, so changes made by a caller change this item and what
     * store writes next.
     */
    public List<String> getLabels() {
        return labels;
    }

    public List<String> getCplabels() {
        return cplabels;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public List<ItemBottom> getBottoms() {
        return bottoms;
    }

    public String getGifIcon() {
        return gifIcon;
    }

    public int getType() {
        return type;
    }

    public int getSrc() {
        return src;
    }

    public MultiValue getValue() {
        return value;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getTabsCardId() {
        return tabsCardId;
    }

    public int getIsRankMark() {
        return isRankMark;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public BlockBottom getTagBottom() {
        return tagBottom;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getTab() {
        return tab;
    }

    /**
     * Missing string keys become empty strings and missing int keys 0, except type and src, which
     * fall back to -1. Nested parts are read only when present with the expected JSON type. A
     * malformed list element or an incomplete bottom entry throws JSONException out of this
     * method, and no item is returned.
     */
    public static BlockItem decode(JSONObject object) throws JSONException {
        BlockItem blockItem = new BlockItem();

        blockItem.icon = object.optString("icon");
        blockItem.iconText = object.optString("iconText");
        blockItem.iconText1 = object.optString("iconText1");
        blockItem.zhTitle = object.optString("zhTitle");
        blockItem.enTitle = object.optString("enTitle");
        blockItem.stars = object.optString("stars");
        blockItem.reviewScore = object.optString("reviewScore");
        blockItem.address = object.optString("address");
        blockItem.price = object.optString("price");
        blockItem.text = object.optString("text");
        blockItem.title = object.optString("title");
        blockItem.text1 = object.optString("text1");
        blockItem.text2 = object.optString("text2");
        blockItem.accessibilityTitle = object.optString("accessibilityTitle");
        // Example: {"type":3} gives type 3 and src -1; an empty object gives -1 for both.
        blockItem.type = object.optInt("type", DEFAULT_TYPE);
        blockItem.src = object.optInt("src", DEFAULT_TYPE);
        JSONObject value = object.optJSONObject("value");
        if (value != null) {
            // A value key that holds something other than an object is ignored and value stays
            // null.
            blockItem.value = MultiValue.decode(value);
        }
        blockItem.isHot = object.optInt("isHot");
        blockItem.tabsCardId = object.optString("cardid");
        blockItem.isRankMark = object.optInt("isRankMark");
        blockItem.limitNum = object.optInt("limitNum");
        blockItem.linkUrl = object.optString("linkUrl");
        blockItem.tab = object.optInt("tab");

        JSONObject tagbottom = object.optJSONObject("tagbottom");
        if (tagbottom != null) {
            blockItem.tagBottom = BlockBottom.fromJson(tagbottom);
        }

        JSONArray behaviorsJson = object.optJSONArray("behaviors");
        if (behaviorsJson != null) {
            // Every element must be a JSON object, as getJSONObject throws otherwise and the whole
            // decode fails.
            blockItem.behaviors.clear();
            int count = behaviorsJson.length();
            for (int i = 0; i < count; i++) {
                blockItem.behaviors.add(BlockBehavior.fromJson(behaviorsJson.getJSONObject(i)));
            }
        }

        JSONObject behaviorJson = object.optJSONObject("behavior");
        if (behaviorJson != null) {
            blockItem.behavior = BlockBehavior.fromJson(behaviorJson);
        }

        JSONArray bottomsJson = object.optJSONArray("bottom");
        if (bottomsJson != null) {
            blockItem.bottoms.clear();
            int count = bottomsJson.length();
            for (int i = 0; i < count; i++) {
                // ItemBottom.decode requires both idx and text, so one incomplete entry aborts the
                // whole decode.
                blockItem.bottoms.add(ItemBottom.decode(bottomsJson.getJSONObject(i)));
            }
        }

        JSONArray jsonLabels = object.optJSONArray("labels");
        if (jsonLabels != null) {
            blockItem.labels.clear();
            for (int i = 0; i < jsonLabels.length(); i++) {
                blockItem.labels.add(jsonLabels.getString(i));
            }
        }

        JSONArray cplabels = object.optJSONArray("cplabels");
        if (cplabels != null) {
            blockItem.cplabels.clear();
            for (int i = 0; i < cplabels.length(); i++) {
                blockItem.cplabels.add(cplabels.getString(i));
            }
        }
        blockItem.gifIcon = object.optString("gifIcon");
        return blockItem;
    }

    /**
     * Returns null only when a JSONException is raised. type, src and the int flags are always
     * written. value and tagbottom are embedded as objects only when present and their own store
     * gives non-null text. behaviors and bottom are written only if at least one entry stored,
     * each as a string. labels and cplabels are always written, possibly as empty arrays.
     */
    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("icon", icon);
            json.put("iconText", iconText);
            json.put("iconText1", iconText1);
            json.put("zhTitle", zhTitle);
            json.put("enTitle", enTitle);
            json.put("stars", stars);
            json.put("reviewScore", reviewScore);
            json.put("address", address);
            json.put("price", price);
            json.put("text", text);
            json.put("text1", text1);
            json.put("text2", text2);
            json.put("title", title);
            json.put("keyword", keyword);
            json.put("hasCountryData", hasCountryData);
            json.put("accessibilityTitle", accessibilityTitle);
            json.put("type", type);
            json.put("src", src);
            if (value != null && value.store() != null) {
                // The nested stored text is parsed back into an object here; if it is not valid
                // JSON the constructor throws and the whole store returns null.
                json.put("value", new JSONObject(value.store()));
            }
            json.put("isHot", isHot);
            json.put("cardid", tabsCardId);
            json.put("isRankMark", isRankMark);
            json.put("limitNum", limitNum);
            json.put("linkUrl", linkUrl);
            json.put("tab", tab);
            if (tagBottom != null && tagBottom.store() != null) {
                json.put("tagbottom", new JSONObject(tagBottom.store()));
            }

            JSONArray behaviorsJson = new JSONArray();
            for (BlockBehavior item : this.behaviors) {
                // Entries whose own store returns null are dropped, so the stored list can be
                // shorter than the one in memory.
                if (item.store() != null) {
                    behaviorsJson.put(item.store());
                }
            }
            if (behaviorsJson.length() > 0) {
                json.put("behaviors", behaviorsJson);
            }

            if (this.behavior != null && this.behavior.store() != null) {
                // The single behavior is kept as a string, which restore hands back to
                // BlockBehavior.restore.
                json.put("behavior", this.behavior.store());
            }

            JSONArray jsonLabels = new JSONArray();
            for (String item : this.labels) {
                jsonLabels.put(item);
            }
            json.put("labels", jsonLabels);

            JSONArray cplabels = new JSONArray();
            for (String item : this.cplabels) {
                cplabels.put(item);
            }
            json.put("cplabels", cplabels);

            JSONArray bottomsJson = new JSONArray();
            for (ItemBottom item : this.bottoms) {
                // For example, a bottom entry with idx 0 stores as null and is never saved.
                if (item.store() != null) {
                    bottomsJson.put(item.store());
                }
            }
            if (bottomsJson.length() > 0) {
                json.put("bottom", bottomsJson);
            }
            json.put("gifIcon", gifIcon);
        } catch (JSONException exp) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return json.toString();
    }

    /**
     * Overwrites this instance from a string produced by store; null or empty input only logs and
     * leaves every field untouched. Scalar fields are reassigned unconditionally, so keys absent
     * from the string reset them to empty strings, 0, false or -1. A malformed string changes
     * nothing. A JSONException raised later, such as inside a list, leaves the fields assigned
     * before it with their new values.
     */
    @Override
    public void restore(String store) {
        if (TextUtils.isEmpty(store)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject json = new JSONObject(store);
            icon = json.optString("icon");
            iconText = json.optString("iconText");
            iconText1 = json.optString("iconText1");
            accessibilityTitle = json.optString("accessibilityTitle");
            zhTitle = json.optString("zhTitle");
            enTitle = json.optString("enTitle");
            stars = json.optString("stars");
            reviewScore = json.optString("reviewScore");
            address = json.optString("address");
            price = json.optString("price");
            text = json.optString("text");
            text1 = json.optString("text1");
            text2 = json.optString("text2");
            title = json.optString("title");
            keyword = json.optString("keyword");
            hasCountryData = json.optBoolean("hasCountryData");
            // behavior is always replaced by a fresh object, restored from an empty string when
            // the key is absent, so the previous behavior is discarded either way.
            behavior = new BlockBehavior();
            behavior.restore(json.optString("behavior"));
            type = json.optInt("type", DEFAULT_TYPE);
            src = json.optInt("src", DEFAULT_TYPE);
            JSONObject value = json.optJSONObject("value");
            if (value != null) {
                // The local variable shadows the field, hence this.value; when the key is absent
                // or not an object, the earlier value is kept, and the same holds for tagBottom.
                this.value = MultiValue.decode(value);
            }
            isHot = json.optInt("isHot");
            tabsCardId = json.optString("cardid");
            isRankMark = json.optInt("isRankMark");
            limitNum = json.optInt("limitNum");
            linkUrl = json.optString("linkUrl");
            tab = json.optInt("tab");
            JSONArray behaviorsJson = json.optJSONArray("behaviors");
            JSONObject tagbottom = json.optJSONObject("tagbottom");
            if (tagbottom != null) {
                tagBottom = BlockBottom.fromJson(tagbottom);
            }
            // Each stored behavior is a string restored into its own new BlockBehavior; a present
            // array replaces the list even when it is empty.
            if (behaviorsJson != null) {
                behaviors.clear();
                for (int i = 0; i < behaviorsJson.length(); i++) {
                    BlockBehavior blockBehavior = new BlockBehavior();
                    blockBehavior.restore(behaviorsJson.getString(i));
                    behaviors.add(blockBehavior);
                }
            }
            JSONArray bottomsJson = json.optJSONArray("bottom");
            // Unlike behaviors, bottoms, labels and cplabels are replaced only by a non-empty
            // array; an empty or missing array keeps the current contents.
            if (bottomsJson != null && bottomsJson.length() > 0) {
                bottoms.clear();
                for (int i = 0; i < bottomsJson.length(); i++) {
                    ItemBottom itemBottom = new ItemBottom();
                    itemBottom.restore(bottomsJson.getString(i));
                    bottoms.add(itemBottom);
                }
            } else {
                Logger.info(TAG, "bottoms is null");
            }

            JSONArray jsonLabels = json.optJSONArray("labels");
            if (jsonLabels != null && jsonLabels.length() > 0) {
                labels.clear();
                for (int i = 0; i < jsonLabels.length(); i++) {
                    labels.add(jsonLabels.getString(i));
                }
            }

            JSONArray cplabels = json.optJSONArray("cplabels");
            if (cplabels != null && cplabels.length() > 0) {
                // this.cplabels is needed because the local array has the same name.
                this.cplabels.clear();
                for (int i = 0; i < cplabels.length(); i++) {
                    this.cplabels.add(cplabels.getString(i));
                }
            }

            gifIcon = json.optString("gifIcon");
        } catch (JSONException exp) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * One indexed text line of an item's bottom area; only an entry with a positive idx can be
     * stored.
     */
    public static class ItemBottom implements Serializable, Storable {
        private int idx;

        private String text;

        public int getIdx() {
            return idx;
        }

        public String getText() {
            return text;
        }

        /**
         * Uses getInt and getString rather than opt lookups, so a missing idx or text throws
         * JSONException.
         */
        public static ItemBottom decode(JSONObject jsonObject) throws JSONException {
            ItemBottom blockItem = new ItemBottom();
            blockItem.idx = jsonObject.getInt("idx");
            blockItem.text = jsonObject.getString("text");
            return blockItem;
        }

        private static final long serialVersionUID = -4683246771704044385L;

        @Override
        public String store() {
            JSONObject json = new JSONObject();
            try {
                // An idx of 0 or below stores as null, which makes BlockItem.store leave the entry
                // out; idx 1 is the smallest index that survives a round trip.
                if (idx > 0) {
                    json.put("idx", idx);
                    json.put("text", text);
                } else {
                    return null;
                }
            } catch (JSONException e) {
                Logger.error("ItemBottom", "Store to JSONObject failed for JSONException.");
                return null;
            }

            return json.toString();
        }

        @Override
        public void restore(String store) {
            if (StringUtils.isEmpty(store)) {
                Logger.error("ItemBottom",
                        "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
                return;
            }

            try {
                JSONObject json = new JSONObject(store);
                // Absent keys give idx 0 and empty text, and such an entry will again store as
                // null.
                idx = json.optInt("idx");
                text = json.optString("text");
            } catch (JSONException e) {
                Logger.error("ItemBottom",
                        "Restore " + getClass().getSimpleName() + " failed! For the JSONException.");
            }
        }
    }
}
