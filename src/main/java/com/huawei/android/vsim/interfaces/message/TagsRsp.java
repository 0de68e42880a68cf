/*
 * Parses the tag query response by restoring the raw reply text into a TagsCacheData before the
 * parent decode runs, so callers read the tags from getCacheData.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.cache.TagsCacheData;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONObject;

/**
 * 标签查询响应
 */
public class TagsRsp extends VSimResponse {
    private TagsCacheData cacheData;

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        // Each decode replaces the cache object, and it is set even if super.decode then throws.
        cacheData = new TagsCacheData();
        cacheData.restore(data);
        return super.decode(data);
    }

    /**
     * 获取缓存的标签内容
     *
     * @return TagsCacheData对象
     */
    public TagsCacheData getCacheData() {
        return cacheData;
    }
}
