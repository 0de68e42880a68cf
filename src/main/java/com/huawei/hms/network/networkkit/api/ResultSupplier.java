package com.huawei.hms.network.networkkit.api;

/**
 * Functional interface with no parameters that returns a result.
 */
public interface ResultSupplier<T> {
  /**
   * 获得函数执行后的返回值
   *
   * @return 函数执行后的返回值
   */
  T apply();
}
