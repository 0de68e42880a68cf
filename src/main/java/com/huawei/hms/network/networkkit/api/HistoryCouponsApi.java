/*
 * Answers a getCoupons data request by querying the coupon list through SkytoneFacade and packing
 * both available and activated coupons into one JSON string inside a Bundle. Every failure path
 * yields a Bundle without the getCoupons key.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.facade.message.CouponsRsp;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.provider.annotation.DataProviderApi;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@DataProviderApi("getCoupons")
@HubService(group = ApiHandler.class)
public class HistoryCouponsApi implements ApiHandler<Bundle, Bundle> {
    private static final String TAG = "GetHistoryCouponsApi";

    @Override
    public Bundle handle(String s, Bundle bundle) {
        Logger2.debug(TAG, "handle.");
        Bundle results = new Bundle();
        try {
            // GRS initialization runs before the facade query inside the same try block, so an
            // exception from either one is caught below.
            GrsInitializer.init();
            CouponsRsp couponsRsp = SkytoneFacade.get().queryOverseasList(4, 1, 50);
            // A null response or a non-zero code returns an empty Bundle, the same result as the
            // exception path.
            if (couponsRsp == null) {
                return new Bundle();
            }

            int code = couponsRsp.getCode();
            if (code != 0) {
                Logger2.warn(TAG, "getCashCouponRecords- code is not success: " + code);
                return new Bundle();
            }
            List<CouponInfo2> list = couponsRsp.getCoupons();
            JSONArray couponInfoArrays = new JSONArray();
            // Each coupon is added as its store() result; a null list throws here and ends in the
            // catch, leaving results empty.
            for (CouponInfo2 item : list) {
                couponInfoArrays.put(item.store());
            }
            List<ActivatedCoupon> activatedCoupons = couponsRsp.getActivatedCoupons();
            JSONArray activatedCouponsArrays = new JSONArray();
            for (ActivatedCoupon item : activatedCoupons) {
                activatedCouponsArrays.put(item.store());
            }
            Logger2.debug("GetHistoryCouponsApi", "getCoupons couponInfo size: " + couponInfoArrays.length()
                + " ,activatedCoupons size: " + activatedCouponsArrays.length());
            // Result shape is {"availableCoupons": [...], "activatedCoupons": [...]}, stored as
            // one string so the Bundle holds a single key.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("availableCoupons", couponInfoArrays);
            jsonObject.put("activatedCoupons", activatedCouponsArrays);
            results.putString("getCoupons", jsonObject.toString());
        } catch (Exception e) {
            Logger2.debug("GetHistoryCouponsApi", "getCoupons e:" + e.getMessage());
        }
        return results;
    }
}
