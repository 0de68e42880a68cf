/*
 * A configuration object, loaded through ConfigurableFactory under "CpPermisons", that maps each
 * partner ID to its set of permission strings. CpPermisonHelper reads it, and the map may be null.
 */
package com.huawei.hiskytone.logic.cp;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.Map;
import java.util.Set;

@Configurable("CpPermisons")
@Keep
public class CpPermisons extends AbstractConfigurable {
    private Map<String, Set<String>> maps;

    public void setMaps(Map<String, Set<String>> maps) {
        this.maps = maps;
    }

    public Map<String, Set<String>> getMaps() {
        return maps;
    }
}
