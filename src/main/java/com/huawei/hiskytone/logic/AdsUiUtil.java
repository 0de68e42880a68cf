/*
 * Hooks an advertisement update into the event dispatcher. When attached, UpdateAdDataFlow
 * registers itself for event 50, and on that event it calls updateAdData, which currently does
 * nothing. Any other event is only logged.
 */
package com.huawei.hiskytone.logic;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * UI 广告加载工具类
 */
public abstract class AdsUiUtil {

    /**
     * UI 更新广告数据, 当前为空实现
     */
    public static void updateAdData() {
    }

    /**
     * UI 处理流
     */
    public static class UpdateAdDataFlow extends Flow implements Dispatcher.Handler {

        @Override
        public void onEvent2(int event, Bundle arg) {
            Logger.info("Advertisement", "AdvertisementUiUtils",
                    "handle event " + event + ". UpdateAdData Flow begin.");
            switch (event) {
                case 50: {
                    AdsUiUtil.updateAdData();
                    break;
                }
                default: {
                    Logger.info("Advertisement", "AdvertisementUiUtils", "no event match " + event);
                    break;
                }
            }
        }

        @Override
        public void onAttached(Dispatcher dispatcher) {
            Logger.info("Advertisement", "AdvertisementUiUtils", "register dispatcher");
            // Only event 50 is registered here, so the default branch runs only if this handler
            // receives other events by another route.
            dispatcher.registerHandler(50, this);
        }
    }
}
