/*
 * Holds a configuration object, registered under the name DestTabInfoConfig, whose only data is a
 * map from integer keys to DestTabInfo values, filled from the JSON field pageDest through its
 * Gson serialized name.
 */
package com.huawei.hiskytone.model.po.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.Map;

/**
 * 文件名：DestTabInfoConfig <br>
 * 描述：目的地Tab信息配置 <br>
 */
@Configurable(name = "DestTabInfoConfig")
@Keep
public class DestTabInfoConfig extends AbstractConfigurable {

    /**
     * 默认串行化版本号.
     */
    private static final long serialVersionUID = -3124687679268732885L;

    /**
     * Tab 信息
     */
    @SerializedName("pageDest")
    private Map<Integer, DestTabInfo> pageDest;

    /**
     * Returns the stored map itself, not a copy, so a caller's changes are seen here; it is null
     * until set or read from pageDest.
     */
    public Map<Integer, DestTabInfo> getPageDest() {
        return pageDest;
    }

    public void setPageDest(Map<Integer, DestTabInfo> pageDest) {
        this.pageDest = pageDest;
    }
}
