/*
 * Turns an HTTP response into a readable body stream. convert casts its argument to HttpRes, and a
 * null response or null body stream yields null. A body whose Content-Encoding header contains
 * gzip is wrapped in a GZIPInputStream. A failure while wrapping closes the raw stream and is
 * rethrown as a CovertException.
 */
package com.huawei.hiskytone.base.common.http.convert;

import com.huawei.hiskytone.base.common.http.httpcore.HttpRes;
import com.huawei.hiskytone.base.common.http.utils.HttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * convert Response to InputStream.
 */
public class ConvertHttpRes2InpustStream implements IConvert {

    @Override
    public Object convert(final Object obj) throws CovertException {
        return resToStream((HttpRes) obj);
    }

    public InputStream resToStream(final HttpRes httpResponse) throws CovertException {
        if (httpResponse == null) {
            return null;
        }
        return getDecodedStream(httpResponse);
    }

    private InputStream getDecodedStream(final HttpRes httpResponse) throws CovertException {
        InputStream inputStream = null;
        InputStream input = httpResponse.getStream();
        if (input != null) {
            try {
                inputStream = gunzipIfNeeded(input, httpResponse.getHeaderParams());
            } catch (Exception e) {
                // The GZIPInputStream constructor reads the gzip header at once, so a body that is
                // not gzip fails here. The raw stream is closed because no caller will ever
                // receive it.
                HttpUtils.closeQuietly(input);
                throw new CovertException("deCompress gzip stream e -- " + e.getMessage());
            }
        }
        return inputStream;
    }

    private InputStream gunzipIfNeeded(final InputStream in, final Map<String, String> headers) throws IOException {
        if (in != null && headers != null) {
            String mContentEncoding = headers.get("Content-Encoding");
            // Matching with contains also accepts values such as "x-gzip" or "gzip, br", not only
            // the exact value gzip.
            if (mContentEncoding != null && mContentEncoding.contains("gzip")) {
                return new GZIPInputStream(in);
            }
        }
        return in;
    }

}
