/*
 * Parses a service parameters reply into a ServiceParams object, which callers read through
 * getServiceParams. decode runs the parent parser and returns null when its result code is
 * non-zero. Otherwise it builds the parameters either from the plain "configs" object or from the
 * "encConfigs" text after AES decryption through decryptConfigStr. JSON errors become
 * SkytoneResDecodeException.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.safe.services.SafeService;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

/**
 * service params response
 *
 */
public class ServiceParamsResponse extends VSimResponse {
    private static final String SERVICE_PARAMS_KEY = "service_params";
    private static final String SERVICE_PARAM_VALUE_KEY = "service_param_value";
    private ServiceParams serviceParams;

    /**
     * 通过AES解密
     *
     * @param src  待AES解密字符串
     * @return 已解密字符串
     */
    public String decryptConfigStr(String src) {
        // Null or empty input is returned unchanged, and no key is fetched.
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        String paramStr = src;
        // The AES key comes from SafeService under the two fixed names, and CipherUtils then uses
        // it to decrypt the text.
        String key = SafeService.get().getDecryptAesGcm(SERVICE_PARAMS_KEY, SERVICE_PARAM_VALUE_KEY);
        return CipherUtils.decrypt(paramStr, key);
    }

    public ServiceParams getServiceParams() {
        return serviceParams;
    }

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        JSONObject resp = super.decode(data);
        if (this.getCode() != 0) {
            return null;
        }

        try {
            Logger2.debug("VSimResponse", "begin decode");
            // 返回消息中没有rand字段时直接解析明文configs，否则解密encConfigs
            if (StringUtils3.isEmpty(resp.optString("rand"))
                    && VSimContext.getInstance().isVSimSupported()) {
                this.serviceParams = ServiceParams.fromJson(resp.optJSONObject("configs"));
            } else {
                String paramsStr = this.decryptConfigStr(resp.optString("encConfigs"));
                // An empty decrypt result fails here, including the case where "encConfigs" is
                // missing. This exception is not a JSONException, so it passes the catch below
                // unchanged.
                if (StringUtils3.isEmpty(paramsStr)) {
                    Logger2.debug("VSimResponse", "decryptConfigStr is null");
                    throw new SkytoneResDecodeException("decryptConfigStr is null");
                }
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug("VSimResponse", "decryptConfigStr: " + paramsStr);
                }
                this.serviceParams = ServiceParams.fromJson(new JSONObject(paramsStr));
            }
            // On success the parsed data lives only in serviceParams; the method returns null
            // either way.
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse ServiceParams");
        }
    }
}
