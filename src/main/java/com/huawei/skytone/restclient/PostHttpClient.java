/*
 * Sends POST requests as either a single UTF-8 body or a multipart body carrying an image file,
 * and returns the response body as a string. init2 must run first: it starts NetworkKit and stores
 * the interceptor, which getClient adds to the shared client after GzipInterceptor and which
 * encrypt casts to StringConverter. execute chooses the request form from filePath and maps a
 * missing or non-OK response to SkytoneServerException. gzipEnabled only adds the Content-Encoding
 * header that GzipInterceptor acts on.
 */
package com.huawei.skytone.restclient;

import android.content.Context;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.MediaType;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.networkkit.api.StringConverter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.secure.android.common.ssl.h;
import com.huawei.secure.android.common.ssl.j;
import com.huawei.skytone.framework.ability.log.Logger2;

import com.huawei.skytone.restclient.exception.SkytoneServerException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.json.JSONException;
import org.json.JSONObject;

final class PostHttpClient {
  private static final String TAG = "HttpPost";

  private static final int READ_TIMEOUT_MS = 20000;

  private static final int CONNECT_TIMEOUT_MS = 20000;

  private static final String JPG_MIME = "image/jpg";
  private static final String PNG_MIME = "image/png";
  private static final String BMP_MIME = "image/bmp";

  private HttpClient client;

  /**
   * Read once when the client is first built and again by encrypt on every request. A later init2
   * therefore changes encrypt's result, but not the interceptor chain of an already-built client.
   */
  private Interceptor interceptor;

  private synchronized HttpClient getClient(Context context)
      throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException,
          KeyStoreException, IllegalAccessException {
    Logger2.debug(TAG, "createClient");
    // Later calls return the first-built client unchanged, so timeouts, interceptors and TLS
    // settings all come from the first call.
    if (client != null) {
      return client;
    }
    DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
    HttpClient.Builder builder =
        new HttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS)
            .readTimeout(READ_TIMEOUT_MS)
            .retryTimeOnConnectionFailure(0);
    // The interceptor chain is fixed here, so init2 has to have stored the caller's interceptor
    // before the first request.
    builder.addInterceptor(new GzipInterceptor());
    builder.addInterceptor(interceptor);
    builder
        .sslSocketFactory(h.g(context), j.a(context))
        .hostnameVerifier(h.j);
    client = builder.build();
    return client;
  }

  /**
   * Starts NetworkKit initialisation, whose options are set in its callback, and stores the
   * interceptor that getClient and encrypt use.
   */
  void init2(Context context, Interceptor interceptor, boolean preferHttp2) {
    initNetworkKit(context);
    this.interceptor = interceptor;
  }

  String post(Context context, String url, String requestData, boolean gzipEnabled)
      throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException,
          KeyStoreException, IllegalAccessException, SkytoneServerException {
    // Passing an empty filePath makes execute send a single-body request rather than a multipart
    // one.
    return execute(context, url, requestData, gzipEnabled, "");
  }

  String execute(
      Context context, String url, String requestData, boolean gzipEnabled, String filePath)
      throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException,
          KeyStoreException, IllegalAccessException, SkytoneServerException {
    HttpClient httpClient = getClient(context);
    Request request;
    if (StringUtils3.isEmpty(filePath)) {
      request = buildJsonRequest(url, requestData, gzipEnabled);
    } else {
      request = buildMultipartRequest(url, requestData, gzipEnabled, filePath);
    }
    Submit submit = httpClient.newSubmit(request);
    Response response;
    try {
      response = submit.execute();
      // The protocol is logged only when debug logging is on, and before the null and status
      // checks run.
      if (Logger2.isDebugEnabled()) {
        printProtocol(submit, url);
      }
      if (response == null) {
        Logger2.warn(TAG, "Response is null");
        throw new SkytoneServerException("response is not success", -1);
      }
      int code = response.getCode();
      if (!response.isOK()) {
        Logger2.warn(TAG, "response e code:" + code);
        throw new SkytoneServerException("response is not success", code);
      }
    } catch (IOException e) {
      // The original IOException is rethrown after the DNS check, so callers still see the network
      // error.
      boolean isDnsError = RestClientUtil.handleDnsError(submit, url);
      Logger2.warn(TAG, "response is not success isDnsError: " + isDnsError);
      throw e;
    }
    return RestClientUtil.readBody(response);
  }

  private Request buildJsonRequest(String url, String body, boolean gzipEnabled)
      throws SkytoneServerException {
    // The converter's string for the url becomes the first argument of RequestBody.create. An
    // empty string or an empty body aborts with code -1 before any network work.
    String encrypt = encrypt(url);
    if (StringUtils3.isEmpty(encrypt) || StringUtils3.isEmpty(body)) {
      throw new SkytoneServerException("request is not success", -1);
    }

    RequestBody requestBody =
        RequestBody.create(encrypt, body.getBytes(StandardCharsets.UTF_8));
    Request.Builder builder =
        new Request.Builder().method("POST").url(url).requestBody(requestBody);

    // This header is what makes GzipInterceptor compress the body once the request passes through
    // the client.
    if (gzipEnabled) {
      builder.addHeader("Content-Encoding", "gzip");
    }

    return builder.build();
  }

  private Request buildMultipartRequest(
      String url, String body, boolean gzipEnabled, String filePath) throws SkytoneServerException {
    String encrypt = encrypt(url);

    if (StringUtils3.isEmpty(encrypt) || StringUtils3.isEmpty(body)) {
      throw new SkytoneServerException("request is not success", -1);
    }

    MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
    // The first part carries the same UTF-8 body that a single-body request would send.
    multipartBodyBuilder.addPart(
        RequestBody.create(encrypt, body.getBytes(StandardCharsets.UTF_8)));

    File imageFile = new File(filePath);
    // If the file is missing, the request is still sent with only the first part, and
    // setType(FORM) is not called.
    if (imageFile.exists()) {
      RequestBody requestFile = RequestBody.create(MediaType.parse(getMimeType(filePath)), imageFile);
      multipartBodyBuilder.addFormDataPart("file", imageFile.getName(), requestFile);
      multipartBodyBuilder.setType(MultipartBody.FORM);
    }

    Request.Builder builder =
        new Request.Builder().method("POST").url(url).requestBody(multipartBodyBuilder.build());

    if (gzipEnabled) {
      builder.addHeader("Content-Encoding", "gzip");
    }
    return builder.build();
  }

  private String encrypt(String url) {
    // Returns null when the interceptor is not a StringConverter, which the callers treat as a failure.
    StringConverter converter = ClassCastUtils.cast(interceptor, StringConverter.class);
    if (converter == null) {
      return null;
    }
    return converter.convert(url);
  }

  private String getMimeType(String path) {
    if (path.length() < 4) {
      return JPG_MIME;
    }

    // Only the last four characters are compared, ignoring case. For example, "a/photo.PNG" gives
    // image/png, while "a/photo.jpeg" (suffix "jpeg") falls back to image/jpg.
    String suffix = path.substring(path.length() - 4);
    if (".png".equalsIgnoreCase(suffix)) {
      return PNG_MIME;
    } else if (".bmp".equalsIgnoreCase(suffix)) {
      return BMP_MIME;
    }
    return JPG_MIME;
  }

  private void initNetworkKit(Context context) {
    Logger2.debug(TAG, "init NetworkKit");
    NetworkKit.init(
        context,
        new NetworkKit.Callback() {
          @Override
          public void onResult(boolean isSuccess) {
            Logger2.info(TAG, "NetworkKit init isSuccess: " + isSuccess);
            // These options are applied whether or not initialisation reported success: IPv6
            // preference and HTTP DNS are turned on and core_switch_ai is turned off.
            try {
              JSONObject jsonObject = new JSONObject();
              jsonObject.put("core_switch_ai", false);
              jsonObject.put("enable_ipv6_preferred", true);
              jsonObject.put("enable_httpdns", true);
              NetworkKit.getInstance().setOptions(jsonObject.toString());
            } catch (JSONException e) {
              Logger2.error(TAG, "JSONObject put error");
            }
          }
        });
  }

  private void printProtocol(Submit submit, String url) {
    // Metrics come from RestClientUtil for this submit; when there are none, only the url is
    // logged.
    RequestFinishedInfo.Metrics metrics = RestClientUtil.getMetrics(submit, url);
    if (metrics == null) {
      Logger2.debug(
          TAG, "printProtocol(), RequestFinishedInfo.Metrics is null, url:" + url);
      return;
    }
    String p = metrics.getProtocol();
    Logger2.debug(TAG, "url:" + url + "," + "Protocol:" + p);
  }
}
