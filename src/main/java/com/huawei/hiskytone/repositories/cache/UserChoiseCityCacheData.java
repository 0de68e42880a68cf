package com.huawei.hiskytone.repositories.cache;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.nf2;
import com.huawei.hms.network.networkkit.api.se2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtil;

/**
 * user choise city code cache data
 *
 */
public class UserChoiseCityCacheData implements se2 {

    private static final long serialVersionUID = -8854225596906242313L;

    /**
     *  mcc key
     */
    @SerializedName("mcc")
    private String mcc;

    /**
     *  city code key
     */
    @SerializedName("cityCode")
    private String cityCode;

    /**
     * time
     */
    @SerializedName("time")
    private long time;

    private static final String TAG = "UserChoiseCityCacheData";

    /**
     * get city code
     *
     * @return city code
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * get mcc
     *
     * @return mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * get time
     *
     * @return time
     */
    public long getTime() {
        return time;
    }

    /**
     * set city code
     *
     * @param cityCode String
     */
    public void setCityCode(final String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * set mcc
     *
     * @param mcc String
     */
    public void setMcc(final String mcc) {
        this.mcc = mcc;
    }

    /**
     *set time
     *
     * @param time long
     */
    public void setTime(final long time) {
        this.time = time;
    }

    @Override
    public void restore(String rec) {
        // A null or empty string leaves all fields unchanged.
        if (nf2.r(rec)) {
            Logger.e(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        // Parses into a separate object so a failed parse leaves this one untouched.
        UserChoiseCityCacheData cache = JsonUtil.fromJson(rec, UserChoiseCityCacheData.class);
        if (cache == null) {
            Logger.e(TAG, "Restore UserChoiseCityCacheData failed! parse json exception!");
            return;
        }

        // All three fields are replaced together; fields missing from the JSON become null or 0.
        this.mcc = cache.mcc;
        this.cityCode = cache.cityCode;
        this.time = cache.time;
    }

    @Override
    public String store() {
        // Serialized through the SerializedName keys mcc, cityCode and time, which restore reads
        // back.
        return JsonUtil.toJson(this);
    }
}
