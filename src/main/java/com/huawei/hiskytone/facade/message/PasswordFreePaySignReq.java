/*
 * Builds the "passwordfreepaysign" request. The body always holds "pactType" and adds "ip" when a
 * device address can be found. The constructor marks the request as needing UAT. getIpAddress
 * follows the same rules as in OrderProductReq: an address only on a mobile network while the VSim
 * status is 202, read from VSimManager2 on a dual system and from NetworkUtils2 otherwise.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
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
 * PasswordFreePaySign请求
 *
 */
@VSimRequestType(reqType = 1, isNeedAccount = true )
public class PasswordFreePaySignReq extends BaseVSimRequest {
    private static final String TAG = "PasswordFreePaySignReq";

    /**
     * Sent as given, with no range check.
     */
    private int pactType;

    /**
     * PasswordFreePaySignReq构造方法
     *
     * @param pactType 签约类型
     */
    public PasswordFreePaySignReq(int pactType) {
        super("passwordfreepaysign");
        this.pactType = pactType;
        markNeedUat();
    }

    /**
     * 获取ip地址
     *
     * @return 返回ip地址
     */
    private String getIpAddress() {
        // A non-mobile network such as Wi-Fi returns null at once, before the VSim status is
        // queried.
        if (!NetworkUtils2.isMobileNetwork(ApplicationContextHolder.getContext())) {
            Logger.warn(TAG, "not mobile net");
            return null;
        }
        int vsimPreloadStatus = VSimManager2.getApi().getVSimStatus();
        // Any status other than 202 gives null and is logged at warn level.
        if (vsimPreloadStatus == 202) {
            if (NetworkUtils2.isDualSystem()) {
                String localIpAddress = VSimManager2.getApi().getDualSystemLocalIpAddress();
                Logger.debug(TAG, "dual system, get ip address from system properties");
                return localIpAddress;
            }
            String ipAddress =
                    NetworkUtils2.getIpAddress(ApplicationContextHolder.getContext());
            return ipAddress;
        } else {
            Logger.warn(TAG, "not preload status: " + vsimPreloadStatus);
            return null;
        }

    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pactType", pactType);
            // A null or empty address leaves out the "ip" key, but the request is still encoded.
            String ipAddress = getIpAddress();
            if (!StringUtils3.isEmpty(ipAddress)) {
                jsonObject.put("ip", ipAddress);
            } else {
                Logger.info(TAG, "ip address is null");
            }
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException ex) {
            throw new SkytoneReqEncodeException("catch JSONException when PasswordFreePaySignReq encode.");
        }
    }

}
