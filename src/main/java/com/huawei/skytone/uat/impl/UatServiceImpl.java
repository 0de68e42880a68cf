/*
 * Local Hive service that exposes the uat. One UatCache is shared by the loader, the getter and
 * the invalid-uat task, all built over the same UatGetterImpl. get and handleInvalid block the
 * caller. Both check the UI thread first: with debug logging on they assert, otherwise they only
 * log a warning and continue.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.uat.service.UatService;

/**
 * Uat 服务:
 * 由于uat服务现在设计为进行密钥和网络IO的操作,因此不能在UI线程中调用
 *
 */
@HiveService(from = UatService.class, name = "UatService", type = HiveService.Type.LOCAL)
public class UatServiceImpl implements UatService {
    private static final String TAG = "UatServiceImpl";

    private final UatCache cache = new UatCache();
    private final UatGetter uatGetter;
    private final UatInvalidTask uatInvalid;

    public UatServiceImpl() {
        Logger2.info(TAG, "UatServiceImpl() create");

        UatGetterImpl uatGetterImpl = new UatGetterImpl(cache);
        uatGetter = new UatGetter(uatGetterImpl);
        uatInvalid = new UatInvalidTask(uatGetterImpl);
    }

    @Override
    public UatRsq get() {
        if (Logger2.isDebugEnabled()) {
            ThreadUtils.assertNotUiThread();
        } else {
            Logger2.warn(TAG, "get(), Must be called on a thread other than UI.");
        }
        // get(45000) bounds the wait, whereas handleInvalid waits on its task without a limit.
        UatRsq uat = uatGetter.fetchUat().get(45000);
        Logger2.debug(TAG, "getUat () uat:" + uat);
        return uat;
    }

    @Override
    public UatRsq handleInvalid(String uatOld) {
        if (Logger2.isDebugEnabled()) {
            ThreadUtils.assertNotUiThread();
        } else {
            Logger2.warn(TAG, "handleInvalid(), Must be called on a thread other than UI.");
        }
        // The old uat is the argument handed to the invalid-uat task.
        UatRsq uat = uatInvalid.start2(uatOld).get();
        Logger2.debug(TAG, "handleInvalid() uat:" + uat);
        return uat;
    }

    @Override
    public boolean isUatValid() {
        // Reads the stored flag directly without triggering a refresh; it is true if the flag was
        // never written.
        return cache.isUatValid();
    }
}
