/*
 * Holds a version string and its guide text, filled from a server JSON object by fromJson and
 * persisted through Storable as a two-key JSON string. store and restore use the same ver and
 * guide keys, so restoring a stored string brings back both values.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本与引导信息
 *
 */
public class VerGuides implements Serializable, Storable {
    private static final long serialVersionUID = -620933579971081133L;

    private String ver;

    private String guide;

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public String getVer() {
        return ver;
    }

    /**
     * 获取guide
     *
     * @return guide
     */
    public String getGuide() {
        return guide;
    }

    /**
     * 从json获取VerGuides对象
     *
     * @param verObj json对象
     * @return VerGuides对象
     * @throws JSONException json解析异常
     */
    public static VerGuides fromJson(JSONObject verObj) throws JSONException {
        VerGuides verGuides = new VerGuides();

        // A null object yields an instance with both fields null, while optString turns missing
        // keys into empty strings.
        if (null != verObj) {
            verGuides.ver = verObj.optString("ver");
            verGuides.guide = verObj.optString("guide");
        }

        return verGuides;
    }

    @Override
    public String store() {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json drops a key whose value is null, so a null field is simply absent from the
            // stored text and comes back from restore as an empty string.
            jsonObject.put("ver", ver);
            jsonObject.put("guide", guide);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger.error("VerGuides", "Store to JSONObject failed for JSONException");
            return null;
        }
    }

    @Override
    public void restore(String data) {
        // Empty input and invalid JSON both leave the current ver and guide unchanged.
        if (StringUtils.isEmpty(data)) {
            Logger.error("VerGuides", "Restore " + getClass().getSimpleName() + " failed!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            this.ver = jsonObject.optString("ver");
            this.guide = jsonObject.optString("guide");
        } catch (JSONException e) {
            Logger.error("VerGuides", "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
