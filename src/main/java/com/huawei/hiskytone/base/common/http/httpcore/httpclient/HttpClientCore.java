/*
 * Runs GET and POST requests synchronously on Apache HttpClient and reports every outcome, success
 * or failure, through an IHttpResultParser callback on the calling thread. post and get hand a
 * prepared request to requestInner. requestInner applies per-request timeouts and headers, picks
 * one of two cached clients by the request's isNeedAuthServer flag, executes, wraps the response
 * in an HttpRes and delivers it. The two clients differ only in the SSL socket factory used for
 * https. Any failure drops the cached client for that flag, so the next call rebuilds it.
 */
package com.huawei.hiskytone.base.common.http.httpcore.httpclient;

import com.huawei.hiskytone.base.common.http.httpcore.EErrorCode;
import com.huawei.hiskytone.base.common.http.httpcore.HttpReq;
import com.huawei.hiskytone.base.common.http.httpcore.HttpRes;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpResultParser;
import com.huawei.hiskytone.base.common.http.utils.HttpLog;
import com.huawei.hiskytone.base.common.http.utils.HttpUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.secure.android.common.SecureApacheSSLSocketFactory;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * HttpClient请求管理
 *
 */
public final class HttpClientCore {
    private static final HttpClientCore instance = new HttpClientCore();
    /**
     * Keyed by the isNeedAuthServer flag, so it holds at most two clients. A null value means the
     * client must be rebuilt.
     */
    private Map<Boolean, HttpClient> clientCache = new HashMap<>(2);

    private HttpClientCore() {
    }

    public static HttpClientCore getInstance() {
        return instance;
    }


    /**
     * Lazily builds and caches the client for the given flag. Defaults are 10 s to obtain a pooled
     * connection, 20 s to connect and 10 s per read.
     */
    private HttpClient getOrCreateClient(boolean isNeedAuthServer) {
        HttpClient client = clientCache.get(isNeedAuthServer);
        if (client == null) {
            HttpParams params = new BasicHttpParams();

            // 设置版本协议
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // 是否返回100
            HttpProtocolParams.setUseExpectContinue(params, true);
            ConnManagerParams.setTimeout(params, 10000L);
            // 连接超时
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            // 读取超时
            HttpConnectionParams.setSoTimeout(params, 10000);

            // 设置HttpClient支持HTTP和HTTPS两种模式
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            // Stays null if building the factory fails.
            SSLSocketFactory socketFactory = null;
            // 联网认证，用secure提供的ssl工厂，否则使用自定义的ssl工厂
            if (isNeedAuthServer) {
                try {
                    socketFactory = SecureApacheSSLSocketFactory.getInstance(null, ContextUtils.getContext());
                    Logger.i("HttpTool", "SecureNetSSLSocketFactorys");
                } catch (NoSuchAlgorithmException | KeyManagementException | IllegalAccessException
                        | KeyStoreException | UnrecoverableKeyException | CertificateException
                        | IOException e) {
                    Logger.w("HttpTool",
                            "online server, getHttpClient generate SecureApacheSSLSocketFactory failed.");
                }
            } else {
                try {
                    // load(null, null) initializes an empty store. The sockets SSLSocketFactoryEx
                    // creates come from its own TLS context with HttpX509TrustManager, not from
                    // this store.
                    KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    trustStore.load(null, null);
                    socketFactory = new SSLSocketFactoryEx(trustStore);
                    socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                } catch (GeneralSecurityException e) {
                    HttpLog.log(HttpLog.ELogType.E, "HttpTool", "create sslfactory e G");
                } catch (IOException e) {
                    HttpLog.log(HttpLog.ELogType.E, "HttpTool", "create sslfactory e I");
                }
            }

            // Without a factory, https stays unregistered. An https request then fails inside
            // client.execute and lands in requestInner's catch as NETWORKERR_OTHER, which clears
            // the cache so the next request tries to build the factory again.
            if (socketFactory != null) {
                schemeRegistry.register(new Scheme("https", socketFactory, 443));
            }

            // The thread-safe pool lets one cached client serve several threads at once.
            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
            client = new DefaultHttpClient(manager, params);
            clientCache.put(isNeedAuthServer, client);
        }
        return client;
    }

    /**
     * Attaches the request body, if any, then delegates to requestInner. A null body sends a POST
     * with no entity. A null httpPost skips the body step and is reported as an error by
     * requestInner.
     */
    public void post(HttpPost httpPost, HttpReq request, IHttpResultParser callback) {

        // 设置Body
        if (request != null && request.getBody() != null && httpPost != null) {
            try {
                StringEntity stringEntity = new StringEntity(request.getBody(), request.getCharset());
                httpPost.setEntity(stringEntity);
            } catch (Exception e) {
                // Building the entity failed, for example on an unsupported charset name. The
                // request is never sent, and the callback gets UNSUPPORTED_ENCODING with status 0
                // and no headers or stream.
                HttpRes result = new HttpRes();
                result.setErrCode(EErrorCode.UNSUPPORTED_ENCODING);
                result.setErrDesc(e.toString());
                result.setHeaderParams(null);
                result.setStatusCode(0);
                result.setStream(null);

                if (callback != null) {
                    callback.onResult(result);
                }

                return;
            }
        }

        // 执行请求
        requestInner(httpPost, request, callback);
    }

    public void get(HttpGet httpGet, HttpReq request, IHttpResultParser callback) {
        // 执行请求
        requestInner(httpGet, request, callback);

    }
    
    /**
     * HTTP请求核心实现
     * 
     * @param httpRequest HTTP Request
     * @param request Request
     * @param callback 回调函数
     */
    private void requestInner(HttpRequestBase httpRequest, HttpReq request,
            IHttpResultParser callback) {
        // A null request supplies no isNeedAuthServer key, so no cached client is dropped. The
        // callback gets NETWORKERR_OTHER with description "<null>".
        if (request == null) {
            HttpLog.log(HttpLog.ELogType.E, "HttpTool", "requestInner request == null");
            callbackError(callback, null);
            return;
        } else if (httpRequest == null) {
            HttpLog.log(HttpLog.ELogType.E, "HttpTool", "requestInner httpRequest == null");
            // Drops the cached client for this flag, so getOrCreateClient rebuilds it on the next
            // call.
            clientCache.put(request.isNeedAuthServer(), null);
            callbackError(callback, null);
            return;
        }
        
        try {
            // 设置请求参数
            setRequestParams(httpRequest, request);
            // 设置公共头域
            setCommonHeaders(httpRequest, request);
            // 根据isNeedAuthServer取得相应的HttpClient（各HttpClient使用不同的SSL工厂）
            HttpClient client = getOrCreateClient(request.isNeedAuthServer());
            // 执行HTTP请求
            HttpResponse httpResponse = client.execute(httpRequest);
            // Any HTTP response counts as SUCCESSS, whatever its status: a 404 arrives as SUCCESSS
            // with statusCode 404. Only a stream failure in buildResult changes the code.
            HttpRes result = buildResult(EErrorCode.SUCCESSS, null, httpResponse);
            callbackResult(callback, result);
        } catch (Exception exception) {
            // 如果出错，就把HttpClient置空，下次重新初始化
            clientCache.put(request.isNeedAuthServer(), null);
            // Anything thrown while setting headers, creating the client or executing the request,
            // including an aborted request, reaches the callback as an error result.
            callbackError(callback, exception);
        }
    }
    
    /**
     * Maps connection, pool and socket timeouts to NETWORKERR_TIMEOUT. Everything else, including
     * a null exception, maps to NETWORKERR_OTHER, with status 0 and null headers and stream. With
     * a null callback the error is dropped.
     */
    private void callbackError(IHttpResultParser callback, Exception exception) {
        if (callback != null) {
            String errorDescription =
                    exception == null ? "<null>" : exception.toString();
            HttpRes result;
            if (exception instanceof ConnectTimeoutException
                    || exception instanceof ConnectionPoolTimeoutException
                    || exception instanceof SocketTimeoutException) {
                result = buildResult(EErrorCode.NETWORKERR_TIMEOUT, errorDescription, null);
            } else {
                result = buildResult(EErrorCode.NETWORKERR_OTHER, errorDescription, null);
            }
            callbackResult(callback, result);
        }
    }
    
    /**
     * Always closes the stream after delivery, so the callback must consume the body before
     * returning. Callback exceptions are swallowed here. Otherwise requestInner's catch would
     * clear the client and call the callback a second time.
     */
    private void callbackResult(IHttpResultParser callback, HttpRes result) {
        try {
            callback.onResult(result);
        } catch (Exception exception) {
            HttpLog.log(HttpLog.ELogType.E, "doParse in callbackResult:", exception.getMessage());
        } finally {
            HttpUtils.closeStream(result.getStream());
        }
    }
    
    /**
     * 设置通用HTTP Header，GET和POST都需要设置
     * 
     * @param httpRequest HTTP请求
     * @param request HTTP请求参数
     */
    private void setCommonHeaders(HttpRequestBase httpRequest, HttpReq request) {
        httpRequest.setHeader("Accept", "*/*");
        httpRequest.setHeader("Accept-Charset", "UTF-8");

        // 接受gzip和deflate压缩
        httpRequest.setHeader("Accept-Encoding", "gzip,deflate");
        httpRequest.setHeader("Content-Type", request.getContentType());
        httpRequest.setHeader("X-Skytone-Devid", SysUtilsEx.getDeviceId());
        httpRequest.setHeader("X-Skytone-Cliver", PackageUtils.getVersionName());
        
        Map<String, String> headerParams = request.getHeaderParams();
        if (headerParams != null && !headerParams.isEmpty()) {
            Set<Map.Entry<String, String>> entrys = headerParams.entrySet();
            if (entrys != null) {
                for (Map.Entry<String, String> entry : entrys) {
                    if (entry != null) {
                        httpRequest.setHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }
    
    /**
     * Http请求参数设置
     *
     * @param httpRequest
     * @param request
     */
    private void setRequestParams(HttpRequestBase httpRequest, HttpReq request) {
        // Values set on the request's own params take precedence over the client defaults. So the
        // request's connect and read timeouts replace the 20 s and 10 s from getOrCreateClient,
        // and HANDLE_REDIRECTS decides whether redirects are followed.
        HttpParams params = httpRequest.getParams();
        
        // timeout
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
                            request.getConnectTimeout());
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, request.getReadTimeout());
        
        // redirect
        params.setParameter(ClientPNames.HANDLE_REDIRECTS, request.isAutoDirect());
    }
    
    /**
     * 生成Result
     * 
     * @param errorCode
     * @param errorDescription
     * @param httpResponse
     * @return
     */
    private HttpRes buildResult(EErrorCode errorCode, String errorDescription,
            HttpResponse httpResponse) {
        // With a null response only the code and description are filled, leaving status 0 and null
        // headers and stream.
        HttpRes result = new HttpRes();
        result.setErrCode(errorCode);
        result.setErrDesc(errorDescription);
        
        if (httpResponse != null && httpResponse.getStatusLine() != null) {
            StatusLine statusLine = httpResponse.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            result.setStatusCode(statusCode);
            
            Map<String, String> headerParams = new HashMap<String, String>(5);
            Header[] headers = httpResponse.getAllHeaders();
            if (headers != null) {
                for (Header header : headers) {
                    if (header != null) {
                        // HashMap keeps one value per name, so repeated headers collapse to the
                        // last one seen: with two Set-Cookie headers, only the second survives.
                        headerParams.put(header.getName(), header.getValue());
                    }
                }
            }
            
            result.setHeaderParams(headerParams);
            
            // 处理应答内容
            HttpEntity entity = httpResponse.getEntity();
            try {
                // A null entity gives a null stream with no error. If opening the content fails,
                // the code becomes RESPONESE_GETSTREAM_ERROR while status and headers stay filled,
                // so check the code before trusting the status.
                InputStream stream = entity == null ? null : entity.getContent();
                result.setStream(stream);
            } catch (IllegalStateException exception) {
                result.setErrCode(EErrorCode.RESPONESE_GETSTREAM_ERROR);
                result.setErrDesc("IllegalStateException" + exception.getMessage());
            } catch (IOException exception) {
                result.setErrCode(EErrorCode.RESPONESE_GETSTREAM_ERROR);
                result.setErrDesc("IOException" + exception.getMessage());
            }
        }
        
        return result;
    }
}

/* End Of File */
