package com.huawei.hms.network.networkkit.api;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.util.Map;

/**
 * real server interface
 *
 */
public interface RestApi {

    /**
     * get method
     *
     * @param url url
     * @return submit
     */
    @GET
    Submit<ResponseBody> get(@Url String url);

    /**
     * post method
     *
     * @param url url
     * @param body body
     * @param headerMap head
     * @return Submit
     */
    @POST
    Submit<ResponseBody> post(@Url String url,
                                    @Body RequestBody body,
                                    @HeaderMap Map<String, String> headerMap);

    /**
     * post method
     *
     * @param url url
     * @param body body
     * @return Submit
     */
    @POST
    Submit<ResponseBody> postRaw(@Url String url,
                                        @Body RequestBody body);

}
