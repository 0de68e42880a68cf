/*
 * Sends privacy-channel requests to a server and turns every outcome into a typed response or
 * null. The endpoint is found by passing a URL key to GrsUrls. doRequest checks the arguments,
 * encodes the request, posts it, and decodes a non-blank reply into the requested response class.
 * Any SkytoneException raised while encoding or posting is caught and held. If the reply is blank,
 * handleException converts the held exception into a response that carries an error code.
 */
package com.huawei.hiskytone.http.tms;

import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hiskytone.base.common.http.BaseServiceInterface;
import com.huawei.hiskytone.service.grs.GrsUrls;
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
 * 类描述：用户隐私消息通道 服务基类
 */
abstract class BaseServerInterface extends BaseServiceInterface {

    private static final String TAG = "PrivacyBaseServerInterface";


    /**
     * Passes the URL key to the base class; the subclasses in this package supply keys such as
     * "tmsServer" or "tmsCommonApi".
     */
    public BaseServerInterface(String serviceUrlKey) {
        super(serviceUrlKey);
    }

    @Override
    public String getServerUrl(String serviceUrlKey) {
        // Whatever GrsUrls returns for the key is used unchanged as the POST target.
        return GrsUrls.resolveUrl(serviceUrlKey);
    }

    @Override
    protected <T extends SkytoneResponse> T doRequest(BaseRequest request, Class<T> clazz, String serviceUrlKey) {
        // Invalid arguments return null rather than an error response, so callers must handle null
        // as well as error codes.
        if (!checkParams(request, clazz)) {
            Logger2.warn(TAG, "doRequest can not send req to server");
            return null;
        }
        // Both start as null; a successful post leaves ex null, and any caught failure leaves
        // rspStr null, so the blank-reply branch below sees the cause if there was one.
        String rspStr = null;
        SkytoneException ex = null;
        Logger2.info(TAG, "doRequest begin " + request.getRequestMethod());
        try {
            String s = request.encode();
            // the URL comes from the key stored at construction, not from the argument
            rspStr = BaseHttpUtil.postRequest(s, getServerUrl(baseUrlKey));
        } catch (SkytoneReqEncodeException e) {
            ex = e;
            Logger2.error(TAG, "request encode exception: " + e.getMessage());
        } catch (SkytoneNoNetworkException e) {
            ex = e;
            Logger2.error(TAG, "no network connected exception: " + e.getMessage());
        } catch (SkytoneUnknownHostException e) {
            ex = e;
            Logger2.error(TAG, "unknown host exception: " + e.getMessage());
        } catch (SkytoneBadWifiException e) {
            ex = e;
            Logger2.error(TAG, "bad wifi exception: " + e.getMessage());
        } catch (SkytoneServerException e) {
            ex = e;
            Logger2.error(TAG, "vsim server exception: " + e.getMessage());
        } catch (SkytoneException e) {
            ex = e;
            Logger2.error(TAG, "request network exception: " + e.getMessage());
        }
        // This branch handles both a caught failure and a post that returned blank text without
        // throwing; in the second case ex is null and handleException returns null.
        if (StringUtils3.isEmptyOrBlank(rspStr, true)) {
            Logger2.error(TAG, "request failed, resStr is empty");
            return handleException(ex, clazz);
        }
        // The request method name is passed along so decoding can be tied to the call that
        // produced the reply.
        T rsp = decodeResponse(request.getRequestMethod(), rspStr, clazz);
        Logger2.warn(TAG, "do request end " + (rsp == null ? "rsp is null" : "rsp is not null"));
        return rsp;
    }

    @Override
    protected <T extends SkytoneResponse> T handleException(SkytoneException e, Class<T> clazz) {
        // The checks run in this order and the first match wins, so an exception that is an
        // instance of several checked types gets the earliest code. For example,
        // SkytoneNoNetworkException gives 1014, and a SkytoneServerException keeps its own server
        // code. A null or unmatched exception yields null.
        if (e instanceof SkytoneNoNetworkException) {
            return createResponse(e, 1014, clazz);
        }
        if (e instanceof SkytoneResEncodeException) {
            return createResponse(e, 1008, clazz);
        }
        if (e instanceof SkytoneNetworkException) {
            return createResponse(e, 1009, clazz);
        }
        if (e instanceof SkytoneBadWifiException) {
            return createResponse(e, 1010, clazz);
        }
        if (e instanceof SkytoneServerException) {
            return createResponse(e, ((SkytoneServerException) e).getCode(), clazz);
        }
        if (e instanceof SkytoneReqEncodeException) {
            return createResponse(e, 1013, clazz);
        }
        Logger2.error(TAG, "not privacy exception");
        return null;
    }

}
