package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * 创建特定数据集合的静态方法
 */
public final class ObjectListUtils {
  /**
   * 将四个数据填入list直接返回
   *
   * @param first 第一个元素
   * @param second 第二个元素
   * @param third 第三个元素
   * @param fourth 第四个元素
   * @return 列表
   */
  public static List listOf(Object first, Object second, Object third, Object fourth) {
    // Returns a list fixed at four entries that accepts nulls; it cannot be modified.
    return ListUtils.toUnmodifiableList(new Object[]{first, second, third, fourth});
  }
}
