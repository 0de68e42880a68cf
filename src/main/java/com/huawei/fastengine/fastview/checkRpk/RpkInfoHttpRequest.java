/*
 * Looks up a quick-app package name on a store API with an asynchronous OkHttp POST, either by
 * package name (type 0) or by searching a display name (type 1). request stores the query, builds
 * or rebuilds the client, sends a form-encoded body and uses mLastCall to block overlapping calls.
 * The network callbacks clear mLastCall. They then either hand recoverable failures to the
 * inherited DNS-backup logic, which may resend through newRequest, or parse the JSON reply.
 * Outcomes reach the QueryRpkCallBack as onSuccess, onFail or onHttpError, posted to the main
 * thread through mUiHandler.
 */
package com.huawei.fastengine.fastview.checkRpk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.fastengine.fastview.HttpsSetting;
import com.huawei.fastengine.fastview.QueryRpkCallBack;
import com.huawei.fastengine.fastview.dnsbackup.DnsBackUpRequest;
import com.huawei.fastengine.fastview.dnsbackup.DnsHostNameVerifier;
import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;
import com.huawei.fastengine.fastview.util.DeviceUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 查询指定的Rpk信息
 */
public class RpkInfoHttpRequest extends DnsBackUpRequest<String> {
    public static final String CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded";

    private static final String TAG = "RpkInfoHttpRequest";

    private static final String URL = "https://appstore.example/market/api/tlsApis";

    private static final int RESP_SUC = 0;

    private Context mContext;

    /**
     * Non-null while a call is in flight; request() refuses new queries until a callback clears
     * it, so one instance runs one query at a time.
     */
    private Call mLastCall;

    private Handler mUiHandler;

    private OkHttpClient mOkHttpClient;

    private QueryRpkCallBack mCallBack;

    private String queryKey; // pkgName || appName(中文名)

    private int queryType; // 0：requestappInfo 或  1:searchApp

    /**
     * In seconds and applied to the connect, write and read timeouts, but only when a client is
     * built.
     */
    private int timeout;

    private String mBackupUrl; // set only while newRequest resends to the backup address

    public RpkInfoHttpRequest(Context context) {
        super(context);
        mContext = context;
        setDnsBackupUrl(URL);
    }

    @Override
    public void newRequest(String url) {
        // Called on the backup path to resend with the saved key, type, timeout and callback;
        // mLastCall must already be cleared or request() refuses. The resend goes to url.
        mBackupUrl = url;
        request(queryKey, queryType, timeout, mCallBack);
        mBackupUrl = null;
    }

    @Override
    public String newRequestT(String url) {
        return null;
    }

    public void setCallBack(QueryRpkCallBack callBack) {
        this.mCallBack = callBack;
    }

    public boolean request(String key, int type, int timeOut, QueryRpkCallBack callBack) {
        FastViewLogUtils.d(TAG, "pkgName--------------->" + key);
        // A null key or an outstanding call returns false without changing the stored query or
        // callback.
        if (key == null || mLastCall != null) {
            return false;
        }
        queryKey = key;
        mCallBack = callBack;
        queryType = type;
        timeout = timeOut;
        // OKHttp线程池，线程空闲一段时间后自动销毁
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpsSetting.initSSLSocket(builder, mContext);
            builder.connectTimeout(timeOut, TimeUnit.SECONDS);
            builder.writeTimeout(timeOut, TimeUnit.SECONDS);
            builder.readTimeout(timeOut, TimeUnit.SECONDS);
            mOkHttpClient = builder.build();
        }
        if (mUiHandler == null) {
            // Bound to the main looper so results reach the caller on the UI thread, since OkHttp
            // runs onFailure and onResponse on its own worker threads.
            mUiHandler = new Handler(Looper.getMainLooper());
        }
        Request.Builder request = new Request.Builder();
        // ---------
        // 统一处理ip直接访问的处理逻辑
        if (isIp()) {
            // With an IP address in use, a fresh client replaces the cached one so it carries a
            // DnsHostNameVerifier for the backup URL's host, and that client stays cached for
            // later calls.
            try {
                URL url = new URL(getDnsBackupUrl());
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                HttpsSetting.initSSLSocket(builder, mContext);
                builder.connectTimeout(timeOut, TimeUnit.SECONDS);
                builder.writeTimeout(timeOut, TimeUnit.SECONDS);
                builder.readTimeout(timeOut, TimeUnit.SECONDS);
                builder = builder.hostnameVerifier(new DnsHostNameVerifier(url.getHost()));
                mOkHttpClient = builder.build();
            } catch (MalformedURLException e) {
                Log.d(TAG, "url error.");
                // A malformed backup URL reports 8001 and returns false before any call is
                // created, so mLastCall stays null.
                onHttpError(8001, e);
                return false;
            }
        }
        // ---------
        request.url(mBackupUrl != null ? mBackupUrl : URL);
        // getRequestParam returns null for a type other than 0 or 1, which getRequestBody turns
        // into an empty body.
        request.post(RequestBody.create(MediaType.parse(CONTENT_TYPE_URLENCODED),
                getRequestBody(getRequestParam(type, key))));
        mLastCall = mOkHttpClient.newCall(request.build());
        // enqueue returns at once, so the true below means the call was queued, not that it
        // succeeded.
        mLastCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // http响应失败,继续后面的逻辑
                mLastCall = null;
                // ---------
                // 统一处理SSLException的处理逻辑
                if (e instanceof SSLException || e instanceof ConnectException
                        || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                    // Clearing mLastCall first lets a backup resend pass request()'s guard; a true
                    // result means the backup took over and no error is reported here.
                    boolean res = goQueryDnsBackUp(getDnsBackupUrl(), e.getMessage());
                    if (res) {
                        return;
                    }
                }
                // ---------
                onHttpError(8001, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // http响应成功,继续后面的逻辑
                mLastCall = null;
                // type is the value captured for this call, not the queryType field a later
                // request may have overwritten.
                parseResponse(type, response);
            }
        });
        return true;
    }

    private Map<String, String> getRequestParam(int type, String key) {
        Map<String, String> params = null;
        if (type == 0) {
            params = getRequestappInfoParam(key);
        } else if (1 == type) {
            params = getRequestsearchAppParam(key);
        }
        return params;
    }

    private Map<String, String> getRequestappInfoParam(String pkgName) {
        Map<String, String> params = new HashMap<String, String>();
        // deviceId is a single space, not empty, so getRequestBody encodes it as deviceId=+
        // instead of leaving the value blank.
        params.put("deviceId", " ");
        params.put("method", "rpk.appInfo");
        params.put("phoneType", android.os.Build.MODEL);
        params.put("androidVer", Build.VERSION.RELEASE);
        params.put("emuiVer", DeviceUtils.systemPropertiesGet("ro.build.version.emui"));
        params.put("engineVer", "0");
        params.put("pkgName", pkgName);
        params.put("supportRpkType", "1");
        return params;
    }

    private Map<String, String> getRequestsearchAppParam(String keyWords) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", " ");
        params.put("method", "rpk.searchApp");
        params.put("phoneType", android.os.Build.MODEL);
        params.put("androidVer", Build.VERSION.RELEASE);
        params.put("emuiVer", DeviceUtils.systemPropertiesGet("ro.build.version.emui"));
        params.put("engineVer", "0");
        params.put("keyWords", keyWords);
        // 请求列表号
        params.put("reqPageNum", "1");
        // Asks for one page of at most five results, the same five entries parseRequestsearchApp
        // inspects.
        params.put("maxResults", "5");
        params.put("supportRpkType", "1");
        return params;
    }

    private String getRequestBody(Map<String, String> params) {
        StringBuilder appendToStringBuilder = null;
        String body;
        try {
            // A null or empty map yields an empty body, and an encoding failure also falls back to
            // an empty body instead of throwing.
            if (params == null || params.isEmpty()) {
                body = "";
            } else {
                appendToStringBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Values are URL-encoded as UTF-8 while keys are appended raw, and null or
                    // empty values become empty; {method=rpk.appInfo, engineVer=0} gives
                    // method=rpk.appInfo&engineVer=0& in the map's iteration order.
                    String encodeValue = TextUtils.isEmpty(entry.getValue()) ? "" : URLEncoder.encode(entry.getValue(),
                            "UTF-8");
                    appendToStringBuilder.append(entry.getKey()).append("=").append(encodeValue).append("&");
                }
                // Drops the trailing '&' after the last pair; the map is non-empty here, so there
                // is always one to remove.
                appendToStringBuilder.deleteCharAt(appendToStringBuilder.length() - 1);
                body = appendToStringBuilder.toString();
            }
        } catch (UnsupportedEncodingException e) {
            body = "";
        }
        return body;
    }

    private void parseResponse(int type, Response response) {
        if (response == null) {
            onHttpError(8002, new Exception("http response is null"));
        } else if (!response.isSuccessful()) {
            // A 404 tries the backup first; any other non-success status is passed on as the HTTP
            // code itself, while a null response or body uses 8002 or 8003.
            if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                // 请求备机
                boolean res = goQueryDnsBackUp(getDnsBackupUrl(), "response HTTP_NOT_FOUND.");
                if (res) {
                    return;
                }
            }
            onHttpError(response.code(), new Exception("http response code not equal http ok"));
        } else {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                onHttpError(8003, new Exception("http response body is null"));
            } else {
                parseBody(type, responseBody);
            }
        }
    }

    private void parseBody(int type, ResponseBody responseBody) {
        try {
            // Any exception while reading, parsing or handling the branches below goes to the
            // backup query, and onFail is reported only when the backup declines.
            String body = responseBody.string();
            FastViewLogUtils.d(TAG, "responseBody.string() " + body);
            JSONObject resultObj = JSONObject.parseObject(body);
            if (resultObj == null) {
                Log.e(TAG, "parseBody resultObj null");
                onFail(8004, "can not search this rpk");
                return;
            }
            // fastjson's getIntValue gives 0 for a missing key, so a reply without rtnCode is
            // handled like RESP_SUC.
            int rtnCode = resultObj.getIntValue("rtnCode");
            if (rtnCode == RESP_SUC) {
                // A type other than 0 or 1 reaches neither branch, so no callback fires.
                if (type == 0) {
                    parseRequestappInfo(resultObj);
                } else if (1 == type) {
                    parseRequestsearchApp(resultObj);
                }
            } else {
                FastViewLogUtils.w(TAG, "parseBody resultDesc " + resultObj.getString("resultDesc"));
                onFail(8004, "can not search this rpk" + " rtnCode " + rtnCode);
            }
        } catch (Exception e) {
            boolean res = goQueryDnsBackUp(getDnsBackupUrl(), "parseResponse error.");
            if (!res) {
                Log.e(TAG, "parseBody Exception ");
                onFail(8004, "parseBody Exception " + e.getMessage());
            }
        }
    }

    private void parseRequestsearchApp(JSONObject resultObj) {
        String appName;
        String pkgName = "";
        JSONArray rpkArray = resultObj.getJSONArray("rpks");
        JSONObject rpkObj = null;
        if (rpkArray != null) {
            int i;
            // At most the first five entries are examined; with seven results, indices 0 to 4 are
            // checked and 5 and 6 are ignored.
            int maxNum = rpkArray.size() > 5 ? 5 : rpkArray.size();
            for (i = 0; i < maxNum; i++) {
                rpkObj = rpkArray.getJSONObject(i);

                if (null == rpkObj) {
                    continue;
                }
                appName = rpkObj.getString("appName");
                // Only an exact, case-sensitive match of appName with the query key counts; the
                // first match wins, and a match whose pkgName is empty still ends in onFail.
                if (queryKey.equals(appName)) {
                    pkgName = rpkObj.getString("pkgName");
                    break;
                }
            }

            // 获取不到精确匹配值，回调失败
            if (TextUtils.isEmpty(pkgName)) {
                onFail(8004, "can not search this rpk");
            } else {
                onSuccess(pkgName);
            }
        } else {
            Log.e(TAG, "parseBody rpks in null ");
            onFail(8004, "can not search this rpk");
        }
    }

    private void parseRequestappInfo(JSONObject resultObj) {
        JSONObject rpkInfo = resultObj.getJSONObject("rpkInfo");
        if (rpkInfo != null) {
            // The package name is passed on as read, so a rpkInfo without pkgName hands null to
            // onSuccess.
            onSuccess(rpkInfo.getString("pkgName"));
        } else {
            Log.e(TAG, "parseBody rpkInfo in null ");
            onFail(8004, "can not search this rpk");
        }
    }

    private void onFail(final int errorCode, final String error) {
        // Results are dropped when no callback was set or request() never created the handler.
        if (mCallBack != null && mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallBack.onFail(errorCode, error);
                }
            });
        }
    }

    private void onSuccess(final String shareInfoResponseBean) {
        if (mCallBack != null && mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallBack.onSuccess(shareInfoResponseBean);
                }
            });
        }
    }

    private void onHttpError(final int errorCode, final Exception e) {
        // errorCode is either an HTTP status from the response or one of the local codes 8001 to
        // 8003 used in this class.
        Log.e(TAG, "onHttpError errorCode e " + String.valueOf(errorCode));
        if (mCallBack != null && mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallBack.onHttpError(errorCode, e);
                }
            });
        }
    }
}
