/*
 * Holds one cell's identifiers and signal reading and turns it into and out of a JSON string
 * through the Storable store and restore pair. store writes each field under a fixed key, and
 * restore reads back those same keys, for example "cellID" and "signalStrenth". A key renamed on
 * only one side breaks the round trip.
 */
package com.huawei.skytone.service.location;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CellInfo implements Serializable, Storable {
    private static final long serialVersionUID = 1806786760029084114L;
    /**
     * CellInfo data columns
     */
    public interface Columns {

    }

    public interface SQLConfig {

    }

    /**
     * Cell信息本地配置
     */
    public interface Config {

    }

    private String cellId; // cell id
    private String lac; //lac
    private int subId; // subscription id
    private String mcc; // mcc
    private String mnc; //mnc
    private String radioType; // 网络信号类型
    private int signalStrength; //信号强度
    private boolean isPortMatched;
    private String homePlmn; //sim卡

    public CellInfo() {

    }

    /**
     * Returns the JSON text, or null if a put throws. org.json drops a key whose value is null, so
     * a null cellId is simply absent from the output.
     */
    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cellID", cellId);
            jsonObject.put("lac", lac);
            jsonObject.put("subId", subId);
            jsonObject.put("mcc", mcc);
            jsonObject.put("mnc", mnc);
            jsonObject.put("radioType", radioType);
            jsonObject.put("signalStrenth", signalStrength);
            jsonObject.put("isPortMatched", isPortMatched);
            jsonObject.put("homePlmn", homePlmn);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger.error("CellInfo", "JSONException occurred when storing CellInfo.");
        }
        return null;
    }

    @Override
    public void restore(String storeString) {
        // Null or empty input is logged and ignored, leaving every field as it was.
        if (StringUtils.isEmpty7(storeString)) {
            Logger.error("CellInfo", "Restore CellInfo failed! For the store string is null or empty!");
            return;
        }
        // Only the JSONObject constructor can throw here, so on a parse failure no field changes.
        // Missing keys fall back to defaults: "" for the strings, -9 for subId, -999 for
        // signalStrength and false for isPortMatched. A cellId that was null when stored therefore
        // comes back as "".
        try {
            JSONObject jsonObject = new JSONObject(storeString);
            cellId = jsonObject.optString("cellID", "");
            lac = jsonObject.optString("lac", "");
            subId = jsonObject.optInt("subId", -9);
            mcc = jsonObject.optString("mcc", "");
            mnc = jsonObject.optString("mnc", "");
            radioType = jsonObject.optString("radioType", "");
            signalStrength = jsonObject.optInt("signalStrenth", -999);
            isPortMatched = jsonObject.optBoolean("isPortMatched", false);
            homePlmn = jsonObject.optString("homePlmn", "");
        } catch (JSONException e) {
            Logger.error("CellInfo", "JSONException occurred when restoring CellInfo!");
        }
    }
}
