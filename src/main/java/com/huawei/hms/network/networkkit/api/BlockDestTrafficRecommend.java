/*
 * Holds a block of destination traffic recommendations made of one dynamic item, a list of static
 * items and a pay-after-use item. decodeFromJson fills these from a JSON response, while store
 * writes them into a JSON string and restore rebuilds them from one. store starts from the JSON
 * string produced by the base Block's store and adds the three keys, each item saved as its own
 * stored string; restore calls the base restore on the same string before reading those keys back.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.PayAfterUseItem;
import com.huawei.hiskytone.model.http.skytone.response.block.StaticItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockDestTrafficRecommend extends Block implements Serializable {
    private static final long serialVersionUID = -8121744252952833490L;
    private static final String TAG = "BlockDestTrafficRecommend";

    @SerializedName("dynamicItem")
    private DynamicItem dynamicItem;

    @SerializedName("staticItems")
    private List<StaticItem> staticItems;

    @SerializedName("useAsYouLikeItem")
    private PayAfterUseItem useAsYouLikeItem;

    public BlockDestTrafficRecommend() {
        // decodeFromJson, restore and store use this list without a null check, so it must never
        // be set to null.
        this.staticItems = new ArrayList();
    }

    public void decodeFromJson(@Nullable JSONObject json) {
        // A null object only logs; every field keeps its previous value.
        if (json == null) {
            Logger2.error(TAG, "decode " + getClass().getSimpleName() + " failed! For the JSONObject is null!");
            return;
        }
        JSONArray itemsArray;
        try {
            // dynamicItem is replaced first, so it changes even if decoding a later static item
            // fails.
            this.dynamicItem = DynamicItem.fromJson(json.optJSONObject("dynamicItem"));
            itemsArray = json.optJSONArray("staticItems");
            // Without a staticItems array the method returns here after decoding useAsYouLikeItem,
            // and staticItems keeps its previous value.
            if (itemsArray == null) {
                this.useAsYouLikeItem = PayAfterUseItem.fromJson(json.optJSONObject("useAsYouLikeItem"));
                return;
            }
            int length = itemsArray.length();
            // Clearing first makes a second decode replace the list instead of appending to it.
            this.staticItems.clear();
            for (int i = 0; i < length; i++) {
                // A non-object entry throws JSONException: with entries [a, "x", c], the list
                // keeps only a's item and useAsYouLikeItem is left unchanged.
                this.staticItems.add(StaticItem.decode(itemsArray.getJSONObject(i)));
            }
            this.useAsYouLikeItem = PayAfterUseItem.fromJson(json.optJSONObject("useAsYouLikeItem"));
        } catch (JSONException e) {
            Logger2.error(TAG, "decode " + getClass().getSimpleName() + "from JSONObject failed!");
        }
    }

    public DynamicItem getDynamicItem() {
        return this.dynamicItem;
    }

    public PayAfterUseItem getUseAsYouLikeItem() {
        return this.useAsYouLikeItem;
    }

    public List<StaticItem> getStaticItems() {
        return this.staticItems;
    }

    @Override // com.huawei.hiskytone.model.http.skytone.response.block.Block
    public void restore(String data) {
        super.restore(data);
        // The base restore has already run on the empty string; only this class's fields are left
        // untouched.
        if (TextUtils.isEmpty(data)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed! For the store JSONObject is null!");
            return;
        } else try {
            JSONObject json = new JSONObject(data);
            // A fresh DynamicItem is always built; if the key is absent, optString hands its
            // restore an empty string.
            this.dynamicItem = new DynamicItem();
            String itemString = json.optString("dynamicItem");
            this.dynamicItem.restore(itemString);
            JSONArray itemsArray = json.optJSONArray("staticItems");
            // As in decode, a missing staticItems array restores only useAsYouLikeItem.
            if (itemsArray == null) {
                this.useAsYouLikeItem = new PayAfterUseItem();
                this.useAsYouLikeItem.restore(json.optString("useAsYouLikeItem"));
                return;
            }
            int length = itemsArray.length();
            this.staticItems.clear();
            for (int i = 0; i < length; i++) {
                StaticItem staticItem = new StaticItem();
                // Entries are read as strings because store puts each item's stored string into
                // the array.
                staticItem.restore(itemsArray.getString(i));
                this.staticItems.add(staticItem);
            }
            this.useAsYouLikeItem = new PayAfterUseItem();
            itemString = json.optString("useAsYouLikeItem");
            this.useAsYouLikeItem.restore(itemString);
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed!");
        }
    }

    public void setDynamicItem(DynamicItem dynamicItem) {
        this.dynamicItem = dynamicItem;
    }

    @Override // com.huawei.hiskytone.model.http.skytone.response.block.Block
    public String store() {
        JSONObject json = null;
        try {
            json = new JSONObject(super.store());
            // The key is written only when the item exists and its stored form is not null.
            if (!(this.dynamicItem == null || this.dynamicItem.store() == null)) {
                json.put("dynamicItem", this.dynamicItem.store());
            }
            JSONArray itemsArray = new JSONArray();
            for (StaticItem staticItem : this.staticItems) {
                // Static items whose store returns null are dropped, so a restore can yield fewer
                // items than were stored.
                if (staticItem.store() != null) {
                    itemsArray.put(staticItem.store());
                }
            }
            // An empty array is left out, and restore then still restores useAsYouLikeItem.
            if (itemsArray.length() > 0) {
                json.put("staticItems", itemsArray);
            }
            if (!(this.useAsYouLikeItem == null || this.useAsYouLikeItem.store() == null)) {
                json.put("useAsYouLikeItem", this.useAsYouLikeItem.store());
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        // Null means the base store output could not be parsed as JSON; a later failed put still
        // returns the JSON built so far.
        return json != null ? json.toString() : null;
    }

    public void setUseAsYouLikeItem(PayAfterUseItem payAfterUseItem) {
        this.useAsYouLikeItem = payAfterUseItem;
    }

    public void setStaticItems(List<StaticItem> list) {
        // Keeps the caller's list itself, so a later decode or restore clears and refills that
        // same list.
        this.staticItems = list;
    }
}
