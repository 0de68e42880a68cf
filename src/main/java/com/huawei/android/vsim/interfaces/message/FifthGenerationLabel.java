/*
 * Gson- and Java-serializable label carrying a title, a label URL and a description, each in a cn
 * and an en variant. Fields map one-to-one to their JSON keys through @SerializedName, and the
 * values are read and written only through plain getters and setters.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FifthGenerationLabel implements Serializable {

    /**
     * A fixed serialVersionUID keeps already serialized instances readable after this class
     * changes, as long as field layout stays compatible.
     */
    private static final long serialVersionUID = -5891390782843480781L;

    /**
     * Each field stays null when its JSON key is absent; nothing here picks between the cn and en
     * variants.
     */
    @SerializedName(value = "cnTitle")
    private String cnTitle;

    @SerializedName(value = "enTitle")
    private String enTitle;

    @SerializedName(value = "cnLabelUrl")
    private String cnLabelUrl;

    @SerializedName(value = "enLabelUrl")
    private String enLabelUrl;

    @SerializedName(value = "cnDescription")
    private String cnDescription;

    @SerializedName(value = "enDescription")
    private String enDescription;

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

    public String getCnTitle() {
        return cnTitle;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getCnLabelUrl() {
        return cnLabelUrl;
    }

    public String getEnLabelUrl() {
        return enLabelUrl;
    }

    public String getCnDescription() {
        return cnDescription;
    }

    public String getEnDescription() {
        return enDescription;
    }

    /**
     * Only the two titles appear in the string; URLs and descriptions are left out of log output.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("cnTitle:" + cnTitle + " enTitle:" + enTitle);
        return sb.toString();
    }
}
