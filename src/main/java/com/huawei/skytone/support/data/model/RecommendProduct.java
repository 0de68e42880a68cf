/*
 * RecommendProduct holds one traffic recommendation for a country code. It carries the product id,
 * name and price, the weak and strong guide texts, optional discount info and coupon data. Static
 * factories build instances from the server's recommendation info and a discount policy, and
 * return null when there is no guide text or no real discount. store and restore round-trip the
 * fields as JSON, while encode writes a smaller six-key subset. createDiscountDoc saves a
 * formatted discount text into discountDoc, whereas getRecommendDoc formats the same kind of text
 * on each call without storing it.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.RecommendTacticsUtils;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐产品实体类
 */
@Keep
public class RecommendProduct implements Serializable, StorableItem {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 8536634214288475238L;
    /**
     * Log tag shared by every Logger call in this class.
     */
    private static final String TAG = "RecommendProduct";

    /**
     * 国家标识字段
     */
    private String mcc;

    /**
     * 产品标识字段
     */
    private String pid;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品价格
     */
    private int price;

    /**
     * 弱引导文案
     */
    private String weak;

    /**
     * 强引导文案
     */
    private String strong;

    /**
     * 折扣信息
     */
    private DiscountInfo info;

    /**
     * 折扣文案，优惠信息组装的文案
     */
    private String discountDoc = "";

    /**
     * 营销活动activityID
     */
    @SerializedName("campaignID")
    private String campaignId;

    /**
     * 优惠券类型ID
     */
    private String couponTypeID;

    /**
     * 优惠券信息
     */
    private DiscountCouponInfo discountCouponInfo;

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this can refuse equality
     * with a plain RecommendProduct and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RecommendProduct;
    }

    /**
     * 将属性值赋值给TravelTrafficRecommend
     */
    public void cloneToTravel(TravelTrafficRecommend target) {
        // Copies seven plain fields by reference; campaignId, couponTypeID and discountCouponInfo
        // are not carried over to the target.
        target.setMcc(mcc);
        target.setDiscountDoc(discountDoc);
        target.setPid(pid);
        target.setPrice(price);
        target.setStrong(strong);
        target.setWeak(weak);
        target.setProductName(productName);
        // With no discount info the target's own info is left as it was; otherwise it gets a new
        // TravelDiscountInfo built from the four discount values.
        if (info != null) {
            TravelDiscountInfo travelDiscountInfo = new TravelDiscountInfo();
            travelDiscountInfo.setCampaignId(info.getCampaignId());
            travelDiscountInfo.setDiscountPrice(info.getDiscountPrice());
            travelDiscountInfo.setLabel(info.getLabel());
            travelDiscountInfo.setPrice(info.getPrice());
            target.setInfo(travelDiscountInfo);
        }
    }

    /**
     * 根据传入文案和折扣价格生成折扣文案
     *
     * @param weakDoc 弱提示文案
     * @return RecommendProduct
     */
    public RecommendProduct createDiscountDoc(String weakDoc) {
        // Without discount info discountDoc keeps its current value (initially the empty string),
        // and this is returned so the call can still be chained.
        if (info == null) {
            Logger.info(TAG, "discount info is null");
            return this;
        }
        try {
            // If formatting throws NumberFormatException it is only logged, and discountDoc keeps
            // its previous value rather than being cleared.
            discountDoc = RecommendTacticsUtils.formatRecommendation(weakDoc, info.getPrice(), info
                    .getDiscountPrice());
        } catch (NumberFormatException e) {
            Logger.error(TAG, "RecommendProduct number format exception: NumberFormatException");
        }
        return this;
    }

    /**
     * Writes only pid, mcc, weak, strong, campaignID and couponTypeID; price, names and discount
     * data are left out. Android's JSONObject.put drops the key when the value is null, so null
     * fields simply do not appear.
     */
    public String encode() throws JSONException {
        JSONObject data = new JSONObject();
        try {
            data.put("pid", pid);
            data.put("mcc", mcc);
            data.put("weak", weak);
            data.put("strong", strong);
            data.put("campaignID", campaignId);
            data.put("couponTypeID", couponTypeID);
        } catch (JSONException e) {
            Logger.error(TAG, "catch JSONException when encode RecommendProduct.");
            throw new JSONException("JSONException:" + e.getMessage());
        }
        return data.toString();
    }

    /**
     * Compares by identity, then type, then canEqual, then the int price, then each object field
     * null-safely, where two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecommendProduct)) {
            return false;
        }
        RecommendProduct other = (RecommendProduct) o;
        // Asking the other side lets a subclass veto equality even when this class would accept
        // it.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getPrice() != other.getPrice()) {
            return false;
        }
        String this$pid = getPid();
        String other$pid = other.getPid();
        if (this$pid == null ? other$pid != null : !this$pid.equals(other$pid)) {
            return false;
        }
        String this$mcc = getMcc();
        String other$mcc = other.getMcc();
        if (this$mcc == null ? other$mcc != null : !this$mcc.equals(other$mcc)) {
            return false;
        }
        String this$productName = getProductName();
        String other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName)) {
            return false;
        }
        String this$weak = getWeak();
        String other$weak = other.getWeak();
        if (this$weak == null ? other$weak != null : !this$weak.equals(other$weak)) {
            return false;
        }
        String this$strong = getStrong();
        String other$strong = other.getStrong();
        if (this$strong == null ? other$strong != null : !this$strong.equals(other$strong)) {
            return false;
        }
        DiscountInfo this$info = getInfo();
        DiscountInfo other$info = other.getInfo();
        // Discount info is compared through DiscountInfo.equals, so its own definition of equality
        // decides this step.
        if (this$info == null ? other$info != null : !this$info.equals(other$info)) {
            return false;
        }
        // discountDoc takes part in equality, so calling createDiscountDoc on one of two otherwise
        // equal products makes them unequal and changes the hash.
        String this$discountDoc = getDiscountDoc();
        String other$discountDoc = other.getDiscountDoc();
        if (this$discountDoc == null ? other$discountDoc != null : !this$discountDoc.equals(other$discountDoc)) {
            return false;
        }
        String this$campaignId = getCampaignId();
        String other$campaignId = other.getCampaignId();
        if (this$campaignId == null ? other$campaignId != null : !this$campaignId.equals(other$campaignId)) {
            return false;
        }
        String this$couponTypeID = getCouponTypeID();
        String other$couponTypeID = other.getCouponTypeID();
        if (this$couponTypeID == null ? other$couponTypeID != null : !this$couponTypeID.equals(other$couponTypeID)) {
            return false;
        }
        DiscountCouponInfo this$discountCouponInfo = getDiscountCouponInfo();
        DiscountCouponInfo other$discountCouponInfo = other.getDiscountCouponInfo();
        if (this$discountCouponInfo == null ? other$discountCouponInfo != null : !this$discountCouponInfo.equals(
                other$discountCouponInfo)) {
            return false;
        }
        return true;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCouponTypeID() {
        return couponTypeID;
    }

    public DiscountCouponInfo getDiscountCouponInfo() {
        return discountCouponInfo;
    }

    public String getDiscountDoc() {
        return discountDoc;
    }

    public DiscountInfo getInfo() {
        return info;
    }

    /**
     * 获取折扣标签
     *
     * @return 折扣标签，无折扣信息时为空串
     */
    public String getLabel() {
        // Returns the empty string rather than null when there is no discount info.
        if (info == null) {
            Logger.info(TAG, "discount info is null");
            return "";
        }
        return info.getLabel();
    }

    public String getMcc() {
        return mcc;
    }

    public String getPid() {
        return pid;
    }

    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * 获取推荐文案：有折扣信息时根据弱引导文案和价格生成，否则使用弱引导文案
     *
     * @return 推荐文案
     */
    public String getRecommendDoc() {
        // Without discount info the raw weak text is returned, which may be null; nothing is
        // written back to discountDoc.
        if (info == null) {
            Logger.warn(TAG, "discount info is null");
            return weak;
        }
        try {
            return RecommendTacticsUtils.formatRecommendation(weak, info.getPrice(), info.getDiscountPrice());
        } catch (NumberFormatException e) {
            // Unlike createDiscountDoc, a number format failure here yields the empty string
            // instead of a previous value.
            Logger.error(TAG, "RecommendProduct number format exception: NumberFormatException");
            return "";
        }
    }

    public String getStrong() {
        return strong;
    }

    public String getWeak() {
        return weak;
    }

    /**
     * Starts at 1, and for each of the same eleven fields as equals multiplies by 59 and adds the
     * field's hash, with 43 for null; int overflow just wraps. Example: price 5 gives 1*59+5=64,
     * then a null pid gives 64*59+43=3819.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + getPrice();
        String $pid = getPid();
        result = result * 59 + ($pid == null ? 43 : $pid.hashCode());
        String $mcc = getMcc();
        result = result * 59 + ($mcc == null ? 43 : $mcc.hashCode());
        String $productName = getProductName();
        result = result * 59 + ($productName == null ? 43 : $productName.hashCode());
        String $weak = getWeak();
        result = result * 59 + ($weak == null ? 43 : $weak.hashCode());
        String $strong = getStrong();
        result = result * 59 + ($strong == null ? 43 : $strong.hashCode());
        DiscountInfo $info = getInfo();
        result = result * 59 + ($info == null ? 43 : $info.hashCode());
        String $discountDoc = getDiscountDoc();
        result = result * 59 + ($discountDoc == null ? 43 : $discountDoc.hashCode());
        String $campaignId = getCampaignId();
        result = result * 59 + ($campaignId == null ? 43 : $campaignId.hashCode());
        String $couponTypeID = getCouponTypeID();
        result = result * 59 + ($couponTypeID == null ? 43 : $couponTypeID.hashCode());
        DiscountCouponInfo $discountCouponInfo = getDiscountCouponInfo();
        result = result * 59 + ($discountCouponInfo == null ? 43 : $discountCouponInfo.hashCode());
        return result;
    }

    @Override
    public void restore(String restoreJson) {
        // A null or empty input is logged and ignored, leaving every field unchanged.
        if (StringUtils3.isEmpty(restoreJson)) {
            Logger.error(TAG, "Restore RecommendProduct failed! For the store string is null or empty!");
            return;
        }
        try {
            // A malformed string fails in this constructor before any field is assigned, so the
            // object keeps its old state.
            JSONObject data = new JSONObject(restoreJson);
            // optString yields the empty string for a missing key, so fields that were null when
            // stored come back as empty strings, and a missing price comes back as 0.
            pid = data.optString("pid");
            mcc = data.optString("mcc");
            productName = data.optString("productName");
            price = data.optInt("price");
            weak = data.optString("weak");
            strong = data.optString("strong");
            // store writes info as a nested JSON text string, which is why it is read back with
            // optString and parsed a second time.
            info = JsonUtils.fromJson(data.optString("info"), DiscountInfo.class);
            discountDoc = data.optString("discountDoc");
            // Uses the key campaignID, matching store, encode and the SerializedName on the field.
            campaignId = data.optString("campaignID");
            couponTypeID = data.optString("couponTypeID");
            discountCouponInfo = JsonUtils.fromJson(data.optString("discountCouponInfo"),
                    DiscountCouponInfo.class);
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException");
            Logger.debug(TAG, "Restore failed! For the JSONException: " + e.getMessage());
        }
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCouponTypeID(String couponTypeID) {
        this.couponTypeID = couponTypeID;
    }

    public void setDiscountCouponInfo(DiscountCouponInfo discountCouponInfo) {
        this.discountCouponInfo = discountCouponInfo;
    }

    public void setDiscountDoc(String discountDoc) {
        this.discountDoc = discountDoc;
    }

    public void setInfo(DiscountInfo info) {
        this.info = info;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStrong(String strong) {
        this.strong = strong;
    }

    public void setWeak(String weak) {
        this.weak = weak;
    }

    @Override
    public String store() {
        // Returns null on a JSONException, so callers must handle a null result as well as a JSON
        // string.
        JSONObject data = new JSONObject();
        try {
            data.put("pid", pid);
            data.put("mcc", mcc);
            // productName is written only when non-empty, and info and discountCouponInfo only
            // when non-null; null strings are dropped by put anyway.
            if (!StringUtils3.isEmpty(productName)) {
                data.put("productName", productName);
            }
            // price is always written, so a stored product restores with its price even when it is
            // 0.
            data.put("price", price);
            data.put("weak", weak);
            data.put("strong", strong);
            if (info != null) {
                data.put("info", JsonUtils.toJson(info));
            }
            data.put("discountDoc", discountDoc);
            data.put("campaignID", campaignId);
            data.put("couponTypeID", couponTypeID);
            if (discountCouponInfo != null) {
                data.put("discountCouponInfo", JsonUtils.toJson(discountCouponInfo));
            }
        } catch (JSONException e) {
            Logger.debug(TAG, "Store to JSONObject failed for JSONException: " + e.getMessage());
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }
        return data.toString();
    }

    @Override
    public String toString() {
        // Lists all eleven fields; info and discountCouponInfo appear through their own toString.
        return "RecommendProduct(pid=" + getPid() + ", mcc=" + getMcc() + ", productName=" + getProductName() + ", price=" + getPrice() + ", weak=" + getWeak() + ", strong=" + getStrong() + ", info=" + getInfo() + ", discountDoc=" + getDiscountDoc() + ", campaignId=" + getCampaignId() + ", couponTypeID=" + getCouponTypeID() + ", discountCouponInfo=" + getDiscountCouponInfo() + ")";
    }

    /**
     * 构建流量推荐API产品返回结果。
     *
     * @param recommendInfo 服务端返回推荐信息
     * @param campaignID 活动id
     * @param policy 折扣策略返回
     * @return RecommendProduct
     */
    public static RecommendProduct createDiscountProduct(RecommendProductPolicy.MccRecommendInfo recommendInfo,
            String campaignID, ProductDiscountPolicy.ProductDiscount policy, String apiText) {
        // Returns null when there is no policy or the policy reports no real discount, as the log
        // line says for the normal recommend path.
        if (policy == null || !policy.reallyDiscount()) {
            Logger.info(TAG, "discount policy not really discount, do normal recommend.");
            return null;
        }
        // A real discount without any label or guide text also yields null.
        if (StringUtils3.isEmpty(apiText)) {
            Logger.info(TAG, String.format(Locale.ENGLISH,
                    "product(%s) has discount, but can't find label info.", policy.getProductId()));
            return null;
        }
        // recommendInfo must be non-null here because its mcc is read without a check; productName
        // stays null and price stays 0.
        RecommendProduct product = new RecommendProduct();
        product.setPid(policy.getProductId());
        product.setMcc(recommendInfo.getMcc());
        product.setWeak(apiText);
        product.setStrong("");
        // The discount info combines the given campaign id with the policy's price, discount price
        // and label.
        product.setInfo(DiscountInfo.create(campaignID, policy.getPrice(), policy.getDiscountPrice(), policy
                .getLabel()));
        return product;

    }

    /**
     * 创建产品
     *
     * @param recommendInfo 服务端返回推荐信息
     * @param pid 产品id
     * @return RecommendProduct
     */
    public static RecommendProduct createSimpleProduct(RecommendProductPolicy.MccRecommendInfo recommendInfo,
            String pid, String apiText) {
        // Passes null campaign and policy, so hasPromotion in the full overload is false and no
        // discount info is attached.
        return RecommendProduct.createSimpleProduct(recommendInfo, pid, null, null, apiText);
    }

    /**
     * 创建一个没有具体产品的RecommendProduct，只包含mcc、活动id和优惠券类型ID
     *
     * @param mccRecommendCouponInfo 服务端返回推荐券包信息
     * @return RecommendProduct
     */
    @NonNull
    public static RecommendProduct createSimpleProductForCoupon(
            @NonNull RecommendProductPolicy.MccRecommendCouponInfo mccRecommendCouponInfo) {
        RecommendProduct product = new RecommendProduct();
        // The empty pid, not null, keeps the pid key present in store and encode output.
        product.setPid("");
        product.setMcc(mccRecommendCouponInfo.getMcc());
        product.setCampaignId(mccRecommendCouponInfo.getCampaignId());
        product.setCouponTypeID(mccRecommendCouponInfo.getCouponTypeID());
        return product;
    }

    /**
     * 构建流量推荐API产品返回结果。
     *
     * @param recommendInfo 服务端返回推荐信息
     * @param productId 产品id
     * @param campaignID 活动id
     * @param policy 折扣策略返回
     * @return RecommendProduct
     */
    public static RecommendProduct createSimpleProduct(RecommendProductPolicy.MccRecommendInfo recommendInfo,
            String productId, String campaignID, ProductDiscountPolicy.ProductDiscount policy, String apiText) {
        // Null or missing recommended products end the call before the text check.
        if (recommendInfo == null || CollectionUtils.isCollectionEmpty(recommendInfo
                .getRecommendProducts())) {
            return null;
        }
        RecommendProduct product = null;
        // Promotion needs both a non-empty campaign id and a policy; unlike createDiscountProduct,
        // reallyDiscount is not consulted.
        boolean hasPromotion = !StringUtils3.isEmpty(campaignID) && policy != null;
        Logger.info(TAG, "createSimpleProduct hasPromotion= " + hasPromotion);
        if (StringUtils3.isEmpty(apiText)) {
            // get(0) is reached only after the list was found non-empty above; the log shows that
            // first entry, not productId.
            Logger.info(TAG, String.format(Locale.ENGLISH,
                    "product(%s) has no valid discount, and can't find text info.",
                    recommendInfo.getRecommendProducts().get(0)));
            return null;
        }
        product = new RecommendProduct();
        // The pid comes from the productId argument, not from the recommended product list.
        product.setPid(productId);
        product.setMcc(recommendInfo.getMcc());
        product.setWeak(apiText);
        product.setStrong("");
        // Discount info is attached only for a promotion; otherwise info stays null, and
        // getRecommendDoc then returns the plain weak text.
        if (hasPromotion) {
            product.setInfo(DiscountInfo.create(campaignID, policy.getPrice(), policy.getDiscountPrice(),
                    policy.getLabel()));
        }
        return product;
    }

    /**
     * 获取文案信息
     *
     * @param recommendInfo 服务端返回推荐信息
     * @param campaignID activityId
     * @param policy 折扣策略返回
     * @return 文案信息
     */
    public static String getRecommendText(RecommendProductPolicy.MccRecommendInfo recommendInfo, String campaignID,
            ProductDiscountPolicy.ProductDiscount policy) {
        // Uses the same promotion test as createSimpleProduct, and recommendInfo must be non-null.
        // For example, an empty campaignID gives the plain label text. A campaign with a policy
        // gives the promotion label text if it is non-empty, otherwise the campaign label text,
        // which may itself be empty.
        boolean hasPromotion = !StringUtils3.isEmpty(campaignID) && policy != null;
        Logger.info(TAG, "createSimpleProduct hasPromotion= " + hasPromotion);
        if (hasPromotion) {
            if (!StringUtils3.isEmpty(recommendInfo.getPromotionLabelText())) {
                return recommendInfo.getPromotionLabelText();
            }
            return recommendInfo.getCampaignLabelText();
        }
        return recommendInfo.getLabelText();
    }
}
