/*
 * Sends UTF-8 POST requests synchronously over one lazily built hwhttp client and returns the
 * response body as a string. setup stores the caller's interceptor and must run before the first
 * execute, because createClient puts that interceptor into the client it caches. Each execute gets
 * or builds the cached client, builds a request whose content type is resolved through the same
 * interceptor, blocks on the call, and turns a null or non-OK response into a
 * SkytoneServerException carrying the status code, or -1.
 */
package com.huawei.skytone.restclient;

import android.content.Context;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.restclient.exception.SkytoneServerException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * http post请求
 */
final class HttpPost {
    /**
     * 是否使用压缩
     */
    private boolean gzipRequests = true;

    /**
     * 拦截器
     */
    private Interceptor interceptor;

    /**
     * 请求的客户端
     */
    private com.huawei.hms.framework.network.restclient.hwhttp.HttpClient client;

    /**
     * 初始化一个http客户端，供后续请求使用
     *
     * @param context context
     * @param useInterceptor 用户自定义拦截器
     * @param isGzipRequests 是否压缩
     */
    void setup(Context context, Interceptor useInterceptor, boolean isGzipRequests) {
        // Initializes the shared hwhttp global instance before any client is built;
        // HttpClient.init calls the same init first, so that path runs it twice.
        HttpClientGlobalInstance.getInstance().init(context);
        // The interceptor is read when the client is first built and again on every request to
        // resolve the content type, so replacing it after the first request changes only
        // content-type resolution, not the cached client's interceptor chain.
        interceptor = useInterceptor;
        gzipRequests = isGzipRequests;
    }

    /**
     * 发送post请求并于阻塞式的等待回包
     *
     * @param context context
     * @param url 请求的url
     * @param content 请求内容体
     * @param isEnableGZip 是否使用压缩
     * @return 响应内容
     * @throws CertificateException 证书异常
     * @throws NoSuchAlgorithmException 无此算法异常
     * @throws IOException 网络读取异常
     * @throws KeyManagementException 密钥管理异常
     * @throws KeyStoreException 密钥对异常
     * @throws IllegalAccessException e
     * @throws SkytoneServerException 服务器回包失败时抛出的异常
     */
    String execute(Context context, String url, String content, boolean isEnableGZip)
            throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException,
            KeyStoreException, IllegalAccessException, SkytoneServerException {

        // buildRequest can throw SkytoneServerException with code -1 before any network traffic if
        // the content type or the content is empty.
        final Submit sub = createClient(context).newSubmit(buildRequest(url, content, isEnableGZip));

        // Blocks the calling thread until a response arrives or the 20-second timeouts set in
        // createClient expire.
        final Response resp = sub.execute();

        if (Logger.isSupportDebug2()) {
            printProtocol(sub, url);
        }

        // A null response has no status code, so -1 is used.
        if (resp == null) {
            Logger.warn("HttpPost", "Response is null");
            throw new SkytoneServerException("response is not success", -1);
        }

        final int code = resp.getCode();
        // Any status that isOK rejects, for example 500, is thrown with that same code so callers
        // can tell server failures apart.
        if (!resp.isOK()) {
            Logger.warn("HttpPost", "response e code:" + code);
            throw new SkytoneServerException("response is not success", code);
        }

        return RestClientUtil.readBody(resp);
    }

    /**
     * Walks from request to extra info, finished info and metrics, and stops at the first null, so
     * only a complete chain logs the negotiated protocol.
     */
    private void printProtocol(Submit sub, String url) {
        try {
            final Request req = sub.request();
            if (req == null) {
                Logger.debug("HttpPost", "printProtocol(), Request is null, url:" + url);
                return;
            }

            if (req.getRequestExtraInfo() == null) {
                Logger.debug("HttpPost", "printProtocol(), Request is null, url:" + url);
                return;
            }

            RequestFinishedInfo info = req.getRequestFinishedInfo();
            if (info == null) {
                Logger.debug("HttpPost", "printProtocol(), RequestFinishedInfo is null, url:" + url);
                return;
            }

            RequestFinishedInfo.Metrics metrics = info.getMetrics();
            if (metrics == null) {
                Logger.debug("HttpPost", "printProtocol(), RequestFinishedInfo.Metrics is null, url:" + url);
                return;
            }

            Logger.debug("HttpPost", "url:" + url + ",Protocol:" + metrics.getProtocol());
        } catch (IOException e) {
            Logger.debug("HttpPost", "printProtocol(), e:" + e.getMessage());
        }
    }

    /**
     * 创建http请求客户端，只创建一次
     *
     * @param context context
     * @return client
     * @throws CertificateException 证书异常
     * @throws NoSuchAlgorithmException 无此算法异常
     * @throws IOException 网络读取异常
     * @throws KeyManagementException 密钥管理异常
     * @throws KeyStoreException 密钥对异常
     * @throws IllegalAccessException e
     */
    private synchronized com.huawei.hms.framework.network.restclient.hwhttp.HttpClient createClient(Context context)
            throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException,
            KeyStoreException, IllegalAccessException {
        Logger.debug("HttpPost", "createClient");
        // The method is synchronized, so concurrent first calls build a single client and every
        // later call reuses it.
        if (client != null) {
            return client;
        }

        DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
        // Timeouts are 20 * 1000 = 20000 ms each; retries on connection failure are off, and
        // GzipInterceptor is added before the caller's interceptor.
        final com.huawei.hms.framework.network.restclient.hwhttp.HttpClient.Builder builder =
                new com.huawei.hms.framework.network.restclient.hwhttp.HttpClient.Builder()
                        .connectTimeout(20 * 1000) // 单位：毫秒
                        .readTimeout(20 * 1000) // 单位：毫秒
                        .retryTimeOnConnectionFailure(0)
                        .addInterceptor(new GzipInterceptor())
                        .addInterceptor(interceptor);
        // The socket factory, trust manager and hostname verifier all come from the secure SSL
        // library.
        builder.sslSocketFactory(SecureSSLSocketFactory.ˎ(context), SecureX509SingleInstance.ˎ(context))
                .hostnameVerifier(SecureSSLSocketFactory.ॱ);

        client = builder.build();
        return client;
    }

    /**
     * 构建http post 请求
     *
     * @param url 实际请求的URL
     * @param content 请求信息体
     * @param isGzipRequests 是否启用压缩
     * @return 请求对象
     * @throws SkytoneServerException e
     */
    private Request buildRequest(String url, String content, boolean isGzipRequests) throws SkytoneServerException {
        // The content type comes only from the interceptor; no default is applied.
        final String contentType = getContentType(url);
        // A null content type, such as when the interceptor is not a ContentTypeInterceptor, or
        // empty content rejects the request with code -1.
        if (StringUtils.isEmpty7(contentType) || StringUtils.isEmpty7(content)) {
            throw new SkytoneServerException("request is not success", -1);
        }

        final RequestBody body =
                RequestBody.create(contentType, content.getBytes(Charset.forName("UTF-8")));

        final Request.Builder builder = new Request.Builder().method("POST").url(url).requestBody(body);

        // Only the header is added here; the body built above holds the plain UTF-8 bytes.
        if (isGzipRequests) {
            builder.addHeader("Content-Encoding", "gzip");
        }

        return builder.build();
    }

    private String getContentType(String url) {
        final ContentTypeInterceptor rs = ClassCastUtils.cast(interceptor, ContentTypeInterceptor.class);
        // A null cast result means the interceptor supplies no content type.
        if (rs == null) {
            return null;
        }

        return rs.resolveContentType(url);
    }
}
