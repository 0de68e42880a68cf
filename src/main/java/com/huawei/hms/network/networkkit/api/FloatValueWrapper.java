/*
 * A FloatConverter that yields its stored float whatever gmToPixel is passed to convert.
 */
package com.huawei.hms.network.networkkit.api;

public class FloatValueWrapper implements FloatConverter {
  private float value;

  public FloatValueWrapper(float value) {
    this.value = value;
  }

  @Override
  public float convert(float gmToPixel) {
    return value;
  }

  /**
   * Mutates and returns this instance, not a copy.
   */
  public FloatValueWrapper withValue(float value) {
    this.value = value;
    return this;
  }
}
