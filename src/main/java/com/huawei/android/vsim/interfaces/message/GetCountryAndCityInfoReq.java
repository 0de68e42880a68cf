/*
 * Builds the country and city info request, sending only an "hver" value. The cached value for
 * this interface is used when present, and the preset data hver from CountryCityService otherwise.
 * The request bypasses VSim and needs no user access token.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.cache.HVerCache;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hiskytone.service.countrycity.CountryCityService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class GetCountryAndCityInfoReq extends VSimRequest {
    public GetCountryAndCityInfoReq() {
        super("getcountryandcityinfo");
        // These settings are made in the constructor, so they hold for every instance before
        // encoding.
        enableVsimBypass();
        setUatRequired(false);
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {

        JSONObject jo = new JSONObject();
        try {
            // For example, an empty or null cache entry makes the body carry the preset data hver
            // obtained through Hive.INST.route. A cached value is sent unchanged.
            String hver = HVerCache.getInterfaceHver("getcountryandcityinfo");
            jo.put("hver", StringUtils.isEmpty7(hver) ?
                Hive.INST.route(CountryCityService.class).getPresetDataHver() : hver);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetCountryAndCityInfoReq.");
        }

        return super.encodeParam(jo.toString());
    }
}
