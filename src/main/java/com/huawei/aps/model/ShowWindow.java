/*
 * Groups a list of Material entries under an item id and an album type as Gson parses them. Lombok
 * @Data adds the accessors, equals, hashCode and toString.
 */
package com.huawei.aps.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Show window.
 *
 * <p>
 * {
 *   "nitemId": ...,
 *   "albumType": ...,
 *   "materials": [ ... ]
 * }
 */
@Data
@Keep
public class ShowWindow implements Serializable {
    private static final long serialVersionUID = 7621018559134935433L;

    /**
     * Boxed types mean a missing key leaves null here, not zero.
     */
    @SerializedName("nitemId")
    Long nitemId;

    @SerializedName("albumType")
    Integer albumType;

    @SerializedName("materials")
    List<Material> materials;
}
