/*
 * Stand-in for the HMS network kit class hwhttp.RequestBody, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * The body of a request: its bytes and content type.
 */
public abstract class RequestBody {
    public abstract byte[] body();

    public abstract String contentType();

    public long contentLength() {
        byte[] b = body();
        return b == null ? 0 : b.length;
    }

    public void writeTo(OutputStream out) throws IOException {
        byte[] b = body();
        if (b != null) {
            out.write(b);
        }
    }

    public static RequestBody create(final String contentType, final byte[] content) {
        final byte[] data = content == null ? new byte[0] : content;
        return new RequestBody() {
            @Override
            public byte[] body() {
                return data;
            }

            @Override
            public String contentType() {
                return contentType;
            }
        };
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return create(contentType == null ? null : contentType.toString(), content);
    }

    public static RequestBody create(MediaType contentType, File file) {
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException | RuntimeException e) {
            data = new byte[0];
        }
        return create(contentType, data);
    }
}
