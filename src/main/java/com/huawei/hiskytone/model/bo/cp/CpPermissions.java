/*
 * Configuration object registered under the name CpPermisons through @Configurable, holding a map
 * from string keys to sets of strings. Lombok generates its getter and setter.
 */
package com.huawei.hiskytone.model.bo.cp;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * 说明：权限配置类
 */
@Getter
@Setter
@Keep
@Configurable(name = "CpPermisons")
public class CpPermissions extends AbstractConfigurable {
    private static final long serialVersionUID = -628090657425760026L;
    private Map<String, Set<String>> maps;
}
