/*
 * Decodes the scenic area list. After a code-0 base decode it parses the "scenicAreaList" JSON
 * text into ScenicAreaInfo objects and appends a non-empty result to the final list behind the
 * getter. decode returns null on both paths.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.ScenicAreaInfo;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 漫游通景区列表响应
 */
public class GetScenicAreaInfoRsp extends VSimResponse {

    /**
     * Final and initialised empty, so the getter returns a list even when nothing was decoded.
     */
    private final List<ScenicAreaInfo> scenicAreaList = new ArrayList<>();

    public List<ScenicAreaInfo> getScenicAreaList() {
        return scenicAreaList;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        JSONObject rspJson = super.decode(content);
        if (getCode() != 0) {
            return null;
        }
        List<ScenicAreaInfo> list = JsonUtils.fromJsonList(rspJson.optString("scenicAreaList"), ScenicAreaInfo.class);
        // A null or empty parse result is skipped.
        if (!CollectionUtils.isCollectionEmpty(list)) {
            scenicAreaList.addAll(list);
        }
        return null;
    }
}
