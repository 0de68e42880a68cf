/*
 * Holds a cn description, an en description and a URL, which Gson binds to the keys cnDesc, enDesc
 * and url. Any missing key leaves its field null, and @Keep stops shrinking from removing the
 * reflected fields.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MobileSystemRestrictionDesc {
    @SerializedName("cnDesc")
    private String cnDesc;
    @SerializedName("enDesc")
    private String enDesc;
    @SerializedName("url")
    private String url;

    public String getCnDesc() {
        return cnDesc;
    }

    public String getEnDesc() {
        return this.enDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setCnDesc(String cnDesc) {
        this.cnDesc = cnDesc;
    }

    public void setEnDesc(String enDesc) {
        this.enDesc = enDesc;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
