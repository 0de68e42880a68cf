/*
 * Decodes service parameters from a successful reply in one of two forms. When rand is empty, the
 * plain configs object is parsed. Otherwise encConfigs is decrypted with rand as the key and the
 * resulting text is parsed as JSON. Both paths end in ServiceParams.fromJson, and decode returns
 * null in every case.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServiceParamsRsp extends VSimResponse {
    private ServiceParams serviceParams;

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        JSONObject obj = super.decode(body);
        if (getCode() != 0) {
            return null;
        }

        try {
            String rand = obj.optString("rand");
            // optString gives an empty string for a missing rand, so an absent key selects the
            // plain path.
            if (StringUtils.isEmpty(rand)) {
                JSONObject config = obj.optJSONObject("configs");
                // config is null here when configs is absent, and it is passed on unchanged.
                serviceParams = ServiceParams.fromJson(config);
                return null;
            }

            String encConfigs = obj.optString("encConfigs");
            String decryptConfigStr = EncryptUtils.decryptWithKey(encConfigs, rand);
            // An empty decryption result is a hard failure rather than an empty parameter set.
            if (StringUtils.isEmpty(decryptConfigStr)) {
                Logger.d("VSimResponse","decryptConfigStr is null");
                throw new SkytoneResDecodeException("decryptConfigStr is null");
            }
            if(Logger.isDebug()) {
                Logger.d("VSimResponse","decryptConfigStr: " + decryptConfigStr);
            }
            // Decrypted text that is not a JSON object throws here and is wrapped as a decode
            // exception.
            JSONObject config = new JSONObject(decryptConfigStr);
            serviceParams = ServiceParams.fromJson(config);
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse ServiceParams");
        }
        return null;
    }

    public ServiceParams getServiceParams() {
        return serviceParams;
    }

}
