/*
 * Holds one title row of pay-after-use content, built from a JSONObject in decode. Only itemTitle
 * and subTitle take part in the StorableItem store and restore pair; hint, note, actionText, tag,
 * actionUrl, detail and block are not written by store and not read back by restore. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAfterUseTitleItem implements Serializable, StorableItem {
    private static final String         TAG                = "PayAfterUseTitleItem";

    @SerializedName("itemTitle")
    private String                      itemTitle;

    private String                      hint;

    private String                      note;

    private String                      actionText;

    private String                      tag;

    private String                      actionUrl;

    private Product2                    detail;

    @SerializedName("subTitle")
    private String                      subTitle;

    private BlockBehavior               block;

    /**
     * Keeping this value fixed lets objects serialized earlier still be read after compatible
     * field changes; changing it breaks reading them.
     */
    private static final long serialVersionUID         = -1006828018279435986L;

    public  static PayAfterUseTitleItem decode(JSONObject object) {
        PayAfterUseTitleItem payAfterUseTitleItem = null;
        if (object == null) {
            // A null object only logs and returns null, so callers must check the result.
            Logger.error(TAG, "decode object is null");
        } else {
            // The object is turned back into text and parsed again by JsonUtils into a new
            // instance.
            payAfterUseTitleItem = JsonUtils.fromJson(object.toString(), PayAfterUseTitleItem.class);
        }
        return payAfterUseTitleItem;
    }

    public BlockBehavior getBlock() {
        return block;
    }

    public String getTag() {
        return tag;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getHint() {
        return hint;
    }

    public String getNote() {
        return note;
    }

    public String getActionText() {
        return actionText;
    }

    public Product2 getDetail() {
        return detail;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setBlock(BlockBehavior block) {
        this.block = block;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setDetail(Product2 detail) {
        this.detail = detail;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    @Override
    public void restore(String store) {
        // A null or empty string leaves every field untouched.
        if (StringUtils3.isEmpty(store)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // A malformed string throws here, before either field is assigned, so both keep their
            // old values.
            JSONObject json = new JSONObject(store);
            // optString yields an empty string when a key is absent, so a title stored as null
            // comes back as empty text.
            itemTitle = json.optString("itemTitle");
            subTitle = json.optString("subTitle");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + "from String failed!");
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String store() {
        try {
            JSONObject json = new JSONObject();
            // org.json drops a key whose value is null, which is why a null title is restored as
            // an empty string.
            json.put("itemTitle", itemTitle);
            json.put("subTitle", subTitle);
            return json.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException.");
            Logger.debug(TAG, "Store to JSONObject failed for JSONException:" + e.getMessage());
        }
        // Reached only when a put throws; callers then get null instead of text.
        return null;
    }
}
