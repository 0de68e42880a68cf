/*
 * Base decoder for VSim server replies: subclasses call decode first and then read their own
 * fields from the JSON object it returns. It sets code and desc, and for a successful reply
 * carrying hver compares it with the hver that VSimRequest.encodeParam stored for the current
 * thread, caching a changed value under the request method. isHashVerifySuccess lets subclasses
 * check data against a Base64 SHA digest sent by the server, and encode is not supported.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.cache.HVerCache;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.secure.android.common.util.HexUtil;
import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vsim消息基类
 *
 *
 */
public class VSimResponse extends SkytoneResponse {
    protected static final String TAG = "VSimResponse";

    @Override
    public String encode() throws SkytoneResEncodeException {
        throw new SkytoneResEncodeException("Not implemented");
    }

    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        try {
            JSONObject jsonResponse = new JSONObject(response);

            // getInt throws for a missing or non-numeric code, and a body that is not a JSON
            // object throws too; both end up as SkytoneResDecodeException.
            setCode(jsonResponse.getInt("code"));
            Logger.info(TAG, "Server Response code: " + getCode());

            // 获取响应中的错误描述
            if (jsonResponse.has("desc")) {
                setDesc(jsonResponse.getString("desc"));
            } else {
                // Set to empty rather than left as before, so a reused object never keeps an old
                // description.
                setDesc("");
            }

            // code不为0或不携带hver直接返回
            if (0 != getCode() || !jsonResponse.has("hver")) {
                // Error replies and replies without hver skip all hver handling and keep their
                // code unchanged.
                return jsonResponse;
            }

            String carriedHver = jsonResponse.getString("hver");
            String currHver = HVerCache.getThreadHver();
            Logger.debug(TAG, "requestMethod: " + getRequestMethod() + " ,currHer: " + carriedHver + " ,carriedHver:"
                + currHver);
            // Example: a getserviceparams reply with code 0 and the same hver as the thread's
            // becomes code 14402; for any other method an equal hver leaves code 0.
            if (!StringUtils.isEqual(carriedHver, currHver)) {
                // hVer不同则更新缓存
                HVerCache.cacheHver(getRequestMethod(), carriedHver);
            } else {
                if (StringUtils.isEqual(getRequestMethod(), "getserviceparams")) {
                    // hVer相同时查询运营商下发的请求改为特定错误码
                    setCode(14402);
                }
            }

            return jsonResponse;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create res.");
        }
    }

    /**
     * 校验数据的Hash是否正确
     *
     * @param hash 服务器传的Hash
     * @param data 数据源
     * @return true: hash校验通过; false:校验失败
     */
    protected boolean isHashVerifySuccess(String hash, String data) {
        // The digest is built as in VSimRequest.genSign: the SHA hex of data is turned into bytes
        // and Base64-encoded, then compared exactly; an empty hash or data fails without hashing.
        String checkHash = null;
        if (StringUtils.isEmpty(hash) || StringUtils.isEmpty(data)) {
            Logger.debug(TAG, "verify data fail. Hash or data is null.");
            return false;
        } else {
            // 计算数据的Hash，并与响应结果的Hash比较
            checkHash = SafeBase64.encodeToString(HexUtil.hexStr2ByteArray(SHA.ˏ(data)), 2);
            if (!hash.equals(checkHash)) {
                Logger.debug(TAG, "verify data fail.");
                return false;
            }
        }
        return true;
    }

}
