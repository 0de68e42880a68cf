/*
 * Logs each HTTP exchange passing through the interceptor chain, with the amount of detail set by
 * the Level. intercept reads the level once, and logRequest writes the request line; at HEADERS or
 * above it also writes the headers and an end marker, and at BODY it writes the request body text.
 * It then times chain.proceed, logs a failure line and rethrows on IOException, and passes the
 * response to logResponse. When headers are logged, the response body is read into a byte array,
 * so a rebuilt Response carrying those bytes is returned in place of the original. Every line goes
 * through the HttpLogger, whose default writes at debug or info depending on
 * Logger.isDebugEnabled.
 */
package com.huawei.skytone.restclient;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class HttpLoggingInterceptor implements Interceptor {
    /**
     * Charset given to every rebuilt response body.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private final HttpLogger logger;
    /**
     * Volatile so a setLevel from another thread is seen by later intercept calls; NONE by
     * default, so nothing is logged until a level is set.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor() {
        this(HttpLogger.DEFAULT);
    }

    public HttpLoggingInterceptor(HttpLogger logger) {
        this.logger = logger;
    }

    /**
     * Returns this so it can be chained after construction; null is rejected because NONE is the
     * way to turn logging off.
     */
    public HttpLoggingInterceptor setLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied once so a concurrent setLevel cannot mix two levels within one exchange.
        Level level = this.level;
        Request request = chain.request();
        Response response;

        if (level == Level.NONE) {
            response = chain.proceed(request);
        } else {
            // BODY implies HEADERS; at BASIC both flags are false, so only the request start line
            // and the response summary line are written.
            boolean logBody = level == Level.BODY;
            boolean logHeaders = logBody || level == Level.HEADERS;
            // The request is logged before proceeding, so it appears even when the call fails.
            logRequest(chain, request,logBody,logHeaders);
            long startNs = System.nanoTime();
            Response networkResponse;
            try {
                networkResponse = chain.proceed(request);
            } catch (IOException e) {
                // No response line is written on failure, and the same exception is rethrown to
                // the caller.
                logger.log2("<-- HTTP FAILED: " + e);
                throw e;
            }
            // Covers the whole rest of the chain and truncates, e.g. 35,900,000 ns gives 35 ms.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            response = logResponse(logBody, logHeaders, request, networkResponse, tookMs);
        }
        return response;
    }

    /**
     * Returns the response unchanged at BASIC; at HEADERS or BODY it returns a rebuilt one, and at
     * BODY the end line carries the length from RestClientUtil.getBodyLength.
     */
    private Response logResponse(boolean logBody, boolean logHeaders, Request request, Response response, long tookMs)
            throws IOException {
        ResponseBody responseBody = response.getBody();
        long contentLength = responseBody.getContentLength();
        // A length of 512 gives "512-byte"; -1 gives "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        logger.log2(buildResponseLine(request,response,logHeaders,tookMs,bodySize));
        if (logHeaders) {
            Headers headers = response.getHeaders();
            // Reads the whole body into memory even at HEADERS, where none of it is printed.
            byte[] respBuffer = responseBody.bytes();
            int headerCount = headers.size();
            for (int i = 0; i < headerCount; i++) {
                logger.log2(headers.name(i) + ": " + headers.value(i));
            }

            // False when Content-Encoding is absent, identity or gzip, so only other encodings get
            // the omitted marker.
            if (!isEncoded(response.getHeaders())) {
                if (!logBody) {
                    logger.log2("<-- END HTTP");
                } else {
                    logger.log2("<-- END HTTP (" + RestClientUtil.getBodyLength(response) + "-byte body)");
                }
            } else {
                logger.log2("<-- END HTTP (encoded body omitted)");
            }

            // the body was consumed above, so hand on a copy built from the buffered bytes
            response = rebuildResponse(response, respBuffer);
        }
        return response;
    }

    /**
     * With code 200, message "OK", 35 ms and a 512-byte body at BASIC this yields "<-- 200 OK URL
     * (35ms, 512-byte body)"; an empty message drops both the space and the text.
     */
    private String buildResponseLine(Request request,Response response, boolean logHeaders, long tookMs,String bodySize) {
        return "<-- "
                + response.getCode()
                + (response.getMessage().isEmpty() ? "" : ' ' + response.getMessage())
                + ' '
                + requestUrl(request)
                + " ("
                + tookMs
                + "ms"
                + (!logHeaders ? ", " + bodySize + " body" : "")
                + ')';
    }

    /**
     * The end line depends on three cases: plain when the level is below BODY or there is no body,
     * "encoded body omitted" for encodings other than identity or gzip, and otherwise the body
     * text followed by its size.
     */
    private void logRequest(Chain chain,Request request, boolean logBody, boolean logHeaders) throws IOException {
        RequestBody requestBody = request.getBody();
        boolean hasRequestBody = requestBody != null;
        logger.log2(buildRequestLine(chain,logHeaders,hasRequestBody,requestBody));
        if (logHeaders) {
            logRequestHeaders(request, requestBody, hasRequestBody);

            if (!logBody || !hasRequestBody) {
                logger.log2("--> END " + request.getMethod());
            } else if (!isEncoded(request.getHeaders())) {
                // Blank line separates the headers from the body text.
                logger.log2("");
                // Gzip bodies pass isEncoded, so they are decompressed here to print as readable
                // text.
                if("gzip".equalsIgnoreCase(request.getHeaders().get("Content-Encoding"))){
                    logger.log2(StringUtils.bytesToString(RestClientUtil.decompressGzip(requestBody.body())));
                }else{
                    logger.log2(StringUtils.bytesToString(requestBody.body()));
                }
                logger.log2("--> END " + request.getMethod() + " (" + requestBody.contentLength() + "-byte body)");
            } else {
                logger.log2("--> END " + request.getMethod() + " (encoded body omitted)");
            }
        }
    }

    /**
     * The body's own Content-Type and Content-Length come first; header entries with those names,
     * in any case, are skipped so they are not printed twice.
     */
    private void logRequestHeaders(Request request, RequestBody requestBody, boolean hasRequestBody)
            throws IOException {
        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                logger.log2("Content-Type: " + requestBody.contentType());
            }
            if (requestBody.contentLength() != -1) {
                logger.log2("Content-Length: " + requestBody.contentLength());
            }
        }

        Headers headers = request.getHeaders();
        int headerCount = headers.size();
        for (int i = 0; i < headerCount; i++) {
            String name = headers.name(i);
            if ("Content-Type".equalsIgnoreCase(name) || "Content-Length".equalsIgnoreCase(name)) {
                continue;
            }
            logger.log2(name + ": " + headers.value(i));
        }
    }

    /**
     * The byte count is appended only at BASIC with a body, since at HEADERS and above the end
     * line reports it.
     */
    private String buildRequestLine(Chain chain, boolean logHeaders, boolean hasRequestBody, RequestBody requestBody)
            throws IOException {
        Request request = chain.request();
        String requestUrl = requestUrl(request);
        String requestStartMessage = String.format(Locale.ENGLISH, "--> %s %s %s %s",
                request.getMethod(), requestUrl, "", "");
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        return requestStartMessage;
    }

    /**
     * The full URL is shown only when debug logging is on; otherwise RestClientUtil.getSafeUrl is
     * used, falling back to "unknown" when it is null or empty.
     */
    private String requestUrl(Request request) {
        String requestUrl = request.getUrl().getUrl();
        if(!Logger.isDebugEnabled()){
            requestUrl = RestClientUtil.getSafeUrl(request.getUrl());
            if(TextUtils.isEmpty(requestUrl)){
                requestUrl = "unknown";
            }
        }
        return requestUrl;
    }


    /**
     * For example "br" counts as encoded, while "GZIP" does not because the comparisons ignore
     * case.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return (contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip"));
    }

    /**
     * Only body, code, headers and message are carried over; the content length is narrowed to
     * int, so -1 stays -1.
     */
    private static Response rebuildResponse(Response response, byte[] respBuffer) {
        ResponseBody responseBody = response.getBody();
        ResponseBody newResponseBody =
                new ResponseBody.Builder()
                        .contentLength((int) responseBody.getContentLength())
                        .contentType(responseBody.getContentType())
                        .inputStream(new ByteArrayInputStream(respBuffer))
                        .charSet(UTF8_CHARSET)
                        .build();
        return new Response.Builder()
                .body(newResponseBody)
                .code(response.getCode())
                .headers(response.getHeaders())
                .message(response.getMessage())
                .build();
    }

    public interface HttpLogger {
        void log2(String message);

        /**
         * Logs under the class name as tag, at debug when that level is enabled and at info
         * otherwise.
         */
        HttpLogger DEFAULT =
                new HttpLogger() {
                    @Override
                    public void log2(String message) {
                        if(Logger.isDebugEnabled()){
                            Logger.debug("HttpLoggingInterceptor",message);
                        }else{
                            Logger.info("HttpLoggingInterceptor",message);
                        }
                    }
                };
    }

    /**
     * Ordered by detail: BASIC writes summary lines, HEADERS adds headers, BODY adds request body
     * text.
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }
}
