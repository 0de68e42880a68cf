/*
 * Builds the "getfaqs" request, which asks for FAQs at a given version and can be limited to a
 * list of languages. The constructor fixes the request flags. encode turns the two fields into
 * JSON and hands the text to the parent's encodeParam, rethrowing JSON errors as
 * SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 获取faq请求消息
 *
 */
@VSimRequestType(reqType = 3)
public class GetFaqsRequest extends BaseVSimRequest {
    private final long version;
    private final List<String> langs;

    /**
     * GetFaqsRequest构造函数
     *
     * @param version faqs版本号
     * @param langs 语言类型, 可为空
     */
    public GetFaqsRequest(long version, List<String> langs) {
        super("getfaqs");
        this.markAllowNonVSim();
        this.setUatRequired(false);
        this.version = version;
        this.langs = langs;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject params = new JSONObject();
        try {
            params.put("ver", this.version);
            JSONArray langArray = new JSONArray();
            // A null list leaves the "langs" key out entirely, while an empty list still sends
            // "langs":[]. For version 5 and ["en","zh"] the body is {"ver":5,"langs":["en","zh"]}.
            if (this.langs != null) {
                for (String lang : this.langs) {
                    langArray.put(lang);
                }
                params.put("langs", langArray);
            }
            return super.encodeParam(params.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when GetFaqsReq encode");
        }
    }
}
