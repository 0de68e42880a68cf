/*
 * Holds a pay-after-use block item with a sort order, dynamic title items and jump behaviors. It
 * keeps its own behavior and behaviors fields and overrides the BlockItem accessors to use them.
 * fromJson decodes a server object whose dynamic items and behaviors are nested objects. store
 * writes each dynamic item and behavior as the string from its own store(), and restore rebuilds
 * them with restore(), so the two formats differ. Unlike the sibling items, store and restore do
 * not call the parent's versions, and none of these methods reads or writes text1 or text2.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.PayAfterUseTitleItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 先用后支付
 */
public class PayAfterUseItem extends BlockItem {

    private static final String TAG = "PayAfterUseItem";

    /**
     * A fixed serialVersionUID keeps earlier serialized PayAfterUseItem objects readable.
     */
    private static final long serialVersionUID = -8822308430051524627L;

    /**
     * 标题1
     */
    private String text1;

    /**
     * 标题2
     */
    private String text2;

    /**
     * 排序
     */
    @SerializedName("sort")
    private int sort;

    /**
     * Elements are parsed with PayAfterUseTitleItem.decode in fromJson and with restore in restore.
     */
    @SerializedName("dynamicItems")
    private List<PayAfterUseTitleItem> dynamicItems = new ArrayList<>();

    /**
     * 跳转行为
     */
    private BlockBehavior behavior;

    /**
     * 跳转行为 列表
     */
    private List<BlockBehavior> behaviors = new ArrayList<>();

    /**
     * Decodes a PayAfterUseItem from JSON, including dynamic items and behaviors.
     *
     * @param jsonObject JSON object to decode
     * @return PayAfterUseItem, or null if the object is null
     * @throws JSONException JSONException
     */
    public static PayAfterUseItem fromJson(JSONObject jsonObject) throws JSONException {
        // A null input returns null, so callers must check the result.
        if (jsonObject == null) {
            Logger2.error(TAG, "decode object is null");
            return null;
        }
        PayAfterUseItem item = new PayAfterUseItem();
        // optInt yields 0 when "sort" is absent or not numeric.
        item.setSort(jsonObject.optInt("sort"));

        JSONArray dynamicItems = jsonObject.optJSONArray("dynamicItems");
        if (dynamicItems != null) {
            // The dynamic item list is cleared and refilled only when the array is present;
            // otherwise it stays empty as initialized.
            item.getDynamicItems().clear();
            int count = dynamicItems.length();
            for (int i = 0; i < count; i++) {
                // A non-object element makes getJSONObject throw, and the exception propagates to
                // the caller along with anything PayAfterUseTitleItem.decode throws.
                PayAfterUseTitleItem titleItem = PayAfterUseTitleItem.decode(
                        dynamicItems.getJSONObject(i));
                item.getDynamicItems().add(titleItem);
            }
        }

        JSONArray behaviors = jsonObject.optJSONArray("behaviors");
        if (behaviors != null) {
            item.getBehaviors().clear();
            int count = behaviors.length();
            for (int i = 0; i < count; i++) {
                BlockBehavior behavior = BlockBehavior.fromJson(behaviors.getJSONObject(i));
                item.getBehaviors().add(behavior);
            }
        }

        // The single "behavior" object is set only when present, so without it behavior stays
        // null.
        JSONObject behaviorObj = jsonObject.optJSONObject("behavior");
        if (behaviorObj != null) {
            BlockBehavior behavior = BlockBehavior.fromJson(behaviorObj);
            item.setBehavior(behavior);
        }
        return item;
    }

    public String getText1() {
        return this.text1;
    }

    public String getText2() {
        return this.text2;
    }

    public int getSort() {
        return this.sort;
    }

    public List<PayAfterUseTitleItem> getDynamicItems() {
        return this.dynamicItems;
    }

    public void setText1(final String text1) {
        this.text1 = text1;
    }

    public void setText2(final String text2) {
        this.text2 = text2;
    }

    @Override
    public BlockBehavior getBehavior() {
        return this.behavior;
    }

    @Override
    public List<BlockBehavior> getBehaviors() {
        return this.behaviors;
    }

    public void setSort(final int sort) {
        this.sort = sort;
    }

    public void setDynamicItems(final List<PayAfterUseTitleItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }

    @Override
    public void restore(String store) {
        JSONObject jsonObject;
        // There is no super.restore call, so BlockItem's fields are not restored from the string.
        if (StringUtils3.isEmpty(store)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!"
                    + " For the store string is null or empty!");
            return;
        }
        try {
            jsonObject = new JSONObject(store);
            this.sort = jsonObject.optInt("sort");
            JSONArray dynamicItems = jsonObject.optJSONArray("dynamicItems");
            if (dynamicItems != null) {
                int count = dynamicItems.length();
                this.dynamicItems.clear();
                for (int i = 0; i < count; i++) {
                    PayAfterUseTitleItem dynamicItem = new PayAfterUseTitleItem();
                    // getString matches store, which writes each dynamic item as a string; every
                    // element goes through PayAfterUseTitleItem.restore on a new instance.
                    dynamicItem.restore(dynamicItems.getString(i));
                    this.dynamicItems.add(dynamicItem);
                }
            }
            JSONArray behaviors = jsonObject.optJSONArray("behaviors");
            if (behaviors != null) {
                this.behaviors.clear();
                int behaviorLength = behaviors.length();
                for (int i = 0; i < behaviorLength; i++) {
                    BlockBehavior behavior = new BlockBehavior();
                    // Behaviors are stored as strings too, so each one is rebuilt through
                    // BlockBehavior.restore.
                    behavior.restore(behaviors.getString(i));
                    this.behaviors.add(behavior);
                }
            }
            // behavior is always replaced, even without a "behavior" key (restore then receives
            // ""), so after restore it is never null.
            this.behavior = new BlockBehavior();
            this.behavior.restore(jsonObject.optString("behavior"));
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed!");
        }
    }

    @Override
    public void setBehavior(final BlockBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void setBehaviors(final List<BlockBehavior> behaviors) {
        this.behaviors = behaviors;
    }

    @Override
    public String store() {
        try {
            // The object starts empty instead of from super.store(), so BlockItem's data is not
            // included in the stored string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sort", this.sort);

            JSONArray dynamicItemsArray = new JSONArray();
            for (PayAfterUseTitleItem item : this.dynamicItems) {
                // store() runs twice per item; items whose store() returns null are dropped, so
                // the array can be shorter than the list.
                if (item.store() != null) {
                    dynamicItemsArray.put(item.store());
                }
            }
            // Empty arrays are not written, and on restore a missing array leaves the existing
            // list unchanged.
            if (dynamicItemsArray.length() > 0) {
                jsonObject.put("dynamicItems", dynamicItemsArray);
            }

            JSONArray behaviorsArray = new JSONArray();
            for (BlockBehavior item : this.behaviors) {
                if (item.store() != null) {
                    behaviorsArray.put(item.store());
                }
            }
            if (behaviorsArray.length() > 0) {
                jsonObject.put("behaviors", behaviorsArray);
            }

            // The single behavior is written only when it is set and its store() is non-null.
            if (this.behavior != null && this.behavior.store() != null) {
                jsonObject.put("behavior", this.behavior.store());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            // On any JSONException the method returns null rather than a partial string.
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG,
                    "Store to JSONObject failed for JSONException:" + e.getMessage());
            return null;
        }
    }
}
