/*
 * Sends JSON POST requests over HTTPS and returns the response body as a string. The constructor
 * builds an SSLContext that trusts only MyX509TrustManager. It installs that context and the
 * browser-compatible host-name verifier as process-wide defaults for HttpsURLConnection.
 * queryOtherinfo wraps an infoType in JSON and hands the request to getPost. getPost builds a
 * fresh Apache HTTP client per call, with EasySSLSocketFactory for https, and shuts it down
 * afterwards.
 */
package com.android.huawei.pay.install;

import android.content.Context;

import java.io.IOException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易服务
 */
public class TradeServer {
  static final String TAG = TradeServer.class.getSimpleName();

  /**
   * Default ports the scheme registry uses when a URL gives none; a URL with an explicit port,
   * e.g. :443, uses that port instead.
   */
  private static final int HTTPSPORT = 38080;
  private static final int HTTPPORT = 58080;

  // 证书管理部分
  X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;// 域名校验
  /**
   * Stays null if the trust manager or context fails to build, and then the default socket factory
   * is left unchanged.
   */
  SSLContext sslContext = null;
  Context mContext = null;

  /**
   * 初始化
   *
   */
  public TradeServer(Context mContext) {

    this.mContext = mContext;

    // Failures are only printed, so construction always completes.
    try {
      X509TrustManager xtm = new MyX509TrustManager(mContext);

      TrustManager[] trustMgr = new TrustManager[] {xtm};

      sslContext = SSLContext.getInstance("TLS");

      sslContext.init(null, trustMgr, new SecureRandom());

    } catch (Exception e) {
      e.printStackTrace();
    }

    if (sslContext != null) {
      // These setters are static and apply to every HttpsURLConnection the process creates
      // afterwards, not just this object's requests.
      HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    // Installed even when sslContext is null.
    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
  }

  /**
   * post请求封装
   *
   * @param post
   *            入参
   * @return post请求结果
   */
  private String getPost(HttpPost post) throws IOException {

    String respString;

    // A new registry, connection manager and client are built on every call, so connections are
    // never pooled between requests.
    SchemeRegistry schemeRegistry = new SchemeRegistry();

    schemeRegistry.register(new Scheme("http", PlainSocketFactory
        .getSocketFactory(), HTTPPORT));

    schemeRegistry.register(new Scheme("https", new EasySSLSocketFactory(this, mContext), HTTPSPORT));

    HttpParams params = new BasicHttpParams();

    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);// 设置http版本为1.1
    // Allows 10 s to connect and 5 s per read; EasySSLSocketFactory.connectSocket reads both from
    // these params.
    HttpConnectionParams.setConnectionTimeout(params, 10000);// 单位毫秒
    HttpConnectionParams.setSoTimeout(params, 5000);// 单位毫秒
    HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
    // Turns off Expect: 100-continue, so the body goes out with the headers without waiting for an
    // interim reply.
    params.setBooleanParameter("http.protocol.expect-continue", false);

    ClientConnectionManager manager = new ThreadSafeClientConnManager(
        params, schemeRegistry);

    DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);

    try {

      HttpResponse response = httpClient.execute(post);

      int i = response.getStatusLine().getStatusCode();

      // A non-200 status does not throw; the caller gets a string such as {"returnCode":"404"}
      // instead of the body.
      if (response.getStatusLine().getStatusCode() != 200) {
        JSONObject json = new JSONObject();
        try {
          json.put("returnCode", String.valueOf(i));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return json.toString();
      }

      // EntityUtils decodes with the charset the response names, falling back to ISO-8859-1 when
      // none is given.
      respString = EntityUtils.toString(response.getEntity());

      response.getEntity().consumeContent();

    } finally {

      // The finally block runs on every path, including the non-200 return. abort releases the
      // request's connection, and shutdown closes the manager's sockets.
      if (post != null) {
        post.abort();
      }

      httpClient.getConnectionManager().shutdown();
    }
    return respString;
  }


  /**
   * 查询服务端信息
   *
   * @param postUrl post请求地址
   * @param string 查询的信息类型 infoType
   * @return 服务端返回的结果
   */
  public String queryOtherinfo(String postUrl, String string) {

    HttpPost post = new HttpPost(postUrl);

    JSONObject json;
    try {
      json = new JSONObject();
      json.put("infoType", string);
      // The body is the JSON object {"infoType": string} encoded as UTF-8, e.g. "x" gives
      // {"infoType":"x"}.
      post.setEntity(new StringEntity(json.toString(), HTTP.UTF_8));
      return getPost(post);
    } catch (Throwable e1) {
      // Any failure, including the checked IOException from getPost, reaches the caller unchanged,
      // even though this method declares no exceptions.
      throw sneakyThrow(e1);
    }
  }

  /**
   * The cast to T is erased at runtime, so a checked Throwable is thrown without being declared.
   * The RuntimeException return type only lets callers write throw; the method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(
      Throwable throwable) throws T {
    throw (T) throwable;
  }

}
