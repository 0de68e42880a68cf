package com.huawei.skytone.support.data.cache.core;

import com.huawei.skytone.framework.ability.persistance.Storable;

/**
 * 服务端数据对象父类
 */
public abstract class ServiceStorable implements Storable {

    /**
     * 服务返回的数据版本号
     */
    private int version = 0;

}
