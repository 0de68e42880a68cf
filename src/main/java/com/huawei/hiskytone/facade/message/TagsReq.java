/*
 * Builds the "gettags" request. encode adds the stored version string as "hver" only when it is
 * non-empty; otherwise it sends an empty JSON object through encodeParam.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类TagsReq.java的实现描述：gettags的http请求.
 *
 */
@VSimRequestType(reqType = 3)
public class TagsReq extends BaseVSimRequest {

    private static final String TAG = "TagsReq";
    /**
     * When null or empty, the body carries no "hver" key.
     */
    private final String version;

    /**
     * 构造方法
     *
     * @param versionStr 版本号
     */
    public TagsReq(String versionStr) {
        super("gettags");
        version = versionStr;
    }

    /**
     * string
     *
     * @throws SkytoneResEncodeException 网络请求异常
     * @throws SkytoneReqEncodeException          原因
     * @throws SkytoneNetworkException        原因
     * @return 字符串
     */
    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {

        JSONObject jsonObj = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and "" alike, so both produce the body {}.
            if (!TextUtils.isEmpty(version)) {
                jsonObj.put("hver", version);
            }
            return super.encodeParam(jsonObj.toString());
        } catch (JSONException e) {
            // JSON errors surface to callers as SkytoneReqEncodeException.
            throw new SkytoneReqEncodeException("catch JSONException when TagsReq encode.");
        }
    }

}
