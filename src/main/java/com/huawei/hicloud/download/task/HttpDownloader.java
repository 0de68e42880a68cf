/*
 * Runs one blocking HTTP download described by a RequestParameters object and streams the response
 * body into either a local file path or a content Uri, reporting each stage to a ProcessCallBack.
 * A package-level download overload picks a shared OkHttpClient from TrustOkHttpClient and builds
 * the request with an optional POST body, a cookie and resume headers. It then opens the output in
 * append or truncate mode depending on params.currentBytes and checks the status code before
 * copying the body. Bytes pass through an ObservableSink, so each write becomes an onProgress
 * call. Every failure ends in failedProcess, and success ends in onCompleted after the data is
 * flushed.
 */
package com.huawei.hicloud.download.task;

import static com.huawei.hicloud.download.task.StopRequestException.STATUS_CANNOT_RESUME;
import static com.huawei.hicloud.download.task.StopRequestException.STATUS_INTERNAL_ERROR;
import static com.huawei.hicloud.download.task.StopRequestException.STATUS_NOSUPPORT_PARTIAL;
import static com.huawei.hicloud.download.task.StopRequestException.STATUS_RANGE_ERROR;
import static com.huawei.hicloud.download.task.StopRequestException.STATUS_UNAVAILABLE;
import static com.huawei.hicloud.download.task.StopRequestException.STATUS_UNHANDLED_HTTP;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_PARTIAL;
import static java.net.HttpURLConnection.HTTP_PRECON_FAILED;
import static java.net.HttpURLConnection.HTTP_UNAVAILABLE;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.download.utils.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class HttpDownloader {
    private static final String TAG = "HttpDownloader";

    /**
     * Range Not Satisfiable, which HttpURLConnection has no constant for; parseResponse maps it to
     * STATUS_RANGE_ERROR.
     */
    private static final int HTTP_RANGE_ERROR = 416;

    /**
     * if get -1 for either content length or file length, it is invalid
     */
    private static final long INVALID_LENGTH = -1;

    /**
     * custom callback for ok http events
     **/
    private ProcessCallBack listener;

    /**
     * basic params of the task
     **/
    private RequestParameters params;

    /**
     * Both objects are kept for the life of the downloader, and params.currentBytes decides
     * whether the next download starts fresh or resumes.
     */
    HttpDownloader(@NonNull RequestParameters params, @NonNull ProcessCallBack listener) {
        this.params = params;
        this.listener = listener;
    }

    /**
     * Internal http download method using okhttp
     *
     * @param filePath target local file path
     * @param uri target contentUri
     * @param needCheckCert whether needs check server certification
     */
    private void download(String filePath, Uri uri, boolean needCheckCert) {
        // choose each client
        OkHttpClient httpClient;
        // Only an https URL with needCheckCert set gets the certificate-checking client; plain
        // http URLs and unchecked requests share the other client. Either getter may return null
        // if building its client failed, which the next check catches.
        if (!needCheckCert || !URLUtil.isHttpsUrl(params.url)) {
            httpClient = TrustOkHttpClient.getInstance().getTrustAllClient();
        } else {
            httpClient = TrustOkHttpClient.getInstance().getCheckServerCertClient();
        }

        // url must be a network url(http or https)
        if (httpClient == null || !URLUtil.isNetworkUrl(params.url)) {
            Logger.e(TAG, "DownloadTask Failed for error url.");
            failedProcess(params, listener, null);
            return;
        }

        // build request header and get the request to do
        Request request = buildRequestHeaders(params);
        Logger.i(TAG, "currentBytes: " + params.currentBytes);
        // buildRequestHeaders returns null only for an empty url.
        if (request == null) {
            Logger.e(TAG, "request is null.");
            failedProcess(params, listener, null);
            return;
        }

        // The sink is opened before the request runs, so a missing file or a rejected Uri fails
        // the task without contacting the server. Try-with-resources closes the response first and
        // then the sink, on success and on every failure path.
        try (BufferedSink sink = Okio.buffer(new ObservableSink(createSink(filePath, uri), observer -> onProgress(observer)))) {
            try (Response response = doRequest(request, listener, httpClient)) {
                // Check response
                if (response == null) {
                    throw new StopRequestException(STATUS_INTERNAL_ERROR, "response is null");
                }
                // Throws for any status other than 200 on a fresh download or 206 on a resume, so
                // in those cases nothing from the body is written to the target.
                parseResponse(response, params.currentBytes > 0, listener);

                // Open response
                ResponseBody body = response.body();
                if (body == null) {
                    throw new StopRequestException(STATUS_INTERNAL_ERROR, "response body is null");
                }
                // writeAll reads the whole body and passes it to the ObservableSink as the buffer
                // emits it, each emitted chunk firing onProgress with its size; it blocks until
                // the stream ends or fails.
                sink.writeAll(body.source());
                sink.flush();
                // onCompleted is sent only after flush, so all body bytes have reached the
                // underlying output before the listener hears of success.
                finishProcess(params, listener);
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "download, FileNotFoundException");
            failedProcess(params, listener, e);
        } catch (IOException | StopRequestException e) {
            Logger.e(TAG, "download, IOException OR StopRequestException: " + e.getMessage());
            failedProcess(params, listener, e);
        } catch (Throwable e) {
            Logger.e(TAG, "download, DownloadTask Failed for unknown error: " + e.getMessage());
            // Any other error is reported with a null exception, so the listener gets no cause for
            // it.
            failedProcess(params, listener, null);
        }
    }

    /**
     * Writes to a content Uri; the Uri is opened in append mode when params.currentBytes is above
     * zero.
     */
    void download(Uri uri, boolean needCheckCert) {
        Logger.i(TAG, "start download with uri, guid is: " + params.guid);
        download(null, uri, needCheckCert);
    }

    /**
     * Writes to a local file path, creating missing parent directories; append mode is used when
     * params.currentBytes is above zero.
     */
    void download(String filePath, boolean needCheckCert) {
        Logger.i(TAG, "start download with filePath, guid is: " + params.guid);
        download(filePath, null, needCheckCert);
    }

    /**
     * The Call is handed to listener.onStart before the blocking execute, so the listener holds it
     * while the request runs. Returns null only when no client is given.
     */
    private Response doRequest(Request request, ProcessCallBack listener, OkHttpClient httpClient) throws IOException {
        Response response = null;
        if (httpClient != null) {
            Call call = httpClient.newCall(request);
            listener.onStart(call);
            response = call.execute();
        } else {
            Logger.e(TAG, "doRequest, client is null");
        }
        return response;
    }

    /**
     * A non-empty file path wins over the Uri; if both are missing an IOException is thrown. The
     * resume flag passed down is params.currentBytes > 0, and a null stream from either opener
     * also becomes an IOException.
     */
    @NonNull
    private Sink createSink(String filePath, Uri uri) throws IOException {
        OutputStream outputStream;
        if (TextUtils.isEmpty(filePath) && uri == null) {
            throw new IOException("empty target file name or empty contentUri");
        }
        if (TextUtils.isEmpty(filePath)) {
            outputStream = getFromUri(uri, params.currentBytes > 0);
        } else {
            outputStream = getFromFilePath(filePath, params.currentBytes > 0);
        }
        if (outputStream == null) {
            throw new IOException("create outputStream failed");
        }
        return Okio.sink(outputStream);
    }

    /**
     * On resume the Uri is first validated by UriUtils.checkResourceValid and then opened with
     * mode "wa" to append after the bytes already stored. A fresh download uses "wt", which
     * truncates existing content.
     */
    private OutputStream getFromUri(Uri uri, boolean appendBreakpoint) throws IOException {
        OutputStream outputStream = null;
        ContentResolver cResolver = ContextUtils.getApplicationContext().getContentResolver();
        // for append breakpoint resume
        if (appendBreakpoint) {
            DownloadErrorType errorType = UriUtils.checkResourceValid(ContextUtils.getApplicationContext(), uri);
            if (errorType != DownloadErrorType.NO_ERROR) {
                Logger.e(TAG, "getFromUri, checkResourceValid errorType " + errorType);
                throw new IOException("getFromUri, checkResourceValid errorType " + errorType);
            }

            // for append breakpoint resume
            outputStream = cResolver.openOutputStream(uri, "wa");
        } else {
            outputStream = cResolver.openOutputStream(uri, "wt");
        }
        return outputStream;
    }

    /**
     * The file must still exist on resume: appending to a new empty file would put the bytes
     * requested from offset currentBytes at offset zero. FileOutputStream with append true keeps
     * existing bytes, and false truncates the file.
     */
    private OutputStream getFromFilePath(String filePath, boolean appendBreakpoint) throws IOException {
        File targetFile = new File(filePath);
        if (!ensureFileDir(targetFile)) {
            throw new IOException("getFromFilePath, failed to ensure file dir");
        }

        // check file whether exists in case of file delete by mistake
        if (appendBreakpoint && !FileUtils.fileExists(filePath)) {
            Logger.e(TAG, "getFromFilePath, file not exist");
            throw new IOException("getFromFilePath, file not exist");
        }
        return new FileOutputStream(targetFile, appendBreakpoint);
    }

    /**
     * Matches the status code against what the request asked for: a resume sent a Range header and
     * so needs 206, while a fresh download needs 200. A 200 on a resume is split by Accept-Ranges:
     * exactly "bytes" gives STATUS_CANNOT_RESUME, and a missing or other value gives
     * STATUS_NOSUPPORT_PARTIAL.
     */
    private void parseResponse(Response httpResponse, boolean appendBreakpoint, ProcessCallBack listener) throws StopRequestException {
        switch (httpResponse.code()) {
            case HTTP_OK:
                if (appendBreakpoint) {
                    String acceptRanges = httpResponse.header("Accept-Ranges");
                    if (!TextUtils.isEmpty(acceptRanges) && "bytes".equals(acceptRanges)) {
                        throw new StopRequestException(STATUS_CANNOT_RESUME, "Expected partial, but received OK");
                    } else {
                        Logger.w(TAG, "Expected partial, but received OK, try to delete cache and download again!");
                        throw new StopRequestException(STATUS_NOSUPPORT_PARTIAL, "Expected partial, but received OK, try to delete cache and download again!");
                    }
                }
                // Length and ETag are reported only for a fresh 200 response; a 206 resume makes
                // no onConnected call.
                parseOkHeaders(httpResponse, listener);
                break;
            case HTTP_PARTIAL:
                if (!appendBreakpoint) {
                    throw new StopRequestException(STATUS_CANNOT_RESUME, "Expected OK, but received partial");
                }
                break;
            case HTTP_PRECON_FAILED:
                // Sent back when the If-Match ETag no longer matches the file on the server.
                throw new StopRequestException(STATUS_CANNOT_RESUME, "Precondition failed");
            case HTTP_RANGE_ERROR:
                throw new StopRequestException(STATUS_RANGE_ERROR, httpResponse.message());
            case HTTP_INTERNAL_ERROR:
                throw new StopRequestException(STATUS_INTERNAL_ERROR, httpResponse.message());
            case HTTP_UNAVAILABLE:
                throw new StopRequestException(STATUS_UNAVAILABLE, httpResponse.message());
            default:
                // Any other status, such as 201 or 404, stops with STATUS_UNHANDLED_HTTP and
                // carries the server's reason phrase.
                Logger.e(TAG, "parseResponse code is error = " + httpResponse.code());
                throw new StopRequestException(STATUS_UNHANDLED_HTTP, httpResponse.message());
        }
    }

    /**
     * Content-Length is read only when there is no Transfer-Encoding header, so a chunked response
     * reports INVALID_LENGTH; an empty or unparsable value also gives -1. fileLength is never
     * changed here, so the first onConnected argument is always -1. OkHttp matches header names
     * case-insensitively, so "eTag" finds an ETag header.
     */
    private void parseOkHeaders(Response response, ProcessCallBack listener) {
        long contentLength = INVALID_LENGTH;
        long fileLength = INVALID_LENGTH;
        String eTag;
        String transferEncoding = response.header("Transfer-Encoding");

        if (transferEncoding == null) {
            contentLength = getHeaderFieldLong(response, "Content-Length", INVALID_LENGTH);
        }
        eTag = response.header("eTag");

        listener.onConnected(fileLength, contentLength, eTag);
    }

    /**
     * A missing or empty header returns defaultValue directly; otherwise StringUtils.parseLong
     * receives the same default for text it cannot parse.
     */
    private long getHeaderFieldLong(Response httpResponse, String field, long defaultValue) {
        String header = httpResponse.header(field);
        return !StringUtils.isEmpty(header) ? StringUtils.parseLong(header, defaultValue) : defaultValue;
    }

    /**
     * Returns true when the parent directory already exists or is created here. It returns false
     * when there is no parent (a bare file name), when the parent path exists but is not a
     * directory, or when mkdirs fails.
     */
    private boolean ensureFileDir(File targetFile) {
        boolean ensured = false;
        File targetDir = targetFile.getParentFile();
        if (targetDir == null) {
            Logger.e(TAG, "ensureFileDir, parentFile is null");
        } else if (targetDir.isDirectory()) {
            ensured = true;
        } else if (!targetDir.exists()) {
            ensured = targetDir.mkdirs();
        }
        return ensured;
    }

    /**
     * Returns null for an empty url. On resume the Range header asks for everything from
     * currentBytes to the end: currentBytes 1048576 gives "bytes=1048576-".
     */
    private Request buildRequestHeaders(@NonNull RequestParameters params) {
        if (StringUtils.isEmpty(params.url)) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(params.url);

        if (params.isPostRequest) {
            addPostHeaders(builder, params);
        }

        if (params.cookie != null) {
            // OkHttp rejects header values with control or non-ASCII characters, so the cookie is
            // escaped first; referer and user agent are passed unchanged.
            builder.addHeader("Cookie", getEncodedValue(params.cookie));
        }
        if (params.referer != null) {
            builder.addHeader("Referer", params.referer);
        }
        if (params.userAgent != null) {
            builder.addHeader("User-Agent", params.userAgent);
        }
        builder.addHeader("Accept", "*/*");

        // Breakpoint resume requested. Set header If-Match and Range accordingly.
        if (params.currentBytes > 0) {
            // With If-Match, a server whose file has changed answers 412, which parseResponse
            // turns into STATUS_CANNOT_RESUME instead of appending mismatched bytes.
            if (!StringUtils.isEmpty(params.eTag)) {
                builder.addHeader("If-Match", params.eTag);
                Logger.d(TAG, "setEtag is" + params.eTag);
            }
            builder.addHeader("Range", "bytes=" + params.currentBytes + "-");
        }

        return builder.build();
    }

    /**
     * Keeps printable ASCII characters and tabs as they are and URL-encodes
     * every other character of an http header value.
     *
     * @param value Value that must be encoded
     * @return encoded string
     */
    private String getEncodedValue(@NonNull String value) {
        StringBuilder sb = new StringBuilder();
        int length = value.length();
        for (int i = 0; i < length; ++i) {
            char c = value.charAt(i);
            if (isValueValid(c)) {
                sb.append(c);
            } else {
                try {
                    // Each rejected character becomes its UTF-8 percent escapes, for example 'é'
                    // becomes "%C3%A9" and a newline becomes "%0A".
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Logger.w(TAG, "getEncodedValue, UnsupportedEncodingException");
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Accepts tab and 0x20 through 0x7e (space through '~'); other control characters, DEL and
     * every non-ASCII character are rejected.
     */
    private boolean isValueValid(char c) {
        return (c > 0x1f || c == '\t')
                && c < 0x7f;
    }

    /**
     * Turns the request into a POST. Empty or null postData sends a zero-length body, and a null
     * contentType is passed to MediaType.parse as an empty string.
     */
    private void addPostHeaders(Request.Builder builder, @NonNull RequestParameters params) {
        Logger.i(TAG, "add post header");
        byte[] postDatum = new byte[0];
        if (!StringUtils.isEmpty(params.postData)) {
            postDatum = params.postData.getBytes(Charset.forName("UTF-8"));
        }
        builder.method("POST", RequestBody.create(MediaType.parse(params.contentType != null ? params.contentType : ""), postDatum));
    }

    private void finishProcess(@NonNull RequestParameters params, ProcessCallBack listener) {
        Logger.i(TAG, "OkHttpCall Finish, downloadGuid:" + params.guid);
        listener.onCompleted();
    }

    /**
     * The listener hears of the failure only when params.guid is non-empty; otherwise only the log
     * line records it.
     */
    private void failedProcess(@NonNull RequestParameters params, @NonNull ProcessCallBack listener, @Nullable Exception e) {
        Logger.i(TAG, "OkHttpCall Failed, downloadGuid: " + params.guid);

        if (!StringUtils.isEmpty(params.guid)) {
            listener.onFailed(e);
        }
    }

    /**
     * Forwards each chunk size, not a running total, so the listener must add the increments
     * itself.
     */
    private void onProgress(long byteWrite) {
        listener.onProgress(byteWrite);
    }

    /**
     * Lets code that holds a downloader push a progress increment through it to its listener.
     */
    public static void notifyProgress(HttpDownloader downloader, long byteWrite) {
        downloader.onProgress(byteWrite);
    }

    /**
     * Holds one task's request settings. guid, url, cookie, referer and userAgent are fixed at
     * construction, while the POST settings and currentBytes change through setters. currentBytes
     * > 0 switches every reader in HttpDownloader into resume mode.
     */
    static class RequestParameters {
        @Nullable
        private final String cookie;

        @Nullable
        private final String referer;

        @Nullable
        private final String userAgent;

        @Nullable
        private final String url;

        @Nullable
        private final String guid;

        @Nullable
        private String contentType;

        @Nullable
        private String postData;

        private boolean isPostRequest;

        private long currentBytes;

        @Nullable
        private String eTag;

        private int allowedNetworkTypes;

        RequestParameters(@Nullable String guid, @Nullable String url, @Nullable String cookie, @Nullable String referer,
                          @Nullable String userAgent, long currentBytes, @Nullable String eTag, int allowedNetworkTypes) {
            this.guid = guid;
            this.url = url;
            this.cookie = cookie;
            this.referer = referer;
            this.userAgent = userAgent;
            this.currentBytes = currentBytes;
            this.isPostRequest = false;
            this.eTag = eTag;
            this.allowedNetworkTypes = allowedNetworkTypes;
        }

        void setPostRequest(boolean isPostRequest) {
            this.isPostRequest = isPostRequest;
        }

        @Nullable
        String getGuid() {
            return guid;
        }

        public void setPostData(@Nullable String postData) {
            this.postData = postData;
        }

        public void setContentType(@Nullable String contentType) {
            this.contentType = contentType;
        }

        /**
         * Values of zero or less make the next download a fresh one that truncates the target; a
         * positive value makes it append from that offset.
         */
        void setCurrentBytes(long currentBytes) {
            this.currentBytes = currentBytes;
        }

        long getCurrentBytes() {
            return currentBytes;
        }

        @Nullable
        String getUrl() {
            return url;
        }

        int getAllowedNetworkTypes() {
            return allowedNetworkTypes;
        }
    }
}
