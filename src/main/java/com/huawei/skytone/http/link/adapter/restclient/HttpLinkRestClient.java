/*
 * Executes link HTTP requests for HttpDispatcher callers through an HMS RestClient RestService
 * proxy, either asynchronously with process or blocking with createResponse. The proxy, its
 * RestClient and the HttpClient are created lazily as a chain: getLinkService initialises
 * NetworkKit and calls getRestClient, which calls buildHttpClient. Each result is cached in a
 * volatile field. Both entry points validate the request, choose postRequest for RequestType.POST
 * and getRequest for any other type, and wrap the status code and body, or the exception, in a
 * NetworkResult.
 */
package com.huawei.skytone.http.link.adapter.restclient;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.ResultCallback;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hiskytone.http.interceptor.HeadInterceptor;
import com.huawei.hms.network.networkkit.api.HttpDispatcher;
import com.huawei.hms.network.networkkit.api.ListenerHolder;
import com.huawei.hms.network.networkkit.api.NetworkResult;
import com.huawei.hms.network.networkkit.api.RestService;
import com.huawei.secure.android.common.ssl.h;
import com.huawei.secure.android.common.ssl.j;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.http.link.schema.LinkRequestEntity;
import com.huawei.skytone.http.link.schema.RequestType;
import com.huawei.skytone.restclient.GzipInterceptor;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于RestClient的http请求组件
 */
@HubService(group = HttpDispatcher.class, isSingleton = true)
public class HttpLinkRestClient implements HttpDispatcher {

    private static final String TAG = "IHttpLinkRestClientImpl";

    private static final int CONNECT_TIMEOUT_MS = 20000;

    private static final int READ_TIMEOUT_MS = 20000;

    /**
     * Guards one-time construction in getLinkService; being static, the lock is shared by every
     * instance.
     */
    private static final Object LOCK = new Object();

    /**
     * httpClient and restClient are written only within getLinkService's synchronized block, the
     * sole caller chain of getRestClient and buildHttpClient.
     */
    private volatile HttpClient httpClient = null;

    private volatile RestClient restClient = null;

    private volatile RestService linkService = null;

    /**
     * 初始化HttpClient
     *
     * @return HttpClient
     */
    private HttpClient buildHttpClient()
            throws CertificateException, NoSuchAlgorithmException,
            IOException, KeyManagementException, KeyStoreException, IllegalAccessException {
        if (httpClient == null) {
            // Built once with 20000 ms connect and read timeouts, zero passed to
            // retryTimeOnConnectionFailure, header and gzip interceptors, and the socket factory
            // and hostname verifier from the ssl package. Any of the declared checked exceptions
            // propagates to the caller.
            httpClient = new HttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_MS)
                    .readTimeout(READ_TIMEOUT_MS)
                    .retryTimeOnConnectionFailure(0)
                    .addInterceptor(new HeadInterceptor())
                    .addInterceptor(new GzipInterceptor())
                    .sslSocketFactory(h
                                    .g(ApplicationContextHolder.getContext()),
                            j.a(
                                    ApplicationContextHolder.getContext()))
                    .hostnameVerifier(h.j)
                    .build();
        }
        return httpClient;
    }

    /**
     * 获取RestClient的HTTP请求服务代理
     *
     * @return LinkService
     */
    private RestService getLinkService() throws CertificateException, NoSuchAlgorithmException,
            IOException, KeyManagementException, KeyStoreException, IllegalAccessException {
        // Double-checked locking: the volatile read lets later calls skip the lock. The second
        // check inside stops two threads that both saw null from initialising NetworkKit and
        // creating the proxy twice.
        if (linkService == null) {
            synchronized (LOCK) {
                if (linkService == null) {
                    initNetworkKit(ApplicationContextHolder.getContext());
                    linkService = getRestClient().create(RestService.class);
                }
            }
        }
        return linkService;
    }

    /**
     * 构造RestClient
     *
     * @return RestClient
     */
    private RestClient getRestClient() throws CertificateException, NoSuchAlgorithmException,
            IOException, KeyManagementException, KeyStoreException, IllegalAccessException {
        if (restClient == null) {
            restClient = new RestClient.Builder()
                    .httpClient(buildHttpClient())
                    .addConverterFactory(new ToStringConverterFactory())
                    .build();
        }
        return restClient;
    }

    /**
     * 初始化hmsSDK网络能力
     *
     * @param context 上下文
     */
    private void initNetworkKit(Context context) {
        Logger2.debug(TAG, "init NetworkKit");
        // The options are set only inside this callback, whatever initStatus reports. A
        // JSONException skips setting them and is only logged.
        NetworkKit.init(context, new NetworkKit.Callback() {
            @Override
            public void onResult(boolean initStatus) {
                Logger2.info(TAG, "NetworkKit init isSuccess: " + initStatus);
                try {
                    JSONObject options = new JSONObject();
                    options.put("core_switch_ai", false); // 关闭AI调度
                    options.put("enable_httpdns", true); // 开启httpdns
                    NetworkKit.getInstance().setOptions(options.toString());
                } catch (JSONException e) {
                    Logger2.error(TAG, "JSONObject put error");
                }
            }
        });
    }

    @Override
    public void process(@NonNull final LinkRequestEntity request,
            @NonNull final ListenerHolder listener) {
        // validate() runs before the try, so anything it throws reaches the caller instead of the
        // listener.
        request.validate();
        Logger2.info(TAG, String.format(Locale.ENGLISH,
                "Http request %s execute begin.", request.getTag()));
        final long startTime = System.currentTimeMillis();
        // Exceptions from building the client or proxy, or from enqueue, reach the listener as a
        // NetworkResult instead of being thrown.
        try {
            // POST请求，否则默认GET请求
            (request.getRequestType() == RequestType.POST
                    ? getLinkService().postRequest(request.getUrl(), request.getHeaders(), request.getBody())
                    : getLinkService().getRequest(request.getUrl(), request.getHeaders()))
                    .enqueue(new ResultCallback<String>() {
                @Override
                public void onFailure(Throwable e) {
                    // Failures are handed over without the end-of-request timing log that
                    // onResponse writes.
                    listener.setListener(new NetworkResult(e));
                }

                @Override
                public void onResponse(Response<String> response) {
                    // Any response counts as a result whatever its status code; the code and body
                    // are passed on as received. startTime is taken before the proxy is built, so
                    // the first request's cost includes client setup.
                    listener.setListener(new NetworkResult(response.getCode(), response.getBody()));
                    Logger2.info(TAG, String.format(Locale.ENGLISH,
                            "Http request %s execute end. Cost %s ms.",
                            request.getTag(), (System.currentTimeMillis() - startTime)));
                }
            });
        } catch (Exception e) {
            listener.setListener(new NetworkResult(e));
        }
    }

    @Override
    public NetworkResult createResponse(@NonNull final LinkRequestEntity request) {
        request.validate();
        Logger2.info(TAG, String.format(Locale.ENGLISH,
                "Http request %s execute begin.",
                request.getTag()));
        // Timed as in process: for example, 150 ms of first-call setup plus a 300 ms request logs
        // Cost 450 ms.
        long startTime = System.currentTimeMillis();
        try {
            // POST请求，否则默认GET请求
            Response<String> response = (request.getRequestType() == RequestType.POST
                    ? getLinkService().postRequest(request.getUrl(), request.getHeaders(), request.getBody())
                    : getLinkService().getRequest(request.getUrl(), request.getHeaders())).execute();
            Logger2.info(TAG, String.format(Locale.ENGLISH,
                    "Http request %s execute end. Cost %s ms.",
                    request.getTag(), (System.currentTimeMillis() - startTime)));

            // The calling thread waits until execute() returns before getting this result.
            return new NetworkResult(response.getCode(), response.getBody());
        } catch (IOException | CertificateException | NoSuchAlgorithmException
                | IllegalAccessException | KeyStoreException | KeyManagementException e) {
            // Only these checked exceptions become a NetworkResult; a RuntimeException from
            // execute or validate propagates to the caller.
            return new NetworkResult(e);
        }
    }
}
