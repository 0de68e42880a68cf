/*
 * Caches the service parameters from the server as a single instance with key service_params and a
 * 24-hour validity. queryServiceParams sends the notify version of the stale params, and
 * updateServiceParams stores the result and raises event 142 on success. isValid accepts only
 * params whose version is 8. getValidParams returns the stale params when their flags are in
 * range, and a fresh default object otherwise.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetServiceParamsRsp;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;

public final class ServiceParamsCache extends Cache {
    private static final ServiceParamsCache instance = new ServiceParamsCache();

    private ServiceParamsCache() {
        super("service_params", 24 * 60 * 60 * 1000L, false);
    }

    /**
     * get instance
     *
     * @return service params cache
     */
    public static ServiceParamsCache getInstance() {
        return instance;
    }

    /**
     * try update service params
     */
    public void tryUpdateServiceParams() {
        Logger.debug("ServiceParamsCache", "tryUpdate");
        // Updates are skipped entirely while the state is not activated.
        if (!VSim.getState().isActivated()) {
            Logger.debug("ServiceParamsCache", "not to updateServiceParams, inactivate");
            return;
        }
        update();
    }

    /**
     * get valid service params
     *
     * @return params type is ServiceParams
     */
    public ServiceParams getValidParams() {
        ServiceParams params = (ServiceParams) getStale();

        // The result is never null: stale params with bookStatus or wifiDownload outside 0 and 1,
        // or no stale params at all, are replaced by a new ServiceParams.
        if (!isValidParams(params)) {
            Logger.info("ServiceParamsCache", "service params in local is not valid");
            params = new ServiceParams();
        } else {
            Logger.info("ServiceParamsCache", "service params in local is valid");
        }

        return params;
    }

    private boolean isValidParams(ServiceParams params) {
        if (params == null) {
            return false;
        }
        return (params.getBookStatus() == 1 || params.getBookStatus() == 0) &&
            (params.getWifiDownload() == 1 || params.getWifiDownload() == 0);
    }

    @Override
    public Storable createStorable() {
        return newDefaultParams();
    }

    @Override
    public boolean updateCache(Storable storable) {
        return updateServiceParams((ServiceParams) storable);
    }

    @Override
    public Storable fetchData() {
        return queryServiceParams();
    }

    protected boolean updateServiceParams(ServiceParams newParams) {
        boolean result = super.updateCache(newParams);
        Logger.debug("ServiceParamsCache", "updateCache() result:" + result);
        if (result) {
            // The event is sent only after a successful store, with null as its payload.
            Dispatcher.getInstance().notifyEvent(142, null);
        }
        return result;
    }

    /**
     * 业务参数是否有效
     *
     * @return 是否有效
     */
    @Override
    public boolean isValid() {
        ServiceParams params = (ServiceParams) getStale();
        // A params version other than 8 makes the cache invalid regardless of age.
        if (params == null || params.getParamsVer() != 8) {
            Logger.debug("ServiceParamsCache", "isValid PARAMS_VERSION ");
            return false;
        }
        return super.isValid();
    }

    protected ServiceParams newDefaultParams() {
        return new ServiceParams();
    }

    protected ServiceParams queryServiceParams() {
        ServiceParams params = (ServiceParams) getStale();
        ServiceParams.NotifyInfo notifyInfo = null;
        if (params != null) {
            notifyInfo = params.getNotifyInfo();
        } else {
            // With no stale params, HVerCache.clearHver is called for getserviceparams before the
            // request, which then carries version 0.
            HVerCache.clearHver("getserviceparams");
        }
        long ver = notifyInfo != null ? notifyInfo.getVer() : 0L;
        Logger.info("ServiceParamsCache", "ServiceParams getData " + ver);
        GetServiceParamsRsp rsp = ServerInterface.getInstance().getServiceParams(ver);
        if (rsp == null) {
            Logger.error("ServiceParamsCache", "getData failed, res err");
            return null;
        }

        int code = rsp.getCode();
        // Only codes 0 and 14402 continue; any other code, or a null response, yields null.
        if (code != 0 && code != 14402) {
            Logger.error("ServiceParamsCache", "getData failed, res code:" + code);
            return null;
        }
        Logger.debug("ServiceParamsCache", "rsp.getCode: " + code);
        // 如果hVer未变化，使用缓存数据
        if (code == 14402) {
            Logger.debug("ServiceParamsCache", "hver not changed, return cached data");
            return params;
        }

        if (rsp.getServiceParams() == null) {
            Logger.error("ServiceParamsCache", "getData failed, ConfigParams err");
            return null;
        }

        ServiceParams.NotifyInfo rspNotifyInfo = rsp.getServiceParams().getNotifyInfo();
        // A response notify version that differs from the one sent is kept. Otherwise, or when the
        // response has none, the stale notifyInfo is copied onto the response. Example: sending 5
        // and receiving 5 gives the stale notifyInfo, while receiving 6 keeps the server's.
        if ((rspNotifyInfo != null) && (ver != rspNotifyInfo.getVer())) {
            return rsp.getServiceParams();
        }

        rsp.getServiceParams().setNotifyInfo(notifyInfo);
        return rsp.getServiceParams();
    }
}
