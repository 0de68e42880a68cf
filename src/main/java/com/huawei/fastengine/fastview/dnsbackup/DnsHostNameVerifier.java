/*
 * Verifies certificates against the stored domain when the connected host is a dotted IPv4
 * address, and against the connected host itself otherwise.
 */
package com.huawei.fastengine.fastview.dnsbackup;

import android.support.annotation.NonNull;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

public class DnsHostNameVerifier extends AbstractVerifier {
    private String dnsHost;

    public DnsHostNameVerifier(@NonNull String host) {
        this.dnsHost = host;
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        if (IpUtils.isIP(host)) {
            // The last argument turns off strict subdomain matching for wildcard names.
            super.verify(dnsHost, cns, subjectAlts, false);
        } else {
            super.verify(host, cns, subjectAlts, false);
        }
    }
}
