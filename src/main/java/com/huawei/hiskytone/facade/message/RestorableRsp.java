/*
 * Decodes by first passing the raw content to a new PopularLabelCache through restore, then
 * running the base decode and returning its result.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import com.huawei.hms.network.networkkit.api.PopularLabelCache;
import org.json.JSONObject;

public class RestorableRsp extends VSimResponse {

    private PopularLabelCache data;

    public PopularLabelCache getData() {
        return data;
    }

    public void setData(PopularLabelCache data) {
        this.data = data;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        // Built before super.decode runs, so data is replaced on each call, whatever code the
        // response carries.
        data = new PopularLabelCache();
        data.restore(content);
        return super.decode(content);
    }
}
