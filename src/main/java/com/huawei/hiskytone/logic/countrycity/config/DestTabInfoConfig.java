/*
 * Holds a map from page index to destination tab info as a named configurable, with the field
 * bound to the "pageDest" key when Gson reads or writes it.
 */
package com.huawei.hiskytone.logic.countrycity.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.ui.destselect.DestTabInfo;

import java.util.Map;

/**
 * 目的地标题文案的配置
 */
@Configurable(name = "DestTabInfoConfig")
@Keep
public class DestTabInfoConfig extends AbstractConfigurable {
    /**
     * 页面序号到目的地标签信息的映射
     */
    @SerializedName("pageDest")
    private Map<Integer, DestTabInfo> pageDest;

    /**
     * Stores the given reference as is, null included, with no copy or check.
     */
    public void setPageDest(Map<Integer, DestTabInfo> pageDest) {
        this.pageDest = pageDest;
    }

    /**
     * Returns null while no map has been set or read from configuration.
     */
    public Map<Integer, DestTabInfo> getPageDest() {
        return pageDest;
    }
}
