package com.huawei.skytone.restclient;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;

import com.huawei.skytone.restclient.exception.SkytoneServerException;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Http client facade for GET and POST requests
 */
public final class HttpClientFacade {
    private static final String TAG = "HttpClient";
    /**
     * Created on first use, so the clients are only built when a request is first made.
     */
    private static final Lazy<HttpClientFacade> INSTANCE = new Lazy<HttpClientFacade>() {
        @Override
        protected HttpClientFacade create() {
            return new HttpClientFacade();
        }
    };

    private final GetHttpClient getClient;

    private final PostHttpClient postClient;

    private HttpClientFacade() {
        getClient = new GetHttpClient();
        postClient = new PostHttpClient();
    }

    /**
     * get
     *
     * @param url url
     * @return String
     * @throws IOException IOException
     * @throws sl2 error code exception
     */
    public static String get(Context context, String url) throws IOException, SkytoneServerException {
        // The GET client is built without the facade's interceptor, so it needs no prior init
        // call.
        return getInstance().getClient.fetch(context, url);
    }

    /**
     * getInstance
     *
     * @return HttpClientFacade
     */
    public static HttpClientFacade getInstance() {
        return INSTANCE.get();
    }

    /**
     * 发起post请求
     *
     * @param url         请求url
     * @param requestData 请求数据
     * @return 返回body
     */
    public static String post(Context context, String url, String requestData)
            throws CertificateException, SkytoneServerException, NoSuchAlgorithmException, IOException,
                    KeyManagementException, KeyStoreException, IllegalAccessException {
        // A plain post is a gzip post with compression turned off.
        return postWithGzip(context, url, requestData, false);
    }

    /**
     * post request with gzip
     *
     * @param url url
     * @param requestData requestData
     * @param gzipEnabled gzipEnabled
     * @return String
     * @throws CertificateException CertificateException
     * @throws sl2 error code exception
     * @throws NoSuchAlgorithmException No Such Algorithm Exception
     * @throws IOException IOException
     * @throws KeyManagementException KeyManagementException
     * @throws KeyStoreException KeyStoreException
     * @throws IllegalAccessException IllegalAccessException
     */
    public static String postWithGzip(
            Context context, String url, String requestData, boolean gzipEnabled)
            throws CertificateException, SkytoneServerException, NoSuchAlgorithmException, IOException,
                    KeyManagementException, KeyStoreException, IllegalAccessException {
        // The start time serves both as the elapsed-time base and as a tag that pairs request and
        // response log lines.
        long startTime = System.currentTimeMillis();
        // The check avoids building and URL-decoding the body string when debug logging is off.
        if (Logger2.isDebugEnabled()) {
            printRequest(startTime, url, requestData);
        }

        // The post client uses the interceptor set by init, so init or initWithOptions should run
        // before the first post.
        String responseData = getInstance().postClient.post(context, url, requestData, gzipEnabled);
        if (Logger2.isDebugEnabled()) {
            printResponse(url, startTime, responseData);
        }
        return responseData;
    }

    /**
     * 上传文件
     *
     * @param context context
     * @param url url
     * @param requestData requestData
     * @param gzipEnabled gzipEnabled
     * @param filePath filePath
     * @return String
     * @throws CertificateException CertificateException
     * @throws sl2 error code exception
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws IOException IOException
     * @throws KeyManagementException KeyManagementException
     * @throws KeyStoreException KeyStoreException
     * @throws IllegalAccessException IllegalAccessException
     */
    public static String postWithFile(
            Context context,
            String url,
            String requestData,
            boolean gzipEnabled,
            String filePath)
            throws CertificateException, SkytoneServerException, NoSuchAlgorithmException, IOException,
                    KeyManagementException, KeyStoreException, IllegalAccessException {
        long startTime = System.currentTimeMillis();
        if (Logger2.isDebugEnabled()) {
            printRequest(startTime, url, requestData);
        }
        // Any file path that is not empty selects a multipart body.
        String responseData =
                getInstance().postClient.execute(context, url, requestData, gzipEnabled, filePath);
        if (Logger2.isDebugEnabled()) {
            printResponse(url, startTime, responseData);
        }
        return responseData;
    }

    /**
     * printRequest
     *
     * @param startTime 开始时间
     * @param url 请求url
     * @param requestData 请求数据
     */
    private static void printRequest(long startTime, String url, String requestData) {
        // URL-decoding can throw on malformed escapes. Logging must never break the request, so
        // all exceptions are caught here.
        try {
            Logger2.timing();
            Logger2.debug(
                    TAG,
                    "["
                            + startTime
                            + "_"
                            + Thread.currentThread().getId()
                            + "]====> Request URL:"
                            + url
                            + "\n"
                            + "Body:"
                            + ((requestData == null) ? "" : URLDecoder.decode(requestData, "utf-8")));
        } catch (Exception e) {
            Logger2.debug(
                    "HttpClient",
                    "printRequest: ["
                            + startTime
                            + "_ "
                            + Thread.currentThread().getId()
                            + "] catch Exception:"
                            + e.getMessage());
        }
    }

    /**
     * printResponse
     *
     * @param url 请求url
     * @param startTime 开始时间
     * @param responseData responseData
     */
    private static void printResponse(String url, long startTime, String responseData) {
        Logger2.logElapsed(
                Level.DEBUG,
                TAG,
                "["
                        + startTime
                        + "_"
                        + Thread.currentThread().getId()
                        + "]<=== "
                        + "url:"
                        + url
                        + "\n"
                        + "Response:"
                        + responseData);
    }

    /**
     * 初始化
     *
     * @param interceptor 拦截器
     */
    public void init(Context context, Interceptor interceptor) {
        // HTTP/2 preference is always passed as true here.
        postClient.init2(context, interceptor, true);
    }

    /**
     * initWithOptions
     *
     * @param context context
     * @param interceptor 拦截器
     * @param preferHttp2 是否优先使用HTTP2.0
     */
    public void initWithOptions(Context context, Interceptor interceptor, boolean preferHttp2) {
        // The preferHttp2 flag is currently not used by init2.
        postClient.init2(context, interceptor, preferHttp2);
    }
}
