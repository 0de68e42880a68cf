/*
 * Hands out cached RestClient objects per base URL and sends a request across a list of base URLs
 * until one answers HTTP 200. getRestClient builds clients through DefaultRestClientProvider and
 * stores them in a static map used by the singleton. sendRequest fetches a client for each URL in
 * order and turns a final failure into an MLException whose code depends on the last response
 * seen.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.mlkit.common.internal.client.SmartLog;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.network.httpclient.Response;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestClientManager {
    private static RestClientManager instance;
    /**
     * Shared by all callers; each key combines the provider class name and the base URL, and
     * writes go through putClient under a lock.
     */
    private static Map<String, RestClient> clients = new HashMap<>();

    private RestClientManager() {
    }

    public static RestClientManager getInstance() {
        synchronized (RestClientManager.class) {
            if (instance == null) {
                instance = new RestClientManager();
            }
            return instance;
        }
    }

    public RestClient getRestClient(String baseUrl) {
        RestClient client = null;
        MLApplication app = MLApplication.getInstance();
        AbstractRestClientProvider provider = new DefaultRestClientProvider(app);

        StringBuilder keysb = new StringBuilder();
        // Example: base URL X gives key "<provider class name>.X"; a null base URL appends the
        // text null, so it gets its own entry.
        String key = keysb.append(DefaultRestClientProvider.class.getName()).append(".").
                append(baseUrl).toString();

        if (clients.containsKey(key)) {
            client = clients.get(key);
        } else {
            try {
                client = provider.createRestClient(baseUrl);
                putClient(key, client);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // ignore
            }
        }
        return client;
    }

    private void putClient(String key, RestClient client) {
        synchronized (clients) {
            clients.remove(key);
            clients.put(key, client);
        }
    }


    /**
     * Synchronized on the singleton, so one request runs at a time; the method either returns a
     * 200 response or throws, and an empty URL list throws code 3.
     */
    public synchronized Response<String> sendRequest(List<String> baseUrls, Class<?> serviceClass, final String url,
                                                     Map<String, String> headers, String visionReq, final String TAG) throws MLException {
        Response<String> response = null;
        for (String baseUrl : baseUrls) {
            try {
                // Only RemoteRequestService is handled; any other class is logged for each URL and
                // leaves response as it was.
                if (serviceClass == RemoteRequestService.class) {
                    RemoteRequestService requestService = getRestClient(baseUrl)
                            .create(RemoteRequestService.class);
                    response = requestService.detect(
                            url, headers, visionReq).execute();
                    // Skip to next url when need.
                    if (response == null || response.getCode() != 200) {
                        continue;
                    } else {
                        return response;
                    }
                } else {
                    SmartLog.i(TAG, "unknown service type = " + serviceClass.getSimpleName());
                }
            } catch (IOException e) {
                // An I/O failure moves on to the next URL but keeps the response from earlier
                // URLs: if URL one answers 401 and URL two throws, the 401 still decides the
                // exception below.
                SmartLog.e(TAG, "Error===> " + e.getMessage());
            }
        }
        // A final 401 yields code 19 when the error body's retCode is 001001 and code 15
        // otherwise; any other outcome, including no response at all, yields code 3.
        if (response != null && response.getCode() == 401) {
            SmartLog.i(TAG, "failed message = " + response.getMessage() + ", code = " + response.getCode());
            if ("001001".equals(parseRetCode(response))) {
                throw new MLException("Token is invalid or expired.", 19);
            } else {
                throw new MLException("Cloud product vision search failed.", 15);
            }
        } else {
            throw new MLException("Cloud product vision search failed.", 3);
        }
    }

    /**
     * Reads retCode from the JSON error body. It returns an empty string when there is no error
     * body, the body cannot be read, the body is empty, or parsing throws JsonSyntaxException.
     */
    private String parseRetCode(Response<String> response) {
        String retCode = "";
        if (response.getErrorBody() != null) {
            String body = null;
            try {
                // Decodes the bytes with the platform default charset.
                body = new String(response.getErrorBody().bytes());
            } catch (IOException e) {
                body = "";
            }
            if (!TextUtils.isEmpty(body)) {
                try {
                    retCode = new Gson().fromJson(body, RestErrorResponse.class).getRetCode();
                } catch (JsonSyntaxException ignored) {
                }
            }
        }
        return retCode;
    }

}
