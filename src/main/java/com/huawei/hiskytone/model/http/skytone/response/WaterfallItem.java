/*
 * Extends BlockItem with the mcc, destination-tab flag, city id and card id of a waterfall card.
 * fromJson maps a JSON object onto the class through JsonUtils using the @SerializedName keys.
 * store and restore first delegate to BlockItem, then write or read these four keys in the same
 * JSON string. equals and hashCode extend the superclass versions with the same four values, and
 * canEqual keeps equality symmetric with subclasses.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterfallItem extends BlockItem {

    private static final String TAG = "WaterfallItem";

    private static final long serialVersionUID = -6779858523004015893L;

    /**
     * mcc。
     */
    @SerializedName("mcc")
    private String mcc;

    /**
     * 是否是目的地tab瀑布流模块。
     */
    @SerializedName("isDestTab")
    private int isDestTab;

    /**
     * 城市id
     */
    @SerializedName("cityId")
    private String cityId;

    /**
     * 卡片id。
     */
    @SerializedName("cardID")
    private String cardID;

    public static WaterfallItem fromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger2.error(TAG, "decode object is null");
            return null;
        }

        return JsonUtils.fromJson(jsonObject.toString(), WaterfallItem.class);
    }

    /**
     * Lets a subclass that overrides this refuse equality with a plain WaterfallItem. equals calls
     * it on the other object, so the check runs in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof WaterfallItem;
    }

    public int getIsDestTab() {
        return this.isDestTab;
    }

    public String getMcc() {
        return this.mcc;
    }

    public String getCityId() {
        return this.cityId;
    }

    /**
     * Two items are equal only when BlockItem's equals holds and isDestTab, mcc, cityId and the
     * card id all match; two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof WaterfallItem)) {
            return false;
        } else {
            WaterfallItem other = (WaterfallItem)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.getIsDestTab() != other.getIsDestTab()) {
                return false;
            } else {
                String this$mcc = this.getMcc();
                String other$mcc = other.getMcc();
                if (this$mcc == null) {
                    if (other$mcc != null) {
                        return false;
                    }
                } else if (!this$mcc.equals(other$mcc)) {
                    return false;
                }

                String this$cityId = this.getCityId();
                String other$cityId = other.getCityId();
                if (this$cityId == null) {
                    if (other$cityId != null) {
                        return false;
                    }
                } else if (!this$cityId.equals(other$cityId)) {
                    return false;
                }

                // The card id is read through getWaterfallCardID, which returns the cardID field.
                String this$waterfallCardID = this.getWaterfallCardID();
                String other$waterfallCardID = other.getWaterfallCardID();
                if (this$waterfallCardID == null) {
                    if (other$waterfallCardID != null) {
                        return false;
                    }
                } else if (!this$waterfallCardID.equals(other$waterfallCardID)) {
                    return false;
                }

                return true;
            }
        }
    }

    public void setIsDestTab(int isDestTab) {
        this.isDestTab = isDestTab;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * Overrides the BlockItem accessor so the card id lives in cardID, which is stored and
     * restored under the key cardID.
     */
    @Override
    public String getWaterfallCardID() {
        return this.cardID;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Folds the same four values as equals onto BlockItem's hash with multiplier 59, using 43 for
     * a null string, so any field added to equals must be added here too. For example, with super
     * hash 1, isDestTab 0 and all strings null, the steps give 59, 3524, 207959, then 12269624.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 59 + this.getIsDestTab();
        String $mcc = this.getMcc();
        result = result * 59 + ($mcc == null ? 43 : $mcc.hashCode());
        String $cityId = this.getCityId();
        result = result * 59 + ($cityId == null ? 43 : $cityId.hashCode());
        String $waterfallCardID = this.getWaterfallCardID();
        result = result * 59 + ($waterfallCardID == null ? 43 : $waterfallCardID.hashCode());
        return result;
    }

    @Override
    public void restore(String storeStr) {
        // BlockItem restores its own fields first, and it is called even for empty input, before
        // this class runs its own emptiness check.
        super.restore(storeStr);
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // All four keys use opt*, so missing ones become empty strings or 0. Only text that is
            // not a JSON object is caught and logged.
            final JSONObject jo = new JSONObject(storeStr);
            this.mcc = jo.optString("mcc");
            this.isDestTab = jo.optInt("isDestTab");
            this.cityId = jo.optString("cityId");
            this.cardID = jo.optString("cardID");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public void setWaterfallCardID(String waterfallCardID) {

        this.cardID = waterfallCardID;
    }

    /**
     * Starts from BlockItem's stored JSON and adds the four keys to it, so one string carries both
     * levels and restore can read both from it. Returns null on JSONException.
     */
    @Override
    public String store() {
        try {
            JSONObject jo = new JSONObject(super.store());
            jo.put("mcc", this.mcc);
            jo.put("isDestTab", this.isDestTab);
            jo.put("cityId", this.cityId);
            jo.put("cardID", this.cardID);
            return jo.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "store " + getClass().getSimpleName() + " failed!");
        }
        return null;
    }
}
