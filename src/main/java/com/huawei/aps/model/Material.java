/*
 * Holds one item as read from JSON: Gson fills each annotated field from its key, and the object
 * can also be written with Java serialization. Five fields (jumpType, pubState and the three
 * boolean flags) have no key annotation. All 41 fields take part in equals and hashCode, which
 * visit them in the same order. Arrays, lists and the map are held by reference, so changes made
 * to them from outside also change this object's equality and hash.
 */
package com.huawei.aps.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.huawei.hiskytone.model.http.skytone.response.aps.Action;
import com.huawei.hiskytone.model.http.skytone.response.aps.Coupon;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class Material implements Serializable {
    /**
     * Fixed stream identifier for Java serialization: a Material written with one value cannot be
     * read back into a class that declares another. Writing only succeeds if every object
     * reachable from the fields, including each value in ext, is itself serializable; otherwise
     * NotSerializableException is thrown.
     */
    private static final long serialVersionUID = -1168211659924952786L;
    @SerializedName(value = "itemId")
    private String itemId;
    /**
     * A primitive long, so an item with no nitemId key keeps 0 rather than null. equals and
     * hashCode treat it by value, without the null checks used for the String identifiers.
     */
    @SerializedName(value = "nitemId")
    private long nitemId;
    @SerializedName(value = "pubId")
    private String pubId;
    @SerializedName(value = "partnerId")
    private String partnerId;
    @SerializedName(value = "cityId")
    private String cityId;
    @SerializedName(value = "countryCode")
    private String countryCode;
    /**
     * Prices are kept as text exactly as received, and equals compares the strings, so "10" and
     * "10.0" make two materials unequal.
     */
    @SerializedName(value = "disPrice")
    private String disPrice;
    @SerializedName(value = "price")
    private String price;
    @SerializedName(value = "srvId")
    private String srvId;
    @SerializedName(value = "saving")
    private String saving;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "subTitle")
    private String subTitle;
    /**
     * The photo URL arrays are compared and hashed by content with Arrays.deepEquals and
     * deepHashCode. A null array equals only another null array and hashes to 0.
     */
    @SerializedName(value = "mainPhotoUrls")
    private String[] mainPhotoUrls;
    @SerializedName(value = "subPhotoUrls")
    private String[] subPhotoUrls;
    @SerializedName(value = "cityDesc")
    private String cityDesc;
    @SerializedName(value = "countryDesc")
    private String countryDesc;
    @SerializedName(value = "currency")
    private String currency;
    @SerializedName(value = "partnerName")
    private String partnerName;
    @SerializedName(value = "promoterName")
    private String promoterName;
    @SerializedName(value = "partnerHomeUrl")
    private String partnerHomeUrl;
    @SerializedName(value = "partnerLogoUrl")
    private String partnerLogoUrl;
    @SerializedName(value = "promoterLogoUrl")
    private String promoterLogoUrl;
    @SerializedName(value = "pubFollows")
    private String pubFollows;
    @SerializedName(value = "pubName")
    private String pubName;
    @SerializedName(value = "pubLogoUrl")
    private String pubLogoUrl;
    @SerializedName(value = "photoUrl")
    private String photoUrl;
    @SerializedName(value = "sales")
    private String sales;
    @SerializedName(value = "reviewScore")
    private String reviewScore;
    @SerializedName(value = "srvName")
    private String srvName;
    @SerializedName(value = "tags")
    private List<String> tags;
    /**
     * Free-form extra values keyed by name. Equality and hash go through Map.equals and
     * Map.hashCode, so they rest on each value's own equals and hashCode.
     */
    @SerializedName(value = "ext")
    private Map<String, Object> ext;
    @SerializedName(value = "coupons")
    private List<Coupon> coupons;
    /**
     * Compared element by element, in order, through List.equals, which calls Monitor.equals. Two
     * lists holding the same monitors in a different order are therefore unequal.
     */
    @SerializedName(value = "monitors")
    private List<Monitor> monitors;
    @SerializedName(value = "creativeType")
    private String creativeType;
    @SerializedName(value = "action")
    private Action action;
    @SerializedName(value = "titlePrefixTags")
    private String[] titlePrefixTags;
    private int jumpType;
    private int pubState;
    /**
     * These start as false because the implicit no-argument constructor runs the initializers. A
     * JSON object lacking these keys therefore leaves all three false when Gson builds the
     * instance through that constructor.
     */
    private boolean isFollowRecommend = false;
    private boolean isFirstIndex = false;
    private boolean isLastIndex = false;

    /**
     * equals asks other.canEqual(this), so a subclass that overrides this to require its own type
     * compares unequal to a plain Material in both directions. This keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Material;
    }

    /**
     * Compares every field in the same order that hashCode hashes them, returning false at the
     * first difference. Strings, lists, the map and action use null-safe equals; the long, ints
     * and booleans use ==; the three arrays use Arrays.deepEquals. Because the flags and jumpType
     * are included, the same JSON item marked first in one place and not in another counts as
     * different.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Material)) return false;
        final Material other = (Material) o;
        if (!other.canEqual(this)) return false;
        // Null-safe pattern repeated for each object field: two nulls are equal, a null against a
        // value is unequal, and otherwise the value's own equals decides.
        final Object this$itemId = this.getItemId();
        final Object other$itemId = other.getItemId();
        if (this$itemId == null ? other$itemId != null : !this$itemId.equals(other$itemId)) return false;
        if (this.getNitemId() != other.getNitemId()) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$subTitle = this.getSubTitle();
        final Object other$subTitle = other.getSubTitle();
        if (this$subTitle == null ? other$subTitle != null : !this$subTitle.equals(other$subTitle)) return false;
        final Object this$disPrice = this.getDisPrice();
        final Object other$disPrice = other.getDisPrice();
        if (this$disPrice == null ? other$disPrice != null : !this$disPrice.equals(other$disPrice)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$saving = this.getSaving();
        final Object other$saving = other.getSaving();
        if (this$saving == null ? other$saving != null : !this$saving.equals(other$saving)) return false;
        final Object this$currency = this.getCurrency();
        final Object other$currency = other.getCurrency();
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
        final Object this$sales = this.getSales();
        final Object other$sales = other.getSales();
        if (this$sales == null ? other$sales != null : !this$sales.equals(other$sales)) return false;
        final Object this$reviewScore = this.getReviewScore();
        final Object other$reviewScore = other.getReviewScore();
        if (this$reviewScore == null ? other$reviewScore != null : !this$reviewScore.equals(other$reviewScore)) return false;
        final Object this$srvId = this.getSrvId();
        final Object other$srvId = other.getSrvId();
        if (this$srvId == null ? other$srvId != null : !this$srvId.equals(other$srvId)) return false;
        final Object this$srvName = this.getSrvName();
        final Object other$srvName = other.getSrvName();
        if (this$srvName == null ? other$srvName != null : !this$srvName.equals(other$srvName)) return false;
        final Object this$partnerId = this.getPartnerId();
        final Object other$partnerId = other.getPartnerId();
        if (this$partnerId == null ? other$partnerId != null : !this$partnerId.equals(other$partnerId)) return false;
        final Object this$partnerName = this.getPartnerName();
        final Object other$partnerName = other.getPartnerName();
        if (this$partnerName == null ? other$partnerName != null : !this$partnerName.equals(other$partnerName)) return false;
        final Object this$partnerLogoUrl = this.getPartnerLogoUrl();
        final Object other$partnerLogoUrl = other.getPartnerLogoUrl();
        if (this$partnerLogoUrl == null ? other$partnerLogoUrl != null : !this$partnerLogoUrl.equals(other$partnerLogoUrl)) return false;
        final Object this$partnerHomeUrl = this.getPartnerHomeUrl();
        final Object other$partnerHomeUrl = other.getPartnerHomeUrl();
        if (this$partnerHomeUrl == null ? other$partnerHomeUrl != null : !this$partnerHomeUrl.equals(other$partnerHomeUrl)) return false;
        final Object this$promoterLogoUrl = this.getPromoterLogoUrl();
        final Object other$promoterLogoUrl = other.getPromoterLogoUrl();
        if (this$promoterLogoUrl == null ? other$promoterLogoUrl != null : !this$promoterLogoUrl.equals(other$promoterLogoUrl)) return false;
        final Object this$promoterName = this.getPromoterName();
        final Object other$promoterName = other.getPromoterName();
        if (this$promoterName == null ? other$promoterName != null : !this$promoterName.equals(other$promoterName)) return false;
        final Object this$cityId = this.getCityId();
        final Object other$cityId = other.getCityId();
        if (this$cityId == null ? other$cityId != null : !this$cityId.equals(other$cityId)) return false;
        final Object this$cityDesc = this.getCityDesc();
        final Object other$cityDesc = other.getCityDesc();
        if (this$cityDesc == null ? other$cityDesc != null : !this$cityDesc.equals(other$cityDesc)) return false;
        final Object this$countryCode = this.getCountryCode();
        final Object other$countryCode = other.getCountryCode();
        if (this$countryCode == null ? other$countryCode != null : !this$countryCode.equals(other$countryCode)) return false;
        final Object this$countryDesc = this.getCountryDesc();
        final Object other$countryDesc = other.getCountryDesc();
        if (this$countryDesc == null ? other$countryDesc != null : !this$countryDesc.equals(other$countryDesc)) return false;
        final Object this$pubId = this.getPubId();
        final Object other$pubId = other.getPubId();
        if (this$pubId == null ? other$pubId != null : !this$pubId.equals(other$pubId)) return false;
        final Object this$pubName = this.getPubName();
        final Object other$pubName = other.getPubName();
        if (this$pubName == null ? other$pubName != null : !this$pubName.equals(other$pubName)) return false;
        final Object this$pubFollows = this.getPubFollows();
        final Object other$pubFollows = other.getPubFollows();
        if (this$pubFollows == null ? other$pubFollows != null : !this$pubFollows.equals(other$pubFollows)) return false;
        final Object this$pubLogoUrl = this.getPubLogoUrl();
        final Object other$pubLogoUrl = other.getPubLogoUrl();
        if (this$pubLogoUrl == null ? other$pubLogoUrl != null : !this$pubLogoUrl.equals(other$pubLogoUrl)) return false;
        // deepEquals lets two separately parsed arrays with the same URLs in the same order match,
        // where plain equals would compare references and fail.
        if (!java.util.Arrays.deepEquals(this.getMainPhotoUrls(), other.getMainPhotoUrls())) return false;
        final Object this$photoUrl = this.getPhotoUrl();
        final Object other$photoUrl = other.getPhotoUrl();
        if (this$photoUrl == null ? other$photoUrl != null : !this$photoUrl.equals(other$photoUrl)) return false;
        if (!java.util.Arrays.deepEquals(this.getSubPhotoUrls(), other.getSubPhotoUrls())) return false;
        final Object this$creativeType = this.getCreativeType();
        final Object other$creativeType = other.getCreativeType();
        if (this$creativeType == null ? other$creativeType != null : !this$creativeType.equals(other$creativeType)) return false;
        final Object this$coupons = this.getCoupons();
        final Object other$coupons = other.getCoupons();
        if (this$coupons == null ? other$coupons != null : !this$coupons.equals(other$coupons)) return false;
        final Object this$ext = this.getExt();
        final Object other$ext = other.getExt();
        if (this$ext == null ? other$ext != null : !this$ext.equals(other$ext)) return false;
        final Object this$tags = this.getTags();
        final Object other$tags = other.getTags();
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
        final Object this$action = this.getAction();
        final Object other$action = other.getAction();
        if (this$action == null ? other$action != null : !this$action.equals(other$action)) return false;
        if (!java.util.Arrays.deepEquals(this.getTitlePrefixTags(), other.getTitlePrefixTags())) return false;
        final Object this$monitors = this.getMonitors();
        final Object other$monitors = other.getMonitors();
        if (this$monitors == null ? other$monitors != null : !this$monitors.equals(other$monitors)) return false;
        // The ints and booleans from here on have no JSON key but still decide equality.
        if (this.getJumpType() != other.getJumpType()) return false;
        if (this.getPubState() != other.getPubState()) return false;
        if (this.isFollowRecommend() != other.isFollowRecommend()) return false;
        if (this.isFirstIndex() != other.isFirstIndex()) return false;
        if (this.isLastIndex() != other.isLastIndex()) return false;
        return true;
    }

    /**
     * Folds every field into one int in the same order as equals: start at 1, then for each field
     * multiply by 59 and add that field's hash, with 43 standing for null. Overflow wraps silently
     * in int arithmetic. Example: a null itemId gives 1 * 59 + 43 = 102, and nitemId 5 then gives
     * 102 * 59 + 5 = 6023. All fields are mutable, so changing one after the object is used as a
     * HashMap key or HashSet element leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $itemId = this.getItemId();
        result = result * PRIME + ($itemId == null ? 43 : $itemId.hashCode());
        final long $nitemId = this.getNitemId();
        // Mixes both halves of the long: >>> binds before ^, so the high 32 bits are XORed into
        // the value and the cast keeps the low 32 bits. For nitemId 0x100000002, the high word 1
        // XOR the low word 2 gives 3.
        result = result * PRIME + (int) ($nitemId >>> 32 ^ $nitemId);
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $subTitle = this.getSubTitle();
        result = result * PRIME + ($subTitle == null ? 43 : $subTitle.hashCode());
        final Object $disPrice = this.getDisPrice();
        result = result * PRIME + ($disPrice == null ? 43 : $disPrice.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $saving = this.getSaving();
        result = result * PRIME + ($saving == null ? 43 : $saving.hashCode());
        final Object $currency = this.getCurrency();
        result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
        final Object $sales = this.getSales();
        result = result * PRIME + ($sales == null ? 43 : $sales.hashCode());
        final Object $reviewScore = this.getReviewScore();
        result = result * PRIME + ($reviewScore == null ? 43 : $reviewScore.hashCode());
        final Object $srvId = this.getSrvId();
        result = result * PRIME + ($srvId == null ? 43 : $srvId.hashCode());
        final Object $srvName = this.getSrvName();
        result = result * PRIME + ($srvName == null ? 43 : $srvName.hashCode());
        final Object $partnerId = this.getPartnerId();
        result = result * PRIME + ($partnerId == null ? 43 : $partnerId.hashCode());
        final Object $partnerName = this.getPartnerName();
        result = result * PRIME + ($partnerName == null ? 43 : $partnerName.hashCode());
        final Object $partnerLogoUrl = this.getPartnerLogoUrl();
        result = result * PRIME + ($partnerLogoUrl == null ? 43 : $partnerLogoUrl.hashCode());
        final Object $partnerHomeUrl = this.getPartnerHomeUrl();
        result = result * PRIME + ($partnerHomeUrl == null ? 43 : $partnerHomeUrl.hashCode());
        final Object $promoterLogoUrl = this.getPromoterLogoUrl();
        result = result * PRIME + ($promoterLogoUrl == null ? 43 : $promoterLogoUrl.hashCode());
        final Object $promoterName = this.getPromoterName();
        result = result * PRIME + ($promoterName == null ? 43 : $promoterName.hashCode());
        final Object $cityId = this.getCityId();
        result = result * PRIME + ($cityId == null ? 43 : $cityId.hashCode());
        final Object $cityDesc = this.getCityDesc();
        result = result * PRIME + ($cityDesc == null ? 43 : $cityDesc.hashCode());
        final Object $countryCode = this.getCountryCode();
        result = result * PRIME + ($countryCode == null ? 43 : $countryCode.hashCode());
        final Object $countryDesc = this.getCountryDesc();
        result = result * PRIME + ($countryDesc == null ? 43 : $countryDesc.hashCode());
        final Object $pubId = this.getPubId();
        result = result * PRIME + ($pubId == null ? 43 : $pubId.hashCode());
        final Object $pubName = this.getPubName();
        result = result * PRIME + ($pubName == null ? 43 : $pubName.hashCode());
        final Object $pubFollows = this.getPubFollows();
        result = result * PRIME + ($pubFollows == null ? 43 : $pubFollows.hashCode());
        final Object $pubLogoUrl = this.getPubLogoUrl();
        result = result * PRIME + ($pubLogoUrl == null ? 43 : $pubLogoUrl.hashCode());
        // deepHashCode matches the deepEquals used in equals, hashing the array by its elements. A
        // null array adds 0, unlike the 43 used for other null fields.
        result = result * PRIME + java.util.Arrays.deepHashCode(this.getMainPhotoUrls());
        final Object $photoUrl = this.getPhotoUrl();
        result = result * PRIME + ($photoUrl == null ? 43 : $photoUrl.hashCode());
        result = result * PRIME + java.util.Arrays.deepHashCode(this.getSubPhotoUrls());
        final Object $creativeType = this.getCreativeType();
        result = result * PRIME + ($creativeType == null ? 43 : $creativeType.hashCode());
        final Object $coupons = this.getCoupons();
        result = result * PRIME + ($coupons == null ? 43 : $coupons.hashCode());
        final Object $ext = this.getExt();
        result = result * PRIME + ($ext == null ? 43 : $ext.hashCode());
        final Object $tags = this.getTags();
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        final Object $action = this.getAction();
        result = result * PRIME + ($action == null ? 43 : $action.hashCode());
        result = result * PRIME + java.util.Arrays.deepHashCode(this.getTitlePrefixTags());
        final Object $monitors = this.getMonitors();
        result = result * PRIME + ($monitors == null ? 43 : $monitors.hashCode());
        result = result * PRIME + this.getJumpType();
        result = result * PRIME + this.getPubState();
        // Booleans add 79 for true and 97 for false, so flipping isFollowRecommend, isFirstIndex
        // or isLastIndex changes the hash even when every JSON field matches.
        result = result * PRIME + (this.isFollowRecommend() ? 79 : 97);
        result = result * PRIME + (this.isFirstIndex() ? 79 : 97);
        result = result * PRIME + (this.isLastIndex() ? 79 : 97);
        return result;
    }

    /**
     * Getters return the stored references directly, and equals and hashCode read the fields only
     * through them.
     */
    public String getItemId() {
        return this.itemId;
    }

    public long getNitemId() {
        return this.nitemId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getDisPrice() {
        return this.disPrice;
    }

    public String getPrice() {
        return this.price;
    }

    public String getSaving() {
        return this.saving;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getSales() {
        return this.sales;
    }

    public String getReviewScore() {
        return this.reviewScore;
    }

    public String getSrvId() {
        return this.srvId;
    }

    public String getSrvName() {
        return this.srvName;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getPartnerName() {
        return this.partnerName;
    }

    public String getPartnerLogoUrl() {
        return this.partnerLogoUrl;
    }

    public String getPartnerHomeUrl() {
        return this.partnerHomeUrl;
    }

    public String getPromoterLogoUrl() {
        return this.promoterLogoUrl;
    }

    public String getPromoterName() {
        return this.promoterName;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityDesc() {
        return this.cityDesc;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryDesc() {
        return this.countryDesc;
    }

    public String getPubId() {
        return this.pubId;
    }

    public String getPubName() {
        return this.pubName;
    }

    public String getPubFollows() {
        return this.pubFollows;
    }

    public String getPubLogoUrl() {
        return this.pubLogoUrl;
    }

    /**
     * Returns the array itself, not a copy, so writing into it from outside changes this
     * material's equality and hash.
     */
    public String[] getMainPhotoUrls() {
        return this.mainPhotoUrls;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public String[] getSubPhotoUrls() {
        return this.subPhotoUrls;
    }

    public String getCreativeType() {
        return this.creativeType;
    }

    public List<Coupon> getCoupons() {
        return this.coupons;
    }

    /**
     * Returns the map itself, so entries the caller adds or removes change equals and hashCode.
     */
    public Map<String, Object> getExt() {
        return this.ext;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public Action getAction() {
        return this.action;
    }

    public String[] getTitlePrefixTags() {
        return this.titlePrefixTags;
    }

    public List<Monitor> getMonitors() {
        return this.monitors;
    }

    public int getJumpType() {
        return this.jumpType;
    }

    public int getPubState() {
        return this.pubState;
    }

    /**
     * The boolean fields already start with "is", so the getter keeps that name while the matching
     * setter below drops the prefix.
     */
    public boolean isFollowRecommend() {
        return this.isFollowRecommend;
    }

    public boolean isFirstIndex() {
        return this.isFirstIndex;
    }

    public boolean isLastIndex() {
        return this.isLastIndex;
    }

    /**
     * Setters assign without checks. null is accepted for every object field and is handled by the
     * null branches in equals and hashCode.
     */
    public void setItemId(final String itemId) {
        this.itemId = itemId;
    }

    public void setNitemId(final long nitemId) {
        this.nitemId = nitemId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setSubTitle(final String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDisPrice(final String disPrice) {
        this.disPrice = disPrice;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public void setSaving(final String saving) {
        this.saving = saving;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setSales(final String sales) {
        this.sales = sales;
    }

    public void setReviewScore(final String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public void setSrvId(final String srvId) {
        this.srvId = srvId;
    }

    public void setSrvName(final String srvName) {
        this.srvName = srvName;
    }

    public void setPartnerId(final String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerName(final String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartnerLogoUrl(final String partnerLogoUrl) {
        this.partnerLogoUrl = partnerLogoUrl;
    }

    public void setPartnerHomeUrl(final String partnerHomeUrl) {
        this.partnerHomeUrl = partnerHomeUrl;
    }

    public void setPromoterLogoUrl(final String promoterLogoUrl) {
        this.promoterLogoUrl = promoterLogoUrl;
    }

    public void setPromoterName(final String promoterName) {
        this.promoterName = promoterName;
    }

    public void setCityId(final String cityId) {
        this.cityId = cityId;
    }

    public void setCityDesc(final String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryDesc(final String countryDesc) {
        this.countryDesc = countryDesc;
    }

    public void setPubId(final String pubId) {
        this.pubId = pubId;
    }

    public void setPubName(final String pubName) {
        this.pubName = pubName;
    }

    public void setPubFollows(final String pubFollows) {
        this.pubFollows = pubFollows;
    }

    public void setPubLogoUrl(final String pubLogoUrl) {
        this.pubLogoUrl = pubLogoUrl;
    }

    /**
     * Stores the caller's array by reference, so later changes to that array show up here.
     */
    public void setMainPhotoUrls(final String[] mainPhotoUrls) {
        this.mainPhotoUrls = mainPhotoUrls;
    }

    public void setPhotoUrl(final String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSubPhotoUrls(final String[] subPhotoUrls) {
        this.subPhotoUrls = subPhotoUrls;
    }

    public void setCreativeType(final String creativeType) {
        this.creativeType = creativeType;
    }

    /**
     * Stores the given list as is. A null list is allowed and hashes as 43.
     */
    public void setCoupons(final List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setExt(final Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setTags(final List<String> tags) {
        this.tags = tags;
    }

    public void setAction(final Action action) {
        this.action = action;
    }

    public void setTitlePrefixTags(final String[] titlePrefixTags) {
        this.titlePrefixTags = titlePrefixTags;
    }

    public void setMonitors(final List<Monitor> monitors) {
        this.monitors = monitors;
    }

    /**
     * No range is enforced: any int is stored and added to the hash unchanged.
     */
    public void setJumpType(final int jumpType) {
        this.jumpType = jumpType;
    }

    public void setPubState(final int pubState) {
        this.pubState = pubState;
    }

    /**
     * Writes the isFollowRecommend field. Dropping "is" from the name pairs it with
     * isFollowRecommend() as one bean property.
     */
    public void setFollowRecommend(final boolean isFollowRecommend) {
        this.isFollowRecommend = isFollowRecommend;
    }

    /**
     * This position flag has no JSON key of its own, and setting it changes equality, so set it
     * before storing the material in hashed collections.
     */
    public void setFirstIndex(final boolean isFirstIndex) {
        this.isFirstIndex = isFirstIndex;
    }

    /**
     * Works like setFirstIndex but for isLastIndex. The two flags are independent, and nothing
     * stops both being true at once.
     */
    public void setLastIndex(final boolean isLastIndex) {
        this.isLastIndex = isLastIndex;
    }
}
