/*
 * Static helpers that POST a JSON body, optionally with a named file, through HttpClientFacade and
 * turn each failure into a typed exception. request, requestWithType and requestWithBody all
 * delegate to requestInternal. requestInternal first checks connectivity, then chooses post or
 * postWithFile depending on fileName. Caught exceptions are rethrown with a message from
 * buildErrorMessage, whose detail depends on whether debug logging is on.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.restclient.HttpClientFacade;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 网络请求工具类
 *
 */
public abstract class BaseHttpUtil {
    private static final String TAG = "BaseHttpUtil";

    /**
     * Returns the full exception text only when debug logging is enabled; otherwise only the
     * exception's canonical class name goes into the message.
     */
    private static String buildErrorMessage(Exception exception) {
        if (Logger2.isDebugEnabled()) {
            return exception.toString();
        }
        return "occur exception(" + exception.getClass().getCanonicalName() + ") while postSSL";
    }

    /**
     * 发起一个网络请求
     *
     * @param json json体
     * @param url  请求URL
     * @return 返回结构
     * @throws NetworkException2 异常
     */
    public static String request(String json, String url) throws NetworkException2 {
        return requestWithType(json, url, null);
    }

    /**
     * 发起一个网络请求
     *
     * @param json json体
     * @param url  请求URL
     * @param type 请求类型
     * @return 返回结构
     * @throws NetworkException2 异常
     */
    public static String requestWithType(String json, String url, String type) throws NetworkException2 {
        return requestInternal(json, url, type, null);
    }

    /**
     * 发起一个网络请求
     *
     * @param json json体
     * @param url  请求URL
     * @param type 请求类型
     * @param fileName 文件名，为空时不带文件
     * @return 返回结构
     * @throws NetworkException2 异常
     */
    public static String requestInternal(String json, String url, String type, String fileName) throws NetworkException2 {
        // Only the "getproduct" type skips the connectivity check; every other type, including the
        // null passed by request, fails fast with NetworkApiException while offline.
        if (!"getproduct".equals(type)
                && !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.warn(TAG, "network disconnect, stop requesting.");
            throw new NetworkApiException("Network not connected.");
        }

        try {
            // An empty fileName selects a plain post, and otherwise the file is attached; request
            // and requestWithType both reach here with a null fileName.
            if (StringUtils3.isEmpty(fileName)) {
                return HttpClientFacade.post(ApplicationContextHolder.getContext(), url, json);
            } else {
                return HttpClientFacade.postWithFile(ApplicationContextHolder.getContext(), url, json, true, fileName);
            }
        } catch (UnknownHostException e) {
            Logger2.warn(TAG, "occur error while unKnownHost");
            throw new ApiException2(buildErrorMessage(e));
        } catch (IOException e) {
            Logger2.warn(TAG, "occur error while postSSL");
            // The same I/O failure is reported as a different exception type depending on whether
            // Wi-Fi is connected when it is caught.
            if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                throw new WrappedRuntimeException(buildErrorMessage(e));
            } else {
                throw new ServiceException4(buildErrorMessage(e));
            }
        } catch (CertificateException | NoSuchAlgorithmException | IllegalAccessException | KeyStoreException
                | KeyManagementException e) {
            // Security and key setup failures all map to the base NetworkException2.
            throw new NetworkException2(buildErrorMessage(e));
        } catch (ErrorCodeException e) {
            // The server's error code is carried over into ServerErrorException alongside the
            // message.
            throw new ServerErrorException(buildErrorMessage(e), e.getErrorCode());
        }
    }

    /**
     * 发起一个带文件的网络请求
     *
     * @param json json体
     * @param url  请求URL
     * @param fileName 文件名
     * @return 返回结构
     * @throws NetworkException2 异常
     */
    public static String requestWithBody(String json, String url, String fileName) throws NetworkException2 {
        return requestInternal(json,url,null,fileName);
    }
}
