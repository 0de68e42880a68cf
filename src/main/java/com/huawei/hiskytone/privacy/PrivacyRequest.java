/*
 * Base for privacy-agreement requests: it turns a request body into a URL-encoded form string
 * carrying the service name, the access token and the body, and it refuses to decode anything. The
 * constructor stores the service name for the nsp_svc field and sets one retry with an interval of
 * 2000 on the SkytoneRequest base. encodeParam delegates to buildQuery, which rejects a missing
 * token, so encoding a token-less request always ends in SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hiskytone.base.common.http.SkytoneRequest;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public abstract class PrivacyRequest extends SkytoneRequest {
    /**
     * Sent as the access_token form field; it must be non-empty or encoding throws.
     */
    private String accessToken;
    private String service;
    /**
     * Constructor.
     *
     * @param service service name
     * @param accessToken access token
     */
    public PrivacyRequest(String service, String accessToken) {
        super(service);
        this.accessToken = accessToken;
        this.service = service;
        setRetryTimes(1);
        setInterval(2000);
    }

    protected String encodeParam(String content) throws SkytoneReqEncodeException {
        String request = buildQuery(content);
        // Second guard: buildQuery already throws on a missing token, so this only catches an
        // empty encoded result.
        if (StringUtils.isEmpty7(request)) {
            throw new SkytoneReqEncodeException("PrivacyRequest Failed to encode param");
        }
        return request;
    }

    // 将服务名、access token 和请求内容编码为表单参数
    private String buildQuery(String content) throws SkytoneReqEncodeException {
        if (StringUtils.isEmpty7(this.accessToken)) {
            throw new SkytoneReqEncodeException("request params not contains access token");
        }
        List<BasicNameValuePair> queryParams = new ArrayList<>();
        queryParams.add(new BasicNameValuePair("nsp_svc", this.service));
        queryParams.add(new BasicNameValuePair("access_token", this.accessToken));
        queryParams.add(new BasicNameValuePair("request", content));
        // Pairs keep insertion order, so the output reads nsp_svc=..&access_token=..&request=..
        // with each value URL-encoded as UTF-8; for example, a space in content becomes '+'.
        return URLEncodedUtils.format(queryParams, "utf-8");
    }

    @Override
    public JSONObject decode(String param) throws SkytoneReqDecodeException {
        // Requests are only encoded here; decoding always fails.
        throw new SkytoneReqDecodeException("PrivacyRequest Not Implemented");
    }
}
