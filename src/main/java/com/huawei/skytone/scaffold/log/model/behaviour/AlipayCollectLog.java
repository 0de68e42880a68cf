/*
 * Carries one page-collection record for the qos group: a fixed type of 2, the page URL and the
 * content fetched from it. The notes declare URL encoding for url and Base64 encoding for res.
 */
package com.huawei.skytone.scaffold.log.model.behaviour;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * Alipay的page日志，用来详细记录日志内容
 *
 */
@LogModel(group = "qos", type = "2", version = "1")
public class AlipayCollectLog extends AppLog {

    private static final long serialVersionUID = 826589835025753727L;

    /* type为固定值 */
    @LogNote(order = 1, value = "恒为2,表示收集URL对应的页面内容", version="1")
    private final int type = 2;

    @LogNote(order = 2, value = "网页内容", encodeType = EncodeType.URL, version="1")
    private String url;

    @LogNote(order = 3, value = "网络访问的成功成功获取的内容", encodeType = EncodeType.BASE64, version="1")
    private String res;

    public String getRes() {
        return res;
    }

    public String getUrl() {
        return url;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Always returns 2, since the field is final, set inline, and has no setter.
     */
    public int getType() {
        return type;
    }

}
