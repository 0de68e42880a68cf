/*
 * Holds a destination entry of a block (destination name, subtitle and label) and has two ways to
 * build it. fromJson decodes a server JSON object with Gson and then rebuilds the behaviors with
 * BlockBehavior.fromJson. store and restore round-trip a JSON string that adds three keys on top
 * of BlockItem's own store and restore format. equals and hashCode extend BlockItem's results with
 * the same three fields.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestList extends BlockItem {

    private static final String TAG = "DestList";

    /**
     * A fixed serialVersionUID keeps earlier serialized DestList objects readable; changing it
     * breaks their deserialization.
     */
    private static final long serialVersionUID = -1400424072703717010L;

    /**
     * 国家
     */
    @SerializedName("destination")
    private String destination;

    /**
     * Gson and the hand-written store/restore both use the key "subTitle".
     */
    @SerializedName("subTitle")
    private String subTitle;

    /**
     * 标签
     */
    @SerializedName("label")
    private String label;

    /**
     * Decodes a DestList from JSON, including its behaviors.
     *
     * @param jsonObject JSON object to decode
     * @return DestList, or null if decoding failed
     */
    public static DestList fromJson(JSONObject jsonObject) {
        // A null input returns null rather than throwing, so callers must check the result.
        if (jsonObject == null) {
            Logger2.error(TAG, "decode object is null");
            return null;
        }
        // Gson fills the annotated fields plus whatever BlockItem exposes to it. The behavior data
        // is then decoded again below with BlockBehavior.fromJson, replacing what Gson produced.
        DestList destList = JsonUtils.fromJson(jsonObject.toString(), DestList.class);
        if (destList == null) {
            Logger2.error(TAG, "decode object is fail");
            return null;
        }
        try {
            // optJSONArray returns null when the key is absent or is not an array; in that case
            // the list Gson left is kept as it is.
            JSONArray behaviors = jsonObject.optJSONArray("behaviors");
            if (behaviors != null) {
                destList.getBehaviors().clear();
                int count = behaviors.length();
                for (int i = 0; i < count; i++) {
                    // getJSONObject throws if an element is not an object. The catch below then
                    // ends decoding: behaviors already added stay in the list, the single
                    // "behavior" key is not read, and the partly decoded item is still returned.
                    BlockBehavior behavior = BlockBehavior.fromJson(behaviors.getJSONObject(i));
                    destList.getBehaviors().add(behavior);
                }
            }
            // The single "behavior" object is decoded separately from the "behaviors" array; each
            // one is set only when its key is present.
            JSONObject behaviorObj = jsonObject.optJSONObject("behavior");
            if (behaviorObj != null) {
                BlockBehavior behavior = BlockBehavior.fromJson(behaviorObj);
                destList.setBehavior(behavior);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "decode behavior failed!");
        }
        return destList;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof DestList;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getDestination() {
        return this.destination;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DestList)) {
            return false;
        }
        final DestList other = (DestList) o;
        // Asking the other object's canEqual keeps equality symmetric with any subclass that
        // narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object this$destination = this.getDestination();
        final Object other$destination = other.getDestination();
        // Null-safe comparison: two nulls match, null against a value does not; subTitle and label
        // below follow the same pattern.
        if (this$destination == null ? other$destination != null
                : !this$destination.equals(other$destination)) {
            return false;
        }
        final Object this$subTitle = this.getSubTitle();
        final Object other$subTitle = other.getSubTitle();
        if (this$subTitle == null ? other$subTitle != null
                : !this$subTitle.equals(other$subTitle)) {
            return false;
        }
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            return false;
        }
        return true;
    }

    public void setSubTitle(final String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDestination(final String destination) {
        this.destination = destination;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        // The hash is seeded with BlockItem's hash and each field is folded in as result * 59 +
        // its hash, with 43 for null. For example, seed 0 with all three fields null gives 43,
        // then 43*59+43 = 2580, then 2580*59+43 = 152263.
        int result = super.hashCode();
        final Object $destination = this.getDestination();
        result = result * prime + ($destination == null ? 43 : $destination.hashCode());
        final Object $subTitle = this.getSubTitle();
        result = result * prime + ($subTitle == null ? 43 : $subTitle.hashCode());
        final Object $label = this.getLabel();
        result = result * prime + ($label == null ? 43 : $label.hashCode());
        return result;
    }

    @Override
    public void restore(String store) {
        // BlockItem restores its part from the same string first, whether or not the string is
        // empty.
        super.restore(store);
        JSONObject jsonObject;
        if (StringUtils3.isEmpty(store)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!"
                    + " For the store string is null or empty!");
            return;
        }
        try {
            jsonObject = new JSONObject(store);
            // optString turns absent keys into "", so a field that was null when stored (its key
            // dropped by put) comes back as "".
            destination = jsonObject.optString("destination");
            subTitle = jsonObject.optString("subTitle");
            label = jsonObject.optString("label");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed!");
        }
    }

    @Override
    public String store() {
        try {
            // Any JSONException, including one raised while parsing the parent's output, makes the
            // method return null instead of a partial string.
            JSONObject jsonObject = new JSONObject(super.store());
            jsonObject.put("destination", destination);
            jsonObject.put("subTitle", subTitle);
            jsonObject.put("label", label);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG,
                    "Store to JSONObject failed for JSONException:" + e.getMessage());
            return null;
        }
    }
}
