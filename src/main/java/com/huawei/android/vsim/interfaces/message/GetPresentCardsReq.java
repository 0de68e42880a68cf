/*
 * Requests the present cards tied to one product id. Encoding is refused when that id is blank;
 * otherwise the id is sent as the single key of the body.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class GetPresentCardsReq extends VSimRequest {

    private final String pid;

    public GetPresentCardsReq(String pid) {
        super("getpresentcards");
        this.pid = pid;
    }


    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        // The check runs before any JSON is built, so a blank pid never reaches encodeParam.
        if (StringUtils.isBlank(pid, true)) {
            throw new SkytoneReqEncodeException("get pid is empty in order");
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("pid", pid);
            // The logged text is the same JSON that is then encoded, so it shows the exact pid
            // being requested.
            Logger.d("GetPresentCardsReq","getPresentCardsReq: " + obj.toString());
            return super.encodeParam(obj.toString());
        } catch (JSONException e) {
            // A JSON failure is rethrown as an encode exception with a fixed message.
            throw new SkytoneReqEncodeException("catch JSONException when GetPresentCardsReq encode.");
        }
    }
}
