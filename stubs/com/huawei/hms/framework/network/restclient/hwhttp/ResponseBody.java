/*
 * Stand-in for the HMS network kit class hwhttp.ResponseBody, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The body of a response, read once from its stream.
 */
public class ResponseBody implements Closeable {
    private final InputStream inputStream;
    private final long contentLength;
    private final String contentType;
    private final Charset charSet;

    ResponseBody(Builder b) {
        this.inputStream = b.inputStream == null ? new ByteArrayInputStream(new byte[0]) : b.inputStream;
        this.contentLength = b.contentLength;
        this.contentType = b.contentType;
        this.charSet = b.charSet == null ? StandardCharsets.UTF_8 : b.charSet;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = inputStream.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public String string() throws IOException {
        return new String(bytes(), charSet);
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }

    public static class Builder {
        private InputStream inputStream;
        private long contentLength = -1;
        private String contentType;
        private Charset charSet;

        public Builder inputStream(InputStream inputStream) {
            this.inputStream = inputStream;
            return this;
        }

        public Builder contentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder charSet(Charset charSet) {
            this.charSet = charSet;
            return this;
        }

        public Builder charSet(String charSet) {
            this.charSet = Charset.forName(charSet);
            return this;
        }

        public ResponseBody build() {
            return new ResponseBody(this);
        }
    }
}
