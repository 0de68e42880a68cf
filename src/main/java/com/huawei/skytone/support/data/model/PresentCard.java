/*
 * Holds one card record mapped from JSON by Gson through its SerializedName keys, with getters and
 * setters over fourteen fields and value-based equals and hashCode. The class is not final, so
 * equality uses the canEqual pattern: equals first asks the other object whether it accepts this
 * one, then compares fields. The fields have package access, so code in the same package can
 * change them without the setters. Such a change also alters the hash of an instance already
 * stored in a hash-based collection.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class PresentCard implements Serializable {
    /**
     * Reading a serialized card checks this value; a stream written with a different
     * serialVersionUID fails with InvalidClassException, so it must stay fixed while older streams
     * may be read.
     */
    private static final long serialVersionUID = 1681160736481828499L;
    /**
     * Gson sets these package-access fields by reflection just as it would private ones, and each
     * JSON key comes from its annotation rather than the field name.
     */
    @SerializedName("id")
    String id;
    @SerializedName("cardType")
    int cardType;
    @SerializedName("packageId")
    String packageId;
    @SerializedName("name")
    String name;
    @SerializedName("price")
    int price;
    @SerializedName("fee")
    int fee;
    @SerializedName("feeCurrency")
    String feeCurrency;
    @SerializedName("threshold")
    int threshold;
    @SerializedName("cycle")
    int cycle;
    @SerializedName("lastValidDays")
    int lastValidDays;
    @SerializedName("limit")
    int limit;
    @SerializedName("description")
    String description;
    @SerializedName("introduction")
    String introduction;
    @SerializedName("descPic")
    String descPic;

    /**
     * Accepts any PresentCard, including subclass instances. A subclass that adds compared state
     * can override this to accept only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PresentCard;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PresentCard)) {
            return false;
        }
        PresentCard card = (PresentCard) o;
        // Asking the other object, not this one, lets a stricter subclass refuse equality with a
        // base instance. For example, if a subclass's canEqual accepts only its own type,
        // base.equals(sub) stops here with false.
        if (!card.canEqual(this)) {
            return false;
        }
        // The seven int fields are compared first, then the seven strings with null-safe
        // Object.equals, so two nulls count as equal.
        if (getCardType() != card.getCardType()) {
            return false;
        }
        if (getPrice() != card.getPrice()) {
            return false;
        }
        if (getFee() != card.getFee()) {
            return false;
        }
        if (getThreshold() != card.getThreshold()) {
            return false;
        }
        if (getCycle() != card.getCycle()) {
            return false;
        }
        if (getLastValidDays() != card.getLastValidDays()) {
            return false;
        }
        if (getLimit() != card.getLimit()) {
            return false;
        }
        Object this$id = getId();
        Object other$id = card.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Object this$packageId = getPackageId();
        Object other$packageId = card.getPackageId();
        if (this$packageId == null ? other$packageId != null : !this$packageId.equals(other$packageId)) {
            return false;
        }
        Object this$name = getName();
        Object other$name = card.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        Object this$feeCurrency = getFeeCurrency();
        Object other$feeCurrency = card.getFeeCurrency();
        if (this$feeCurrency == null ? other$feeCurrency != null : !this$feeCurrency.equals(other$feeCurrency)) {
            return false;
        }
        Object this$description = getDescription();
        Object other$description = card.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
            return false;
        }
        Object this$introduction = getIntroduction();
        Object other$introduction = card.getIntroduction();
        if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction)) {
            return false;
        }
        Object this$descPic = getDescPic();
        Object other$descPic = card.getDescPic();
        return this$descPic == null ? other$descPic == null : this$descPic.equals(other$descPic);
    }

    public int getCardType() {
        return this.cardType;
    }

    public int getCycle() {
        return this.cycle;
    }

    public String getDescPic() {
        return this.descPic;
    }

    public String getDescription() {
        return this.description;
    }

    public int getFee() {
        return this.fee;
    }

    public String getFeeCurrency() {
        return this.feeCurrency;
    }

    public String getId() {
        return this.id;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public int getLastValidDays() {
        return this.lastValidDays;
    }

    public int getLimit() {
        return this.limit;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public int getPrice() {
        return this.price;
    }

    public int getThreshold() {
        return this.threshold; }

    /**
     * Folds the same fourteen fields that equals compares, each as result * 59 + value, with 43
     * for a null string, so equal cards hash alike. For example, cardType 1 makes the first step 1
     * * 59 + 1 = 60. Overflow wraps as normal int arithmetic.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = (((((((result * PRIME + getCardType()) * PRIME + getPrice()) * PRIME + getFee()) * PRIME +
                getThreshold()) * PRIME + getCycle()) * PRIME + getLastValidDays()) * PRIME + getLimit());
        Object $id = getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $packageId = getPackageId();
        result = result * PRIME + ($packageId == null ? 43 : $packageId.hashCode());
        Object $name = getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $feeCurrency = getFeeCurrency();
        result = result * PRIME + ($feeCurrency == null ? 43 : $feeCurrency.hashCode());
        Object $description = getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        Object $introduction = getIntroduction();
        result = result * PRIME + ($introduction == null ? 43 : $introduction.hashCode());
        Object $descPic = getDescPic();
        return result * PRIME + ($descPic == null ? 43 : $descPic.hashCode());
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDescPic(String descPic) {
        this.descPic = descPic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLastValidDays(int lastValidDays) {
        this.lastValidDays = lastValidDays;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Includes every field in declaration order, so the output grows with the length of
     * description and introduction.
     */
    @Override
    public String toString() {
        return "PresentCard(id=" + getId() + ", cardType=" + getCardType() + ", packageId=" +
                getPackageId() + ", name=" + getName() + ", price=" + getPrice() + ", fee=" + getFee() +
                ", feeCurrency=" + getFeeCurrency() + ", threshold=" + getThreshold() + ", cycle=" +
                getCycle() + ", lastValidDays=" + getLastValidDays() + ", limit=" + getLimit() +
                ", description=" + getDescription() + ", introduction=" + getIntroduction() +
                ", descPic=" + getDescPic() + ")";
    }

    /**
     * Fields declared in an interface are implicitly public, static and final, so the explicit
     * modifiers change nothing. As compile-time constants they are inlined into any class that
     * reads them, which must be recompiled to see a changed value.
     */
    public interface CardKind {
        public static final int VALUE_ZERO = 0;
        public static final int VALUE_ONE = 1;
    }
}
