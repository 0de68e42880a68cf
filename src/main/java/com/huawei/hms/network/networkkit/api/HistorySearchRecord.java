/*
 * StorableItem for one search history entry, saved as a flat JSON object. The destination is
 * embedded as a JSON string and the hotel behaviors as their own stored string. restore fills the
 * fields from such a string and store builds it back. Equality and hash use only type and title,
 * so records that differ only in nested data count as duplicates.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * 搜索历史记录: 1 为关键字, 2 为目的地, 3 为酒店
 */
public class HistorySearchRecord implements StorableItem {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "HistorySearchRecord";

    private int type;

    private String title;

    private SearchCountryItem destinationInfo;

    private ComponentBehaviorList hotelBehaviors;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SearchCountryItem getCountryItem() {
        return destinationInfo;
    }

    public void setDestinationInfo(SearchCountryItem destinationInfo) {
        this.destinationInfo = destinationInfo;
    }

    public ComponentBehaviorList getComponentBehaviors() {
        return hotelBehaviors;
    }

    public void setHotelBehaviors(ComponentBehaviorList hotelBehaviors) {
        this.hotelBehaviors = hotelBehaviors;
    }

    @Override
    public void restore(String json) {
        // Empty input logs an error and returns, leaving every field untouched.
        if (StringUtils3.isEmpty(json)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // When a key is missing, optInt gives 0 and optString with a null fallback gives null,
            // so absent keys reset type to 0 and title to null.
            this.type = jsonObject.optInt("type");
            this.title = jsonObject.optString("title", null);
            String destination = jsonObject.optString("destinationInfo", null);
            // Nested objects are replaced only when their string is non-empty, so an earlier value
            // survives a restore that lacks them.
            if (!StringUtils3.isEmpty(destination)) {
                this.destinationInfo = JsonUtils.fromJson(destination, SearchCountryItem.class);
            }
            String behaviors = jsonObject.optString("hotelBehaviors", null);
            if (!StringUtils3.isEmpty(behaviors)) {
                // A fresh list is created and then filled from its own stored string.
                this.hotelBehaviors = new ComponentBehaviorList();
                this.hotelBehaviors.restore(behaviors);
            }
        } catch (JSONException exception) {
            // Only the JSONObject constructor throws here, so a malformed string is logged and
            // every field keeps its previous value.
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("title", title);
            if (destinationInfo != null) {
                jsonObject.put("destinationInfo", JsonUtils.toJson(destinationInfo));
            }
            // hotelBehaviors.store() is called twice, once for the null check and once for the
            // value.
            if (hotelBehaviors != null && hotelBehaviors.store() != null) {
                jsonObject.put("hotelBehaviors", hotelBehaviors.store());
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            // Returns null rather than partial JSON when a put fails.
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Two records are the same search when type and title match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistorySearchRecord)) {
            return false;
        }
        HistorySearchRecord other = (HistorySearchRecord) obj;
        // For example, a type 2 entry titled "Paris" equals any other type 2 "Paris" entry
        // whatever its destination, but not a type 3 "Paris" entry.
        return type == other.type && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, title);
    }
}
