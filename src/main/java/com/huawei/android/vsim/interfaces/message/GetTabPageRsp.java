/*
 * Collects fill contents from a tab page reply. Unlike the other responses here, it parses
 * regardless of the result code. When data is present, its text is parsed again as a JSON object,
 * and its fillContents array is converted into FillContent objects using Gson type information.
 * These are appended to a list that starts empty.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.reflect.TypeToken;
import com.huawei.aps.model.FillContent;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GETTABPAGERsp 响应
 */
public class GetTabPageRsp extends VSimResponse {
    // 填充内容
    private List<FillContent> fillContents = new ArrayList<>();

    public List<FillContent> getFillContents() {
        return fillContents;
    }

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        JSONObject obj = super.decode(body);
        try {
            if (obj.has("data")) {
                // data is read as a string and reparsed, which accepts both an embedded object and
                // an object serialised as a string.
                JSONObject jsonObject = new JSONObject(obj.getString("data"));
                if (jsonObject.has("fillContents")) {
                    // The anonymous TypeToken keeps the List<FillContent> element type available
                    // at runtime for Gson.
                    List<FillContent> list = JsonUtils.fromJsonWithType(jsonObject.getString("fillContents"),
                            new TypeToken<List<FillContent>>() {
                            }.getType());
                    if (list != null) {
                        // Appending rather than replacing means repeated decodes on one instance
                        // accumulate entries.
                        this.fillContents.addAll(list);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e("VSimResponse", "JSONException occurred while decoding GetTabPageRsp!");
            // The exception detail goes only to the debug log, while the error log keeps a fixed
            // text.
            Logger.d("VSimResponse", "Details: " + e.getMessage());
            throw new SkytoneResDecodeException("catch JSONException when parse GetTabPageRsp");
        }
        return null;
    }

}
