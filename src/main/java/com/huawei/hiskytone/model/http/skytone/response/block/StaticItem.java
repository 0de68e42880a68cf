/*
 * Holds a titled static description with a list of DestList destinations, and converts it to and
 * from JSON. decode reads a JSONObject whose "destList" holds nested objects and builds each entry
 * with DestList.fromJson. store writes each destination's own store() string into a "destList"
 * array, and restore reads those strings back through DestList.restore. So the two persistence
 * methods share one format, which differs from what decode reads.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静态的说明信息
 */
public class StaticItem implements Serializable, StorableItem {
    private static final long serialVersionUID = -6132902220141477114L;
    private static final String TAG = "StaticItem";
    @SerializedName("itemTitle")
    private String title;

    /**
     * Gson and the manual JSON code both map this list to the key "destList".
     */
    @SerializedName("destList")
    private List<DestList> destinations = new ArrayList<>();

    /**
     * Returns null for a null argument. A missing "itemTitle" gives an empty title, and a missing
     * "destList" leaves the list empty.
     */
    public static StaticItem decode(JSONObject object) throws JSONException {
        if (object == null) {
            Logger2.e(TAG, "decode object is null");
            return null;
        }

        StaticItem item = new StaticItem();

        item.setTitle(object.optString("itemTitle"));

        JSONArray descArray = object.optJSONArray("destList");
        if (descArray != null) {
            item.destinations.clear();
            int arraySize = descArray.length();
            for (int i = 0; i < arraySize; ++i) {
                // A non-object element makes getJSONObject throw, and the partly built item is
                // lost.
                item.destinations.add(DestList.fromJson(descArray.getJSONObject(i)));
            }
        }
        return item;
    }

    public List<DestList> getDestinations() {
        return destinations;
    }

    public String getTitle() {
        return title;
    }

    public void setDestinations(List<DestList> destinations) {
        this.destinations = destinations;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void restore(String value) {
        if (StringUtils3.isEmpty(value)) {
            Logger2.e(TAG,
                "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            title = jsonObject.optString("itemTitle");

            JSONArray orgBlockArry = jsonObject.optJSONArray("destList");
            // The title is already updated at this point, so a string without "destList" changes
            // only the title and keeps the old destinations.
            if(orgBlockArry == null){
                return;
            }

            int arrayLen = orgBlockArry.length();
            // The list is cleared only once the array is known to exist, so a missing key never
            // empties it.
            destinations.clear();
            for(int i = 0; i < arrayLen; i++){
                DestList destList = new DestList();
                destList.restore(orgBlockArry.getString(i));
                destinations.add(destList);
            }

        } catch (JSONException e) {
            // Destinations added before the exception stay in the list.
            Logger2.e(TAG, "Restore " + this.getClass().getSimpleName() + "from String failed!");
        }
    }

    @Override
    public String store() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemTitle", title);

            JSONArray destArray = new JSONArray();
            for(DestList dest : destinations){
                // Each destination is stored twice, and null results are dropped from the array.
                if(dest.store() != null){
                    destArray.put(dest.store());
                }
            }
            // An empty array is not written. Restoring that string then keeps whatever
            // destinations the target already holds.
            if(destArray.length() > 0){
                jsonObject.put("destList", destArray);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.e(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        // Null is returned only when building the JSON throws.
        return null;
    }
}
