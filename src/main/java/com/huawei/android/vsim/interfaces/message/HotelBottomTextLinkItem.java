/*
 * Models a link text with a single BlockBehavior and a list of behaviors. decode fills it from
 * server JSON, and the Storable store/restore pair persists it. store writes each behavior as its
 * own stored string, and restore rebuilds BlockBehavior objects from those strings. decode instead
 * builds them from nested JSON objects through BlockBehavior.fromJson. The behaviors list starts
 * empty for each instance, and decode and restore clear and refill it rather than replace it.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class HotelBottomTextLinkItem implements Storable {
    private static final String TAG = "HotelBottomTextLinkItem";
    private String text;
    private BlockBehavior behavior;
    /**
     * store iterates this list without a null check, so it must be non-null whenever store is
     * called.
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    /**
     * HotelBottomTextLinkItem类的解码方法
     *
     * @param jobj 对应节点的JSONObject对象
     * @throws JSONException JSONException
     */
    public static HotelBottomTextLinkItem decode(JSONObject jobj) throws JSONException {

        HotelBottomTextLinkItem hotelTopTitleItem = new HotelBottomTextLinkItem();
        // jobj must be non-null. optString gives "" for a missing "text", so a decoded text is
        // never null.
        hotelTopTitleItem.text = jobj.optString("text");
        JSONArray jsonArray = jobj.optJSONArray("behaviors");
        if (jsonArray != null) {
            // Clearing happens only when the key is present; on a fresh instance the list is
            // already empty.
            hotelTopTitleItem.behaviors.clear();
            int length = jsonArray.length();
            for (int index = 0; index < length; index++) {
                // getJSONObject throws for an element that is not an object, which fails the whole
                // decode.
                hotelTopTitleItem.behaviors.add(BlockBehavior.fromJson(jsonArray.getJSONObject(index)));
            }
        }
        JSONObject jsonObject = jobj.optJSONObject("behavior");
        // Without a "behavior" object the field stays null.
        if (jsonObject != null) {
            hotelTopTitleItem.behavior = BlockBehavior.fromJson(jsonObject);
        }
        return hotelTopTitleItem;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("text", text);
            JSONArray jsonArray = new JSONArray();
            // item.store() is called twice per item. Items whose store returns null are left out
            // of the array.
            for (BlockBehavior item : behaviors) {
                if (item.store() != null) {
                    jsonArray.put(item.store());
                }
            }
            // An empty array omits the key, so a later restore leaves the list as it was.
            if (jsonArray.length() > 0) {
                json.put("behaviors", jsonArray);
            }
            if (behavior != null && behavior.store() != null) {
                // The behavior is stored as a string value, not as a nested object.
                json.put("behavior", behavior.store());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return json.toString();
    }

    @Override
    public void restore(String data) {
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(data)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!" + " For the store string is"
                + " null or empty!");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            text = json.optString("text");
            JSONArray metincBlockItems = json.optJSONArray("behaviors");
            if (metincBlockItems != null) {
                // Clearing first keeps earlier entries from piling up when restore runs on an
                // instance already in use.
                behaviors.clear();
                for (int i = 0; i < metincBlockItems.length(); i++) {
                    BlockBehavior metincBlocksItem = new BlockBehavior();
                    metincBlocksItem.restore(metincBlockItems.getString(i));
                    behaviors.add(metincBlocksItem);
                }
            }
            // Once the parse succeeds, behavior is always a new BlockBehavior, even when no
            // "behavior" key was stored; in that case optString hands "" to its restore.
            behavior = new BlockBehavior();
            behavior.restore(json.optString("behavior"));
        } catch (JSONException e) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
