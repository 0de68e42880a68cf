/*
 * Supplies TLS sockets to the Apache HTTP client's https scheme, all drawn from one SSLContext
 * whose only trust manager is a MyX509TrustManager loaded from the app's assets. The context is
 * built lazily on the first socket request and then reused by every socket this instance makes.
 * Sockets it creates get weak cipher suites removed. Connected or layered sockets are host-name
 * checked with the browser-compatible verifier and closed if that check throws. connectSocket
 * calls createSocket itself when the client hands it no socket.
 */
package com.android.huawei.pay.install;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class EasySSLSocketFactory implements LayeredSocketFactory, SocketFactory {

  /**
   * Null until the first getSSLContext call, then kept for the factory's lifetime.
   */
  private SSLContext sslcontext = null;
  private Context mContext = null;
  final TradeServer tradeServer;// 保持外部类使用

  public EasySSLSocketFactory(TradeServer tradeServer, Context mContext) {
    this.tradeServer = tradeServer;
    this.mContext = mContext;
  }

  /**
   * Passes null key managers and a null random source, leaving both to the provider, with
   * MyX509TrustManager as the sole trust manager. Any failure, including keystore errors from the
   * trust manager, is rethrown as an IOException carrying only the message.
   */
  private SSLContext createEasySSLContext() throws IOException {
    try {
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, new TrustManager[] { new MyX509TrustManager(mContext) }, null);
      return context;
    } catch (Exception e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * The first caller pays for the keystore load and later callers get the same context. If
   * creation throws, the field stays null, so the next call tries again.
   */
  private SSLContext getSSLContext() throws IOException {
    if (this.sslcontext == null) {
      this.sslcontext = createEasySSLContext();
    }
    return this.sslcontext;
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
      throws IOException {
    // Layers TLS over an already connected socket for host and port. autoClose decides whether
    // closing the TLS socket also closes the underlying one.
    Socket created = getSSLContext().getSocketFactory().createSocket(socket, host,
        port, autoClose);
    // A result that is not an SSLSocket becomes null, so the method returns null rather than a
    // plain socket.
    SSLSocket sslSocket = (created instanceof SSLSocket) ? (SSLSocket) created : null;
    if (sslSocket != null) {
      setEnableSafeCipherSuites(sslSocket);
      try {
        // The verifier reads the socket's session, which runs the handshake if it has not happened
        // yet. Closing before rethrowing keeps a rejected connection from staying open.
        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSocket);
      } catch (IOException e) {
        sslSocket.close();
        throw e;
      }
    }
    return sslSocket;
  }

  @Override
  public Socket createSocket() throws IOException {
    // The socket is unconnected here and no host is known, so only the suites are filtered.
    // connectSocket later binds, connects and verifies it.
    Socket created = getSSLContext().getSocketFactory().createSocket();
    SSLSocket sslSocket = (created instanceof SSLSocket) ? (SSLSocket) created : null;
    if (sslSocket != null) {
      setEnableSafeCipherSuites(sslSocket);
    }
    return sslSocket;
  }

  @Override
  public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress,
      int localPort, HttpParams params) throws IOException {
    // Both values are in milliseconds; getPost sets 10000 for connecting and 5000 for reads.
    int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
    int soTimeout = HttpConnectionParams.getSoTimeout(params);

    // Constructing the address with a host name resolves it here.
    InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
    Socket socket = (sock != null) ? sock : createSocket();
    SSLSocket sslSocket = (socket instanceof SSLSocket) ? (SSLSocket) socket : null;

    // 非SSLSocket时不连接，直接返回null
    if (sslSocket == null) {
      return null;
    }

    // Binds only when a local address or a positive port was asked for. With an address given and
    // a port of -1, the port becomes 0 and the system picks a free one.
    if ((localAddress != null) || (localPort > 0)) {
      if (localPort < 0) {// 默认端口值为0 有效的端口值为0-65535
        localPort = 0;
      }

      InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
      sslSocket.bind(isa);
    }

    // Only the TCP connect honours connTimeout; the TLS handshake happens when the verifier reads
    // the session below.
    sslSocket.connect(remoteAddress, connTimeout);
    try {
      SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSocket);
    } catch (IOException e) {
      sslSocket.close();
      throw e;
    }
    // Set once the socket is connected and verified, so it governs the HTTP exchange that follows.
    sslSocket.setSoTimeout(soTimeout);
    return sslSocket;
  }

  @Override
  public boolean isSecure(Socket socket) {
    // Every socket from this factory is TLS, so the answer is true whatever socket is passed.
    return true;
  }

  /**
   * Check to see if two SSL socket factories are equal.
   *
   * This method returns true if compared object is not null and is an instance of EasySSLSocketFactory.
   * All EasySSLSocketFactory instances are considered to be the same, so that
   * ClientConnectionManager does not keep redundant socket factories.
   *
   * @param socketFactory
   *            Other SSLSocketFactory to be compared.
   * @return True if compared object is not null and is an instance of
   *         EasySSLSocketFactory, otherwise false.
   */
  @Override
  public boolean equals(final Object socketFactory) {
    // Compares exact classes, so an instance of a subclass is not equal.
    return (socketFactory != null)
        && (socketFactory.getClass().equals(this.getClass()));
  }

  /**
   * Compute a hash code of EasySSLSocketFactory using the class object.
   *
   * @see Object#hashCode()
   * @return hash code of EasySSLSocketFactory based on its class
   */
  @Override
  public int hashCode() {
    return EasySSLSocketFactory.class.hashCode();
  }

  /**
   * 只允许排除非法加密算法的
   *
   * @param sslSocket SSLSocket 连接用的SSLSocket
   */
  private void setEnableSafeCipherSuites(SSLSocket sslSocket) {
    // Starts from the suites the provider enabled and keeps the survivors in their original order.
    String[] enableSuits = sslSocket.getEnabledCipherSuites();
    List<String> cipherSuites = new ArrayList<String>();
    for (String suits : enableSuits) {
      // Uppercasing with Locale.US keeps the match independent of the device locale. The DES test
      // also drops every 3DES suite, e.g. one containing "3DES_EDE".
      if (suits.toUpperCase(Locale.US).contains("RC4")
          || suits.toUpperCase(Locale.US).contains("DES")
          || suits.toUpperCase(Locale.US).contains("MD5")
          || suits.toUpperCase(Locale.US).contains("ANON")
          || suits.toUpperCase(Locale.US).contains("NULL")
          || suits.toUpperCase(Locale.US).contains("TLS_EMPTY_RENEGOTIATION_INFO_SCSV")) {
        continue;
      }
      cipherSuites.add(suits);
    }
    // If every suite matched, an empty array is set and no handshake can agree on a suite.
    String[] resultSuits = cipherSuites.toArray(new String[cipherSuites.size()]);
    // 设置cipherSuits
    sslSocket.setEnabledCipherSuites(resultSuits);
  }
}
