/*
 * Decodes the "gettags" response. It hands the whole raw text to a new TagsCacheData through
 * restore before the base decode runs, then returns whatever the base decode returns.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.TagsCacheData;

import org.json.JSONObject;

/**
 * 类TagsRsp.java的实现描述：http gettags 消息类.
 *
 */
public class TagsRsp extends VSimResponse {
    private static final String TAG = "TagsRsp";

    private TagsCacheData tags;

    /**
     * 获取tag
     *
     * @return tag对象
     */
    public TagsCacheData getTags() {
        return tags;
    }

    /**
     * 设置tag
     *
     * @param t tag对象
     */
    public void setTags(TagsCacheData t) {
        this.tags = t;
    }

    /**
     * decode
     *
     * @param response 消息
     * @return JSONObject
     */
    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        // A fresh object is created on each decode, replacing any value set through setTags, and
        // it is filled even if the base decode then reports a non-zero code or throws.
        tags = new TagsCacheData();
        tags.restore(response);
        return super.decode(response);
    }

}
