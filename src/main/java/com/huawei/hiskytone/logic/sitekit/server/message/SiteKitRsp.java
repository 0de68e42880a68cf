/*
 * Parses a reply body into a SiteKitRspEntity and keeps it for getEntity. Only decode does real
 * work. It fills the entity field through JsonUtils and turns both a JSON syntax error and a null
 * parse result into SkytoneResDecodeException. It returns null rather than a JSONObject, so
 * callers read the data from getEntity and not from the return value. encode always throws.
 */
package com.huawei.hiskytone.logic.sitekit.server.message;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import org.json.JSONObject;

/**
 * site kit rsp
 */
public class SiteKitRsp extends SkytoneResponse {
    private static final String TAG = "SiteKitRsp";

    /**
     * Null until decode runs; after a null parse result it is null again even though decode
     * throws.
     */
    private SiteKitRspEntity entity;

    /**
     * getEntity
     *
     * @return response entity object
     */
    public SiteKitRspEntity getEntity() {
        return entity;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        throw new SkytoneResEncodeException("Not implemented");
    }

    @Override
    public JSONObject decode(String responseStr) throws SkytoneResDecodeException, SkytoneReqDecodeException {
        try {
            entity = JsonUtils.fromJson(responseStr, SiteKitRspEntity.class);
            if (entity == null) {
                throw new SkytoneResDecodeException("Decodd SiteKitRsp failed for null rspEntity!");
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException occurred while decoding SitekitRsp!");
            // Only the exception message goes to debug level; the error-level line stays generic.
            Logger.d(TAG, "Details: " + e.getMessage());
            throw new SkytoneResDecodeException("catch JSONException when create res.");
        }
        return null;
    }
}
