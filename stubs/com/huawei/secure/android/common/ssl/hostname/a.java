/*
 * Stand-in for the Huawei SecureAndroid SDK class hostname.a (its obfuscated host-name check of a server
 * certificate) (com.huawei.secure.android.common), outside code that no Maven registry serves: the host
 * must match a DNS subject-alternative name, or the subject CN when the certificate has none; a wildcard
 * label "*" stands for one label when strict, for one or more labels otherwise.
 */
package com.huawei.secure.android.common.ssl.hostname;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import javax.net.ssl.SSLException;

public final class a {
    private a() {
    }

    public static void a(String host, X509Certificate certificate, boolean strictWithSubDomains) throws SSLException {
        if (host == null || certificate == null) {
            throw new SSLException("no host or certificate");
        }
        String name = host.trim().toLowerCase(Locale.ROOT);
        List<String> names = altNames(certificate);
        if (names.isEmpty()) {
            String cn = commonName(certificate);
            if (cn != null) {
                names.add(cn);
            }
        }
        for (String pattern : names) {
            if (matches(name, pattern.toLowerCase(Locale.ROOT), strictWithSubDomains)) {
                return;
            }
        }
        throw new SSLException("hostname " + host + " not verified: " + names);
    }

    private static boolean matches(String host, String pattern, boolean strict) {
        if (!pattern.startsWith("*.")) {
            return host.equals(pattern);
        }
        String suffix = pattern.substring(1);
        if (!host.endsWith(suffix) || host.length() == suffix.length()) {
            return false;
        }
        String prefix = host.substring(0, host.length() - suffix.length());
        return !strict || prefix.indexOf('.') < 0;
    }

    private static List<String> altNames(X509Certificate certificate) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> entries = certificate.getSubjectAlternativeNames();
            if (entries != null) {
                for (List<?> entry : entries) {
                    if (entry.size() >= 2 && Integer.valueOf(2).equals(entry.get(0)) && entry.get(1) instanceof String) {
                        result.add((String) entry.get(1));
                    }
                }
            }
        } catch (CertificateParsingException e) {
            return result;
        }
        return result;
    }

    private static String commonName(X509Certificate certificate) {
        // RFC 2253 form, e.g. "CN=host.example,O=Org"; a comma escaped with a backslash stays in its value.
        String dn = certificate.getSubjectX500Principal().getName();
        for (String rdn : dn.split("(?<!\\\\),")) {
            int eq = rdn.indexOf('=');
            if (eq > 0 && "CN".equalsIgnoreCase(rdn.substring(0, eq).trim())) {
                return rdn.substring(eq + 1).trim().replace("\\", "");
            }
        }
        return null;
    }
}
