/*
 * Wraps a single fence id that tags configuration data and round-trips it through a one-key JSON
 * object under fenceID. Equality, hashing, the tag string and isSame all depend on that id alone.
 * isSame is looser than equals: a non-positive id on either side matches anything.
 */
package com.huawei.skytone.service.download;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ConfigExtension implements Storable {


    private static final String TAG = "ConfigCompress";
    /**
     * The Gson name fenceID matches the key that store writes and restore reads, so both
     * serialization routes agree.
     */
    @SerializedName("fenceID")
    private int fenceId;   //围栏Id

    public ConfigExtension() {
    }

    protected boolean canEqual(Object obj) {
        return obj instanceof ConfigExtension;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigExtension) || !((ConfigExtension) obj).canEqual(this) || getFenceId() != ((ConfigExtension) obj).getFenceId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: fenceId 7 hashes to 66. This stays consistent with equals because both use only
        // fenceId.
        return getFenceId() + 59;
    }

    @Override
    public String toString() {
        return "ConfigExtension(fenceId=" + getFenceId() + ")";
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public int getFenceId() {
        return fenceId;
    }

    @Override
    public String store() {
        // Produces an object holding only fenceID, such as fenceID 7. A JSONException yields null
        // instead of a partial string.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("fenceID", this.fenceId);

            return jsonObject.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "ConfigExtension Store to JSONObject failed for JSONException.");
            return null;
        }
    }

    @Override
    public void restore(String value) {

        // A null or empty value leaves fenceId unchanged.
        if (TextUtils.isEmpty(value)) {
            Logger.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(value);

            // optInt returns 0 when the key is missing or cannot be read as a number, and isSame
            // treats 0 as invalid. Malformed JSON throws before this line and leaves fenceId as it
            // was.
            this.fenceId = jsonObject.optInt("fenceID");

        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException.: ");
            Logger.buildHeader(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * Decimal text of the id; for example, fenceId 12 gives "12".
     */
    public String getTag() {
        return String.valueOf(fenceId);
    }

    /**
     * check fenceId is same or not
     *
     * @param extension new configExtension
     * @return true, fenceId equals or either fenceId is invalid, false, fenceId not equal
     */
    public boolean isSame(ConfigExtension extension) {
        // A null argument is the only case that returns false without looking at the ids.
        if (extension == null) {
            return false;
        }

        // fenceId is invaild
        if (this.fenceId <= 0 || extension.getFenceId() <= 0) {
            // Non-positive ids act as wildcards: 0 against 7 returns true, whereas 5 against 7
            // reaches the final false.
            Logger.error(TAG, "fenceId or target fenceId is invaild!");
            return true;
        }

        if (this.fenceId == extension.getFenceId()) {
            Logger.buildHeader(TAG, "fenceId equals");
            return true;
        }

        return false;
    }
}
