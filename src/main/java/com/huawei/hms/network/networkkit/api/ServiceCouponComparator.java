/*
 * Only same-type pairs are ordered. The grouping mode is fixed per instance by the constructor
 * flag, and the no-arg constructor sorts subscriptions by start time alone.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;

import java.util.Comparator;

/**
 * 可用服务与优惠券列表的排序比较器
 * <p>
 * 可用服务（AvailableServiceData）按排序日期从新到旧；优惠券（SubscriptionInfo2）分组排序时先按优先级从高到低，
 * 再按开始时间从新到旧。其它类型、null 视为相等。
 */
public class ServiceCouponComparator implements Comparator<Object> {
    private final boolean isGroupSort;

    public ServiceCouponComparator() {
        this(false);
    }

    public ServiceCouponComparator(boolean isGroupSort) {
        this.isGroupSort = isGroupSort;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof AvailableServiceData && o2 instanceof AvailableServiceData) {
            return compareDate(((AvailableServiceData) o1).getSortDate(),
                    ((AvailableServiceData) o2).getSortDate());
        }
        if (o1 instanceof SubscriptionInfo2 && o2 instanceof SubscriptionInfo2) {
            SubscriptionInfo2 info1 = (SubscriptionInfo2) o1;
            SubscriptionInfo2 info2 = (SubscriptionInfo2) o2;
            if (isGroupSort && info1.getPriority() != info2.getPriority()) {
                // Higher priority goes first: priorities 3 and 1 give -1, so info1 sorts ahead.
                return info1.getPriority() > info2.getPriority() ? -1 : 1;
            }
            // The arguments are swapped for a descending order: a start of 200 against 100 gives
            // -1, putting the later start first.
            return Long.compare(info2.getStartTimeMillis(), info1.getStartTimeMillis());
        }
        return 0;
    }

    private static int compareDate(String date1, String date2) {
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Swapped for descending string order: "B" against "A" yields a positive value, so "B"
        // sorts first.
        return date2.compareTo(date1);
    }
}
