/*
 * Posts an empty JSON body to the pay server's query-other-info action and returns the response
 * text. The server base URL is resolved through GrsUrls on every call, and execute is the only way
 * in.
 */
package com.huawei.oversea.pay.server.queryotherinfo;

import com.google.gson.JsonObject;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.server.http.HttpsBaseBiz;
import com.huawei.skytone.grs.GrsUrls;

import org.apache.http.client.methods.HttpPost;

public class QueryOtherInfoHttpsBiz extends HttpsBaseBiz {
    private String queryOtherInfo()
        throws SkytoneException
    {
        HttpPost httpPost = new HttpPost(
                GrsUrls.HiSkyToneTone.getPayServerUrl() + "/dev/queryOtherinfo.action");
        LogUtil.logObject("QueryOtherInfoHttpsBiz", "queryOtherInfo start ! ");
        String jsonString = new JsonObject().toString();
        // The body is always the literal empty object "{}", so the request carries no parameters.
        return post(httpPost, jsonString);
    }
    
    @Override
    public String execute() throws SkytoneException {
        return queryOtherInfo();
    }
}
