/*
 * Gson-mapped pair of lists, periods as OpenCloseConfig entries and texts as strings, under the
 * keys periods and texts. Getters return the stored lists as they are, which is null until set or
 * parsed.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextsAndPeriods {
    @SerializedName("periods")
    private List<OpenCloseConfig> periods;

    @SerializedName("texts")
    private List<String> texts;

    public List<OpenCloseConfig> getPeriods() {
        return this.periods;
    }

    public List<String> getTexts() {
        return this.texts;
    }

    public void setPeriods(List<OpenCloseConfig> list) {
        this.periods = list;
    }

    public void setTexts(List<String> list) {
        this.texts = list;
    }
}
