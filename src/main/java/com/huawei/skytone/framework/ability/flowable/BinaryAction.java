package com.huawei.skytone.framework.ability.flowable;

/*************************************************
 *
 * 二元动作
 **************************************************/
public interface BinaryAction<K, V> {
}
