/*
 * Single shared entry point for fetching account info through WeLinkCache. getFromWeLink asks the
 * cache for a value through getWithoutCache. handleAuthResult then reports the code under the
 * source set earlier through setSource, and it clears the cache when the code is nonzero.
 * getCacheWithoutCheck and invalidate4 read and clear that same cache directly. Because source
 * lives on the singleton, setSource must be called before the fetch it should label, and every
 * handled non-null result resets it.
 */
package com.huawei.hiskytone.wlapi;

import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hiskytone.components.behaviour.report.OrderManageReport;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.log.Logger;

public class WeLinkFacade {
    private static final String TAG = "WeLinkFacade";
    private static final Lazy<WeLinkFacade> singleton = new Lazy<WeLinkFacade>() {
        @Override
        public WeLinkFacade create() {
            return new WeLinkFacade();
        }
    };

    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    private WeLinkFacade() {
    }

    public static WeLinkFacade getInstance() {
        return singleton.get();
    }

    /**
     * 调用微链
     *
     * @return 结果
     */
    public Promise<W3AccountInfo> getFromWeLink() {
        Logger.debug(TAG, (Object) "getFromWeLink: ");
        return WeLinkCache.getInstance().getWithoutCache().thenApply(
            new Function<Promise.Result<W3AccountInfo>, Promise.Result<W3AccountInfo>>() {
            @Override
            public Promise.Result<W3AccountInfo> apply(Promise.Result<W3AccountInfo> result) {
                return transformResult(result);
            }

            public Promise.Result<W3AccountInfo> transformResult(Promise.Result<W3AccountInfo> result) {
                // The new result is built with 0 whatever the incoming result held, so callers
                // read the auth outcome from W3AccountInfo.getCode rather than from the promise
                // result.
                return new Promise.Result<>(0, handleAuthResult(result.getResult()));
            }
        });
    }

    /**
     * 获取微链缓存
     *
     * @return 结果
     */
    public W3AccountInfo getCacheWithoutCheck() {
        Logger.debug(TAG, (Object) "getCacheWithoutCheck: ");
        // Returns whatever the cache holds with no auth-code check, and null when it holds
        // nothing.
        W3AccountInfo w3AccountInfo = (W3AccountInfo) WeLinkCache.getInstance().getCache();
        if (w3AccountInfo == null) {
            Logger.debug(TAG, (Object) "getCacheWithoutCheck: w3AccountInfo is null");
            return null;
        }
        return w3AccountInfo;
    }

    /**
     * 清除w3 账号信息的缓存
     */
    public void invalidate4() {
        Logger.debug(TAG, (Object) "invalidate: ");
        WeLinkCache.getInstance().invalidate();
    }

    private W3AccountInfo handleAuthResult(W3AccountInfo w3AccountInfo) {
        // A null value skips reporting and leaves both source and the cache untouched.
        if (w3AccountInfo == null) {
            Logger.debug(TAG, (Object) "getSynchronize: w3AccountInfo is null");
            return null;
        }
        int code = w3AccountInfo.getCode();
        OrderManageReport.reportAuthResult(code, source, w3AccountInfo);
        // Cleared so that a later fetch without its own setSource call is reported with an empty
        // source instead of this one.
        source = "";
        Logger.debug(TAG, (Object) ("getSynchronize: w3AccountInfo code: " + code));
        // Both nonzero branches invalidate the cache, and 18302 differs only in its log line. Code
        // 0 leaves the cache untouched.
        if (code != 0) {
            if (code == 18302) {
                Logger.debug(TAG, (Object) "getSynchronize: auth success, but not acme employee");
                //授权成功返回，但不是员工，不缓存数据
                WeLinkCache.getInstance().invalidate();
            } else {
                Logger.debug(TAG, (Object) "getSynchronize: auth fail");
                WeLinkCache.getInstance().invalidate();
            }
        } else {
            Logger.debug(TAG, (Object) "getSynchronize: auth success");
        }
        return w3AccountInfo;
    }
}
