/*
 * Builds the "getpopularlables" request body. The hver given to the constructor is added when
 * TextUtils.isEmpty reports it non-empty, and the resulting JSON text goes through encodeParam.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * hver comes from the caller here, not from HVerCache as in the scenic-area and service-params
 * requests.
 */
@VSimRequestType(reqType = 1)
public class PopularTagsReq extends BaseVSimRequest {
    private static final String TAG = "TagsReq";

    private final String hver;

    public PopularTagsReq(String hver) {
        super("getpopularlables");
        this.hver = hver;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        // A null or "" hver sends "{}".
        if (!TextUtils.isEmpty(hver)) {
            try {
                reqBody.put("hver", hver);
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException("catch JSONException when TagsReq encode.");
            }
        }
        return super.encodeParam(reqBody.toString());
    }
}
