/*
 * Keeps the open-pop policy set as a singleton cache and starts image downloads for its entries.
 * fetchData goes to fetchPolicy, which sends the cached version to the server and returns null if
 * any step fails. When the server reports the same version, fetchPolicy keeps the cached object.
 * Otherwise it records every behavior URL through OpenPopSpManager with a false flag before
 * returning the new data. preloadImages later walks the false-flagged entries and, through each
 * image-loader callback, writes successful ones under the true flag.
 */
package com.huawei.android.vsim.cache;

import androidx.annotation.UiThread;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetOpenPopPolicyRsp;
import com.huawei.android.vsim.interfaces.message.OpenPopPolicy;
import com.huawei.android.vsim.interfaces.message.OpenPopPolicyBehavior;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.sharedpreference.OpenPopSpManager;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.imageloader.ImageLoader;

import java.util.List;

public class OpenPopPolicyCache extends Cache {

    private static final String TAG = "OpenPopPolicyCache";

    /**
     * Built when the class loads; the private constructor makes this the single instance.
     */
    private static final OpenPopPolicyCache instance = new OpenPopPolicyCache();

    public static OpenPopPolicyCache getInstance() {
        return instance;
    }

    /**
     * Create default storage data.
     *
     * @return Return storage data.
     */
    @Override
    public Storable createStorable() {
        return createData();
    }

    /**
     * Fetch data from server.
     *
     * @return Return open pop policy data.
     */
    @Override
    public Storable fetchData() {
        return fetchPolicy();
    }

    private OpenPopPolicyCache() {
        // The second argument is 86400000 ms, which is 24 hours.
        super("openpop_policy", 86400000L, false);
    }

    protected OpenPopPolicyCacheData createData() {
        return new OpenPopPolicyCacheData();
    }

    /**
     * 预加载运营弹窗图片.
     * 主网络下不缓存图片
     */
    @UiThread
    public void preloadImages() {
        // Returns before starting any download while MasterNetworkProcessor reports the master
        // network, so entries stay as they are until a later call.
        if (MasterNetworkProcessor.INST.isMasterNetWork()) {
            Logger.error(TAG, "Master network don't cache picture");
            return;
        }

        // Iterates the entries getAllCache(false) returns, the same false flag cacheBehaviors uses
        // when recording URLs; each entry gets its own callback that captures it, so results are
        // applied per entry whenever the loader reports them.
        for (final String activityId : OpenPopSpManager.getInstance().getAllCache(false)) {
            ImageLoader.preloadUrl(activityId, new ImageLoader.OnPreloadUrl() {
                @Override
                public void onLoaded(final boolean isSuccess) {
                    // On success the entry is written with the true flag and then removeNoCache is
                    // called for it.
                    if (isSuccess) {
                        OpenPopSpManager.getInstance().addCache(activityId, true);
                        OpenPopSpManager.getInstance().removeNoCache(activityId);
                    }
                }

                @Override
                public void onFailed(final boolean failOver) {
                    // Only when failOver is true is the entry written again with the false flag;
                    // any other failure leaves OpenPopSpManager untouched.
                    if (failOver) {
                        OpenPopSpManager.getInstance().addCache(activityId, false);
                    }
                }
            });
        }
    }

    /**
     * 从服务器上下载数据.
     *
     * @return 若服务返回失败，则返回null，否则缓存，并返回新的数据（或无变化）
     */
    protected OpenPopPolicyCacheData fetchPolicy() {
        // getStale supplies the current copy's version to send; with no cached data the request
        // carries a null version.
        OpenPopPolicyCacheData oldData = (OpenPopPolicyCacheData) getStale();
        String oldVer = oldData != null ? oldData.getVer() : null;
        final GetOpenPopPolicyRsp openPopPolicyRsp =
            ServerInterface.getInstance().getOpenPopPolicy(oldVer);
        // A null response, a non-zero code or a null payload each return null rather than the old
        // data.
        if (openPopPolicyRsp == null) {
            Logger.error(TAG, "openPopPolicyRsp is null");
            return null;
        }
        final int returnCode = openPopPolicyRsp.getCode();
        if (returnCode != 0) {
            Logger.error(TAG, "GetOpenPopPolicyRsp fail:" + returnCode);
            return null;
        }
        final OpenPopPolicyCacheData openPopPolicyCache = openPopPolicyRsp.getPopPolicyData();
        if (openPopPolicyCache == null) {
            Logger.error(TAG, "OpenPopPolicyCacheData from server is null");
            return null;
        }

        String newVer = openPopPolicyCache.getVer();
        Logger.debug(TAG, "serverVer: " + newVer + ";cacheVer = " + oldVer);
        // Matching versions return the old object, so cacheBehaviors is skipped and no URLs are
        // recorded again; for example, if the cache and the server both report the same version
        // string, oldData comes back unchanged.
        if (StringUtils.isEqual(oldVer, newVer)) {
            return oldData;
        }

        // 冗余存储开屏运营弹窗的内容Url
        cacheBehaviors(openPopPolicyCache);
        return openPopPolicyCache;
    }

    /**
     * Records the URLs of the en-US and zh-CN behaviors of each non-null policy with the false
     * flag; null policies and null behaviors are skipped, and nothing is recorded when
     * ArrayUtils.isEmpty reports the list empty.
     */
    private void cacheBehaviors(OpenPopPolicyCacheData structure) {
        final List<OpenPopPolicy> policies = structure.getPolicies();
        if (!ArrayUtils.isEmpty(policies)) {
            for (int i = 0; i < policies.size(); i++) {
                OpenPopPolicy popPolicy = policies.get(i);
                if (popPolicy == null) {
                    continue;
                }

                final OpenPopPolicyBehavior enUsBehavior = popPolicy.getEnUsBehavior();
                final OpenPopPolicyBehavior zhCnBehavior = popPolicy.getZhCnBehavior();

                if (enUsBehavior != null) {
                    String imageUrl = enUsBehavior.getUrl();
                    OpenPopSpManager.getInstance().addCache(imageUrl, false);
                }

                if (zhCnBehavior != null) {
                    String imageUrl = zhCnBehavior.getUrl();
                    OpenPopSpManager.getInstance().addCache(imageUrl, false);
                }
            }
        }
    }

}
