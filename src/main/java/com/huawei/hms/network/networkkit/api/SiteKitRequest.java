/*
 * Request that turns a GeoSearchRequest into JSON for sending, after checking that it has a
 * location and a language. Response decoding is not supported and always throws. The entity must
 * be set with setRequestEntity before encode is called.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class SiteKitRequest extends BaseRequest {
    private GeoSearchRequest requestEntity;

    @Override
    public JSONObject decode(String str) throws NetworkKitException, NotImplementedException {
        // Every call throws NotImplementedException, whatever the input string.
        throw new NotImplementedException("PrivacyRequest Not Implemented");
    }

    public SiteKitRequest() {
        // Each new instance has its retry count set to 1.
        setRetryTimes(1);
    }

    public SiteKitRequest setRequestEntity(GeoSearchRequest geoSearchRequest) {
        this.requestEntity = geoSearchRequest;
        return this;
    }

    @Override
    public String encode() throws NetworkRequestException, OrderException, ServiceException, WrappedRuntimeException {
        GeoSearchRequest geoSearchRequest = this.requestEntity;
        // Checks run in a fixed order and the first failure wins. A null entity, then a null
        // location, then a null or empty language each raise OrderException with their own
        // message.
        if (geoSearchRequest == null) {
            throw new OrderException("SiteKitReq encode failed! Request entity is null!");
        } else if (geoSearchRequest.getLocation() == null) {
            throw new OrderException("SiteKitReq encode failed! Coordinate in request entity is null!");
        } else if (StringUtils3.isEmpty(this.requestEntity.getLanguage())) {
            throw new OrderException("SiteKitReq encode failed! Language in request entity is null!");
        } else {
            return JsonUtils.toJson(this.requestEntity);
        }
    }
}
