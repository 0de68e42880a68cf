/*
 * Carries the outcome of a service-area location check (result code, MCC, distance, radius,
 * whether GPS was used and a timestamp) and saves it to or loads it from a JSON string. store and
 * restore use the same six keys, and toString prints the same fields for logging.
 */
package com.huawei.skytone.service.location;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAreaLocateResult implements Serializable, Storable {

    private int result;
    private String mcc;
    private double distance;
    private boolean isUseGps = false;
    private long timestamp;
    private double radius;

    /**
     * 定位结果
     */
    public interface Code {
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            // A null mcc makes put remove the key, so restore reads it back as an empty string.
            jsonObject.put("mcc", mcc);
            jsonObject.put("isUseGps", isUseGps);
            // put throws JSONException for a NaN or infinite distance or radius. The catch only
            // logs, so store still returns the keys written before the failure.
            jsonObject.put("distance", distance);
            jsonObject.put("radius", radius);
            jsonObject.put("timestamp", timestamp);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String json) {
        // Null or empty input keeps the current values.
        if (StringUtils.isEmpty7(json)) {
            Logger.error(TAG,
                "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.optInt("result");
            mcc = jsonObject.optString("mcc");
            isUseGps = jsonObject.optBoolean("isUseGps");
            // optDouble returns NaN for a missing key, so an absent distance or radius restores as
            // NaN, not 0.
            distance = jsonObject.optDouble("distance");
            radius = jsonObject.optDouble("radius");
            timestamp = jsonObject.optLong("timestamp");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    @Override
    public String toString() {
        return "ServiceAreaLocateResult{"
            + "result=" + result
            + ", mcc='" + mcc + '\''
            + ", distance=" + distance
            + ", isUseGps=" + isUseGps
            + ", timestamp=" + timestamp
            + ", radius=" + radius
            + '}';
    }

    private static final long serialVersionUID = 278107948212505545L;

    private static final String TAG = "ServiceAreaLocateResult";
}
