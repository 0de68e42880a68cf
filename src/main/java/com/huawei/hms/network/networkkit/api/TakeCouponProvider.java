/*
 * Data-provider endpoint named "takeCoupon" that claims a coupon for the campaignId in the
 * incoming Bundle. It returns the response's code, result and desc as a JSON string under the key
 * "takeCoupon". A null response or any exception returns the Bundle without that key.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.facade.message.TakeCouponsRsp;
import com.huawei.hiskytone.provider.annotation.DataProviderApi;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import org.json.JSONObject;

@DataProviderApi("takeCoupon")
@HubService(group = ApiHandler.class)
public class TakeCouponProvider implements ApiHandler<Bundle, Bundle> {

    private static final String TAG = "TakeCouponApi";

    @Override
    public Bundle handle(final String key, Bundle arg) {
        Logger2.debug(TAG, "handle.");
        Bundle result = new Bundle();

        try {

            // GRS setup runs on every call, before the facade request.
            GrsInitializer.init();
            BundleRequest bundleRequest = new BundleRequest(arg);
            String campaignId = bundleRequest.getString("campaignId");
            // Only campaignId comes from the caller; the other arguments are fixed as two empty
            // strings and false.
            TakeCouponsRsp takeCouponsRsp = SkytoneFacade.get().takeCoupon(campaignId, "", "", false);
            if (takeCouponsRsp == null) {
                Logger2.error(TAG, "rsp is null.");
                return result;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", takeCouponsRsp.getCode());
            jsonObject.put("result", takeCouponsRsp.getResult());
            jsonObject.put("desc", takeCouponsRsp.getDesc());

            result.putString("takeCoupon", jsonObject.toString());

        } catch (Exception e) {
            // Any exception, including a JSONException from put, is only logged at debug level.
            Logger2.debug(TAG, "takeCoupon e:" + e.getMessage());
        }

        return result;
    }
}
