package com.huawei.skytone.restclient;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.restclient.exception.SkytoneServerException;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * http请求客户端
 */
public final class HttpClient {
    /**
     * HttpClient的单例
     */
    private static final Lazy<HttpClient> INSTANCE = new Lazy<HttpClient>() {
        // Built lazily on the first getInstance call. All static request methods share this one
        // HttpPost.
        @Override
        public HttpClient create() {
            return new HttpClient();
        }
    };
    /**
     * 发起http get请求
     */
    private final HttpGet httpGet;

    /**
     * 发起http post请求
     */
    private final HttpPost httpPost;

    private HttpClient() {
        httpGet = new HttpGet();
        httpPost = new HttpPost();
    }

    /**
     * 获取Rest客户端实例
     *
     * @return 实例
     */
    public static HttpClient getInstance() {
        return INSTANCE.get();
    }

    /**
     * 初始化客户端
     *
     * @param context 上下文
     * @param interceptor 拦截器
     * @param needCompress 是否需要压缩
     */
    public void init(Context context, Interceptor interceptor, boolean needCompress) {
        // The global network instance is initialised before HttpPost is set up. HttpPost.setup
        // also initialises it, so the second call covers direct use of HttpPost.
        HttpClientGlobalInstance.getInstance().init(context);
        httpPost.setup(context, interceptor, needCompress);
    }

    /**
     * 发送post请求并于阻塞式的等待回包
     *
     * @param context context
     * @param url 请求url
     * @param content 请求内容体
     * @return 返回请求内容
     * @throws CertificateException 证书异常
     * @throws SkytoneServerException 服务器回包失败时抛出的异常
     * @throws NoSuchAlgorithmException 无此算法异常
     * @throws IOException 网络读取异常
     * @throws KeyManagementException 密钥管理异常
     * @throws KeyStoreException 密钥对异常
     * @throws IllegalAccessException e
     */
    public static String requestSync(Context context, String url, String content)
            throws CertificateException, SkytoneServerException, NoSuchAlgorithmException, IOException,
            KeyManagementException, KeyStoreException, IllegalAccessException {
        // requestSync never asks for gzip. Use post with true to compress the body.
        return post(context, url, content, false);
    }

    /**
     * 发送post请求并于阻塞式的等待回包
     *
     * @param context context
     * @param url 请求url
     * @param content 请求内容体
     * @param isEnableGZip 是否使用压缩
     * @return 返回请求内容
     * @throws CertificateException 证书异常
     * @throws SkytoneServerException 服务器回包失败时抛出的异常
     * @throws NoSuchAlgorithmException 无此算法异常
     * @throws IOException 网络读取异常
     * @throws KeyManagementException 密钥管理异常
     * @throws KeyStoreException 密钥对异常
     * @throws IllegalAccessException e
     */
    public static String post(Context context, String url, String content, boolean isEnableGZip)
            throws CertificateException, SkytoneServerException, NoSuchAlgorithmException, IOException,
            KeyManagementException, KeyStoreException, IllegalAccessException {
        // The start time and thread id together tag the request log and the response log. This
        // lets the two entries of one call be matched when calls interleave.
        long start = System.currentTimeMillis();
        if (Logger.isSupportDebug2()) {
            printRequest(start, url, content);
        }

        // Failure is reported by exception, never by a null result here. readBody may still return
        // null for an oversized or unreadable body.
        String result = getInstance().httpPost.execute(context, url, content, isEnableGZip);

        if (Logger.isSupportDebug2()) {
            printResponse(url, start, result);
        }
        return result;
    }

    private static void printResponse(String url, long start, String result) {
        Logger.logPeriod(Level.DEBUG, "HttpClient", "[" + start + "_" + Thread.currentThread().getId() + "]<=== url:"
                + url + "\nResponse:" + result);
    }

    private static void printRequest(long start, String url, String data) {
        try {
            Logger.markStart();
            Logger.debug("HttpClient", "[" + start + "_" + Thread.currentThread().getId() + "]====> Request URL:" + url
                    + "\nBody:" + (data == null ? "" : URLDecoder.decode(data, "utf-8")));
        } catch (Exception e) {
            Logger.debug("HttpClient",
                    "printRequest: [" + start + "_ " + Thread.currentThread().getId() + "] catch Exception:"
                            + e.getMessage());
        }
    }
}
