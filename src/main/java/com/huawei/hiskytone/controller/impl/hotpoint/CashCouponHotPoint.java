/*
 * Decides the cash coupon hot point from the server's list of enabled coupons. The constructor
 * registers a loader under the key "cash_coupon", and that loader queries the coupon provider and
 * hands a successful answer to parseDataFromNet, which reduces the records to a set of coupon ids.
 * The cache path always yields null. So only a successful server answer supplies ids, which
 * matches getStrategy reporting ONLY_SERVER.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

import com.huawei.hms.network.networkkit.api.CashCouponRecordProvider;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 现金券相关红点：可用现金券中有未读的券时显示。
 *
 */
public class CashCouponHotPoint extends BaseHotPoint {

    private static final String TAG = "CashCouponHotPoint";

    /**
     * 构造方法。
     */
    public CashCouponHotPoint() {
        super("cash_coupon");
        setLoader(createLoader());
    }

    private Loader<Set<String>> createLoader() {
        return new Loader<Set<String>>() {
            @Override
            protected Set<String> loadFromServer() {
                CommonResult<List<CashCouponRecord>> result =
                    CashCouponRecordProvider.getInstance().queryEnabledCoupons();
                // A failed query gives null, so the hot point keeps its state.
                if (result == null || result.getCode() != 0 || result.getData() == null) {
                    Logger2.warn(TAG, "query cash coupons failed");
                    return null;
                }
                return parseDataFromNet(result.getData());
            }

            @Override
            protected Set<String> loadFromCache() {
                // Cash coupons are not cached locally.
                return null;
            }
        };
    }

    /**
     * 解析现金券数据。
     *
     * @param records 现金券记录列表
     * @return 现金券ID，记录为null时返回空Set
     */
    public Set<String> parseDataFromNet(List<CashCouponRecord> records) {
        // A set collapses duplicates, so records with ids A, A and B, plus one with an empty id,
        // give {A, B}.
        Set<String> ids = new HashSet<>();
        if (records == null) {
            return ids;
        }
        for (CashCouponRecord record : records) {
            // Null records and records with an empty coupon id are skipped, so one bad entry does
            // not discard the rest of the list.
            if (record == null || StringUtils3.isEmpty(record.getCouponId())) {
                continue;
            }
            ids.add(record.getCouponId());
        }
        return ids;
    }

    public Loader.Strategy getStrategy() {
        // Server only, because loadFromCache above always returns null and a cache read would
        // never give data.
        return Loader.Strategy.ONLY_SERVER;
    }
}
