/*
 * Task that handles an invalid-token report for a uid. It snapshots UAT validity, clears the UAT
 * and account caches, then either resolves at once or forces a fresh UAT fetch, as
 * UatInvalidController decides. Once the promise settles, it posts any validity-change event.
 * start and execute cast the untyped Task argument to String and hand it to startInvalid and
 * runInvalid.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.Task;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.uat.Uat;

public class UatInvalid extends Task {

    private final UatGetterImpl impl;

    UatInvalid(UatGetterImpl impl) {
        this.impl = impl;
    }

    @Override
    public Promise start(Object t) {
        return startInvalid((String) t);
    }

    @Override
    public Promise execute(Object t) {
        return runInvalid((String) t);
    }

    public Promise<Uat> startInvalid(String invalidUid) {
        Logger.buildHeader("UatInvalid", "start() ");
        return super.start(invalidUid);
    }

    protected Promise<Uat> runInvalid(String invalidUid) {
        Logger.buildHeader("UatInvalid", "run() ");
        // The snapshot must come before invalidate(); otherwise the before-state would already be
        // invalid and no transition event could fire.
        final UatCacheChange change = UatCacheChange.create(impl.getCache());
        impl.getCache().invalidate();
        HwAccountCache.getInstance().clearCache();

        UatInvalidController invalidController = new UatInvalidController();
        final Promise promise;
        // If retry is refused, the result is a locally built Uat with a fixed code and the invalid
        // uid, and no fetch is made.
        if (!invalidController.shouldRetry(invalidUid)) {
            promise = Promise.resolved(new Uat().setCode(90042).setUid(invalidUid));
        } else {
            impl.getCache().clearUat();
            promise = impl.startUatGet(UatGetterImpl.GetterReq.FORCE);
        }
        promise.addCallback(result -> logResult(change, result));
        return promise;
    }

    private static void logResult(UatCacheChange change, Promise.Result result) {
        Uat uat = PromiseUtils.getResult(result, null);
        Logger.info("UatInvalid", "handleInvalid() uat:" + uat);
        change.trySendChange();
    }
}
