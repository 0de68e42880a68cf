/*
 * Maps one display item of a block response between JSON and a Java object, holding its texts,
 * numeric flags, a value, tag bottom, behaviours, bottom texts and label lists. decode builds an
 * item from server JSON, while store and restore form a separate round trip through a JSON string
 * for local persistence. The two formats differ: decode reads behaviours as nested objects through
 * BlockBehavior.fromJson, whereas store writes each behaviour as its own stored string and restore
 * reads them back as strings. The nested ItemBottom follows the same pattern for indexed bottom
 * texts, and all state lives in plain mutable fields changed by setters.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BlockItem implements Serializable, StorableItem {
    /**
     * 类型未分类时的默认的类型
     */
    private static final int DEFAULT_TYPE = -1;
    private static final String TAG = "BlockItem";
    private static final long serialVersionUID = -2328896143872798606L;
    /**
     * type and src start at DEFAULT_TYPE (-1), and both decode and restore fall back to -1 when
     * the key is absent, so an unclassified item stays distinguishable from a real type 0.
     */
    private int type = DEFAULT_TYPE;
    private int src = DEFAULT_TYPE;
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
    private String title;
    private String text1;
    private String text2;
    private String accessibilityTitle;
    /**
     * keyword and hasCountryData are never read by decode, so they only get values through their
     * setters or through restore of a string written by store.
     */
    private String keyword;
    private boolean hasCountryData;
    private MultiValue value;
    private int isHot;
    private BlockBehavior behavior;
    private String tabsCardId; // tab页的卡片id
    private String waterfallCardID; // 瀑布流的卡片id
    private int isRankMark;
    private int limitNum;
    private String linkUrl;
    private int tab;
    private BlockBottom tagBottom;
    /**
     * The four lists start empty rather than null; store iterates each of them, so a setter given
     * null would make store throw a NullPointerException.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();
    private List<ItemBottom> bottoms = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private List<String> cplabels = new ArrayList<>();
    private String gifIcon;

    public BlockItem() {
    }

    /**
     * 从JSON解析BlockItem
     *
     * @param object JSON对象
     * @return BlockItem
     */
    public static BlockItem decode(final JSONObject object) throws JSONException {
        // Every string comes from optString, so a missing key yields an empty string rather than
        // null. Integers other than type and src default to 0. Any JSONException from
        // getJSONObject or getString on an array element, or from a nested decoder, aborts the
        // whole decode and reaches the caller.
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
        blockItem.type = object.optInt("type", DEFAULT_TYPE);
        blockItem.src = object.optInt("src", DEFAULT_TYPE);
        // value is assigned only when "value" is a JSON object, otherwise it stays null.
        JSONObject valueObject = object.optJSONObject("value");
        if (valueObject != null) {
            blockItem.value = MultiValue.decode(valueObject);
        }
        blockItem.isHot = object.optInt("isHot");
        // The key "cardid" in lower case feeds tabsCardId, while "cardID" below feeds
        // waterfallCardID; JSON keys are case-sensitive, so both can coexist in one object.
        blockItem.tabsCardId = object.optString("cardid");
        blockItem.isRankMark = object.optInt("isRankMark");
        blockItem.limitNum = object.optInt("limitNum");
        blockItem.waterfallCardID = object.optString("cardID");
        blockItem.linkUrl = object.optString("linkUrl");
        blockItem.tab = object.optInt("tab");
        // tagBottom is set only when "tagbottom" holds an object; it stays null otherwise.
        JSONObject tagBottom = object.optJSONObject("tagbottom");
        if (tagBottom != null) {
            blockItem.tagBottom = BlockBottom.fromJson(tagBottom);
        }
        JSONArray behaviors = object.optJSONArray("behaviors");
        if (behaviors != null) {
            // Clearing before filling keeps the list equal to the array's contents. Each element
            // must be a JSON object, or getJSONObject throws.
            blockItem.behaviors.clear();
            int len = behaviors.length();
            for (int i = 0; i < len; i++) {
                blockItem.behaviors.add(BlockBehavior.fromJson(behaviors.getJSONObject(i)));
            }
        }
        JSONObject behavior = object.optJSONObject("behavior");
        if (behavior != null) {
            blockItem.behavior = BlockBehavior.fromJson(behavior);
        }
        // The array key is the singular "bottom". Each element must carry both "idx" and "text",
        // because decode2 reads them strictly.
        JSONArray bottoms = object.optJSONArray("bottom");
        if (bottoms != null) {
            blockItem.bottoms.clear();
            int len = bottoms.length();
            for (int i = 0; i < len; i++) {
                blockItem.bottoms.add((BlockItem.ItemBottom.decode2(bottoms.getJSONObject(i))));
            }
        }
        // Labels are read with getString, so a missing array leaves the list empty, and an element
        // that is not a string is converted to its string form.
        JSONArray labels = object.optJSONArray("labels");
        if (labels != null) {
            blockItem.labels.clear();
            for (int i = 0; i < labels.length(); i++) {
                blockItem.labels.add(labels.getString(i));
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

    public String getAccessibilityTitle() {
        return accessibilityTitle;
    }

    public String getAddress() {
        return address;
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

    public List<String> getCplabels() {
        return cplabels;
    }

    public String getEnTitle() {
        return enTitle;
    }

    /**
     * 获取gif图标
     */
    public String getGifIcon() {
        return gifIcon;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconText() {
        return iconText;
    }

    public String getIconText1() {
        return iconText1;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsRankMark() {
        return isRankMark;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getLabels() {
        return labels;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public int getSrc() {
        return src;
    }

    public String getStars() {
        return stars;
    }

    public int getTab() {
        return tab;
    }

    public String getTabsCardId() {
        return tabsCardId;
    }

    public BlockBottom getTagBottom() {
        return tagBottom;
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

    public int getType() {
        return type;
    }

    public MultiValue getValue() {
        return value;
    }

    public String getWaterfallCardID() {
        return waterfallCardID;
    }

    public String getZhTitle() {
        return zhTitle;
    }

    public boolean isHasCountryData() {
        return hasCountryData;
    }

    /**
     * Whether other may equal this item; a subclass narrows it to its own type.
     *
     * @param other the other object
     * @return true when other is a BlockItem
     */
    protected boolean canEqual(Object other) {
        return other instanceof BlockItem;
    }

    @Override
    public void restore(String storedString) {
        // On a null or empty string, the failure is logged and every field keeps its previous
        // value.
        if (TextUtils.isEmpty(storedString)) {
            Logger.e(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is"
                    + " null or empty!");
            return;
        }

        try {
            // A parse or read failure is caught below. Fields assigned before the failing step
            // keep their new values, so a failure can leave the item partly restored.
            JSONObject object = new JSONObject(storedString);
            icon = object.optString("icon");
            iconText = object.optString("iconText");
            iconText1 = object.optString("iconText1");
            accessibilityTitle = object.optString("accessibilityTitle");
            zhTitle = object.optString("zhTitle");
            enTitle = object.optString("enTitle");
            stars = object.optString("stars");
            reviewScore = object.optString("reviewScore");
            address = object.optString("address");
            price = object.optString("price");
            text = object.optString("text");
            text1 = object.optString("text1");
            text2 = object.optString("text2");
            title = object.optString("title");
            // These two fields are read only here, matching what store writes.
            keyword = object.optString("keyword");
            hasCountryData = object.optBoolean("hasCountryData");
            // behavior is always replaced by a new instance, even when the key is missing, in
            // which case BlockBehavior.restore receives an empty string.
            behavior = new BlockBehavior();
            behavior.restore(object.optString("behavior"));
            type = object.optInt("type", DEFAULT_TYPE);
            src = object.optInt("src", DEFAULT_TYPE);
            // value and tagBottom are only overwritten when present, so an absent key leaves the
            // earlier object in place rather than clearing it.
            JSONObject valueObject = object.optJSONObject("value");
            if (valueObject != null) {
                value = MultiValue.decode(valueObject);
            }
            isHot = object.optInt("isHot");
            tabsCardId = object.optString("cardid");
            isRankMark = object.optInt("isRankMark");
            limitNum = object.optInt("limitNum");
            waterfallCardID = object.optString("cardID");
            linkUrl = object.optString("linkUrl");
            tab = object.optInt("tab");
            // store writes behaviours as an array of strings, so each entry is read with getString
            // and restored individually. Unlike bottoms and labels, the list is cleared even when
            // the array is empty.
            JSONArray behaviors = object.optJSONArray("behaviors");
            JSONObject tagBottom = object.optJSONObject("tagbottom");
            if (tagBottom != null) {
                this.tagBottom = BlockBottom.fromJson(tagBottom);
            }
            if (behaviors != null) {
                this.behaviors.clear();
                for (int i = 0; i < behaviors.length(); i++) {
                    BlockBehavior blockBehavior = new BlockBehavior();
                    blockBehavior.restore(behaviors.getString(i));
                    this.behaviors.add(blockBehavior);
                }
            }
            JSONArray bottoms = object.optJSONArray("bottom");
            // Bottoms are replaced only for a non-empty array; an absent or empty array keeps the
            // existing list and just logs.
            if (bottoms != null && bottoms.length() > 0) {
                this.bottoms.clear();
                for (int i = 0; i < bottoms.length(); i++) {
                    ItemBottom itemBottom = new ItemBottom();
                    itemBottom.restore(bottoms.getString(i));
                    this.bottoms.add(itemBottom);
                }
            } else {
                Logger.info(TAG, "bottoms is null");
            }
            JSONArray labels = object.optJSONArray("labels");
            // As with bottoms, labels and cplabels keep their old contents when the stored array
            // is absent or empty.
            if (labels != null && labels.length() > 0) {
                this.labels.clear();
                for (int i = 0; i < labels.length(); i++) {
                    this.labels.add(labels.getString(i));
                }
            }
            JSONArray cplabels = object.optJSONArray("cplabels");
            if (cplabels != null && cplabels.length() > 0) {
                this.cplabels.clear();
                for (int i = 0; i < cplabels.length(); i++) {
                    this.cplabels.add(cplabels.getString(i));
                }
            }
            gifIcon = object.optString("gifIcon");
        } catch (JSONException e) {
            Logger.e(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    public void setAccessibilityTitle(final String accessibilityTitle) {
        this.accessibilityTitle = accessibilityTitle;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setBehavior(final BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(final List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setBottoms(final List<ItemBottom> bottomss) {
        this.bottoms = bottomss;
    }

    public void setCplabels(final List<String> cplabels) {
        this.cplabels = cplabels;
    }

    public void setEnTitle(final String enTitle) {
        this.enTitle = enTitle;
    }

    /**
     * 赋值gif图标
     */
    public void setGifIcon(String gifIcon) {
        this.gifIcon = gifIcon;
    }

    /**
     * 设置是否有国家数据
     *
     * @param hasCountryData true 有
     */
    public void setHasCountryData(boolean hasCountryData) {
        this.hasCountryData = hasCountryData;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setIconText(final String iconText) {
        this.iconText = iconText;
    }

    public void setIconText1(final String iconText1) {
        this.iconText1 = iconText1;
    }

    public void setIsHot(final int isHot) {
        this.isHot = isHot;
    }

    public void setIsRankMark(final int isRankMark) {
        this.isRankMark = isRankMark;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabels(final List<String> labels) {
        this.labels = labels;
    }

    public void setLimitNum(final int limitNum) {
        this.limitNum = limitNum;
    }

    public void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public void setReviewScore(final String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public void setSrc(final int src) {
        this.src = src;
    }

    public void setStars(final String stars) {
        this.stars = stars;
    }

    public void setTab(final int tab) {
        this.tab = tab;
    }

    public void setTabsCardId(final String tabsCardId) {
        this.tabsCardId = tabsCardId;
    }

    public void setTagBottom(BlockBottom tagBottom) {
        this.tagBottom = tagBottom;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setText1(final String text1) {
        this.text1 = text1;
    }

    public void setText2(final String text2) {
        this.text2 = text2;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * 设置类型
     *
     * @param type 类型
     */
    public void setType(final int type) {
        this.type = type;
    }

    public void setValue(final MultiValue value) {
        this.value = value;
    }

    public void setWaterfallCardID(final String waterfallCardID) {
        this.waterfallCardID = waterfallCardID;
    }

    public void setZhTitle(final String zhTitle) {
        this.zhTitle = zhTitle;
    }

    @Override
    public String store() {
        // org.json drops a key when put is given null, so null string fields are left out
        // entirely. For example, an item with icon == null stores no "icon" key, and restore then
        // sets icon to "".
        JSONObject object = new JSONObject();
        try {
            object.put("icon", icon);
            object.put("iconText", iconText);
            object.put("iconText1", iconText1);
            object.put("zhTitle", zhTitle);
            object.put("enTitle", enTitle);
            object.put("stars", stars);
            object.put("reviewScore", reviewScore);
            object.put("address", address);
            object.put("price", price);
            object.put("text", text);
            object.put("text1", text1);
            object.put("text2", text2);
            object.put("title", title);
            object.put("keyword", keyword);
            object.put("hasCountryData", hasCountryData);
            object.put("accessibilityTitle", accessibilityTitle);
            object.put("type", type);
            object.put("src", src);
            // value is embedded as a nested object by parsing its own store string. If that string
            // is not a JSON object, the JSONException makes this whole method return null.
            if (value != null && value.store() != null) {
                object.put("value", new JSONObject(value.store()));
            }
            object.put("isHot", isHot);
            object.put("cardid", tabsCardId);
            object.put("isRankMark", isRankMark);
            object.put("limitNum", limitNum);
            object.put("cardID", waterfallCardID);
            object.put("linkUrl", linkUrl);
            object.put("tab", tab);
            // tagBottom is nested the same way as value and is omitted when null or when its store
            // returns null.
            if (tagBottom != null && tagBottom.store() != null) {
                object.put("tagbottom", new JSONObject(tagBottom.store()));
            }

            // Behaviours are written as an array of strings, each being one behaviour's stored
            // JSON, which matches restore's getString reads. Entries whose store is null are
            // skipped, and the key is omitted when nothing remains.
            JSONArray behaviors = new JSONArray();
            for (BlockBehavior behavior : this.behaviors) {
                if (behavior.store() != null) {
                    behaviors.put(behavior.store());
                }
            }
            if (behaviors.length() > 0) {
                object.put("behaviors", behaviors);
            }
            // The single behaviour is written as a string, not a nested object, because restore
            // passes optString of this key to BlockBehavior.restore.
            if (behavior != null && behavior.store() != null) {
                object.put("behavior", behavior.store());
            }
            JSONArray labels = new JSONArray();
            for (String string : this.labels) {
                labels.put(string);
            }
            // Labels and cplabels are always written, even as empty arrays, unlike behaviours and
            // bottoms.
            object.put("labels", labels);

            JSONArray cplabels = new JSONArray();
            for (String string : this.cplabels) {
                cplabels.put(string);
            }
            object.put("cplabels", cplabels);
            JSONArray bottoms = new JSONArray();
            for (ItemBottom bottom : this.bottoms) {
                // ItemBottom.store returns null for an index of 0 or below, so such bottoms are
                // silently dropped from the stored array.
                if (bottom.store() != null) {
                    bottoms.put(bottom.store());
                }
            }
            if (bottoms.length() > 0) {
                object.put("bottom", bottoms);
            }
            object.put("gifIcon", gifIcon);
        } catch (JSONException e) {
            // A failure discards the partly built object and returns null instead of a partial
            // string.
            Logger.e(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }

        return object.toString();
    }

    /**
     * 底部文字
     */
    public static class ItemBottom implements Serializable, StorableItem {
        private static final long serialVersionUID = -4683246771704044385L;
        private static final String TAG = "ItemBottom";
        /**
         * index comes from the JSON key "idx" and must be positive for the bottom to be stored.
         */
        private int index;
        private String text;

        /**
         * Parses server JSON strictly: getInt and getString throw when "idx" or "text" is missing,
         * which aborts BlockItem.decode.
         */
        public static ItemBottom decode2(final JSONObject object) throws JSONException {
            ItemBottom bottom = new ItemBottom();
            bottom.index = object.getInt("idx");
            bottom.text = object.getString("text");
            return bottom;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Despite its name, this returns the single text field; setText2 writes the same field.
         */
        public String getText2() {
            return text;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setText2(String text) {
            this.text = text;
        }

        @Override
        public void restore(String storedString) {
            if (StringUtils3.isEmpty(storedString)) {
                Logger.e(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store"
                        + " string is null or empty!");
                return;
            }

            try {
                JSONObject object = new JSONObject(storedString);
                // Unlike decode2, restore is lenient, so a missing "idx" gives 0, which store then
                // treats as not storable.
                index = object.optInt("idx");
                text = object.optString("text");
            } catch (JSONException e) {
                Logger.e(TAG, "Restore " + getClass().getSimpleName() + " failed! For the " + "JSONException.");
            }
        }

        @Override
        public String store() {
            JSONObject object = new JSONObject();
            try {
                // An index of 0 or below yields null, which the caller skips. For example, index 0
                // produces null, while index 2 with text "a" produces {"idx":2,"text":"a"}.
                if (index <= 0) {
                    return null;
                }
                object.put("idx", index);
                object.put("text", text);
            } catch (JSONException e) {
                Logger.e(TAG, "Store to JSONObject failed for JSONException.");
                return null;
            }
            return object.toString();
        }
    }
}
