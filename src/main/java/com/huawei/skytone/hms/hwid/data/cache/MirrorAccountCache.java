/*
 * Account cache that persists each incoming account without comparing it to the cached one or
 * posting any events; under a lock it attaches the last code and stores the account. A null
 * account is stored as is, with no code set.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 记录有感镜像版本账号信息
 */
class MirrorAccountCache extends AccountInfoCache {

    private static final String TAG = "MirrorCache";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    private final Object lock = new Object();

    @Override
    public void updateDirect2(HwAccount data, boolean isInit, int lastCode) {
        synchronized (lock) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "updateDirect() HwAccount:" + data);
            }
            if (data != null) {
                data.setLastCode(lastCode);

            }
            super.storeData(data);
        }
    }

}
