/*
 * Supplies TLS sockets to the Apache HttpClient connection layer from a TLS SSLContext set up with
 * the platform's default managers. The layered createSocket wraps an existing socket and checks
 * the host name before returning it. A lazily created shared instance is kept in Holder.
 */
package com.huawei.android.vsim.utils;

import com.huawei.android.vsim.log.LogX;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class VSimSocketFactory extends SSLSocketFactory {
    private SSLContext sslContext = null;

    /**
     * The KeyStore is passed only to the superclass constructor; both createSocket overrides build
     * their sockets from sslContext instead.
     */
    public VSimSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(keyStore);
        sslContext = SSLContext.getInstance("TLS");
        // Platform default trust managers verify the server certificate chain
        sslContext.init(null, null, null);
    }

    /**
     * Each checked exception is logged and swallowed, so the method returns null when keystore
     * setup or construction fails.
     */
    private static VSimSocketFactory createTrustedFactory() {
        VSimSocketFactory vsimFactory = null;
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream initialises an empty keystore.
            trusted.load(null, "KEYSTORE_PASSWORD".toCharArray());
            vsimFactory = new VSimSocketFactory(trusted);
            // This verifier is the one createSocket(Socket, ...) applies to each wrapped socket.
            vsimFactory.setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (KeyStoreException e) {
            LogX.e("TestSSLSocketFactory", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            LogX.e("TestSSLSocketFactory", e.getMessage());
        } catch (CertificateException e) {
            LogX.e("TestSSLSocketFactory", e.getMessage());
        } catch (KeyManagementException e) {
            LogX.e("TestSSLSocketFactory", e.getMessage());
        } catch (UnrecoverableKeyException e) {
            LogX.e("TestSSLSocketFactory", e.getMessage());
        } catch (IOException e) {
            LogX.e("TestSSLSocketFactory", e.getMessage());
        }
        return vsimFactory;
    }

    /**
     * Holder's class initialisation runs createTrustedFactory once, on the first access to
     * INSTANCE. If that call fails, INSTANCE stays null for the life of the process.
     */
    static class Holder {
        private static VSimSocketFactory INSTANCE = VSimSocketFactory.createTrustedFactory();

        private Holder() {
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        javax.net.ssl.SSLSocketFactory factory = sslContext.getSocketFactory();
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, autoClose);
        // verify throws an IOException when the host does not match the certificate, so a mismatch
        // never results in a returned socket.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    /**
     * Returns an unconnected socket; no host name check happens on this path.
     */
    @Override
    public Socket createSocket() throws IOException {
        javax.net.ssl.SSLSocketFactory factory = sslContext.getSocketFactory();
        return factory.createSocket();
    }

}
