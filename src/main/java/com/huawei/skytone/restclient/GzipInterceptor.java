/*
 * Compresses outgoing request bodies when the request already carries the header Content-Encoding:
 * gzip. Such a request is rebuilt with its body wrapped in GzipRequestBody, which compresses only
 * when the body is read or written. Any other request passes through unchanged.
 */
package com.huawei.skytone.restclient;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.network.networkkit.api.StringUtils3;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipInterceptor implements Interceptor {
  private static final String TAG = "GzipInterceptor";

  @Override
  public Response intercept(@NonNull Chain chain) throws IOException {
    Request request = chain.request();
    // equalsNullSafe keeps a request that has no Content-Encoding header on the pass-through path
    // instead of failing.
    if (StringUtils3.equalsNullSafe("gzip", request.getHeaders().get("Content-Encoding"))) {
      RequestBody requestBody = new GzipRequestBody(request.getBody());
      request =
          request
              .newBuilder()
              .addHeader("Content-Encoding", "gzip")
              .method(request.getMethod())
              .requestBody(requestBody)
              .build();
      return chain.proceed(request);
    }
    return chain.proceed(request);
  }

  private static class GzipRequestBody extends RequestBody {
    final RequestBody body;

    private GzipRequestBody(RequestBody body) {
      this.body = body;
    }

    @Override
    public byte[] body() {
      // Returns RestClientUtil.gzip applied to the wrapped body's bytes.
      return RestClientUtil.gzip(body.body());
    }

    @Override
    public String contentType() {
      return body.contentType();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
      // Closing the gzip stream writes its trailer, so the receiver does not get truncated data;
      // GZIPOutputStream.close also closes out.
      OutputStream gzipOut = new GZIPOutputStream(out);
      body.writeTo(gzipOut);
      gzipOut.close();
    }
  }
}
