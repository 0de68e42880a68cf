/*
 * Declares the single contract for a request unit: execute does the work and returns a String, and
 * may throw JSON, protocol, I/O, timeout or Skytone exceptions.
 */
package com.huawei.oversea.pay.server.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public abstract class BaseBiz {
    public abstract String execute() throws JSONException,
            ClientProtocolException, IOException, TimeoutException,
            SkytoneException;
}
