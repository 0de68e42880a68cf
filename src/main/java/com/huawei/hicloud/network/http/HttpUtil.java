/*
 * Static helpers for HTTP calls: POST, GET and file download are forwarded to NetworkKitFacade,
 * while multipart file upload runs directly over HttpURLConnection with the trust manager from
 * HbsTrustManagerFactory. The request and upload paths first check context, target and
 * connectivity. Every path tags the calling thread's traffic for TrafficStats during the call and
 * clears the tag in a finally block. Failures come back as results carrying this class's
 * HTTP_CODE_* values instead of exceptions. The one piece of shared state is a process-wide list
 * of response-header hooks: register and remove change it under the class lock, and uploadFile
 * runs the hooks once it has a response.
 */
package com.huawei.hicloud.network.http;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Pair;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.network.networkkit.NetworkKitFacade;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;
import com.huawei.secure.android.common.ssl.f;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.X509TrustManager;

/**
 * Static-only utility; the private constructor prevents instances.
 */
public final class HttpUtil {
    /**
     * Values for request's type argument; post sends CLIENT_TYPE_POST and get sends
     * CLIENT_TYPE_GET.
     */
    public static final int CLIENT_TYPE_GET = 1;
    public static final int CLIENT_TYPE_POST = 0;
    /**
     * The HTTP_CODE_* values are this class's own outcome codes, separate from the SERVER_* HTTP
     * statuses below. For example, an upload answered with status 204 becomes
     * HTTP_CODE_FAIL_SERVER (-2) with the text "204".
     */
    public static final int HTTP_CODE_BAD_PARAMETER = 3;
    public static final int HTTP_CODE_BAD_URL = 2;
    public static final int HTTP_CODE_FAIL = -1;
    public static final int HTTP_CODE_FAILED_TO_READ = 5;
    public static final int HTTP_CODE_FAIL_EXCEPTION = 13;
    public static final int HTTP_CODE_FAIL_IOEXCEPTION = 12;
    public static final int HTTP_CODE_FAIL_SERVER = -2;
    public static final int HTTP_CODE_FAIL_TIMEOUT = 11;
    public static final int HTTP_CODE_FAIL_UNKNOWNHOST = 10;
    public static final int HTTP_CODE_GONE = 8;
    public static final int HTTP_CODE_NOT_MODIFIED = 7;
    public static final int HTTP_CODE_NO_CONNECTION = 1;
    public static final int HTTP_CODE_NO_CONTENT = 6;
    public static final int HTTP_CODE_OK = 0;
    public static final int SERVER_HTTP_CODE_BAD_REQUEST = 400;
    public static final int SERVER_HTTP_CODE_GONE = 410;
    public static final int SERVER_HTTP_CODE_INTERNAL_SERVER_ERROR = 500;
    public static final int SERVER_HTTP_CODE_INTERNET_DISCONNECTED = -106;
    public static final int SERVER_HTTP_CODE_INVALID_REQUEST = 600;
    public static final int SERVER_HTTP_CODE_NOT_MODIFIED = 304;
    public static final int SERVER_HTTP_CODE_NO_CONTENT = 204;
    public static final int SERVER_HTTP_CODE_OK = 200;
    public static final int SERVER_HTTP_CODE_OK_FOR_UPDOWNLOAD = 206;
    public static final int SERVER_HTTP_MULTIPLE_CHOICE = 300;
    private static final String TAG = "HttpUtil";
    /**
     * Milliseconds, so 20 seconds; uploadFile uses it for both connect and read, and the short
     * overloads pass it as their default timeout.
     */
    public static final int TIMEOUT = 20000;
    /**
     * Upper bound, counted in chars, on the text readData will collect: 32 * 1024 * 1024 =
     * 33554432.
     */
    private static final int BUFFER_SIZE = 33554432;
    private static final int MAX_FILE_SIZE = 10485760;
    /**
     * Thread stats tags let TrafficStats attribute socket traffic to REST calls, uploads or
     * downloads; each is set before a call and cleared afterwards.
     */
    private static final int HTTP_TAG_RESTAPI = 0xF00D;
    private static final int HTTP_TAG_UPLOAD = 0xF00E;
    private static final int HTTP_TAG_DOWNLOAD = 0xF00F;

    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String HTTP_METHOD_POST = "POST";
    private static final String CONTENT_TYPE_JSON = "application/json";
    /**
     * CopyOnWriteArrayList lets onResponseHeaderHook iterate without the class lock while
     * register, remove and clear run synchronized; each iteration sees a snapshot of the list.
     */
    private static CopyOnWriteArrayList<Action1<Map<String, List<String>>>> respHeaderHookList = new CopyOnWriteArrayList<>();

    private HttpUtil() {
    }

    @Deprecated
    public static void registerResponseHeaderHook(Action1<Map<String, List<String>>> hook) {
        // Delegates with a fixed module label; the label only appears in log output.
        registerResponseHeaderHook(hook, "huawei_browser");
    }

    /**
     * 初始化Huawei NetworkKit SDK <br>
     *
     * @param context   应用上下文
     * @param transport 传输协议
     * @param sslType   HTTPS证书类型
     */
    @Deprecated
    public static void init(Context context, String transport, String sslType) {
        NetworkKitFacade.init(context, transport, sslType);
    }

    /**
     * 每个module 各自注册并维护 <br>
     * 使用方需要使用 {@link #removeResponseHeaderHook(Action1, String)} 反注册listener <br>
     *
     * @param hook   回调
     * @param module 所属模块
     */
    public static synchronized void registerResponseHeaderHook(Action1<Map<String, List<String>>> hook, String module) {
        Logger.i(TAG, "registerResponseHeaderHook: module " + module + " " + hook);

        // A null hook is logged and ignored, so the list never holds null and the callback loop
        // never meets one.
        if (hook == null) {
            Logger.e(TAG, "hook can not be null");
            return;
        }
        // contains uses equals, so registering the same hook twice leaves one entry and the hook
        // is called once per response.
        if (respHeaderHookList.contains(hook)) {
            Logger.w(TAG, "already exist: " + hook);
            return;
        }

        respHeaderHookList.add(hook);
        Logger.i(TAG, "added hook to respHeaderHookList, now size is: " + respHeaderHookList.size());
    }

    /**
     * 从respHeaderHookList中移除该hook
     *
     * @param hook   回调
     * @param module 所属模块
     */
    public static synchronized void removeResponseHeaderHook(Action1<Map<String, List<String>>> hook, String module) {
        Logger.i(TAG, "removeResponseHeaderHook: module " + module + " " + hook);

        // remove returns false for a hook that was never registered; that result is only logged,
        // so removing an unknown hook is harmless.
        Logger.i(TAG, "remove hook from respHeaderHookList: " + respHeaderHookList.remove(hook) +
            " , now size is: " + respHeaderHookList.size());
    }

    /**
     * 清空respHeaderHookList
     */
    public static synchronized void clearResponseHeaderHook() {
        Logger.i(TAG, "clearResponseHeaderHook size: " + respHeaderHookList.size());

        // Drops the hooks of every module, not just the caller's.
        respHeaderHookList.clear();
    }

    /**
     * 发起POST请求 <br>
     *
     * @param context ctx
     * @param host    host
     * @param path    path
     * @param data    data
     * @param headers headers
     * @param timeout timeout
     * @return HttpResult
     */
    public static HttpResult post(Context context, String host, String path, String data, Map<String, String> headers,
        int timeout) {
        // Passes the arguments on unchanged; only the type is fixed to CLIENT_TYPE_POST.
        return request(context, host, path, data, headers, timeout, CLIENT_TYPE_POST);
    }

    /**
     * 发起GET请求 <br>
     *
     * @param context ctx
     * @param path    path
     * @param data    data
     * @param headers headers
     * @param timeout timeout
     * @return HttpResult
     */
    public static HttpResult get(Context context, String path, String data, Map<String, String> headers, int timeout) {
        // GET puts the whole path in the host slot and null in the path slot, so request's
        // null-host check is what rejects a null path here.
        return request(context, path, null, data, headers, timeout, CLIENT_TYPE_GET);
    }

    /**
     * 封装底层client真正发起请求 <br>
     *
     * @param context ctx
     * @param host    host
     * @param path    路径
     * @param data    post的data
     * @param headers 请求头
     * @param timeout 超时时间
     * @param type    CLIENT_TYPE_POST\CLIENT_TYPE_GET
     * @return HttpResult
     */
    public static HttpResult request(Context context, String host, String path, String data,
        Map<String, String> headers, int timeout, int type) {
        Logger.d(TAG, "post");
        // Only context and host are checked; null path, data or headers go on to NetworkKitFacade
        // as they are.
        if (context == null || host == null) {
            Logger.e(TAG, "Http POST: bad parameter");
            return new HttpResult(HTTP_CODE_BAD_PARAMETER, "Http POST: bad parameter");
        }
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.e(TAG, "Http POST: network disconnect, stop requesting.");
            return new HttpResult(HTTP_CODE_NO_CONNECTION, "Http POST: network disconnect, stop requesting.", null, null);
        }
        // The tag is per thread, so it covers only work that NetworkKitFacade.request does on this
        // thread.
        TrafficStats.setThreadStatsTag(HTTP_TAG_RESTAPI);
        try {
            HttpResult result = NetworkKitFacade.request(context, host, path, data, headers, timeout, type);
            return result;
        } catch (Exception e) {
            String msg = "Exception while requesting: " + e.getMessage();
            Logger.e(TAG, msg);
            return new HttpResult(HTTP_CODE_FAIL_EXCEPTION, msg, null, e);
        } finally {
            // Clearing in finally keeps the tag from sticking to later traffic on the same thread,
            // whether it is pooled or not, and whatever the call's outcome.
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * These overloads pass the message in the path position and CONTENT_TYPE_JSON or a content
     * type in the data position of the six-argument post; request hands them on to
     * NetworkKitFacade as the body and the body content type.
     */
    public static HttpResult post(Context context, String url, String msg, Map<String, String> header) {
        return post(context, url, msg, CONTENT_TYPE_JSON, header, TIMEOUT);
    }

    public static HttpResult post(Context context, String url, String msg) {
        return post(context, url, msg, CONTENT_TYPE_JSON, null, TIMEOUT);
    }

    public static HttpResult post(Context context, String url, String msg, String contentType, int timeout) {
        return post(context, url, msg, contentType, null, timeout);
    }

    public static HttpResult post(Context context, String url, String msg, String contentType,
        Map<String, String> headMap) {
        return post(context, url, msg, contentType, headMap, TIMEOUT);
    }

    public static HttpResult postWithHeader(Context context, String url, String msg, Map<String, String> headMap) {
        return post(context, url, msg, CONTENT_TYPE_JSON, headMap, TIMEOUT);
    }

    public static HttpResult postWithHeaderTimeout(Context context, String url, String msg,
        Map<String, String> headMap, int timeout) {
        return post(context, url, msg, CONTENT_TYPE_JSON, headMap, timeout);
    }

    public static HttpResult getWithoutCert(Context context, String url) {
        // These overloads supply an empty header map and, where none is given, the 20 s default.
        return getWithoutCertTimeout(context, url, new HashMap<>(), TIMEOUT);
    }

    public static HttpResult getWithoutCertTimeout(Context context, String url, int timeout) {
        return getWithoutCertTimeout(context, url, new HashMap<>(), timeout);
    }

    public static HttpResult getWithoutCertTimeout(Context context, String url, Map<String, String> headers,
        int timeout) {
        if (context == null || url == null) {
            Logger.e(TAG, "Http GET: bad parameter");
            return new HttpResult(HTTP_CODE_BAD_PARAMETER, "Http GET: bad parameter");
        }
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.e(TAG, "HTTP GET: network disconnect, stop requesting.");
            return new HttpResult(HTTP_CODE_NO_CONNECTION, "HTTP GET: network disconnect, stop requesting.");
        }
        // Null headers are replaced with an empty map, so the facade always receives a non-null
        // map.
        if (headers == null) {
            headers = new HashMap<>();
        }
        TrafficStats.setThreadStatsTag(HTTP_TAG_RESTAPI);
        try {
            HttpResult result = NetworkKitFacade.getWithHeader(context, url, headers, timeout);
            return result;
        } catch (Exception e) {
            String msg = "Exception while requesting: " + e.getMessage();
            Logger.e(TAG, msg);
            return new HttpResult(HTTP_CODE_FAIL_EXCEPTION, msg, null, e);
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * Decodes the stream as UTF-8 in 1024-char chunks. It returns null on a timeout, on any other
     * IOException, or once the text passes BUFFER_SIZE, so callers must handle null.
     */
    private static String readData(InputStream is) {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[1024];
        Logger.d(TAG, "readData begin ...");
        try (InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            int len;
            while ((len = reader.read(buffer)) > 0) {
                builder.append(new String(buffer, 0, len));
                // The size check runs after each append, so the text can overshoot the limit by at
                // most one chunk (1024 chars) before null is returned.
                if (builder.length() > BUFFER_SIZE) {
                    Logger.e(TAG, "very big response");
                    return null;
                }
            }
        } catch (SocketTimeoutException e) {
            Logger.e(TAG, "SocketTimeoutException while reading: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Logger.e(TAG, "IOException while reading: " + e.getMessage());
            return null;
        } finally {
            // The stream is closed on every path, including the early returns, so callers hand
            // over ownership and must not reuse it.
            CloseUtils.close(is);
        }
        return builder.toString();
    }

    /**
     * Returns a pair of an HTTP_CODE_* value and a text: the response body on success, otherwise
     * an error description. Checks run in this order: parameters, connectivity, then a non-empty
     * trust manager array; each failure returns before any socket is opened.
     */
    public static Pair<Integer, String> uploadFile(Context context, String host, Map<String, String> mHeader,
        String filePath, String fileName) {
        // The multipart framing uses CRLF for every line break in the body.
        String lineEnd = "\r\n";
        DataOutputStream dataOutputStream = null;
        FileInputStream fis = null;
        Logger.i(TAG, "uploadFile Begin: " + filePath + " | " + fileName);
        if (context == null || host == null) {
            Logger.e(TAG, "bad parameter");
            return new Pair<>(HTTP_CODE_BAD_PARAMETER, "bad parameter");
        }

        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.w(TAG, "network disconnect, stop requesting.");
            return new Pair<>(HTTP_CODE_NO_CONNECTION, "network disconnect, stop requesting.");
        }

        X509TrustManager[] trustManager = HbsTrustManagerFactory.getTrustManager(context);
        // An empty trust manager array returns HTTP_CODE_FAIL (-1) before anything is opened, so
        // setHttpsURLConnection always receives at least one entry from this path.
        if (ArrayUtils.isEmpty(trustManager)) {
            Logger.e(TAG, "HbsTrustManagerFactory maybe init error");
            return new Pair<>(HTTP_CODE_FAIL, "TM init failed!");
        }

        TrafficStats.setThreadStatsTag(HTTP_TAG_UPLOAD);
        HttpURLConnection mHttpURLConnection = null;
        URLConnection conn;
        try {
            conn = new URL(host).openConnection();
            // A URL whose connection is not HttpURLConnection returns HTTP_CODE_BAD_URL (2); the
            // finally block still clears the tag.
            if (conn instanceof HttpURLConnection) {
                Logger.i(TAG, "openConnection ok");
                mHttpURLConnection = (HttpURLConnection) conn;
            } else {
                return new Pair<>(HTTP_CODE_BAD_URL, "bad url");
            }
            // Does nothing for plain http URLs and configures TLS only for https connections.
            setHttpsURLConnection(context, conn, mHttpURLConnection, trustManager);

            mHttpURLConnection.setConnectTimeout(TIMEOUT);
            mHttpURLConnection.setReadTimeout(TIMEOUT);
            mHttpURLConnection.setDoInput(true);
            mHttpURLConnection.setDoOutput(true);
            mHttpURLConnection.setUseCaches(false);
            mHttpURLConnection.setRequestMethod(HTTP_METHOD_POST);
            mHttpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            mHttpURLConnection.setRequestProperty("Charset", CHARSET_UTF8);
            mHttpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=*****");
            // Caller headers are applied after the defaults, and setRequestProperty replaces
            // values, so a caller "Content-Type" would replace the multipart boundary header. A
            // null mHeader throws NullPointerException here, which the RuntimeException handler
            // reports as HTTP_CODE_FAIL_EXCEPTION.
            for (Map.Entry<String, String> entry : mHeader.entrySet()) {
                mHttpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            dataOutputStream = new DataOutputStream(mHttpURLConnection.getOutputStream());
            // The body is one multipart part framed with the fixed boundary "*****" declared in
            // Content-Type: an opening delimiter, a part header, a blank line, the file bytes,
            // then CRLF and the closing delimiter.
            dataOutputStream.writeBytes("--*****" + lineEnd);
            // URLEncoder turns spaces into '+' and escapes non-ASCII, so "my file.txt" is sent as
            // "my+file.txt". writeBytes keeps only the low byte of each char, which is why the
            // name is encoded first.
            dataOutputStream.writeBytes(
                "Content-Disposition: form-data; name=\"file\"; filename=\"" + URLEncoder.encode(fileName, CHARSET_UTF8) +
                    "\"" + lineEnd);
            dataOutputStream.writeBytes(lineEnd);
            fis = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int count;
            // Copies the file in 1024-byte chunks straight to the socket stream; the whole file is
            // never held in memory, and a missing file makes FileInputStream throw an IOException.
            while ((count = fis.read(buffer)) != -1) {
                dataOutputStream.write(buffer, 0, count);
            }
            dataOutputStream.writeBytes(lineEnd);
            // The trailing "--" marks the last part; the flush pushes the buffered body out before
            // the status is read.
            dataOutputStream.writeBytes("--*****--" + lineEnd);
            dataOutputStream.flush();
            // getOutputStream has already opened the connection, so this connect call is ignored;
            // getResponseCode is what waits for the server's answer.
            mHttpURLConnection.connect();
            int responseCode = mHttpURLConnection.getResponseCode();
            Logger.i(TAG, "resp code: " + mHttpURLConnection.getResponseCode());
            Logger.i(TAG, "resp msg : " + mHttpURLConnection.getResponseMessage());
            // Hooks see the response headers before the body is read, and a hook exception ends up
            // in the RuntimeException handler below.
            onResponseHeaderHook(mHttpURLConnection.getHeaderFields());

            // For an error status, HttpURLConnection.getInputStream throws, so such uploads
            // usually end in the IOException handler rather than in getUploadFilePair.
            return getUploadFilePair(mHttpURLConnection, responseCode);
        } catch (KeyManagementException e) {
            Logger.e(TAG, "KeyManagementException while requesting: " + e.getMessage());
            return new Pair<>(HTTP_CODE_FAIL_EXCEPTION,
                "KeyManagementException while requesting: " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "NoSuchAlgorithmException while requesting: " + e.getMessage());
            return new Pair<>(HTTP_CODE_FAIL_EXCEPTION,
                "NoSuchAlgorithmException while requesting: " + e.getMessage());
        } catch (UnknownHostException e) {
            Logger.e(TAG, "the IP address of a host could not be determined, Exception msg: " + e.getMessage());
            return new Pair<>(HTTP_CODE_FAIL_UNKNOWNHOST,
                "the IP address of a host could not be determined, Exception msg: " + e.getMessage());
        } catch (SocketTimeoutException e) {
            Logger.e(TAG, "SocketTimeoutException while requesting: " + e.getMessage());
            return new Pair<>(HTTP_CODE_FAIL_TIMEOUT, "SocketTimeoutException while requesting: " + e.getMessage());
        } catch (IOException e) {
            String msg = getErrorMessage(mHttpURLConnection, e);
            return new Pair<>(HTTP_CODE_FAIL_IOEXCEPTION, msg);
        } catch (RuntimeException e) {
            String msg = "some wrong happened when uploadFile, RuntimeException: " + e.getMessage();
            Logger.e(TAG, msg);
            return new Pair<>(HTTP_CODE_FAIL_EXCEPTION, msg);
        } catch (Exception e) {
            String msg = "some wrong happened when uploadFile, Exception: " + e.getMessage();
            Logger.e(TAG, msg);
            return new Pair<>(HTTP_CODE_FAIL_EXCEPTION, msg);
        } finally {
            // Closes the file, then the body stream, then the connection, after success and
            // failure alike, and finally clears the upload tag.
            CloseUtils.close(fis);
            CloseUtils.close(dataOutputStream);
            CloseUtils.close(mHttpURLConnection);
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * Unlike the other entry points, this performs no context, host or connectivity check itself
     * and leaves all validation to NetworkKitFacade.downloadFile.
     */
    public static Pair<Integer, String> downloadFile(Context context, String host, String path) {
        TrafficStats.setThreadStatsTag(HTTP_TAG_DOWNLOAD);
        try {
            return NetworkKitFacade.downloadFile(context, host, path);
        } catch (Exception e) {
            String msg = "Exception while requesting: " + e.getMessage();
            Logger.e(TAG, msg);
            return new Pair<>(HTTP_CODE_FAIL_EXCEPTION, msg);
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * Builds the text returned with HTTP_CODE_FAIL_IOEXCEPTION. If the server sent an error body,
     * it is appended and logged at error level; otherwise a fixed note is logged at info level. A
     * body readData cannot read appears as "null".
     */
    private static String getErrorMessage(HttpURLConnection mHttpURLConnection, IOException e) {
        String msg;
        InputStream errorStream = (mHttpURLConnection != null) ? mHttpURLConnection.getErrorStream() : null;
        if (errorStream != null) {
            String errMsg = readData(errorStream);
            msg = "IOException while requesting: " + e.getMessage() + " | additional error info: " + errMsg;
            Logger.e(TAG, msg);
        } else {
            msg = "IOException while requesting: " + e.getMessage() + " | no additional error info";
            Logger.i(TAG, msg);
        }
        return msg;
    }

    /**
     * Returns the raw error body for logging, or a fixed text when the connection has none;
     * readData may still return null.
     */
    private static String getErrorMessage(HttpURLConnection mHttpURLConnection) {
        InputStream errorStream = (mHttpURLConnection != null) ? mHttpURLConnection.getErrorStream() : null;
        if (errorStream != null) {
            return readData(errorStream);
        } else {
            return "no additional error info";
        }
    }

    /**
     * The socket factory comes from the first trust manager when one is given, and from the
     * context when the array is null or empty. The hostname verifier always comes from
     * HbsTrustManagerFactory.
     */
    private static void setHttpsURLConnection(Context context, URLConnection conn,
        HttpURLConnection mHttpURLConnection, X509TrustManager[] trustManager)
        throws GeneralSecurityException, IOException, IllegalAccessException {
        if (!(conn instanceof HttpsURLConnection)) {
            return;
        }
        if (trustManager == null || trustManager.length == 0) {
            ((HttpsURLConnection) mHttpURLConnection).setSSLSocketFactory(f.a(context));
        } else {
            ((HttpsURLConnection) mHttpURLConnection).setSSLSocketFactory(new f(trustManager[0]));
        }
        ((HttpsURLConnection) mHttpURLConnection).setHostnameVerifier(HbsTrustManagerFactory.getHostnameVerifier());
    }

    /**
     * Maps the status to a pair: 200 with a readable body gives (0, body), and 200 with an
     * unreadable body gives (5, "failed to read"). Any other status, say 201, gives (-2, "201").
     */
    private static Pair<Integer, String> getUploadFilePair(HttpURLConnection mHttpURLConnection, int responseCode)
        throws IOException {
        String respData = readData(mHttpURLConnection.getInputStream());

        // readData returns null for oversized, timed-out or failed reads; this check must come
        // before the 200 branch, which dereferences respData.
        if ((respData == null) && (responseCode == SERVER_HTTP_CODE_OK)) {
            return new Pair<>(HTTP_CODE_FAILED_TO_READ, "failed to read");
        }

        if (responseCode == SERVER_HTTP_CODE_OK) {
            Logger.i(TAG, "resp data size: " + respData.length());
            return new Pair<>(HTTP_CODE_OK, respData);
        }

        // Statuses of 400 and above only trigger an extra error log; the returned pair is the same
        // as for other statuses other than 200.
        if (responseCode >= SERVER_HTTP_CODE_BAD_REQUEST) {
            Logger.e(TAG, "getUploadFilePair Error: " + getErrorMessage(mHttpURLConnection));
        }

        return new Pair<>(HTTP_CODE_FAIL_SERVER, String.valueOf(responseCode));
    }

    // 执行header hook回调操作
    public static void onResponseHeaderHook(Map<String, List<String>> map) {
        Logger.i(TAG, "onResponseHeaderHook begin");
        // Hooks run in registration order on the caller's thread, and an exception from one stops
        // the rest. A hook removed during the loop still receives this call because the iteration
        // uses a snapshot.
        for (Action1<Map<String, List<String>>> action1 : respHeaderHookList) {
            action1.call(map);
        }
        Logger.i(TAG, "onResponseHeaderHook end");
    }

    public static void setHaTag(final String haTagName) {
        Logger.i(TAG, "setHaTag");
        // Only forwards the name; this class keeps no copy of it.
        NetworkKitFacade.setHaTag(haTagName);
    }
}
