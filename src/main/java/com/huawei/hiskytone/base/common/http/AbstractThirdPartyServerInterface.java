/*
 * Sends requests to third-party servers that need no base URL key. doRequest posts the encoded
 * request once and records any SkytoneException thrown. A blank reply goes to handleException,
 * which maps the recorded error to a response carrying a numeric code. A non-blank reply is
 * decoded into the caller's response class. Retries and validation stay with sendRequest in
 * BaseServiceInterface, which calls doRequest per attempt.
 */
package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneUnknownHostException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.utils.BaseHttpUtil;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNoNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneServerException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * 抽象第三方服务接口
 *
 */
public abstract class AbstractThirdPartyServerInterface extends BaseServiceInterface {
    private static final String TAG = "AbstractThirdPartyServerInterface";

    // 第三方服务的key为空
    public AbstractThirdPartyServerInterface() {
        // The empty key is still what sendRequest passes to getServerUrl on every attempt.
        super("");
    }

    @Override
    protected <T extends SkytoneResponse> T doRequest(BaseRequest req, Class<T> clazz, String serverUrl) {
        Logger2.info(TAG, "doRequest begin.");
        // resStr stays null and error records the failure when postRequest throws; both feed the
        // blank-reply check below.
        String resStr = null;
        SkytoneException error = null;
        try {
            // 发起请求
            resStr = BaseHttpUtil.postRequest(req.encode(), serverUrl);
        } catch (SkytoneReqEncodeException e) {
            error = e;
            Logger2.error(TAG, "request encode exception: " + e.getMessage());
        } catch (SkytoneNoNetworkException e) {
            error = e;
            Logger2.error(TAG, "no network connected exception: " + e.getMessage());
        } catch (SkytoneUnknownHostException e) {
            error = e;
            Logger2.error(TAG, "unknown host exception: " + e.getMessage());
        } catch (SkytoneBadWifiException e) {
            error = e;
            Logger2.error(TAG, "bad wifi exception: " + e.getMessage());
        } catch (SkytoneServerException e) {
            error = e;
            Logger2.error(TAG, "vsim server exception: " + e.getMessage());
        } catch (SkytoneException e) {
            error = e;
            Logger2.error(TAG, "request network exception: " + e.getMessage());
        }
        // A blank reply is a failure even when nothing was thrown. In that case error is null and
        // handleException returns null.
        if (StringUtils3.isEmptyOrBlank(resStr, true)) {
            Logger2.error(TAG, "request failed, resStr is empty");
            return handleException(error, clazz);
        }
        // The request method is stored on the response before decoding; a decode failure yields
        // null here.
        T resp = decodeResponse(req.getRequestMethod(), resStr, clazz);
        Logger2.warn(TAG, "do request end " + (resp == null ? "rsp is null" : "rsp is not null"));
        return resp;
    }

    /**
     * 处理不可预知的异常
     *
     * @param error 异常
     * @return T 错误码和错误详情
     */
    @Override
    protected <T extends SkytoneResponse> T handleException(SkytoneException error, Class<T> clazz) {
        // instanceof picks the first matching branch, so the order decides the code, e.g. a
        // SkytoneNoNetworkException with message "offline" becomes a response with code 1000 and
        // desc "offline". A server exception keeps its own code. Any other error, including null,
        // only logs and returns null.
        if (error instanceof SkytoneNoNetworkException) {
            return createResponse(error, 1000, clazz);
        } else if (error instanceof SkytoneResEncodeException) {
            return createResponse(error, 1001, clazz);
        } else if (error instanceof SkytoneNetworkException) {
            return createResponse(error, 1002, clazz);
        } else if (error instanceof SkytoneBadWifiException) {
            return createResponse(error, 1003, clazz);
        } else if (error instanceof SkytoneServerException) {
            return createResponse(error, ((SkytoneServerException) error).getCode(), clazz);
        } else if (error instanceof SkytoneReqEncodeException) {
            return createResponse(error, 1004, clazz);
        } else {
            Logger2.error(TAG, "not privacy exception");
        }
        return null;
    }
}
