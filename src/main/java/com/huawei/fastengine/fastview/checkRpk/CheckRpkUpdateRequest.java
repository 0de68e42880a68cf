/*
 * Posts form-encoded parameters to an HTTPS endpoint and returns the UTF-8 response body as a
 * string. On a 404, an unsupported encoding or a connection-level I/O failure, it falls back to
 * the inherited DNS-backup query. requestServer does the work and stores its parameters, so
 * newRequestT, reached through the backup path, can resend the same body to another address.
 * Failures yield either the backup's result or an empty string, and the streams are closed in
 * finally on every return path.
 */
package com.huawei.fastengine.fastview.checkRpk;

import android.content.Context;

import com.huawei.fastengine.fastview.HttpsSetting;
import com.huawei.fastengine.fastview.dnsbackup.DnsBackUpRequest;
import com.huawei.fastengine.fastview.dnsbackup.DnsHostNameVerifier;
import com.huawei.fastengine.fastview.download.utils.IoUtils;
import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * 本地卡包检测更新请求
 */
public class CheckRpkUpdateRequest extends DnsBackUpRequest<String> {
    private static final String TAG = "CheckRpkUpdateRequest";
    private Context context;
    /**
     * Holds the body from the last requestServer call; newRequestT reuses it, so it is null until
     * requestServer has run once.
     */
    private StringBuilder params;

    public CheckRpkUpdateRequest(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void newRequest(String url) {

    }

    @Override
    public String newRequestT(String url) {
        return requestServer(params, url);
    }

    public String requestServer(StringBuilder params, String dnsUrl) {
        this.params = params;
        FastViewLogUtils.i(TAG, "start CheckRpkUpdateRequest");
        HttpURLConnection httpConn = null;
        DataOutputStream dos = null;
        ByteArrayOutputStream outputBuffer = null;
        InputStream stream = null;
        String result = null;

        // The first URL passed in becomes the backup base; later calls, including resends to
        // another address, keep that first value for backup queries and the IP host check.
        if (getDnsBackupUrl() == null) {
            setDnsBackupUrl(dnsUrl);
        }
        try {
            System.setProperty("http.keepAlive", "true");
            URL url = new URL(dnsUrl);
            httpConn = (HttpsURLConnection) url.openConnection();
            HttpsSetting.initHttpsURLConnection((HttpsURLConnection) httpConn, context);
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);
            httpConn.setRequestProperty("Connection", "keep-alive");
            httpConn.setRequestProperty("Charset", "UTF-8");
            httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // ---------
            // 统一处理ip直接访问的处理逻辑
            addHostNameVerifier((HttpsURLConnection) httpConn);
            // ---------
            httpConn.setConnectTimeout(14000);
            // With the 14000 ms connect timeout, a stalled read ends in SocketTimeoutException,
            // which dealIOException treats as a backup case.
            httpConn.setReadTimeout(14000);
            httpConn.connect();

            // A failed write is only logged, so the response code is still read afterwards.
            byte[] contentBytes = params.toString().getBytes("UTF-8");
            dos = new DataOutputStream(httpConn.getOutputStream());
            try {
                dos.write(contentBytes);
                dos.flush();
            } catch (Exception ex) {
                FastViewLogUtils.e(TAG, "dos  write Exception");
            }
            // 请求后端
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                // When the backup map's code is true, its result is returned; when false,
                // execution falls through to getInputStream, which throws FileNotFoundException
                // for the 404, and dealIOException then returns an empty string.
                HashMap<String, Object> dnsMap = goQueryDnsBackUpString(getDnsBackupUrl(),
                        "response HTTP_NOT_FOUND.");
                if ((Boolean) dnsMap.get("code")) {
                    return (String) dnsMap.get("result");
                }
            }
            stream = httpConn.getInputStream();

            outputBuffer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length = 0;
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            while ((length = stream.read(buffer)) != -1) {
                outputBuffer.write(buffer, 0, length);
            }
            result = new String(outputBuffer.toString("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            //服务器异常情况处理
            HashMap<String, Object> hostMap1 = goQueryDnsBackUpString(getDnsBackupUrl(), ex.getMessage());
            // An unsupported charset is tried against the backup like a server failure; the
            // MalformedURL and Protocol handlers below return an empty string without any backup
            // attempt.
            if ((Boolean) hostMap1.get("code")) {
                return (String) hostMap1.get("result");
            } else {
                FastViewLogUtils.e(TAG, "UnsupportedEncodingException");
                return "";
            }
        } catch (MalformedURLException ex) {
            FastViewLogUtils.e(TAG, "MalformedURLException");
            return "";
        } catch (ProtocolException ex) {
            FastViewLogUtils.e(TAG, "ProtocolException");
            return "";
        } catch (IOException ex) {
            result = dealIOException(ex);
        } finally {
            // Any of these streams may still be null if an earlier step threw; closing here also
            // runs for the early backup returns.
            IoUtils.closeStream(dos);
            IoUtils.closeStream(outputBuffer);
            IoUtils.closeStream(stream);
        }
        return result;
    }

    /**
     * 统一处理ip直接访问的处理逻辑
     *
     * @param httpConn httpConn
     * @return HttpsURLConnection
     * @throws MalformedURLException malformedurlexception
     */
    private HttpsURLConnection addHostNameVerifier(HttpsURLConnection httpConn) throws MalformedURLException {
        // When isIp() holds, a DnsHostNameVerifier built from the backup URL's host is installed;
        // otherwise the connection keeps its default verifier.
        if (isIp()) {
            URL url = new URL(getDnsBackupUrl());
            httpConn.setHostnameVerifier(new DnsHostNameVerifier(url.getHost()));
        }
        return httpConn;
    }

    /**
     * 统一处理IOException的处理逻辑
     *
     * @param ex IOException对象
     * @return String
     */
    private String dealIOException(IOException ex) {
        // Only SSL, connect, timeout and unknown-host errors try the backup; any other
        // IOException, or a backup that reports false, is logged and yields an empty string.
        if (ex instanceof SSLException || ex instanceof ConnectException
                || ex instanceof SocketTimeoutException || ex instanceof UnknownHostException) {
            HashMap<String, Object> hostMap = goQueryDnsBackUpString(getDnsBackupUrl(), ex.getMessage());
            if ((Boolean) hostMap.get("code")) {
                return (String) hostMap.get("result");
            }
        }
        FastViewLogUtils.e(TAG, "http error");
        return "";
    }
}
