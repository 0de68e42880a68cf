package com.huawei.hms.network.networkkit.api;

/**
 * Float持有类
 */
public final class FloatValue {
  /**
   * Mutable holder; the initial 0 is always overwritten by the constructor.
   */
  private float value = 0;

  /**
   * 构造一个FloatValue
   *
   * @param value float参数
   */
  public FloatValue(float value) {
    // Goes through the setter so any future logic in setValue also applies on construction.
    setValue(value);
  }

  /**
   * 获取float
   *
   * @return float值
   */
  public float getValue() {
    return value;
  }

  /**
   * 设置float值
   *
   * @param value float参数
   */
  public void setValue(float value) {
    this.value = value;
  }
}
