/*
 * Holds a user's city choice (mcc, city code and time of choice) and stores it as JSON through
 * JsonUtils. The Gson @SerializedName annotations fix the keys as "mcc", "cityCode" and "time".
 */
package com.huawei.hiskytone.repositories.cache;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

/**
 * 用户选择城市数据
 */
public class UserChoiceCityCacheData implements StorableItem {
    private static final String TAG = "UserChoiseCityCacheData";
    private static final long serialVersionUID = -8854225596906242313L;

    @SerializedName("mcc")
    private String mcc;

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("time")
    private long time;

    public String getCityCode() {
        return cityCode;
    }

    public String getMcc() {
        return mcc;
    }

    /**
     * saveChoice sets this from System.currentTimeMillis(), and isChoiceValid compares the current
     * time against it.
     */
    public long getTime() {
        return time;
    }

    public void setCityCode(final String cityCode) {
        this.cityCode = cityCode;
    }

    public void setMcc(final String mcc) {
        this.mcc = mcc;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    @Override
    public void restore(String data) {
        if (StringUtils3.isEmpty(data)) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        // Parses into a temporary object and copies its three fields, so on empty input or a
        // failed parse this object keeps its current values.
        UserChoiceCityCacheData ud = JsonUtils.fromJson(data, UserChoiceCityCacheData.class);
        if (ud == null) {
            Logger.error(TAG, "Restore UserChoiseCityCacheData failed! parse json exception!");
            return;
        }
        this.mcc = ud.mcc;
        this.cityCode = ud.cityCode;
        this.time = ud.time;
    }

    @Override
    public String store() {
        // Serializes this object itself, so restore reads back the same three keys.
        return JsonUtils.toJson(this);
    }
}
