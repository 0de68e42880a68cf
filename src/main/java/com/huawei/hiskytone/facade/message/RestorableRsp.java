package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.qu1;

import org.json.JSONObject;

public class RestorableRsp extends VSimResponse {

    private qu1 data;

    public qu1 getData() {
        return data;
    }

    public void setData(qu1 data) {
        this.data = data;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        data = new qu1();
        data.restore(content);
        return super.decode(content);
    }
}
