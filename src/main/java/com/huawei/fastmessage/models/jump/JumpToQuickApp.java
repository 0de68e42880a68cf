/*
 * Serializable holder for a quick app jump target, with five string fields that Gson maps to JSON
 * keys of the same names; Lombok supplies accessors, equals, hashCode, toString and a no-argument
 * constructor.
 */
package com.huawei.fastmessage.models.jump;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@NoArgsConstructor
public class JumpToQuickApp implements Serializable {
    private static final long serialVersionUID = 7788507728496875321L;
    @SerializedName("url")
    private String url;

    @SerializedName("appName")
    private String appName;

    @SerializedName("appPackage")
    private String appPackage;

    @SerializedName("minVersion")
    private String minVersion;

    @SerializedName("minPlatformVersion")
    private String minPlatformVersion;

    /**
     * Sets only the URL; the other four fields stay null.
     */
    public JumpToQuickApp(String url) {
        this.url = url;
    }
}
