package com.huawei.skytone.framework.config.model;

import com.huawei.skytone.framework.config.interf.IConfigurable;

/**
 * 配置的基类：子类的字段以 JSON 形式持久化，类上用 {@link com.huawei.skytone.framework.config.anno.Configurable}
 * 命名.
 */
public abstract class AbstractConfigurable implements IConfigurable {
}
