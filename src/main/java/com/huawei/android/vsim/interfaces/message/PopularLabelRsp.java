/*
 * Decodes the popular-label reply by letting a fresh PopularLabelCacheData restore itself from the
 * raw text, then running the shared VSimResponse decode.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.cache.PopularLabelCacheData;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONObject;

/**
 * 返回结果
 *
 */
public class PopularLabelRsp extends VSimResponse {
    private PopularLabelCacheData popularLabelCache;

    @Override
    public JSONObject decode(String responseStr) throws SkytoneResDecodeException {
        // A new cache per decode keeps no labels from an earlier reply; it is filled before
        // super.decode, so it exists even if that call throws.
        popularLabelCache = new PopularLabelCacheData();
        this.popularLabelCache.restore(responseStr);
        return super.decode(responseStr);
    }

    public PopularLabelCacheData getPopularLabelCache() {
        return this.popularLabelCache;
    }
}
