/*
 * Holds a product entry with a title, a subtitle, a list of block behaviors and one single
 * behavior, and converts it to and from JSON in two formats. decode builds an instance from a
 * JSONObject with nested objects and hands each behavior object to BlockBehavior.fromJson. store
 * and restore form a pair for persistence: store writes each BlockBehavior's own store() string
 * into the JSON, and restore feeds those strings back through BlockBehavior.restore. So restore
 * expects store's output, not decode's input.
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
 * 用后自动付费的商品
 */
public class AutoPayAfterUseProduct implements Serializable, StorableItem {
    private static final long serialVersionUID = -5261420595654061212L;
    private static final String TAG = "AutoPayAfterUseProduct";
    /**
     * The JSON key "itemTitle" differs from the field name, and decode, restore and store all use
     * that key.
     */
    @SerializedName("itemTitle")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    /**
     * Starts as an empty list so decode and restore can clear and refill it in place. setBehaviors
     * replaces the reference itself.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    private BlockBehavior behavior;

    /**
     * Returns null only for a null argument. Missing string keys become "" through optString, so a
     * decoded title or subtitle is never null.
     */
    public static AutoPayAfterUseProduct decode(JSONObject object) throws JSONException {
        if (object == null) {
            Logger2.e(TAG, "decode object is null");
            return null;
        }

        AutoPayAfterUseProduct item = new AutoPayAfterUseProduct();

        item.setTitle(object.optString("itemTitle"));
        item.setSubTitle(object.optString("subTitle"));

        JSONArray behaviorArray = object.optJSONArray("behaviors");
        if (behaviorArray != null) {
            item.behaviors.clear();
            int arraySize = behaviorArray.length();
            for (int i = 0; i < arraySize; ++i) {
                // getJSONObject throws if an element is not an object, so one bad entry aborts the
                // whole decode with a JSONException.
                item.behaviors.add(BlockBehavior.fromJson(behaviorArray.getJSONObject(i)));
            }
        }

        JSONObject behavior = object.optJSONObject("behavior");
        if (behavior != null) {
            item.setBehavior(BlockBehavior.fromJson(behavior));
        }
        return item;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void restore(String value) {
        // On null or empty input every field keeps its current value.
        if (StringUtils3.isEmpty(value)) {
            Logger2.e(TAG,
                "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            title = jsonObject.optString("itemTitle");
            subTitle = jsonObject.optString("subTitle");
            JSONArray dataArray = jsonObject.optJSONArray("behaviors");
            // Without a "behaviors" array the existing list is kept as it is, not emptied.
            if(dataArray != null){
                behaviors.clear();
                for(int i = 0; i < dataArray.length(); i++){
                    BlockBehavior blockBehavior = new BlockBehavior();
                    blockBehavior.restore(dataArray.getString(i));
                    behaviors.add(blockBehavior);
                }
            }
            // The single behavior is always replaced by a new instance, even when the key is
            // missing and optString supplies "".
            behavior = new BlockBehavior();
            behavior.restore(jsonObject.optString("behavior"));

        } catch (JSONException e) {
            Logger2.e(TAG, "Restore " + this.getClass().getSimpleName() + "from String failed!");
        }
    }

    @Override
    public String store() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemTitle", title);
            jsonObject.put("subTitle", subTitle);
            JSONArray dataArray = new JSONArray();
            for(BlockBehavior data : behaviors){
                // store() runs twice per element, and entries whose store() gives null are left
                // out.
                if(data.store() != null){
                    dataArray.put(data.store());
                }
            }
            // The key is written only when at least one entry was kept, and restore then leaves
            // its list untouched.
            if(dataArray.length() > 0){
                jsonObject.put("behaviors", dataArray);
            }

            if(null != behavior && null != behavior.store()){
                jsonObject.put("behavior", behavior.store());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.e(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        // Null signals a failed store to the caller.
        return null;

    }
}
