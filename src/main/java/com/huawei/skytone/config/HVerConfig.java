/*
 * Holds a map from string keys to InterfaceVer entries as a configurable object registered under
 * the name HVerConfig, and exposes it through a plain getter and setter.
 */
package com.huawei.skytone.config;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.support.data.model.interfaces.InterfaceVer;

import java.util.Map;

@Configurable(name = "HVerConfig")
@Keep
public class HVerConfig extends AbstractConfigurable {
    private static final long serialVersionUID = 6047256540256211073L;

    /**
     * Stays null until setInterfaceVerMap is called, and the getter hands back that same
     * reference.
     */
    Map<String, InterfaceVer> interfaceVerMap;

    public Map<String, InterfaceVer> getInterfaceVerMap() {
        return interfaceVerMap;
    }

    public void setInterfaceVerMap(Map<String, InterfaceVer> interfaceVerMap) {
        this.interfaceVerMap = interfaceVerMap;
    }
}
