/*
 * Base class for privacy-channel requests that need a user. The constructor stores the request
 * method as the service name and the user id as the access token. encodeRequest turns a subclass's
 * JSON string into a UTF-8 form-encoded query carrying nsp_svc, access_token and request.
 */
package com.huawei.hiskytone.http.tms;

import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NotImplementedException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 类描述：用户隐私消息通道请求
 */
public abstract class ServiceRequest extends BaseRequest {

    private static final String TAG = "PrivacyRequest";

    /**
     * Set from the userId constructor argument; buildQuery refuses to encode while this is empty.
     */
    private String accessToken;
    private String serviceName;

    /**
     * Every subclass gets one retry with an interval of 2000.
     */
    public ServiceRequest(String requestMethod, String userId) {
        super(requestMethod);
        this.accessToken = userId;
        this.serviceName = requestMethod;
        setRetryTimes(1);
        setRetryInterval(2000);
    }

    /**
     * With service "as.user.query" and JSON {"agrInfo":[]}, the result is
     * nsp_svc=as.user.query&access_token=<token>&request=%7B%22agrInfo%22%3A%5B%5D%7D, with the
     * pairs in this fixed order.
     */
    private String buildQuery(String request) throws SkytoneReqEncodeException {
        if (StringUtils3.isEmpty(accessToken)) {
            throw new SkytoneReqEncodeException("request params not contains access token");
        }
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("nsp_svc", serviceName));
        params.add(new BasicNameValuePair("access_token", accessToken));
        params.add(new BasicNameValuePair("request", request));
        return URLEncodedUtils.format(params, "utf-8");
    }

    @Override
    public JSONObject decode(String rspString) throws SkytoneReqDecodeException {
        throw new SkytoneReqDecodeException("PrivacyRequest Not Implemented");
    }

    /**
     * The empty-result check turns an empty query into an encode exception, rather than passing it
     * on as a body.
     */
    protected String encodeRequest(String requestStr) throws SkytoneReqEncodeException {
        String rspString = buildQuery(requestStr);
        if (StringUtils3.isEmpty(rspString)) {
            throw new SkytoneReqEncodeException("PrivacyRequest Failed to encode param");
        }
        return rspString;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * This changes only the nsp_svc value; the method name given to BaseRequest at construction
     * stays the same.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
