package com.huawei.hms.network.networkkit.api;

import com.huawei.fastmessage.models.jump.JumpToH5;

/**
 * H5跳转接口
 */
public interface H5JumpHandler {

  /**
   * 判断是否可以处理 jumpToH5
   *
   * @param jumpToH5 消息结构体
   * @return 能否处理标识
   */
  boolean canHandle(JumpToH5 jumpToH5);

  /**
   * 跳转到 h5
   *
   * @param jumpToH5 消息结构体
   */
  void handle(JumpToH5 jumpToH5);
}
