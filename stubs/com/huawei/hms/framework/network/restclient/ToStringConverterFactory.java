/*
 * Stand-in for ToStringConverterFactory of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.io.IOException;

/**
 * Converts response bodies to strings, read in the body's charset.
 */
public class ToStringConverterFactory {
    String convert(ResponseBody body) throws IOException {
        return body == null ? null : body.string();
    }
}
