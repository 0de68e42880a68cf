/*
 * Carries a title, a description and a label URL in two variants, a cn set and an en set, which
 * Gson maps from same-named JSON keys. The class is Serializable so instances can pass through
 * Java serialization, and toString reports only the two titles.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FifthGenerationLabel implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5891390782843480781L;
    @SerializedName("cnDescription")
    private String cnDescription;
    @SerializedName("cnLabelUrl")
    private String cnLabelUrl;
    @SerializedName("cnTitle")
    private String cnTitle;
    @SerializedName("enDescription")
    private String enDescription;
    @SerializedName("enLabelUrl")
    private String enLabelUrl;
    @SerializedName("enTitle")
    private String enTitle;

    public String getCnDescription() {
        return this.cnDescription;
    }

    public String getCnLabelUrl() {
        return this.cnLabelUrl;
    }

    public String getCnTitle() {
        return this.cnTitle;
    }

    public String getEnDescription() {
        return this.enDescription;
    }

    public String getEnLabelUrl() {
        return this.enLabelUrl;
    }

    public String getEnTitle() {
        return this.enTitle;
    }

    public void setCnDescription(String cnDescription) {
        this.cnDescription = cnDescription;
    }

    public void setCnLabelUrl(String cnLabelUrl) {
        this.cnLabelUrl = cnLabelUrl;
    }

    public void setCnTitle(String cnTitle) {
        this.cnTitle = cnTitle;
    }

    public void setEnDescription(String enDescription) {
        this.enDescription = enDescription;
    }

    public void setEnLabelUrl(String enLabelUrl) {
        this.enLabelUrl = enLabelUrl;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    /**
     * Descriptions and URLs are left out, and a missing title prints as null, e.g. cnTitle:null
     * enTitle:X.
     */
    @Override
    public String toString() {
        return "cnTitle:" + this.cnTitle + " enTitle:" + this.enTitle;
    }
}
