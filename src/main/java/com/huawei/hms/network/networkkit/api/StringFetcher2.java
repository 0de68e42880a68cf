/*
 * Abstract source of a single string result, whose fetch may fail with JSON, HTTP protocol, I/O,
 * timeout or RequestException errors that callers must handle.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public abstract class StringFetcher2 {
    public abstract String fetch() throws JSONException, ClientProtocolException, IOException, TimeoutException, RequestException;
}
