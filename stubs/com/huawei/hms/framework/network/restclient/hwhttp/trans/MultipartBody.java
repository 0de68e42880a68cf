/*
 * Stand-in for MultipartBody of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp.trans), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.trans;

import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart request body: its parts, each with optional form-data disposition, between boundaries.
 */
public class MultipartBody extends RequestBody {
    public static final int MIXED = 0;

    public static final int FORM = 1;

    private final String boundary;

    private final int type;

    private final byte[] content;

    MultipartBody(Builder builder) {
        this.boundary = builder.boundary;
        this.type = builder.type;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Part part : builder.parts) {
            write(out, "--" + boundary + "\r\n");
            if (part.disposition != null) {
                write(out, "Content-Disposition: " + part.disposition + "\r\n");
            }
            if (part.body.contentType() != null) {
                write(out, "Content-Type: " + part.body.contentType() + "\r\n");
            }
            write(out, "Content-Length: " + part.body.contentLength() + "\r\n\r\n");
            byte[] b = part.body.body();
            if (b != null) {
                out.write(b, 0, b.length);
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        this.content = out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.write(b, 0, b.length);
    }

    @Override
    public byte[] body() {
        return content.clone();
    }

    @Override
    public String contentType() {
        return (type == FORM ? "multipart/form-data" : "multipart/mixed") + "; boundary=" + boundary;
    }

    private static final class Part {
        private final String disposition;

        private final RequestBody body;

        Part(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }
    }

    public static class Builder {
        private final String boundary = UUID.randomUUID().toString();

        private final List<Part> parts = new ArrayList<>();

        private int type = MIXED;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder addPart(RequestBody body) {
            parts.add(new Part(null, body));
            return this;
        }

        public Builder addFormDataPart(String name, String fileName, RequestBody body) {
            String disposition = "form-data; name=\"" + name + "\"";
            if (fileName != null) {
                disposition += "; filename=\"" + fileName + "\"";
            }
            parts.add(new Part(disposition, body));
            return this;
        }

        public MultipartBody build() {
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            return new MultipartBody(this);
        }
    }
}
