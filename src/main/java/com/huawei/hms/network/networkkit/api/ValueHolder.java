/*
 * Contract for an object that holds one untyped value, which can be read and replaced.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 值持有接口
 */
public interface ValueHolder {
  void setValue(Object value);

  Object getValue();
}
