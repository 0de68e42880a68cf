/*
 * Runs requests synchronously through one shared instance: execute registers a retry budget for
 * the bean, callSign has native code generate a token when needed, callInternal sends the request
 * to the server picked by its type, and disposeResult acts on the reply's resultCode. Depending on
 * that code or on an NSPException, the flow may sleep and resend, reauthorize, switch token type,
 * or fetch a new token or random value and re-sign. Each retry spends one unit of the bean's
 * budget in requestCounts. Token generation and reply handling run under the static lock, while
 * the network call runs outside it.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.interfaces.message.BaseResponse;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.apiserver.ApiServerMgr;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf.GafServerMgr;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.bussinesstoken.GetTokenRequest;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.bussinesstoken.GetTokenRsp;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.dhnegotiation.GetrandomRequest;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.dhnegotiation.GetrandomRsp;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.opengw.android.NSPException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器请求，暂不提供异步接口
 */
public final class ServerReqMgr {
    private static final String TAG = "ServerReqMgr";

    /**
     * Serializes native token generation and reply handling across threads. Java monitors are
     * reentrant, so a retry that calls callSign while already holding this lock does not deadlock.
     */
    private static final Object lock = new Object();
    /**
     * Maps each in-flight request bean to its remaining retries per error kind. The entry exists
     * only between the two synchronized blocks of execute, and canRetry refuses any retry once it
     * is gone. Guarded by synchronizing on the map itself.
     */
    private final Map<Object, HashMap<String,Integer>> requestCounts = new HashMap<>(5);

    private static final ServerReqMgr instance = new ServerReqMgr();

    private ServerReqMgr() {
    }

    public static ServerReqMgr getInstance(){
        return instance;
    }

    /**
     * 获取baseInfo
     */
    public Base getBaseInfo() {
        return AccountInfo.getBaseInfo();
    }

    /**
     * 提供接口给各个模块调用
     */
    public <T extends BaseResponse> T sendRequest(ServerReqBean requestBean, @NonNull Class<T> clazz) {
        // Returns null when execute refuses the bean or the response class cannot be instantiated;
        // otherwise the new response object has parsed the reply text, which may itself be null.
        return parseResponse(execute(requestBean), clazz);
    }

    /**
     * Builds the response through the class's no-argument constructor. An abstract class, an
     * interface or an inaccessible constructor is logged and yields null, and parse is then
     * skipped.
     */
    private static <T extends BaseResponse> T parseResponse(final String rsp, final Class<T> clazz) {
        T responseObject = AccessController.doPrivileged(new PrivilegedAction<T>() {
            @Override
            public T run() {
                return newResponse();
            }
            public T newResponse(){
                try {
                    return clazz.newInstance();
                } catch (InstantiationException e) {
                    Logger.e(TAG, "catch InstantiationException in execute " + e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger.e(TAG, "catch IllegalAccessException in execute " + e.getMessage());
                }
                return null;
            }
        });
        if (responseObject != null) {
            responseObject.parse(rsp);
        }
        return responseObject;
    }

    /**
     * 执行拼装的请求
     *
     * @param requestBean 请求包
     * @return 应答字符串
     */
    public String execute(ServerReqBean requestBean) {
        // A bean already present in requestCounts is rejected with null, so the same bean object
        // cannot run twice at the same time.
        synchronized (requestCounts) {
            if (requestBean == null || requestCounts.get(requestBean) != null) {
                Logger.e(TAG, "execute params is null:" + (requestBean == null));
                return null;
            } else {
                // Net_Error retries come from the bean's own retry count, while reauthorization,
                // token or random refresh and token-type switching each get a single retry.
                // Example: a retry count of 3 allows the first send plus three resends on
                // service-unavailable errors.
                HashMap<String, Integer> typeMap = new HashMap<>();
                typeMap.put("Net_Error", requestBean.getRetryCount());
                typeMap.put("At_Timeout", 1);
                typeMap.put("token_invalid_retry", 1);
                typeMap.put("switch_token_retry",1);
                requestCounts.put(requestBean, typeMap);
            }
        }
        Logger.i(TAG, "execute begin:" + requestBean.getFunctionName());
        String s = callSign(requestBean);
        synchronized (requestCounts) {
            // Removing the entry after callSign returns lets the same bean be executed again with
            // a fresh budget.
            requestCounts.remove(requestBean);
        }
        Logger.i(TAG, "execute end:" + requestBean.getFunctionName());
        return s;
    }

    /**
     * 执行签名的任务
     */
    private String callSign(ServerReqBean requestBean) {
        Logger.i(TAG, "callSign start");
        String tokenSign = null;
        if (requestBean != null) {
            boolean isNeedLoginToken = requestBean.isNeedLoginToken();
            boolean isCacheToken = requestBean.isCacheToken();
            if (isNeedLoginToken || isCacheToken) {
                synchronized (lock) {
                    int tokenType = requestBean.getTokenType();
                    // The sign read before generation is kept so the retry helpers can compare it
                    // with the current one and tell whether another call has already refreshed the
                    // token or random value.
                    tokenSign = getTokenSign(tokenType);

                    // 生成token
                    int errorCode = NativeInterface.getInstance()
                            .generateToken(requestBean.getRequest(), tokenType, isNeedLoginToken, isCacheToken);
                    Logger.i(TAG, "token errorCode:" + errorCode);
                    // Native error 4 leads to a token refresh and 6 to a random refresh, both with
                    // a null reply, so a failed refresh can return a result built from its own
                    // resultCode. Any other non-zero code ends the request with null.
                    if (4 == errorCode) {
                        Logger.e(TAG, "token null");
                        return retryWithToken(requestBean, null, tokenSign);
                    } else if (errorCode == 6) {
                        Logger.e(TAG, "dhkey null");
                        return retryWithRandom(requestBean, null, tokenSign);
                    } else if (errorCode != 0) {
                        Logger.e(TAG, "token err:" + errorCode);
                        return null;
                    }
                }
            }

            Logger.i(TAG, "callSign end:" + requestBean.getFunctionName());
            return callInternal(requestBean, tokenSign);
        }
        return null;
    }


    /**
     * Retries recurse into this method, and each resend first spends a unit of the relevant budget
     * in requestCounts, so the recursion depth is bounded by those counts.
     */
    private String callInternal(ServerReqBean requestBean, String sign) {
        Logger.i(TAG, "callInternel start");
        try {
            // 分发请求，获取返回应答
            String callRspStr = dispatchServer(requestBean);
            Logger.i(TAG, "callGAFInternel end");
            // Only reply handling takes the lock, so slow network calls from different threads do
            // not block each other.
            synchronized (lock) {
                // 处理应答
                return disposeResult(requestBean, callRspStr, sign);
            }
        } catch (NSPException e) {
            // 请求异常，按错误码决定是否重试
            Logger.e(TAG, "NSPException code : " + e.retCode() + " msg: " + e.getMessage());

            // Code 2 spends a Net_Error retry and sleeps the bean's retry interval before
            // resending. Once that budget is gone, a bean that asks for it receives a synthetic
            // reply; otherwise the method falls through to null.
            if (e.getCode() == 2) { // 服务不可用
                Logger.i(TAG, "nsp service unvalible " + requestBean.isNeedNetErrorRst());
                if (canRetry(requestBean, "Net_Error")) {
                    ThreadUtils.sleep(requestBean.getRetryInterval());
                    return callInternal(requestBean, sign);
                } else {
                    if (requestBean.isNeedNetErrorRst()) {
                        return createNetErrorRst();
                    }
                }
                // 返回AT失效
            } else if (e.getCode() == 6
                    || e.getCode() == 102) {
                Logger.i(TAG, "at is invalid!");
                // Codes 6 and 102 trigger reauthorization and, only if it succeeds, one At_Timeout
                // resend. Every other exception code returns null.
                boolean updateRst = GafServerMgr.getInstance().reauthorize(requestBean.isDebug());
                if (updateRst) {
                    if (canRetry(requestBean, "At_Timeout")) {
                        ThreadUtils.sleep(requestBean.getRetryInterval());
                        return callInternal(requestBean, sign);
                    }
                } else {
                    Logger.e(TAG, "at update fail!");
                }
            }
            return null;
        }
    }


    /**
     * Produces the JSON text {"resultCode":"999999"}, so the caller gets a parsable reply instead
     * of null.
     */
    private String createNetErrorRst() {
        JSONObject rstObject;
        String rstStr = null;
        try {
            rstObject = new JSONObject();
            rstObject.put("resultCode", "999999");
            rstStr = rstObject.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "catch JSONException in createNetErrorRst");
        }
        return rstStr;
    }

    /**
     * Same shape as createNetErrorRst with the given code, used to report the resultCode of a
     * failed token or random request; a null code gives "{}".
     */
    private String createRst(String errorCode) {
        JSONObject rstObject;
        String rstStr = null;
        try {
            rstObject = new JSONObject();
            rstObject.put("resultCode", errorCode);
            rstStr = rstObject.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "catch JSONException in createRst");
        }
        return rstStr;
    }

    // 按服务器类型分发请求
    private String dispatchServer(ServerReqBean requestBean) throws NSPException {
        // 检查隐私协议是否同意过以及后台服务是否启动，否则不往后台发送任何请求
        if (PrivacyAgreedChecker.isPrivacyAgreed() && SkytoneSpManager.isAllowBackgroundService()) {
            EServerType type = requestBean.getServerType();
            if (EServerType.SERVER_TYPE_GAF.equals(type)) {
                return  GafServerMgr.getInstance().callGaf(requestBean);
            } else if (EServerType.SERVER_TYPE_APISERVER.equals(type)) {
                return  ApiServerMgr.getInstance().requestString(requestBean);
            } else {
                Logger.e(TAG, "unsupport servertype:" + type);
            }
        } else {
            Logger.i(TAG, "not agree to the privacy agreement or background service.");
        }
        // Reached without any network call when privacy consent or background-service permission
        // is missing, or for a server type other than the two handled. disposeResult then turns
        // this null into a null result.
        return null;
    }


    private String disposeResult(ServerReqBean requestBean, String rstStr, String sign) {
        Logger.i(TAG, "disposeResult start");
        // 取回包错码
        if (!TextUtils.isEmpty(rstStr) && requestBean != null) {
            /*获取正常回包的resultCode*/
            String errCode = extractResultCode(rstStr);
            Logger.d(TAG, "errCode: " + errCode);
            // An empty code, from a non-JSON reply or one without resultCode, skips all handling,
            // and the reply is returned as is.
            if (!TextUtils.isEmpty(errCode)) {
                // 需要切换为静态签名
                if (("000006".equals(errCode))) {
                    // Switches the native token type to 2 for later requests but does not resend;
                    // the current reply is returned whether the switch works or not.
                    boolean canSwitchToStatic = hasTokenSwitched(2);
                    if (!canSwitchToStatic) {
                        Logger.e(TAG, "SUCCESS_NEEDTOSTATIC switch fail!");
                    }
                    // token失效，重新请求token
                } else if ("100004".equals(errCode)) {
                    return retryWithToken(requestBean, rstStr, sign);
                    // 签名校验错误
                } else if ("100005".equals(errCode)) {
                    return checkSignType(requestBean, rstStr, sign);
                    // 切换tokenType后重试
                } else if ("100006".equals(errCode)) {
                    return switchTokenType(requestBean, rstStr, 2);
                    // 切换tokenType后重试
                } else if ("100007".equals(errCode)) {
                    return switchTokenType(requestBean, rstStr, 0);
                    // random过期，重新获取random
                } else if ("100013".equals(errCode)) {
                    return retryWithRandom(requestBean, rstStr, sign);
                    // 这些错误码统一广播账号失效
                } else if ("302003".equals(errCode) || "302008".equals(errCode)
                        || "401002".equals(errCode)) {
                    // These codes send an invalid-account broadcast and still hand the reply back
                    // to the caller.
                    return broadcastInvalidAccount(rstStr);
                }
                Logger.i(TAG, "disposeResult end");
            }
            return rstStr;
        }
        Logger.e(TAG, "rst or request is null");
        return null;
    }

    /**
     * Switches the native token type and re-signs from scratch through callSign, at most once per
     * execute. If the switch fails or the budget is spent, the original reply is returned.
     */
    private String switchTokenType(ServerReqBean requestBean, String rstStr, int type) {
        final boolean support = hasTokenSwitched(type);
        if (support && canRetry(requestBean, "switch_token_retry")) {
            return callSign(requestBean);
        }
        Logger.e(TAG, "switch token to:" + type + " :" + support);
        return rstStr;
    }

    private String broadcastInvalidAccount(String rstStr) {
        BroadcastUtils.sendBroadcast("invalid_account_id");
        return rstStr;
    }

    private String retryWithRandom(ServerReqBean requestBean, String rstStr, String requestSign) {
        String newTokenSign;
        GetrandomRsp rsp;
        // A getrandomReq request is never answered by fetching another random value.
        boolean needRetry = canRetry(requestBean, "token_invalid_retry") && !"getrandomReq"
                .equals(requestBean.getFunctionName());//不是getrandomReq本身才去请求
        if (needRetry) {
            newTokenSign = getTokenSign(2);
            // If the current type 2 sign differs from the one this request was signed with,
            // another call has already refreshed it, and the request is simply re-signed without a
            // new fetch. A null current sign forces a fetch.
            needRetry = newTokenSign == null || newTokenSign.equals(requestSign);
            if (needRetry) {
                rsp = GetrandomRequest.request();
            } else {
                return callSign(requestBean);
            }
            // A successful fetch re-signs and resends. If the fetch fails and there is no server
            // reply, as on the native-error path, the fetch's resultCode becomes the result; with
            // a reply, that reply is returned instead.
            if (rsp != null && rsp.isResultOk()) {
                return callSign(requestBean);
            } else if (rsp != null && TextUtils.isEmpty(rstStr)) {
                return createRst(rsp.getResultCode());
            }
        }

        return rstStr;
    }

    /**
     * Reads the int field tokenType of the request object by reflection to pick the matching
     * refresh: 2 goes to retryWithRandom and 0 to retryWithToken. A missing field, any other value
     * or an access failure returns the reply unchanged.
     */
    private String checkSignType(ServerReqBean requestBean, String rstStr, String sign) {
        Object instance = requestBean.getRequest();
        Class<?> clz = instance.getClass();
        int retry;
        try {
            Field holderField = Reflect.findField(clz, "tokenType");
            if (holderField == null) {
                Logger.e(TAG, "find sign type fail:");
            } else {
                retry = holderField.getInt(instance);
                if (retry == 2) {
                    return retryWithRandom(requestBean, rstStr, sign);
                } else if (retry == 0) {
                    return retryWithToken(requestBean, rstStr, sign);
                } else {
                    Logger.e(TAG, "on sign check e: unexpect type:" + retry);
                }
            }
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "find sign type fail:" + e.getMessage());
        }

        return rstStr;
    }

    /**
     * Mirrors retryWithRandom for token type 0: it fetches a new token through GetTokenRequest and
     * never does so for getTokenReq itself. Within one execute it shares the same
     * token_invalid_retry budget with random refreshes.
     */
    private String retryWithToken(ServerReqBean requestBean, String rstStr, String requestSign) {
        String newTokenSign;
        GetTokenRsp rsp;
        boolean needRetry = canRetry(requestBean, "token_invalid_retry") && !"getTokenReq"
                .equals(requestBean.getFunctionName());
        if (needRetry) {
            newTokenSign = getTokenSign(0);
            needRetry = newTokenSign == null || newTokenSign.equals(requestSign);
            if (needRetry) {
                rsp = GetTokenRequest.request();
            } else {
                return callSign(requestBean);
            }
            if (rsp != null && rsp.isResultOk()) {
                return callSign(requestBean);
            } else if (rsp != null && TextUtils.isEmpty(rstStr)) {
                return createRst(rsp.getResultCode());
            }
        }

        return rstStr;
    }

    /**
     * Any parse exception is logged and yields an empty string, which disposeResult treats as no
     * code.
     */
    private String extractResultCode(String rstStr) {
        /*获取正常回包的resultCode*/
        String errCode = "";
        try {
            JSONObject rstObj = new JSONObject(rstStr);
            errCode = JsonTool.getString(rstObj, "resultCode", null);
        } catch (Exception e) { //NOSONAR: sonar ignore it.
            Logger.i(TAG, "callGAFMgr: " + e.getMessage());
        }
        return errCode;
    }

    /**
     * Native switchToken reports success with 0; any other value counts as failure.
     */
    private boolean hasTokenSwitched(int type) {
        int switchRst = NativeInterface.getInstance().switchToken(type);
        return switchRst == 0;
    }

    /**
     * Consumes one unit of the named budget and reports whether one was left; returns false when
     * the bean has no entry. Example: with Net_Error at 1, the first call returns true and stores
     * 0, and the second returns false.
     */
    private boolean canRetry(ServerReqBean requestBean, String errType) {
        if (requestBean == null) {
            Logger.e(TAG, "canRetry's request is null");
            return false;
        }
        synchronized (requestCounts) {
            final HashMap<String, Integer> typeMap = requestCounts.get(requestBean);
            if (typeMap == null) {
                return false;
            }
            // Unboxing relies on execute putting all four keys into each map; an unknown errType
            // would throw.
            int typeCount = typeMap.get(errType);
            Logger.i(TAG, "requestName:" + requestBean.getFunctionName() + " |typr: " + errType + " |num: " + typeCount);
            if (typeCount > 0) {
                typeMap.put(errType, --typeCount);
                return true;
            }
            return false;
        }
    }

    /**
     * Expects native text of the form user id, '|', sign, and returns a sign only when the user id
     * part is exactly "0". Example: "0|abc" yields "|abc", keeping the separator, while "7|abc",
     * "|abc" or "abc" yield null.
     */
    private static String getTokenSign(int tokenType) {
        String sign = null;

        String tmpSign = NativeInterface.getInstance().getTokenSign(tokenType);
        if (TextUtils.isEmpty(tmpSign)) {
            Logger.e(TAG, "get token sign: null sign");
        } else {
            int seperateIndex = tmpSign.indexOf('|');
            if (seperateIndex <= 0) {
                Logger.e(TAG, "get token sign: no seporator");
            } else {
                String currentUserId = tmpSign.substring(0, seperateIndex);
                if (!"0".equals(currentUserId)) {
                    Logger.e(TAG, "get token sign:" + currentUserId);
                } else {
                    sign = tmpSign.substring(seperateIndex);
                }
            }
        }

        return sign;
    }
}
