package com.huawei.hms.network.networkkit.api;

/**
 * 进度条位置监听
 */
public interface PositionListener {
  /**
   * 位置改变
   *
   * @param positionF 位置
   * @param pogress 进度条
   * @param fromUser 是否来自外部
   */
  void onPositionChanged(float positionF, float pogress, boolean fromUser);
}
