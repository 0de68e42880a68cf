/*
 * Parses the agreement version query reply. The parent decode runs first, then each item of its
 * "versionInfo" array becomes a VersionInfo, which is kept in a field and read through
 * getVersionInfos. decode itself always returns null.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游客模式协议同步
 */
public class GetQueryAgreementRsp extends PrivacyResponse {
    private VersionInfo[] versionInfos;

    @Override
    public JSONObject decode(String encodeBody) throws SkytoneResDecodeException {
        try {
            // A missing "versionInfo" key throws JSONException, which surfaces as
            // SkytoneResDecodeException.
            JSONArray jsonArray = super.decode(encodeBody).getJSONArray("versionInfo");
            List<VersionInfo> infos = new ArrayList<>();
            for (int i = 0;i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // Field mapping: agrType gives code, country gives name, branchId gives type, and
                // latestVersion gives timestamp. Missing fields fall back to 0 or "" through the
                // opt getters.
                VersionInfo versionInfo = new VersionInfo()
                    .setCode(item.optInt("agrType"))
                    .setName(item.optString("country"))
                    .setType(item.optInt("branchId"))
                    .setTimestamp(item.optLong("latestVersion"));
                infos.add(versionInfo);
            }
            versionInfos = infos.toArray(new VersionInfo[0]);
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse SignInfo.");
        }
        return null;
    }

    /**
     * 获取用户协议同步结果
     *
     * @return 获取查询返回结果
     */
    public VersionInfo[] getVersionInfos() {
        // Returns a copy, and an empty array when nothing was decoded, so callers never receive
        // null.
        if (versionInfos != null && versionInfos.length > 0) {
            return versionInfos.clone();
        }
        return new VersionInfo[0];
    }
}
