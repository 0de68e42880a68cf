/*
 * Shared HTTP path for the agreement services. The URL is resolved through GrsUrls, the encoded
 * request is POSTed, and a non-blank reply is parsed into the requested response type. A failed or
 * empty reply is turned into a response carrying an error code chosen from the caught exception
 * type, or into null.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hiskytone.base.common.http.BaseServiceInterface;
import com.huawei.hiskytone.base.common.http.SkytoneRequest;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNoNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneServerException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneUnknownHostException;
import com.huawei.hiskytone.base.common.http.utils.BaseHttpUtil;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.grs.GrsUrls;

/**
 * 协议签署基础网络接口
 */
public abstract class PrivacyBaseServerInterface extends BaseServiceInterface {
    private static final String TAG = "PrivacyBaseServerInterface";

    /**
     * 构造方法
     *
     * @param serviceUrl 当前服务
     */
    public PrivacyBaseServerInterface(String serviceUrl) {
        super(serviceUrl);
    }

    @Override
    public String buildUrl(String interfaceName) {
        // Resolves the agreement endpoint for the given name through GRS instead of a fixed host.
        return GrsUrls.Agreement.getAgreementUrl(interfaceName);
    }

    @Override
    public <T extends SkytoneResponse> T doRequest(SkytoneRequest request, Class<T> clazz, String interfaceName) {
        // A request rejected by checkRequest is never sent, and the caller gets null.
        if (!checkRequest(request, clazz)) {
            Logger.warn(TAG, "doRequest can not send req to server");
            return null;
        }
        Logger.info(TAG, "doRequest begin " + request.getRequestMethod());
        String resStr = null;
        SkytoneException skyToneException = null;
        try {
            // The URL comes from the service name given to the constructor, such as "tmsServer" or
            // "tmsCommonApi". Encoding happens inside the try, so encode failures are caught like
            // network failures.
            resStr = BaseHttpUtil.postRequest(request.encode(), buildUrl(serviceUrl));
        } catch (SkytoneReqEncodeException e) {
            skyToneException = e;
            Logger.error(TAG, "request encode exception: " + e.getMessage());
        } catch (SkytoneNoNetworkException e) {
            skyToneException = e;
            Logger.error(TAG, "no network connected exception: " + e.getMessage());
        } catch (SkytoneUnknownHostException e) {
            skyToneException = e;
            Logger.error(TAG, "unknown host exception: " + e.getMessage());
        } catch (SkytoneBadWifiException e) {
            skyToneException = e;
            Logger.error(TAG, "bad wifi exception: " + e.getMessage());
        } catch (SkytoneServerException e) {
            skyToneException = e;
            Logger.error(TAG, "vsim server exception: " + e.getMessage());
        } catch (SkytoneException e) {
            skyToneException = e;
            Logger.error(TAG, "request network exception: " + skyToneException.getMessage());
        }
        // Covers both failures and empty replies. If postRequest returns a blank string without
        // throwing, the saved exception is null, and createResponse then returns null.
        if (StringUtils.isBlank(resStr, true)) {
            Logger.error(TAG, "request failed, resStr is empty");
            return createResponse(skyToneException, clazz);
        }
        // Parsing is keyed by the request method name, and the result can itself be null, as the
        // log line below shows.
        T skyToneResponse = parseResponse(request.getRequestMethod(), resStr, clazz);
        Logger.warn(TAG, "do request end " + (skyToneResponse == null ? "rsp is null" : "rsp is not null"));
        return skyToneResponse;
    }

    /**
     * Maps an exception to a response carrying an error code: no network 1014, response encode
     * 1008, network 1009, bad Wi-Fi 1010, server its own code, and request encode 1013. The first
     * matching instanceof wins, so a type extending an earlier one gets the earlier code.
     * SkytoneUnknownHostException has no branch of its own, so its result depends on which listed
     * type it extends, and null or any unmatched type yields null.
     */
    @Override
    public <T extends SkytoneResponse> T createResponse(SkytoneException e, Class<T> clazz) {
        // 没有网络
        if (e instanceof SkytoneNoNetworkException) {
            return createResponseInstance(e, 1014, clazz);
        }
        if (e instanceof SkytoneResEncodeException) {
            return createResponseInstance(e, 1008, clazz);
        }
        if (e instanceof SkytoneNetworkException) {
            return createResponseInstance(e, 1009, clazz);
        }
        if (e instanceof SkytoneBadWifiException) {
            return createResponseInstance(e, 1010, clazz);
        }
        if (e instanceof SkytoneServerException) {
            SkytoneServerException se = (SkytoneServerException) e;
            return createResponseInstance(e, se.getCode(), clazz);
        }
        if (e instanceof SkytoneReqEncodeException) {
            return createResponseInstance(e, 1013, clazz);
        }
        Logger.error(TAG, "not privacy exception");
        return null;
    }
}
