/*
 * Sends an encoded request by HTTP POST and turns failures into typed responses carrying error
 * codes. doRequest encodes the request and posts it to the URL built from serviceUrl, recording
 * any SkytoneException it catches. A blank reply goes to createResponse, which maps the recorded
 * exception to a code; any other reply goes to parseResponse. Either path can yield null.
 */
package com.huawei.hiskytone.logic.sitekit.server;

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

public abstract class AbstractThirdPartyServerInterface extends BaseServiceInterface {
    public AbstractThirdPartyServerInterface() {
        super("");
    }

    @Override
    public <T extends SkytoneResponse> T doRequest(SkytoneRequest request, Class<T> rspClass, String rspTag) {
        Logger.info("AbstractThirdPartyServerInterface", (Object) "doRequest begin.");
        // Stays null when the post returns normally, including when it returns an empty body.
        SkytoneException exception = null;
        String resStr = null;

        try {
            String encodeStr = request.encode();
            // The specific exception types are caught before the general SkytoneException, so each
            // gets its own log message and any other subtype falls through to the last catch.
            resStr = BaseHttpUtil.postRequest(encodeStr, buildUrl(serviceUrl));
        } catch (SkytoneReqEncodeException e) {
            exception = e;
            Logger.error("AbstractThirdPartyServerInterface", "request encode exception: " + exception.getMessage());
        } catch (SkytoneNoNetworkException e) {
            exception = e;
            Logger.error("AbstractThirdPartyServerInterface",
                    "no network connected exception: " + exception.getMessage());
        } catch (SkytoneUnknownHostException e) {
            exception = e;
            Logger.error("AbstractThirdPartyServerInterface", "unknown host exception: " + exception.getMessage());
        } catch (SkytoneBadWifiException e) {
            exception = e;
            Logger.error("AbstractThirdPartyServerInterface", "bad wifi exception: " + exception.getMessage());
        } catch (SkytoneServerException e) {
            exception = e;
            Logger.error("AbstractThirdPartyServerInterface", "vsim server exception: " + exception.getMessage());
        } catch (SkytoneException e) {
            exception = e;
            Logger.error("AbstractThirdPartyServerInterface", "request network exception: " + exception.getMessage());
        }

        // resStr is still null whenever a catch ran, so every failure lands here; an empty reply
        // with no exception passes null to createResponse, which returns null.
        if (StringUtils.isEmpty(resStr, true)) {
            Logger.error("AbstractThirdPartyServerInterface", "request failed, resStr is empty");
            return createResponse(exception, rspClass);
        }

        // The result may be null; the log records only whether it is.
        T response = parseResponse(request.getRequestMethod(), resStr, rspClass);
        Logger.warn("AbstractThirdPartyServerInterface",
                "do request end " + (response == null ? "rsp is null" : "rsp is not null"));
        return response;
    }

    @Override
    public <T extends SkytoneResponse> T createResponse(SkytoneException exception, Class<T> rspClass) {
        // The instanceof checks run in order and the first match wins, so reordering them can
        // change the code a given exception produces.
        if (exception instanceof SkytoneNoNetworkException) {
            return createResponseInstance(exception, 1014, rspClass);
        } else if (exception instanceof SkytoneResEncodeException) {
            return createResponseInstance(exception, 1008, rspClass);
        } else if (exception instanceof SkytoneNetworkException) {
            return createResponseInstance(exception, 1009, rspClass);
        } else if (exception instanceof SkytoneBadWifiException) {
            return createResponseInstance(exception, 1010, rspClass);
        } else if (exception instanceof SkytoneServerException) {
            // The error code comes from the server exception itself, not from a fixed value.
            return createResponseInstance(exception, ((SkytoneServerException) exception).getCode(), rspClass);
        } else if (exception instanceof SkytoneReqEncodeException) {
            return createResponseInstance(exception, 1013, rspClass);
        }

        // Reached for a null exception or any type not listed above, so callers of doRequest must
        // handle a null response.
        Logger.error("AbstractThirdPartyServerInterface", "not privacy exception");
        return null;
    }
}
