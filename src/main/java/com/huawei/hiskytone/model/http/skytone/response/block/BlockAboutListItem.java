/*
 * Holds one about-list entry as a key, an integer type and a value. decode reads it from a server
 * JSONObject and restore reads it from cached text. store writes the same three keys, so its
 * output restores to an equal entry.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockAboutListItem implements Serializable, StorableItem {
    private static final long serialVersionUID = -94363431053951542L;

    private static final String TAG = "BlockAboutListItem";

    private String liKey;

    private int liType;

    private String liValue;

    /**
     * Decode {@link BlockAboutListItem} by {@link JSONObject}.
     *
     * @param jsonObject About list item.
     * @return {@link BlockAboutListItem}
     * @throws JSONException JSON exception.
     */
    public static BlockAboutListItem decode(final JSONObject jsonObject) throws JSONException {
        // A null input returns an entry with a null key, a null value and type 0, rather than
        // null.
        final BlockAboutListItem aboutListItem = new BlockAboutListItem();
        if (null == jsonObject) {
            return aboutListItem;
        }
        aboutListItem.liKey = jsonObject.optString("liKey");
        // optInt turns a missing or non-numeric liType into 0, and optString turns a missing key
        // or value into empty text.
        aboutListItem.liType = jsonObject.optInt("liType");
        aboutListItem.liValue = jsonObject.optString("liValue");
        return aboutListItem;
    }

    /**
     * Get key.
     *
     * @return Key.
     */
    public String getLiKey() {
        return liKey;
    }

    /**
     * Get type.
     *
     * @return Type.
     */
    public int getLiType() {
        return liType;
    }

    /**
     * Get value.
     *
     * @return Value.
     */
    public String getLiValue() {
        return liValue;
    }

    /**
     * Set key.
     *
     * @param liKey Key.
     */
    public void setLiKey(String liKey) {
        this.liKey = liKey;
    }

    /**
     * Set type.
     *
     * @param liType Type.
     */
    public void setLiType(int liType) {
        this.liType = liType;
    }

    /**
     * Set value.
     *
     * @param liValue Value.
     */
    public void setLiValue(String liValue) {
        this.liValue = liValue;
    }

    @Override
    public void restore(final String json) {
        // Empty or null input logs an error and keeps the current fields. Malformed JSON fails in
        // the JSONObject constructor before any field is assigned.
        if (TextUtils.isEmpty(json)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            liKey = jsonObject.optString("liKey");
            liType = jsonObject.optInt("liType");
            liValue = jsonObject.optString("liValue");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        // All three keys are written every time, and the method returns null only when a put
        // throws a JSONException.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liKey", liKey);
            jsonObject.put("liType", liType);
            jsonObject.put("liValue", liValue);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
        }
        return null;
    }

    @Override
    public String toString() {
        return "BlockAboutListItem{" +
                "liKey='" + liKey + '\'' +
                ", liType=" + liType +
                ", liValue='" + liValue + '\'' +
                '}';
    }
}
