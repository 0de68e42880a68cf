/*
 * Performs GET requests and returns the response body as a string. fetch reuses one HttpClient
 * that is built on first use and submits a GET for the url. A missing or non-OK response becomes a
 * SkytoneServerException. On an IOException it asks RestClientUtil.handleDnsError about the submit
 * before rethrowing.
 */
package com.huawei.skytone.restclient;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.skytone.framework.ability.log.Logger2;

import com.huawei.skytone.restclient.exception.SkytoneServerException;
import java.io.IOException;

class GetHttpClient {
  private static final String TAG = "HttpGetClient";

  private static final int READ_TIMEOUT_MS = 20000;

  private static final int CONNECT_TIMEOUT_MS = 20000;

  private HttpClient client;

  /**
   * Synchronized so that concurrent first calls build only one client; DNManager is initialised
   * only on that first call, and later calls ignore their context.
   */
  private synchronized HttpClient getClient(Context context) {
    if (client != null) {
      return client;
    }
    DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
    // Connection failures are not retried, so each fetch makes one attempt within the 20-second
    // connect and read limits.
    client =
        new HttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS)
            .readTimeout(READ_TIMEOUT_MS)
            .retryTimeOnConnectionFailure(0)
            .build();
    return client;
  }

  private Request buildRequest(String url) {
    return new Request.Builder().method("GET").url(url).build();
  }

  String fetch(Context context, String url) throws IOException, SkytoneServerException {
    HttpClient httpClient = getClient(context);
    Submit submit = httpClient.newSubmit(buildRequest(url));
    Response response;
    try {
      response = submit.execute();
      if (response == null) {
        Logger2.warn(TAG, "Response is null");
        // A missing response is reported with code -1, kept apart from any HTTP status code.
        throw new SkytoneServerException("response is not success", -1);
      }
      int code = response.getCode();
      if (!response.isOK()) {
        Logger2.warn(TAG, "response e code:" + code);
        throw new SkytoneServerException("response is not success", code);
      }
    } catch (IOException e) {
      boolean isDnsError = RestClientUtil.handleDnsError(submit, url);
      Logger2.warn(TAG, "response is not success isDnsError: " + isDnsError);
      throw e;
    }
    return RestClientUtil.readBody(response);
  }
}
