/*
 * Builds the JSON body for a request tagged with request type 3. encode needs a SiteKitReqEntity
 * attached with setEntity beforehand, checks that the entity has a location and a language, then
 * serializes the whole entity with JsonUtils. Each instance is created with a retry count of 1.
 * Responses are not parsed here: decode always throws.
 */
package com.huawei.hiskytone.logic.sitekit.server.message;

import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * request
 */
@VSimRequestType(reqType = 3)
public class SiteKitReq extends BaseRequest {
    /**
     * Set only through setEntity and read only by encode; it stays null until setEntity is called,
     * which makes encode fail.
     */
    private SiteKitReqEntity entity;

    /**
     * setEntity
     *
     * @param entity req entity
     * @return SiteKitReq
     */
    public SiteKitReq setEntity(SiteKitReqEntity entity) {
        this.entity = entity;
        return this;
    }

    public SiteKitReq() {
        setRetryTimes(1);
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        // The checks run in this order, so a missing entity is reported before a missing location,
        // and a missing location before a missing language.
        if (entity == null) {
            throw new SkytoneReqEncodeException("SiteKitReq encode failed! Request entity is null!");
        }

        if (entity.getLocation() == null) {
            throw new SkytoneReqEncodeException("SiteKitReq encode failed! Coordinate in request entity is null!");
        }

        if (StringUtils.isEmpty(entity.getLanguage())) {
            throw new SkytoneReqEncodeException("SiteKitReq encode failed! Language in request entity is null!");
        }

        return JsonUtils.toJson(entity);
    }

    @Override
    public JSONObject decode(String responseStr) throws SkytoneResDecodeException, SkytoneReqDecodeException {
        throw new SkytoneReqDecodeException("PrivacyRequest Not Implemented");
    }
}
