package com.huawei.hiskytone.base.common.http.utils;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * http util
 *
 */
public abstract class HttpUtils {
    /**
     * Protocols an https socket keeps when it supports them.
     */
    private static final String[] SECURE_PROTOCOLS = {"TLSv1.2", "TLSv1.3"};

    /**
     * 关闭流，忽略关闭异常
     *
     * @param closeable 流，可为null
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            HttpLog.log(HttpLog.ELogType.E, "close IOException:", e.getMessage());
        }
    }

    /**
     * 关闭流，同close
     *
     * @param closeable 流，可为null
     */
    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }

    /**
     * 关闭流，同close
     *
     * @param closeable 流，可为null
     */
    public static void closeStream(Closeable closeable) {
        close(closeable);
    }

    /**
     * Limits an https socket to the TLS versions of {@link #SECURE_PROTOCOLS} it supports; a
     * socket supporting none of them, or a plain socket, is left as it is.
     *
     * @param socket socket just created
     */
    public static void configureSocket(Socket socket) {
        if (!(socket instanceof SSLSocket)) {
            return;
        }
        SSLSocket sslSocket = (SSLSocket) socket;
        List<String> enabled = new ArrayList<>();
        for (String supported : sslSocket.getSupportedProtocols()) {
            for (String secure : SECURE_PROTOCOLS) {
                if (secure.equals(supported)) {
                    enabled.add(supported);
                }
            }
        }
        if (!enabled.isEmpty()) {
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
    }
}
