/*
 * Holds one product discount offer as a Gson-mapped value object that can also be persisted as a
 * string through StorableItem. decode builds a new instance from a JSONObject by turning it back
 * into JSON text and parsing it with JsonUtils. store and restore round-trip an existing instance
 * through that same JSON form: store writes the whole object, and restore parses the text into a
 * temporary instance and copies each field back into this one. equals, hashCode and toString all
 * cover the same thirteen data fields.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@SuppressWarnings("unused")
public class ProductDiscount implements Serializable, StorableItem {

    /**
     * Fixed serialization id; Java serialization checks it when reading an instance back, so
     * changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 144039405390703852L;

    private static final String TAG = "ProductDiscount";

    @SerializedName("price")
    private int price;

    @SerializedName("discountType")
    private int discountType;

    @SerializedName("discountPrice")
    private int discountPrice;

    @SerializedName("label")
    private String label;

    @SerializedName("description")
    private String description;

    /**
     * Final and created eagerly, so getStepDiscount returns a non-null list on any constructed
     * instance. restore can only add to this list, and the getter hands out the live list, so a
     * caller's edits change this object.
     */
    @SerializedName("stepDiscount")
    private final ArrayList<ProductStepDiscount> stepDiscount = new ArrayList<>();

    @SerializedName("campaignVer")
    private long campaignVer;

    @SerializedName("campaignId")
    private String campaignId;

    @SerializedName("strategyId")
    private String strategyId;

    /**
     * Kept as raw strings; nothing in this class parses them or compares them with a clock.
     */
    @SerializedName("validBegin")
    private String validBegin;

    @SerializedName("validEnd")
    private String validEnd;

    @SerializedName("discountTimes")
    private int discountTimes;

    @SerializedName("discountDetailRule")
    private String discountDetailRule;

    /**
     * Returns null and logs an error when obj is null, so callers must handle a null result as
     * well as the declared JSONException.
     */
    public static ProductDiscount decode(JSONObject obj) throws JSONException {
        if (obj == null) {
            Logger2.error(TAG, "decode failed, obj is null");
            return null;
        }
        // The object is rendered back to text and parsed by the same JsonUtils parser that restore
        // uses, so decode and restore accept the same JSON shape.
        return  JsonUtils.fromJson(obj.toString(), ProductDiscount.class);
    }

    /**
     * Called on the other object in equals, so a subclass that overrides this to reject plain
     * ProductDiscount instances keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ProductDiscount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductDiscount)) return false;
        final ProductDiscount other = (ProductDiscount) o;
        // Asking the other object, not this one, lets a subclass refuse equality with a base
        // instance from either side.
        if (!other.canEqual(this)) return false;
        // Primitive fields are compared first. The reference fields below count two nulls as equal
        // and null against non-null as different.
        if (this.getPrice() != other.getPrice()) return false;
        if (this.getDiscountType() != other.getDiscountType()) return false;
        if (this.getDiscountPrice() != other.getDiscountPrice()) return false;
        if (this.getCampaignVer() != other.getCampaignVer()) return false;
        if (this.getDiscountTimes() != other.getDiscountTimes()) return false;
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
        final Object this$discountDetailRule = this.getDiscountDetailRule();
        final Object other$discountDetailRule = other.getDiscountDetailRule();
        if (this$discountDetailRule == null ? other$discountDetailRule != null : !this$discountDetailRule.equals(other$discountDetailRule)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) return false;
        final Object this$stepDiscount = this.getStepDiscount();
        final Object other$stepDiscount = other.getStepDiscount();
        // List equality compares the step entries pairwise in order, using
        // ProductStepDiscount.equals.
        if (this$stepDiscount == null ? other$stepDiscount != null : !this$stepDiscount.equals(other$stepDiscount)) return false;
        final Object this$campaignId = this.getCampaignId();
        final Object other$campaignId = other.getCampaignId();
        if (this$campaignId == null ? other$campaignId != null : !this$campaignId.equals(other$campaignId)) return false;
        final Object this$strategyId = this.getStrategyId();
        final Object other$strategyId = other.getStrategyId();
        if (this$strategyId == null ? other$strategyId != null : !this$strategyId.equals(other$strategyId)) return false;
        final Object this$validBegin = this.getValidBegin();
        final Object other$validBegin = other.getValidBegin();
        if (this$validBegin == null ? other$validBegin != null : !this$validBegin.equals(other$validBegin)) return false;
        final Object this$validEnd = this.getValidEnd();
        final Object other$validEnd = other.getValidEnd();
        if (this$validEnd == null ? other$validEnd != null : !this$validEnd.equals(other$validEnd)) return false;
        return true;
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public long getCampaignVer() {
        return this.campaignVer;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDiscountDetailRule() {
        return this.discountDetailRule;
    }

    public int getDiscountPrice() {
        return this.discountPrice;
    }

    public int getDiscountTimes() {
        return this.discountTimes;
    }

    public int getDiscountType() {
        return this.discountType;
    }

    public String getLabel() {
        return this.label;
    }

    public int getPrice() {
        return this.price;
    }

    public ArrayList<ProductStepDiscount> getStepDiscount() {
        return this.stepDiscount;
    }

    public String getStrategyId() {
        return this.strategyId;
    }

    public String getValidBegin() {
        return this.validBegin;
    }

    public String getValidEnd() {
        return this.validEnd;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal objects hash alike. Each step multiplies the
        // running value by 59 and adds the next field's hash, and a null reference adds 43.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getPrice();
        result = result * PRIME + getDiscountType();
        result = result * PRIME + getDiscountPrice();
        final long $campaignVer = getCampaignVer();
        // Folds the 64-bit version into 32 bits by XORing its high and low halves. For example,
        // 0x1_00000002 gives 1 ^ 2 = 3.
        result = result * PRIME + (int) ($campaignVer ^ ($campaignVer >>> 32));
        result = result * PRIME + getDiscountTimes();
        final Object $label = getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $discountDetailRule = getDiscountDetailRule();
        result = result * PRIME + ($discountDetailRule == null ? 43 : $discountDetailRule.hashCode());
        final Object $description = getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $stepDiscount = getStepDiscount();
        result = result * PRIME + ($stepDiscount == null ? 43 : $stepDiscount.hashCode());
        final Object $campaignId = getCampaignId();
        result = result * PRIME + ($campaignId == null ? 43 : $campaignId.hashCode());
        final Object $strategyId = getStrategyId();
        result = result * PRIME + ($strategyId == null ? 43 : $strategyId.hashCode());
        final Object $validBegin = getValidBegin();
        result = result * PRIME + ($validBegin == null ? 43 : $validBegin.hashCode());
        final Object $validEnd = getValidEnd();
        result = result * PRIME + ($validEnd == null ? 43 : $validEnd.hashCode());
        return result;
    }

    @Override
    public void restore(String data) {
        // An empty or null string leaves every field of this object unchanged; the failure is only
        // logged.
        if (StringUtils3.isEmpty(data)) {
            Logger2.error(TAG, "Restore ProductDiscount failed! For the store string is null or empty!");
            return;
        }
        // A null parse result is treated as malformed text, and again this object keeps its
        // current values.
        final ProductDiscount restored = JsonUtils.fromJson(data, ProductDiscount.class);
        if (restored == null) {
            Logger2.error(TAG, "Restore ProductDiscount failed! parse json exception!");
            return;
        }
        // From here on, every scalar and string field is overwritten, including with nulls when
        // the stored text lacked a key.
        this.price = restored.getPrice();
        this.discountType = restored.getDiscountType();
        this.discountPrice = restored.getDiscountPrice();
        this.label = restored.getLabel();
        this.description = restored.getDescription();
        // Because stepDiscount is final, restored entries are appended to whatever the list
        // already holds rather than replacing it. An empty or absent step list in the data adds
        // nothing.
        if (!CollectionUtils.isCollectionEmpty(restored.getStepDiscount())) {
            this.stepDiscount.addAll(restored.getStepDiscount());
        }
        this.campaignVer = restored.getCampaignVer();
        this.campaignId = restored.getCampaignId();
        this.strategyId = restored.getStrategyId();
        this.validBegin = restored.getValidBegin();
        this.validEnd = restored.getValidEnd();
        this.discountTimes = restored.getDiscountTimes();
        this.discountDetailRule = restored.getDiscountDetailRule();
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignVer(long campaignVer) {
        this.campaignVer = campaignVer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountDetailRule(String discountDetailRule) {
        this.discountDetailRule = discountDetailRule;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountTimes(int discountTimes) {
        this.discountTimes = discountTimes;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    @Override
    public String store() {
        // Writes every field with JsonUtils, and restore reads that text back. The @SerializedName
        // keys must therefore stay unchanged for previously stored strings to load into the right
        // fields.
        return JsonUtils.toJson(this);
    }

    @Override
    public String toString() {
        // Nested step entries appear through the list's own toString, which calls each element's
        // toString.
        return "ProductDiscount(price=" + this.getPrice() + ", discountType=" + this.getDiscountType() + ", discountPrice=" + this.getDiscountPrice() + ", label=" + this.getLabel() + ", discountDetailRule=" + this.getDiscountDetailRule() + ", description=" + this.getDescription() + ", stepDiscount=" + this.getStepDiscount() + ", campaignVer=" + this.getCampaignVer() + ", campaignId=" + this.getCampaignId() + ", strategyId=" + this.getStrategyId() + ", validBegin=" + this.getValidBegin() + ", validEnd=" + this.getValidEnd() + ", discountTimes=" + this.getDiscountTimes() + ")";
    }
}
