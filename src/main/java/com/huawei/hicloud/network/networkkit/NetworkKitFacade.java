/*
 * Static entry point for HTTP requests and file downloads. request and getWithHeader first
 * initialise the global RestClient instance once, then lazily build and cache one of two clients:
 * sRestClient, with trust managers from HbsTrustManagerFactory, or sNoCertRestClient, built on a
 * CbgX509TrustManager. Both clients read the keystore name and password that only the deprecated
 * init stores, so that init must run before the first request for those settings to apply.
 * Responses become HttpResult objects, using -1 for setup or null-response failures and 13 for
 * IOException. downloadFile instead waits on a promise that a DownloadTaskHandlerImpl completes.
 */
package com.huawei.hicloud.network.networkkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.fastviewsdk.framework.loader.impl.NetworkKitDownloadManager;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.secure.SafeRandom;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hicloud.network.ssl.CbgX509TrustManager;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClientGlobalInstance;
import com.huawei.secure.android.common.ssl.a.a;
import com.huawei.secure.android.common.ssl.f;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

public class NetworkKitFacade {

    private static final String TAG = "NetworkKitFacade";

    private static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * Guards creation of sRestClient; NO_CERT_LOCK is separate, so the two clients can be built
     * independently.
     */
    private static final Object LOCK = new Object();

    private static final Object NO_CERT_LOCK = new Object();

    /**
     * Keystore asset name and password, set only by the deprecated init; when the name is
     * non-empty and the password non-null, they replace the default trust material for both
     * clients.
     */
    private static String sBskFileName;

    private static String sPassword;

    /**
     * Set once the global RestClient instance is initialised. Both init methods share it, so
     * whichever runs first wins, and a later deprecated init call no longer records keystore
     * settings.
     */
    private static volatile boolean hasInit = false;

    private static volatile HiCloudRestClient sNoCertRestClient;

    private static volatile HiCloudRestClient sRestClient;

    /**
     * init RestClient
     *
     * @param context context
     * @param bskFileName bks file name in assets
     * @param password bks password
     */
    @Deprecated
    public static void init(Context context, String bskFileName, String password) {
        if (context == null) {
            Logger.e(TAG, "init failed, context is null");
            return;
        }
        // Double-checked locking on the class: the volatile flag lets later calls skip the lock,
        // and the second check stops two racing threads from initialising twice.
        if (!hasInit) {
            synchronized (NetworkKitFacade.class) {
                if (!hasInit) {
                    RestClientGlobalInstance.getInstance().init(context.getApplicationContext()).setExtLogger(new RestClientLogger(), false);
                    NetworkKitFacade.sBskFileName = bskFileName;
                    NetworkKitFacade.sPassword = password;
                    hasInit = true;
                }
            }
        }
    }

    /**
     * Does the same one-time initialisation without keystore settings; request and getWithHeader
     * call it before anything else.
     */
    private static void init(Context context) {
        if (context == null) {
            Logger.e(TAG, "init failed, context is null");
            return;
        }
        if (!hasInit) {
            synchronized (NetworkKitFacade.class) {
                if (!hasInit) {
                    RestClientGlobalInstance.getInstance().init(context.getApplicationContext()).setExtLogger(new RestClientLogger(), false);
                    hasInit = true;
                }
            }
        }
    }

    /**
     * send request, POST when requestType is 0, otherwise GET
     *
     * @param context context
     * @param url url
     * @param content request body
     * @param bodyContentType body content type
     * @param headers headers
     * @param connectTimeout connect and read timeout
     * @param requestType 0 for POST, otherwise GET
     * @return HttpResult
     */
    public static HttpResult request(Context context, String url, String content, String bodyContentType, Map<String, String> headers, int connectTimeout, int requestType) {
        try {
            init(context);
            // 为空创建新的Map
            headers = headers == null ? new HashMap<>(4) : headers;
            // An empty bodyContentType falls back to application/json.
            if (!TextUtils.isEmpty(bodyContentType)) {
                headers.put("Content-type", bodyContentType);
            } else {
                headers.put("Content-type", CONTENT_TYPE_JSON);
            }
            headers.put("Charset", "UTF-8");
            HiCloudRestClient client = getRestClient(context);
            if (client == null) {
                return new HttpResult(-1, "Init RestClient failed");
            }
            HiCloudRestClient.ClientResponse clientResponse;
            // Only 0 selects POST; any other value, such as 1 or -1, sends a GET and ignores
            // content.
            if (requestType == 0) {
                // The single connectTimeout value serves as both the connect and the read timeout.
                clientResponse = client.post(url, headers, content, connectTimeout, connectTimeout);
            } else {
                clientResponse = client.get(url, headers, connectTimeout, connectTimeout);
            }
            Response<String> response = clientResponse.response;
            if (response == null) {
                Logger.e(TAG, "post, response is null");
                return new HttpResult(-1, "response is null");
            }
            Logger.i(TAG, "post, responseCode = " + response.getCode());
            HttpUtil.onResponseHeaderHook(response.getHeaders().toMultimap());
            return toHttpResult(response, clientResponse.successIp);
        } catch (IOException e) {
            Logger.e(TAG, "post, IOException: " + e.getMessage());
            return new HttpResult(13, e.getMessage(), null, e, null);
        }
    }

    /**
     * Delegates to getWithHeader with an empty, mutable header map, so the request goes through
     * sNoCertRestClient.
     */
    public static HttpResult getWithoutCert(Context context, String url, int timeoutMillis) {
        return getWithHeader(context, url, new HashMap<>(), timeoutMillis);
    }

    public static HttpResult getWithHeader(Context context, String url, Map<String, String> headers, int timeoutMillis) {
        try {
            init(context);
            HiCloudRestClient client = getsNoCertRestClient(context);
            if (client == null) {
                return new HttpResult(-1, "Init RestClient failed");
            }
            headers = headers == null ? new HashMap<>() : headers;
            HiCloudRestClient.ClientResponse clientResponse = client.get(url, headers, timeoutMillis, timeoutMillis);
            Response<String> response = clientResponse.response;
            if (response == null) {
                Logger.e(TAG, "get, response is null");
                return new HttpResult(-1, "response is null");
            }
            Logger.i(TAG, "get, responseCode = " + response.getCode());
            HttpUtil.onResponseHeaderHook(response.getHeaders().toMultimap());
            return toHttpResult(response, clientResponse.successIp);
        } catch (IOException e) {
            return new HttpResult(13, e.getMessage(), null, e, null);
        }
    }

    /**
     * Lazily builds the client backed by the trust-manager factory. It returns null and leaves the
     * field unset, so a later call tries again, when no trust manager is produced or SSL setup
     * throws. The first trust manager in the array both builds the socket factory and is passed as
     * the trust manager.
     */
    private static HiCloudRestClient getRestClient(Context context) {
        // Fast path without locking; the field is volatile, so a fully built client is visible to
        // other threads.
        if (sRestClient != null) {
            return sRestClient;
        }
        synchronized (LOCK) {
            if (sRestClient == null) {
                X509TrustManager[] trustManagers;
                if (!TextUtils.isEmpty(sBskFileName) && sPassword != null) {
                    Logger.w(TAG, "Used deprecated getTrustManager");
                    trustManagers = HbsTrustManagerFactory.getTrustManager(context, sBskFileName, sPassword);
                } else {
                    trustManagers = HbsTrustManagerFactory.getTrustManager(context);
                }
                // TrustManager初始化失败
                if (ArrayUtils.isEmpty(trustManagers)) {
                    Logger.e(TAG, "getRestClient, trustManager init failed");
                    return null;
                }
                try {
                    sRestClient = new HiCloudRestClient(context, new f(trustManagers[0]), trustManagers[0],
                        HbsTrustManagerFactory.getHostnameVerifier());
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(TAG, "getRestClient, NoSuchAlgorithmException");
                } catch (KeyManagementException e) {
                    Logger.e(TAG, "getRestClient, KeyManagementException");
                }
            }
        }
        return sRestClient;
    }

    /**
     * Lazily builds the client used by getWithHeader from a CbgX509TrustManager. That trust
     * manager is read from the stored keystore asset when both settings are present, and otherwise
     * built from the context. Any exception during setup is only logged, and null is returned with
     * nothing cached, so a later call tries again.
     */
    private static HiCloudRestClient getsNoCertRestClient(Context context) {
        if (sNoCertRestClient != null) {
            return sNoCertRestClient;
        }
        InputStream bks = null;
        // A null context is rejected before locking, so nothing is cached for it.
        if (context == null) {
            Logger.e(TAG, "getsNoCertRestClient, context is null");
            return null;
        }
        synchronized (NO_CERT_LOCK) {
            if (sNoCertRestClient == null) {
                try {
                    CbgX509TrustManager noCertTrustManager;
                    if (!TextUtils.isEmpty(sBskFileName) && sPassword != null) {
                        Logger.w(TAG, "Used deprecated CbgX509TrustManager constructor");
                        bks = context.getAssets().open(sBskFileName);
                        noCertTrustManager = new CbgX509TrustManager(bks, sPassword);
                    } else {
                        noCertTrustManager = new CbgX509TrustManager(context);
                    }
                    sNoCertRestClient = new HiCloudRestClient(context, new f(noCertTrustManager),
                        noCertTrustManager, new a());
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(TAG, "getsNoCertRestClient, NoSuchAlgorithmException");
                } catch (KeyManagementException e) {
                    Logger.e(TAG, "getsNoCertRestClient, KeyManagementException");
                } catch (IOException e) {
                    Logger.e(TAG, "getsNoCertRestClient, IOException");
                } catch (RuntimeException e) {
                    Logger.e(TAG, "getsNoCertRestClient, RuntimeException");
                } catch (Exception e) {
                    Logger.e(TAG, "getsNoCertRestClient, Exception");
                } finally {
                    // The keystore stream is closed whether setup succeeded or failed; on the
                    // default path it stays null.
                    CloseUtils.close(bks);
                }
            }
        }
        return sNoCertRestClient;
    }

    private static HttpResult toHttpResult(Response<String> response, String successIp) {
        String desc = response.getMessage();
        int code = response.getCode();
        // Only 200 counts as success and returns the normal body; every other code, including 201
        // or 204, returns the decoded error body instead.
        if (code == 200) {
            String respData = response.getBody();
            if (TextUtils.isEmpty(respData)) {
                Logger.i(TAG, "response body is empty");
            } else {
                Logger.i(TAG, "response data size: " + respData.length());
            }
            return new HttpResult(code, desc, respData, null, successIp);
        } else {
            return new HttpResult(code, desc, convertErrorBody(response.getErrorBody()), null, successIp);
        }
    }

    private static String convertErrorBody(byte[] errorBody) {
        // Error bytes are decoded as UTF-8, and null or empty input yields the placeholder "No
        // ErrorBody" rather than null.
        if (errorBody == null || errorBody.length == 0) {
            return "No ErrorBody";
        } else {
            return new String(errorBody, StandardCharsets.UTF_8);
        }
    }

    /**
     * download file
     *
     * @param context context
     * @param downloadUrl downloadUrl
     * @param saveFile saveFile
     * @return result code and message
     */
    public static Pair<Integer, String> downloadFile(final Context context, final String downloadUrl, final String saveFile) {
        // Early failures return without touching the network: 3 for a null context or empty URL,
        // and 1 when no network is connected.
        if (context == null || StringUtils.isEmpty(downloadUrl)) {
            Logger.e(TAG, "bad parameter");
            return new Pair<>(3, "bad parameter");
        }
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.w(TAG, "network disconnect, stop requesting.");
            return new Pair<>(1, "network disconnect, stop requesting.");
        }
        Promise<Pair<Integer, String>> promiseResultPair = new Promise<>();
        int taskId = SafeRandom.nextInt();
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        List<String> downloadUrlList = new ArrayList<>(2);
        List<String> fallBackUrlList = new ArrayList<>(2);
        downloadUrlList.add(downloadUrl);
        // The same URL serves as both the primary and the failover URL.
        fallBackUrlList.add(downloadUrl);
        // The time and the random number are added arithmetically before the suffix is appended:
        // time 1000 and taskId 5 give "1005_DownloadTask", not "10005_DownloadTask".
        downloadTaskBean.setName(System.currentTimeMillis() + taskId + "_DownloadTask");
        downloadTaskBean.setUrls(downloadUrlList);
        downloadTaskBean.setFailoverUrls(fallBackUrlList);
        downloadTaskBean.setFilePath(saveFile);
        // 指定回调
        downloadTaskBean.setCallback(new DownloadTaskHandlerImpl(promiseResultPair, saveFile));
        try {
            // 创建下载任务
            NetworkKitDownloadManager.instance(context).createTask(downloadTaskBean);
        } catch (DownloadException e) {
            String msg = "downloadFile, DownloadException " + e.getMessage();
            Logger.e(TAG, msg);
            return new Pair<>(13, msg);
        }
        // The outcome is read from the promise the handler completes. A null result or a non-zero
        // promise code becomes (13, ...); otherwise the handler's own pair, such as (0, "download
        // file ok") or (-2, "very big file: ..."), is returned.
        Promise.Result<Pair<Integer, String>> promiseResult = promiseResultPair.result();
        if (promiseResult == null || promiseResult.getCode() != 0) {
            Logger.e(TAG, "promiseResultPair result is null");
            return new Pair<>(13, "promiseResultPair result is null");
        }
        return promiseResult.getResult();
    }

    /**
     * Forwards the tag directly to the global RestClient instance without calling init.
     */
    public static void setHaTag(String haTag) {
        RestClientGlobalInstance.getInstance().setHaTag(haTag);
    }
}
