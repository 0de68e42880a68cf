/*
 * Reads HTTP response bodies as UTF-8 text, gunzipping them first when the stream begins with the
 * gzip magic number, and rejects text longer than 20971520 characters. It also gzips and un-gzips
 * byte arrays, trims a URL to its last path segment, reads request metrics from a Submit, and
 * forces the GrsManager cache to expire when the DNS type is "DNKeeper" or "HttpDns". All methods
 * are static and hold no state, and most failures are logged and turned into null, "" or false
 * rather than thrown.
 */
package com.huawei.skytone.restclient;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.grs.GrsManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class RestClientUtil {
    private static final String TAG = "RestClientUtil";

    /**
     * Returns "" when there is no response, body or stream, but null on oversize or read failure,
     * so callers can tell an absent body from a failed one.
     */
    static String readBody(Response response) {
        if (response == null) {
            return "";
        }
        ResponseBody body = response.getBody();
        if (body == null) {
            return "";
        }
        // The raw stream is closed in finally as well as the reader, so it is released even if
        // wrapping it throws.
        InputStream access = body.getInputStream();
        if (access == null) {
            return "";
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(gunzipIfNeeded(access), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            char[] cbuf = new char[1024];
            while (true) {
                int read = bufferedReader.read(cbuf);
                // BufferedReader.read returns -1 at end of stream; 0 is not expected here because
                // the buffer is never empty.
                if (read <= 0) {
                    return sb.toString();
                }
                sb.append(cbuf, 0, read);
                // The check runs after each append, so exactly 20971520 characters is accepted
                // while 20971521 returns null; the limit counts decoded characters, not bytes.
                if (sb.length() > 20971520) {
                    Logger2.error(TAG, "very big response");
                    return null;
                }
            }
        } catch (IllegalStateException e2) {
            Logger2.error(TAG, "IllegalStateException: " + e2.getMessage());
            return null;
        } catch (IOException e3) {
            Logger2.error(TAG, "IOException: " + e3.getMessage());
            return null;
        } finally {
            CloseUtils.close(bufferedReader);
            CloseUtils.close(access);
        }
    }

    /**
     * Detects gzip by peeking at the first two bytes; if peeking fails it logs and falls back to
     * the stream it was given.
     */
    private static InputStream gunzipIfNeeded(InputStream stream) {
        byte[] magic = new byte[2];
        try {
            BufferedInputStream bufferedInput = new BufferedInputStream(stream);
            bufferedInput.mark(2); // It can be read before resetting
            // read may return -1 for an empty stream or fewer than two bytes, leaving zeros in
            // magic, which can never match the magic value.
            int result = bufferedInput.read(magic);
            bufferedInput.reset(); // reset to the beginning
            // The two bytes are combined little-endian: 0x1f then 0x8b gives 0x1f | (0x8b << 8) =
            // 0x8b1f, the value of GZIP_MAGIC.
            int head = ((magic[0] & 0xFF) | ((magic[1] & 0xFF) << 8));
            return (result != -1 && head == GZIPInputStream.GZIP_MAGIC)
                    ? new GZIPInputStream(bufferedInput)
                    : bufferedInput;
        } catch (IOException e) {
            Logger2.warn(TAG, "catch IOException when decompress: " + e.getMessage());
            return stream;
        }
    }

    /**
     * 请求的域名由DNKeeper或HttpDns解析时，使GRS缓存过期
     *
     * @param submit 请求
     * @param url 请求地址
     * @return 是否使缓存过期
     */
    public static boolean handleDnsError(Submit submit, String url) {
        // A missing metrics object at any level yields false with no cache change.
        RequestFinishedInfo.Metrics metrics = getMetrics(submit, url);
        if (metrics == null) {
            Logger2.debug(TAG,
                    "doWhenDnsError(), RequestFinishedInfo.Metrics is null, url:" + url);
            return false;
        }

        String type = metrics.getDnsType();
        Logger2.info(TAG, "dnsType: " + type);
        // Only these two exact type strings trigger expiry; any other DNS type leaves the cache
        // intact.
        if (!StringUtils3.equalsNullSafe(type, "DNKeeper")
                && !StringUtils3.equalsNullSafe(type, "HttpDns")) {
            return false;
        }
        // Expires the shared GRS cache for the whole process, not just for this request's URL.
        GrsManager.forceExpireCache();
        return true;
    }

    /**
     * Returns the content length of the response body, or -1 when there is no body.
     */
    static long getBodyLength(Response response) {
        // getBody is called twice, so it must return the same body each time for the null check to
        // guard the second call.
        if (response == null || response.getBody() == null) {
            return -1;
        }
        return response.getBody().getContentLength();
    }

    /**
     * finish writes the gzip trailer before toByteArray, so the returned bytes form a complete
     * stream; any IOException yields null.
     */
    static byte[] gzip(byte[] data) {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             GZIPOutputStream gzipOut = new GZIPOutputStream(bos)) {
            gzipOut.write(data);
            gzipOut.finish();
            return bos.toByteArray();
        } catch (IOException e) {
            Logger2.warn(TAG, "gzip data fail", e.getMessage());
            return null;
        }
    }

    static String getSafeUrl(HttpUrl httpUrl) {
        if (httpUrl == null || StringUtils3.isEmpty(httpUrl.getUrl())) {
            Logger2.info(TAG, "httpurl is null.");
            return "";
        }
        String url = httpUrl.getUrl();
        String[] part = url.split("/");
        return part.length > 0 ? part[part.length - 1] : "";
    }

    /**
     * submit must not be null; any missing link in request, extra info, finished info or metrics,
     * or an IOException from submit.request(), yields null.
     */
    public static RequestFinishedInfo.Metrics getMetrics(Submit submit, String url) {
        RequestFinishedInfo.Metrics metrics = null;
        try {
            Request request = submit.request();
            if (request == null) {
                Logger2.debug(TAG,
                        "printProtocol(), Request is null, url:" + url);
                return metrics;
            }
            // Extra info is only checked for presence before the finished info is read.
            if (request.getRequestExtraInfo() == null) {
                Logger2.debug(TAG,
                        "printProtocol(), Request is null, url:" + url);
                return metrics;
            }
            RequestFinishedInfo finishedInfo = request.getRequestFinishedInfo();
            if (finishedInfo == null) {
                Logger2.debug(TAG,
                        "printProtocol(), RequestFinishedInfo is null, url:" + url);
                return metrics;
            }
            metrics = finishedInfo.getMetrics();
            if (metrics == null) {
                Logger2.debug(TAG,
                        "printProtocol(), RequestFinishedInfo.Metrics is null, url:" + url);
                return metrics;
            } else {
                Logger2.info(TAG, "return metrics");
                return metrics;
            }
        } catch (IOException e) {
            Logger2.debug(TAG,
                    "getRequestFinishedInfoMetrics(), e:" + e.getMessage());
            return metrics;
        }
    }

    /**
     * Reads the inflated data in 1024-byte chunks until -1; input that is not valid gzip raises an
     * IOException, and the method then returns null.
     */
    static byte[] decompressGzip(byte[] data) {
        try (ByteArrayInputStream bs = new ByteArrayInputStream(data);
             GZIPInputStream gzipInput = new GZIPInputStream(bs)) {
            try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = gzipInput.read(buf, 0, 1024)) != -1) {
                    bos.write(buf, 0, len);
                }
                byte[] unzipBytes = bos.toByteArray();
                bos.flush();
                return unzipBytes;
            }
        } catch (IOException e) {
            Logger2.warn(TAG, "un gzip data fail", e.getMessage());
            return null;
        }
    }
}
