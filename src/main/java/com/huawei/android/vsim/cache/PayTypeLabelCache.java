/*
 * Caches payment-type labels as a singleton and decides whether the cached copy is still usable.
 * fetchPayTypeLabel sends the cached version to the server and returns null on a null response, a
 * non-zero code or a null payload. It returns the cached object when the versions match and the
 * server's object when they differ. isCacheValid applies two checks of its own: at least one
 * label's validEnd must lie in the future, and the last update time from the superclass must be
 * within 24 hours of now.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetPayTypeLabelRsp;
import com.huawei.android.vsim.interfaces.message.PayTypeLabel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;
import com.huawei.skytone.framework.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PayTypeLabelCache extends Cache {

    private static final String TAG = "PayTypeLabelCache";

    /**
     * 缓存过期时间为24h.
     */
    private static final long CACHE_PERIOD_TIME = 86400000L;

    private static final PayTypeLabelCache instance = new PayTypeLabelCache();

    private PayTypeLabelCache() {
        // Passes -1 where the other caches here pass 86400000; the 24-hour window is instead
        // checked in isCacheValid.
        super("paytype_label", -1L, false);
    }

    public static PayTypeLabelCache getInstance() {
        return instance;
    }

    @Override
    public Storable createStorable() {
        return createData();
    }

    @Override
    public Storable fetchData() {
        return fetchPayTypeLabel();
    }

    protected PayTypeLabelCacheData createData() {
        return new PayTypeLabelCacheData();
    }

    /**
     * 从服务获取支付方式标签缓存版本.
     *
     * @return 支付方式标签缓存
     */
    protected PayTypeLabelCacheData fetchPayTypeLabel() {
        PayTypeLabelCacheData cacheData = (PayTypeLabelCacheData) getStale();
        String cachedLabelHVer = (cacheData != null) ? cacheData.getLabelHVer() : null;

        GetPayTypeLabelRsp payTypeLabelRsp = ServerInterface.getInstance()
            .getPayTypeLabel(cachedLabelHVer);
        if (payTypeLabelRsp == null) {
            Logger.error(TAG, "GetPayTypeLabelRsp is null");
            return null;
        }

        int resultCode = payTypeLabelRsp.getCode();
        if (resultCode != 0) {
            Logger.error(TAG, "GetPayTypeLabelRsp fail:" + resultCode);
            return null;
        }

        PayTypeLabelCacheData newPayTypeCacheData = payTypeLabelRsp.getPayTypeLabelData();

        if (newPayTypeCacheData == null) {
            Logger.error(TAG, "GetPayTypeLabelRsp from server is null");
            return null;
        }

        String serverHVer = newPayTypeCacheData.getLabelHVer();
        // When the versions differ, the server object replaces the local reference; when they are
        // equal, the stale object itself is returned.
        if (!StringUtils.isEqual(cachedLabelHVer, serverHVer)) {
            cacheData = newPayTypeCacheData;
        }
        return cacheData;
    }

    /**
     * 判断当前缓存的支付方式标签信息是否有效:.
     * \n1: 判断标签是否过期
     * \n2: 通过缓存更新时间判断是否需要刷新
     *
     * @return boolean 缓存是否有效 true:有效 false:失效
     */
    public boolean isCacheValid() {
        PayTypeLabelCacheData cacheData = (PayTypeLabelCacheData) getStale();
        if (cacheData == null) {
            Logger.info(TAG, "cacheData is null");
            return false;
        }
        // SimpleDateFormat is not thread-safe, so a new one is built per call; dates are parsed
        // with the pattern yyyy-MM-dd HH:mm:ss in the default locale.
        SimpleDateFormat cacheDateFmt = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long currenTime = System.currentTimeMillis();
        long validTime = 0;
        List<PayTypeLabel> labelList = cacheData.getLabelList();
        if (labelList == null) {
            Logger.info(TAG, "labelList is null");
            return false;
        }
        int size = labelList.size();
        int timeOutCount = 0;

        for (int i = 0; i < size; i++) {
            String validEnd = labelList.get(i).getValidEnd();
            try {
                // A null validEnd raises NullPointerException inside parse and is caught together
                // with ParseException, so one bad label is logged instead of failing the whole
                // check.
                validTime = cacheDateFmt.parse(validEnd).getTime();
            } catch (ParseException | NullPointerException e) {
                Logger.error(TAG, "data formate exception: " + e.getMessage());
            }
            if (currenTime > validTime) {
                timeOutCount = timeOutCount + 1;
                Logger.debug(TAG, "label.get(" + i + ") is invalid");
            }
        }

        // 若所有数据均在当前时间前，则认为本地数据均失效
        if (timeOutCount == size) {
            Logger.debug(TAG, "date exceeds all data's validtime ,lablelList is invalid");
            return false;
        }

        long updateTime = getLastUpdateTime();
        // 判断当前时间与更新时间是否超出一天
        if (Math.abs(currenTime - updateTime) > CACHE_PERIOD_TIME) {
            Logger.debug(TAG, "|currentTime - lastUpdateTime| > 24h");
            return false;
        }

        return true;
    }
}
