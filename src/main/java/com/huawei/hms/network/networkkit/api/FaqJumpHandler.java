package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Intent;

import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;

/**
 * FAQ跳转处理接口
 */
public interface FaqJumpHandler {

  /**
   * 是否可用
   *
   * @return 是否可用的标识
   */
  boolean isAvailable();

  /**
   * 是否可以处理这类路由信息
   *
   * @param intent 路由信息
   * @return 是否可处理的标识
   */
  boolean canHandleIntent(Intent intent);

  /**
   * 处理跳转
   *
   * @param context 上下文
   * @param intent 路由信息
   * @return 处理结果
   */
  boolean handleActivityIntent(Activity context, Intent intent);

  /**
   * 设置SDK监听
   *
   * @param sdkListener2 SDK监听
   */
  void setSdkListener2(SdkListenerPoxy sdkListener2);
}
