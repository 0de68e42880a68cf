/*
 * Extends Block with a list of LoopBigItem entries kept in items2 under the JSON key "items".
 * restoreFromJson builds each item with LoopBigItem.fromJson from a parsed object. restore lets
 * Block restore its part and then rebuilds items from stored item strings. store appends the items
 * as strings onto Block's stored JSON. equals and hashCode add the list to Block's versions.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockLoopBig extends Block implements Serializable {
    private static final String TAG = "BlockLoopBig";

    private static final long serialVersionUID = 511305265407718778L;

    /*数据项列表*/
    @SerializedName("items")
    private List<LoopBigItem> items2 = new ArrayList<>();

    /**
     * Identity, type, canEqual on the other side, Block equality and then a null-safe list
     * comparison, in that order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BlockLoopBig)) {
            return false;
        }
        final BlockLoopBig other = (BlockLoopBig) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object this$items2 = this.getItems2();
        final Object other$items2 = other.getItems2();
        if (this$items2 == null ? other$items2 != null : !this$items2.equals(other$items2)) {
            return false;
        }
        return true;
    }

    /**
     * Example: with a base hash h and an empty list, whose hash is 1, the result is h * 59 + 1; a
     * null list would give h * 59 + 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $items2 = this.getItems2();
        result = result * PRIME + ($items2 == null ? 43 : $items2.hashCode());
        return result;
    }

    /**
     * Lets subclasses narrow which types equals accepts, keeping equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BlockLoopBig;
    }

    /**
     * 从JSONObject还原对象
     *
     * @param jsonObject jsonObject
     */
    public void restoreFromJson(@Nullable JSONObject jsonObject) {
        // A null object is logged and leaves the list unchanged; Block's fields are not read here.
        if (jsonObject == null) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + "from JSONObject failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONArray items2Array = jsonObject.optJSONArray("items");
            // Without an "items" array the current list is kept.
            if (items2Array == null) {
                return;
            }

            int len = items2Array.length();
            // Cleared only once the array is known to exist, so a missing key never empties the
            // list.
            items2.clear();
            LoopBigItem item2;
            for (int i = 0; i < len; i++) {
                // getJSONObject throws on a non-object element, and the catch leaves the list
                // holding only the items before it.
                item2 = LoopBigItem.fromJson(items2Array.getJSONObject(i));
                items2.add(item2);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from JSONObject failed!");
        }
    }

    public List<LoopBigItem> getItems2() {
        return items2;
    }

    public void setItems2(List<LoopBigItem> items2) {
        this.items2 = items2;
    }

    /**
     * 实现对象的还原，对应于store()
     *
     * @param content content
     */
    @Override
    public void restore(String content) {
        // Block restores its fields from the same string first, even when the content is empty.
        super.restore(content);
        if (TextUtils.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + "from String failed! For the store JSONObject is null!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            // Malformed content fails to parse here, so the list keeps its value while Block's
            // part may already be updated.
            JSONArray items2Array = jsonObject.optJSONArray("items");
            if (items2Array == null) {
                return;
            }

            int len = items2Array.length();
            items2.clear();
            LoopBigItem item2;
            for (int i = 0; i < len; i++) {
                item2 = new LoopBigItem();
                // Items are stored as strings by store, so each is rebuilt with
                // LoopBigItem.restore.
                item2.restore(items2Array.getString(i));
                items2.add(item2);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed!");
        }
    }

    /**
     * 实现对象的storing，对应于restore(String)
     *
     * @return 返回字符串
     */
    @Override
    public String store() {
        // If Block's stored output does not parse as JSON, jsonObject stays null and the method
        // returns null.
        String superStore = super.store();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(superStore);
            JSONArray items2Array = new JSONArray();
            for (LoopBigItem item2 : items2) {
                // Each item's store runs twice; items that store as null are skipped.
                if (item2.store() != null) {
                    items2Array.put(item2.store());
                }
            }
            // An empty array is omitted, so restoring the result leaves an existing list
            // untouched.
            if (items2Array.length() > 0) {
                jsonObject.put("items", items2Array);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }

        return jsonObject == null ? null : jsonObject.toString();
    }
}
