/*
 * Holds one text link: a text value, a single behavior and a list of behaviors. decode fills it
 * from a server JSON object, store writes it to a cache string, and restore reads that string
 * back. The formats differ: decode reads each "behaviors" entry as a JSON object through
 * BlockBehavior.fromJson, while store writes and restore reads each entry as the string that
 * BlockBehavior.store produced. JSON errors in restore and store are logged and not thrown; decode
 * lets them reach its caller.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店 - 底部 - 文字链
 */
@Keep
public class HotelBottomTextLinkItem implements StorableItem {
    private static final long serialVersionUID = -6967725476243343290L;

    private static final String TAG = "HotelBottomTextLinkItem";

    /**
     * 跳转链接
     */
    private BlockBehavior behavior;

    /**
     * 落地页跳转链接list
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    /**
     * 文案
     */
    private String text;

    /**
     * decode
     *
     * @param json json
     * @throws JSONException e
     * @return HotelBottomTextLinkItem
     */
    public static HotelBottomTextLinkItem decode(JSONObject json) throws JSONException {
        // Starts from a fresh item, so a missing "text" key becomes an empty string through
        // optString and a missing "behavior" object leaves behavior null.
        final HotelBottomTextLinkItem hotelBottomTextLinkItem = new HotelBottomTextLinkItem();
        hotelBottomTextLinkItem.text = json.optString("text");

        JSONArray behaviorCacheArray = json.optJSONArray("behaviors");
        if (behaviorCacheArray != null) {
            hotelBottomTextLinkItem.behaviors.clear();
            for (int i = 0, length = behaviorCacheArray.length(); i < length; i++) {
                // getJSONObject throws JSONException when an entry is not an object, which aborts
                // the whole decode.
                BlockBehavior blockBehavior = BlockBehavior.fromJson(behaviorCacheArray.getJSONObject(i));
                hotelBottomTextLinkItem.behaviors.add(blockBehavior);
            }
        }

        JSONObject behaviorCache = json.optJSONObject("behavior");
        if (behaviorCache != null) {
            hotelBottomTextLinkItem.behavior = BlockBehavior.fromJson(behaviorCache);
        }
        return hotelBottomTextLinkItem;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return behaviors;
    }

    public String getText() {
        return text;
    }

    /**
     * Null or empty input is only logged and leaves every field as it was.
     */
    @Override
    public void restore(String s) {
        if (TextUtils.isEmpty(s)) {
            Logger2.e(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // Malformed text throws here before any field changes; a failure later, inside the
            // array loop, leaves text and the behaviors read so far already replaced.
            JSONObject root = new JSONObject(s);
            this.text = root.optString("text");

            JSONArray behaviorCacheArray = root.optJSONArray("behaviors");
            // An absent key keeps the current list; a present one empties it and rebuilds it in
            // stored order.
            if (behaviorCacheArray != null) {
                behaviors.clear();
                for (int i = 0; i < behaviorCacheArray.length(); ++i) {
                    BlockBehavior behavior = new BlockBehavior();
                    behavior.restore(behaviorCacheArray.getString(i));
                    this.behaviors.add(behavior);
                }
            }

            // This runs on every successful parse, so behavior is always replaced by a new object.
            // When the key is missing, that object is restored from an empty string.
            this.behavior = new BlockBehavior();
            this.behavior.restore(root.optString("behavior"));
        } catch (JSONException e) {
            Logger2.e(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String store() {
        JSONObject root = new JSONObject();
        try {
            // put drops a key whose value is null, so a null text comes back from restore as an
            // empty string.
            root.put("text", this.text);
            JSONArray behaviorCacheArray = new JSONArray();
            // Entries whose store returns null are skipped, and the key is written only if one
            // remains. For example, two behaviors where one stores null give a one-element array.
            for (BlockBehavior behavior : behaviors) {
                if (behavior.store() != null) {
                    behaviorCacheArray.put(behavior.store());
                }
            }
            if (behaviorCacheArray.length() > 0) {
                root.put("behaviors", behaviorCacheArray);
            }
            if (this.behavior != null && this.behavior.store() != null) {
                root.put("behavior", this.behavior.store());
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "Store to JSONObject failed for JSONException.");
            // Null, not a partial string, tells the caller that storing failed.
            return null;
        }

        return root.toString();
    }
}
