/*
 * Sends a JSON body built from a RequestHost as an HTTPS POST and returns the response body as
 * UTF-8 text, or an empty string on any failure. The request goes either to the service address as
 * given, or to the same URL with its host swapped for a server IP cached in
 * SharePreferenceStorage; in that case the certificate is still checked against the original host
 * name. After a successful request by name, a fixed host name is resolved and its addresses and
 * the time are cached; the by-IP path later reads that cache. postRequest is synchronized on the
 * class, so requests run one at a time.
 */
package com.huawei.dnsbackup.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.dnsbackup.model.RequestHost;
import com.huawei.dnsbackup.storage.sp.SharePreferenceStorage;
import com.huawei.dnsbackup.utils.CommonUtils;
import com.huawei.dnsbackup.utils.IoUtils;
import com.huawei.dnsbackup.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpsRequest {
    /**
     * Runs only after a by-name request returned 200. It refreshes the cached server IP and its
     * timestamp. An empty resolution leaves the previous cached value in place.
     */
    private static void saveDnkeeperDomain(boolean isSuccess) {
        if (isSuccess) {
            String addresses = CommonUtils.resolveHostAddress("dnsserver.example");
            if (!TextUtils.isEmpty(addresses)) {
                SharePreferenceStorage.getInstance().setServerIp(addresses);
                SharePreferenceStorage.getInstance().setServerIpTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Any status other than 200 counts as failure, including other 2xx codes such as 204.
     */
    private static boolean isResponseFailed(HttpsURLConnection urlConnection) throws IOException {
        return urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK;
    }

    public static String replaceFirstMatch(String ori, String find, String replace) {
        return Pattern.compile(find, 16).matcher(ori).replaceFirst(replace);
    }

    /**
     * Returns "" when req is null, when no server IP is cached for the by-IP path, on a non-200
     * status, or on any I/O error. isUseDnsnamewithHttps is unboxed, so it must not be null.
     */
    public static synchronized String postRequest(RequestHost req, String serviceAddress, Boolean isUseDnsnamewithHttps, Context context) {
        LogUtil.logDebug("HttpRequest", "start  http");
        if (req == null) {
            return "";
        }
        String requestStr = CommonUtils.buildRequestJson(req);
        int timeOutInt;
        try {
            // The timeout is parsed from its string form. A non-numeric value falls back to 0,
            // which HttpURLConnection treats as no timeout at all.
            timeOutInt = Integer.parseInt(String.valueOf(req.getTimeout()));
        } catch (NumberFormatException e) {
            LogUtil.logError("HttpRequest", "timeout parseInt Exception");
            timeOutInt = 0;
        }
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            HttpsURLConnection urlConnection;
            URL url = new URL(serviceAddress);
            if (isUseDnsnamewithHttps.booleanValue()) {
                LogUtil.logError("HttpRequest", "user domainname to request");
                urlConnection = (HttpsURLConnection) url.openConnection();
                DNSSSLSettings.applySslSettings(urlConnection, context);
            } else {
                LogUtil.logError("HttpRequest", "user serverip to request");
                // This cache is filled by saveDnkeeperDomain. Until one by-name request has
                // succeeded it is empty, and this path returns "" without connecting.
                String hostnameForSni = SharePreferenceStorage.getInstance().getServerIp();
                if (TextUtils.isEmpty(hostnameForSni)) {
                    Log.e("HttpRequest", "serverIP isEmpty");
                    return "";
                }
                final String dnHost = url.getHost();
                String httpUri = replaceFirstMatch(url.toString(), dnHost, hostnameForSni);
                urlConnection = (HttpsURLConnection) new URL(httpUri).openConnection();
                // This must come before the custom verifier below, because applySslSettings
                // installs its own verifier and would otherwise replace it.
                DNSSSLSettings.applySslSettings(urlConnection, context);
                // The URL now points at the server IP, so the certificate is checked against the original host name
                urlConnection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // The hostname argument here is the IP from the URL. It is ignored in
                        // favour of dnHost, checked with the platform default verifier.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(dnHost, session);
                    }
                });
            }
            if (urlConnection == null) {
                Log.e("HttpRequest", "urlConnection null!");
                return "";
            }
            // Method, flags, headers and timeouts must all be set before connect(); afterwards
            // HttpURLConnection rejects these changes.
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Connection", "keep-alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type", "text/plain;charset=utf-8");
            urlConnection.setConnectTimeout(timeOutInt);
            urlConnection.setReadTimeout(timeOutInt);
            urlConnection.connect();
            // The body is sent as raw UTF-8 bytes, matching the charset declared in the
            // Content-Type header.
            byte[] requestStringBytes = requestStr.getBytes("UTF-8");
            dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
            if (dataOutputStream != null) {
                dataOutputStream.write(requestStringBytes);
                dataOutputStream.flush();
            }
            // getResponseCode also reads the status line. On a non-200 status nothing is cached
            // and no body is read.
            if (isResponseFailed(urlConnection)) {
                Log.e("HttpRequest", "getResponse fail!");
                return "";
            }
            // Caching happens before the body is read, so a later read error still leaves the
            // refreshed server IP stored.
            saveDnkeeperDomain(isUseDnsnamewithHttps.booleanValue());
            inputStream = urlConnection.getInputStream();
            if (inputStream == null) {
                return "";
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, collecting every byte before
            // decoding. This way multi-byte UTF-8 characters split across chunks decode correctly.
            byte[] btBufferStr = new byte[4096];
            while (true) {
                int byteRead = inputStream.read(btBufferStr);
                if (byteRead == -1) {
                    break;
                }
                byteArrayOutputStream.write(btBufferStr, 0, byteRead);
            }
            String body = byteArrayOutputStream.toString("UTF-8");
            return body;
        } catch (UnsupportedEncodingException e2) {
            LogUtil.logError("HttpRequest", "UnsupportedEncodingException");
            return "";
        } catch (MalformedURLException e3) {
            LogUtil.logError("HttpRequest", "MalformedURLException");
            return "";
        } catch (ProtocolException e4) {
            LogUtil.logError("HttpRequest", "ProtocolException");
            return "";
        } catch (IOException e5) {
            LogUtil.logError("HttpRequest", "http error:");
            return "";
        } finally {
            // Runs on every exit, including the early returns, so all three streams are handed to
            // the IoUtils close helpers.
            IoUtils.closeDataOutputStream(dataOutputStream, "HttpRequest");
            IoUtils.closeOutputStream(byteArrayOutputStream, "HttpRequest");
            IoUtils.closeInputStream(inputStream, "HttpRequest");
        }
    }
}
