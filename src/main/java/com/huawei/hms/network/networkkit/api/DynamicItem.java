/*
 * Holds one display item's titles, sort order, image and link URLs, product detail and block
 * behaviour. fromJson builds an instance through JsonUtils, and the item also persists through
 * StorableItem's store/restore pair. The two paths differ in scope: store writes only itemTitle
 * and subTitle, and restore reads back only those two. As a result, every other field is left out
 * of a store/restore round trip.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicItem implements Serializable, StorableItem {
    /**
     * A fixed serialVersionUID keeps Java-serialized forms compatible across recompiles as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -7076449554944057663L;

    private static final String TAG = "DynamicItem";

    /**
     * SerializedName fixes the Gson JSON key for itemTitle, subTitle and sort.
     */
    @SerializedName("itemTitle")
    private String itemTitle;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("sort")
    private int sort;

    private String picUrl;

    private String moreUrl;

    private Product2 detail;

    private String desc;

    private String jumpUrl;
    private String bannerType;

    private BlockBehavior blockData;

    public BlockBehavior getBlockData() {
        return blockData;
    }

    public String getDesc() {
        return desc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public Product2 getDetail() {
        return detail;
    }

    public String getBannerType() {
        return bannerType;
    }

    public int getSort() {
        return sort;
    }

    public void setBlockData(BlockBehavior blockData) {
        this.blockData = blockData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setDetail(Product2 detail) {
        this.detail = detail;
    }

    @Override
    public void restore(String json) {
        // When StringUtils3 reports the input as empty, the failure is logged and the item is left
        // unchanged.
        if (StringUtils3.isEmpty(json)) {
            Logger2.error(TAG,
                "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject activeProductJo = new JSONObject(json);
            // optString yields an empty string rather than throwing when a key is missing, so a
            // JSON text lacking either title still restores.
            itemTitle = activeProductJo.optString("itemTitle");
            subTitle = activeProductJo.optString("subTitle");
        } catch (JSONException jsonException) {
            // Malformed JSON fails in the JSONObject constructor before either field is assigned,
            // so the item keeps its prior titles.
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed!");
        }
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    @Override
    public String store() {
        try {
            JSONObject activeProductJo = new JSONObject();
            // In org.json a null value removes the key instead of storing null, so an unset title
            // is absent from the stored string.
            activeProductJo.put("itemTitle", itemTitle);
            activeProductJo.put("subTitle", subTitle);
            return activeProductJo.toString();
        } catch (JSONException jsonException) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException:" + jsonException.getMessage());
            // Callers get null when serialization fails and must handle a null store result.
            return null;
        }
    }

    public static DynamicItem fromJson(JSONObject itemJo) {
        // A null input is logged and returns null without reaching JsonUtils.
        if (itemJo == null) {
            Logger2.error(TAG, "decode object is null");
            return null;
        }
        // The object is turned back into JSON text and handed to JsonUtils, which produces the
        // DynamicItem instance.
        return JsonUtils.fromJson(itemJo.toString(), DynamicItem.class);
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
