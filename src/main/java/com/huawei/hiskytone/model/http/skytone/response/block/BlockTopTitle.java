/*
 * Top title area of a block, with two title lines and a right-hand text, all plain strings. equals
 * and hashCode add these three fields to the parent Block's comparison in the order rightText,
 * title1, title2. restore lets Block restore its fields from the content first, then parses the
 * same string and copies the three keys through restoreFromJson, which can also take an already
 * parsed object. store starts from the parent's stored JSON and adds the three keys.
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
 * 楼层 - 顶部标题区域
 *
 */
public class BlockTopTitle extends Block implements Serializable {
    private static final String LOG_TAG = "BlockTopTitle";

    private static final long serialVersionUID = 4406890386133755870L;

    /**
     * These key names match the ones written by store and read by restoreFromJson, so Gson input
     * and stored strings agree.
     */
    @SerializedName("title1")
    private String title1;
    @SerializedName("title2")
    private String title2;
    @SerializedName("rightText")
    private String rightText;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BlockTopTitle)) {
            return false;
        }
        BlockTopTitle other = (BlockTopTitle) obj;
        // Asking the other side's canEqual keeps equality symmetric with subclasses that narrow
        // it.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        String this$rightText = getRightText();
        String other$rightText = other.getRightText();
        if (this$rightText == null ? other$rightText != null : !this$rightText.equals(other$rightText)) {
            return false;
        }
        String this$title1 = getTitle1();
        String other$title1 = other.getTitle1();
        if (this$title1 == null ? other$title1 != null : !this$title1.equals(other$title1)) {
            return false;
        }
        String this$title2 = getTitle2();
        String other$title2 = other.getTitle2();
        if (this$title2 == null ? other$title2 != null : !this$title2.equals(other$title2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        String $rightText = getRightText();
        // Each field mixes in as result*59 plus its hash, or 43 for null; for example, a parent
        // hash of 0 with all three fields null gives 43, then 43*59+43 = 2580, then 2580*59+43 =
        // 152263.
        result = result * 59 + ($rightText == null ? 43 : $rightText.hashCode());
        String $title1 = getTitle1();
        result = result * 59 + ($title1 == null ? 43 : $title1.hashCode());
        String $title2 = getTitle2();
        result = result * 59 + ($title2 == null ? 43 : $title2.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BlockTopTitle;
    }

    /**
     * 从json数据恢复
     *
     * @param json json
     */
    public void restoreFromJson(@Nullable JSONObject json) {
        if (null == json) {
            Logger2.error(LOG_TAG,
                "Restore " + getClass().getSimpleName() + " failed! For the JSONObject is null!");
            return;
        }
        // Missing keys become "" through optString, so a restored object never holds null in these
        // three fields, unlike one built through the setters.
        this.title1 = json.optString("title1");
        this.title2 = json.optString("title2");
        this.rightText = json.optString("rightText");
    }

    public String getRightText() {
        return rightText;
    }

    public String getTitle1() {
        return title1;
    }

    @Override
    public void restore(String content) {
        // The parent restore runs before the emptiness check, so it also sees null or empty
        // content.
        super.restore(content);
        if (TextUtils.isEmpty(content)) {
            Logger2.error(LOG_TAG,
                "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(content);

            restoreFromJson(storeJson);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Restore " + getClass().getSimpleName() + " failed!");

        }
    }

    public String getTitle2() {
        return title2;
    }

    @Override
    public String store() {
        JSONObject json = null;
        try {
            // A JSONException while parsing the parent output leaves json null, and the method
            // then returns null; null field values simply drop their keys.
            json = new JSONObject(super.store());
            json.put("title1", title1);
            json.put("title2", title2);
            json.put("rightText", rightText);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(LOG_TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        return json != null ? json.toString() : null;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
