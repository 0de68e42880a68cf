/*
 * Sends one HTTP or HTTPS request over HttpURLConnection and hands the outcome to an
 * IHttpResultParser. doRequest opens the connection, sets the TLS socket factory for https URLs,
 * and applies the method, timeouts and redirect setting. It then adds headers, connects, writes a
 * POST body, and wraps the status, headers and body stream in an HttpRes for the parser. Any
 * exception on that path becomes an HttpRes with a network error code and status 0 instead. The
 * result's stream is closed as soon as the parser's onResult returns and the connection is always
 * disconnected, so parsers must read the body synchronously.
 */
package com.huawei.hiskytone.base.common.http.httpcore.httpurlconnection;

import com.huawei.hiskytone.base.common.http.httpcore.EErrorCode;
import com.huawei.hiskytone.base.common.http.httpcore.EHttpMethod;
import com.huawei.hiskytone.base.common.http.httpcore.HttpReq;
import com.huawei.hiskytone.base.common.http.httpcore.HttpRes;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpResultParser;
import com.huawei.hiskytone.base.common.http.utils.HttpLog;
import com.huawei.hiskytone.base.common.http.utils.HttpUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 底层发送http请求的核心类
 *
 */
public class HttpUrlconnectionCore {
    /**
     * 释放资源的方法
     */
    void release() {
        // 内部无缓存连接，不需要断开
    }

    /**
     * 底层请求数据方法
     *
     * @param httpReq 发送请求数据
     * @param parser  解析接口
     */
    void execute(HttpReq httpReq, IHttpResultParser parser) {
        doRequest(httpReq, parser);
    }

    /**
     * 安全连接，支持SSL(HTTPS)
     *
     * @param httpReq 请求参数
     * @param parser  解析器
     */
    void doRequest(HttpReq httpReq, IHttpResultParser parser) {
        // Declared outside the try so the finally block can disconnect whatever was opened, even
        // when a later step throws.
        HttpURLConnection conn = null;
        try {
            URL url = new URL(httpReq.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            // Socket factory, method, timeouts and headers are all set before connect(), because
            // the connection uses them when it opens; setting the method or headers after
            // connecting throws.
            configureSsl(httpReq, conn);
            // 配置参数
            applyRequestConfig(conn, httpReq);
            // 设置请求头
            setRequestHeaders(conn, httpReq);
            // 连接
            conn.connect();
            // 设置串体
            if (httpReq.getBody() != null && httpReq.getMethod() == EHttpMethod.POST) {
                // Only POST gets a body, which matches applyRequestConfig enabling output only for
                // POST; a body on any other method is not sent.
                writeRequestBody(httpReq, conn);
            }
            // 获取Http响应结果
            HttpRes result = getHttpResult(conn);
            // Exceptions from the parser are caught inside callbackResult, so a parser failure
            // never reaches the catch below and never causes a second, error callback.
            callbackResult(parser, result);
        } catch (Exception e) {
            // 异常回调
            callbackError(parser, e);
            HttpLog.log(HttpLog.ELogType.E, "doRequestInterner catch exception: ",
                e.getMessage());
        } finally {
            // 不管成功还是失败，都需要断开链接
            if (conn != null) {
                // This runs after callbackResult has already closed the body stream, so the parser
                // has finished with the stream before the connection is dropped.
                conn.disconnect();
            }
        }
    }

    /**
     * 执行错误回调
     *
     * @param parser 解析接口
     * @param e      异常信息
     */
    private void callbackError(IHttpResultParser parser, Exception e) {
        if (parser != null) {
            // A null exception is described as "<null>" so the error result always carries a
            // non-null description.
            String eStr = e == null ? "<null>" : e.toString();
            // 请求参数超时错误
            HttpRes result;
            // Both connect and read timeouts surface as SocketTimeoutException and get their own
            // code; everything else, including HTTPS setup failures and malformed URLs, becomes
            // NETWORKERR_OTHER. Status is 0 and headers and stream are null because no response
            // was read.
            if (e instanceof SocketTimeoutException) {
                result = buildHttpRes(EErrorCode.NETWORKERR_TIMEOUT, eStr, 0, null, null);
            } else {
                result = buildHttpRes(EErrorCode.NETWORKERR_OTHER, eStr, 0, null, null);
            }
            // 回调结果
            callbackResult(parser, result);
        }
    }

    /**
     * 解析解析数据
     *
     * @param parser 解析器接口
     * @param result http结果对象
     */
    private void callbackResult(IHttpResultParser parser, HttpRes result) {
        // With no parser or no result there is nothing to deliver, and the result is not touched.
        if (parser == null || result == null) {
            return;
        }
        // The finally block closes the body stream whether onResult returns or throws, so the
        // parser must finish reading before it returns and must not keep the stream.
        try {
            // 解析结果
            parser.onResult(result);
        } catch (Exception e) {
            HttpLog.log(HttpLog.ELogType.E, "doParse in callbackResult:", e.getMessage());
        } finally {
            // 关闭报文流
            HttpUtils.close(result.getStream());
        }
    }

    /**
     * 获取http响应的数据
     *
     * @param conn 连接对象
     * @return http响应结果
     */
    private HttpRes getHttpResult(HttpURLConnection conn) throws IOException {
        if (conn == null) {
            return null;
        }
        // Reading the status code first sends the request if needed; an IOException here
        // propagates to doRequest and becomes an error callback.
        int response = conn.getResponseCode();
        InputStream is;
        // For status codes of 400 and above getInputStream throws, so the error stream is used
        // instead; it can be null when the server sent no body.
        try {
            is = conn.getInputStream();
        } catch (IOException e) {
            is = conn.getErrorStream();
            HttpLog.log(HttpLog.ELogType.W, "getHttpResult",
                " exMsg:" + e.getMessage());
        }

        // The error code is SUCCESSS even for 4xx or 5xx responses, because it only says a
        // response arrived; callers check the status code for HTTP-level failures.
        Map<String, String> headerParams = getResponseHeaders(conn);
        // 创建http响应对象
        return buildHttpRes(EErrorCode.SUCCESSS, null, response, headerParams, is);
    }

    /**
     * 获取http的响应头参数
     *
     * @param conn 连接
     * @return http的响应头参数
     */
    private Map<String, String> getResponseHeaders(HttpURLConnection conn) {
        if (conn == null) {
            return null;
        }

        // getHeaderFields maps each name to all of its values; the loop below keeps one value per
        // name.
        Map<String, List<String>> headerList = conn.getHeaderFields();
        if (headerList == null) {
            return null;
        }
        Set<String> keySets = headerList.keySet();
        if (keySets == null) {
            return null;
        }

        Map<String, String> headerParams = new HashMap<String, String>(10);
        for (String key : keySets) {
            // getHeaderField(key) returns the last value when a header repeats, so two Set-Cookie
            // headers, for example, collapse into the last one.
            String value = conn.getHeaderField(key);
            headerParams.put(key, value);
        }
        return headerParams;
    }

    /**
     * 设置http请求包的串体
     *
     * @param httpReq Http请求
     * @param conn    连接
     */
    private void writeRequestBody(HttpReq httpReq, HttpURLConnection conn)
        throws IOException {
        String bodyStr = httpReq.getBody();
        if (bodyStr == null) {
            return;
        }
        // applyRequestConfig enabled output for POST; without that, getOutputStream would throw.
        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
        try {
            // Encodes with the request's own charset; an unknown charset name throws
            // UnsupportedEncodingException, which doRequest reports as NETWORKERR_OTHER.
            dos.write(bodyStr.getBytes(httpReq.getCharset()));
            dos.flush();
        } finally {
            HttpUtils.close(dos);
        }
    }

    /**
     * 创建http响应结果对象
     *
     * @param errorCode    错误码
     * @param errorDes     错误描述
     * @param statusCode   状态码
     * @param responseData 响应头参数
     * @param bodyStream   报文流相
     * @return 创建好的http响应结果对象
     */
    private HttpRes buildHttpRes(EErrorCode errorCode, String errorDes, int statusCode,
        Map<String, String> responseData, InputStream bodyStream) {
        HttpRes result = new HttpRes();
        result.setErrCode(errorCode);
        result.setErrDesc(errorDes);
        result.setStatusCode(statusCode);
        result.setHeaderParams(responseData);
        result.setStream(bodyStream);
        return result;
    }

    /**
     * 设置链接对象
     *
     * @param conn    连接对象
     * @param httpReq Http请求对象
     */
    private void applyRequestConfig(HttpURLConnection conn, HttpReq httpReq)
        throws ProtocolException {
        if (conn == null || httpReq == null) {
            return;
        }
        // 设置请求方法
        EHttpMethod method = httpReq.getMethod();
        // With no method set, the connection keeps its default, GET.
        if (method != null) {
            if (method.equals(EHttpMethod.POST)) {
                conn.setDoInput(true);
                conn.setDoOutput(true);
            }
            // A method name HttpURLConnection does not know makes setRequestMethod throw
            // ProtocolException, which turns the call into an error callback.
            conn.setRequestMethod(method.getName());
        }

        // 设置超时时间
        conn.setConnectTimeout(httpReq.getConnectTimeout());
        conn.setReadTimeout(httpReq.getReadTimeout());
        // Timeouts are in milliseconds, where 0 means wait indefinitely; the redirect flag
        // controls whether HttpURLConnection follows 3xx responses itself.
        conn.setInstanceFollowRedirects(httpReq.isAutoDirect());
    }

    /**
     * 设置请求头参数
     *
     * @param conn    连接对象
     * @param httpReq Http的请求对象
     */
    private void setRequestHeaders(HttpURLConnection conn, HttpReq httpReq) {
        conn.setRequestProperty("Accept", "*/*");
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
        conn.setRequestProperty("Content-Type", httpReq.getContentType());
        conn.setRequestProperty("X-Skytone-Devid",  SysUtilsEx.getDeviceId());
        conn.setRequestProperty("X-Skytone-Cliver",
            PackageUtils.getVersionName());
        // 设置用户自定义的请求头参数
        Map<String, String> headerParams = httpReq.getHeaderParams();
        if (headerParams == null || headerParams.isEmpty()) {
            return;
        }

        Set<Map.Entry<String, String>> paramSet = headerParams.entrySet();
        if (paramSet == null) {
            return;
        }
        for (Map.Entry<String, String> entry : paramSet) {
            if (entry != null) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 按照HTTP请求做相应的SSL设置
     *
     * @param httpReq    Http请求对象
     * @param connection 连接对象
     */
    private static void configureSsl(HttpReq httpReq, HttpURLConnection connection)
        throws IOException, IllegalAccessException, KeyManagementException,
        KeyStoreException, NoSuchAlgorithmException, CertificateException {
        String sPort = "https";
        if (sPort.equals(httpReq.getUrl().trim().substring(0, 5).toLowerCase(Locale.getDefault()))) {
            // SSL调用其他服务
            final HttpsURLConnection sslConn = (HttpsURLConnection) connection;
            // When isNeedAuthServer is set, an SSLContext initialised with all nulls is used,
            // which falls back to the platform's default key managers, trust managers and random
            // source.
            if (httpReq.isNeedAuthServer()) {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, null, null);
                SSLSocketFactory ssf = sslContext.getSocketFactory();
                sslConn.setSSLSocketFactory(ssf);
            } else {
                // Otherwise SecureSSLSocketFactory supplies the sockets, and each host name check
                // is delegated to the platform's default HostnameVerifier.
                sslConn.setSSLSocketFactory(
                    SecureSSLSocketFactory.getInstance(ContextUtils.getContext()));
                sslConn.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostName, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
                    }
                });
            }
        }
    }
}
