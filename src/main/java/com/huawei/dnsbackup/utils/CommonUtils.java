/*
 * Helpers for the DNS query path: turning a client DNSRequest into a checked RequestHost, building
 * the JSON request body, resolving a name with InetAddress, and timestamping and aging cache
 * entries. Times are kept as "yyyy-MM-dd HH:mm:ss" strings in the default time zone. isExpired
 * parses both the stored and the current string back to milliseconds, so it and getCurrentTime
 * must keep the same pattern.
 */
package com.huawei.dnsbackup.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.dnsbackup.model.DNSRequest;
import com.huawei.dnsbackup.model.RequestHost;
import com.huawei.dnsbackup.model.StorageData;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    private static final String TAG = "CommonUtils";


    /**
     * An entry counts as expired once the whole seconds since its update time exceed the TTL of
     * any address in its list. Example: updated at 10:00:00 and checked at 10:01:40 gives 100 s;
     * with TTLs of 300 and 60, the second address trips the check and true is returned. An empty
     * address list leaves the result false, and failing to parse either string returns true.
     */
    public static boolean isExpired(final StorageData struct) {
        String currentTimeStr = getCurrentTime();
        String updateTimeStr = struct.getUpdateTime();
        boolean isOut = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentTime;
        long updateTime;
        long timeDifference;
        try {
            currentTime = sdf.parse(currentTimeStr).getTime();
            updateTime = sdf.parse(updateTimeStr).getTime();
            // Integer division truncates, so 1999 ms counts as 1 second.
            timeDifference = (currentTime - updateTime) / 1000L;
            int size = struct.getAddressList().size();
            for (int i = 0; i < size; i++) {
                if (timeDifference > struct.getAddressList().get(i).getTtl()) {
                    isOut = true;
                    break;
                } else {
                    isOut = false;
                }
            }
        } catch (ParseException e) {
            LogUtil.logError(TAG, " time parse error");
            isOut = true;
        }

        return isOut;
    }

    /**
     * get current localization time
     * 
     * @return current time
     */
    public static String getCurrentTime() {
        Date now = new Date();
        // Second precision only; each call builds its own formatter, so no SimpleDateFormat is
        // shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(now);
        return dateStr;
    }


    /**
     * get ip address by domain name
     * 
     * @param domain
     *            domain name
     * @return resolved ip address
     */
    public static String resolveHostAddress(final String domain) {
        // Stays empty when the name cannot be resolved.
        String ip = "";
        try {
            // InetAddress.getByName may perform a blocking network lookup.
            InetAddress inetAddress = InetAddress.getByName(domain);
            if (inetAddress != null) {
                ip = inetAddress.getHostAddress();
            }
        } catch (UnknownHostException e) {
            LogUtil.logError(TAG, "fail to get ip ");
        }
        return ip;
    }


    /**
     * build json for sending jsonstring request
     * 
     * @param host
     *            related params of parsing dns
     * @return json string
     */
    public static String buildRequestJson(final RequestHost host) {
        String jsonparam = "";
        if (host != null) {
            String domainname = host.getDomainName();
            String apkname = host.getApkName();
            String dnsfailtype = host.getDnsFailType();
            String failip = host.getFailIp();
            // All four fields must be non-empty, otherwise the empty string is returned.
            // buildRequestHost fills the fail IP and fail type with UNKNOWN, so its hosts pass
            // this check whenever the domain and package name are set.
            if (!TextUtils.isEmpty(domainname) && !TextUtils.isEmpty(apkname)
                    && !TextUtils.isEmpty(dnsfailtype) && !TextUtils.isEmpty(failip)) {
                JSONObject json = new JSONObject();
                try {
                    json.put("DomainName", domainname);
                    json.put("ApkName", apkname);
                    json.put("DnsFailType", dnsfailtype);
                    json.put("FailIP", failip);
                    jsonparam = json.toString();
                } catch (JSONException e) {
                    LogUtil.logError(TAG, "fail to json request");
                }
            }
        }
        return jsonparam;
    }

    /**
     * build request host to local model
     * 
     * @param dnsRequest
     *            client request
     * @param context
     *            application context
     * @return build params
     */

    public static RequestHost buildRequestHost(
            final DNSRequest dnsRequest, final Context context) {

        // host stays null for rejected input and is returned early. A null dnsRequest skips every
        // check and returns the empty RequestHost rather than null.
        RequestHost host = null;
        RequestHost result = new RequestHost();

        if (dnsRequest != null) {
            String domainstr = dnsRequest.getDomainName();
            if (TextUtils.isEmpty(domainstr) || (context == null)) {
                return host;
            }
            long timeout = dnsRequest.getTimeout();
            // The timeout must lie in 10..10000 inclusive: 5 and 20000 return null, while 10 and
            // 10000 pass.
            if ((timeout > 10000L) || (timeout < 10L)) {
                return host;
            }
            result.setTimeout(timeout);
            result.setDomainName(domainstr);

            String failip = dnsRequest.getFailIp();
            if (TextUtils.isEmpty(failip)) {
                // Missing failure details default to UNKNOWN so that the request JSON can still be
                // built.
                failip = "UNKNOWN";
            }

            result.setFailIp(failip);

            String dnsFailType = dnsRequest.getDnsFailType();
            if (TextUtils.isEmpty(dnsFailType)) {
                dnsFailType = "UNKNOWN";
            }
            result.setDnsFailType(dnsFailType);

            // The calling app's package name becomes the ApkName field of the request.
            String packageName = context.getPackageName();
            result.setApkName(packageName);
        }
        host = result;

        return host;
    }
}
