/*
 * Keeps the server's open-pop policy data in a persistent AbstractCache that lasts one day, and
 * tracks whether each policy image has been downloaded through URL flags in OpenPopSpManager.
 * fetchFromNetwork sends the cached version to the server. When the server returns a different
 * version, every English and Chinese behavior URL in the new data is flagged false, and the new
 * data is returned. cachePictures later preloads each URL flagged false and sets its flag to true
 * on success. A Cleaner registered through HubService invalidates the singleton.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.OpenPopSpManager;
import com.huawei.hiskytone.facade.message.OrderInfoRsp;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicy;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicyBehavior;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicyCacheData;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.imageloader.ImageLoader;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 开屏弹窗策略的本地缓存
 */
public class OpenPopPolicyCache extends AbstractCache<OpenPopPolicyCacheData> {
    private static final String TAG = "OpenPopPolicyCache";

    /**
     * The key is "openpop_policy" and the lifetime is 86400000 ms, which is 24 hours. The
     * constructor is private, so INSTANCE is the only object.
     */
    private OpenPopPolicyCache() {
        super("openpop_policy", 86400000L, false);
    }

    public static OpenPopPolicyCache getInstance() {
        return INSTANCE;
    }

    /**
     * Flags both language URLs of every non-null policy as not downloaded, so the next
     * cachePictures call preloads them. A null or empty policy list returns at once, and a null
     * behavior is skipped.
     */
    private void clearPictureFlags(OpenPopPolicyCacheData gpsPolicyCacheData) {
        List<OpenPopPolicy> policyList = gpsPolicyCacheData.getPolicies();
        if (CollectionUtils.isCollectionEmpty(policyList)) {
            return;
        }
        for (int i = 0; i < policyList.size(); i++) {
            OpenPopPolicy policy = policyList.get(i);
            if (policy == null) {
                continue;
            }
            OpenPopPolicyBehavior enUSBehavior = policy.getEnUsBehavior();
            OpenPopPolicyBehavior zhCNBehavior = policy.getZhCnBehavior();
            if (enUSBehavior != null) {
                String enusURL = enUSBehavior.getUrl();
                OpenPopSpManager.getInstance().addCache(enusURL, false);
            }
            if (zhCNBehavior != null) {
                String zhcnURL = zhCNBehavior.getUrl();
                OpenPopSpManager.getInstance().addCache(zhcnURL, false);
            }
        }
    }

    /**
     * 缓存图片到本地
     */
    @UiThread
    public void cachePictures() {
        // 主网卡不缓存
        if (VSimManager2.getVSimInitService().getApiLevel()) {
            Logger2.error(TAG, "Master network don't cache picture");
            return;
        }
        // Each preload runs through an ImageLoader callback, so the flags change after this loop
        // returns, not during it.
        for (final String url : OpenPopSpManager.getInstance().getAllCache(false)) {
            ImageLoader.preloadUrl(url, new ImageLoader.OnPreloadUrl() {
                @Override
                public void onLoaded(boolean success) {
                    // A successful load sets the flag to true and drops the URL from the no-cache
                    // list, so later calls of cachePictures skip it.
                    if (success) {
                        OpenPopSpManager.getInstance().addCache(url, true);
                        OpenPopSpManager.getInstance().removeNoCache(url);
                    }
                }

                @Override
                public void onFailed(boolean isFailed) {
                    // A failed load keeps the flag false, so the URL is tried again on the next
                    // cachePictures call.
                    if (isFailed) {
                        OpenPopSpManager.getInstance().addCache(url, false);
                    }
                }
            });
        }
    }

    @Override
    protected OpenPopPolicyCacheData parseData(Object rawObject) {
        return ClassCastUtils.cast(rawObject, OpenPopPolicyCacheData.class);
    }

    @Override
    protected OpenPopPolicyCacheData fetchFromNetwork() {
        // The cached version is null when nothing is stored yet. A null response, a nonzero code
        // or a null payload each return null.
        OpenPopPolicyCacheData openPopPolicyCacheDataFromCache = getRaw();
        String cacheVer = openPopPolicyCacheDataFromCache == null ? null : openPopPolicyCacheDataFromCache.getVersion();
        OrderInfoRsp openPopPolicyRsp = SkytoneRequestService.get().H(cacheVer);
        if (null == openPopPolicyRsp) {
            Logger2.error(TAG, "openPopPolicyRsp is null");
            return null;
        }
        int rspCode = openPopPolicyRsp.getCode();
        if (rspCode != 0) {
            Logger2.error(TAG, "GetOpenPopPolicyRsp fail:" + rspCode);
            return null;
        }
        OpenPopPolicyCacheData openPopPolicyCacheDataFromSvr = openPopPolicyRsp.getOrderInfo();
        if (openPopPolicyCacheDataFromSvr == null) {
            Logger2.error(TAG, "OpenPopPolicyCacheData from server is null");
            return null;
        }
        // Example: cached version "3" and server version "3" keep the cached object, while server
        // version "4" clears the picture flags and returns the server's object.
        String svrVer = openPopPolicyCacheDataFromSvr.getVersion();
        Logger2.debug(TAG, "serverVer: " + svrVer + ";cacheVer = " + cacheVer);
        // When StringUtils3.equalsNullSafe reports the versions as matching, the cached object is kept and its picture
        // flags stay as they are.
        if (StringUtils3.equalsNullSafe(cacheVer, svrVer)) {
            return openPopPolicyCacheDataFromCache;
        } else {
            // Flags are reset before the new data is returned, so images from the previous policy
            // set are not treated as current.
            clearPictureFlags(openPopPolicyCacheDataFromSvr);
            return openPopPolicyCacheDataFromSvr;
        }
    }

    @Override
    protected OpenPopPolicyCacheData createData() {
        return new OpenPopPolicyCacheData();
    }

    /**
     * Registered in the Cleaner group; clean invalidates the shared cache instance.
     */
    @HubService(group = Cleaner.class)
    public static class OpenPopPolicyCacheCleaner implements Cleaner {
        @NonNull
        @Override
        public String getName() {
            return "OpenPopPolicyCacheCleaner";
        }

        @Override
        public boolean clean() {
            // Always reports success, whatever invalidate did.
            OpenPopPolicyCache.getInstance().invalidate();
            return true;
        }
    }

    /**
     * Built once when the class initializes; getInstance returns this object.
     */
    private static final OpenPopPolicyCache INSTANCE = new OpenPopPolicyCache();
}
