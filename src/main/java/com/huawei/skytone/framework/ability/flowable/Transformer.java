/*
 * Maps an F to a T; CollectionFlow.map drops null results.
 */
package com.huawei.skytone.framework.ability.flowable;

/*************************************************
 *
 * 转换Flow
 **************************************************/
public interface Transformer<F, T> {

    T transform(F f);

}
