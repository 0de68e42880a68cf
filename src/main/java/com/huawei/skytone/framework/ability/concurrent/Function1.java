package com.huawei.skytone.framework.ability.concurrent;

/** 带两个类型参数的函数接口声明，未定义方法. */
public interface Function1<T, V> {}
