/*
 * Models a discount campaign: a validity window, a rank used for ordering, and a list of
 * strategies. Each strategy targets channels and user labels and carries per-product prices.
 * isMatchAndFiltered narrows a campaign to one channel, label set and product by removing
 * non-matching strategies and products from the lists in place. getBestDiscount then pools the
 * products left in every strategy and returns the one with the lowest discount price, so when
 * filtering runs first, the pick only sees what survived it. isValid checks the time window
 * against the current clock, and compareTo ranks campaigns by order.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Keep
@SuppressWarnings("unused")
public class ProductDiscountPolicy implements Comparable<ProductDiscountPolicy> {

    private static final String TAG = "ProductDiscountPolicy";

    /**
     * The JSON key is campaignID with a capital D while the field is campaignId; the annotation,
     * not the field name, decides which key is read.
     */
    @SerializedName("campaignID")
    private String campaignId;

    /**
     * Epoch milliseconds, since isValid compares them directly with System.currentTimeMillis.
     */
    @SerializedName("validBegin")
    private long validBegin;

    @SerializedName("validEnd")
    private long validEnd;

    /**
     * Lower values sort first under compareTo.
     */
    @SerializedName("order")
    private int order;

    /**
     * Null until it is set or parsed; the methods below treat null and an empty list alike through
     * CollectionUtils.
     */
    @SerializedName("discountStrategies")
    private List<DiscountStrategy> discountStrategies = null;

    protected boolean canEqual(Object other) {
        return other instanceof ProductDiscountPolicy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductDiscountPolicy)) return false;
        final ProductDiscountPolicy other = (ProductDiscountPolicy) o;
        // Checked from the other side so that a subclass overriding canEqual keeps equality
        // symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getValidBegin() != other.getValidBegin()) return false;
        if (this.getValidEnd() != other.getValidEnd()) return false;
        if (this.getOrder() != other.getOrder()) return false;
        final Object this$campaignId = this.getCampaignId();
        final Object other$campaignId = other.getCampaignId();
        if (this$campaignId == null ? other$campaignId != null : !this$campaignId.equals(other$campaignId)) return false;
        final Object this$discountStrategies = this.getDiscountStrategies();
        final Object other$discountStrategies = other.getDiscountStrategies();
        if (this$discountStrategies == null ? other$discountStrategies != null : !this$discountStrategies.equals(other$discountStrategies)) return false;
        return true;
    }

    /**
     * Returns null when there are no strategies or none carries a product. Otherwise it gathers
     * every strategy's products into a new list, sorts that list by discount price ascending and
     * returns the first entry. For example, discount prices 800, 500 and 650 yield the 500 entry.
     * Collections.sort is stable, so on a tie the entry from the earlier strategy, or earlier in
     * its list, wins. The strategies' own lists are not reordered.
     */
    public ProductDiscount getBestDiscount() {
        if (CollectionUtils.isCollectionEmpty(discountStrategies)) {
            return null;
        }
        // ProductDiscount here resolves to the nested class below, which shadows the top-level
        // ProductDiscount in the same package.
        List<ProductDiscount> productDiscounts = new ArrayList<>();
        for (DiscountStrategy discountStrategy : discountStrategies) {
            // A strategy with a null product list is skipped instead of ending the lookup.
            if (discountStrategy.getProductDiscounts() != null) {
                productDiscounts.addAll(discountStrategy.getProductDiscounts());
            }
        }
        if (productDiscounts.size() <= 0) {
            return null;
        }
        Collections.sort(productDiscounts);
        return productDiscounts.get(0);
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public List<DiscountStrategy> getDiscountStrategies() {
        return this.discountStrategies;
    }

    public int getOrder() {
        return this.order;
    }

    public long getValidBegin() {
        return this.validBegin;
    }

    public long getValidEnd() {
        return this.validEnd;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $validBegin = this.getValidBegin();
        // XOR of the high and low halves folds each long into an int.
        result = result * PRIME + (int) ($validBegin ^ ($validBegin >>> 32));
        final long $validEnd = this.getValidEnd();
        // The operand order differs from the line above, but XOR is commutative, so the folded
        // value is the same.
        result = result * PRIME + (int) (($validEnd >>> 32) ^ $validEnd);
        result = result * PRIME + this.getOrder();
        final Object $campaignId = this.getCampaignId();
        result = result * PRIME + ($campaignId == null ? 43 : $campaignId.hashCode());
        final Object $discountStrategies = this.getDiscountStrategies();
        result = result * PRIME + ($discountStrategies == null ? 43 : $discountStrategies.hashCode());
        return result;
    }


    /**
     * Returns false at once when there are no strategies. Otherwise each strategy is asked to
     * match the request and prune its own products, and any strategy that fails is removed from
     * discountStrategies. The result is true only if at least one strategy remains. Both this list
     * and each strategy's product list must support remove, and the removed entries are gone for
     * later calls on the same instance.
     */
    public boolean isMatchAndFiltered(String channelId, List<String> usrLabels, String productId) {
        if (CollectionUtils.isCollectionEmpty(discountStrategies)) {
            return false;
        }
        // The index advances only when a strategy is kept, because removing at i shifts the next
        // element into slot i. For example, with [A, B, C] and B failing, i stays 1 after the
        // removal and C is checked next.
        for (int i = 0; i < discountStrategies.size(); ) {
            DiscountStrategy strategy = discountStrategies.get(i);
            if (!strategy.isMatchAndFiltered(channelId, usrLabels, productId)) {
                discountStrategies.remove(i);
            } else {
                i++;
            }
        }
        return discountStrategies.size() > 0;
    }

    /**
     * Both bounds are inclusive: with validBegin 1000 and validEnd 2000, a clock reading of
     * exactly 2000 still counts as valid. The clock is read once per comparison.
     */
    public boolean isValid() {
        return validBegin <= System.currentTimeMillis()
            && validEnd >= System.currentTimeMillis();
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setDiscountStrategies(List<DiscountStrategy> discountStrategies) {
        this.discountStrategies = discountStrategies;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setValidBegin(long validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(long validEnd) {
        this.validEnd = validEnd;
    }

    @Override
    public String toString() {
        return "ProductDiscountPolicy(campaignId=" + this.getCampaignId() + ", validBegin=" + this.getValidBegin() + ", validEnd=" + this.getValidEnd() + ", order=" + this.getOrder() + ", discountStrategies=" + this.getDiscountStrategies() + ")";
    }

    @Override
    public int compareTo(@NonNull ProductDiscountPolicy o) {
        // Ascending by order as an int difference. For example, order 2 against 5 gives -3, so the
        // order-2 campaign sorts ahead.
        return order - o.order;
    }

    /**
     * One targeting rule: the channels and user labels it applies to and the per-product discounts
     * it offers. The JSON key for the channel list is spelled channelIDs.
     */
    @Keep
    @SuppressWarnings("unused")
    public static class DiscountStrategy {

        @SerializedName("channelIDs")
        private List<String> channelIds;

        @SerializedName("userLabels")
        private List<String> userLabels;

        @SerializedName("productDiscounts")
        private List<ProductDiscount> productDiscounts;

        /**
         * Applies three filters in turn and stops at the first failure. An empty channelId or
         * label list means no restriction on that dimension. A non-empty one requires a non-null
         * channelIds that contains it, or a non-empty userLabels that
         * CollectionUtils.containsAnyObject matches against it. Only after both checks pass is
         * productId applied, and that step removes non-matching products from this strategy's own
         * list, so a strategy rejected earlier keeps all its products.
         */
        private  boolean isMatchAndFiltered(String channelId, List<String> usrLabel, String productId) {
            if (!StringUtils3.isEmpty(channelId)) {
                // A strategy with no channel list cannot satisfy a request that names a channel.
                if (channelIds == null) {
                    return false;
                }
                if (!channelIds.contains(channelId)) {
                    Logger2.debug(TAG, String.format(Locale.ENGLISH, "channelId(%s) vs channelIds(%s) is not match.",
                        channelId, channelIds));
                    return false;
                }
            }
            if (!CollectionUtils.isCollectionEmpty(usrLabel)) {
                // Likewise, a strategy with no labels cannot satisfy a request that names labels.
                if (CollectionUtils.isCollectionEmpty(userLabels)) {
                    return false;
                }
                if (!CollectionUtils.containsAnyObject(userLabels,usrLabel)) {
                    Logger2.debug(TAG, String.format(Locale.ENGLISH, "userLabels(%s) vs userLabels(%s) is not match.",
                        usrLabel, userLabels));
                    return false;
                }
            }
            if (!StringUtils3.isEmpty(productId)) {
                if (productDiscounts == null) {
                    return false;
                }
                // Same in-place pruning as the outer loop: the index advances only past kept
                // entries. For example, products [p1, p2, p1] filtered for p1 leave [p1, p1], and
                // the method returns true.
                for (int i = 0; i < productDiscounts.size(); ) {
                    ProductDiscount productDiscount = productDiscounts.get(i);
                    // productId is known to be non-empty here, so a product whose own id is null
                    // simply fails the match.
                    if (!productId.equals(productDiscount.getProductId())){
                        productDiscounts.remove(i);
                    } else {
                        i++;
                    }
                }
                return productDiscounts.size() > 0;
            }
            // Reached when productId is empty: no products are pruned and the strategy counts as
            // matched.
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof DiscountStrategy;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof DiscountStrategy)) return false;
            final DiscountStrategy other = (DiscountStrategy) o;
            if (!other.canEqual(this)) return false;
            final Object this$channelIds = this.getChannelIds();
            final Object other$channelIds = other.getChannelIds();
            if (this$channelIds == null ? other$channelIds != null : !this$channelIds.equals(other$channelIds)) return false;
            final Object this$userLabels = this.getUserLabels();
            final Object other$userLabels = other.getUserLabels();
            if (this$userLabels == null ? other$userLabels != null : !this$userLabels.equals(other$userLabels)) return false;
            final Object this$productDiscounts = this.getProductDiscounts();
            final Object other$productDiscounts = other.getProductDiscounts();
            if (this$productDiscounts == null ? other$productDiscounts != null : !this$productDiscounts.equals(other$productDiscounts)) return false;
            return true;
        }

        public List<String> getChannelIds() {
            return this.channelIds;
        }

        public List<ProductDiscount> getProductDiscounts() {
            return this.productDiscounts;
        }

        public List<String> getUserLabels() {
            return this.userLabels;
        }

        @Override
        public int hashCode() {
            // Combines the three lists with the same 59 multiplier, and a null list adds 43,
            // matching the fields equals compares.
            final int PRIME = 59;
            int result = 1;
            final Object $channelIds = this.getChannelIds();
            result = result * PRIME + ($channelIds == null ? 43 : $channelIds.hashCode());
            final Object $userLabels = this.getUserLabels();
            result = result * PRIME + ($userLabels == null ? 43 : $userLabels.hashCode());
            final Object $productDiscounts = this.getProductDiscounts();
            result = result * PRIME + ($productDiscounts == null ? 43 : $productDiscounts.hashCode());
            return result;
        }

        public void setChannelIds(List<String> channelIds) {
            this.channelIds = channelIds;
        }

        public void setProductDiscounts(List<ProductDiscount> productDiscounts) {
            this.productDiscounts = productDiscounts;
        }

        public void setUserLabels(List<String> userLabels) {
            this.userLabels = userLabels;
        }

        @Override
        public String toString() {
            return "ProductDiscountPolicy.DiscountStrategy(channelIds=" + this.getChannelIds() + ", userLabels=" + this.getUserLabels() + ", productDiscounts=" + this.getProductDiscounts() + ")";
        }
    }

    /**
     * Per-product entry inside a strategy, keyed by productID in JSON. Its natural order is by
     * discountPrice, which getBestDiscount relies on to pick the lowest price.
     */
    @Keep
    @SuppressWarnings("unused")
    public static class ProductDiscount implements Comparable<ProductDiscount> {

        @SerializedName("productID")
        private String productId;

        @SerializedName("discountTimes")
        private int discountTimes;

        @SerializedName("price")
        private int price;

        @SerializedName("discountPrice")
        private int discountPrice;

        @SerializedName("label")
        private String label;

        @SerializedName("description")
        private String description;

        protected boolean canEqual(Object other) {
            return other instanceof ProductDiscount;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ProductDiscount)) return false;
            final ProductDiscount other = (ProductDiscount) o;
            if (!other.canEqual(this)) return false;
            if (this.getDiscountTimes() != other.getDiscountTimes()) return false;
            if (this.getPrice() != other.getPrice()) return false;
            if (this.getDiscountPrice() != other.getDiscountPrice()) return false;
            final Object this$productId = this.getProductId();
            final Object other$productId = other.getProductId();
            if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) return false;
            final Object this$label = this.getLabel();
            final Object other$label = other.getLabel();
            if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
            final Object this$description = this.getDescription();
            final Object other$description = other.getDescription();
            if (this$description == null ? other$description != null : !this$description.equals(other$description)) return false;
            return true;
        }

        public String getDescription() {
            return this.description;
        }

        public int getDiscountPrice() {
            return this.discountPrice;
        }

        public int getDiscountTimes() {
            return this.discountTimes;
        }

        public String getLabel() {
            return this.label;
        }

        public int getPrice() {
            return this.price;
        }

        public String getProductId() {
            return this.productId;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // Covers the same six fields as equals, so equal entries hash alike.
            result = result * PRIME + this.getDiscountTimes();
            result = result * PRIME + this.getPrice();
            result = result * PRIME + this.getDiscountPrice();
            final Object $productId = this.getProductId();
            result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
            final Object $label = this.getLabel();
            result = result * PRIME + ($label == null ? 43 : $label.hashCode());
            final Object $description = this.getDescription();
            result = result * PRIME + ($description == null ? 43 : $description.hashCode());
            return result;
        }

        /**
         * True only when the discounted price is strictly below the list price. For example, price
         * 1000 with discountPrice 1000 returns false, and with 900 returns true.
         */
        public boolean reallyDiscount() {
            return discountPrice < price;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setDiscountTimes(int discountTimes) {
            this.discountTimes = discountTimes;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        @Override
        public String toString() {
            return "ProductDiscountPolicy.ProductDiscount(productId=" + this.getProductId() + ", discountTimes=" + this.getDiscountTimes() + ", price=" + this.getPrice() + ", discountPrice=" + this.getDiscountPrice() + ", label=" + this.getLabel() + ", description=" + this.getDescription() + ")";
        }

        @Override
        public int compareTo(@NonNull ProductDiscount o) {
            // Ascending by discountPrice as an int difference. For example, 500 against 800 gives
            // -300, so the 500 entry sorts first. It ignores every other field, so it returns 0
            // for entries with equal discount prices even when equals treats them as different.
            return discountPrice - o.discountPrice;
        }
    }
}
