/*
 * Abstract base for requests that send a String body and receive a String response. The
 * constructor installs converters that turn the HttpRes into a stream and the stream into text.
 * onHttpResObject then hands that text to the subclass's onHttpBodyStr, and decode parses a body
 * as a JSON object.
 */
package com.huawei.hiskytone.base.common.http.request;

import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hiskytone.base.common.http.convert.ConvertHttpRes2InpustStream;
import com.huawei.hiskytone.base.common.http.convert.ConvertInputstream2String;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数和返回数据都是String
 *
 */
public abstract class ReqStringResStringBaseRequest extends BaseRequest {
    /**
     * 构造函数
     *
     * @param bodyStr 字符串请求串体
     */
    public ReqStringResStringBaseRequest(String bodyStr) {
        super(bodyStr);
        // 默认的转化方法
        setResConvert(new ConvertHttpRes2InpustStream(), new ConvertInputstream2String());
    }

    /**
     * 设置请求字符串报文
     *
     * @param reqStr 请求数据(以String类型传入)
     */
    public void setReqBodyStr(String reqStr) {
        super.setReqBodyObject(reqStr);
    }

    @Override
    public void onHttpResObject(Object resObj) {
        // 直接回调
        String strObj = (String) resObj;
        onHttpBodyStr(strObj);
    }

    /**
     * http返回的解析后的数据
     *
     * @param dataReceived http返回的解析后的数据
     */
    protected abstract void onHttpBodyStr(String dataReceived);

    /**
     * The body sent: the request string.
     */
    @Override
    public String encode() {
        return getReqBody();
    }

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            // JSON parse errors are rethrown as SkytoneResDecodeException, carrying the parser's
            // message.
            throw new SkytoneResDecodeException("decode:" + e.getMessage());
        }
    }
}
