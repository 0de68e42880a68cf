/*
 * Holds a travel-tips block (a title, a link, a phone number and three text lines) and round-trips
 * it through a JSON string. store() takes the JSON string built by the parent Block's store(),
 * adds six keys and returns the result. restore() first lets the parent restore from the same
 * string, then parses the string and hands it to restoreFromJson, which reads the six keys back.
 * equals and hashCode start from the parent's result and add the same six fields, and canEqual
 * lets a subclass that overrides it refuse equality with a plain BlockTravelTips.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出行提示 block
 */
public class BlockTravelTips extends Block implements Serializable {


    private static final String TAG = "BlockTravelTips";

    /**
     * Keeping this value fixed lets Java serialization read instances written earlier; changing it
     * makes those older serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 1528087850680760497L;

    /**
     * Each Gson name equals the key that store and restoreFromJson use, so the Gson path and the
     * hand-written JSON path agree on field names.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("phoneNum")
    private String phoneNum;

    @SerializedName("text1")
    private String text1;

    @SerializedName("text2")
    private String text2;

    @SerializedName("text3")
    private String text3;


    public void setText3(String text3) {
        this.text3 = text3;
    }

    /**
     * The title accessors are named setTitleText/getTitleText, but the JSON key and the Gson name
     * stay "title".
     */
    public void setTitleText(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BlockTravelTips)) {
            return false;
        }
        final BlockTravelTips other = (BlockTravelTips) o;
        // Asking the other object's canEqual keeps a.equals(b) and b.equals(a) consistent when a
        // subclass overrides canEqual to reject plain BlockTravelTips instances.
        if (!other.canEqual(this)) {
            return false;
        }
        // The parent's own state must also match, as judged by Block.equals, before any local
        // field is compared.
        if (!super.equals(o)) {
            return false;
        }
        final Object this$text1 = this.getText1();
        final Object other$text1 = other.getText1();
        // This null-safe test treats two nulls as equal and null against a non-null value as
        // unequal; the five checks below follow the same pattern.
        if (this$text1 == null ? other$text1 != null : !this$text1.equals(other$text1)) {
            return false;
        }
        final Object this$text2 = this.getText2();
        final Object other$text2 = other.getText2();
        if (this$text2 == null ? other$text2 != null : !this$text2.equals(other$text2)) {
            return false;
        }
        final Object this$text3 = this.getText3();
        final Object other$text3 = other.getText3();
        if (this$text3 == null ? other$text3 != null : !this$text3.equals(other$text3)) {
            return false;
        }
        final Object this$linkUrl = this.getLinkUrl();
        final Object other$linkUrl = other.getLinkUrl();
        if (this$linkUrl == null ? other$linkUrl != null : !this$linkUrl.equals(other$linkUrl)) {
            return false;
        }
        final Object this$phoneNum = this.getPhoneNum();
        final Object other$phoneNum = other.getPhoneNum();
        if (this$phoneNum == null ? other$phoneNum != null : !this$phoneNum.equals(other$phoneNum)) {
            return false;
        }
        final Object this$title = this.getTitleText();
        final Object other$title = other.getTitleText();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeding with the parent hash keeps hashCode consistent with equals, which also requires
        // the parent to match. Each field is folded in as result * 59 + its hash, and a null field
        // counts as 43. For example, if super.hashCode() is 1 and text1 and text2 are null:
        // 1*59+43 = 102, then 102*59+43 = 6061. Large values wrap silently in int arithmetic.
        int result = super.hashCode();
        final Object $text1 = this.getText1();
        result = result * 59 + ($text1 == null ? 43 : $text1.hashCode());
        final Object $text2 = this.getText2();
        result = result * 59 + ($text2 == null ? 43 : $text2.hashCode());
        final Object $text3 = this.getText3();
        result = result * 59 + ($text3 == null ? 43 : $text3.hashCode());
        final Object $linkUrl = this.getLinkUrl();
        result = result * 59 + ($linkUrl == null ? 43 : $linkUrl.hashCode());
        final Object $phoneNum = this.getPhoneNum();
        result = result * 59 + ($phoneNum == null ? 43 : $phoneNum.hashCode());
        final Object $title = this.getTitleText();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BlockTravelTips;
    }

    /**
     * On a null object the method only logs, and every field keeps its previous value.
     */
    public void restoreFromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!"
                    + " For the store JSONObject is null!");
            return;
        }
        // optString yields "" for an absent key. Android's JSONObject.put drops a key whose value
        // is null, so a field that was null when stored comes back as "", and the restored object
        // is then not equal to the original.
        text1 = jsonObject.optString("text1");
        text2 = jsonObject.optString("text2");
        text3 = jsonObject.optString("text3");
        linkUrl = jsonObject.optString("linkUrl");
        phoneNum = jsonObject.optString("phoneNum");
        title = jsonObject.optString("title");
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    @Override
    public void restore(String store) {
        // The parent restores first and always receives the raw string, even when the emptiness
        // check below then stops this class from parsing it.
        super.restore(store);
        if (TextUtils.isEmpty(store)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);
            restoreFromJson(jsonObject);
        } catch (JSONException e) {
            // A parse failure is only logged; the local fields keep their previous values.
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    public String getText1() {
        return this.text1;
    }

    @Override
    public String store() {
        // The object starts as null so the method returns null if the parent's output cannot be
        // parsed. If parsing succeeded but a later put throws, the partly filled object is still
        // returned as a string.
        JSONObject jsonObject = null;
        try {
            // Building on the parent's output puts Block's keys and these six keys in one object,
            // which restore later splits again through super.restore and restoreFromJson.
            jsonObject = new JSONObject(super.store());
            jsonObject.put("text1", text1);
            jsonObject.put("text2", text2);
            jsonObject.put("text3", text3);
            jsonObject.put("linkUrl", linkUrl);
            jsonObject.put("phoneNum", phoneNum);
            jsonObject.put("title", title);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        return jsonObject != null ? jsonObject.toString() : null;
    }

    public String getText2() {
        return this.text2;
    }

    public String getText3() {
        return this.text3;
    }

    public String getTitleText() {
        return this.title;
    }

    public void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPhoneNum(final String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setText1(final String text1) {
        this.text1 = text1;
    }

    public void setText2(final String text2) {
        this.text2 = text2;
    }
}
