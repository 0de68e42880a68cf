/*
 * Holds one waterfall entry as a BlockItem subtype with four extra fields (mcc, isDestTab, cityId
 * and a card id) that are read from and written to JSON. decode5 builds an instance from a
 * JSONObject, and store serialises the whole object with JsonUtils. restore lets BlockItem restore
 * its own part first, then copies the four fields from a freshly parsed instance into this one.
 * equals and hashCode cover the inherited state through super plus the four fields, so two items
 * that differ only in a BlockItem field are unequal.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONObject;

/**
 * 瀑布流条目实体类
 */
public class WaterfallItem extends BlockItem {
    private static final long serialVersionUID = -6779858523004015893L;
    @SerializedName("mcc")
    private String mcc;
    @SerializedName("isDestTab")
    private int isDestTab;
    @SerializedName("cityId")
    private String cityId;
    /**
     * Filled from the JSON key cardID, not from a key named after the field.
     */
    @SerializedName("cardID")
    private String waterfallCardId;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof WaterfallItem)) {
            return false;
        }
        final WaterfallItem other = (WaterfallItem) o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality
        // with a plain WaterfallItem, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        }
        final String mcc = this.getMcc();
        final String otherMcc = other.getMcc();
        if (mcc == null ? otherMcc != null : !mcc.equals(otherMcc)) {
            return false;
        } else if (this.getIsDestTab() != other.getIsDestTab()) {
            return false;
        }
        final String cityId = this.getCityId();
        final String otherCityId = other.getCityId();
        if (cityId == null ? otherCityId != null : !cityId.equals(otherCityId)) {
            return false;
        }
        final String waterfallCardId = this.getWaterfallCardId();
        final String otherWaterfallCardId = other.getWaterfallCardId();
        return waterfallCardId == null ? otherWaterfallCardId == null : waterfallCardId.equals(otherWaterfallCardId);
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding with the inherited hash keeps hashCode in step with equals, which also checks
        // super.equals; a null string field contributes 43 instead of its hash.
        int result = super.hashCode();
        final String mcc = this.getMcc();
        result = result * PRIME + (mcc == null ? 43 : mcc.hashCode());
        result = result * PRIME + this.getIsDestTab();
        final String cityId = this.getCityId();
        result = result * PRIME + (cityId == null ? 43 : cityId.hashCode());
        final String waterfallCardId = this.getWaterfallCardId();
        return result * PRIME + (waterfallCardId == null ? 43 : waterfallCardId.hashCode());
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WaterfallItem;
    }

    @Override
    public String toString() {
        return "WaterfallItem(mcc=" + this.getMcc() + ", isDestTab=" + this.getIsDestTab() + ", cityId=" + this.getCityId() + ", waterfallCardID=" + this.getWaterfallCardId() + ")";
    }

    /**
     * 获取mcc
     * @return 结果
     */
    public String getMcc() {
        return this.mcc;
    }

    /**
     * 获取isDestTab
     * @return 结果
     */
    public int getIsDestTab() {
        return this.isDestTab;
    }

    /**
     * 获取cityId
     * @return 结果
     */
    public String getCityId() {
        return this.cityId;
    }

    /**
     * 获取waterfallCardID
     * @return 结果
     */
    public String getWaterfallCardId() {
        return this.waterfallCardId;
    }

    /**
     * 瀑布流条目数据解析
     * @param data 原始数据
     * @return 解析结果，数据为空时返回null
     */
    public static WaterfallItem decode5(@Nullable JSONObject data) {
        if (data == null) {
            Logger.error("WaterfallItem", "decode object is null");
            return null;
        }
        // The object is turned back into text because JsonUtils.fromJson takes a string; its
        // result is returned as is.
        return JsonUtils.fromJson(data.toString(), WaterfallItem.class);
    }

    /**
     * 持久化存储
     */
    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    /**
     * 还原
     */
    @Override
    public void restore(final String data) {
        // BlockItem gets the string before the emptiness check, so its part is restored even when
        // this method then returns early.
        super.restore(data);
        if (StringUtils.isEmpty7(data)) {
            Logger.error("WaterfallItem", "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        final WaterfallItem item = JsonUtils.fromJson(data, WaterfallItem.class);
        if (item == null) {
            Logger.error("WaterfallItem", "Restore " + this.getClass().getSimpleName() + " failed! parseObject failed!");
            return;
        }
        // Only these four fields are copied from the temporary item, since the inherited ones were
        // already set by super.restore; on either early return above, the four keep their earlier
        // values.
        this.mcc = item.mcc;
        this.isDestTab = item.isDestTab;
        this.cityId = item.cityId;
        this.waterfallCardId = item.waterfallCardId;
    }
}
