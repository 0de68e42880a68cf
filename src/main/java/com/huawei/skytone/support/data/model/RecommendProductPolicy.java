/*
 * Holds one product recommendation policy that Gson fills through the SerializedName keys, and
 * decides whether the policy applies to a client's channel, user labels and destination MCC.
 * isMatchAndFiltered is the entry point. It checks the channel list first, then the label lists,
 * and when an MCC is given it calls the two private filters, which remove non-matching entries
 * from mccCoupons and mccProducts in place. Because that filtering changes the object's own lists,
 * equals, hashCode and toString can give different results before and after a match call. Policies
 * sort by ascending order through compareTo, and the two nested types carry the per-MCC products
 * and coupons.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：客户端产品推荐策略
 */
@Keep
public class RecommendProductPolicy implements Comparable<RecommendProductPolicy> {

    /**
     * Log tag for the debug messages written when a channel or label check rejects the policy.
     */
    private static final String TAG = "RecommendProductPolicy";

    /**
     * 产品推荐策略ID
     */
    @SerializedName("recommendID")
    private String recommendId = null;

    /**
     * 渠道号列表
     */
    @SerializedName("chanelIDs")
    private List<String> channelIds = null;

    /**
     * 用户标签列表
     */
    @SerializedName("userLabels")
    private List<String> userLabels = null;

    /**
     * 排序号
     */
    @SerializedName("order")
    private int order;

    /**
     * 目的国类型对应的推荐产品列表
     */
    @SerializedName("mccProducts")
    private List<MccRecommendInfo> mccProducts = null;

    /**
     * 目的国类型对应的推荐优惠券列表
     */
    @SerializedName("mccCoupons")
    private List<MccRecommendCouponInfo> mccCoupons = new ArrayList<>();

    /**
     * 目的国类型是否匹配，并过滤掉不匹配的目的国
     *
     * @param mcc 目的地国家
     * @return 命中返回true，否则返回false
     */
    private boolean hasRecommendCoupons(final String mcc) {
        // A null or empty mccProducts skips the loop and gives false. The argument mcc must be
        // non-null because mcc.equals is called on it, and isMatchAndFiltered calls this only
        // after its StringUtils3.isEmpty check on mcc. An entry whose own mcc is null counts as a
        // mismatch and is removed without throwing.
        if (!CollectionUtils.isCollectionEmpty(mccProducts)) {
            // The index moves only when the current entry is kept. After a remove, the next
            // element shifts into slot i, so incrementing there would skip it. Example: with
            // entries for MCCs A, B, A and mcc A, index 1 is removed, the second A moves to index
            // 1 and is checked next, leaving two entries.
            int i = 0;
            while (i < mccProducts.size()) {
                // An entry is dropped when its MCC differs or when its recommendProducts list is
                // null or empty, so a surviving entry always has at least one product.
                if (!mcc.equals(mccProducts.get(i).getMcc())
                        || CollectionUtils.isCollectionEmpty(mccProducts.get(i).getRecommendProducts())) {
                    mccProducts.remove(i);
                } else {
                    ++i;
                }
            }
            // The result is true only if at least one entry survived the pruning. The pruned list
            // stays in the object for later reads through getMccProducts.
            if (mccProducts.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查目的国是否匹配，并过滤掉不匹配的目的国
     *
     * @param mcc 目的地国家
     * @return 命中返回true，否则返回false
     */
    private boolean hasRecommendProducts(final String mcc) {
        // This is the same in-place filter applied to mccCoupons, but it checks only the MCC. A
        // coupon entry with a matching mcc is kept whatever its campaign or coupon type.
        // mccCoupons starts as an empty list, so unless a setter or the parsed JSON assigns null,
        // a policy with no coupons reaches false through the empty check.
        if (!CollectionUtils.isCollectionEmpty(mccCoupons)) {
            int i = 0;
            // As in the product filter, i advances only when an entry is kept, because remove(i)
            // shifts the following entries down by one.
            while (i < mccCoupons.size()) {
                if (!mcc.equals(mccCoupons.get(i).getMcc())) {
                    mccCoupons.remove(i);
                } else {
                    ++i;
                }
            }
            if (mccCoupons.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * equals calls this on the other object, so a subclass that narrows canEqual can refuse
     * equality with a plain instance and keep equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RecommendProductPolicy;
    }

    /**
     * 比较两个产品推荐策略的全部字段是否相同
     *
     * @param o 待比较对象
     * @return 相同返回true，否则返回false
     */
    @Override
    public boolean equals(final Object o) {
        // Compares order first, then recommendId, channelIds, userLabels, mccProducts and
        // mccCoupons, treating two nulls as equal. The list fields use List.equals, so element
        // order matters and each element is compared with the nested types' own equals.
        if (o == this) return true;
        if (!(o instanceof RecommendProductPolicy)) return false;
        final RecommendProductPolicy other = (RecommendProductPolicy) o;
        // The check runs on the other side's canEqual, so a subclass that narrows canEqual rejects
        // the comparison in both directions.
        if (!other.canEqual(this)) return false;
        if (this.getOrder() != other.getOrder()) return false;
        final Object this$recommendId = this.getRecommendId();
        final Object other$recommendId = other.getRecommendId();
        if (this$recommendId == null ? other$recommendId != null : !this$recommendId.equals(other$recommendId))
            return false;
        final Object this$channelIds = this.getChannelIds();
        final Object other$channelIds = other.getChannelIds();
        if (this$channelIds == null ? other$channelIds != null : !this$channelIds.equals(other$channelIds))
            return false;
        final Object this$userLabels = this.getUserLabels();
        final Object other$userLabels = other.getUserLabels();
        if (this$userLabels == null ? other$userLabels != null : !this$userLabels.equals(other$userLabels))
            return false;
        final Object this$mccProducts = this.getMccProducts();
        final Object other$mccProducts = other.getMccProducts();
        if (this$mccProducts == null ? other$mccProducts != null : !this$mccProducts.equals(other$mccProducts))
            return false;
        final Object this$mccCoupons = this.getMccCoupons();
        final Object other$mccCoupons = other.getMccCoupons();
        return this$mccCoupons == null ? other$mccCoupons == null : this$mccCoupons.equals(other$mccCoupons);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller and the filtering in
     * isMatchAndFiltered are visible to both.
     */
    public List<String> getChannelIds() {
        return this.channelIds;
    }

    public List<MccRecommendCouponInfo> getMccCoupons() {
        return this.mccCoupons;
    }

    /**
     * The list returned here is the same one that the product filter prunes, so after a match call
     * it holds only the entries for the matched MCC.
     */
    public List<MccRecommendInfo> getMccProducts() {
        return this.mccProducts;
    }

    public int getOrder() {
        return this.order;
    }

    public String getRecommendId() {
        return this.recommendId;
    }

    public List<String> getUserLabels() {
        return this.userLabels;
    }

    /**
     * Combines the same six fields as equals, multiplying by 59 at each step and using 43 for a
     * null, so equal policies hash alike. Example: with order 2 and every reference field null,
     * 1*59+2=61, then 61*59+43=3642, then 3642*59+43=214921, and so on for the three remaining
     * fields.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getOrder();
        final Object $recommendId = this.getRecommendId();
        result = result * 59 + ($recommendId == null ? 43 : $recommendId.hashCode());
        final Object $channelIds = this.getChannelIds();
        result = result * 59 + ($channelIds == null ? 43 : $channelIds.hashCode());
        final Object $userLabels = this.getUserLabels();
        result = result * 59 + ($userLabels == null ? 43 : $userLabels.hashCode());
        final Object $mccProducts = this.getMccProducts();
        result = result * 59 + ($mccProducts == null ? 43 : $mccProducts.hashCode());
        final Object $mccCoupons = this.getMccCoupons();
        result = result * 59 + ($mccCoupons == null ? 43 : $mccCoupons.hashCode());
        return result;
    }


    /**
     * 判断策略是否匹配，并过滤掉不匹配的数据
     *
     * @param channelId 渠道号
     * @param mcc 国家
     * @param userLabels 用户标签
     * @return 命中返回true，反之返回false
     */
    public boolean isMatchAndFiltered(final String channelId, final String mcc, final List<String> userLabels) {
        // 判断客户端渠道号是否在服务端列表里面
        if (!StringUtils3.isEmpty(channelId)) {

            // When the client passes a channel, a policy with no channel list cannot match. An
            // empty client channel skips this whole check, so any policy passes it.
            if (CollectionUtils.isCollectionEmpty(channelIds)) {
                return false;
            }

            // The check uses List.contains, so the client channel must equal one of the policy's
            // entries exactly.
            if (!channelIds.contains(channelId)) {
                Logger2.debug(TAG, String.format(Locale.ENGLISH, "channelId(%s) vs channelIds(%s) is not match.",
                    channelId, channelIds));
                return false;
            }
        }

        // 判断服务端标签是否在客户端标签列表里面
        if (!CollectionUtils.isCollectionEmpty(userLabels)) {
            // A non-empty client label list needs a non-empty policy label list. An empty client
            // list skips the label check entirely.
            if (CollectionUtils.isCollectionEmpty(this.userLabels)) {
                return false;
            }

            // The policy's labels are passed first and the client's second to
            // CollectionUtils.containsAnyObject, and a false result rejects the policy.
            if (!CollectionUtils.containsAnyObject(this.userLabels, userLabels)) {
                Logger2.debug(TAG, String.format(Locale.ENGLISH, "userLabels(%s) vs userLabels(%s) is not match.",
                    userLabels, this.userLabels));
                return false;
            }
        }

        // 判断MCC是否命中，并过滤掉不匹配的产品和优惠券
        if (StringUtils3.isEmpty(mcc)) {
            // With no MCC there is no destination filtering: the policy matches, and both lists
            // keep all their entries.
            return true;
        }
        // Both filters run before the OR, so each list is pruned to the given MCC even when the
        // first filter already returned true. Folding the calls into a short-circuit || would
        // leave mccProducts unfiltered whenever a coupon matched. Example: coupons for X and
        // products for Y with mcc X keeps the coupon, empties mccProducts and returns true.
        final boolean isHasProduct = hasRecommendProducts(mcc);
        final boolean isHasConpon = hasRecommendCoupons(mcc);
        return isHasProduct || isHasConpon;
    }

    public void setChannelIds(final List<String> channelIds) {
        this.channelIds = channelIds;
    }

    /**
     * If null is stored here, the coupon filter returns false instead of pruning.
     */
    public void setMccCoupons(final List<MccRecommendCouponInfo> mccCoupons) {
        this.mccCoupons = mccCoupons;
    }

    /**
     * A null stored here makes the product filter return false; the field also defaults to null
     * when the JSON omits the key.
     */
    public void setMccProducts(final List<MccRecommendInfo> mccProducts) {
        this.mccProducts = mccProducts;
    }

    public void setOrder(final int order) {
        this.order = order;
    }

    public void setRecommendId(final String recommendId) {
        this.recommendId = recommendId;
    }

    public void setUserLabels(final List<String> userLabels) {
        this.userLabels = userLabels;
    }

    @Override
    public String toString() {
        // Prints the lists in their current state, so output taken after a match call shows only
        // the entries that were kept.
        return "RecommendProductPolicy(recommendId=" + this.getRecommendId() + ", channelIds=" + this.getChannelIds() + ", userLabels=" + this.getUserLabels() + ", order=" + this.getOrder() + ", mccProducts=" + this.getMccProducts() + ", mccCoupons=" + this.getMccCoupons() + ")";
    }

    /**
     * A per-MCC product entry with its display label texts. The product filter keeps an instance
     * only when its mcc equals the requested MCC and its recommendProducts list is non-empty.
     */
    @Keep
    public static class MccRecommendInfo {
        /**
         * MCC
         */
        @SerializedName("mcc")
        private String mcc;

        /**
         * 目的地国家营销标签
         */
        @SerializedName("labelText")
        private String labelText;

        /**
         * 活动营销标签
         */
        @SerializedName("campaignLabelText")
        private String campaignLabelText;

        /**
         * 权益标签
         */
        @SerializedName("promotionLabelText")
        private String promotionLabelText;

        /**
         * 产品列表
         */
        @SerializedName("recommendProducts")
        private List<String> recommendProducts;

        protected boolean canEqual(final Object other) {
            return other instanceof MccRecommendInfo;
        }

        /**
         * 比较两个MccRecommendInfo是否相同
         *
         * @param o 要比较的对象
         * @return 相同返回true，否则返回false
         */
        @Override
        public boolean equals(final Object o) {
            // Null-safe comparison of all five fields, in the same order that hashCode uses them.
            if (o == this) return true;
            if (!(o instanceof MccRecommendInfo)) return false;
            final MccRecommendInfo other = (MccRecommendInfo) o;
            // Asks the other object's canEqual, so a narrowing subclass is rejected in both
            // directions.
            if (!other.canEqual(this)) return false;
            final Object this$mcc = this.getMcc();
            final Object other$mcc = other.getMcc();
            if (this$mcc == null ? other$mcc != null : !this$mcc.equals(other$mcc)) return false;
            final Object this$labelText = this.getLabelText();
            final Object other$labelText = other.getLabelText();
            if (this$labelText == null ? other$labelText != null : !this$labelText.equals(other$labelText))
                return false;
            final Object this$campaignLabelText = this.getCampaignLabelText();
            final Object other$campaignLabelText = other.getCampaignLabelText();
            if (this$campaignLabelText == null ? other$campaignLabelText != null : !this$campaignLabelText.equals(other$campaignLabelText))
                return false;
            final Object this$promotionLabelText = this.getPromotionLabelText();
            final Object other$promotionLabelText = other.getPromotionLabelText();
            if (this$promotionLabelText == null ? other$promotionLabelText != null : !this$promotionLabelText.equals(other$promotionLabelText))
                return false;
            final Object this$recommendProducts = this.getRecommendProducts();
            final Object other$recommendProducts = other.getRecommendProducts();
            return this$recommendProducts == null ? other$recommendProducts == null : this$recommendProducts.equals(other$recommendProducts);
        }

        public String getCampaignLabelText() {
            return this.campaignLabelText;
        }

        public String getLabelText() {
            return this.labelText;
        }

        public String getMcc() {
            return this.mcc;
        }

        public String getPromotionLabelText() {
            return this.promotionLabelText;
        }

        public List<String> getRecommendProducts() {
            return this.recommendProducts;
        }

        /**
         * Folds the same five fields as equals with multiplier 59 and 43 for a null, so instances
         * that are equal hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            final Object $mcc = this.getMcc();
            result = result * 59 + ($mcc == null ? 43 : $mcc.hashCode());
            final Object $labelText = this.getLabelText();
            result = result * 59 + ($labelText == null ? 43 : $labelText.hashCode());
            final Object $campaignLabelText = this.getCampaignLabelText();
            result = result * 59 + ($campaignLabelText == null ? 43 : $campaignLabelText.hashCode());
            final Object $promotionLabelText = this.getPromotionLabelText();
            result = result * 59 + ($promotionLabelText == null ? 43 : $promotionLabelText.hashCode());
            final Object $recommendProducts = this.getRecommendProducts();
            result = result * 59 + ($recommendProducts == null ? 43 : $recommendProducts.hashCode());
            return result;
        }

        public void setCampaignLabelText(final String campaignLabelText) {
            this.campaignLabelText = campaignLabelText;
        }

        public void setLabelText(final String labelText) {
            this.labelText = labelText;
        }

        public void setMcc(final String mcc) {
            this.mcc = mcc;
        }

        public void setPromotionLabelText(final String promotionLabelText) {
            this.promotionLabelText = promotionLabelText;
        }

        public void setRecommendProducts(final List<String> recommendProducts) {
            this.recommendProducts = recommendProducts;
        }

        @Override
        public String toString() {
            // Lists all five fields, including the product list through its own toString.
            return "RecommendProductPolicy.MccRecommendInfo(mcc=" + this.getMcc() + ", labelText=" + this.getLabelText() + ", campaignLabelText=" + this.getCampaignLabelText() + ", promotionLabelText=" + this.getPromotionLabelText() + ", recommendProducts=" + this.getRecommendProducts() + ")";
        }
    }

    /**
     * A coupon entry for one MCC. Only mcc takes part in the filtering; campaignId and
     * couponTypeID are passed through unchanged.
     */
    @Keep
    public static class MccRecommendCouponInfo {
        /**
         * MCC
         */
        @SerializedName("mcc")
        private String mcc;

        /**
         * 活动ID
         */
        @SerializedName("campaignID")
        private String campaignId;

        /**
         * 优惠券类型ID
         */
        @SerializedName("couponTypeID")
        private String couponTypeID;

        protected boolean canEqual(final Object other) {
            return other instanceof MccRecommendCouponInfo;
        }

        /**
         * 判断两个优惠券策略信息是否相同
         *
         * @param o 比较对象
         * @return 返回是否相同，true为相同，false为不相同
         */
        @Override
        public boolean equals(final Object o) {
            // Null-safe comparison of mcc, campaignId and couponTypeID, all of which must match.
            if (o == this) return true;
            if (!(o instanceof MccRecommendCouponInfo)) return false;
            final MccRecommendCouponInfo other = (MccRecommendCouponInfo) o;
            if (!other.canEqual(this)) return false;
            final Object this$mcc = this.getMcc();
            final Object other$mcc = other.getMcc();
            if (this$mcc == null ? other$mcc != null : !this$mcc.equals(other$mcc)) return false;
            final Object this$campaignId = this.getCampaignId();
            final Object other$campaignId = other.getCampaignId();
            if (this$campaignId == null ? other$campaignId != null : !this$campaignId.equals(other$campaignId))
                return false;
            final Object this$couponTypeID = this.getCouponTypeID();
            final Object other$couponTypeID = other.getCouponTypeID();
            return this$couponTypeID == null ? other$couponTypeID == null : this$couponTypeID.equals(other$couponTypeID);
        }

        public String getCampaignId() {
            return this.campaignId;
        }

        public String getCouponTypeID() {
            return this.couponTypeID;
        }

        public String getMcc() {
            return this.mcc;
        }

        /**
         * Uses the same three fields as equals, multiplying by 59 and using 43 for a null.
         */
        @Override
        public int hashCode() {
            int result = 1;
            final Object $mcc = this.getMcc();
            result = result * 59 + ($mcc == null ? 43 : $mcc.hashCode());
            final Object $campaignId = this.getCampaignId();
            result = result * 59 + ($campaignId == null ? 43 : $campaignId.hashCode());
            final Object $couponTypeID = this.getCouponTypeID();
            result = result * 59 + ($couponTypeID == null ? 43 : $couponTypeID.hashCode());
            return result;
        }

        public void setCampaignId(final String campaignId) {
            this.campaignId = campaignId;
        }

        public void setCouponTypeID(final String couponTypeID) {
            this.couponTypeID = couponTypeID;
        }

        public void setMcc(final String mcc) {
            this.mcc = mcc;
        }

        @Override
        public String toString() {
            // Prints all three fields.
            return "RecommendProductPolicy.MccRecommendCouponInfo(mcc=" + this.getMcc() + ", campaignId=" + this.getCampaignId() + ", couponTypeID=" + this.getCouponTypeID() + ")";
        }
    }

    /***
     * 按order进行大小升序排序
     * @param other 比较对象
     * @return 两者order之差
     */
    @Override
    public int compareTo(@NonNull final RecommendProductPolicy other) {
        // Returns the difference of the two order values, so a sort puts the lower order first.
        // Example: orders 3 and 5 give -2, which places this policy before the other.
        return this.order - other.order;
    }
}
