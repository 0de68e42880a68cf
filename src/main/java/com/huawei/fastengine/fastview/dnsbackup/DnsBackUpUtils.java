/*
 * Decides whether a URL qualifies for backup DNS and walks the addresses returned by a single
 * synchronous DNSOpenPort query. The first qualifying queryUrl call sends the domain, the
 * currently resolved IP and a failure text cut to 256 characters. It caches the returned address
 * list and hands back the first entry. Later calls hand back the following cached entries by
 * cursor until they run out. cursor and addressList belong to the instance and are never reset, so
 * once a list is cached no further DNS query is made for any URL. Results are HashMaps keyed by
 * TYPE, HOST and RETCODE, and packBackUrl puts a chosen host into the original URL.
 */
package com.huawei.fastengine.fastview.dnsbackup;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.dnsbackup.model.Address;
import com.huawei.dnsbackup.model.DNSQueryResult;
import com.huawei.dnsbackup.model.DNSRequest;
import com.huawei.dnsbackup.openapi.DNSOpenPort;
import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DnsBackUpUtils {

    /**
     * Stage codes returned by shouldRequest and switched on in queryUrl.
     */
    public static final int NONEED = -1;
    public static final int NEXTADDRESSCURSOR = 0;
    public static final int ADDRESSINDEXOUTOFBOUNDS = -2;
    public static final int DNSREQUEST = 1;
    public static final String TYPE = "type";
    public static final String A = "A";
    public static final String CNAME = "CNAME";
    public static final String HOST = "host";
    public static final String RETCODE = "RET";
    private static final String TAG = "DnsBackUpUtils";
    private static final int TIMEOUT = 3000;
    /**
     * Upper bound on the failure text sent with the DNS request.
     */
    private static final int MAXSIZE = 256;
    private Context mContext;
    /**
     * Index of the next cached address to hand out.
     */
    private int cursor;
    private List<Address> addressList;

    public DnsBackUpUtils(Context context) {
        this.mContext = context;
        cursor = 0;
        addressList = null;
    }

    /**
     * Accepts only hosts made of letters, digits and dots that end in ".cloud.example" with at
     * least one character before it. "store.cloud.example" matches; "cloud.example" and hosts with
     * hyphens do not.
     */
    public static boolean isUrlShouldbeBackup(String urlString) {
        try {
            URL url = new URL(urlString);
            String host = url.getHost();
            if (Pattern.matches("^[a-zA-Z0-9.]+\\.cloud\\.example$", host)) {
                return true;
            }
            return false;
        } catch (MalformedURLException e) {
            FastViewLogUtils.e(TAG, "parse URL error.");
            return false;
        }
    }

    /**
     * Once a list is cached, URL eligibility is no longer checked. For example, a list of 2 with
     * cursor 2 gives ADDRESSINDEXOUTOFBOUNDS for any URL.
     */
    public int shouldRequest(String urlString) {
        if (isUrlShouldbeBackup(urlString) || addressList != null) {
            if (addressList != null) {
                if (cursor < addressList.size()) {
                    return NEXTADDRESSCURSOR;
                }
                return ADDRESSINDEXOUTOFBOUNDS;
            }
            return DNSREQUEST;
        }
        return NONEED;
    }

    public HashMap<String, Object> queryUrl(String urlString, String failText) {
        FastViewLogUtils.d(TAG, "url:" + urlString + "\r\nfailText:" + failText);
        return queryUrl(urlString, failText, TIMEOUT);
    }

    /**
     * RETCODE is set on every path; TYPE and HOST are present only when RETCODE is true.
     */
    public HashMap<String, Object> queryUrl(String urlString, String failText, int TimeOut) {
        int model;
        DNSQueryResult dnsQueryResult = null;
        String host;
        model = shouldRequest(urlString);
        HashMap<String, Object> resp = new HashMap<>();
        try {
            // The URL is parsed on every path, so a malformed URL gives RETCODE false through the
            // catch without advancing the cursor.
            URL url = new URL(urlString);
            host = url.getHost();
            switch (model) {
                case NONEED:
                    resp.put(RETCODE, false);
                    break;
                case DNSREQUEST:
                    // Reports the first locally resolved address as the failing IP. If resolution
                    // fails, the array holds only null, so no failing IP is set.
                    String[] ip = IpUtils.parseHostGetIPAddress(host);
                    DNSRequest dnsRequest = new DNSRequest();
                    dnsRequest.setDomainName(host);
                    dnsRequest.setFailIp(TextUtils.isEmpty(ip[0]) ? null : ip[0]);
                    String failReason;
                    // A null or empty text is sent as "". A 300-character text is cut to its first
                    // 256 characters.
                    if (TextUtils.isEmpty(failText)) {
                        failReason = "";
                    } else if (failText.length() > MAXSIZE) {
                        failReason = failText.substring(0, MAXSIZE);
                    } else {
                        failReason = failText;
                    }
                    dnsRequest.setDnsFailType(failReason);
                    // A null failText is logged with length 0.
                    FastViewLogUtils.d(TAG, "url:" + urlString + "\r\nfailText:" + failText + "\r\nlength:"
                            + (failText == null ? 0 : failText.length())
                            + "\r\nfailReason:" + failReason);
                    dnsRequest.setTimeout(TimeOut);
                    FastViewLogUtils.d(TAG, "dnsRequest" + dnsRequest.toString());
                    dnsQueryResult = DNSOpenPort.querySync(mContext, dnsRequest);
                    if (dnsQueryResult == null) {
                        resp.put(RETCODE, false);
                        FastViewLogUtils.e(TAG, "dnsquery error.dnsQueryResult = null");
                    } else if (dnsQueryResult.getResultCode() != 0) {
                        resp.put(RETCODE, false);
                        FastViewLogUtils.e(TAG, "dnsquery ret error.ret=" + dnsQueryResult.getResultCode());
                    } else {
                        FastViewLogUtils.d(TAG, "dnsQueryResult:" + dnsQueryResult.toString());
                        // An empty list makes the get below throw, which is caught as RETCODE
                        // false. addressList is then non-null, so later calls get
                        // ADDRESSINDEXOUTOFBOUNDS.
                        addressList = dnsQueryResult.getAddressList();
                        // Reads cursor and then advances it, so the next call at the
                        // NEXTADDRESSCURSOR stage would see index 1. That stage returns the
                        // following address.
                        resp.put(TYPE, addressList.get(cursor).getType());
                        resp.put(HOST, addressList.get(cursor++).getValue());
                        resp.put(RETCODE, true);
                    }
                    break;
                case NEXTADDRESSCURSOR:
                    resp.put(TYPE, addressList.get(cursor).getType());
                    resp.put(HOST, addressList.get(cursor++).getValue());
                    resp.put(RETCODE, true);
                    break;
                // Reached for ADDRESSINDEXOUTOFBOUNDS, when every cached address has been handed
                // out.
                default:
                    resp.put(RETCODE, false);
                    break;
            }
        } catch (Exception e) {
            resp.put(RETCODE, false);
            FastViewLogUtils.e(TAG, "pasre url error.");
        }
        return resp;
    }

    public String packBackUrl(String urlString, String address) {
        try {
            URL url = new URL(urlString);
            return new URL(url.getProtocol(), address, url.getPort(), url.getFile()).toString();
        } catch (MalformedURLException e) {
            FastViewLogUtils.e(TAG, "pasre url error.");
            return urlString;
        }


    }
}
