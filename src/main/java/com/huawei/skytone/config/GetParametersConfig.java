package com.huawei.skytone.config;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * <pre>
 * config recording whether the parameters have been cached.
 * </pre>
 */
@Configurable(value = "GetParametersConfig")
@Keep
public class GetParametersConfig extends AbstractConfigurable {
    /**
     * Fixed so serialized instances stay readable after this class changes.
     */
    private static final long serialVersionUID = -4534210048583351636L;
    /**
     * Package-private and not final, so classes in this package can read or set it without the
     * accessors.
     */
    boolean hasCached;

    /**
     * set hasCached
     * @param hasCached
     */
    public void setHasCached(boolean hasCached) {
        this.hasCached = hasCached;
    }

    /**
     * get hasCached
     * @return hasCached
     */
    public boolean isHasCached() {
        return hasCached;
    }
}
