/*
 * Shared WeLink helpers. They build an AppRegistrar for the online or test environment, supply the
 * decrypted SDK key and convert WeLink SDK codes into the app's error codes. The choice between
 * online and test settings is read from VSimContext.isOnline at each call.
 */
package com.huawei.hiskytone.wlapi;

import android.annotation.SuppressLint;
import android.content.Context;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AppRegistrar;
import com.huawei.welink.auth.opensdk.openapi.WLApiFactory;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.safe.services.SafeService;
import com.huawei.skytone.service.hms.R;

import java.util.HashMap;
import java.util.Map;

public class WeLinkFactory {
    private static final String TAG = "WeLinkFactory";

    /**
     * broadcast action
     */
    public static final String AUTHORIZATION_ACTION = "authorization_broadcast_action";

    private static final String UAT_APP_ID = "YOUR_UAT_APP_ID";

    private static final String ONLINE_APP_ID = "YOUR_ONLINE_APP_ID";

    private static final String WELINK_KEY_ID_ALIAS = "welink_key_id";

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Integer> authCodeMap;

    static {
        // Maps request codes returned by getResultCode; for example, 3 becomes 18107.
        authCodeMap = new HashMap<>();
        authCodeMap.put(0, 0);
        authCodeMap.put(1, 18105);
        authCodeMap.put(2, 18106);
        authCodeMap.put(3, 18107);
    }

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Integer> authRespCodeMap;

    static {
        // Maps reply codes from SendAuthResp.errCode. -4 is also the code WLEntryActivity sends
        // when no reply object arrives.
        authRespCodeMap = new HashMap<>();
        authRespCodeMap.put(0, 0);
        authRespCodeMap.put(-1, 18201);
        authRespCodeMap.put(-2, 18202);
        authRespCodeMap.put(-3, 18203);
        authRespCodeMap.put(-4, 18204);
        authRespCodeMap.put(-5, 18205);
        authRespCodeMap.put(-6, 18206);
    }

    public static int toAuthRespErrorCode(int impCode) {
        Logger2.debug(TAG, "do auth resp code: " + impCode);
        // Any code outside the table, such as 7 or -9, becomes 18301.
        if (!authRespCodeMap.containsKey(impCode)) {
            return 18301;
        }
        Integer value = authRespCodeMap.get(impCode);
        if (value == null) {
            return 18301;
        }
        return value;
    }

    public static int toAuthErrorCode(int impCode) {
        Logger2.debug(TAG, "do auth code: " + impCode);
        if (!authCodeMap.containsKey(impCode)) {
            return 18301;
        }
        Integer code = authCodeMap.get(impCode);
        if (code == null) {
            return 18301;
        }
        return code;
    }

    public static AppRegistrar createWeLinkApi(Context context) {
        AppRegistrar registrar;
        // The online and test registrars differ in app id and in the last two createApi arguments.
        if (VSimContext.getInstance().isOnline()) {
            Logger2.info(TAG, "online environment");
            registrar = WLApiFactory.createApi(context, ONLINE_APP_ID, getDecryptedKey(), 1, true);
        } else {
            Logger2.info(TAG, "uat environment");
            registrar = WLApiFactory.createApi(context, UAT_APP_ID, getDecryptedKey(), 2, false);
        }
        return registrar;
    }

    public static String getDecryptedKey() {
        int resId = VSimContext.getInstance().isOnline() ?
                R.string.welink_online_value : R.string.welink_test_value;
        // Decrypts through SafeService using the alias and the chosen resource id. The result both
        // builds registrars and serves as the auth request secret in WeLinkCache.
        return Hive.INST.route(SafeService.class).getDecryptAesGcm(WELINK_KEY_ID_ALIAS, resId);
    }
}
