/*
 * Apache SSL socket factory whose sockets come from its own TLS context using
 * HttpX509TrustManager, not from the key store given to the constructor. Both creation paths run
 * HttpUtils.configureSocket on the new socket.
 */
package com.huawei.hiskytone.base.common.http.httpcore.httpclient;

import com.huawei.hiskytone.base.common.http.httpcore.HttpX509TrustManager;
import com.huawei.hiskytone.base.common.http.utils.HttpUtils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * @ClassName: SSLSocketFactoryEx
 * @Description: 实现SSLSocketFactory的扩展
 */
public class SSLSocketFactoryEx
		extends SSLSocketFactory
{
	/**
	 * Field initializers run after super(truststore) and before the constructor body, so the
	 * context exists when init runs. A missing TLS provider surfaces as the declared
	 * NoSuchAlgorithmException.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	public SSLSocketFactoryEx(KeyStore truststore)
			throws NoSuchAlgorithmException,
			KeyManagementException,
			KeyStoreException,
			UnrecoverableKeyException
	{
		super(truststore);
		sslContext.init(null, new TrustManager[] { new HttpX509TrustManager() }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String s, int i, boolean flag) throws IOException
	{
		Socket ss = sslContext.getSocketFactory().createSocket(socket, s, i, flag);
		HttpUtils.configureSocket(ss);
		// Layers TLS over an already connected socket and checks the certificate against host s
		// with this factory's verifier. A mismatch throws, so the socket is never returned.
		getHostnameVerifier().verify(s, (SSLSocket) ss);
		return ss;
	}

	@Override
	public Socket createSocket() throws IOException
	{
		// Unconnected socket: no host is known yet, so no name check happens here.
		Socket ss = sslContext.getSocketFactory().createSocket();
		HttpUtils.configureSocket(ss);
		return ss;
	}
}
