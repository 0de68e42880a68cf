/*
 * Holds the Chinese and English agreement links and converts them between a server JSON object
 * (decode), a stored JSON string (store) and an existing instance (restore), always using the keys
 * "cnUrl" and "enUrl".
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议链接数据
 */
public class OpenAgreement implements Serializable, Storable {
    private static final long serialVersionUID = -6961751503652309559L;

    private String cnUrl;

    private String enUrl;

    /**
     * JSONObject 转换为对象
     *
     * @param jobect json 对象
     * @return 对象
     * @throws JSONException 消息解析异常
     */
    public static OpenAgreement decode(JSONObject jobect) throws JSONException {
        OpenAgreement agreement = new OpenAgreement();
        // A null object yields an instance with both links null, rather than a null result.
        if (jobect != null) {
            agreement.cnUrl = jobect.optString("cnUrl");
            agreement.enUrl = jobect.optString("enUrl");
        }

        return agreement;
    }

    /**
     * 存储数据
     *
     * @return json 字符串
     */
    @Override
    public String store() {
        JSONObject jObject;
        try {
            jObject = new JSONObject();
            // org.json drops a key that is put with null, so a null link is left out here, and
            // restore reads it back as an empty string.
            jObject.put("cnUrl", cnUrl);
            jObject.put("enUrl", enUrl);
        } catch (JSONException e) {
            Logger.error(OpenAgreement.class.getSimpleName(), "Store to JSONObject failed for JSONException");
            // null tells the caller that the store failed.
            return null;
        }

        return jObject.toString();
    }

    /**
     * 根据存储的数据 恢复 OpenAgreement 数据
     *
     * @param store 数据
     */
    @Override
    public void restore(String store) {
        // Empty or null input leaves both links unchanged.
        if (StringUtils.isEmpty7(store)) {
            Logger.error(OpenAgreement.class.getSimpleName(), "Restore " + getClass().getSimpleName() + " failed!");
            return;
        }

        try {
            // Invalid JSON is logged in the catch, and the links keep their earlier values.
            JSONObject jObject = new JSONObject(store);
            this.cnUrl = jObject.optString("cnUrl");
            this.enUrl = jObject.optString("enUrl");
        } catch (JSONException e) {
            Logger.error(OpenAgreement.class.getSimpleName(), "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
