package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hms.network.networkkit.api.WrappedRuntimeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类TagsReq.java的实现描述：gettags的http请求.
 *
 */
@VSimRequestType(reqType = 3)
public class TagsReq extends BaseVSimRequest {

    /**
     * Sends gettags, with the cached tags version when there is one.
     */
    private static final String TAG = "TagsReq";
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
     * @throws NetworkRequestException 网络请求异常
     * @throws OrderException          原因
     * @throws ServiceException4        原因
     * @return 字符串
     */
    @Override
    public String encode() throws NetworkRequestException, OrderException, ServiceException4,
            WrappedRuntimeException {

        JSONObject jsonObj = new JSONObject();
        try {
            // With no known version "hver" is left out, so the body is "{}".
            if (!TextUtils.isEmpty(version)) {
                jsonObj.put("hver", version);
            }
            return super.encodeParam(jsonObj.toString());
        } catch (JSONException e) {
            // JSON errors surface to callers as OrderException.
            throw new OrderException("catch JSONException when TagsReq encode.");
        }
    }

}
