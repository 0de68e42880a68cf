/*
 * Sends requests to the server and turns every outcome into a typed response or null. doRequest
 * encodes the request, posts it, and catches each network or encoding exception. If no body comes
 * back, handleException maps the exception to a numeric code. Otherwise decodeResponse parses the
 * body and handleResponseCode may retry once on a token or UAT error. Both retry paths clear
 * request.isEnabled() before calling doRequest again, and both only retry while it is set, so each
 * request is resent at most once.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.exception.VSimLowVersionException;
import com.huawei.android.vsim.exception.VSimReqAidEncodeException;
import com.huawei.android.vsim.exception.VSimReqEncodeNonsupportException;
import com.huawei.android.vsim.exception.VSimReqTokenEncodeException;
import com.huawei.android.vsim.exception.VSimReqUpEncodeException;
import com.huawei.android.vsim.exception.VSimUatInvalidException;
import com.huawei.android.vsim.interfaces.message.VSimRequest;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.hiskytone.http.task.OptUatTask;
import com.huawei.hiskytone.http.task.UpdateTokenTask;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.base.common.http.BaseServiceInterface;
import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNoNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneServerException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneUnknownHostException;
import com.huawei.hiskytone.base.common.http.utils.BaseHttpUtil;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hms.network.networkkit.api.UatRsq;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * vsim server接口基需要继承的基类
 */
public abstract class VSimBaseServerInterface extends BaseServiceInterface {
    private static final String TAG = "VSimBaseServerInterface";

    public VSimBaseServerInterface(String request) {
        super(request);
    }

    /**
     * Resolves the base URL through the GRS the app's start sets up (GrsInitializer), as its twin
     * VSimServerInterface does; the older GRS service is set up only by the unbuilt welcome flow.
     */
    @Override
    public String getServerUrl(final String baseUrl) {
        return GrsUrls.getGrsUrl(baseUrl);
    }

    /**
     * 发送请求
     *
     * @param request 请求消息
     * @param clazz 响应消息类类型实例
     * @param <M> 响应消息类
     * @return 返回的响应数据对象，父类未返回响应时为null
     */
    @Override
    public <M extends SkytoneResponse> M sendRequest(final BaseRequest request, final Class<M> clazz) {
        // A null result from the parent is passed on as null; only a response that carries no
        // exception triggers the Wi-Fi restore notification.
        M rsp = super.sendRequest(request, clazz);
        if (rsp == null) {
            Logger.error(TAG, "rsp is null");
            return null;
        }

        if (rsp.getException() == null) {
            NotifyHelper.getInstance().notifyWifiRestore();
        }
        Logger.info(TAG, "request end " + rsp.getCode());
        return rsp;
    }

    @Override
    public <M extends SkytoneResponse> M doRequest(final BaseRequest request, final Class<M> clazz, final String url) {
        // Failing the parameter check gives null, not a coded response, so callers cannot tell it
        // apart from a decode failure.
        if (!checkParams(request, clazz)) {
            Logger.warn(TAG, "doRequest can not send req to server");
            return null;
        }
        Logger.info(TAG, "doRequest begin " + request.getRequestMethod() + ",canRetry:" + request.isEnabled());
        SkytoneException exception = null;
        // 设置请求发起的时间戳
        request.setTimestamp(System.currentTimeMillis());
        String resStr = null;
        Logger.markStart();
        try {
            // In master-pipe mode the plain SkytoneException thrown here lands in the last catch.
            // handleException matches none of its checks for it, so doRequest returns null without
            // touching the network.
            if (VSim.get().isMasterPipe()) {
                Logger.debug(TAG, "VSim master pipe. Do not enable network request.");
                throw new SkytoneException("VSim master pipe. No network.");
            }
            final String reqContent = request.encode();
            // Only the "getproduct" method is posted with an explicit type; every other method
            // uses the plain post.
            if ("getproduct".equals(request.getRequestMethod())) {
                resStr = BaseHttpUtil.postRequestWithType(reqContent, url, "getproduct");
            } else {
                resStr = BaseHttpUtil.postRequest(reqContent, url);
            }
            Logger.logPeriod(Level.INFO, TAG, request.getRequestMethod());
        } catch (SkytoneReqEncodeException e) { // 请求消息encode异常
            exception = e;
            Logger.error(TAG, "request encode exception: " + e.getMessage());
        } catch (SkytoneNoNetworkException e) { // 未联网异常
            exception = e;
            Logger.error(TAG, "no network connected exception: " + e.getMessage());
            Logger.logPeriod(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90006");
        } catch (SkytoneUnknownHostException e) {
            exception = e;
            Logger.error(TAG, "unknown host exception: " + e.getMessage());
            Logger.logPeriod(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90013");
        } catch (SkytoneBadWifiException e) {
            exception = e;
            Logger.error(TAG, "bad wifi exception: " + e.getMessage());
            Logger.logPeriod(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90013");
        } catch (SkytoneNetworkException e) { // 网络异常
            exception = e;
            Logger.error(TAG, "network exception: " + e.getMessage());
            Logger.logPeriod(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90000");
        } catch (SkytoneServerException e) {
            exception = e;
            Logger.error(TAG, "vsim server exception: " + e.getMessage());
            Logger.logPeriod(Level.INFO, TAG, request.getRequestMethod() + "|errCode=" + e.getCode());
        } catch (SkytoneException e) {
            exception = e;
            Logger.error(TAG, "request network exception: " + exception.getMessage());
            Logger.logPeriod(Level.INFO, TAG, request.getRequestMethod() + "|errCode=90006");
        }

        // Any blank body, whether from an exception or an empty reply, goes through
        // handleException. With a null exception that gives null, because a null fails every
        // instanceof check.
        if (StringUtils.isBlank(resStr, true)) {
            Logger.error(TAG, "request failed, resStr is empty");
            return handleException(exception, clazz);
        }
        // 解析响应消息
        M rsp = decodeResponse(request.getRequestMethod(), resStr, clazz);
        // A body that decodes to null is reported as null rather than as a coded failure.
        if (rsp == null) {
            Logger.error(TAG, "request failed, rsp is null");
            return null;
        }
        return handleResponseCode(rsp, request, clazz, url);
    }


    @Override
    public <M extends SkytoneResponse> M handleException(final SkytoneException e, final Class<M> clazz) {
        if (e instanceof SkytoneNoNetworkException) {
            return createResponse(e, 90006, clazz);
        }
        if (e instanceof SkytoneNetworkException) {
            return createResponse(e, 90000, clazz);
        }
        if (e instanceof SkytoneBadWifiException) {
            return createResponse(e, 90013, clazz);
        }
        if (e instanceof SkytoneUnknownHostException) {
            return createResponse(e, 90013, clazz);
        }
        if (e instanceof VSimLowVersionException) {
            return createResponse(e, 10005, clazz);
        }
        if (e instanceof VSimReqAidEncodeException) {
            return createResponse(e, 90030, clazz);
        }
        if (e instanceof VSimReqUpEncodeException) {
            return createResponse(e, 90047, clazz);
        }
        if (e instanceof VSimReqTokenEncodeException) {
            return createResponse(e, 90031, clazz);
        }
        if (e instanceof VSimReqEncodeNonsupportException) {
            return createResponse(e, 90040, clazz);
        }
        if (e instanceof VSimUatInvalidException) {
            return createResponse(e, 90042, clazz);
        }
        if (e instanceof SkytoneReqEncodeException) {
            return createResponse(e, 90026, clazz);
        }
        if (e instanceof SkytoneServerException) {
            return createResponse(e, ((SkytoneServerException) e).getCode(), clazz);
        }
        Logger.error(TAG, "not vSim exception");
        return null;
    }

    @Override
    public <M extends SkytoneResponse> M decodeResponse(final String reqType, final String data, final Class<M> clazz){
        // A decoded code of 10005 raises the low-version event and pauses this interface, but the
        // response is still returned so the caller sees 10005.
        final M rsp = super.decodeResponse(reqType, data, clazz);
        if(rsp != null && rsp.getCode() == 10005) {
            // 低版本，通知并停止服务接口
            Logger.error(TAG, "client low version, stop server interface");
            sendLowVersionEvent();
            pause();
        }
        return rsp;
    }

    /**
     * 客户端版本太低事件
     */
    private void sendLowVersionEvent() {
        // Posts event id 9 with a null payload through the shared Dispatcher.
        Dispatcher.getInstance().notifyEvent(9, null);
    }


    /**
     * Codes 10024 to 10026 go to the UAT path. Codes 10021 and 10022 refresh the token and resend
     * once. Every other code, including the token codes once retrying is disabled, returns the
     * response unchanged.
     */
    private <M extends SkytoneResponse> M handleResponseCode(M rsp,
        BaseRequest request, Class<M> clazz, String url) {
        int result = rsp.getCode();
        switch (result) {
            case 10024: // UAT非法导致
            case 10025:
            case 10026:
                return handleUatInvalid(rsp, request, clazz, url);
            case 10021:
            case 10022:
                // 更新token并重新请求
                if (request.isEnabled()) {
                    Logger.error(TAG, "retry request because of token is invalid");
                    // Disabling before the resend means a second token-invalid reply falls through
                    // to break instead of recursing again.
                    request.setEnabled(false);
                    AsyncTasks.TaskResult<Integer> ret = UpdateTokenTask.refreshTokenType1().awaitResult();
                    // The resend happens only when the task finished with code 0 and its result is
                    // also 0; otherwise the original token-invalid response is returned.
                    if (ret.getCode() == 0 && ret.getResult() == 0) {
                        Logger.info(TAG, "got new token, ready to retry doRequest " + request.getRequestMethod());
                        return doRequest(request, clazz, url);
                    }
                    Logger.error(TAG, "retry get token failed");
                }
                break;
            default:
                break;
        }
        return rsp;
    }

    private <M extends SkytoneResponse> M handleUatInvalid(M rsp, BaseRequest request, Class<M> clazz, String url) {
        // A request that has already been resent is not retried again; it is answered with 90042.
        if (!request.isEnabled()) {
            rsp.setCode(90042);
            return rsp;
        }
        VSimRequest vsimRequest = ClassCastUtils.cast(request, VSimRequest.class);
        // Only a VSimRequest carries a uid; any other request passes null as the old uid.
        String oldUid = vsimRequest != null ? vsimRequest.getUid() : null;

        // 获取新的uat，获取不到时使用状态为-1的默认uat
        UatRsq uat = Optional.ofNullable(OptUatTask.handleUatInvalid(oldUid)).orElseGet( new Supplier<UatRsq>() {
            @Override
            public UatRsq get() {
                return new UatRsq().setCode(-1);
            }
        });

        String currentUid = uat.getUid();
        String value = uat.getUat();
        if (Logger.isSupportDebug2()) {
            Logger.debug(TAG, "handleUatInvalid() oldUid:" + oldUid + ", uat:" + uat);
        }
        // A non-empty new UAT value leads to one resend with retrying disabled.
        if (!StringUtils.isEmpty7(value)) {
            request.setEnabled(false);
            return doRequest(request, clazz, url);
        }
        // With no new value, an invalid UAT in the VSim API gives 90042 before the uid comparison
        // is made.
        if (!VSim.getApi().isUatValid2()) {
            rsp.setCode(90042);
            Logger.debug(TAG, "handleUatInvalid() UatInValid");
            return rsp;
        }
        // A changed uid gives 90043 and the same uid gives 90042. For example, old uid "a" and new
        // uid "b" give 90043.
        if (!StringUtils.isEqual(oldUid, currentUid)) {
            rsp.setCode(90043);
        } else {
            rsp.setCode(90042);
        }
        return rsp;
    }
}
