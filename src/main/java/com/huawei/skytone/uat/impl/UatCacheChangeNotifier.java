/*
 * Detects a change in the cached uat validity flag across one refresh and posts a matching account
 * event. create reads isUatValid once and keeps it as the old value. sendChangeEvent reads it
 * again and compares. The notifier must therefore be created before the cache changes and
 * sendChangeEvent called afterwards.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Uat值变化通知:
 * Uat出现1->0：通知帐号未登录
 * Uat出现0->1: 通知帐号已登录
 *  因为：Uat保存到偏好设置之后，UatValid一定为true，因此，这里，保存之前，记录oldValid的值，保存之后，判断变化，如果变化则通知。
 *
 */
public class UatCacheChangeNotifier {
    private static final String TAG = "UatCacheChange";

    private final UatCache cache;
    private final boolean oldUatValid;

    private UatCacheChangeNotifier(UatCache cache) {
        this.cache = cache;
        this.oldUatValid = cache.isUatValid();
    }

    public static UatCacheChangeNotifier create(UatCache cache) {
        return new UatCacheChangeNotifier(cache);
    }

    void sendChangeEvent() {
        final boolean newUatValid = cache.isUatValid();
        Logger2.debug(TAG, "trySendChange() oldUatValid:" + oldUatValid + ",newUatValid:" + newUatValid);
        // true→false posts ST_INVALID, false→true posts USER_CHANGE, both carrying the cached
        // HwAccount; an unchanged flag posts nothing.
        if (oldUatValid && !newUatValid) {
            EventBus.getDefault().post(HwAccountEvent.ST_INVALID
                .setHwAccount(Hive.INST.route(HmsService.class).getHwAccountFromCache()));
            Logger2.debug(TAG, "trySendChange() old(ok)->new(fail), send uatInvalid");
        }
        if (!oldUatValid && newUatValid) {
            EventBus.getDefault().post(HwAccountEvent.USER_CHANGE
                .setHwAccount(Hive.INST.route(HmsService.class).getHwAccountFromCache()));
            Logger2.debug(TAG, "trySendChange() old(fail)->new(OK), send userChange");
        }
    }
}
