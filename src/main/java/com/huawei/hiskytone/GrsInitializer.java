/*
 * Sets up GrsManager for the online server environment under this app's process name. When
 * VSimContext reports the Southeast Asia region, setup is keyed to the account country code and
 * redone each time event 91 is dispatched. Otherwise GrsManager is initialized once with no
 * country code. refreshCountryCode separately pushes the current country to GrsManager, with "CN"
 * outside that region.
 */
package com.huawei.hiskytone;

import android.os.Bundle;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.grs.GrsManager;
import com.huawei.skytone.service.grs.ServerEnv;

import java.util.HashMap;
import java.util.Map;

/**
 * 适配GRS的初始化器
 *
 */
public class GrsInitializer {
    private static final String TAG = "GrsIniter";


    public static final String DEFAULT_COUNTRY_CODE = "CN";
    private static final String ONLINE = "_online";
    private static final String TEST = "_test";
    private static final String DEVELOP = "_develop";
    private static final String SAFE_TEST = "_safeTest";

    // 初始化 GrsManager
    public static void init() {
        // Of the four environments in this map, only ONLINE is looked up below, so the environment
        // used is always ServerEnv.ONLINE.
        Map<String, ServerEnv> envMap = new HashMap<String, ServerEnv>() {
            {
                // 正式环境
                put(ONLINE, ServerEnv.ONLINE);
                // 联调测试环境
                put(TEST, ServerEnv.TEST);
                put(DEVELOP, ServerEnv.DEVELOP);
                // 安全保密环境
                put(SAFE_TEST, ServerEnv.SAFE_TEST);
            }
        };

        GrsManager.setProcessName("com.huawei.hiskytone");
        ServerEnv serverEnv = envMap.get(ONLINE);
        if (VSimContext.getInstance().isSoutheastAsia()) {
            // 监听事件 91，信息变更时重新初始化
            EventDispatcher.EventListener listener =
                (eventId, eventParam) -> onGrsEvent(serverEnv, eventId, eventParam);
            // The listener captures serverEnv, so a re-run after event 91 uses the same
            // environment as the first setup. The listener is registered before the first
            // initOverseaGrs call.
            EventDispatcher.getInstance().register(listener, 91);
            initOverseaGrs(serverEnv);
        } else {
            GrsManager.init(serverEnv);
        }
    }


    // 海外按国家码初始化GRS，国家码为空时不初始化
    private static void initOverseaGrs(ServerEnv serverEnv) {
        // The country code is read from the account each time, so a later event 91 picks up a
        // changed account country.
        String countryCode = AccountService2.get().getCountryCode();
        Logger2.debug(TAG, "initOverseaGrs: countryCode is: " + countryCode);
        // With an empty country code, GrsManager is left as it was. A later event 91 tries again.
        if (!StringUtils3.isEmpty(countryCode)) {
            GrsManager.resetAndInit(serverEnv, countryCode);
        }
    }

    private static void onGrsEvent(ServerEnv serverEnv, int eventId, Bundle eventParam) {
        switch (eventId) {
            case 91:
                Logger2.info(TAG, "initGrs: info change");
                initOverseaGrs(serverEnv);
                break;
            default:
                break;
        }
    }

    /**
     * Inside the Southeast Asia region, the account country code is passed on unchecked. Outside
     * it, the country is always "CN".
     */
    public static void refreshCountryCode() {
        String countryCode = VSimContext.getInstance().isSoutheastAsia() ?
            AccountService2.get().getCountryCode() :
            DEFAULT_COUNTRY_CODE;
        GrsManager.setCountry(countryCode);
    }
}
