/*
 * Sends VSim server requests over HTTP and turns each reply into a typed response, mapping
 * transport failures and some server error codes to client codes. doRequest encodes and posts the
 * request, then decodes the reply. An empty body goes to handleException, and a decoded response
 * goes to retryOnServerError, which may call doRequest again after refreshing a token, a
 * credential or the uat. The request's enabled flag is the state shared across these calls: each
 * recovery path checks it and clears it before resending, so a request is resent at most once.
 * decodeResponse pauses the interface when code 10005 arrives, and sendRequest notifies a wifi
 * restore when a response has no attached exception.
 */
package com.huawei.hiskytone.http.skytone;

import com.huawei.android.vsim.exception.VSimReqAidEncodeException;
import com.huawei.android.vsim.exception.VSimReqEncodeNonsupportException;
import com.huawei.android.vsim.exception.VSimReqTokenEncodeException;
import com.huawei.android.vsim.exception.VSimReqUpEncodeException;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hiskytone.base.common.http.BaseServiceInterface;
import com.huawei.hiskytone.facade.message.BaseVSimRequest;
import com.huawei.hiskytone.http.task.OptUatTask;
import com.huawei.hiskytone.http.task.UpdateTokenTask;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.android.vsim.exception.VSimLowVersionException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneUnknownHostException;
import com.huawei.android.vsim.exception.VSimUatInvalidException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.UcsCredentialService;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.base.common.http.utils.BaseHttpUtil;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import java.util.Optional;
import java.util.function.Supplier;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNoNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneServerException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * vsim server interface
 */
public abstract class VSimServerInterface extends BaseServiceInterface {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "VSimBaseServerInterface";

    /**
     * Constructor with provided server prefix.
     */
    public VSimServerInterface(String serverPrefix) {
        super(serverPrefix);
    }

    /**
     * Maps server error codes to a recovery step: 10024-10026 go to uat handling, 10021/10022
     * refresh the token and resend, 18008/18007 call UcsCredentialService.get().updateCredential()
     * and resend. Any other code returns the response unchanged.
     */
    private <T extends SkytoneResponse> T retryOnServerError(T rspVo, BaseRequest request,
        Class<T> clazz, String mPrefixUrl) {
        int errCode = rspVo.getCode();
        if ((errCode == 10024) || (errCode == 10025) || (errCode == 10026)) {
            return handleUatInvalid(rspVo, request, clazz, mPrefixUrl);
        } else if (((errCode == 10021) || (errCode == 10022)) && request.isEnabled()) {
            Logger2.error(TAG, "retry request because of token is invalid");
            request.setEnabled(false);
            // awaitResult blocks this thread until UpdateTokenTask finishes; success needs both
            // the task status and the task's own result, which is updateTokenFromNet's return
            // code, to be 0.
            final AsyncTasks.TaskResult<Integer> result = UpdateTokenTask.refreshTokenType1().awaitResult();
            if (result.getCode() == 0 && result.getResult() == 0) {
                Logger2.info(TAG, "got new token, ready to retry doRequest " + request.getRequestMethod());
                return doRequest(request, clazz, mPrefixUrl);
            } else {
                // On a failed refresh the original response, still holding the token error code,
                // is returned below.
                Logger2.error(TAG, "retry get token failed");
            }
        } else if (((errCode == 18008) || (errCode == 18007)) && request.isEnabled()) {
            Logger2.error(TAG, "retry request because of ak expired");
            request.setEnabled(false);
            // The credential update is neither awaited nor checked; the request is resent whatever
            // its outcome.
            UcsCredentialService.get().updateCredential();
            return doRequest(request, clazz, mPrefixUrl);
        }
        return rspVo;
    }

    /**
     * Resends the request once if OptUatTask returns a new uat for the old uid; otherwise rewrites
     * the response code: 90042 when already retried or the uat is invalid, 90043 when the uat is
     * valid but the uid changed, else 90042.
     */
    private <T extends SkytoneResponse> T handleUatInvalid(T rspVo, BaseRequest request,
        Class<T> clazz, String mPrefixUrl) {
        if (!request.isEnabled()) {
            rspVo.setCode(90042);
            return rspVo;
        }
        String oldUid = null;
        // The old uid is only available when the request is a BaseVSimRequest; otherwise null is
        // passed to the uat handler.
        final BaseVSimRequest req = ClassCastUtils.cast(request, BaseVSimRequest.class);
        if (req != null) {
            oldUid = req.getUid();
        }

        // A null handler result is replaced by a UatRsq with code -1, so the getUid and getUat
        // calls below always have an object to read.
        final UatRsq uatOptResult = Optional.ofNullable(OptUatTask.handleUatInvalid(oldUid))
                .orElseGet(new Supplier<UatRsq>() {
                    @Override
                    public UatRsq get() {
                        return new UatRsq().setCode(-1);
                    }
                });

        final String newUid = uatOptResult.getUid();
        final String newUat = uatOptResult.getUat();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "handleUatInvalid() oldUid:" + oldUid + ", uat:" + uatOptResult);
        }
        // A non-empty new uat means recovery worked, so the flag is cleared and the request is
        // sent again with the fresh uat.
        if (!StringUtils3.isEmpty(newUat)) {
            request.setEnabled(false);
            return doRequest(request, clazz, mPrefixUrl);
        }

        final boolean isValid = VSimManager2.getApi().isUatValid();
        if (!isValid) {
            rspVo.setCode(90042);
            Logger2.debug(TAG, "handleUatInvalid() UatInValid");
        } else {
            // Example: oldUid "a", newUid "b" with a valid uat gives 90043; newUid "a" gives
            // 90042.
            if (!StringUtils3.equalsNullSafe(oldUid, newUid)) {
                rspVo.setCode(90043);
            } else {
                rspVo.setCode(90042);
            }
        }
        return rspVo;
    }

    /**
     * Event 9 with no payload; posted from decodeResponse when the server reports code 10005.
     */
    private void postLowVersionEvent() {
        EventDispatcher.getInstance().notifyEvent(9, null);
    }

    /**
     * Send request to server.
     *
     * @param request    the request to send.
     * @param clazz      class used to convert response JSON string to vo object.
     * @param mPrefixUrl server prefix url.
     * @return Response from server, the type is same as @param clazz.
     */
    @Override
    protected <T extends SkytoneResponse> T doRequest(BaseRequest request, Class<T> clazz, String mPrefixUrl) {
        // Validate parameters.
        if (!checkParams(request, clazz)) {
            // Callers get null, not an error response, when checkParams rejects the request or
            // class.
            Logger2.warn(TAG, "doRequest can not send req to server");
            return null;
        }

        Logger2.info(TAG, "doRequest begin " + request.getRequestMethod() + ",canRetry:"
                + request.isEnabled());
        // The timestamp is reset on every call, so a resent request carries the time of the retry.
        request.setTimestamp(System.currentTimeMillis());

        String resStr = null;
        SkytoneException ex = null;
        // Send and receive response.
        Logger2.startTiming();
        try {
            VSimService.get();

            // Check if method request should be sent.
            if (VSimManager2.getVSimInitService().isMasterPipe()) {
                Logger2.debug(TAG, "VSim master pipe. Do not enable network request.");
                // This plain SkytoneException is caught by the last catch; since resStr stays
                // null, handleException receives it, matches no branch and the method returns
                // null.
                throw new SkytoneException("VSim master pipe. No network.");
            }

            // Encoding failures surface as SkytoneReqEncodeException and reach the first catch
            // below.
            String body = request.encode();
            // Only "getproduct" is posted with an explicit type; every other method uses the plain post.
            if ("getproduct".equals(request.getRequestMethod())) {
                resStr = BaseHttpUtil.postRequestWithType(body, mPrefixUrl, "getproduct");
            } else {
                resStr = BaseHttpUtil.postRequest(body, mPrefixUrl);
            }

            Logger2.logElapsed(Level.INFO, TAG, request.getRequestMethod());
        } catch (SkytoneReqEncodeException e) {
            Logger2.error(TAG, "request encode exception: " + e.getMessage());
            ex = e;
        } catch (SkytoneNoNetworkException e) {
            Logger2.error(TAG, "no network connected exception: " + e.getMessage());
            ex = e;
            Logger2.logElapsed(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90006");
        } catch (SkytoneUnknownHostException e) {
            Logger2.error(TAG, "unknown host exception: " + e.getMessage());
            ex = e;
            Logger2.logElapsed(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90013");
        } catch (SkytoneBadWifiException e) {
            Logger2.error(TAG, "bad wifi exception: " + e.getMessage());
            ex = e;
            Logger2.logElapsed(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90013");
        } catch (SkytoneNetworkException e) {
            Logger2.error(TAG, "network exception: " + e.getMessage());
            ex = e;
            Logger2.logElapsed(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90000");
        } catch (SkytoneServerException se) {
            Logger2.error(TAG, "vsim server exception: " + se.getMessage());
            ex = se;
            Logger2.logElapsed(Level.INFO, TAG, request.getRequestMethod() + "|errCode=" + se.getCode());
        } catch (SkytoneException e) {
            Logger2.error(TAG, "request network exception: " + e.getMessage());
            ex = e;
            Logger2.logElapsed(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90006");
        }

        // Reached both after any caught exception and when the post returned a blank body; in the
        // second case ex is null, so handleException returns null.
        if (StringUtils3.isEmptyOrBlank(resStr, true)) {
            Logger2.error(TAG, "request failed, resStr is empty");
            return handleException(ex, clazz);
        }

        // decodeResponse may pause this interface and post the low-version event before returning.
        T result = decodeResponse(request.getRequestMethod(), resStr, clazz);
        if (result == null) {
            Logger2.error(TAG, "request failed, rsp is null");
            return null;
        } else {
            // May call doRequest again recursively; its result replaces this one.
            result = retryOnServerError(result, request, clazz, mPrefixUrl);
        }

        return result;
    }

    /**
     * Maps a request exception to an error response.
     */
    @Override
    protected <T extends SkytoneResponse> T handleException(SkytoneException exception,
        Class<T> clazz) {
        // The first matching instanceof wins, so a more specific exception type must stay above
        // any type it extends. Null or unlisted exceptions fall to the end and give null.
        if (exception instanceof SkytoneNoNetworkException) {
            return BaseServiceInterface.createResponse(exception, 90006, clazz);
        } else if (exception instanceof SkytoneNetworkException) {
            return BaseServiceInterface.createResponse(exception, 90000, clazz);
        } else if (exception instanceof SkytoneBadWifiException) {
            return BaseServiceInterface.createResponse(exception, 90013, clazz);
        } else if (exception instanceof SkytoneUnknownHostException) {
            // An unknown host yields the same 90000 code as a general network failure.
            return BaseServiceInterface.createResponse(exception, 90000, clazz);
        } else if (exception instanceof VSimLowVersionException) {
            return BaseServiceInterface.createResponse(exception, 10005, clazz);
        } else if (exception instanceof VSimReqAidEncodeException) {
            return BaseServiceInterface.createResponse(exception, 90030, clazz);
        } else if (exception instanceof VSimReqUpEncodeException) {
            return BaseServiceInterface.createResponse(exception, 90047, clazz);
        } else if (exception instanceof VSimReqTokenEncodeException) {
            return BaseServiceInterface.createResponse(exception, 90031, clazz);
        } else if (exception instanceof VSimReqEncodeNonsupportException) {
            return BaseServiceInterface.createResponse(exception, 90040, clazz);
        } else if (exception instanceof VSimUatInvalidException) {
            return BaseServiceInterface.createResponse(exception, 90042, clazz);
        } else if (exception instanceof SkytoneReqEncodeException) {
            return BaseServiceInterface.createResponse(exception, 90026, clazz);
        } else if (exception instanceof SkytoneServerException) {
            SkytoneServerException e = (SkytoneServerException) exception;
            // A server exception keeps its own code, e.g. a server failure carrying 10030 yields a
            // response with code 10030.
            return BaseServiceInterface.createResponse(exception, e.getCode(), clazz);
        }

        Logger2.error(TAG, "not vSim exception");
        return null;
    }

    /**
     * Decodes the server response; a client-low-version code stops this interface.
     *
     * @param methodV request method.
     * @param resStr  resStr from server.
     * @param clazz   which response VO class should be converted to.
     * @return response VO.
     */
    @Override
    protected <T extends SkytoneResponse> T decodeResponse(String methodV, String resStr,
        Class<T> clazz) {
        // The base class does the JSON decoding; this override only inspects the code of a
        // non-null result.
        SkytoneResponse rsp = super.decodeResponse(methodV, resStr, clazz);
        if (rsp != null && rsp.getCode() == 10005) {
            Logger2.error(TAG, "client low version, stop server interface");
            postLowVersionEvent();
            // pause() is inherited from BaseServiceInterface and is called after the low-version
            // event is posted.
            pause();
        }
        // Unchecked cast; the base decode was given clazz, so the object is expected to be of type
        // T.
        return (T) rsp;
    }

    /**
     * 获取grs 服务地址
     *
     * @param serviceKey 服务key
     */
    @Override
    public String getServerUrl(String serviceKey) {
        // Service URLs are resolved by key through GrsUrls.
        return GrsUrls.getGrsUrl(serviceKey);
    }

    /**
     * Send request to server.
     *
     * @param request the request to send.
     * @param clazz   class used to convert response JSON string to vo object.
     * @param <T>     type used to convert.
     * @return response from server.
     */
    @Override
    protected <T extends SkytoneResponse> T sendRequest(BaseRequest request, Class<T> clazz) {
        // A null result from the base send is logged and passed on as null, with no wifi
        // notification.
        final T rsp = super.sendRequest(request, clazz);
        if (rsp == null) {
            Logger2.error(TAG, "rsp is null");
            return null;
        }
        if (rsp.getException() == null) {
            // VSimService.get().notifyWifiRestore() runs only when no exception is attached to the response.
            VSimService.get().notifyWifiRestore();
        }

        // Logs the final code, which may already reflect a retry or a mapped exception.
        Logger2.info(TAG, "request end " + rsp.getCode());
        return rsp;
    }
}
