/*
 * Keeps one process-wide cache of the server's service parameters on top of AbstractCache. Reads
 * go through getRaw, and isValid adds a params-version check in front of the base check. A refresh
 * runs fetchFromNetwork, which sends the locally held notify-info version to SkytoneFacade and
 * decides whether to keep the server record, the cached one or nothing. When updateCache stores
 * data successfully it raises local event 142 through EventDispatcher. Most public getters are
 * thin aliases over getRaw, getValid, fetchSync, fetchAsync or invalidate, so they all act on the
 * same stored value.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.facade.message.ServiceParamsResponse;
import com.huawei.hiskytone.http.hver.HVerCache;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.VSimAppAbility;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;

/**
 * 业务参数缓存类，缓存服务端下发的业务参数
 */
public final class ServiceParamsCache extends AbstractCache<ServiceParams> {

    private static final String TAG = "ServiceParamsCache";

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static final ServiceParamsCache INSTANCE = new ServiceParamsCache();

    /**
     * 构造函数
     */
    private ServiceParamsCache() {
        super("service_params", 86400000L, false);
    }

    /**
     * 获取单例
     * @return ServiceParamsCache
     */
    public static ServiceParamsCache getInstance() {
        return INSTANCE;
    }

    /**
     * The same as getInstance: the stored params are loaded with the instance.
     * @return ServiceParamsCache
     */
    public static ServiceParamsCache restoreFromPreference() {
        return getInstance();
    }

    /**
     * True only for a non-null record whose bookStatus and wifiDownload are each 0 or 1; for
     * example bookStatus 2 fails, and getLocalParams then falls back to defaults.
     */
    private boolean isResultValid(ServiceParams result) {
        if (null == result) {
            return false;
        }
        return (result.getBookStatus() == 1 || result.getBookStatus() == 0)
                && (result.getWifiDownload() == 1 || result.getWifiDownload() == 0);
    }

    /**
     * 是否存在有效业务参数缓存
     * @return true - 是，false - 否
     */
    @Override
    public boolean isValid() {
        // 参数版本不匹配时置为无效，并清除getserviceparams接口的hver
        ServiceParams params = getRaw();
        // A missing record or any paramsVer other than 9 makes the cache invalid before the base
        // check runs. Each such call also clears the hver kept for getserviceparams in HVerCache.
        if (null == params || params.getParamsVer() != 9) {
            Logger2.debug(TAG, "isValid PARAMS_VERSION ");
            HVerCache.clearHver("getserviceparams");
            return false;
        }
        return super.isValid();
    }

    @Override
    protected ServiceParams parseData(Object object) {
        // Any object that is not a ServiceParams yields null instead of a ClassCastException.
        if (object == null || !(object instanceof ServiceParams)) {
            return null;
        }
        return (ServiceParams)object;
    }

    /**
     * 获取本地的业务参数缓存，不做查服务
     * @return 有效的业务参数，如果没有有效的业务参数返回默认的业务参数对象
     */
    public ServiceParams getLocalParams() {
        // Never returns null and never calls the server. A record that fails isResultValid is
        // replaced by a fresh default ServiceParams for this call only; the default is not stored.
        ServiceParams params = getRaw();
        if (!isResultValid(params)) {
            Logger2.info(TAG, "service params in local is not valid");
            params = new ServiceParams();
        } else {
            Logger2.info(TAG, "service params in local is valid");
        }
        return params;
    }

    @Override
    protected ServiceParams fetchFromNetwork() {
        ServiceParams params = this.getRaw();
        ServiceParams.NotifyInfo localNotifyInfo = null;
        if (params != null) {
            localNotifyInfo = params.getNotifyInfo();
        } else {
            // With nothing cached, the stored getserviceparams hver is cleared as well, and the
            // request below goes out with version 0.
            HVerCache.clearHver("getserviceparams");
        }
        // Stays 0 when there is no cached record or it has no notify info.
        long localVersion = 0;
        if (null != localNotifyInfo) {
            localVersion = localNotifyInfo.getVersion();
        }
        Logger2.info(TAG, "ServiceParams getData " + localVersion);

        // 调用服务端接口，获取最新数据
        ServiceParamsResponse rsp = SkytoneFacade.get().getServiceParams(localVersion);
        if (rsp == null) {
            Logger2.error(TAG, "getData failed, res err");
            return null;
        }
        int rspCode = rsp.getCode();
        // Only codes 0 and 14402 go on; any other code, for example 1, makes the refresh return
        // null.
        if (rspCode != 0 && rspCode != 14402) {
            Logger2.error(TAG, "getData failed, res code:" + rspCode);
            return null;
        }
        Logger2.debug(TAG, "rsp.getCode: " + rspCode);
        // On 14402 the current cached record is returned as it is. It is null when nothing was
        // cached.
        if (rspCode == 14402) {
            Logger2.debug(TAG, "hver not changed, return cached data");
            return params;
        }
        if (rsp.getServiceParams() == null) {
            Logger2.error(TAG, "getData failed, ConfigParams err");
            return null;
        }

        ServiceParams.NotifyInfo serverNotifyInfo = rsp.getServiceParams().getNotifyInfo();
        // If the server sends no notify info, or sends the version already held, the local notify
        // info is copied onto the server record so it is kept. For example, local 5 and server 5
        // keeps the local object, while server 6 keeps the server's.
        if (serverNotifyInfo == null || localVersion == serverNotifyInfo.getVersion()) {
            rsp.getServiceParams().setNotifyInfo(localNotifyInfo);
        }

        return rsp.getServiceParams();
    }

    @Override
    protected ServiceParams createData() {
        return new ServiceParams();
    }

    /**
     * 尝试更新云参
     */
    public void tryUpdate() {
        Logger2.debug(TAG, "tryUpdate");
        VSimAppAbility.get();
        // Nothing is fetched unless the VSim service reports itself activated. Otherwise the
        // decision is left to refreshIfInvalid, which sees the params-version rule in isValid.
        if (!VSimManager2.getVSimInitService().isVSimActivate()) {
            Logger2.debug(TAG, "not to updateServiceParams, inactivate");
            return;
        }
        refreshIfInvalid();
    }

    /**
     * 获取缓存中的业务参数，不检查有效性，不查服务
     * @return 缓存中的业务参数，没有时为null
     */
    public ServiceParams getServiceParams() {
        // No validity or version check, so this can return null or a record with an old paramsVer.
        return getRaw();
    }

    /**
     * The same as getServiceParams; callers read the NPS url header from it.
     */
    public ServiceParams getNpsUrlHeader() {
        return getServiceParams();
    }

    /**
     * The same as getServiceParams.
     */
    public ServiceParams getCachedParams() {
        return getServiceParams();
    }

    /**
     * 同步从服务器获取业务参数，不使用缓存
     * @return 获取到的业务参数，失败时为null
     */
    public ServiceParams getFromServer() {
        return fetchSync();
    }

    /**
     * 异步从服务器更新业务参数，不使用缓存
     * @return 异步任务
     */
    public AsyncTasks<ServiceParams> getWithoutCache() {
        return fetchAsync();
    }

    /**
     * 使缓存立即失效
     */
    public void clear() {
        invalidate();
    }

    /**
     * The same as getServiceParams.
     */
    public ServiceParams getStale() {
        return getServiceParams();
    }

    /**
     * The same as getLocalParams.
     */
    public ServiceParams getValidParams() {
        return getLocalParams();
    }

    /**
     * 获取仍有效的缓存业务参数
     * @return 有效的业务参数，缓存失效时为null
     */
    public ServiceParams getCachedOrNull() {
        // Unlike getServiceParams, this goes through the base validity check, so an invalid cache
        // gives null.
        return getValid();
    }

    /**
     * The same as tryUpdate.
     */
    public void tryUpdateServiceParams() {
        tryUpdate();
    }

    @Override
    protected boolean updateCache(ServiceParams data) {
        // The event is sent only after the base store reports success, so a failed store notifies
        // no one.
        boolean result = super.updateCache(data);
        Logger2.debug(TAG, "updateCache() result:" + result);
        if (result) {
            // 更新后，通过EventDispatcher发送本地事件
            EventDispatcher.getInstance().notifyEvent(142, null);
        }
        return result;
    }
}
