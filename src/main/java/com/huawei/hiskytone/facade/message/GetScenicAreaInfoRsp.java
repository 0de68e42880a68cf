package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.ha2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 漫游通景区列表响应
 */
public class GetScenicAreaInfoRsp extends VSimResponse {

    private final List<ha2> scenicAreaList = new ArrayList<>();

    public List<ha2> getScenicAreaList() {
        return scenicAreaList;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        JSONObject rspJson = super.decode(content);
        if (getCode() != 0) {
            return null;
        }
        List<ha2> list = JsonUtils.fromJsonList(rspJson.optString("scenicAreaList"), ha2.class);
        // A null or empty parsed list adds nothing, so the list is never null.
        if (!CollectionUtils.isCollectionEmpty(list)) {
            scenicAreaList.addAll(list);
        }
        return null;
    }
}
