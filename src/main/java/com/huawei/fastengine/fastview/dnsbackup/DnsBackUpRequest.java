/*
 * Base class for retrying a request through a backup DNS lookup. It asks DnsBackUpUtils for an
 * alternative address for the URL, rewrites the URL's host with packBackUrl, and hands the new URL
 * to a subclass through newRequest or newRequestT. Each instance owns one DnsBackUpUtils, so
 * repeated calls step through the addresses cached from one DNS query. isIp records whether the
 * last rewrite used an A-record address or a CNAME host. dnsBackupUrl is only set through its
 * setter; the query methods do not write it.
 */
package com.huawei.fastengine.fastview.dnsbackup;

import android.content.Context;

import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;

import java.util.HashMap;

public abstract class DnsBackUpRequest<T> {

    private static final String TAG = "DnsBackUpRequest";
    public static final String QUERYCODE = "code";
    public static final String QUERYRESULT = "result";
    public Context mContext;
    private String dnsBackupUrl;
    /**
     * True after a rewrite from an A record, false after a CNAME; it keeps its old value when no
     * rewrite happens.
     */
    private boolean isIp;
    private DnsBackUpUtils dnsBackUpUtils;

    public DnsBackUpRequest(Context context) {
        this.mContext = context;
        dnsBackUpUtils = new DnsBackUpUtils(mContext);
    }

    /**
     * Returns true once a backup address was obtained and newRequest was called with the rewritten
     * URL, and false when no address is available.
     */
    public boolean goQueryDnsBackUp(String url, String failText) {
        boolean shouldQuery = false;
        String dnsBackUpUrl = null;
        FastViewLogUtils.d(TAG, "goQueryDnsBackUp.url=" + url + "\r\nfailText=" + failText);
        HashMap<String, Object> queryResult = dnsBackUpUtils.queryUrl(url, failText);
        FastViewLogUtils.d(TAG, "query return:" + queryResult.toString());
        // queryUrl puts RETCODE on every path, so this unboxing has a value to read.
        if ((Boolean) queryResult.get(DnsBackUpUtils.RETCODE)) {
            if (((String) queryResult.get(DnsBackUpUtils.TYPE)).equals(DnsBackUpUtils.A)) {
                String host = (String) queryResult.get(DnsBackUpUtils.HOST);
                // An A-record value that is not a dotted IPv4 address is rejected with no request.
                // The utility's cursor has already advanced, so the next call offers the following
                // address.
                if (!IpUtils.isIP(host)) {
                    return false;
                }
                dnsBackUpUrl = dnsBackUpUtils.packBackUrl(url, host);
                isIp = true;
            } else if (((String) queryResult.get(DnsBackUpUtils.TYPE)).equals(DnsBackUpUtils.CNAME)) {
                String host = (String) queryResult.get(DnsBackUpUtils.HOST);
                dnsBackUpUrl = dnsBackUpUtils.packBackUrl(url, host);
                isIp = false;
            }
            FastViewLogUtils.d(TAG, "newUrl :" + dnsBackUpUrl);
            newRequest(dnsBackUpUrl);
            shouldQuery = true;
        }
        return shouldQuery;
    }


    /**
     * Returns a map with QUERYCODE (Boolean) and QUERYRESULT (the subclass result, or null). If
     * the record type is neither A nor CNAME, both keys stay absent and the map is empty.
     */
    public HashMap<String, Object> goQueryDnsBackUpString(String url, String failText) {
        String dnsBackUpUrl = null;
        FastViewLogUtils.d(TAG, "goQueryDnsBackUpString.url=" + url + "\r\nfailText=" + failText);
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> queryResult = dnsBackUpUtils.queryUrl(url, failText);
        if ((Boolean) queryResult.get(DnsBackUpUtils.RETCODE)) {
            if (((String) queryResult.get(DnsBackUpUtils.TYPE)).equals(DnsBackUpUtils.A)) {
                String host = (String) queryResult.get(DnsBackUpUtils.HOST);
                if (!IpUtils.isIP(host)) {
                    map.put(QUERYCODE, false);
                    map.put(QUERYRESULT, null);
                } else {
                    dnsBackUpUrl = dnsBackUpUtils.packBackUrl(url, host);
                    isIp = true;
                    map.put(QUERYCODE, true);
                    FastViewLogUtils.d(TAG, "newUrl :" + dnsBackUpUrl);
                    T newResult = newRequestT(dnsBackUpUrl);
                    map.put(QUERYRESULT, newResult);
                }
            } else if (((String) queryResult.get(DnsBackUpUtils.TYPE)).equals(DnsBackUpUtils.CNAME)) {
                String host = (String) queryResult.get(DnsBackUpUtils.HOST);
                dnsBackUpUrl = dnsBackUpUtils.packBackUrl(url, host);
                isIp = false;
                map.put(QUERYCODE, true);
                FastViewLogUtils.d(TAG, "newUrl :" + dnsBackUpUrl);
                T newResult = newRequestT(dnsBackUpUrl);
                map.put(QUERYRESULT, newResult);
            }
        } else {
            map.put(QUERYCODE, false);
            map.put(QUERYRESULT, null);
        }

        return map;
    }

    /**
     * Subclass hook that reissues the request against the rewritten URL.
     */
    public abstract void newRequest(String url);

    /**
     * Subclass hook like newRequest that returns the new request's result, which
     * goQueryDnsBackUpString stores under QUERYRESULT.
     */
    public abstract T newRequestT(String url);

    public String getDnsBackupUrl() {
        return dnsBackupUrl;
    }

    public void setDnsBackupUrl(String dnsBackupUrl) {
        this.dnsBackupUrl = dnsBackupUrl;
    }

    public boolean isIp() {
        return isIp;
    }
}
