/*
 * Resolves a domain name through a backup lookup service, answering from a shared-preferences
 * cache when an entry is present and fresh and otherwise posting the request over HTTPS. querySync
 * runs this path on the calling thread and returns the result. QueryRunnable runs the same cache
 * check and then requestDnsAsync, handing every outcome to a DNSCallback on the main thread
 * through postResult and OnResultRunnable. Both network paths try the request with the boolean
 * flag true, retry once with false when the reply is empty, and report -2 when both replies are
 * empty. A reply with code 0 is stored under the domain name together with the current time, which
 * CommonUtils.isExpired later checks against the entries' TTLs.
 */
package com.huawei.dnsbackup.openapi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.dnsbackup.callback.DNSCallback;
import com.huawei.dnsbackup.model.Address;
import com.huawei.dnsbackup.model.DNSQueryResult;
import com.huawei.dnsbackup.model.DNSRequest;
import com.huawei.dnsbackup.model.RequestHost;
import com.huawei.dnsbackup.model.ResponeHost;
import com.huawei.dnsbackup.model.StorageData;
import com.huawei.dnsbackup.storage.sp.SharePreferenceStorage;
import com.huawei.dnsbackup.system.context.AppContext;
import com.huawei.dnsbackup.utils.CommonUtils;
import com.huawei.dnsbackup.utils.LogUtil;
import com.huawei.dnsbackup.utils.http.HttpsRequest;
import com.huawei.dnsbackup.utils.json.ParseJsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * open port for DNS Backup
 * 
 */
public class DNSOpenPort {

    private static final String TAG = "DNSOpenPort";

    /**
     * Sends the query and gives the callback exactly one result per call: -2 after two empty
     * replies, otherwise whatever handleServerResponse posts.
     */
    private static void requestDnsAsync(
            final RequestHost host, final DNSCallback callback, final Context context) {

        LogUtil.logDebug(TAG, "use domainname to request server");

        // An empty or null reply both count as failure, because TextUtils.isEmpty treats them
        // alike.
        String responseStr = HttpsRequest.postRequest(host, "https://dns-backup.example/dnsbackup/queryHost", true, context);

        final DNSQueryResult result = new DNSQueryResult();

        if (TextUtils.isEmpty(responseStr)) {
            LogUtil.logDebug(TAG, "failure to use domainname request server");
            LogUtil.logDebug(TAG, "user serverip to request server");
            // Second attempt, with the flag false, reached only when the first reply was empty.
            responseStr = HttpsRequest.postRequest(host, "https://dns-backup.example/dnsbackup/queryHost", false, context);
            if (TextUtils.isEmpty(responseStr)) {
                LogUtil.logDebug(TAG, "failure to use serverip request server");
                // -2 marks that both attempts returned nothing; querySync uses -1 instead for a
                // request rejected before any lookup.
                result.setResultCode(-2L);
                postResult(callback, result);
                // Returning here keeps an empty string from reaching handleServerResponse.
                return;
            }
            LogUtil.logDebug(TAG, "succeed to use serverip request server");
            handleServerResponse(host, callback, responseStr);
        } else {
            LogUtil.logDebug(TAG, "succeed to use domainname request server");
            handleServerResponse(host, callback, responseStr);
        }
    }

    /**
     * Parses the reply twice: once into a ResponeHost to decide whether to cache, and once into
     * the DNSQueryResult that is posted. A nonzero code is not cached, but its parsed result is
     * still posted.
     */
    private static void handleServerResponse(
            final RequestHost host, final DNSCallback callback, final String resultStr) {
        final ResponeHost respone = ParseJsonTool.parseResponeHost(resultStr);
        // When the reply cannot be parsed, a default result is posted so the callback still hears back.
        if (respone != null) {
            if (respone.getCode() == 0) {
                String key = host.getDomainName();
                // The stored JSON pairs the current time with the response; isExpired later
                // measures the entry's age from that time.
                String value = ParseJsonTool.buildStorageJson(CommonUtils.getCurrentTime(), respone);
                SharePreferenceStorage.getInstance().putValue(key, value);
            }

            postResult(callback, ParseJsonTool.parseDnsQueryResult(resultStr));
        } else {
            postResult(callback, new DNSQueryResult());
        }
    }

    /**
     * A Handler bound to the main looper is created per call, so the callback runs on the main
     * thread whichever thread calls this.
     */
    private static void postResult(final DNSCallback callback, final DNSQueryResult result) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new OnResultRunnable(callback, result));
    }

    /**
     * sync query dns info localiztion or from backserver
     * 
     * @param context
     * @param dnsRequest
     * @return dnsQueryResult
     */
    public static DNSQueryResult querySync(final Context context, final DNSRequest dnsRequest) {
        LogUtil.logDebug(TAG, "start syncQueryDNS");

        // Returned unchanged only on the rejected-request path; every other path replaces or fills
        // it.
        DNSQueryResult dnsQueryResult = new DNSQueryResult();
        RequestHost host = CommonUtils.buildRequestHost(dnsRequest, context);
        // Null comes back when the domain is empty, the context is null or the timeout lies
        // outside 10 to 10000; such a request is answered with -1 and no lookup.
        if (host == null) {
            dnsQueryResult.setResultCode(-1L);
            return dnsQueryResult;
        }

        // Must come before the storage read, because SharePreferenceStorage reaches the
        // preferences through the application held by AppContext; the cast requires the
        // application context to be an Application.
        AppContext.getInstance().setApplication((Application) (context.getApplicationContext()));

        String key = host.getDomainName();
        String storageData;

        LogUtil.logDebug(TAG, "syncQuery jsondata from shareprefence");
        storageData = SharePreferenceStorage.getInstance().getValue(key);

        // getValue returns the empty string for a missing key, so the first query for a domain
        // always goes to the server.
        if (TextUtils.isEmpty(storageData)) {
            LogUtil.logDebug(TAG, "data is empty to start visitServer");
            dnsQueryResult = fetchFromServer(host, context);
        } else {
            StorageData storageAddress = ParseJsonTool.parseStorageData(storageData);
            // An entry that cannot be parsed is handled like an expired one and fetched again.
            if ((storageAddress == null) || (CommonUtils.isExpired(storageAddress))) {
                LogUtil.logDebug(TAG, "data is out of time to start visitServer");
                dnsQueryResult = fetchFromServer(host, context);

            } else {
                // Cache hit: code 0 and a new list that copies only ip and host from each stored
                // address, so the result shares no Address objects with the parsed storage data.
                dnsQueryResult.setResultCode(0L);
                List<Address> list = new ArrayList<Address>();
                for (int i = 0; i < storageAddress.getAddressList().size(); i++) {
                    Address addr = new Address();
                    addr.setIp(storageAddress.getAddressList().get(i).getIp());
                    addr.setHost(storageAddress.getAddressList().get(i).getHost());
                    list.add(addr);
                }
                dnsQueryResult.setAddressList(list);
            }
        }

        return dnsQueryResult;
    }

    /**
     * Synchronous counterpart of requestDnsAsync, with the same two attempts and the same -2 code,
     * returning the result instead of posting it.
     */
    private static DNSQueryResult fetchFromServer(
            final RequestHost host, final Context context) {
        DNSQueryResult dnsQueryResult = new DNSQueryResult();
        LogUtil.logDebug(TAG, "use domainname to request server");
        String respone = HttpsRequest.postRequest(host, "https://dns-backup.example/dnsbackup/queryHost", true, context);
        if (TextUtils.isEmpty(respone)) {
            LogUtil.logDebug(TAG, "failure to use domainname request server");
            LogUtil.logDebug(TAG, "user serverip to request server");

            respone = HttpsRequest.postRequest(host, "https://dns-backup.example/dnsbackup/queryHost", false, context);
            if (TextUtils.isEmpty(respone)) {
                LogUtil.logDebug(TAG, "failure to use serverip request server");
                dnsQueryResult.setResultCode(-2L);

            } else {
                LogUtil.logDebug(TAG, "succeed to use serverip request server");
                dnsQueryResult = parseServerResponse(host, respone);
            }
        } else {
            LogUtil.logDebug(TAG, "succeed to use domainname request server");
            dnsQueryResult = parseServerResponse(host, respone);
        }
        return dnsQueryResult;
    }

    /**
     * Applies the same caching rule as handleServerResponse; a reply that cannot be parsed yields
     * a default DNSQueryResult.
     */
    private static DNSQueryResult parseServerResponse(final RequestHost host, final String respone) {
        String key;
        final ResponeHost responeHost = ParseJsonTool.parseResponeHost(respone);
        DNSQueryResult dnsQueryResult = new DNSQueryResult();

        if (responeHost != null) {
            if (responeHost.getCode() == 0) {
                key = host.getDomainName();
                String value = ParseJsonTool.buildStorageJson(
                        CommonUtils.getCurrentTime(), responeHost);
                SharePreferenceStorage.getInstance().putValue(key, value);
            }
            dnsQueryResult = ParseJsonTool.parseDnsQueryResult(respone);
        }

        return dnsQueryResult;
    }

    /**
     * Carries one result to one callback; postResult queues it on the main-thread handler, which
     * invokes run there.
     */
    static class OnResultRunnable implements Runnable {
        DNSQueryResult result;
        DNSCallback callback;

        public OnResultRunnable(final DNSCallback callback, final DNSQueryResult result) {
            this.result = result;
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onResult(result);
        }
    }

    /**
     * Asynchronous form of querySync's cache check. A fresh entry is posted directly, while an
     * empty, unreadable or expired entry falls through to requestDnsAsync on this runnable's
     * thread, so each branch ends in exactly one postResult.
     */
    static class QueryRunnable implements Runnable {

        QueryRunnable(final RequestHost host, final DNSCallback callback, final Context context) {
            this.host = host;
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void run() {

            String key = host.getDomainName();

            String storageData;

            LogUtil.logDebug(TAG, "query jsondata from shareprefence");
            storageData = SharePreferenceStorage.getInstance().getValue(key);

            if (TextUtils.isEmpty(storageData)) {
                LogUtil.logDebug(TAG, "data is empty to start visitServer");
                requestDnsAsync(host, callback, context);

            } else {
                StorageData storageAddress = ParseJsonTool
                        .parseStorageData(storageData);
                if ((storageAddress == null)
                        || (CommonUtils.isExpired(storageAddress))) {
                    LogUtil.logDebug(TAG, "data is out of time to start visitServer");
                    requestDnsAsync(host, callback, context);
                } else {
                    DNSQueryResult result = new DNSQueryResult();
                    result.setResultCode(0L);

                    List<Address> list = new ArrayList<Address>();
                    for (int i = 0; i < storageAddress.getAddressList().size(); i++) {
                        Address addr = new Address();
                        addr.setIp(storageAddress.getAddressList().get(i)
                                .getIp());
                        addr.setHost(storageAddress.getAddressList().get(i)
                                .getHost());
                        list.add(addr);
                    }
                    result.setAddressList(list);

                    postResult(callback, result);

                }
            }
        }

        /**
         * Set once by the constructor and read only by run.
         */
        private Context context;
        private RequestHost host;
        private DNSCallback callback;

    }

    
}
