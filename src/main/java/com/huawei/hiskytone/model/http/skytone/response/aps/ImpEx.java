/*
 * Single key/value string pair in the exposure array. Lombok @Data supplies accessors, equals,
 * hashCode and toString, with a no-arg constructor for Gson and a (key, value) constructor.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 曝光数组响应对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Keep
public class ImpEx implements Serializable {

    /**
     * Fixed serialVersionUID keeps serialized ImpEx values compatible across rebuilds.
     */
    private static final long serialVersionUID = -342773940810566016L;

    /**
     * key值
     */
    @SerializedName("key")
    private String key;

    /**
     * 值
     */
    @SerializedName("value")
    private String value;
}
