/*
 * Blocking wrappers over Apache HttpClient for a GET and for a POST with a JSON body. Each returns
 * the response body as a string only on HTTP 200 and null for any other status. Every call builds
 * its own DefaultHttpClient with 15-second connect and read timeouts and shuts its connection
 * manager down before returning. Network failures propagate as IOException or
 * ClientProtocolException. Because execute blocks, callers run these on a worker thread, as
 * DownloadHotspots does.
 */
package com.prinevex.wifi.hotspots.util;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpRequestUtil {
    
    public static String sendGetRequest(String url) throws ClientProtocolException, IOException{
            HttpClient httpClient=new DefaultHttpClient();
            HttpGet httpGet=new HttpGet(url);
            // CONNECTION_TIMEOUT limits how long a connection may take to open, and SO_TIMEOUT
            // limits how long a read may wait for data; both are 15000 ms.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
            HttpResponse httpResponse=httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
                String result=EntityUtils.toString(httpResponse.getEntity());
                httpClient.getConnectionManager().shutdown();
                return result;
            }
            // A status such as 404 or 500 gives null, which DownloadHotspots reports as code 5.
            httpClient.getConnectionManager().shutdown();
            return null;
    }
    public static String sendPostRequest(String url,JSONObject jsonObject) throws ClientProtocolException, IOException{
        HttpClient httpClient=new DefaultHttpClient();
        HttpPost httpPost=new HttpPost(url);
        // The body is the JSON object's text, encoded as UTF-8.
        StringEntity se=new StringEntity(jsonObject.toString(),"UTF-8");
        httpPost.setEntity(se);
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
        HttpResponse httpResponse=httpClient.execute(httpPost);
        if (httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
            String result=EntityUtils.toString(httpResponse.getEntity());
            httpClient.getConnectionManager().shutdown();
            return result;
        }
        httpClient.getConnectionManager().shutdown();
        return null;
    }
}
