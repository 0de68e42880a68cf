/*
 * Wraps the HwId SDK service, which it finds through Hive routing on each call. It offers
 * cloud-account lookup, sign-out and an installed check. getCloudAccount4 turns the service's
 * callback into a Promise, and the response is forwarded once it arrives. These methods are
 * package-private, so only code in this package can call them.
 */
package com.huawei.skytone.hms.hwid.api;

import androidx.annotation.WorkerThread;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.api.sdk.HwIdSdkApiService;
import com.huawei.skytone.hms.hwid.model.CloudAccountRsp;

/**
 * HwId api facade
 */
public class HwIdApiFacade {
    private final int apiVersion = 29;

    static {
        Logger.addTag("HwIdApiFacade", "HmsModule");
    }

    /**
     * Gets cloud account.
     *
     * @param needAuth need authorization
     * @return Object of Promise
     */
    @WorkerThread
    Promise<CloudAccountRsp> getCloudAccount4(boolean needAuth) {
        Logger.buildHeader("HwIdApiFacade", "getCloudAccount()... needAuth:" + needAuth);
        Promise<CloudAccountRsp> promise = new Promise<>();
        // The service answers through a callback, which completes the Promise with code 0 and the
        // response.
        Hive.INST.route(HwIdSdkApiService.class).getCloudAccount(needAuth,
                rsp -> forwardCloudAccountResult(needAuth, promise, rsp));
        // The timeout is set only after the request has been sent.
        promise.timeout(5000L);
        return promise;
    }

    private static void forwardCloudAccountResult(boolean needAuth, Promise promise, CloudAccountRsp rsp) {
        Logger.buildHeader("HwIdApiFacade", "getCloudAccount(). needAuth:" + needAuth);
        promise.complete(0, rsp);
    }

    void signOut() {
        Hive.INST.route(HwIdSdkApiService.class).signOut();
    }

    boolean isHwIdInstalled() {
        return Hive.INST.route(HwIdSdkApiService.class).isHwIdInstall();
    }
}
