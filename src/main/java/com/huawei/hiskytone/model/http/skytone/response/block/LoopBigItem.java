/*
 * Holds a carousel item with a large icon: a BlockItem plus a background image and a text icon.
 * fromJson decodes a server object with Gson, then sets the accessibility title and rebuilds the
 * behaviors from the raw JSON. store and restore add the two icon keys on top of BlockItem's
 * string format, with BlockItem handling its own part first. equals and hashCode extend
 * BlockItem's with the two icon fields.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播大图标广告项
 */
public class LoopBigItem extends BlockItem {

    private static final String TAG = "LoopBigItem";

    /**
     * A fixed serialVersionUID keeps earlier serialized LoopBigItem objects readable.
     */
    private static final long serialVersionUID = 4511450602600642509L;

    /**
     * 背景图片
     */
    @SerializedName("bacIcon")
    private String bacIcon;

    /**
     * 文字图标
     */
    @SerializedName("textIcon")
    private String textIcon;

    /**
     * Decodes a LoopBigItem from JSON, including its behaviors.
     *
     * @param jsonObject JSON object to decode
     * @return LoopBigItem, or null if decoding failed
     */
    public static LoopBigItem fromJson(@Nullable JSONObject jsonObject) {
        // A null input returns null, so callers must check the result.
        if (jsonObject == null) {
            Logger2.error(TAG, "decode object is null");
            return null;
        }
        LoopBigItem loopBigItem = JsonUtils.fromJson(jsonObject.toString(), LoopBigItem.class);
        if (loopBigItem == null) {
            Logger2.error(TAG, "decode object is fail");
            return null;
        }
        try {
            // The accessibility title is always overwritten from the raw JSON; an absent key sets
            // it to "".
            loopBigItem.setAccessibilityTitle(jsonObject.optString("accessibilityTitle"));
            JSONArray behaviors = jsonObject.optJSONArray("behaviors");
            // The Gson-filled behavior list is cleared and refilled only when a "behaviors" array
            // is present.
            if (behaviors != null) {
                loopBigItem.getBehaviors().clear();
                int count = behaviors.length();
                for (int i = 0; i < count; i++) {
                    // A non-object element throws JSONException. The catch keeps the behaviors
                    // decoded so far, skips the single "behavior" key, and still returns the item.
                    BlockBehavior behavior = BlockBehavior.fromJson(behaviors.getJSONObject(i));
                    loopBigItem.getBehaviors().add(behavior);
                }
            }
            JSONObject behaviorObj = jsonObject.optJSONObject("behavior");
            if (behaviorObj != null) {
                BlockBehavior behavior = BlockBehavior.fromJson(behaviorObj);
                loopBigItem.setBehavior(behavior);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "decode behavior failed!");
        }
        return loopBigItem;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof LoopBigItem;
    }

    public String getBacIcon() {
        return this.bacIcon;
    }

    public String getTextIcon() {
        return this.textIcon;
    }

    public void setBacIcon(final String bacIcon) {
        this.bacIcon = bacIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoopBigItem)) {
            return false;
        }
        final LoopBigItem other = (LoopBigItem) o;
        // The other object's canEqual is consulted so equality stays symmetric with subclasses
        // that narrow it.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object this$bacIcon = this.getBacIcon();
        final Object other$bacIcon = other.getBacIcon();
        // Null-safe comparison: both null counts as equal, and null against a value does not.
        if (this$bacIcon == null ? other$bacIcon != null : !this$bacIcon.equals(other$bacIcon)) {
            return false;
        }
        final Object this$textIcon = this.getTextIcon();
        final Object other$textIcon = other.getTextIcon();
        if (this$textIcon == null ? other$textIcon != null
                : !this$textIcon.equals(other$textIcon)) {
            return false;
        }
        return true;
    }

    public void setTextIcon(final String textIcon) {
        this.textIcon = textIcon;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        // The hash is seeded with BlockItem's hash and each icon is folded in as result * 59 + its
        // hash, with 43 for null. For example, seed 1 with both icons null gives 1*59+43 = 102,
        // then 102*59+43 = 6061.
        int result = super.hashCode();
        final Object $bacIcon = this.getBacIcon();
        result = result * prime + ($bacIcon == null ? 43 : $bacIcon.hashCode());
        final Object $textIcon = this.getTextIcon();
        result = result * prime + ($textIcon == null ? 43 : $textIcon.hashCode());
        return result;
    }

    @Override
    public void restore(String store) {
        // BlockItem restores from the same string first, even when the string is empty.
        super.restore(store);
        if (StringUtils3.isEmpty(store)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!"
                    + " For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);
            // optString gives "" for absent keys, and an icon that was null when stored has no
            // key, so it comes back as "".
            this.bacIcon = jsonObject.optString("bacIcon");
            this.textIcon = jsonObject.optString("textIcon");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject;
        try {
            // If parsing the parent's output or a put throws, the exception is logged and the
            // method falls through to return null.
            jsonObject = new JSONObject(super.store());
            jsonObject.put("bacIcon", this.bacIcon);
            jsonObject.put("textIcon", this.textIcon);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "store " + getClass().getSimpleName() + " failed!");
        }
        return null;
    }
}
