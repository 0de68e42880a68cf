/*
 * Parses the signed-agreement query reply: after the parent decode, each item of "signInfo" is
 * converted with SignInfo.fromJson and kept for getSignInfos, while decode returns null.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户协议同步结果
 */
public class GetSignRsp extends PrivacyResponse {
    private SignInfo[] signInfos;

    @Override
    public JSONObject decode(String encodeBody) throws SkytoneResDecodeException {
        try {
            // A missing "signInfo" key or a non-object item throws JSONException, reported as
            // SkytoneResDecodeException.
            JSONArray jsonArray = super.decode(encodeBody).getJSONArray("signInfo");
            List<SignInfo> infos = new ArrayList<>();
            for (int i = 0;i < jsonArray.length(); i++) {
                SignInfo signInfo = SignInfo.fromJson(jsonArray.getJSONObject(i));
                infos.add(signInfo);
            }
            signInfos = infos.toArray(new SignInfo[infos.size()]);
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse SignInfo.");
        }
        return null;
    }

    /**
     * 获取用户协议同步结果
     *
     * @return 同步结果信息
     */
    public SignInfo[] getSignInfos() {
        // Hands out a copy, or an empty array if decode has not filled the field, so the result is
        // never null.
        if (signInfos != null && signInfos.length > 0) {
            return signInfos.clone();
        }
        return new SignInfo[0];
    }
}
