/*
 * Caches pay-type label data under the key "paytype_label", with a version check against the
 * server on getLabelHVer. isCacheValid adds its own test on top of the stored data. The label list
 * must exist, at least one label's validEnd, in "yyyy-MM-dd HH:mm:ss" format, must lie in the
 * future, and the last update must be within 24 hours of now in either direction.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.facade.message.GetPayTypeLabelRsp;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabel;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabelCacheData;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 支付角标对应的本地缓存
 */
public class PayTypeLabelCache extends AbstractCache<PayTypeLabelCacheData> {
    private static final String TAG = "PayTypeLabelCache";

    /**
     * 86,400,000 ms fits in an int.
     */
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;

    private PayTypeLabelCache() {
        super("paytype_label", -1L, false);
    }

    public static PayTypeLabelCache getInstance() {
        return INSTANCE;
    }

    @Override
    protected PayTypeLabelCacheData parseData(Object rawObject) {
        return ClassCastUtils.cast(rawObject, PayTypeLabelCacheData.class);
    }

    @Override
    protected PayTypeLabelCacheData fetchFromNetwork() {
        PayTypeLabelCacheData payTypeLabelCacheDataFromCache = getRaw();
        String cacheVer =
            (payTypeLabelCacheDataFromCache == null) ? null : payTypeLabelCacheDataFromCache.getLabelHVer();
        // The cached label version is sent to the server, and null means nothing is cached. The
        // cached object is returned when both versions match; otherwise the server's object is
        // returned.
        GetPayTypeLabelRsp getPayTypeLabelRsp = SkytoneRequestService.get().n(cacheVer);
        if (null == getPayTypeLabelRsp) {
            Logger2.error(TAG, "GetPayTypeLabelRsp is null");
            return null;
        }
        int rspCode = getPayTypeLabelRsp.getCode();
        if (rspCode != 0) {
            Logger2.error(TAG, "GetPayTypeLabelRsp fail:" + rspCode);
            return null;
        }

        PayTypeLabelCacheData payTypeLabelCacheDataFromSvr = getPayTypeLabelRsp.getPayTypeLabelCacheData();
        if (payTypeLabelCacheDataFromSvr == null) {
            Logger2.error(TAG, "GetPayTypeLabelRsp from server is null");
            return null;
        }
        String svrVer = payTypeLabelCacheDataFromSvr.getLabelHVer();
        if (StringUtils3.equalsNullSafe(cacheVer, svrVer)) {
            return payTypeLabelCacheDataFromCache;
        } else {
            return payTypeLabelCacheDataFromSvr;
        }
    }

    /**
     * Example: three labels whose end times are past, past and future give invalidCount 2 of 3, so
     * the label test passes; an update made 25 hours ago then still returns false.
     */
    public boolean isCacheValid() {
        PayTypeLabelCacheData payTypeLabelCacheData = getRaw();
        if (payTypeLabelCacheData == null) {
            Logger2.info(TAG, "cacheData is null");
            return false;
        }
        // The formatter uses the device's default locale and is created anew on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long currentTime = System.currentTimeMillis();
        long finalEndTime = 0;
        List<PayTypeLabel> pLabel = payTypeLabelCacheData.getLabelList();
        if (pLabel == null) {
            Logger2.info(TAG, "labelList is null");
            return false;
        }
        int invalidCount = 0;
        for (int i = 0; i < pLabel.size(); i++) {
            String endTime = pLabel.get(i).getValidEnd();
            try {
                // On a parse failure or a null end time, finalEndTime keeps the previous label's
                // value, or 0 for the first label, so that label is counted as invalid.
                finalEndTime = sdf.parse(endTime).getTime();
            } catch (ParseException | NullPointerException e) {
                Logger2.error(TAG, "data formate exception: " + e.getMessage());
            }
            if (currentTime > finalEndTime) {
                Logger2.debug(TAG, "label.get(" + i + ") is invalid");
                invalidCount++;
            }
        }

        // An empty label list also returns false here, because invalidCount 0 equals size 0.
        if (invalidCount == pLabel.size()) {
            Logger2.debug(TAG, "date exceeds all data's validtime ,lablelList is invalid");
            return false;
        }

        // Math.abs also rejects an update time more than 24 hours ahead of the current clock.
        if (Math.abs(currentTime - getUpdateTime()) > DAY_MILLIS) {
            Logger2.debug(TAG, "|currentTime - lastUpdateTime| > 24h");
            return false;
        }
        return true;
    }

    @Override
    protected PayTypeLabelCacheData createData() {
        return new PayTypeLabelCacheData();
    }

    private static final PayTypeLabelCache INSTANCE = new PayTypeLabelCache();
}
