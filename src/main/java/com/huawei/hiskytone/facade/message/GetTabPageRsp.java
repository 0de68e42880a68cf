/*
 * Decodes a response whose "data" field holds JSON with a "fillContents" array. JsonUtils parses
 * that array into FillContent objects, which are appended to a list read through getFillContents.
 * The inherited decode runs first, and missing keys simply leave the list empty. A malformed data
 * value raises SkytoneResDecodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.aps.FillContent;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取tab关联过滤列表Rsp.
 */
public class GetTabPageRsp extends VSimResponse {
    /**
     * The list is final and only ever appended to, so calling decode twice on one object collects
     * the items from both responses.
     */
    private final List<FillContent> fillContents = new ArrayList<>();

    /**
     * 获取填充内容列表.
     * @return 填充内容列表.
     */
    public List<FillContent> getFillContents() {
        return this.fillContents;
    }

    @Override
    public JSONObject decode(String netRsp) throws SkytoneResDecodeException {
        final JSONObject jsonObject = super.decode(netRsp);

        try {
            if (jsonObject.has("data")) {
                // "data" is read as a string and parsed again. org.json's getString turns a nested
                // object into its text, so either form parses.
                final JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));

                if (dataJsonObject.has("fillContents")) {
                    final List<FillContent> tempList =
                            JsonUtils.parseType(dataJsonObject.getString("fillContents"),
                            new TypeToken<List<FillContent>>() {}.getType());
                    // A null result from parseType adds nothing, and the list stays as it was.
                    if (tempList != null) {
                        fillContents.addAll(tempList);
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.error("VSimResponse", "JSONException occurred while decoding GetTabPageRsp!");
            Logger2.debug("VSimResponse", "Details: " + e.getMessage());
            throw new SkytoneResDecodeException("catch JSONException when parse GetTabPageRsp");
        }
        // Always returns null, so results are read only through getFillContents.
        return null;
    }
}
