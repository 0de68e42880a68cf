/*
 * Holds a single headline title for a block and converts it to and from JSON. The title maps to
 * the "title" key. equals and hashCode extend the parent Block's versions with that title. restore
 * first lets Block restore its own fields from the same string, then parses the string and passes
 * the object to restoreFromJson. store does the reverse: it starts from the parent's stored JSON
 * and adds the title key.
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
 * 楼层 - 标题
 */
public class BlockHeadline extends Block implements Serializable {
    private static final String LOG_TAG = "TAG";

    private static final long serialVersionUID = -4153507908874664832L;

    /**
     * Both the annotation and the store/restore code use the key "title", so every JSON path
     * shares one name.
     */
    @SerializedName("title")
    private String title4;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BlockHeadline)) {
            return false;
        }
        BlockHeadline other = (BlockHeadline) obj;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to reject this type.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        String this$title4 = getTitle4();
        String other$title4 = other.getTitle4();
        if (this$title4 == null ? other$title4 != null : !this$title4.equals(other$title4)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        String $title4 = getTitle4();
        // A null title counts as 43; for example, a parent hash of 1 with a null title gives
        // 1*59+43 = 102.
        result = result * 59 + ($title4 == null ? 43 : $title4.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BlockHeadline;
    }

    public void restoreFromJson(@Nullable JSONObject json) {
        if (null == json) {
            Logger2.error("TAG",
                "Restore " + getClass().getSimpleName() + " failed! For the store JSONObject is null!");
            return;
        }
        // optString yields an empty string for a missing key, so a restored object holds "" rather
        // than null here, and it will not equal one built with a null title.
        this.title4 = json.optString("title");
    }

    public String getTitle4() {
        return title4;
    }

    public void setTitle4(String value) {
        this.title4 = value;
    }

    @Override
    public void restore(String content) {
        // Parent fields are restored before the emptiness check, so Block sees the content even
        // when it is null or empty.
        super.restore(content);
        if (TextUtils.isEmpty(content)) {
            Logger2.error("TAG",
                "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(content);
            restoreFromJson(storeJson);
        } catch (JSONException e) {
            Logger2.error("TAG", "Restore " + getClass().getSimpleName() + " failed!");

        }
    }

    @Override
    public String store() {
        JSONObject json = null;
        try {
            // If parsing the parent output throws, json stays null and the method returns null; a
            // failure after parsing returns the JSON built so far.
            json = new JSONObject(super.store());
            // A null title leaves no "title" key, because JSONObject.put removes the mapping for a
            // null value.
            json.put("title", title4);
        } catch (JSONException e) {
            Logger2.error("TAG", "Store to JSONObject failed for JSONException.");
            Logger2.debug("TAG", "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        return json != null ? json.toString() : null;
    }
}
