/*
 * Handles the provider's sign2 call: it reads one flag from the extras, signs the argument through
 * WebJsHelper.sign2 and returns the answer in a new Bundle.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.provider.DataProvider;
import com.huawei.hiskytone.provider.annotation.DataProviderApi;
import com.huawei.hiskytone.ui.webjs.WebJsHelper;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 签名2.0：用与网页接口 sign2 相同的方式签名调用方给出的字符串。
 */
@DataProviderApi(DataProvider.METHOD_SIGN2)
@HubService(group = ApiHandler.class)
public class SignApi implements ApiHandler<Bundle, Bundle> {
    private static final String TAG = "SignApi";

    /**
     * The call's argument is the text to sign; the extras' "isNewKey" asks for a fresh web token
     * first. The JSON answer of WebJsHelper.sign2 is returned under the method name.
     */
    @Override
    public Bundle handle(String arg, Bundle extras) {
        Logger2.debug(TAG, "handle.");
        // Null extras and a missing key both mean false, so no fresh key is requested.
        boolean isNewKey = extras != null && extras.getBoolean("isNewKey", false);
        Bundle result = new Bundle();
        // Keyed by the same constant as the annotation, so callers read the result under the
        // method name they called.
        result.putString(DataProvider.METHOD_SIGN2, WebJsHelper.sign2(arg, isNewKey));
        return result;
    }
}
