/*
 * Order card extra that adds a detail string list and a container flag, both fixed at
 * construction, to the inherited language, dark mode and app parameters.
 */
package com.huawei.skytone.support.data.model.fastcard;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CpOrderCardExtra extends BaseCardExtra {
    private static final long serialVersionUID = 5484580650252340318L;

    @SerializedName("details")
    private final List<String> details;

    @SerializedName("hasContainer")
    private final boolean hasContainer;

    public CpOrderCardExtra(List<String> details, boolean hasContainer) {
        // Stores the given list reference without copying it, so later changes the caller makes
        // appear in the JSON.
        this.details = details;
        this.hasContainer = hasContainer;
    }


    public List<String> getDetails() {
        return details;
    }

    public boolean isHasContainer() {
        return hasContainer;
    }
}
