package com.huawei.hiskytone.logic.vsim;

/**
 * 开关状态
 */
public enum SwitchStatus {
  ON_ENABLE,  // 打开, 可用的
  OFF_ENABLE, // 关闭, 可用的
  ON_DISABLE, // 打开, 不可用的
  OFF_DISABLE,// 关闭, 不可用的
  /**
   * Spelling kept as is; callers refer to this name.
   */
  INVISABLE; // 不可见的
}
