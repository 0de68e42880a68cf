/*
 * A configuration object registered under the name TravelConfig that holds a popup switch and a
 * JSON text mapping fence ids to channel codes. getChannelCodeFromFenceId parses that JSON on each
 * call and returns the code mapped to a fence id. It falls back to the caller's code on an empty
 * mapping or fence id, a missing key, an empty value or a parse failure.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：行程管家配置
 */
@Configurable(name = "TravelConfig")
@Keep
public class TravelConfig extends AbstractConfigurable {

    private static final String TAG = "TravelConfig";

    /**
     * A fixed serialVersionUID for Java serialization of the configuration; changing it breaks
     * reading earlier serialized forms.
     */
    private static final long serialVersionUID = 359905357692844891L;

    /**
     * 0：不支持行程管家通知
     * 1：支持行程管家通知
     */
    @SerializedName(value = "allowTravelPopups")
    private int allowTravelPopups = 1;

    /**
     *  围栏ID到渠道号的映射（JSON），不同围栏获取不同的渠道号
     */
    @SerializedName(value = "specialFenceToChannel")
    private String specialFenceToChannel= "{\"13\":\"002017\",\"14\":\"002018\"}";

    public int getAllowTravelPopups() {
        return allowTravelPopups;
    }

    /**
     * The JSON is parsed again on every call and nothing is cached, so a new value set through
     * setSpecialFenceToChannel takes effect on the next lookup.
     */
    public String getChannelCodeFromFenceId(final String fenceId, final String originChannelCode) {

        Logger2.debug(TAG, "specialFenceToChannel: " + specialFenceToChannel);

        if (StringUtils3.isEmpty(specialFenceToChannel)) {
            return originChannelCode;
        }

        if (StringUtils3.isEmpty(fenceId)) {
            return originChannelCode;
        }

        try {
            // The capacity of 2 is only the starting size; the map grows when the JSON has more
            // keys.
            Map<String, String> map = new HashMap<>(2);
            JSONObject jsonObject = new JSONObject(specialFenceToChannel);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key   = iterator.next().toString();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }

            if (map.size() <= 0) {
                return originChannelCode;
            }

            // A fence id absent from the JSON gives null here, which falls back to
            // originChannelCode. Example with the default mapping: fence "13" returns its mapped
            // code, while fence "15" returns originChannelCode.
            String channelCode = map.get(fenceId);
            if (StringUtils3.isEmpty(channelCode)) {
                return originChannelCode;
            }

            return channelCode;
        } catch (JSONException e) {
            Logger2.error(TAG, "get special channel code got a json exception");
            Logger2.debug(TAG, "get special channel code got a json exception: "+ e.getMessage());
            return originChannelCode;
        } catch (Exception e) {
            Logger2.error(TAG, "get special channel code got exception");
            return originChannelCode;
        }

    }

    public String getSpecialFenceToChannel() {
        return specialFenceToChannel;
    }

    public void setAllowTravelPopups(final int allowTravelPopups) {
        this.allowTravelPopups = allowTravelPopups;
    }

    public void setSpecialFenceToChannel(final String specialFenceToChannel) {
        this.specialFenceToChannel = specialFenceToChannel;
    }
}
