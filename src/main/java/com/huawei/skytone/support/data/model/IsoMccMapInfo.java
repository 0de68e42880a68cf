/*
 * Maps an ISO code to an MCC with an integer flag. Gson fills the fields by the JSON names in
 * @SerializedName, Lombok generates accessors, and @Keep preserves the class from shrinking.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
public class IsoMccMapInfo implements Serializable {

    private static final long serialVersionUID = -8131774381690994726L;

    /**
     * iso
     */
    @SerializedName("iso")
    private String iso;

    /**
     * mcc
     */
    @SerializedName("mcc")
    private String mcc;

    /**
     * flag
     */
    @SerializedName("flag")
    private int flag;

}
