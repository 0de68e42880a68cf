package com.huawei.skytone.framework.ability.flowable;

/*************************************************
 *
 *  二元转换
 **************************************************/
public interface BinaryTransformer<K, V, T> {
}
