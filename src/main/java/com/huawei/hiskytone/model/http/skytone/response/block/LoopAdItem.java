/*
 * Holds one carousel ad slot (an icon, an accessibility title, and jump behaviors) that is not a
 * BlockItem and persists itself through StorableItem's store/restore. fromJson reads a server
 * object in which each behavior is a nested JSON object decoded by BlockBehavior.fromJson. store
 * instead writes each behavior as the string from its own store(), and restore reads those strings
 * back with BlockBehavior.restore. The server format and the stored format therefore differ, and
 * each method must be given the matching one.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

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
 * 轮播广告位
 */
public class LoopAdItem implements Serializable, StorableItem {

    private static final String TAG = "LoopAdItem";

    /**
     * A fixed serialVersionUID keeps earlier serialized LoopAdItem objects readable.
     */
    private static final long serialVersionUID = 8471382461604032514L;

    /**
     * 图标地址
     */
    private String icon;

    /**
     * 无障碍标题
     */
    private String accessibilityTitle;

    /**
     * 跳转
     */
    private BlockBehavior behavior;

    /**
     * 跳转
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    /**
     * 配置解析
     *
     * @param jsonObject JSON object to decode
     * @return LoopAdItem
     * @throws JSONException JSONException
     */
    public static LoopAdItem fromJson(JSONObject jsonObject) throws JSONException {
        // There is no null check, so jsonObject must be non-null; absent "icon" or
        // "accessibilityTitle" keys become "".
        LoopAdItem item = new LoopAdItem();
        item.setIcon(jsonObject.optString("icon"));
        item.setAccessibilityTitle(jsonObject.optString("accessibilityTitle"));

        JSONArray behaviors = jsonObject.optJSONArray("behaviors");
        if (behaviors != null) {
            // The existing list is cleared and refilled only when a "behaviors" array is present.
            item.getBehaviors().clear();
            int count = behaviors.length();
            for (int i = 0; i < count; i++) {
                // A non-object element makes getJSONObject throw, and the exception reaches the
                // caller because this method declares it, unlike the catching decoders in the
                // sibling items.
                BlockBehavior behavior = BlockBehavior.fromJson(behaviors.getJSONObject(i));
                item.getBehaviors().add(behavior);
            }
        }
        JSONObject behaviorObj = jsonObject.optJSONObject("behavior");
        if (behaviorObj != null) {
            BlockBehavior behavior = BlockBehavior.fromJson(behaviorObj);
            item.setBehavior(behavior);
        }
        return item;
    }

    public String getAccessibilityTitle() {
        return this.accessibilityTitle;
    }

    public BlockBehavior getBehavior() {
        return this.behavior;
    }

    public List<BlockBehavior> getBehaviors() {
        return this.behaviors;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setAccessibilityTitle(final String accessibilityTitle) {
        this.accessibilityTitle = accessibilityTitle;
    }

    public void setBehavior(final BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehaviors(final List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    @Override
    public void restore(String store) {
        if (StringUtils3.isEmpty(store)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!"
                    + " For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);
            this.icon = jsonObject.optString("icon");
            this.accessibilityTitle = jsonObject.optString("accessibilityTitle");
            // Behaviors are read with getString because store writes each behavior as a string,
            // not as a nested object.
            JSONArray behaviors = jsonObject.optJSONArray("behaviors");
            if (behaviors != null) {
                this.behaviors.clear();
                int count = behaviors.length();
                for (int i = 0; i < count; i++) {
                    BlockBehavior behavior = new BlockBehavior();
                    behavior.restore(behaviors.getString(i));
                    this.behaviors.add(behavior);
                }
            }
            // behavior is always replaced by a new instance, even without a "behavior" key;
            // restore then receives "" from optString, so after restore this field is never null.
            this.behavior = new BlockBehavior();
            this.behavior.restore(jsonObject.optString("behavior"));
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! "
                    + "For the JSONException.");
        }
    }

    @Override
    public String store() {
        // The object starts empty because this class has no parent store output to extend.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("icon", this.icon);
            jsonObject.put("accessibilityTitle", this.accessibilityTitle);

            JSONArray behaviorsArray = new JSONArray();
            // Each behavior's store() is called once for the null check and again for the value;
            // behaviors whose store() returns null are left out, so the array can be shorter than
            // the list.
            for (BlockBehavior behavior : this.behaviors) {
                if (behavior.store() != null) {
                    behaviorsArray.put(behavior.store());
                }
            }
            // An empty array is not written. On restore the missing key leaves the behaviors list
            // as it already is rather than clearing it.
            if (behaviorsArray.length() > 0) {
                jsonObject.put("behaviors", behaviorsArray);
            }

            if (this.behavior != null && this.behavior.store() != null) {
                jsonObject.put("behavior", this.behavior.store());
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            return null;
        }
        return jsonObject.toString();
    }
}
