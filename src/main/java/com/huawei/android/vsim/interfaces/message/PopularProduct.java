/*
 * Holds a popular product's ID and its Chinese and English icon links, old and new, and converts
 * them to and from a flat JSON string for persistence. Each field is stored under its own key by
 * store and read back from that key by restore.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.log.LogX;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PopularProduct implements Serializable, Storable {

    /**
     * 版本号
     */
    private static final long serialVersionUID = -7289720646444000501L;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 中文下的图标url
     */
    private String cnIconUrl;

    /**
     * 英文下的图标url
     */
    private String enIconUrl;

    /**
     * 新的中文图标链接
     */
    private String newCnIconUrl;

    /**
     * 新的英文图标链接
     */
    private String newEnIconUrl;

    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            // The key is "productID" with a capital D, and restore reads the same spelling.
            object.put("productID", productId);
            object.put("cnIconUrl", cnIconUrl);
            object.put("enIconUrl", enIconUrl);
            object.put("newCnIconUrl", newCnIconUrl);
            object.put("newEnIconUrl", newEnIconUrl);
        } catch (JSONException e) {
            LogX.e("PopularProduct", "Store to Object failed");
            // Callers get null rather than a partial string when encoding fails.
            return null;
        }
        return object.toString();
    }

    @Override
    public void restore(String data) {
        if (StringUtils.isEmpty(data)) {
            LogX.e("PopularProduct",
                    "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // All five keys are required. The first missing key throws and stops the restore, and
            // fields already read keep their new values.
            productId = jsonObject.getString("productID");
            cnIconUrl = jsonObject.getString("cnIconUrl");
            enIconUrl = jsonObject.getString("enIconUrl");
            newCnIconUrl = jsonObject.getString("newCnIconUrl");
            newEnIconUrl = jsonObject.getString("newEnIconUrl");
        } catch (JSONException e) {
            LogX.e("PopularProduct", "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
