/*
 * Raw Comparator that orders mixed list elements by type. AvailableServiceData is ordered by sort
 * key, LabeledEntry by label or remark, SubscriptionInfo2 by title or remark, and Product2 by
 * effective price. The descending flag does not reverse the order; it switches the string key to
 * remark. String keys sort in reverse lexicographic order, while prices sort ascending. Pairs of
 * different or unhandled types, and null casts, compare as equal.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;

import java.io.Serializable;
import java.util.Comparator;

public final class SortComparator implements Serializable, Comparator {
    private static final long serialVersionUID = -5301662209638134304L;
    /**
     * Chooses remark instead of title or label as the key for SubscriptionInfo2 and LabeledEntry;
     * it has no effect on AvailableServiceData or Product2.
     */
    private boolean descending = false;

    public SortComparator() {
    }

    public SortComparator(boolean descending) {
        this.descending = descending;
    }

    /**
     * Effective price: the discount price when a discount exists, otherwise the list price. For
     * example, price 100 with discount price 80 gives 80. A null product counts as 0.
     */
    private int getPriority(Product2 product) {
        if (product == null) {
            return 0;
        }
        int price = product.getPrice();
        ProductDiscount discount = product.getDiscount();
        if (product.getDiscount() == null) {
            return price;
        }
        return discount.getDiscountPrice();
    }

    /**
     * Returns -1 when the first key sorts after the second, so titles "b" and "a" give -1 and "b"
     * comes first. Both keys must be non-null, since compareTo is called on them directly.
     */
    private int compareNameKeys(SubscriptionInfo2 first, SubscriptionInfo2 second) {
        if (first == null || second == null) {
            return 0;
        }
        String remark = this.descending ? first.getRemark() : first.getTitle();
        String remark2 = this.descending ? second.getRemark() : second.getTitle();
        if (remark.compareTo(remark2) > 0) {
            return -1;
        }
        return remark.compareTo(remark2) < 0 ? 1 : 0;
    }

    /**
     * Same reverse ordering as compareNameKeys, using label instead of title when not descending;
     * keys must be non-null.
     */
    private int compareLabelKeys(LabeledEntry first, LabeledEntry second) {
        if (first == null || second == null) {
            return 0;
        }
        String key = this.descending ? first.getRemark() : first.getLabel();
        String key2 = this.descending ? second.getRemark() : second.getLabel();
        if (key.compareTo(key2) > 0) {
            return -1;
        }
        return key.compareTo(key2) < 0 ? 1 : 0;
    }

    /**
     * Ascending by effective price: 80 against 100 gives -1, so the cheaper product comes first.
     */
    private int comparePriority(Product2 first, Product2 second) {
        if (first == null || second == null) {
            return 0;
        }
        int priority = getPriority(first);
        int priority2 = getPriority(second);
        if (priority > priority2) {
            return 1;
        }
        return priority == priority2 ? 0 : -1;
    }

    @Override
    public int compare(Object obj, Object other) {
        // Both operands must be of the same handled type. Types are tested in this order, so the
        // first matching branch decides.
        if ((obj instanceof AvailableServiceData) && (other instanceof AvailableServiceData)) {
            AvailableServiceData availableServiceData = BundleParser.cast(obj, AvailableServiceData.class);
            AvailableServiceData availableServiceData2 = BundleParser.cast(other, AvailableServiceData.class);
            int i = 0;
            // The cast results are checked again for null before their keys are read.
            if (availableServiceData == null || availableServiceData2 == null) {
                return 0;
            }
            String key = availableServiceData.getSortKey();
            String key2 = availableServiceData2.getSortKey();
            // Reverse lexicographic order: sort key "b" comes before "a"; sort keys must be
            // non-null.
            if (key.compareTo(key2) > 0) {
                return -1;
            }
            if (key.compareTo(key2) < 0) {
                i = 1;
            }
            return i;
        } else if ((obj instanceof LabeledEntry) && (other instanceof LabeledEntry)) {
            return compareLabelKeys(BundleParser.cast(obj, LabeledEntry.class), BundleParser.cast(other, LabeledEntry.class));
        } else {
            if ((obj instanceof SubscriptionInfo2) && (other instanceof SubscriptionInfo2)) {
                return compareNameKeys(BundleParser.cast(obj, SubscriptionInfo2.class), BundleParser.cast(other, SubscriptionInfo2.class));
            }
            if ((obj instanceof Product2) && (other instanceof Product2)) {
                return comparePriority(BundleParser.cast(obj, Product2.class), BundleParser.cast(other, Product2.class));
            }
            return 0;
        }
    }
}
