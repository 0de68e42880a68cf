/*
 * Builds sockets from its own TLS SSLContext, initialised with the given trust managers, and
 * widens each new socket's enabled cipher suites with any requested suites the socket supports.
 * Every createSocket variant ends in one of two methods that wrap or open a socket, adjust its
 * suites and record the resulting enabled list. That list is stored per factory, so the last
 * socket created decides what getSupportedCipherSuites returns. Before any socket exists it
 * returns an empty array.
 */
package com.huawei.hicloud.download.task;

import com.huawei.hicloud.base.log.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SSLSocketFactoryCompat extends SSLSocketFactory {
    private static final String TAG = "SSLSocketFactoryCompat";
    private String[] mNeedEnableCipherSuites;
    private String[] supportedCipherSuites;
    private SSLSocket sslSocket = null;
    private SSLContext sslContext;
    {
        // The instance initializer runs before the constructor body, so the context exists when
        // init is called. getInstance may throw NoSuchAlgorithmException, which is why the
        // constructor declares it.
        sslContext = SSLContext.getInstance("TLS");
    }

    SSLSocketFactoryCompat(TrustManager[] trustManager, String[] needEnableCipherSuites) throws NoSuchAlgorithmException, KeyManagementException, IllegalArgumentException {
        sslContext.init(null, trustManager, new SecureRandom());
        this.mNeedEnableCipherSuites = needEnableCipherSuites;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        if (supportedCipherSuites != null) {
            return supportedCipherSuites;
        } else {
            return new String[0];
        }
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, as used when tunnelling through a proxy.
        Socket socket = sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        if (socket instanceof SSLSocket) {
            setCipherSuites((SSLSocket) socket);
            sslSocket = (SSLSocket) socket;
            supportedCipherSuites = sslSocket.getEnabledCipherSuites().clone();
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        if (socket instanceof SSLSocket) {
            setCipherSuites((SSLSocket) socket);
            sslSocket = (SSLSocket) socket;
            supportedCipherSuites = sslSocket.getEnabledCipherSuites().clone();
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // Connects by the literal address string taken from the InetAddress.
        return createSocket(host.getHostAddress(),port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(address.getHostAddress(),port);
    }

    /**
     * The enabled set becomes the requested suites the socket supports, plus everything already
     * enabled, so suites are only added, never removed. With requested {A, B}, supported {A, C, D}
     * and enabled {C}, the result is {A, C}. A null or empty request leaves the socket's defaults.
     */
    private void setCipherSuites(SSLSocket sslSocket) {
        if (sslSocket == null) {
            Logger.e(TAG, "SSLSocket is null");
        } else {
            String[] suites = mNeedEnableCipherSuites;
            if (suites != null && suites.length != 0) {
                Set<String> allCipherSuites = new HashSet<>(Arrays.asList(suites));
                allCipherSuites.retainAll(Arrays.asList(sslSocket.getSupportedCipherSuites()));
                allCipherSuites.addAll(Arrays.asList(sslSocket.getEnabledCipherSuites()));
                if (!allCipherSuites.isEmpty()) {
                    sslSocket.setEnabledCipherSuites(allCipherSuites.toArray(new String[allCipherSuites.size()]));
                }
            }
        }
    }
}
