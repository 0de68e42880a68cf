package com.huawei.skytone.framework.ability.flowable;

/**
 * 过滤条件：Maybe.filter 用它判断是否保留目标
 */
public interface Acceptor<T> {

    /**
     * Returns true to keep the target.
     */
    boolean accept(T t);
}
