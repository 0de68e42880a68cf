/*
 * Base for the app's service interfaces; sendRequest is the shared path. It checks its arguments,
 * validates the request's VSimRequestType annotation against the region mode, and then calls the
 * subclass's doRequest up to retryTimes times. Between attempts it waits retryInterval and
 * re-reads the server URL. Retrying stops at the first response isFinalResult accepts, or when
 * pause has cleared serviceRunning. Validation failures become error responses built by reflection
 * with a fixed code. createResponse and decodeResponse also build responses by reflection for
 * subclasses.
 */
package com.huawei.hiskytone.base.common.http;

import androidx.annotation.NonNull;
import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.base.common.http.exception.SkytoneUnknownHostException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.MonkeyUtil;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hms.network.networkkit.api.ResponseCreationException;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.model.request.VSimRequestType;
import java.security.AccessController;
import java.security.PrivilegedAction;
import com.huawei.hms.network.networkkit.api.NetworkKitException5;
import com.huawei.hms.network.networkkit.api.NotImplementedException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneServerException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * 抽象服务接口，封装通用操作，若定义新的服务接口，继承该接口<br></>
 *
 */
public abstract class BaseServiceInterface {
    private static final String TAG = "BaseServiceInterface";
    protected final String baseUrlKey;
    private final boolean isVSim;
    /**
     * Volatile so that pause or resume from another thread is seen by a sendRequest loop that is
     * already running; the flag is only checked before each attempt.
     */
    private volatile boolean serviceRunning = true; // 服务是否运行中

    public BaseServiceInterface(String baseKey) {
        this.baseUrlKey = baseKey;
        // The region mode is read once here, so later region changes do not affect this instance.
        this.isVSim = VSimContext.getInstance().isSoutheastAsia();
    }

    /**
     * 获取服务器地址
     * @param key 地址的key
     * @return String 返回服务器地址
     */
    protected abstract String getServerUrl(String key);

    /**
     * 异常处理函数，各服务接口自己实现
     * @param exception 异常
     * @param clazz 返回对象类型
     * @return T 错误响应
     */
    protected abstract <T extends SkytoneResponse> T handleException(SkytoneException exception, Class<T> clazz);

    /**
     * 实现请求发送
     * @param req 请求对象
     * @param clazz 返回对象
     * @param serverUrl 域名
     * @return 响应对象
     */
    protected abstract <T extends SkytoneResponse> T doRequest(BaseRequest req, Class<T> clazz, String serverUrl);

    /**
     * Unlike createResponse, a failure to create the response throws ResponseCreationException instead of returning
     * null.
     */
    private <T extends SkytoneResponse> T createErrorResponse(
            @NonNull Class<T> clazz,
            int errorCode) {
        // 获取想要返回的对象
        SkytoneResponse rsp;
        // Sets only the code, with no description or exception, so isFinalResult treats these
        // responses as final.
        try {
            rsp = clazz.newInstance();
            rsp.setCode(errorCode);
            return (T) rsp;
        } catch (java.lang.IllegalAccessException e) {
            throw new ResponseCreationException("create fail rsp exception: " + e.getMessage());
        } catch (java.lang.InstantiationException e) {
            throw new ResponseCreationException("create fail rsp exception: " + e.getMessage());
        }
    }

    /**
     * Returns null when either argument is null or the class cannot be instantiated. Otherwise the
     * response carries the code, the exception's message as desc, and the exception itself.
     */
    protected static <T extends SkytoneResponse> T createResponse(
            SkytoneException exception, int code, Class<T> clazz) {
        if (clazz == null || exception == null) {
            Logger2.warn(TAG, "createResponseInstance clazz is null");
            return null;
        }
        SkytoneResponse rsp =
                AccessController.doPrivileged((PrivilegedAction<SkytoneResponse>) () -> newResponseInstance(clazz));
        if (rsp != null) {
            rsp.setCode(code);
            rsp.setDesc(exception.getMessage());
            rsp.setException(exception);
        }
        return (T) rsp;
    }

    /**
     * 校验请求类型
     */
    private <T extends SkytoneResponse> T validateRequestType(BaseRequest req, Class<T> clazz) {
        // Under a monkey test run every request is refused with 90080 before the annotation is
        // looked at.
        if (MonkeyUtil.isMonkeyRunning()) {
            return createErrorResponse(clazz, 90080);
        }

        // 校验登录态
        VSimRequestType annotation = req.getClass().getAnnotation(VSimRequestType.class);
        // A request class without the annotation, or with reqType 0, is refused with 1005.
        if (annotation == null || annotation.reqType() == 0) {
            // 如果请求类对象没有使用该注解，返回错误响应
            return createErrorResponse(clazz, 1005);
        }

        // For reqType 2 or 3 in VSim mode with isNeedAccount set, no HMS login gives 10025 and a
        // login marks the request loginRequired. Outside VSim mode this block changes nothing.
        if (annotation.reqType() == 3 || annotation.reqType() == 2) {
            if (isVSim && annotation.isNeedAccount() && !Hive.INST.route(HmsService.class).isHwIDLogined()) {
                return createErrorResponse(clazz, 10025);
            } else if (isVSim && annotation.isNeedAccount()) {
                req.setLoginRequired(true);
            }
        }

        // Example: in VSim mode reqType 1 gives 1004. Outside VSim mode reqType 2 gives 1006. A
        // logged-in VSim reqType 2 request with isNeedAccount passes and is marked loginRequired.
        if (isVSim) {
            if (annotation.reqType() == 1) {
                return createErrorResponse(clazz, 1004);
            }
        } else {
            if (annotation.reqType() == 2) {
                return createErrorResponse(clazz, 1006);
            }
        }
        // Null means the request may be sent; any non-null value is returned to the caller as is.
        return null; // 校验成功
    }

    private static SkytoneResponse newResponseInstance(Class clazz) {
        SkytoneResponse rsp = null;
        try {
            rsp = (SkytoneResponse) clazz.newInstance();
        } catch (InstantiationException e) {
            Logger2.error(TAG, "InstantiationException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger2.error(TAG, "IllegalAccessException: " + e.getMessage());
        }
        return rsp;
    }

    /**
     * 根据请求方法名缓存解析Response类对象
     *
     * @param reqMethod 请求方法名
     * @param body      响应json串
     * @param clazz     响应类对象
     * @return 解析完成response对象
     */
    protected <T extends SkytoneResponse> T decodeResponse(String reqMethod, String body, Class<T> clazz) {
        // Failures to instantiate or decode are logged and give null, not an exception.
        if (null == body || clazz == null) {
            Logger2.warn(TAG, "getRspClazz params is null");
            return null;
        }

        T rsp = null;
        try {
            T decoded = clazz.newInstance();
            decoded.setRequestMethod(reqMethod);
            decoded.decode(body);
            rsp = decoded;
        } catch (InstantiationException e) {
            Logger2.warn(TAG, "InstantiationException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger2.warn(TAG, "IllegalAccessException: " + e.getMessage());
        } catch (SkytoneResDecodeException e) {
            Logger2.warn(TAG, "SkytoneResDecodeException: " + e.getMessage());
        } catch (SkytoneReqDecodeException e) {
            Logger2.warn(TAG, "SkytoneReqDecodeException: " + e.getMessage());
        }
        return rsp;
    }

    protected <T extends SkytoneResponse> boolean checkParams(BaseRequest req, Class<T> clazz) {
        if (req == null) {
            Logger2.error(TAG, "req is null");
            return false;
        }
        if (clazz == null) {
            Logger2.error(TAG, "clazz is null");
            return false;
        }
        return true;
    }

    /**
     * 真正发起请求函数，各服务通用的逻辑都写在此函数<br></>
     * <p>
     * 请求时候根据重试机制会做相关条件校验<br></>
     *
     * @param req   发起的请求对象
     * @param clazz 期望返回的rsp对象
     * @return 返回rsp对象完整数据
     */
    protected <T extends SkytoneResponse> T sendRequest(BaseRequest req, Class<T> clazz) {
        // A null request or class returns null without validation or any attempt.
        if (!checkParams(req, clazz)) {
            Logger2.warn(TAG, "request can not send req to server");
            return null;
        }

        // retryTimes is the total number of attempts, not extra ones. With 0 the loop never runs
        // and null is returned after validation passes.
        final int retryTimes = req.getRetryTimes();
        final int retryInterval = req.getRetryInterval();

        Logger2.info(TAG, "request begin " + req.getRequestMethod());
        Logger2.debug(TAG, req.getRequestMethod() + " request, " + retryTimes + " times, "
                + retryInterval + " interval, isServing=" + serviceRunning);

        T rsp;

        // 校验不通过不允许发起请求
        rsp = validateRequestType(req, clazz);
        if (rsp != null) {
            return rsp;
        }

        for (int i = 0; i < retryTimes; i++) {
            // The server URL is looked up again on each attempt, so each retry uses whatever
            // getServerUrl returns at that moment.
            final String serverUrl = getServerUrl(baseUrlKey);
            Logger2.debug(TAG, "do request " + (i + 1) + ", grsUrl: " + serverUrl
                    + ", method: " + req.getRequestMethod());
            // 释放则退出请求，返回空给调用者
            if (!serviceRunning) {
                Logger2.warn(TAG, "service stopped");
                return null;
            }
            // 间隔执行
            if (i > 0) {
                ThreadUtils.delay(retryInterval);
            }
            rsp = doRequest(req, clazz, serverUrl);
            // 如果请求到结果，返回
            if (isFinalResult(rsp)) {
                break;
            }
        }
        if (rsp == null) {
            return null;
        }
        // Network-type failures are only logged; the response is returned unchanged.
        if (rsp.getException() instanceof SkytoneBadWifiException
                || rsp.getException() instanceof SkytoneNetworkException) {
            Logger2.debug(TAG, "bad wifi || network exception: " + rsp.getException().getMessage());
        }
        return rsp;
    }

    /**
     * 判断请求是否已经出最终结果
     *
     * @param rsp rsp对象
     * @return true:rsp出结果（失败或成功）; false:未出结果
     */
    protected <T extends SkytoneResponse> boolean isFinalResult(T rsp) {
        // A null response counts as final, so retrying stops. Network, bad-wifi, server and
        // unknown-host exceptions are retried. Any other response, including one with no
        // exception, is final.
        if (rsp == null) {
            return true;
        }
        // network exception,重试
        if (rsp.getException() instanceof SkytoneNetworkException) {
            return false;
        }

        // bad wifi,重试
        if (rsp.getException() instanceof SkytoneBadWifiException) {
            return false;
        }

        // vsim server exception,重试
        if (rsp.getException() instanceof SkytoneServerException) {
            return false;
        }
        // unknown host,重试
        return !(rsp.getException() instanceof SkytoneUnknownHostException);
    }

    /**
     * 外部通知恢复服务，特殊情况
     */
    public void resume() {
        serviceRunning = true;
    }

    /**
     * 外部通知服务暂停，特殊情况
     */
    public void pause() {
        serviceRunning = false;
    }
}
