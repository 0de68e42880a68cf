/*
 * Builds the "getscenicareainfo" request, which sends one field, hver. The value is read from
 * HVerCache under the same string used as the command name. If the cache returns null or empty,
 * the constructor's default is sent instead.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.http.hver.HVerCache;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 获取、更新漫游通景区信息列表请求类
 *
 */
@VSimRequestType(reqType = 1)
public class GetScenicAreaInfoReq extends BaseVSimRequest {

    /**
     * Serves both as the command name passed to the base class and as the HVerCache key read in
     * encode.
     */
    private static final String TAG = "getscenicareainfo";
    private final String defaultHver; // 缓存中无hver时使用

    public GetScenicAreaInfoReq(String defaultHver) {
        super(TAG);
        this.defaultHver = defaultHver;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        try {
            // The cache is read at encode time, not at construction, so a value cached in between
            // is the one sent.
            final String hver = HVerCache.getHver(TAG);
            // For example, a null or "" cache entry sends defaultHver, while a cached "5" sends
            // "5".
            reqBody.put("hver", StringUtils3.isEmpty(hver) ? defaultHver : hver);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetScenicAreaInfoReq.");
        }
        return super.encodeParam(reqBody.toString());
    }
}
