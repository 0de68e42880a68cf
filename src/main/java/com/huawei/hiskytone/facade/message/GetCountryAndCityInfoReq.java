/*
 * Builds the request body for "getcountryandcityinfo" as a JSON object with a single "hver" value.
 * It prefers the value HVerCache holds for this request name and falls back to the hver passed to
 * the constructor. The JSON text goes to the inherited encodeParam for the final form.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.http.hver.HVerCache;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * getcountryandcityinfo请求
 *
 */

@VSimRequestType(reqType = 1)
public class GetCountryAndCityInfoReq extends BaseVSimRequest {

    /**
     * Used both as the request name given to the base class and as the key passed to
     * HVerCache.getHver.
     */
    private static final String TAG = "getcountryandcityinfo";

    private final String defaultHver;

    /**
     * getcountryandcityinfo请求
     *
     * @param hver 本地无缓存时使用的hver
     */
    public GetCountryAndCityInfoReq(String hver) {
        super(TAG);
        markAllowNonVSim();
        setUatRequired(false);
        // Sent only when HVerCache has no value for this request; it may itself be null or empty.
        this.defaultHver = hver;
    }

    @Override
    public String encode() throws SkytoneResEncodeException,
            SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        try {
            String localHver = HVerCache.getHver(TAG);
            // Example: when the cache returns null or "", defaultHver is sent; when it returns a
            // non-empty value, that value wins and defaultHver is ignored.
            jsonObject.put("hver", StringUtils3.isEmpty(localHver) ? defaultHver : localHver);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetCountryAndCityInfoReq.");
        }
        return super.encodeParam(jsonObject.toString());
    }

}
