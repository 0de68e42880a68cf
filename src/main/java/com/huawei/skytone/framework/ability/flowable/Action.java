/*
 * Callback run once per non-null item by CollectionFlow.forEach.
 */
package com.huawei.skytone.framework.ability.flowable;

/*************************************************
 *
 * 动作接口
 **************************************************/
public interface Action<T> {

    void accept(T t);

}
