/*
 * Base class for server replies. decode parses the reply text, stores "code" and "desc", and on
 * success keeps HVerCache in step with the reply's "hver". Subclasses call super.decode first,
 * check getCode, and read their own keys from the returned object. encode is not supported for
 * responses and always throws. isHashVerifySuccess compares a given string with one derived from
 * the data.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.http.hver.HVerCache;
import com.huawei.hms.network.networkkit.api.NetworkKitException5;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.log.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.ByteCodec;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * 请求结果基类
 *
 */
public class VSimResponse extends SkytoneResponse {
    /**
     * Inherited log tag, also used by subclasses that do not declare their own.
     */
    protected static final String TAG = "VSimResponse";

    @Override
    public String encode() throws SkytoneResEncodeException {
        throw new SkytoneResEncodeException("Not implemented");
    }

    @Override
    public JSONObject decode(String msg) throws SkytoneResDecodeException {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // "code" is required: getInt throws when it is missing or not a number, and that
            // surfaces as SkytoneResDecodeException.
            setCode(jsonObject.getInt("code"));
            Logger.info(TAG, "Server Response code: " + getCode());
            // A missing "desc" is stored as "" instead of keeping an earlier value.
            if (jsonObject.has("desc")) {
                setDesc(jsonObject.getString("desc"));
            } else {
                setDesc("");
            }
            // Only a reply with code 0 can update the hver cache.
            if (getCode() == 0 && jsonObject.has("hver")) {
                String hver = jsonObject.getString("hver");
                String currHver = HVerCache.getCurrentHver();
                Logger.debug(TAG, "requestMethod: " + getRequestMethod()
                        + " ,currHer: " + hver + " ,carriedHver:"
                        + currHver);
                // A different hver is cached under the request method. An equal one leaves the
                // cache unchanged, and for "getserviceparams" it also sets the code to 14402, so
                // callers treat that reply as non-zero.
                if (!StringUtils3.equalsNullSafe(hver, currHver)) {
                    HVerCache.cacheHver(getRequestMethod(), hver);
                } else if (StringUtils3.equalsNullSafe(getRequestMethod(),"getserviceparams")) {
                    setCode(14402);
                }
            }
            // Returned even when the code is non-zero; each subclass decides whether to use it.
            return jsonObject;
        } catch (JSONException ex) {
            throw new SkytoneResDecodeException("catch JSONException when create res.");
        }
    }

    /**
     * 检查数据和Hash是否相同
     *
     * @param hash 对data进行hash后在进行base64编码后的值
     * @param data 数据
     * @return true相同，false不同或者参数为null
     */
    protected boolean isHashVerifySuccess(String hash, String data) {
        // A null or empty hash or data fails at once, before any work is done.
        if (StringUtils3.isEmpty(hash) || StringUtils3.isEmpty(data)) {
            Logger.debug(TAG, "verify data fail. Hash or data is null.");
            return false;
        }

        // Passes data through d.b, turns the result into bytes with ByteCodec.decodeToBytes, and
        // Base64-encodes those bytes with flag 2 before comparing with hash.
        String hashStr = SafeBase64.encodeToString(ByteCodec.decodeToBytes(d.b(data)), 2);
        if (!hash.equals(hashStr)) {
            Logger.debug(TAG, "verify data fail.");
            return false;
        }
        return true;
    }
}
