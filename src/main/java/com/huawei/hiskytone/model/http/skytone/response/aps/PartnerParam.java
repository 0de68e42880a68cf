/*
 * Package-private, serializable holder that Gson fills with a partner id, a name and a value from
 * the matching JSON keys.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * partner参数
 *
 */
class PartnerParam implements Serializable {

    private static final long serialVersionUID = -5221097744469295684L;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;
}
